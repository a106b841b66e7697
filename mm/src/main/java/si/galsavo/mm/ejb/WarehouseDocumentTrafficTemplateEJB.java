/*
 * Keeps issue document traffic templates: lists and counts are read from the view entity, while
 * saves and deletions act on the table entity. In the save, the four required checks come before
 * EntitySupport.save, so a check that throws stops the template from being stored.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseDocumentTrafficTemplateEJB extends BaseEJB {

	/**
	 * Returns one page of the filtered view rows, ordered by the given sort states, as worked out
	 * by the shared filterResultList in BaseEJB.
	 */
	public List<VIssueDocTrafficTemplate> getWarehouseDocumentTrafficTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VIssueDocTrafficTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VIssueDocTrafficTemplate.class, filter, start, count, sortStates);
	}

	public Long getWarehouseDocumentTrafficTemplateFilterResultsCount(MarinaProxy marinaProxy, VIssueDocTrafficTemplate filter) {
		return countFilterResults(VIssueDocTrafficTemplate.class, filter);
	}

	/**
	 * The checks use the keys ARTIKEL_NAZIV, QUANTITY, DISCOUNT and MARGIN, and each key names its
	 * failing field.
	 */
	public void checkAndInsertOrUpdateWarehouseDocumentTrafficTemplate(MarinaProxy marinaProxy, IssueDocTrafficTemplate issueDocTrafficTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, issueDocTrafficTemplate.getArktikelNaziv(), "ARKTIKEL_NAZIV");
		EjbChecks.required(marinaProxy, issueDocTrafficTemplate.getQuantity(), "QUANTITY");
		EjbChecks.required(marinaProxy, issueDocTrafficTemplate.getDiscount(), "DISCOUNT");
		EjbChecks.required(marinaProxy, issueDocTrafficTemplate.getMargin(), "MARGIN");
		EntitySupport.save(em, issueDocTrafficTemplate);
	}

	/**
	 * The row is handed to EntitySupport.markDeleted by class and id. It is not removed through
	 * the entity manager here.
	 */
	public void markWarehouseDocumentTrafficTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, IssueDocTrafficTemplate.class, id);
	}
}
