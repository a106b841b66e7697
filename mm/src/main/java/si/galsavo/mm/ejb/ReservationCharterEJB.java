/*
 * Handles charter bookings (Rezervacije) and their statuses (CharterStatus). Listing uses the base
 * class filter methods; this class names the VRezervacije filter attributes and adds
 * status-exclusion and period-overlap predicates. Other calls save bookings after required checks
 * and build time choices for sub-day units from the charter opening hours in SettingsEJB. They
 * also find boats free for a period, set booking defaults and compute an offer's advance payment.
 * After a booking is saved, the asynchronous call may render its report with CrystalReportsEJB,
 * store it as a document and mail it to the customer through EmailsEJB.
 */
package si.galsavo.mm.ejb;

import java.util.logging.Logger;
import java.util.logging.Level;
import javax.ejb.Asynchronous;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import javax.ejb.EJB;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.utils.data.ColorRGBData;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.CharterStatus;
import java.math.BigDecimal;
import java.math.RoundingMode;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

@Stateless
@LocalBean
public class ReservationCharterEJB extends BaseEJB {

	public List<CharterStatus> getCharterStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, CharterStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(CharterStatus.class, filter, start, count, sortStates);
	}

	public Long getCharterStatusFilterResultsCount(MarinaProxy marinaProxy, CharterStatus filter) {
		return countFilterResults(CharterStatus.class, filter);
	}

	public List<VRezervacije> getRezervacijeFilterResultList(MarinaProxy marinaProxy, int start, int count, VRezervacije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRezervacije.class, filter, start, count, sortStates);
	}

	public Long getRezervacijeFilterResultsCount(MarinaProxy marinaProxy, VRezervacije filter) {
		return countFilterResults(VRezervacije.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Only VRezervacije gets filter attributes; any other class returns null.
		return entityClass == VRezervacije.class ? "idRezervacije idOfferTemplate plovilaModel idplovila idkupca status plovilaIme kupciIme kupciPriimek owner" : null;
	}

	// charters overlapping the period: dateFromFilter..dateToFilter, or the day dateFilter between its hours
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A null or other-typed filter is replaced by an empty VRezervacije, so the code below can
		// read its fields without null checks.
		VRezervacije f = filter instanceof VRezervacije ? (VRezervacije) filter : new VRezervacije();
		// The start is dateFromFilter when given; otherwise it is dateFilter's day at the from
		// time or hour, or at midnight; e.g. day D with timeFromFilter "8:30" gives D at 08:30.
		LocalDateTime from = f.getDateFromFilter() != null ? f.getDateFromFilter()
				: f.getDateFilter() == null ? null : f.getDateFilter().atTime(time(f.getTimeFromFilter(), f.getHourFromFilter(), LocalTime.MIN));
		// The end likewise uses dateToFilter, or the day at the to time or hour, or the last
		// instant of that day.
		LocalDateTime to = f.getDateToFilter() != null ? f.getDateToFilter()
				: f.getDateFilter() == null ? null : f.getDateFilter().atTime(time(f.getTimeToFilter(), f.getHourToFilter(), LocalTime.MAX));
		List<Predicate> list = new ArrayList<>();
		// Bookings without a status stay in the result even when statuses are excluded, since NOT
		// IN on a null column would drop them.
		when(list, f.getStatusExcludeList() != null && !f.getStatusExcludeList().isEmpty(),
				() -> cb.or(cb.isNull(root.get("status")), cb.not(root.get("status").in(f.getStatusExcludeList()))));
		// The two predicates give overlap: a booking ends after the period starts and starts
		// before it ends. Because the comparisons are strict, a booking ending exactly at the
		// start does not match. A null datumDo or datumOd counts as open-ended.
		when(list, from != null, () -> cb.or(cb.isNull(root.get("datumDo")), cb.greaterThan(root.<LocalDateTime>get("datumDo"), from)));
		when(list, to != null, () -> cb.or(cb.isNull(root.get("datumOd")), cb.lessThan(root.<LocalDateTime>get("datumOd"), to)));
		return list;
	}

	private static LocalTime time(String text, Integer hour, LocalTime none) {
		try {
			// Text wins over hour: a four-character text such as "8:30" becomes "08:30" for
			// LocalTime.parse. An hour is clamped to 0..23, so 25 gives 23:00. Text that fails to
			// parse falls back to none.
			return text != null && !text.trim().isEmpty() ? LocalTime.parse(text.trim().length() == 4 ? "0" + text.trim() : text.trim())
					: hour == null ? none : LocalTime.of(Math.min(Math.max(hour, 0), 23), 0);
		} catch (DateTimeParseException e) {
			return none;
		}
	}

	public void checkAndInsertOrUpdateCharterStatus(MarinaProxy marinaProxy, CharterStatus charterStatus) throws CheckException {
		EjbChecks.required(marinaProxy, charterStatus.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, charterStatus);
	}

	public void checkAndInsertOrUpdateRezervacije(MarinaProxy marinaProxy, Rezervacije rezervacije) throws CheckException {
		EjbChecks.required(marinaProxy, rezervacije.getDatumOd(), "DATE_FROM");
		EjbChecks.required(marinaProxy, rezervacije.getDatumDo(), "DATE_TO");
		EjbChecks.required(marinaProxy, rezervacije.getIdplovila(), "BOAT_NS");
		EjbChecks.required(marinaProxy, rezervacije.getIdkupca(), "OWNER_NS");
		EntitySupport.save(em, rezervacije);
	}

	public void updateRezervacije(MarinaProxy marinaProxy, Rezervacije rezervacije) {
		EntitySupport.save(em, rezervacije);
	}

	@EJB
	private SettingsEJB settings;

	public List<NameValueData> getCharterSelectionTimesByTimeUnit(Rezervacije.TimeUnit timeUnit, LocalDate date) {
		List<NameValueData> times = new ArrayList<>();
		// A null unit, or one that is not less than a day, yields an empty list.
		if (timeUnit == null || !timeUnit.isLessThanDay()) {
			return times;
		}
		Integer from = settings.getCharterOpenFrom(false);
		Integer to = settings.getCharterOpenTo(false);
		// A null opening hour starts at 00:00, and a null closing hour or one of 24 or more runs
		// to the day's last instant. The end slot is included when a step lands on it: from 8 to
		// 10 with 30 minutes gives 08:00, 08:30, and so on up to 10:00.
		LocalTime time = LocalTime.of(from == null ? 0 : from, 0);
		LocalTime end = to == null || to >= 24 ? LocalTime.MAX : LocalTime.of(to, 0);
		while (!time.isAfter(end)) {
			String text = time.toString();
			times.add(new NameValueData<>(text, text));
			LocalTime next = time.plusMinutes(timeUnit.getMinutes());
			// plusMinutes wraps past midnight, so a next time not after the current one ends the
			// loop at the day's end; this also stops a unit of zero minutes.
			if (!next.isAfter(time)) {
				break;
			}
			time = next;
		}
		return times;
	}

	public ColorRGBData getColorDataForCharter(MarinaProxy marinaProxy, VRezervacije rezervacije) {
		CharterStatus status = rezervacije == null || rezervacije.getStatus() == null ? null : em.find(CharterStatus.class, rezervacije.getStatus());
		// A booking with no status or an unknown status gets ColorRGBData with both colors null.
		return status == null ? new ColorRGBData(null, null) : new ColorRGBData(status.getColor(), status.getTextColor());
	}

	public boolean doCharterReservationMatchWithServiceDatesAndTimes(Long idRezervacije, MStoritve service) {
		Rezervacije rezervacije = idRezervacije == null ? null : em.find(Rezervacije.class, idRezervacije);
		if (rezervacije == null || service == null) {
			// A missing booking or service counts as a match.
			return true;
		}
		// Start and end must be equal exactly; Objects.equals treats null on both sides as equal.
		return Objects.equals(rezervacije.getDatumOd(), service.getCasOd()) && Objects.equals(rezervacije.getDatumDo(), service.getCasDo());
	}

	public void markCharterReservationAsDeleted(MarinaProxy marinaProxy, Long idRezervacije) {
		Rezervacije rezervacije = idRezervacije == null ? null : em.find(Rezervacije.class, idRezervacije);
		if (rezervacije != null) {
			// Only the status changes; the row stays and the new status is written with the
			// transaction.
			rezervacije.setStatus(CharterStatus.Status.DELETED.getCode());
		}
	}

	public List<VPlovila> getAllFreeCharterBoatsByCharterFilterData(MarinaProxy marinaProxy, VRezervacije filter) {
		// Collects boats with a booking that overlaps the filter period (start before to, end
		// after from), ignoring deleted and cancelled bookings; a booking with a null status still
		// makes its boat busy.
		List<Long> busy = em.createQuery("SELECT r.idplovila FROM Rezervacije r WHERE r.datumOd < :to AND r.datumDo > :from"
				+ " AND (r.status IS NULL OR r.status NOT IN :closed)", Long.class).setParameter("from", filter.getDateFromFilter())
				.setParameter("to", filter.getDateToFilter())
				.setParameter("closed", Arrays.asList(CharterStatus.Status.DELETED.getCode(), CharterStatus.Status.CANCELLED.getCode())).getResultList();
		List<VPlovila> boats = new ArrayList<>();
		// Candidates have a charter location, have act null or 'Y', and match the model; a null
		// model makes the :model IS NULL test pass for every boat.
		for (VPlovila boat : em.createQuery("SELECT p FROM VPlovila p WHERE p.charterNnlocationId IS NOT NULL AND (p.act IS NULL OR p.act = 'Y')"
				+ " AND (:model IS NULL OR p.model = :model) ORDER BY p.id", VPlovila.class).setParameter("model", filter.getPlovilaModel()).getResultList()) {
			// A boat is dropped if any overlapping booking names it.
			if (!busy.contains(boat.getId())) {
				boats.add(boat);
			}
		}
		return boats;
	}

	public void setDefaultRezervacijeValues(MarinaProxy marinaProxy, Rezervacije rezervacije) {
		// Defaults: OPEN status, the proxy's customer when it has one, and e-mail sending on.
		if (rezervacije.getStatus() == null) {
			rezervacije.setStatus(CharterStatus.Status.OPEN.getCode());
		}
		if (rezervacije.getIdkupca() == null && marinaProxy.getKupci() != null) {
			rezervacije.setIdkupca(marinaProxy.getKupci().getId());
		}
		if (rezervacije.getSendEmail() == null) {
			rezervacije.setSendEmail(Boolean.TRUE);
		}
	}

	@EJB
	private CrystalReportsEJB crystalReports;

	@EJB
	private EmailsEJB emails;

	public void recalculateCharterOfferAdvancePaymentAmount(MarinaProxy marinaProxy, MDeNa offer) {
		if (offer == null) {
			return;
		}
		BigDecimal share = settings.getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.CHARTER_BOOKING_OFFER_PREPAYMENT_SHARE);
		BigDecimal total = offer.getSkupaj() == null ? BigDecimal.ZERO : offer.getSkupaj();
		offer.setAdvancePaymentType(MDeNa.AdvancePaymentType.AMOUNT.getCode());
		// The advance is total × share / 100, rounded half up to two places; e.g. total 1234.50
		// with share 30 gives 370.35. A missing share gives zero and a missing total counts as
		// zero; the type is always AMOUNT.
		offer.setZnesekAvans(share == null ? BigDecimal.ZERO : total.multiply(share).divide(Const.ONE_HUNDRED, 2, RoundingMode.HALF_UP));
	}

	/**
	 * Runs after the booking is saved, apart from the caller: a failure is logged, the booking stays.
	 */
	@Asynchronous
	public void createCharterReportsAndSendFeedbackAsync(MarinaProxy marinaProxy, Rezervacije rezervacije) {
		try {
			createCharterReportsAndSendFeedback(marinaProxy, rezervacije);
		} catch (IrmException e) {
			Logger.getLogger(ReservationCharterEJB.class.getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	private void createCharterReportsAndSendFeedback(MarinaProxy marinaProxy, Rezervacije rezervacije) throws IrmException {
		// The booking must already carry an id, since the report and document are keyed by it.
		BeanSupport.check(rezervacije != null && rezervacije.getIdRezervacije() != null, marinaProxy, "CHARTER_RESERVATION_NOT_SAVED");
		// With this setting off, no report is created and no mail is sent.
		if (!settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_REPORT_AFTER_CHARTER_BOOKING)) {
			return;
		}
		FileByteData report = crystalReports.generateReportForPrintModuleById(marinaProxy, PrintModuli.PrintModuleId.CHARTER_BOOKING,
				rezervacije.getIdRezervacije(), LocalDate.now());
		// the charter form shows the booking's last report document
		DocumentFile document = new DocumentFile();
		document.setTablename(PrintModuli.PrintModuleId.CHARTER_BOOKING.getTableName());
		document.setIdMaster(rezervacije.getIdRezervacije());
		document.setType(DocumentFile.Type.REPORT.getCode());
		document.setStringId(PrintModuli.PrintModuleId.CHARTER_BOOKING.getCode());
		document.setFilename(report.getFilename());
		// The extension is the text after the last dot; a name without a dot gives the whole name,
		// because lastIndexOf returns -1 and substring(0) follows.
		document.setExtension(report.getFilename().substring(report.getFilename().lastIndexOf('.') + 1));
		document.setFiledata(report.getFileData());
		em.persist(document);
		Kupci kupec = rezervacije.getIdkupca() == null ? null : em.find(Kupci.class, rezervacije.getIdkupca());
		// The document is stored either way. Mail goes out only when the customer exists and has
		// an address, and sendEmail is not explicitly FALSE; a null sendEmail still sends.
		if (kupec == null || BeanSupport.isEmpty(kupec.getEmail()) || Boolean.FALSE.equals(rezervacije.getSendEmail())) {
			return;
		}
		Email email = new Email();
		// Subject and body are translated texts, and the rendered report is the only attachment.
		email.setPosiljatelj(emails.getDefaultFromEmailAddress(marinaProxy.getUser()));
		email.setPrejemnik(kupec.getEmail());
		email.setKupciId(kupec.getId());
		email.setZadeva(marinaProxy.getTranslation("CHARTER_BOOKING_CONFIRMATION"));
		email.setContent(marinaProxy.getTranslation("CHARTER_BOOKING_CONFIRMATION_TEXT"));
		EmailsAttach attachment = new EmailsAttach();
		attachment.setFilename(report.getFilename());
		attachment.setFiledata(report.getFileData());
		emails.insertOrUpdateEmailWithAttachmentsAndSend(marinaProxy, email, Arrays.asList(attachment), null);
	}
}
