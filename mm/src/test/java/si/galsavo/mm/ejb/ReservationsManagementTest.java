/*
 * Integration tests that run EJB classes directly against an in-memory H2 database through the
 * "MM" persistence unit, setting each EJB's em field and collaborators by hand. One factory serves
 * the whole class. Every test gets a fresh EntityManager with an open transaction that is rolled
 * back afterwards, so rows a test persists never reach another test. Helpers build reservations
 * and their parts at noon on days offset from today. The search helper runs a
 * reservation-management category filter and checks that its list and count queries agree.
 */
package si.galsavo.mm.ejb;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import com.sun.net.httpserver.HttpServer;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.entities.SurveyEvents;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnprivezSumData;
import si.galsavo.mm.utils.data.OccupancyStatisticsData;
import si.galsavo.mm.utils.data.StatisticsBindData;

public class ReservationsManagementTest {
	/**
	 * Shared by all tests: created once in createSchema and closed in close.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * JUnit 4 makes a new test instance per test method, so each test gets its own EJB, and begin
	 * replaces its em before the test runs.
	 */
	private final ReservationsManagementEJB management = new ReservationsManagementEJB();

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Flat key/value pairs: RESOURCE_LOCAL with an empty JTA data source lets the unit run
		// outside a container, and DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while
		// the JVM runs, not just while a connection is open.
		String[] settings = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "", "javax.persistence.jdbc.driver",
				"org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:reservationsmanagementtest;DB_CLOSE_DELAY=-1", "javax.persistence.jdbc.user", "sa",
				"javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
		// Reads the array two entries at a time, so it must hold an even number of entries or
		// settings[i + 1] goes out of bounds.
		for (int i = 0; i < settings.length; i += 2) {
			props.put(settings[i], settings[i + 1]);
		}
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void begin() {
		// The test and the EJB share one manager and one transaction, so rows the test persists
		// are visible to the EJB's queries before any commit.
		management.em = em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void rollBack() {
		// Rolling back discards even flushed rows, so the shared database is empty again for the
		// next test.
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Flushing writes the insert at once, so generated ids are set and the row exists for the next
	 * query. The same instance is returned so calls can be chained.
	 */
	private <T> T persist(T entity) {
		em.persist(entity);
		em.flush();
		return entity;
	}

	@Test
	public void processingSurveysCreatesASurveyForEachStayEndedInTheSurveyDaysAndSendsItOnce() throws Exception {
		List<String> received = new ArrayList<>();
		// Port 0 lets the system pick a free port. The handler records each request body and
		// always answers 200 with a JSON link.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/survey/surveys", x -> {
			// The "\\A" delimiter makes the whole body one token, so next() returns the full
			// request text.
			received.add(new java.util.Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			byte[] answer = "{\"link\":\"http://survey/1\"}".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, answer.length);
			x.getResponseBody().write(answer);
			x.close();
		});
		server.start();
		try {
			MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
			SurveyEJB surveys = new SurveyEJB();
			surveys.em = em;
			surveys.settings = new SettingsEJB();
			surveys.settings.em = em;
			// Points the survey API setting at the local stub so the survey code posts there.
			surveys.settings.setCustomNastavitev(proxy, null, "QUALTRICS_API_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/survey");
			// Survey window from day 1 to day 7 after a stay ends.
			SurveyDays days = new SurveyDays();
			days.setDescription("After the stay");
			days.setDayFrom("1");
			days.setDayTo("7");
			surveys.insertOrUpdateSurveyDays(proxy, days);
			// Only this reservation should give a survey: it is REZERVACIJA_ODJAVLJENA, ended 3
			// days ago (inside 1–7) and has boat 5. The STORNO one with the same dates differs
			// only by status, the one ended 8 days ago is outside the window, and the PRIJAVLJENA
			// one ends in 2 days.
			reservation(RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA.getCode(), -10, -3).setIdPlovila(5L);
			reservation(RezervacStatusRezervac.REZERVACIJA_STORNO.getCode(), -10, -3);
			reservation(RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA.getCode(), -20, -8);
			reservation(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode(), -2, 2);
			surveys.createAndProcessSurveyManagement(proxy);
			// A second run must neither add an event nor send another request for the same stay.
			surveys.createAndProcessSurveyManagement(proxy);
			List<SurveyEvents> created = em.createQuery("SELECT s FROM SurveyEvents s", SurveyEvents.class).getResultList();
			assertEquals(1, created.size());
			// The event's end date is today minus 3, the stay's end from the first reservation.
			assertEquals(asList(5L, LocalDate.now().minusDays(3), "After the stay", "Y", "http://survey/1"), asList(created.get(0).getIdPlovila(),
					created.get(0).getDateTo(), created.get(0).getSurveyType(), created.get(0).getSentOk(), created.get(0).getSurveyLink()));
			assertEquals(1, received.size());
			// The body is the failure message, so a failing run shows what was sent.
			assertTrue(received.get(0), received.get(0).contains("\"boatId\":\"5\""));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/**
	 * The offsets count days from today and both ends fall at 12:00. For example, (-10, -3) gives
	 * a stay from noon ten days ago to noon three days ago.
	 */
	private Rezervac reservation(long status, int from, int to) {
		Rezervac rezervac = new Rezervac();
		rezervac.setStatusRezervac(status);
		rezervac.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(LocalDate.now().plusDays(from).atTime(12, 0)));
		rezervac.setDatumDo(DateUtils.convertLocalDateTimeToDate(LocalDate.now().plusDays(to).atTime(12, 0)));
		return persist(rezervac);
	}

	/**
	 * A null idPrivez is allowed and gives a part with no berth. Returns the new part's id.
	 */
	private Long part(Rezervac rezervac, Long idPrivez, int from, int to) {
		RezervacDetail detail = new RezervacDetail();
		detail.setIdRezervac(rezervac.getId());
		detail.setIdPrivez(idPrivez);
		detail.setDatumOd(DateUtils.convertLocalDateTimeToDate(LocalDate.now().plusDays(from).atTime(12, 0)));
		detail.setDatumDo(DateUtils.convertLocalDateTimeToDate(LocalDate.now().plusDays(to).atTime(12, 0)));
		return persist(detail).getIdRezervacDetail();
	}

	/**
	 * A null fromDay leaves the date filter empty. The returned ids are part ids, or negated
	 * reservation ids for reservations without parts.
	 */
	private List<Long> search(ReservationsManagementCategoryType category, Integer fromDay, Integer days) {
		VReservation filter = new VReservation();
		filter.setCategory(category.name());
		filter.setDateFrom(fromDay == null ? null : LocalDate.now().plusDays(fromDay).atStartOfDay());
		filter.setNumberOfDays(days);
		List<VReservation> rows = management.getReservationFilterResultList(null, 0, -1, filter, null);
		// Each search also checks that the count query agrees with the number of listed rows.
		assertEquals(rows.size(), management.getReservationFilterResultsCount(null, filter).intValue());
		return rows.stream().map(VReservation::getRezervacDetailId).collect(Collectors.toList());
	}

	@Test
	public void reservationWithoutPartsIsOneRowInAlarmCurrentAndPlanCategories() {
		// Reservations use the raw status codes 1, 2, 3 and 6 with the day offsets given, so each
		// category below should pick out exactly the expected one.
		Rezervac late = reservation(2L, -1, 3), present = reservation(3L, -3, 2), overdue = reservation(3L, -5, -1);
		Rezervac future = reservation(1L, 2, 6), cancelled = reservation(6L, 2, 6);
		// A reservation without parts shows up under the negative of its reservation id.
		assertEquals(asList(-late.getId()), search(ReservationsManagementCategoryType.ALARM_ARRIVAL, null, null));
		assertEquals(asList(-overdue.getId()), search(ReservationsManagementCategoryType.ALARM_DEPARTURE, null, null));
		assertTrue(search(ReservationsManagementCategoryType.CURRENT_PRESENT, null, null).contains(-present.getId()));
		// The window opens tomorrow and runs 3 days, so it holds future's start on day +2.
		assertEquals(asList(-future.getId()), search(ReservationsManagementCategoryType.PLAN_ARRIVAL, 1, 3));
		// A one-day window on day +2 holds present's end.
		assertEquals(asList(-present.getId()), search(ReservationsManagementCategoryType.PLAN_DEPARTURE, 2, 1));
		assertEquals(asList(-future.getId()), search(ReservationsManagementCategoryType.ARRIVALS, 2, 1));
		// Cancelled also ends on day +6 but is never listed as a departure.
		assertTrue(!search(ReservationsManagementCategoryType.DEPARTURES, 6, 1).contains(-cancelled.getId()));
	}

	@Test
	public void partsGiveMovesExitsAndReturns() {
		// One stay from day -2 to day +6, split below into three consecutive parts.
		Rezervac rezervac = reservation(3L, -2, 6);
		Long stay = part(rezervac, 10L, -2, 1), exit = part(rezervac, null, 1, 2), move = part(rezervac, 20L, 2, 6); // no berth: an exit
		assertEquals(asList(stay), search(ReservationsManagementCategoryType.CURRENT_PRESENT, null, null));
		// The berthless part starts on day +1, so it is a planned exit; its end on day +2 makes it
		// a planned return.
		assertEquals(asList(exit), search(ReservationsManagementCategoryType.PLAN_EXIT, 1, 1));
		assertEquals(asList(exit), search(ReservationsManagementCategoryType.PLAN_RETURN, 2, 1));
		// The part on berth 20 starts on day +2 after one on berth 10, so it counts as a move; its
		// end on day +6 is the departure.
		assertEquals(asList(move), search(ReservationsManagementCategoryType.PLAN_MOVE, 2, 1));
		assertEquals(asList(move), search(ReservationsManagementCategoryType.PLAN_DEPARTURE, 6, 1));
		// The window from day -3 for 10 days covers the stay's start, yet no arrival row comes
		// back.
		assertTrue(search(ReservationsManagementCategoryType.PLAN_ARRIVAL, -3, 10).isEmpty());
	}

	private List<RezervacDetail> parts(Long idRezervac) {
		return em.createQuery("SELECT d FROM RezervacDetail d WHERE d.idRezervac = :id", RezervacDetail.class).setParameter("id", idRezervac).getResultList();
	}

	@Test
	public void reservationKeepsItsPartThroughMovesContractAndCheckout() throws Exception {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		rezervacEJB.settings = new SettingsEJB();
		rezervacEJB.settings.em = em;
		ContractEJB contract = new ContractEJB();
		contract.em = em;
		contract.settings = rezervacEJB.settings;
		contract.rezervacEJB = rezervacEJB;
		Rezervac rezervac = new Rezervac();
		// Owner, length, type and dates are set before insertion through the EJB.
		rezervac.setIdLastnika(1L);
		rezervac.setDolzina(new BigDecimal("12"));
		rezervac.setTipRezervac("T");
		rezervac.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(LocalDate.now().minusDays(1).atTime(12, 0)));
		rezervac.setDatumDo(DateUtils.convertLocalDateTimeToDate(LocalDate.now().plusDays(3).atTime(12, 0)));
		// Inserting with a single berth leaves exactly one part, on berth 10.
		rezervacEJB.checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(proxy, rezervac, asList(10L), new UserDecisions());
		assertEquals(asList(10L), parts(rezervac.getId()).stream().map(RezervacDetail::getIdPrivez).collect(Collectors.toList())); // the timeline drags a part
		rezervacEJB.moveReservation(proxy, rezervac.getId(), asList(20L));
		assertEquals(Long.valueOf(20L), parts(rezervac.getId()).get(0).getIdPrivez());
		rezervac.setIdPrivez(30L);
		// Creating the contract on berth 30 moves the same part onto berth 30.
		contract.createAndInsertContractFromRegularReservation(proxy, rezervac, asList(30L), null, false);
		assertEquals(Long.valueOf(30L), parts(rezervac.getId()).get(0).getIdPrivez());
		rezervacEJB.performManualReservationCheckout(proxy, rezervac.getId());
		// After checkout the part's end matches the reservation's end.
		assertEquals(rezervac.getDatumDo(), parts(rezervac.getId()).get(0).getDatumDo());
	}

