/*
 * Department administration: filtered paging and counting of departments, the set of department
 * codes a user belongs to, the first department marked on duty, and a validated insert-or-update
 * keyed by the trimmed code.
 */
package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class DepartmentEJB extends BaseEJB {

	public List<Ndepartment> getNdepartmentFilterResultList(MarinaProxy marinaProxy, int start, int count, Ndepartment filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Ndepartment.class, filter, start, count, sortStates);
	}

	public Long getNdepartmentFilterResultsCount(MarinaProxy marinaProxy, Ndepartment filter) {
		return countFilterResults(Ndepartment.class, filter);
	}

	public Set<String> getAllDepartmentsForUserInSet(Nuser nuser) {
		// TreeSet returns the codes sorted and without duplicates. A null user, or a user with no
		// id, yields an empty set without running a query.
		Set<String> departments = new TreeSet<>();
		if (nuser != null && nuser.getNuser() != null) {
			departments.addAll(em.createQuery("SELECT d.ndepartment FROM UserDepartment d WHERE d.nuser = :nuser", String.class)
					.setParameter("nuser", nuser.getNuser()).getResultList());
		}
		return departments;
	}

	public Ndepartment getFirstDepartmentOnDuty() {
		// Only one row is fetched in sifra order, so with several on-duty departments the lowest
		// code wins. Returns null when none is on duty.
		List<Ndepartment> list = em.createQuery("SELECT d FROM Ndepartment d WHERE d.onDuty = 'Y' ORDER BY d.sifra", Ndepartment.class)
				.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkAndInsertOrUpdateNdepartment(MarinaProxy marinaProxy, Ndepartment ndepartment, Boolean insert) throws CheckException {
		if (ndepartment.getSifra() == null || ndepartment.getSifra().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		// Trimming before the existence check means " D1 " is stored and compared as "D1", so it
		// collides with an existing "D1".
		ndepartment.setSifra(ndepartment.getSifra().trim());
		// A null insert flag is treated like false and takes the merge path.
		if (Boolean.TRUE.equals(insert)) {
			if (em.find(Ndepartment.class, ndepartment.getSifra()) != null) {
				throw new CheckException(marinaProxy.getTranslation("ENTRY_ALREADY_EXISTS"));
			}
			em.persist(ndepartment);
		} else {
			em.merge(ndepartment);
		}
	}
}
