package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.VSaldkont;

import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBerthSublease;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthSubleaseEJB extends BaseEJB {

	public List<VBerthSublease> getBerthSubleaseFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthSublease filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBerthSublease.class, filter, start, count, sortStates);
	}

	public Long getBerthSubleaseFilterResultsCount(MarinaProxy marinaProxy, VBerthSublease filter) {
		return countFilterResults(VBerthSublease.class, filter);
	}

	public void checkAndInsertOrUpdateBerthSublease(MarinaProxy marinaProxy, BerthSublease berthSublease) throws CheckException {
		TailSupport.save(em, berthSublease);
	}

	public void markBerthSubleaseAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, BerthSublease.class, id);
	}

	private static final String SUBLEASE_ACTIVE = " AND (s.status IS NULL OR s.status <> 'DELETED')";

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezAndDateRange(Long idPrivez, LocalDate dateFrom, LocalDate dateTo) {
		return getAllBerthSubleasesByIdPrivezListAndDateRange(Collections.singletonList(idPrivez), dateFrom, dateTo);
	}

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezListAndDate(List<Long> idPrivezList, LocalDate date) {
		return getAllBerthSubleasesByIdPrivezListAndDateRange(idPrivezList, date, date);
	}

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezListAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM VBerthSublease s WHERE s.idPrivez IN :berths" + SUBLEASE_ACTIVE
				+ " AND (:dateTo IS NULL OR s.dateFrom IS NULL OR s.dateFrom <= :dateTo) AND (:dateFrom IS NULL OR s.dateTo IS NULL OR s.dateTo >= :dateFrom)"
				+ " ORDER BY s.dateFrom, s.id", VBerthSublease.class).setParameter("berths", idPrivezList).setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo).getResultList();
	}

	public VBerthSublease getLastBerthSubleaseForOwner(Long idLastnika) {
		List<VBerthSublease> list = em.createQuery("SELECT s FROM VBerthSublease s WHERE s.idLastnika = :owner" + SUBLEASE_ACTIVE
				+ " ORDER BY s.dateFrom DESC, s.id DESC", VBerthSublease.class).setParameter("owner", idLastnika).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VSaldkont getInvoiceFilterDataForDebtorRefundPayments() {
		VSaldkont filter = new VSaldkont();
		filter.setSaldkontVrstaRacuna(Nknjizba.NknjizbaType.SUBLEASE.getCode());
		filter.setShowOpenDocuments(Boolean.TRUE);
		return filter;
	}
}
