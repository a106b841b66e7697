/*
 * Stateless bean serving work-order templates. Paged searches and counts run over the
 * VWorkOrderTemplate view through the inherited filter helpers, while saves, soft deletes and the
 * template pickers work on the WorkOrderTemplate entity through the entity manager. Several
 * queries append EntitySupport.activeClause so that rows it excludes drop out, and some also keep
 * only templates whose dateTo is unset or not yet past. setDefaultWorkOrderTemplateValues fills
 * the location and start date on a template being edited, and
 * checkAndInsertOrUpdateWorkOrderTemplate then requires a name and a start date before storing.
 */
package si.galsavo.mm.ejb;

import java.util.Date;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WorkOrderTemplateBoat;

import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkOrderTemplateEJB extends BaseEJB {

	public List<VWorkOrderTemplate> getWorkOrderTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VWorkOrderTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWorkOrderTemplate.class, filter, start, count, sortStates);
	}

	public Long getWorkOrderTemplateFilterResultsCount(MarinaProxy marinaProxy, VWorkOrderTemplate filter) {
		return countFilterResults(VWorkOrderTemplate.class, filter);
	}

	/**
	 * Name and start date are required. A null status becomes the ACTIVE code before the save, so
	 * a template saved without a status is stored as active.
	 */
	public void checkAndInsertOrUpdateWorkOrderTemplate(MarinaProxy marinaProxy, WorkOrderTemplate workOrderTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, workOrderTemplate.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, workOrderTemplate.getDateFrom(), "DATE_FROM");
		if (workOrderTemplate.getStatus() == null) {
			workOrderTemplate.setStatus(WorkOrderTemplate.Status.ACTIVE.getCode());
		}
		EntitySupport.save(em, workOrderTemplate);
	}

	public void markWorkOrderTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, WorkOrderTemplate.class, id);
	}

	public List<WorkOrderTemplate> getAllActiveWorkOrderTemplates() {
		return EntitySupport.all(em, WorkOrderTemplate.class, true);
	}

	public List<WorkOrderTemplate> getAllActiveWorkOrderTemplatesByFilter(String value) {
		// Exact match on the filter column plus the active clause, ordered by id so repeated calls
		// list templates in a stable order.
		return em.createQuery("SELECT e FROM WorkOrderTemplate e WHERE e.filter = :filter" + EntitySupport.activeClause(em, WorkOrderTemplate.class, "e") + " ORDER BY e.id", WorkOrderTemplate.class).setParameter("filter", value).getResultList();
	}

	public long countAllActiveWorkOrderTemplates() {
		// Counts templates still valid today: those with no end date, or with an end date on or
		// after CURRENT_DATE. A template that ended yesterday is left out, and one ending today is
		// counted.
		return em.createQuery("SELECT COUNT(w) FROM WorkOrderTemplate w WHERE (w.dateTo IS NULL OR w.dateTo >= CURRENT_DATE)"
				+ EntitySupport.activeClause(em, WorkOrderTemplate.class, "w"), Long.class).getSingleResult();
	}

	public List<WorkOrderTemplate> getAllActiveWorkOrderTemplatesByFilterAndLocation(String filter, Long nnlocationId) {
		// Templates without a location are offered to every location, so they match alongside
		// those of the given one. Past end dates and inactive rows are excluded, and results are
		// ordered by name then id.
		return em.createQuery("SELECT w FROM WorkOrderTemplate w WHERE w.filter = :filter AND (w.nnlocationId IS NULL OR w.nnlocationId = :location)"
				+ " AND (w.dateTo IS NULL OR w.dateTo >= CURRENT_DATE)" + EntitySupport.activeClause(em, WorkOrderTemplate.class, "w") + " ORDER BY w.name, w.id", WorkOrderTemplate.class).setParameter("filter", filter)
				.setParameter("location", nnlocationId).getResultList();
	}

	public List<WorkOrderTemplateBoat> getAllWorkOrderTemplateBoatsForTemplate(Long idWorkOrderTemplate) {
		return em.createQuery("SELECT b FROM WorkOrderTemplateBoat b WHERE b.idWorkOrderTemplate = :id ORDER BY b.id", WorkOrderTemplateBoat.class)
				.setParameter("id", idWorkOrderTemplate).getResultList();
	}

	public List<VWorkOrderTemplate> getAllWorkOrderTemplateFilterResultList(MarinaProxy marinaProxy, VWorkOrderTemplate filter) {
		// Each filter field left null disables its condition through ':x IS NULL'. For location, a
		// matching location always passes, a row with no location passes only when
		// locationCanBeEmpty is true, and a null location disables the test. Example: location 5
		// with empty false keeps only rows of location 5, while empty true also keeps rows without
		// a location.
		return em.createQuery("SELECT w FROM VWorkOrderTemplate w WHERE (:filter IS NULL OR w.filter = :filter) AND (:asset IS NULL OR w.idAsset = :asset)"
				+ " AND (w.nnlocationId = :location OR (:empty = TRUE AND w.nnlocationId IS NULL) OR :location IS NULL)"
				+ " AND (:status IS NULL OR w.status = :status) ORDER BY w.name, w.id",
				VWorkOrderTemplate.class).setParameter("filter", filter.getFilter()).setParameter("asset", filter.getIdAsset()).setParameter("status", filter.getStatus())
				.setParameter("location", filter.getNnlocationId()).setParameter("empty", filter.isLocationCanBeEmpty()).getResultList();
	}

	public MDeNa getOfferParamForTemplateFromRezervac(Rezervac rezervac) {
		// Builds a new, unsaved offer-parameter object that carries only the boat and owner ids of
		// the reservation. Nothing is persisted here.
		MDeNa offer = new MDeNa();
		offer.setIdPlovila(rezervac.getIdPlovila());
		offer.setIdLastnika(rezervac.getIdLastnika());
		return offer;
	}

	public void setDefaultWorkOrderTemplateValues(MarinaProxy marinaProxy, WorkOrderTemplate workOrderTemplate) {
		// Only unset fields are filled, so values already chosen survive. The location comes from
		// the session and the start date is the current moment.
		if (workOrderTemplate.getNnlocationId() == null) {
			workOrderTemplate.setNnlocationId(marinaProxy.getLocationId());
		}
		if (workOrderTemplate.getDateFrom() == null) {
			workOrderTemplate.setDateFrom(new Date());
		}
	}
}
