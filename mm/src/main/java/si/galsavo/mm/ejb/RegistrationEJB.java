/*
 * Handles guest registrations (Prijave): paged filtering and counting over the VPrijave view, a
 * checked save that gives a new registration its record id, a paged list of distinct check-in
 * days, and pre-filling a registration from a person record. Check-in days are derived from
 * Prijave.od by one JPQL query that both the count and the page call re-run, so the two agree only
 * while the data stays the same between calls. initRegistration fills only fields the registration
 * does not already hold.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.GuestCheckInDateData;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.TreeSet;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.entities.Osebe;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RegistrationEJB extends BaseEJB {

	public List<VPrijave> getRegistrationFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrijave filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrijave.class, filter, start, count, sortStates);
	}

	public Long getRegistrationFilterResultsCount(MarinaProxy marinaProxy, VPrijave filter) {
		return countFilterResults(VPrijave.class, filter);
	}

	/**
	 * A new registration's record id (the key its list and the guest book report use) is its own id; its dates, which the
	 * forms mark required and the guest book export reads, must be given.
	 */
	public void checkAndInsertOrUpdateRegistration(MarinaProxy marinaProxy, Prijave prijave, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, prijave.getStatusGosta(), "STATUS_GOSTA_NS");
		EjbChecks.required(marinaProxy, prijave.getOd(), "FROM_NS");
		EjbChecks.required(marinaProxy, prijave.getDoo(), "DOO_NS");
		Prijave stored = EntitySupport.save(em, prijave);
		// A null idZapisa marks a registration without a record id; flushing writes the row so the
		// generated key is readable from getId(), and the value is set on both the returned entity
		// and the caller's prijave so the caller sees it too.
		if (stored.getIdZapisa() == null) {
			em.flush();
			stored.setIdZapisa(stored.getId());
			prijave.setIdZapisa(stored.getId());
		}
	}

	private List<LocalDate> checkInDates() {
		// The reverse-ordered TreeSet keeps one entry per day, so two check-ins at different times
		// on the same day count once, and it sorts the days newest first.
		Set<LocalDate> dates = new TreeSet<>(Comparator.reverseOrder());
		for (LocalDateTime od : em.createQuery("SELECT DISTINCT p.od FROM Prijave p WHERE p.od IS NOT NULL", LocalDateTime.class).getResultList()) {
			dates.add(od.toLocalDate());
		}
		return new ArrayList<>(dates);
	}

	public Long getCheckInDatesResultListCount(MarinaProxy marinaProxy) {
		return (long) checkInDates().size();
	}

	public List<GuestCheckInDateData> getCheckInDatesResultList(MarinaProxy marinaProxy, Integer start, Integer count) {
		List<LocalDate> dates = checkInDates();
		// Example: with 10 dates, start 4 and count 5 give from 4 and to 9; start 12 is clamped to
		// 10 and yields an empty page; a null or negative count runs to the end.
		int from = Math.min(start == null ? 0 : start, dates.size());
		int to = count == null || count < 0 ? dates.size() : Math.min(dates.size(), from + count);
		List<GuestCheckInDateData> list = new ArrayList<>();
		for (int i = from; i < to; i++) {
			// The number is the 1-based position in the whole list, not in the page, so row
			// numbers continue across pages.
			list.add(new GuestCheckInDateData(i + 1, dates.get(i)));
		}
		return list;
	}

	/**
	 * idOsebe is always set, even to null, while null boat and reservation ids keep the
	 * registration's existing values.
	 */
	public void initRegistration(MarinaProxy marinaProxy, Prijave registration, Long idOsebe, Long idPlovila, Long idRezervacije) {
		registration.setIdOsebe(idOsebe);
		if (idPlovila != null) {
			registration.setIdPlovila(idPlovila);
		}
		if (idRezervacije != null) {
			registration.setIdRezervacije(idRezervacije);
		}
		// Person fields are copied only into fields that are still null, so values already on the
		// registration win; the country comes from the person's ndrzava and the guest status from
		// statusOsebe.
		Osebe osebe = idOsebe == null ? null : em.find(Osebe.class, idOsebe);
		if (osebe != null) {
			if (registration.getPriimek() == null) {
				registration.setPriimek(osebe.getPriimek());
			}
			if (registration.getIme() == null) {
				registration.setIme(osebe.getIme());
			}
			if (registration.getDatumRojstva() == null) {
				registration.setDatumRojstva(osebe.getDatumRojstva());
			}
			if (registration.getMestoRojstva() == null) {
				registration.setMestoRojstva(osebe.getMestoRojstva());
			}
			if (registration.getDrzava() == null) {
				registration.setDrzava(osebe.getNdrzava());
			}
			if (registration.getStatusGosta() == null) {
				registration.setStatusGosta(osebe.getStatusOsebe());
			}
		}
	}
}