	@Test
	public void reservationDatesFromCheckinCheckoutTimesEndAtTheCheckoutTime() {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		rezervacEJB.settings = new SettingsEJB();
		rezervacEJB.settings.em = em;
		// With this setting on, the first day takes CHECKIN_TIME (14:00) and the last day takes
		// FREE_BERTH_TIME (10:00).
		rezervacEJB.settings.updateSetting(proxy, SNastavitveNaziv.REZERVAC_DATES_FROM_CHECKIN_CHECKOUT_TIMES.getName(), Boolean.TRUE);
		rezervacEJB.settings.updateSetting(proxy, SNastavitveNaziv.CHECKIN_TIME.getName(), "14:00");
		rezervacEJB.settings.updateSetting(proxy, SNastavitveNaziv.FREE_BERTH_TIME.getName(), "10:00");
		RangeData range = rezervacEJB.getDateRangeDataForReservation(null, DateUtils.convertLocalDateToDate(LocalDate.of(2026, 12, 20)),
				DateUtils.convertLocalDateToDate(LocalDate.of(2026, 12, 23)));
		assertEquals(LocalDate.of(2026, 12, 20).atTime(14, 0), DateUtils.convertDateToLocalDateTime(range.getDateFrom()));
		assertEquals(LocalDate.of(2026, 12, 23).atTime(10, 0), DateUtils.convertDateToLocalDateTime(range.getDateTo()));
	}

