/*
 * Manages post-stay customer surveys: it keeps the survey day windows, the send settings and the
 * per-window service lists, and talks to the Qualtrics survey service by posting JSON.
 * createAndProcessSurveyManagement reads the active SurveyDays windows and creates a SurveyEvents
 * row for each fitting reservation that is not already covered. It then sends each unsent event
 * through sendSurveyToQualtrics, which stores the returned link and marks the event sent. Every
 * outgoing call goes through surveyService, which reads the address, user and token from marina
 * settings and turns any read or parse failure into the translated not-available error.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Logger;
import javax.ejb.EJB;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;
import javax.ejb.Asynchronous;
import javax.ejb.EJBException;
import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.entities.SurveyEventDetails;
import si.galsavo.mm.entities.SurveyEvents;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mm.entities.SurveySend;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SurveyEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	/**
	 * Each of the four grid list and count pairs passes its filter, paging start, count and sort
	 * order straight to BaseEJB's generic helpers. The proxy is not passed on.
	 */
	public List<VSurveyDays> getSurveyDaysFilterResultList(MarinaProxy marinaProxy, int start, int count, VSurveyDays filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSurveyDays.class, filter, start, count, sortStates);
	}

	public Long getSurveyDaysFilterResultsCount(MarinaProxy marinaProxy, VSurveyDays filter) {
		return countFilterResults(VSurveyDays.class, filter);
	}

	public List<VSurveyEvents> getSurveyEventsFilterResultList(MarinaProxy marinaProxy, int start, int count, VSurveyEvents filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSurveyEvents.class, filter, start, count, sortStates);
	}

	public Long getSurveyEventsFilterResultsCount(MarinaProxy marinaProxy, VSurveyEvents filter) {
		return countFilterResults(VSurveyEvents.class, filter);
	}

	public List<SurveySend> getSurveySendFilterResultList(MarinaProxy marinaProxy, int start, int count, SurveySend filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SurveySend.class, filter, start, count, sortStates);
	}

	public Long getSurveySendFilterResultsCount(MarinaProxy marinaProxy, SurveySend filter) {
		return countFilterResults(SurveySend.class, filter);
	}

	public List<SurveyServices> getSurveyServicesFilterResultList(MarinaProxy marinaProxy, int start, int count, SurveyServices filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SurveyServices.class, filter, start, count, sortStates);
	}

	public Long getSurveyServicesFilterResultsCount(MarinaProxy marinaProxy, SurveyServices filter) {
		return countFilterResults(SurveyServices.class, filter);
	}

	/**
	 * A row whose act is null counts as active, as does a row with 'Y'. The value of each pair is
	 * surveyDaysId, which addServiceToSurveys uses as the key for SurveyServices rows.
	 */
	public List<NameValueData> getSurveyDaysNames() {
		List<NameValueData> result = new ArrayList<>();
		for (SurveyDays days : em.createQuery("SELECT d FROM SurveyDays d WHERE d.act IS NULL OR d.act = 'Y' ORDER BY d.description",
				SurveyDays.class).getResultList()) {
			result.add(new NameValueData(days.getDescription(), days.getSurveyDaysId()));
		}
		return result;
	}

	public List<NameValueData> getSurveyServices() {
		List<NameValueData> result = new ArrayList<>();
		for (MNnstomar service : em.createQuery("SELECT s FROM MNnstomar s WHERE s.akt = 'Y' ORDER BY s.opis", MNnstomar.class)
				.getResultList()) {
			result.add(new NameValueData(service.getOpis(), service.getSifra()));
		}
		return result;
	}

	public void insertOrUpdateSurveyDays(MarinaProxy marinaProxy, SurveyDays surveyDays) throws CheckException {
		check(!isEmpty(surveyDays.getDescription()), marinaProxy, "DESCRIPTION_REQUIRED");
		// Day bounds are stored as text and are compared as trimmed integers only when both are
		// filled. So "3" to "7" passes, "7" to "3" is refused, and a non-numeric value throws
		// NumberFormatException.
		check(isEmpty(surveyDays.getDayFrom()) || isEmpty(surveyDays.getDayTo())
				|| Integer.parseInt(surveyDays.getDayFrom().trim()) <= Integer.parseInt(surveyDays.getDayTo().trim()), marinaProxy,
				"SURVEY_DAY_FROM_AFTER_DAY_TO");
		boolean isNew = surveyDays.getId() == null;
		SurveyDays stored = BeanSupport.save(em, surveyDays, isNew);
		// On first save the business key surveyDaysId is taken from the generated id. Both values
		// are then copied back to the caller's object so that saving it again is an update.
		if (stored.getSurveyDaysId() == null) {
			stored.setSurveyDaysId(stored.getId());
		}
		surveyDays.setId(stored.getId());
		surveyDays.setSurveyDaysId(stored.getSurveyDaysId());
	}

	public void insertOrUpdateSurveySend(MarinaProxy marinaProxy, SurveySend surveySend) throws CheckException {
		check(surveySend.getSurveyDaysId() != null, marinaProxy, "SURVEY_DAYS_REQUIRED");
		check(!isEmpty(surveySend.getSurveyType()), marinaProxy, "SURVEY_TYPE_REQUIRED");
		// The lookup is by the business key surveySendId, not by the primary key. A new row has
		// its primary key cleared, is flushed so the generated id exists, and then uses that id as
		// its surveySendId. An existing row is merged under the stored primary key.
		SurveySend stored = surveySend.getSurveySendId() == null ? null : findSurveySend(surveySend.getSurveySendId());
		if (stored == null) {
			surveySend.setId(null);
			em.persist(surveySend);
			em.flush();
			surveySend.setSurveySendId(surveySend.getId());
		} else {
			surveySend.setId(stored.getId());
			em.merge(surveySend);
		}
	}

	private SurveySend findSurveySend(Long surveySendId) {
		return BeanSupport.first(em.createQuery("SELECT s FROM SurveySend s WHERE s.surveySendId = :id", SurveySend.class)
				.setParameter("id", surveySendId).getResultList());
	}

	public void deleteSurveySend(MarinaProxy marinaProxy, Long surveySendId) {
		BeanSupport.remove(em, findSurveySend(surveySendId));
	}

	public void insertOrUpdateSurveyServices(MarinaProxy marinaProxy, SurveyServices surveyServices) throws CheckException {
		check(surveyServices.getSurveyDaysId() != null, marinaProxy, "SURVEY_DAYS_REQUIRED");
		check(!isEmpty(surveyServices.getService()), marinaProxy, "SERVICE_REQUIRED");
		// Counts rows with the same service and survey days. When the object already has a
		// surveyServicesId, that row is left out so an edit does not clash with itself. With a
		// null id the condition matches every row.
		Long same = em.createQuery("SELECT COUNT(s) FROM SurveyServices s WHERE s.service = :service AND s.surveyDaysId = :days"
				+ " AND (:id IS NULL OR s.surveyServicesId <> :id)", Long.class).setParameter("service", surveyServices.getService())
				.setParameter("days", surveyServices.getSurveyDaysId()).setParameter("id", surveyServices.getSurveyServicesId())
				.getSingleResult();
		check(same == 0, marinaProxy, "SURVEY_SERVICE_ALREADY_EXISTS");
		// Stored rows are found by surveyServicesId. New rows follow the same persist, flush and
		// copy-the-id steps as SurveySend.
		SurveyServices stored = surveyServices.getSurveyServicesId() == null ? null : BeanSupport.first(em.createQuery(
				"SELECT s FROM SurveyServices s WHERE s.surveyServicesId = :id", SurveyServices.class)
				.setParameter("id", surveyServices.getSurveyServicesId()).getResultList());
		if (stored == null) {
			surveyServices.setId(null);
			em.persist(surveyServices);
			em.flush();
			surveyServices.setSurveyServicesId(surveyServices.getId());
		} else {
			surveyServices.setId(stored.getId());
			em.merge(surveyServices);
		}
	}

	public boolean isServicePartOfSurveys(String service) {
		return em.createQuery("SELECT COUNT(s) FROM SurveyServices s WHERE s.service = :service", Long.class)
				.setParameter("service", service).getSingleResult() > 0;
	}

	public boolean isServicePartOfSurveyManagement(MarinaProxy marinaProxy, String service) {
		return isServicePartOfSurveys(service);
	}

	/**
	 * Adds the service to every active survey days window that lacks it, one row per window,
	 * through the same checked insert.
	 */
	public void addServiceToSurveys(MarinaProxy marinaProxy, String service) {
		for (NameValueData days : getSurveyDaysNames()) {
			Long present = em.createQuery("SELECT COUNT(s) FROM SurveyServices s WHERE s.service = :service AND s.surveyDaysId = :days",
					Long.class).setParameter("service", service).setParameter("days", days.getValue()).getSingleResult();
			if (present == 0) {
				SurveyServices surveyServices = new SurveyServices();
				surveyServices.setService(service);
				surveyServices.setSurveyDaysId((Long) days.getValue());
				try {
					insertOrUpdateSurveyServices(marinaProxy, surveyServices);
				} catch (CheckException e) {
					// the service is added only where it is missing, so a refusal here is an error of the data
					throw new EJBException(e);
				}
			}
		}
	}

	public void removeServiceFromSurveys(MarinaProxy marinaProxy, String service) {
		// Removes the service from every survey days window in one bulk delete.
		em.createQuery("DELETE FROM SurveyServices s WHERE s.service = :service").setParameter("service", service).executeUpdate();
	}

	/** Sent apart from the caller; a failure is logged. */
	@Asynchronous
	public void manualSendServiceToQualtricsSurvey(MarinaProxy marinaProxy, MStoritve service) {
		// Posts the service's id, name, owner and boat to the services path; null fields are sent
		// as empty strings.
		try {
			surveyService(marinaProxy, "/services", Json.createObjectBuilder().add("serviceId", text(service.getIdStoritve()))
					.add("service", text(service.getStoritev())).add("ownerId", text(service.getIdLastnika()))
					.add("boatId", text(service.getIdPlovila())).build());
		} catch (IrmException e) {
			Logger.getLogger(SurveyEJB.class.getName()).warning(e.getMessage());
		}
	}

	public void sendSurveyToQualtrics(MarinaProxy marinaProxy, SurveyEvents surveyEvents, SurveyEventDetails details) throws IrmException {
		JsonObject answer = surveyService(marinaProxy, "/surveys", Json.createObjectBuilder()
				.add("surveyEventId", text(surveyEvents.getId())).add("ownerId", text(surveyEvents.getIdLastnika()))
				.add("boatId", text(surveyEvents.getIdPlovila())).add("surveyType", text(surveyEvents.getSurveyType()))
				.add("dateFrom", text(surveyEvents.getDateFrom())).add("dateTo", text(surveyEvents.getDateTo())).build());
		// Changes go to the merged instance. An answer without a link, including an empty answer,
		// keeps the stored link. The event is marked sent only after the call has returned.
		SurveyEvents stored = em.merge(surveyEvents);
		stored.setSurveyLink(answer.getString("link", stored.getSurveyLink()));
		stored.setSentOk("Y");
	}

	/**
	 * Creates a survey for each stay that ended within an active Survey days row's days (dayFrom to dayTo days ago) and has
	 * none of that row yet, then sends every survey not yet sent.
	 */
	public void createAndProcessSurveyManagement(MarinaProxy marinaProxy) throws IrmException {
		// At least one active survey days window is required. The address is read up front so that
		// a missing setting fails before any event is created.
		check(!getSurveyDaysNames().isEmpty(), marinaProxy, "SURVEY_DAYS_REQUIRED");
		surveyAddress(marinaProxy);
		// Existing events are keyed by owner, boat, dateFrom, dateTo and survey type. Adding a key
		// to this set returns false when the same stay already has that survey, including one
		// created earlier in this run, so no duplicate is persisted.
		Set<List<Object>> created = em.createQuery("SELECT s FROM SurveyEvents s", SurveyEvents.class).getResultList().stream()
				.map(s -> Arrays.<Object>asList(s.getIdLastnika(), s.getIdPlovila(), s.getDateFrom(), s.getDateTo(), s.getSurveyType()))
				.collect(Collectors.toSet());
		LocalDate today = LocalDate.now();
		for (SurveyDays days : em.createQuery("SELECT d FROM SurveyDays d WHERE d.act IS NULL OR d.act = 'Y' ORDER BY d.id", SurveyDays.class)
				.getResultList()) {
			int dayFrom = day(days.getDayFrom(), 0);
			// A window selects stays that are not cancelled, ended no later than now, and whose
			// end date lies from dayTo days ago up to, but not including, dayFrom - 1 days ago.
			// With dayFrom 3, dayTo 7 and today the 20th, end dates from the 13th up to before the
			// 18th qualify. A blank dayTo equals dayFrom, which gives a single day.
			for (Rezervac stay : em.createQuery("SELECT r FROM Rezervac r WHERE r.datumDo >= :from AND r.datumDo < :to AND r.datumDo <= :now"
					+ " AND (r.statusRezervac IS NULL OR r.statusRezervac <> :cancelled) ORDER BY r.datumDo, r.id", Rezervac.class)
					.setParameter("from", DateUtils.convertLocalDateToDate(today.minusDays(day(days.getDayTo(), dayFrom))))
					.setParameter("to", DateUtils.convertLocalDateToDate(today.minusDays(dayFrom - 1L))).setParameter("now", new Date())
					.setParameter("cancelled", RezervacStatusRezervac.REZERVACIJA_STORNO.getCode()).getResultList()) {
				SurveyEvents survey = new SurveyEvents();
				survey.setIdLastnika(stay.getIdLastnika());
				survey.setIdPlovila(stay.getIdPlovila());
				// dateFrom comes from datumRezervacije and is null when that is null.
				survey.setDateFrom(stay.getDatumRezervacije() == null ? null : DateUtils.convertDateToLocalDate(stay.getDatumRezervacije()));
				survey.setDateTo(DateUtils.convertDateToLocalDate(stay.getDatumDo()));
				// The window's description is the survey type, so renaming a window gives stays
				// still inside it a new key and therefore a new survey.
				survey.setSurveyType(days.getDescription());
				survey.setSentOk("N");
				if (created.add(Arrays.<Object>asList(survey.getIdLastnika(), survey.getIdPlovila(), survey.getDateFrom(), survey.getDateTo(),
						survey.getSurveyType()))) {
					em.persist(survey);
				}
			}
		}
		// Writes the new events so the query below finds them with generated ids.
		em.flush();
		// Every event not marked 'Y' is sent, including earlier failures. A failing send throws
		// out of the loop, so the later events are not tried in this call.
		for (SurveyEvents surveyEvents : em.createQuery("SELECT s FROM SurveyEvents s WHERE s.sentOk IS NULL OR s.sentOk <> 'Y' ORDER BY s.id",
				SurveyEvents.class).getResultList()) {
			sendSurveyToQualtrics(marinaProxy, surveyEvents, null);
		}
	}

	private static int day(String value, int empty) {
		return isEmpty(value) ? empty : Integer.parseInt(value.trim());
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/** The survey service's address is a setting; without it the service is not available. */
	private String surveyAddress(MarinaProxy marinaProxy) throws IrmException {
		String address = settings.getCustomNastavitev(SettingsEJB.MARINA, null, "QUALTRICS_API_URL");
		if (isEmpty(address)) {
			throw new IrmException(BeanSupport.tr(marinaProxy, "QUALTRICS_SERVICE_NOT_AVAILABLE"));
		}
		// Trailing slashes are stripped, so appending a path such as /surveys never produces a
		// double slash.
		return address.trim().replaceAll("/+$", "");
	}

	private JsonObject surveyService(MarinaProxy marinaProxy, String path, JsonObject body) throws IrmException {
		String address = surveyAddress(marinaProxy);
		try {
			// Each call reads the user and token settings afresh and posts the body as
			// application/json.
			String answer = OutsideServer.call("POST", address + path, "application/json", body.toString(),
					settings.getCustomNastavitev(SettingsEJB.MARINA, null, "QUALTRICS_API_USER"),
					settings.getCustomNastavitev(SettingsEJB.MARINA, null, "QUALTRICS_API_TOKEN"));
			// A blank answer becomes an empty JSON object, so callers can read optional fields
			// without a null check.
			return answer.trim().isEmpty() ? JsonValue.EMPTY_JSON_OBJECT : Json.createReader(new StringReader(answer)).readObject();
		} catch (IOException | RuntimeException e) {
			// JSON parse errors are RuntimeExceptions, so a malformed answer also ends as the
			// not-available error.
			throw OutsideServer.failure(BeanSupport.tr(marinaProxy, "QUALTRICS_SERVICE_NOT_AVAILABLE"), e);
		}
	}
}
