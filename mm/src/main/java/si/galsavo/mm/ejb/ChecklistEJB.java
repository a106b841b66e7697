/*
 * Stateless bean for checklists and checklist types. Paged lists and counts read VChecklist and
 * ChecklistType through the inherited filter helpers. Saves require a name or a description before
 * calling EntitySupport.save. setDefaultChecklistValues fills active and location where the caller
 * left them null.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Checklist;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.ChecklistType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ChecklistEJB extends BaseEJB {

	public List<VChecklist> getChecklistFilterResultList(MarinaProxy marinaProxy, int start, int count, VChecklist filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VChecklist.class, filter, start, count, sortStates);
	}

	public Long getChecklistFilterResultsCount(MarinaProxy marinaProxy, VChecklist filter) {
		return countFilterResults(VChecklist.class, filter);
	}

	public List<ChecklistType> getChecklistTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, ChecklistType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ChecklistType.class, filter, start, count, sortStates);
	}

	public Long getChecklistTypeFilterResultsCount(MarinaProxy marinaProxy, ChecklistType filter) {
		return countFilterResults(ChecklistType.class, filter);
	}

	public void checkAndInsertOrUpdateChecklist(MarinaProxy marinaProxy, Checklist checklist) throws CheckException {
		// The name check comes before the save, so when it throws nothing is written.
		EjbChecks.required(marinaProxy, checklist.getName(), "NAME");
		EntitySupport.save(em, checklist);
	}

	public void checkAndInsertOrUpdateChecklistType(MarinaProxy marinaProxy, ChecklistType checklistType) throws CheckException {
		EjbChecks.required(marinaProxy, checklistType.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, checklistType);
	}

	public void setDefaultChecklistValues(MarinaProxy marinaProxy, Checklist checklist) {
		// Only null fields are filled: active becomes 'Y' and the location becomes the session's
		// location from MarinaProxy.
		if (checklist.getActive() == null) {
			checklist.setActive("Y");
		}
		if (checklist.getNnlocationId() == null) {
			checklist.setNnlocationId(marinaProxy.getLocationId());
		}
	}
}