	@Test
	public void syncingTheBerthsMovesTheStalePartToTheNewBerth() {
		Rezervac rezervac = reservation(1L, 0, 3);
		part(rezervac, 10L, 0, 3);
		part(rezervac, 20L, 0, 3);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		// Starting from parts on berths 10 and 20, syncing to 10 and 30 leaves exactly two parts,
		// on 10 and 30.
		rezervacEJB.syncParts(rezervac, asList(10L, 30L));
		assertEquals(asList(10L, 30L), parts(rezervac.getId()).stream().map(RezervacDetail::getIdPrivez).sorted().collect(Collectors.toList()));
	}

	@Test
	public void reservationWithoutBoatLeavesTheOffersBoatEmpty() {
		MDeNa offer = persist(new MDeNa());
		Rezervac rezervac = new Rezervac();
		rezervac.setIdDn(offer.getIdDn());
		rezervac.setIdLastnika(7L);
		rezervac.setIdPlovila(0L); // the reservation form's "no boat"
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		// The owner 7 is copied to the offer, while boat id 0 leaves the offer's boat null.
		rezervacEJB.assignOwnerAndBoatToReservationOffer(null, rezervac);
		assertEquals(Long.valueOf(7L), offer.getIdLastnika());
		assertEquals(null, offer.getIdPlovila());
	}

