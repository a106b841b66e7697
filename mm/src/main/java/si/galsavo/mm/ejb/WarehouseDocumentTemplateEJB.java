/*
 * Serves issue document templates. It gives lists and counts over the VIssueDocumentTemplate data
 * and saves a template after checks that depend on a setting. Deleting marks the template and its
 * IssueDocTrafficTemplate rows through EntitySupport's mark methods.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseDocumentTemplateEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<VIssueDocumentTemplate> getWarehouseDocumentTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VIssueDocumentTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VIssueDocumentTemplate.class, filter, start, count, sortStates);
	}

	public Long getWarehouseDocumentTemplateFilterResultsCount(MarinaProxy marinaProxy, VIssueDocumentTemplate filter) {
		return countFilterResults(VIssueDocumentTemplate.class, filter);
	}

	public void checkAndInsertOrUpdateWarehouseDocumentTemplate(MarinaProxy marinaProxy, IssueDocumentTemplate issueDocumentTemplate) throws CheckException {
		// The message keys here are NAME, DATE and RECIPIENT, without the _NS suffix used in the
		// other beans.
		EjbChecks.required(marinaProxy, issueDocumentTemplate.getName(), "NAME");
		EjbChecks.required(marinaProxy, issueDocumentTemplate.getDate(), "DATE");
		// The recipient is required only when the mandatory-issue-recipient setting is on; a null
		// setting counts as off.
		if (Boolean.TRUE.equals(settings.isMandatoryRecipientForIssue(false))) {
			EjbChecks.required(marinaProxy, issueDocumentTemplate.getRecipient(), "RECIPIENT");
		}
		EntitySupport.save(em, issueDocumentTemplate);
	}

	public void markWarehouseDocumentTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, IssueDocumentTemplate.class, id);
		// The traffic rows are loaded by idIssueDocumentTemplate equal to the template id and
		// handed to markAllDeleted together.
		EntitySupport.markAllDeleted(em, em.createQuery("SELECT t FROM IssueDocTrafficTemplate t WHERE t.idIssueDocumentTemplate = :id", IssueDocTrafficTemplate.class)
				.setParameter("id", id).getResultList());
	}
}
