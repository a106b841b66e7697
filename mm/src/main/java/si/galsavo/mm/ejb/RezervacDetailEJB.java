/*
 * Read-only queries over reservation parts (RezervacDetail): a reservation's parts in start order,
 * its distinct berth ids, parts starting at a given instant, parts already begun, the pier behind
 * a part's berth, and a boat's earliest still-running part of a temporary-exit reservation. Parts
 * that share a start are ordered by their id, so results come back in a stable order.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.RezervacDetail;

import si.galsavo.mm.enums.RezervacStatusRezervac;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RezervacDetailEJB extends BaseEJB {

	public List<RezervacDetail> getAllRezervacDetailByIdRezervac(Long idRezervac) {
		return em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :id ORDER BY d.datumOd, d.idRezervacDetail", RezervacDetail.class)
				.setParameter("id", idRezervac).getResultList();
	}

	/**
	 * Keeps first-seen order and drops nulls and repeats: berths 5, null, 7, 5 give 5, 7.
	 */
	public List<Long> getIdPrivezListFromRezervacDetailList(List<RezervacDetail> details) {
		List<Long> ids = new ArrayList<>();
		for (RezervacDetail detail : details) {
			if (detail.getIdPrivez() != null && !ids.contains(detail.getIdPrivez())) {
				ids.add(detail.getIdPrivez());
			}
		}
		return ids;
	}

	/**
	 * Null when the reservation has no parts; otherwise the earliest start, lowest id on ties.
	 */
	public RezervacDetail getFirstRezervacDetailForRezervac(Long idRezervac) {
		List<RezervacDetail> details = getAllRezervacDetailByIdRezervac(idRezervac);
		return details.isEmpty() ? null : details.get(0);
	}

	public List<RezervacDetail> getRezervacDetailsByIdRezervacAndDateFrom(Long idRezervac, Date dateFrom) {
		return em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :id AND d.datumOd = :from ORDER BY d.idRezervacDetail",
				RezervacDetail.class).setParameter("id", idRezervac).setParameter("from", dateFrom).getResultList();
	}

	/**
	 * Every part whose start is not after the database's current time, newest start first and
	 * highest id first on ties.
	 */
	public List<RezervacDetail> getLastCompletedCheckinRezervacDetailsByIdRezervac(Long idRezervac) {
		return em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :id AND d.datumOd <= CURRENT_TIMESTAMP"
				+ " ORDER BY d.datumOd DESC, d.idRezervacDetail DESC", RezervacDetail.class).setParameter("id", idRezervac).getResultList();
	}

	/**
	 * Follows part, then berth, then pier; a null id or a missing link at any step gives null. The
	 * berth's kategorija value is the key the pier is found by.
	 */
	public Nnpomol getPierFromRezervacDetail(Long idRezervacDetail) {
		RezervacDetail detail = idRezervacDetail == null ? null : em.find(RezervacDetail.class, idRezervacDetail);
		Nnprivez berth = detail == null || detail.getIdPrivez() == null ? null : em.find(Nnprivez.class, detail.getIdPrivez());
		return berth == null || berth.getKategorija() == null ? null : em.find(Nnpomol.class, berth.getKategorija());
	}

	/**
	 * Only reservations in the temporary-exit status count, and only parts with no end or an end
	 * after now; the earliest start wins and just one row is fetched.
	 */
	public RezervacDetail getFirstUncompletedTempExitRezervacDetailForBoat(Long idPlovila) {
		List<RezervacDetail> list = em.createQuery("SELECT d FROM RezervacDetail d, Rezervac r WHERE d.idRezervac = r.id AND r.idPlovila = :boat"
				+ " AND r.statusRezervac = :status AND (d.datumDo IS NULL OR d.datumDo > :now) ORDER BY d.datumOd, d.idRezervacDetail", RezervacDetail.class)
				.setParameter("boat", idPlovila).setParameter("status", RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD.getCode())
				.setParameter("now", new Date()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}
