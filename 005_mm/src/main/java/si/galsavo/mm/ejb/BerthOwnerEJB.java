package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import si.galsavo.mm.entities.BerthOwnerType;

import si.galsavo.mm.entities.BerthOwner;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBerthOwner;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthOwnerEJB extends BaseEJB {

	public List<VBerthOwner> getBerthOwnerFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthOwner filter, LinkedHashMap<String, Boolean> sortStates) {
		return filter(filter).list(em, VBerthOwner.class, start, count, sortStates, "id");
	}

	public Long getBerthOwnerFilterResultsCount(MarinaProxy marinaProxy, VBerthOwner filter) {
		return filter(filter).count(em);
	}

	// owners whose period overlaps dateFrom..dateTo; ACTIVE stands for every entry not deleted
	private static JpqlFilter filter(VBerthOwner f) {
		JpqlFilter filter = new JpqlFilter(VBerthOwner.class);
		return f == null ? filter : filter.eq("id", f.getId()).eq("idPrivez", f.getIdPrivez()).eq("idLastnika", f.getIdLastnika()).eq("type", f.getType())
				.eq("nnlocationId", f.getNnlocationId()).eq("nnpomolSifra", f.getNnpomolSifra()).eq("nnprivezObjekt", f.getNnprivezObjekt())
				.like("nnprivezNPriveza", f.getNnprivezNPriveza()).like("owner", f.getOwner())
				.add(BerthOwner.Status.ACTIVE.getCode().equals(f.getStatus()) ? "v.status IS NULL OR v.status <> :p" : "v.status = :p",
						BerthOwner.Status.ACTIVE.getCode().equals(f.getStatus()) ? "DELETED" : f.getStatus())
				.add("v.dateTo IS NULL OR v.dateTo >= :p", f.getDateFrom()).add("v.dateFrom IS NULL OR v.dateFrom <= :p", f.getDateTo());
	}

	public void checkAndInsertOrUpdateBerthOwner(MarinaProxy marinaProxy, BerthOwner berthOwner) {
		if (berthOwner.getStatus() == null) {
			berthOwner.setStatus(BerthOwner.Status.ACTIVE.getCode());
		}
		TailSupport.save(em, berthOwner);
	}

	public void markBerthOwnerAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, BerthOwner.class, id);
	}

	private static final String ACTIVE_OWNER = " AND (o.status IS NULL OR o.status <> 'DELETED')";

	public List<VBerthOwner> getAllActiveBerthOwnersByIdPrivezAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT o FROM VBerthOwner o WHERE o.idPrivez IN :berths" + ACTIVE_OWNER
				+ " AND (:dateTo IS NULL OR o.dateFrom IS NULL OR o.dateFrom <= :dateTo) AND (:dateFrom IS NULL OR o.dateTo IS NULL OR o.dateTo >= :dateFrom)"
				+ " ORDER BY o.dateFrom, o.id", VBerthOwner.class).setParameter("berths", idPrivezList).setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo).getResultList();
	}

	private VBerthOwner last(String property, BerthOwnerType.Type type, Long id) {
		List<VBerthOwner> list = em.createQuery("SELECT o FROM VBerthOwner o WHERE o." + property + " = :id AND o.type = :type" + ACTIVE_OWNER
				+ " AND (o.dateTo IS NULL OR o.dateTo >= CURRENT_DATE) ORDER BY o.dateFrom DESC, o.id DESC", VBerthOwner.class).setParameter("id", id)
				.setParameter("type", type.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VBerthOwner getLastActiveBerthOwnerByTypeForBerth(BerthOwnerType.Type type, Long idPrivez) {
		return last("idPrivez", type, idPrivez);
	}

	public VBerthOwner getLastActiveBerthOwnerByTypeForOwner(BerthOwnerType.Type type, Long idLastnika) {
		return last("idLastnika", type, idLastnika);
	}
}
