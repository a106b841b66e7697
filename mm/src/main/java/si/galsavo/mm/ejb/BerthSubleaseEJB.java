/*
 * Handles berth subleases: paged filtering and counting over the sublease view, validated saving,
 * soft deletion, and lookups of subleases that overlap a date range. It also builds invoices for
 * sublease owners in two steps. First, updateSubleaseServices stamps each sublease's owner on
 * matching services that are not yet invoiced. Then
 * createSubleaseOwnerReceivedInvoicesFromAllSubleaseServices groups those stamped services per
 * owner into one received invoice and links the services to it.
 * recalculateSubleaseOwnerReceivedInvoice later re-sums an invoice from the services linked to it.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.entities.MStoritve;
import java.util.Date;
import java.time.ZoneId;
import java.math.BigDecimal;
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
import javax.persistence.criteria.*;

@Stateless
@LocalBean
public class BerthSubleaseEJB extends BaseEJB {

	public List<VBerthSublease> getBerthSubleaseFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthSublease filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBerthSublease.class, filter, start, count, sortStates);
	}

	public Long getBerthSubleaseFilterResultsCount(MarinaProxy marinaProxy, VBerthSublease filter) {
		return countFilterResults(VBerthSublease.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Returns the space-separated attribute names for the sublease view and null for any other
		// entity class.
		return entityClass == VBerthSublease.class ? "id idPrivez idLastnika nnlocationId activeStatus nnprivezNPriveza owner" : null;
	}

	// subleases whose period overlaps dateFrom..dateTo; ACTIVE stands for every entry not deleted
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter of another type, or null, is replaced with an empty view object, so the getters
		// below return its defaults instead of failing.
		VBerthSublease f = filter instanceof VBerthSublease ? (VBerthSublease) filter : new VBerthSublease();
		return BerthOwnerEJB.statusAndPeriod(cb, root, f.getStatus(), BerthSublease.Status.ACTIVE.getCode(), f.getDateFrom(), f.getDateTo());
	}

	public void checkAndInsertOrUpdateBerthSublease(MarinaProxy marinaProxy, BerthSublease berthSublease) throws CheckException {
		// Berth, owner and both dates must be set, each reported under the translation key given,
		// before anything is saved.
		EjbChecks.required(marinaProxy, berthSublease.getIdPrivez(), "BERTH");
		EjbChecks.required(marinaProxy, berthSublease.getIdLastnika(), "OWNER");
		EjbChecks.required(marinaProxy, berthSublease.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, berthSublease.getDateTo(), "DATE_TO");
		// The ACTIVE code is filled in only when no status is set, so a status already on the
		// record is kept.
		if (berthSublease.getStatus() == null) {
			berthSublease.setStatus(BerthSublease.Status.ACTIVE.getCode());
		}
		EntitySupport.save(em, berthSublease);
	}

	public void markBerthSubleaseAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, BerthSublease.class, id);
	}

	/**
	 * Appended to the JPQL queries below; a null status counts as not deleted.
	 */
	private static final String SUBLEASE_ACTIVE = " AND (s.status IS NULL OR s.status <> 'DELETED')";

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezAndDateRange(Long idPrivez, LocalDate dateFrom, LocalDate dateTo) {
		return getAllBerthSubleasesByIdPrivezListAndDateRange(Collections.singletonList(idPrivez), dateFrom, dateTo);
	}

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezListAndDate(List<Long> idPrivezList, LocalDate date) {
		// A single day is passed as both bounds, so the result is the subleases covering that day.
		return getAllBerthSubleasesByIdPrivezListAndDateRange(idPrivezList, date, date);
	}

	public List<VBerthSublease> getAllBerthSubleasesByIdPrivezListAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		// An empty or null list returns early, so the query never runs with an empty IN
		// collection.
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		// Both ranges are closed: a sublease matches when it starts on or before dateTo and ends
		// on or after dateFrom, and a null bound on either side is open. For example, a sublease
		// from 1 May to 31 May matches a query from 31 May to 10 June.
		return em.createQuery("SELECT s FROM VBerthSublease s WHERE s.idPrivez IN :berths" + SUBLEASE_ACTIVE
				+ " AND (:dateTo IS NULL OR s.dateFrom IS NULL OR s.dateFrom <= :dateTo) AND (:dateFrom IS NULL OR s.dateTo IS NULL OR s.dateTo >= :dateFrom)"
				+ " ORDER BY s.dateFrom, s.id", VBerthSublease.class).setParameter("berths", idPrivezList).setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo).getResultList();
	}

	public VBerthSublease getLastBerthSubleaseForOwner(Long idLastnika) {
		// The newest sublease is the one with the latest dateFrom, with the higher id breaking
		// ties; only one row is fetched, and null is returned when the owner has none that is not
		// deleted.
		List<VBerthSublease> list = em.createQuery("SELECT s FROM VBerthSublease s WHERE s.idLastnika = :owner" + SUBLEASE_ACTIVE
				+ " ORDER BY s.dateFrom DESC, s.id DESC", VBerthSublease.class).setParameter("owner", idLastnika).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VSaldkont getInvoiceFilterDataForDebtorRefundPayments() {
		// Only builds a filter object (sublease document type, sublease flag, open documents
		// only); no query runs here.
		VSaldkont filter = new VSaldkont();
		filter.setSaldkontVrstaRacuna(Nknjizba.NknjizbaType.SUBLEASE.getCode());
		filter.setSublease(Boolean.TRUE);
		filter.setShowOpenDocuments(Boolean.TRUE);
		return filter;
	}

	private static Date start(LocalDate date) {
		// Midnight at the start of the day in the server's default zone; null stays null.
		return date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public void updateSubleaseServices(MarinaProxy marinaProxy) {
		// Subleases run in id order, so when two overlap on the same berth, the later one's owner
		// overwrites the earlier one's on the shared services that are still uninvoiced.
		List<BerthSublease> subleases = em.createQuery("SELECT s FROM BerthSublease s WHERE s.idPrivez IS NOT NULL AND s.idLastnika IS NOT NULL"
				+ SUBLEASE_ACTIVE + " ORDER BY s.id", BerthSublease.class).getResultList();
		for (BerthSublease sublease : subleases) {
			// Targets services on the sublease's berth that have no sublease invoice yet, whose
			// service code is flagged for sublease, and whose own owner differs from the sublease
			// owner or is null.
			em.createQuery("UPDATE MStoritve m SET m.idLastnikLease = :owner, m.leaseOwner = :ownerName WHERE m.idPrivez = :berth AND m.idSaldkontLease IS NULL"
					+ " AND m.storitev IN (SELECT c.sifra FROM MNnstomar c WHERE c.sublease = :yes)"
					+ " AND (m.idLastnika IS NULL OR m.idLastnika <> :owner) AND (:dateFrom IS NULL OR m.datumOd >= :dateFrom)"
					+ " AND (:dateTo IS NULL OR m.datumOd < :dateTo)").setParameter("owner", sublease.getIdLastnika())
					.setParameter("ownerName", sublease.getOwner()).setParameter("berth", sublease.getIdPrivez()).setParameter("yes", YesNoKey.YES.engVal())
					.setParameter("dateFrom", start(sublease.getDateFrom()))
					.setParameter("dateTo", sublease.getDateTo() == null ? null : start(sublease.getDateTo().plusDays(1))).executeUpdate();
		}
	}

	private static BigDecimal sum(List<MStoritve> services) {
		BigDecimal sum = BigDecimal.ZERO;
		for (MStoritve service : services) {
			// A null gross value counts as zero, and an empty list sums to zero.
			sum = sum.add(service.getBrutoDomacaVrednost() == null ? BigDecimal.ZERO : service.getBrutoDomacaVrednost());
		}
		return sum;
	}

	public void createSubleaseOwnerReceivedInvoicesFromAllSubleaseServices(MarinaProxy marinaProxy) throws CheckException {
		// Owners come from services stamped by updateSubleaseServices and not yet invoiced; when
		// there are none, a CheckException is thrown and no invoice is created.
		List<Long> owners = em.createQuery("SELECT DISTINCT m.idLastnikLease FROM MStoritve m WHERE m.idLastnikLease IS NOT NULL AND m.idSaldkontLease IS NULL",
				Long.class).getResultList();
		if (owners.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("NO_SUBLEASE_SERVICES_TO_INVOICE"));
		}
		for (Long owner : owners) {
			List<MStoritve> services = em.createQuery("SELECT m FROM MStoritve m WHERE m.idLastnikLease = :owner AND m.idSaldkontLease IS NULL ORDER BY m.idStoritve",
					MStoritve.class).setParameter("owner", owner).getResultList();
			Saldkont saldkont = new Saldkont();
			saldkont.setVrstaRacuna(Nknjizba.NknjizbaType.SUBLEASE.getCode());
			saldkont.setRecordType(Nknjizba.NknjizbaType.SUBLEASE);
			saldkont.setReceived(true);
			saldkont.setSdkRnPl(SdkRnPlType.INVOICE.getCode());
			saldkont.setSdkRnTip(SdkRnTipType.RECEIVED.getCode());
			saldkont.setIdKupca(owner);
			saldkont.setDatum(new Date());
			// The amount due is the sum of the owner's services, and the outstanding amount starts
			// equal to it.
			saldkont.setZaPlacilo(sum(services));
			saldkont.setOutstandingAmount(saldkont.getZaPlacilo());
			em.persist(saldkont);
			// The flush writes the insert so that the invoice's id is available before the
			// services are linked to it.
			em.flush();
			for (MStoritve service : services) {
				// Linking a service marks it as invoiced, so a later run skips it because the
				// owner and service queries require idSaldkontLease to be null.
				service.setIdSaldkontLease(saldkont.getIdSaldkont());
			}
		}
	}

	public void recalculateSubleaseOwnerReceivedInvoice(MarinaProxy marinaProxy, Long idSaldkont) throws CheckException, IrmException {
		// A null id and an unknown id both end in the same not-found error.
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			throw new IrmException(marinaProxy.getTranslation("RECORD_NOT_FOUND"));
		}
		// Only received documents of the sublease type may be recalculated.
		if (!saldkont.isReceived() || !Nknjizba.NknjizbaType.SUBLEASE.getCode().equals(saldkont.getVrstaRacuna())) {
			throw new CheckException(marinaProxy.getTranslation("DOCUMENT_IS_NOT_SUBLEASE_OWNER_RECEIVED_INVOICE"));
		}
		saldkont.setZaPlacilo(sum(em.createQuery("SELECT m FROM MStoritve m WHERE m.idSaldkontLease = :id", MStoritve.class)
				.setParameter("id", idSaldkont).getResultList()));
		// Outstanding is the new amount due minus porabljeno, with null counting as zero; for
		// example, due 500 and used 200 gives 300.
		saldkont.setOutstandingAmount(saldkont.getZaPlacilo().subtract(saldkont.getPorabljeno() == null ? BigDecimal.ZERO : saldkont.getPorabljeno()));
	}
}
