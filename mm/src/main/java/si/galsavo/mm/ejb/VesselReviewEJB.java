/*
 * Stateless bean for vessel reviews. It lists and counts the VPregledi view, applying the date
 * range and the only-active flag in memory. It also saves reviews, records a daily presence or
 * absence check per vessel, archives reviews, marks them read, and fills default values.
 * Day-bounded queries run from local midnight up to, but not including, the next midnight.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.enums.NstanjeType;
import si.galsavo.mm.enums.RezervacStatusRezervac;

import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPregledi;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselReviewEJB extends BaseEJB {

	public List<VPregledi> getPreglediFilterResultList(MarinaProxy marinaProxy, int start, int count, VPregledi filter, LinkedHashMap<String, Boolean> sortStates) {
		// Without a filter, dates or the only-active flag, paging is left to the base query.
		// Otherwise every matching row is fetched, then filtered and paged here.
		if (filter == null || (filter.getDateFrom() == null && filter.getDateTo() == null && !Boolean.TRUE.equals(filter.getOnlyActive()))) {
			return filterResultList(VPregledi.class, filter, start, count, sortStates);
		}
		LocalDate from = filter.getDateFrom();
		LocalDate to = filter.getDateTo();
		// The dates are cleared for the base query and put back afterwards, so the caller's filter
		// object ends as it was.
		filter.setDateFrom(null);
		filter.setDateTo(null);
		List<VPregledi> list = filterResultList(VPregledi.class, filter, 0, -1, sortStates);
		filter.setDateFrom(from);
		filter.setDateTo(to);
		// With only-active set, the ids of all archived reviews are loaded once, and any review
		// among them is dropped.
		List<Long> archived = Boolean.TRUE.equals(filter.getOnlyActive())
				? em.createQuery("SELECT p.idPregledi FROM Pregledi p WHERE p.archived = 'Y'", Long.class).getResultList() : new ArrayList<>();
		// A review is kept only if it lies inside the range. With from set to 1 May, a review
		// starting 30 April or with no start date is dropped; with to set to 31 May, one ending 1
		// June or with no end is dropped.
		list.removeIf(p -> (from != null && (p.getDateFrom() == null || p.getDateFrom().isBefore(from)))
				|| (to != null && (p.getDateTo() == null || p.getDateTo().isAfter(to))) || archived.contains(p.getIdPregledi()));
		// A negative start counts as 0, and a negative count means to the end. For 25 rows, start
		// 20 with count 10 gives rows 20 to 24, and start 30 gives an empty list.
		int first = Math.max(start, 0);
		return first >= list.size() ? new ArrayList<>() : list.subList(first, count < 0 ? list.size() : Math.min(list.size(), first + count));
	}

	public Long getPreglediFilterResultsCount(MarinaProxy marinaProxy, VPregledi filter) {
		// The count runs the full list path with count -1 and no sorting, then takes the size, so
		// it follows the same in-memory filtering as the list.
		return (long) getPreglediFilterResultList(marinaProxy, 0, -1, filter, null).size();
	}

	// the form marks the state and the comment required
	public void checkAndInsertOrUpdatePregledi(MarinaProxy marinaProxy, Pregledi pregledi) throws CheckException {
		EjbChecks.required(marinaProxy, pregledi.getNstanje(), "NSTANJE_NS");
		EjbChecks.required(marinaProxy, pregledi.getKomentar(), "COMMENT_NS");
		EntitySupport.save(em, pregledi);
	}

	private static Date day(LocalDate date) {
		// Midnight of the date in the JVM's default zone, used as a day bound.
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public List<Pregledi> getAllActivePreglediForDockwalk(MarinaProxy marinaProxy) {
		LocalDate today = LocalDate.now();
		return em.createQuery("SELECT p FROM Pregledi p WHERE p.datum >= :from AND p.datum < :to ORDER BY p.idPregledi", Pregledi.class)
				.setParameter("from", day(today)).setParameter("to", day(today.plusDays(1))).getResultList();
	}

	public List<Pregledi> getAllPreglediByIdPlovilaDatumAndNstanjeType(Long idPlovila, LocalDate date, String nstanje) {
		return em.createQuery("SELECT p FROM Pregledi p WHERE p.idPlovila = :boat AND p.nstanje = :nstanje AND p.datum >= :from AND p.datum < :to"
				+ " ORDER BY p.idPregledi", Pregledi.class).setParameter("boat", idPlovila).setParameter("nstanje", nstanje)
				.setParameter("from", day(date)).setParameter("to", day(date.plusDays(1))).getResultList();
	}

	public void insertCheckCommentFromNstanjeType(MarinaProxy marinaProxy, Long idPlovila, String nstanje, String komentar, Long idPrivez)
			throws CheckException {
		if (idPlovila == null) {
			// A null vessel is refused with a translated required-field message. An unknown vessel
			// id still inserts a review, with no owner.
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("BOAT_NS")));
		}
		Plovila plovila = em.find(Plovila.class, idPlovila);
		Pregledi pregledi = new Pregledi();
		pregledi.setIdPlovila(idPlovila);
		pregledi.setIdLastnika(plovila == null ? null : plovila.getIdLastnika());
		pregledi.setNstanje(nstanje);
		pregledi.setDatum(new Date());
		pregledi.setKomentar(komentar);
		pregledi.setIdPrivez(idPrivez);
		pregledi.setUser(marinaProxy.getUser());
		em.persist(pregledi);
	}

	public void insertOrUpdateCheckCommentForVesselByOppositeNstanjeOnDailyBasis(MarinaProxy marinaProxy, Long idPlovila, String nstanje, Long idPrivez)
			throws CheckException {
		// Presence and absence are each other's opposite. Any other code has no opposite and is
		// only inserted when missing for the day.
		String opposite = NstanjeType.PRESENCE.getCode().equals(nstanje) ? NstanjeType.ABSENCE.getCode()
				: NstanjeType.ABSENCE.getCode().equals(nstanje) ? NstanjeType.PRESENCE.getCode() : null;
		LocalDate today = LocalDate.now();
		if (opposite != null) {
			List<Pregledi> existing = getAllPreglediByIdPlovilaDatumAndNstanjeType(idPlovila, today, opposite);
			// If today already holds reviews with the opposite state, those rows take the new
			// state and the current time instead of a new row being added. PRESENCE at 08:00
			// followed by ABSENCE at 15:00 leaves one ABSENCE review timed at 15:00.
			if (!existing.isEmpty()) {
				for (Pregledi pregledi : existing) {
					pregledi.setNstanje(nstanje);
					pregledi.setDatum(new Date());
				}
				return;
			}
		}
		// With no opposite row, a review is inserted only if none with this state exists today, so
		// repeated calls on the same day add nothing.
		if (getAllPreglediByIdPlovilaDatumAndNstanjeType(idPlovila, today, nstanje).isEmpty()) {
			insertCheckCommentFromNstanjeType(marinaProxy, idPlovila, nstanje, null, idPrivez);
		}
	}

	public void markVesselReviewAsArchived(MarinaProxy marinaProxy, Long idPregledi) {
		Pregledi pregledi = idPregledi == null ? null : em.find(Pregledi.class, idPregledi);
		if (pregledi != null) {
			pregledi.setArchived("Y");
		}
	}

	public void markVesselReviewAsReadByOwner(MarinaProxy marinaProxy, Long idPregledi) {
		Pregledi pregledi = idPregledi == null ? null : em.find(Pregledi.class, idPregledi);
		if (pregledi != null) {
			pregledi.setReadByOwner("Y");
		}
	}

	public void setDefaultPreglediValues(MarinaProxy marinaProxy, Pregledi pregledi) {
		// Only empty fields are filled; values already set are kept.
		if (pregledi.getDatum() == null) {
			pregledi.setDatum(new Date());
		}
		if (pregledi.getIdLastnika() == null && pregledi.getIdPlovila() != null) {
			Plovila plovila = em.find(Plovila.class, pregledi.getIdPlovila());
			pregledi.setIdLastnika(plovila == null ? null : plovila.getIdLastnika());
		}
		// a review of a boat in the marina names the berth it is checked in on, as the dock walk's check OK does
		if (pregledi.getIdPrivez() == null && pregledi.getIdPlovila() != null) {
			// The berth comes from the vessel's reservation with checked-in status and the highest
			// id, or null when there is none.
			pregledi.setIdPrivez(em.createQuery("SELECT r.idPrivez FROM Rezervac r WHERE r.idPlovila = :boat AND r.statusRezervac = :status"
					+ " ORDER BY r.id DESC", Long.class).setParameter("boat", pregledi.getIdPlovila())
					.setParameter("status", RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode()).getResultList().stream().findFirst().orElse(null));
		}
	}
}