	@Test
	public void berthRowsGiveTheBerthToTheSelection() {
		Nnprivez berth = new Nnprivez();
		berth.setObjekt("T");
		berth.setNPriveza("9");
		Long idPrivez = persist(berth).getIdPrivez();
		// Two reservations on the same berth, days +1 to +3 and +4 to +6.
		reservation(1L, 1, 3).setIdPrivez(idPrivez);
		reservation(1L, 4, 6).setIdPrivez(idPrivez);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		rezervacEJB.nnprivezEJB = new NnprivezEJB();
		rezervacEJB.nnprivezEJB.em = em;
		List<BerthWithVesselsSearchResultData> rows = rezervacEJB.getBerthWithVesselsSearchResultList(null, 0, -1, berth, null, false);
		assertEquals(asList(idPrivez, idPrivez), rows.stream().map(BerthWithVesselsSearchResultData::getSecondaryId).collect(Collectors.toList()));
		// One row per reservation: both carry the berth as secondary id, but their primary ids
		// differ.
		assertEquals(2, rows.stream().map(BerthWithVesselsSearchResultData::getPrimaryId).distinct().count()); // the table's item ids
	}

	@Test
	public void dayOnlyCranePlanIsOnThePlannersWeek() {
		Najave najave = new Najave();
		najave.setDatum(LocalDate.now());
		Long idNajave = persist(najave).getId();
		NajaveEJB najaveEJB = new NajaveEJB();
		najaveEJB.em = em;
		VNajave filter = new VNajave();
		// Week mode starting yesterday covers today, so a plan with only a date is listed.
		filter.setTimelineMode("week");
		filter.setDateFromFilter(LocalDate.now().minusDays(1));
		List<VNajave> rows = najaveEJB.getVNajaveFilterResultList(null, -1, -1, filter, null);
		assertEquals(asList(idNajave), rows.stream().map(VNajave::getIdNajave).collect(Collectors.toList()));
	}

