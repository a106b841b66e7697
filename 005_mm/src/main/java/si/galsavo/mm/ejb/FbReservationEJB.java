package si.galsavo.mm.ejb;

import java.time.LocalDateTime;
import java.time.LocalTime;
import javax.ejb.EJB;
import si.galsavo.mm.enums.SNastavitveNaziv;

import si.galsavo.mm.entities.FbReservation;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbReservationEJB extends BaseEJB {

	public List<VFbReservation> getFbReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbReservation.class, filter, start, count, sortStates);
	}

	public Long getFbReservationFilterResultsCount(MarinaProxy marinaProxy, VFbReservation filter) {
		return countFilterResults(VFbReservation.class, filter);
	}

	public List<FbReservationStatus> getFbReservationStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, FbReservationStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbReservationStatus.class, filter, start, count, sortStates);
	}

	public Long getFbReservationStatusFilterResultsCount(MarinaProxy marinaProxy, FbReservationStatus filter) {
		return countFilterResults(FbReservationStatus.class, filter);
	}

	public void checkAndInsertOrUpdateFbReservation(MarinaProxy marinaProxy, FbReservation fbReservation) {
		TailSupport.save(em, fbReservation);
	}

	public void checkAndInsertOrUpdateFbReservationStatus(MarinaProxy marinaProxy, FbReservationStatus fbReservationStatus) {
		TailSupport.save(em, fbReservationStatus);
	}

	public void markFbReservationAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, FbReservation.class, id);
	}

	@EJB
	private SettingsEJB settings;

	private LocalTime time(SNastavitveNaziv naziv, LocalTime defaultTime) {
		String value = settings.getMarinaMarinaStringSetting(naziv);
		try {
			return value == null || value.trim().isEmpty() ? defaultTime : LocalTime.parse(value.trim().length() == 4 ? "0" + value.trim() : value.trim());
		} catch (DateTimeParseException e) {
			return defaultTime;
		}
	}

	public LocalTime getFbWorkTimeFrom() {
		return time(SNastavitveNaziv.FB_WORK_TIME_FROM, LocalTime.of(8, 0));
	}

	public LocalTime getFbWorkTimeTo() {
		return time(SNastavitveNaziv.FB_WORK_TIME_TO, LocalTime.MIDNIGHT);
	}

	public String generateFbReservationNameFromInstruction(MarinaProxy marinaProxy, VFbReservation reservation, String instruction) {
		String owner = reservation.getOwner() == null ? "" : reservation.getOwner();
		String name = reservation.getName() == null ? "" : reservation.getName();
		String orders = reservation.getNumberOfOrders() == null ? "" : String.valueOf(reservation.getNumberOfOrders());
		return instruction.replace("{OWNER}", owner).replace("{NAME}", name).replace("{ORDERS}", orders).trim();
	}

	public void setDefaultFbReservationValues(MarinaProxy marinaProxy, FbReservation reservation) {
		if (reservation.getIdFbLocation() == null) {
			reservation.setIdFbLocation(marinaProxy.getFbLocationId());
		}
		if (reservation.getDateFrom() == null) {
			reservation.setDateFrom(LocalDateTime.now().withSecond(0).withNano(0));
		}
		if (reservation.getDateTo() == null) {
			reservation.setDateTo(reservation.getDateFrom().plusHours(2));
		}
		if (reservation.getNumberOfPersons() == null) {
			reservation.setNumberOfPersons(1);
		}
	}
}
