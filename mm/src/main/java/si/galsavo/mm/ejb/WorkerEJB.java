/*
 * Stateless bean for workers (Nndelavc, with the VNndelavc view), for work types (Tipservis), and
 * for the WorkerWorkType rows that link the two by code. Paged searches use the inherited
 * filterResultList/countFilterResults. This bean overrides the base hooks notNarrowing and
 * extraPredicates so that the workerCode and workType filter fields are applied as subqueries on
 * the link table. Saving a worker can rewrite its links. Other lookups map the logged-in user, or
 * a view id, to a worker.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.WorkerWorkType;
import si.galsavo.common.utils.StringUtils;
import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkerEJB extends BaseEJB {

	public List<Nndelavc> getNndelavcFilterResultList(MarinaProxy marinaProxy, int start, int count, Nndelavc filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nndelavc.class, filter, start, count, sortStates);
	}

	public Long getNndelavcFilterResultsCount(MarinaProxy marinaProxy, Nndelavc filter) {
		return countFilterResults(Nndelavc.class, filter);
	}

	// a work-type filter's worker code keeps the types assigned to that worker, a worker filter's work type the workers
	// assigned that type (WorkerWorkType)
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		return "workerCode".equals(attribute) || "workType".equals(attribute);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// A work-type filter with a worker code keeps only types whose sifra appears among that
		// worker's link rows. A blank code adds no predicate, so every type stays listed.
		if (filter instanceof Tipservis && StringUtils.isNotBlank(((Tipservis) filter).getWorkerCode())) {
			// A throwaway CriteriaQuery only serves to create the subquery, which then enters the
			// caller's query through the IN predicate on root.sifra.
			Subquery<String> assigned = cb.createQuery().subquery(String.class);
			Root<WorkerWorkType> link = assigned.from(WorkerWorkType.class);
			assigned.select(link.<String>get("workTypeCode")).where(cb.equal(link.get("workerCode"), ((Tipservis) filter).getWorkerCode()));
			list.add(root.get("sifra").in(assigned));
		}
		// Mirror case: a worker filter with a work type keeps the workers whose sifra is linked to
		// that type code.
		if (filter instanceof Nndelavc && StringUtils.isNotBlank(((Nndelavc) filter).getWorkType())) {
			Subquery<String> assigned = cb.createQuery().subquery(String.class);
			Root<WorkerWorkType> link = assigned.from(WorkerWorkType.class);
			assigned.select(link.<String>get("workerCode")).where(cb.equal(link.get("workTypeCode"), ((Nndelavc) filter).getWorkType()));
			list.add(root.get("sifra").in(assigned));
		}
		return list;
	}

	public List<Tipservis> getTipservisFilterResultList(MarinaProxy marinaProxy, int start, int count, Tipservis filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Tipservis.class, filter, start, count, sortStates);
	}

	public Long getTipservisFilterResultsCount(MarinaProxy marinaProxy, Tipservis filter) {
		return countFilterResults(Tipservis.class, filter);
	}

	public List<VNndelavc> getWorkerFilterResultList(MarinaProxy marinaProxy, int start, int count, VNndelavc filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNndelavc.class, filter, start, count, sortStates);
	}

	public void checkAndInsertOrUpdateNndelavc(MarinaProxy marinaProxy, Nndelavc nndelavc, Boolean insertOperation) throws CheckException {
		// the worker form marks code and description required
		EjbChecks.required(marinaProxy, nndelavc.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nndelavc.getOpis(), "DESCRIPTION_NS");
		// The worker is saved first, and its links are handled only when a work-type list is
		// attached. A null list leaves the existing links untouched, and an empty list removes
		// them all. Otherwise every link of the code is deleted and one row is persisted per list
		// entry, so a type listed twice is persisted twice.
		EntitySupport.save(em, nndelavc);
		if (nndelavc.getWorkTypes() != null) {
			// A bulk JPQL DELETE runs straight against the database and bypasses the persistence
			// context, so link entities already loaded in this context are not updated by it.
			em.createQuery("DELETE FROM WorkerWorkType w WHERE w.workerCode = :worker").setParameter("worker", nndelavc.getSifra()).executeUpdate();
			for (Tipservis workType : nndelavc.getWorkTypes()) {
				WorkerWorkType link = new WorkerWorkType();
				link.setWorkerCode(nndelavc.getSifra());
				link.setWorkTypeCode(workType.getSifra());
				em.persist(link);
			}
		}
	}

	public void checkAndInsertOrUpdateTipservis(MarinaProxy marinaProxy, Tipservis tipservis, Boolean insertOperation) throws CheckException {
		// an unticked Internal box leaves null: the type is not internal (the task forms offer types by Y/N)
		if (tipservis.getInternal() == null) {
			tipservis.setInternal("N");
		}
		EntitySupport.checkAndSave(em, marinaProxy, tipservis, insertOperation);
	}

	public List<Tipservis> getWorkTypesForWorker(String sifra) {
		// Joins work types to the worker's link rows. A type whose active flag is null counts as
		// active. Results are sorted by description.
		return em.createQuery("SELECT t FROM Tipservis t, WorkerWorkType w WHERE w.workTypeCode = t.sifra AND w.workerCode = :worker"
				+ " AND (t.active IS NULL OR t.active = 'Y') ORDER BY t.opis",
				Tipservis.class).setParameter("worker", sifra).getResultList();
	}

	public Nndelavc getWorkerAssignedToUser(MarinaProxy marinaProxy) {
		// When several active workers share the user, the one with the lowest code is returned
		// because of ORDER BY sifra and the one-row limit. An inactive worker (act other than Y or
		// null) is never returned, and no match gives null.
		List<Nndelavc> list = em.createQuery("SELECT w FROM Nndelavc w WHERE w.nuser = :user AND (w.act IS NULL OR w.act = 'Y') ORDER BY w.sifra",
				Nndelavc.class).setParameter("user", marinaProxy.getUser()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VNndelavc getWorkerViewAssignedToUser(MarinaProxy marinaProxy) {
		// Resolves the worker first, then reads its view row by the same code. A miss in either
		// step gives null.
		Nndelavc worker = getWorkerAssignedToUser(marinaProxy);
		if (worker == null) {
			return null;
		}
		List<VNndelavc> list = em.createQuery("SELECT w FROM VNndelavc w WHERE w.sifra = :sifra", VNndelavc.class).setParameter("sifra", worker.getSifra())
				.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public Nndelavc getWorkerById(Long id) {
		// The id is the view's key, not the worker's. The view row supplies the code, and em.find
		// then uses that code as the worker entity's key. A null id or an unknown view id gives
		// null.
		VNndelavc view = id == null ? null : em.find(VNndelavc.class, id);
		return view == null ? null : em.find(Nndelavc.class, view.getSifra());
	}

	public void setDefaultNndelavcValues(MarinaProxy marinaProxy, Nndelavc worker) {
		// Fills only unset fields: a new worker defaults to active 'Y' and to the session's
		// location.
		if (worker.getAct() == null) {
			worker.setAct("Y");
		}
		if (worker.getNnlocationId() == null) {
			worker.setNnlocationId(marinaProxy.getLocationId());
		}
	}
}
