/*
 * Stateless bean for workstations. A workstation is removed by marking it deleted through
 * EntitySupport.markDeleted. Both the paged search (through the extraPredicates hook) and
 * getAllActiveWorkstations leave out rows whose status is DELETED and keep those with a null
 * status.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Workstation;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class WorkstationEJB extends BaseEJB {

	public List<Workstation> getWorkstationFilterResultList(MarinaProxy marinaProxy, int start, int count, Workstation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Workstation.class, filter, start, count, sortStates);
	}

	// a workstation marked as deleted leaves the list
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Keeps whatever predicates the base class supplies and appends the status test. The
		// isNull branch is needed because notEqual against a null status is unknown, and such a
		// row would otherwise drop out.
		List<Predicate> predicates = super.extraPredicates(cb, root, filter);
		predicates.add(cb.or(cb.isNull(root.get("status")), cb.notEqual(root.get("status"), "DELETED")));
		return predicates;
	}

	public Long getWorkstationFilterResultsCount(MarinaProxy marinaProxy, Workstation filter) {
		return countFilterResults(Workstation.class, filter);
	}

	public void checkAndInsertOrUpdateWorkstation(MarinaProxy marinaProxy, Workstation workstation) throws CheckException {
		EjbChecks.required(marinaProxy, workstation.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, workstation);
	}

	public void markWorkstationAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, Workstation.class, id);
	}

	public List<Workstation> getAllActiveWorkstations() {
		// Applies the same status rule as the search, sorted by description then id.
		return em.createQuery("SELECT w FROM Workstation w WHERE w.status IS NULL OR w.status <> 'DELETED' ORDER BY w.description, w.id", Workstation.class)
				.getResultList();
	}
}