	@Test
	public void portalBookingTakesAFreeBerthOfTheChosenAreaAndAnEarlyCheckoutKeepsItsEnd() throws Exception {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		rezervacEJB.settings = new SettingsEJB();
		rezervacEJB.settings.em = em;
		rezervacEJB.nnprivezEJB = new NnprivezEJB();
		rezervacEJB.nnprivezEJB.em = em;
		// Berths in objects A and B; the object filter "B" must pick B even though A exists.
		Nnprivez a = new Nnprivez();
		a.setObjekt("A");
		persist(a);
		Nnprivez b = new Nnprivez();
		b.setObjekt("B");
		Long idPrivez = persist(b).getIdPrivez();
		Rezervac booking = new Rezervac();
		booking.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(LocalDateTime.now().plusHours(1)));
		booking.setDatumDo(DateUtils.convertLocalDateTimeToDate(LocalDateTime.now().plusHours(2)));
		booking.setObjectFilter("B");
		booking.setDolzina(new BigDecimal("12"));
		booking.setTipRezervac("T");
		assertEquals(idPrivez, rezervacEJB.getFirstFreeBerthForReservation(proxy, booking).getIdPrivez());
		rezervacEJB.checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(proxy, booking, asList(idPrivez), new UserDecisions());
		Rezervac second = new Rezervac();
		second.setDatumRezervacije(booking.getDatumRezervacije());
		second.setDatumDo(booking.getDatumDo());
		second.setObjectFilter("B");
		// A second booking for the same hours in B finds no free berth, because the first booking
		// holds B's only berth.
		assertEquals(null, rezervacEJB.getFirstFreeBerthForReservation(proxy, second));
		Date end = booking.getDatumDo();
		rezervacEJB.performManualReservationCheckin(proxy, booking.getId());
		rezervacEJB.performManualReservationCheckout(proxy, booking.getId());
		// Check-in followed at once by checkout ends in REZERVACIJA_ODJAVLJENA while the planned
		// end stays the same.
		assertEquals(RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA.getCode(), booking.getStatusRezervac());
		assertEquals(end, booking.getDatumDo());
	}

	@Test
	public void newReservationWithAnOfferTemplateGetsItsOffer() throws Exception {
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		rezervacEJB.settings = new SettingsEJB();
		rezervacEJB.settings.em = em;
		rezervacEJB.workOrderTemplateEJB = new WorkOrderTemplateEJB();
		rezervacEJB.workOrderEJB = new WorkOrderEJB();
		rezervacEJB.workOrderEJB.em = em;
		rezervacEJB.workOrderEJB.settings = rezervacEJB.settings;
		WorkOrderTemplate template = new WorkOrderTemplate();
		template.setName("Hourly berth");
		Rezervac rezervac = new Rezervac();
		rezervac.setIdLastnika(7L);
		rezervac.setIdOfferTemplate(persist(template).getId());
		rezervac.setDolzina(new BigDecimal("12"));
		rezervac.setTipRezervac("T");
		rezervac.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(LocalDateTime.now()));
		rezervac.setDatumDo(DateUtils.convertLocalDateTimeToDate(LocalDateTime.now().plusHours(2)));
		// A berth list holding one null inserts the reservation without a berth.
		rezervacEJB.checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(proxy, rezervac, asList((Long) null), new UserDecisions());
		MDeNa offer = rezervacEJB.getOfferForReservation(rezervac);
		assertEquals(rezervac.getId(), offer.getIdRezervacije());
		// The offer is linked to the reservation, has status OFFER and carries owner 7.
		assertEquals(NnstatdnType.OFFER.getCode(), offer.getStatus());
		assertEquals(Long.valueOf(7L), offer.getIdLastnika());
	}

	@Test
	public void cranePlanGetsItsServiceOnlyWhenItsTypeCreatesServices() {
		VrstaNajave type = new VrstaNajave();
		type.setSifra("LIFTS");
		type.setCreateServices("N");
		persist(type);
		Najave najave = new Najave();
		najave.setVrstaNajave("LIFTS");
		najave.setSifraStoritve("LIFT");
		najave.setDatum(LocalDate.now());
		persist(najave);
		NajaveServiceEJB najaveServiceEJB = new NajaveServiceEJB();
		najaveServiceEJB.em = em;
		// While the type's createServices is "N", no service is created.
		assertTrue(najaveServiceEJB.createOpenServicesForNajave(null, najave).isEmpty());
		// Changing the managed type in the same transaction is enough for the next call to see
		// "Y".
		type.setCreateServices("Y");
		List<MStoritve> services = najaveServiceEJB.createOpenServicesForNajave(null, najave);
		assertEquals(asList("LIFT"), services.stream().map(MStoritve::getStoritev).collect(Collectors.toList()));
		// The plan stores the id of the service it just got.
		assertEquals(services.get(0).getIdStoritve(), em.find(Najave.class, najave.getId()).getIdStoritve());
	}

	@Test
	public void occupancyIsThePercentOfTheBerthGroupsAreaTakenByTheVesselsOnItsBerths() {
		Long inGroup = null;
		Long elsewhere = null;
		// Two berths in OBJ and one in OTHER; inGroup keeps the first id and elsewhere ends as the
		// OTHER berth's id.
		for (String object : new String[] { "OBJ", "OBJ", "OTHER" }) {
			Nnprivez berth = new Nnprivez();
			berth.setObjekt(object);
			Long id = persist(berth).getIdPrivez();
			inGroup = inGroup == null ? id : inGroup;
			elsewhere = id;
		}
		List<VRezervac> reservations = new java.util.ArrayList<>();
		// One 10 × 3.5 vessel (area 35) on each of the two berths, for a single day.
		for (Long berth : asList(inGroup, elsewhere)) {
			VRezervac reservation = new VRezervac();
			reservation.setRdIdPrivez(berth);
			reservation.setDolzina(new BigDecimal("10"));
			reservation.setSirina(new BigDecimal("3.5"));
			reservation.setRdDateFrom(DateUtils.convertLocalDateToDate(LocalDate.of(2026, 7, 1)));
			reservation.setRdDateTo(DateUtils.convertLocalDateToDate(LocalDate.of(2026, 7, 1)));
			reservations.add(reservation);
		}
		StatisticsBindData bindData = new StatisticsBindData();
		bindData.setDateFrom(LocalDate.of(2026, 7, 1));
		bindData.setDateTo(LocalDate.of(2026, 7, 2));
		// The summary names group OBJ; its fourth value, 96, is what the expected percentage is
		// measured against.
		bindData.setNnprivezSumData(new NnprivezSumData("OBJ", "Sea berths", new BigDecimal("24"), new BigDecimal("96")));
		EisEJB eis = new EisEJB();
		eis.em = em;
		List<OccupancyStatisticsData> days = eis.createOccupancyStatisticsData(bindData, reservations);
		// The range from the first day to the next gives one row per day, both ends included.
		assertEquals(2, days.size());
		// 35 of 96 is 36.458 percent, rounded to 36.46, so only the vessel on the OBJ berth
		// counts.
		assertEquals(new BigDecimal("36.46"), days.get(0).getOccupiedArea());
		assertEquals(new BigDecimal("36.46"), days.get(0).getOccupiedTransitVesselsArea());
		// Nothing is booked on the second day.
		assertEquals(new BigDecimal("0.00"), days.get(1).getOccupiedArea());
	}
}
