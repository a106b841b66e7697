/*
 * Maintains duplicate-check definitions and their fields. It offers filtered paging and counting
 * for both, saving a definition once a type and description are present, and saving a field
 * through EntitySupport with no insert flag. It also deletes a field by id and looks up the active
 * definitions of one type.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.entities.DuplicateCheck;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DuplicateCheckEJB extends BaseEJB {

	public List<DuplicateCheckField> getDuplicateCheckFieldFilterResultList(MarinaProxy marinaProxy, int start, int count, DuplicateCheckField filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(DuplicateCheckField.class, filter, start, count, sortStates);
	}

	public Long getDuplicateCheckFieldFilterResultsCount(MarinaProxy marinaProxy, DuplicateCheckField filter) {
		return countFilterResults(DuplicateCheckField.class, filter);
	}

	public List<DuplicateCheck> getDuplicateCheckFilterResultList(MarinaProxy marinaProxy, int start, int count, DuplicateCheck filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(DuplicateCheck.class, filter, start, count, sortStates);
	}

	public Long getDuplicateCheckFilterResultsCount(MarinaProxy marinaProxy, DuplicateCheck filter) {
		return countFilterResults(DuplicateCheck.class, filter);
	}

	public void checkAndInsertOrUpdateDuplicateCheck(MarinaProxy marinaProxy, DuplicateCheck duplicateCheck) throws CheckException {
		EjbChecks.required(marinaProxy, duplicateCheck.getIdType(), "ID_TYPE");
		EjbChecks.required(marinaProxy, duplicateCheck.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, duplicateCheck);
	}

	public void checkAndInsertOrUpdateDuplicateCheckField(MarinaProxy marinaProxy, DuplicateCheckField duplicateCheckField) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, duplicateCheckField, null);
	}

	public void deleteDuplicateCheckField(MarinaProxy marinaProxy, Long id) {
		// Deletion goes through EntitySupport.remove rather than a status change.
		EntitySupport.remove(em, DuplicateCheckField.class, id);
	}

	public List<DuplicateCheck> getDuplicateChecksByType(DuplicateCheck.Type type) {
		// A null active flag counts as active. Results are ordered by description, and a null type
		// is passed as a null parameter.
		return em.createQuery("SELECT d FROM DuplicateCheck d WHERE d.idType = :type AND (d.active IS NULL OR d.active = 'Y') ORDER BY d.description",
				DuplicateCheck.class).setParameter("type", type == null ? null : type.getCode()).getResultList();
	}
}
