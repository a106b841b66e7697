/*
 * Keeps the owners' taxpayer entries. Entries are listed through a view, checked and saved, marked
 * deleted, and read back to tell an owner's taxpayer type on a given day. The lookups here skip
 * entries whose status is DELETED. When no entry covers the day, the owner's customer record
 * decides.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nntaxpayer;

import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTaxpayer;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TaxpayerEJB extends BaseEJB {

	public List<VTaxpayer> getTaxpayerFilterResultList(MarinaProxy marinaProxy, int start, int count, VTaxpayer filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTaxpayer.class, filter, start, count, sortStates);
	}

	public Long getTaxpayerFilterResultsCount(MarinaProxy marinaProxy, VTaxpayer filter) {
		return countFilterResults(VTaxpayer.class, filter);
	}

	/**
	 * Type, date from and date to are each checked before the entry is saved.
	 */
	public void checkAndInsertOrUpdateTaxpayer(MarinaProxy marinaProxy, Taxpayer taxpayer) throws CheckException {
		EjbChecks.required(marinaProxy, taxpayer.getType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, taxpayer.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, taxpayer.getDateTo(), "DATE_TO");
		EntitySupport.save(em, taxpayer);
	}

	public void markTaxpayerAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, Taxpayer.class, id);
	}

	public List<Nntaxpayer> getAllActiveNntaxpayer() {
		return em.createQuery("SELECT n FROM Nntaxpayer n WHERE n.act IS NULL OR n.act = 'Y' ORDER BY n.opis", Nntaxpayer.class).getResultList();
	}

	/**
	 * Drops the row whose id, as text, equals the code of Type.NONE and keeps the others in
	 * description order.
	 */
	public List<Nntaxpayer> getAllActiveNntaxpayerWithoutNoValue() {
		List<Nntaxpayer> list = new ArrayList<>();
		for (Nntaxpayer taxpayer : getAllActiveNntaxpayer()) {
			if (!Nntaxpayer.Type.NONE.getCode().equals(String.valueOf(taxpayer.getId()))) {
				list.add(taxpayer);
			}
		}
		return list;
	}

	/**
	 * Returns the earliest dateFrom among this owner's non-deleted entries of the type whose
	 * dateTo is absent, today or later. An entry that starts in the future still qualifies. A null
	 * type binds null, which the equality test never matches.
	 */
	public Taxpayer getFirstValidTaxpayerEntryForOwnerByType(Long idLastnika, Nntaxpayer.Type type) {
		List<Taxpayer> list = em.createQuery("SELECT t FROM Taxpayer t WHERE t.idLastnika = :owner AND t.type = :type AND (t.dateTo IS NULL"
				+ " OR t.dateTo >= CURRENT_DATE) AND (t.status IS NULL OR t.status <> 'DELETED') ORDER BY t.dateFrom", Taxpayer.class)
				.setParameter("owner", idLastnika).setParameter("type", type == null ? null : type.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public boolean isOwnerTaxpayerOnDate(Long idLastnika, LocalDate date) {
		if (idLastnika == null) {
			return false;
		}
		// A null date means today; a null owner has already been answered false.
		LocalDate day = date == null ? LocalDate.now() : date;
		// Entries come newest start first, so when entries overlap, the latest-starting one that
		// covers the day decides and returns at once.
		for (Taxpayer taxpayer : em.createQuery("SELECT t FROM Taxpayer t WHERE t.idLastnika = :owner AND (t.status IS NULL OR t.status <> 'DELETED')"
				+ " ORDER BY t.dateFrom DESC", Taxpayer.class).setParameter("owner", idLastnika).getResultList()) {
			boolean started = taxpayer.getDateFrom() == null || !taxpayer.getDateFrom().isAfter(day);
			// dateTo is a Date turned into a local date in the server's zone, so an entry ending
			// on the day itself still counts. An open start or end counts as covering.
			boolean notEnded = taxpayer.getDateTo() == null
					|| !taxpayer.getDateTo().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().isBefore(day);
			if (started && notEnded) {
				return Nntaxpayer.Type.TAXPAYER.getCode().equals(taxpayer.getType());
			}
		}
		// When no entry covers the day, the customer with the owner's id decides through its
		// taxpayer field; the answer is false when there is no such customer.
		Kupci kupci = em.find(Kupci.class, idLastnika);
		return kupci != null && Nntaxpayer.Type.TAXPAYER.getCode().equals(kupci.getDavcniZavezanec());
	}
}
