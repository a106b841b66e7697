/*
 * Tests crane planning, work orders and offers, and maintenance task searches against an in-memory
 * H2 database. Before each test a planning bean and its settings bean are given one EntityManager
 * inside an open transaction; the settings bean is also handed to each work-order bean, so
 * settings a test writes are read back by the bean under test in the same transaction. The
 * transaction is rolled back after each test. Helpers build and save crane plans, work orders and
 * maintenance tasks. Most tests change settings or rows and then check what a plan, an order or a
 * filtered list is expected to show.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.*;
import si.galsavo.mm.entities.*;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class CraneAndWorkOrderTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * Recreated before each test together with its settings bean.
	 */
	private NajaveEJB plans;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	/**
	 * Tomorrow at 10:00; plan and task times in every test are counted from this point.
	 */
	private final LocalDateTime ten = LocalDate.now().plusDays(1).atTime(10, 0);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		String[] pairs = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "",
				"javax.persistence.jdbc.driver", "org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:craneandworkordertest;DB_CLOSE_DELAY=-1",
				"javax.persistence.jdbc.user", "sa", "javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
		for (int i = 0; i < pairs.length; i += 2) {
			props.put(pairs[i], pairs[i + 1]);
		}
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void createBeans() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		(plans = new NajaveEJB()).em = em;
		(plans.settings = new SettingsEJB()).em = em;
	}

	@After
	public void rollback() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Defaults are applied first and then overwritten with the crane and start time. A
	 * CheckException from the bean's checks reaches the caller, so tests can expect refusals.
	 */
	private Najave plan(Long crane, LocalDateTime from) throws CheckException {
		Najave plan = new Najave();
		plans.setDefaultNajaveValues(proxy, plan);
		plan.setIdDvigala(crane);
		plan.setDatumOd(from);
		plans.checkAndInsertOrUpdateNajave(proxy, plan);
		return plan;
	}

	@Test
	public void cranePlanLastsOneTimeUnitAndThePlannerHidesCompletedPlans() throws Exception {
		// With a 30-minute unit, the first plan runs 10:00 to 10:30, and a second plan starting at
		// 10:30 is accepted on the same crane.
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_TIME_UNIT.getName(), "30");
		Najave first = plan(1L, ten);
		Najave second = plan(1L, ten.plusMinutes(30));
		// The plan's date is expected to be the date part of its start.
		assertEquals(ten.toLocalDate(), first.getDatum());
		assertEquals(ten.plusMinutes(30), first.getDatumDo());
		plans.completeCranePlan(proxy, first.getId());
		em.flush();
		// The completed status is flushed and the context cleared, so the filter reads the stored
		// rows.
		em.clear();
		VNajave filter = new VNajave();
		filter.setDateFromFilter(ten.toLocalDate());
		filter.setTimelineMode("day");
		// With completed plans hidden, the day view of tomorrow shows only the second plan.
		filter.setShowCompleted(false);
		List<VNajave> rows = plans.getVNajaveFilterResultList(proxy, 0, 10, filter, null);
		assertEquals(1, rows.size());
		assertEquals(second.getId(), rows.get(0).getIdNajave());
	}

	@Test
	public void craneIsRefusedForAnOverlappingPlanUntilTheOtherIsCancelled() throws Exception {
		Najave first = plan(1L, ten);
		try {
			// A start at 10:15 falls inside the first plan on crane 1, so this is expected to be
			// refused with the translated message.
			plan(1L, ten.plusMinutes(15));
			Assert.fail("the crane is planned in that period");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("CRANE_ALREADY_PLANNED_IN_PERIOD"), e.getMessage());
		}
		// Once the first plan is saved as cancelled, the same 10:15 plan is accepted.
		first.setStatus(NnajaveStatus.NajaveStatus.CANCELLED.getCode());
		plans.checkAndInsertOrUpdateNajave(proxy, first);
		plan(1L, ten.plusMinutes(15));
	}

	@Test
	public void additionalServicesPickedOnThePlanAreItsCraneServicesAndANewPickReplacesThem() throws Exception {
		NajaveServiceEJB craneServices = new NajaveServiceEJB();
		craneServices.em = em;
		MNnstomar wash = new MNnstomar();
		wash.setSifra("WASH");
		wash.setOpis("Hull wash");
		em.persist(wash);
		MNnstomar fuel = new MNnstomar();
		fuel.setSifra("FUEL");
		em.persist(fuel);
		// A plan with no services, kept for comparison. The plan below starts two hours later and
		// sets no crane, so it does not clash with this one.
		Najave plain = plan(1L, ten);
		Najave plan = new Najave();
		plans.setDefaultNajaveValues(proxy, plan);
		plan.setDatumOd(ten.plusHours(2));
		plan.setSelectedServices(Arrays.asList(wash, fuel));
		plans.checkAndInsertOrUpdateNajave(proxy, plan);
		// Picked services are stored as the plan's crane services: none for the plain plan and two
		// for the other.
		assertEquals(0, craneServices.countNajaveServicesByIdNajave(plain.getId()));
		assertEquals(2, craneServices.countNajaveServicesByIdNajave(plan.getId()));
		// Saving a new pick of wash alone replaces both earlier rows, leaving one row whose
		// description comes from the service's opis.
		plan.setSelectedServices(Collections.singletonList(wash));
		plans.checkAndInsertOrUpdateNajave(proxy, plan);
		em.flush();
		VNajaveService filter = new VNajaveService();
		filter.setIdNajave(plan.getId());
		List<VNajaveService> rows = craneServices.getNajaveServiceFilterResultList(proxy, 0, 10, filter, null);
		assertEquals(1, rows.size());
		assertEquals("Hull wash", rows.get(0).getOpis());
	}

	@Test
	public void aPlannerTypesOwnTimesAndServicesComeBeforeTheCraneSettings() throws Exception {
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_TIME_UNIT.getName(), "30");
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_OPERATING_TIME_FROM.getName(), "08:00");
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName(), "LAUNCH");
		VrstaNajave fuel = new VrstaNajave();
		fuel.setSifra("FUELING");
		fuel.setTimeUnit(Najave.TimeUnit.HOUR.getCode());
		fuel.setOperatingTimeFrom("06:30");
		fuel.setLaunchService("FUEL_IN");
		em.persist(fuel);
		VrstaNajave plain = new VrstaNajave();
		plain.setSifra("PLAIN");
		em.persist(plain);
		// FUELING uses a one-hour unit and PLAIN has none, so PLAIN falls back to the 30-minute
		// setting; the smallest of 60 and 30 is 30.
		assertEquals(Integer.valueOf(30), plans.getSmallestTimeUnitMinutesForPlannerTypes(Arrays.asList("FUELING", "PLAIN")));
		// FUELING's 06:30 gives hour 6, the earliest of the two; PLAIN alone falls back to the
		// 08:00 setting, which gives hour 8.
		assertEquals(Integer.valueOf(6), plans.getEarliestCraneOperatingHourFromForPlannerTypes(Arrays.asList("FUELING", "PLAIN")));
		assertEquals(Integer.valueOf(8), plans.getEarliestCraneOperatingHourFromForPlannerTypes(Collections.singletonList("PLAIN")));
		// A planner type's own launch service comes before the setting; PLAIN has none, so it gets
		// LAUNCH. Boat 99 is never stored.
		assertEquals("FUEL_IN", plans.getDefaultCraneServiceForBoat("FUELING", 99L));
		assertEquals("LAUNCH", plans.getDefaultCraneServiceForBoat("PLAIN", 99L));
		Najave plan = new Najave();
		plans.setDefaultNajaveValues(proxy, plan);
		plan.setVrstaNajave("FUELING");
		plan.setDatumOd(ten);
		plans.checkAndInsertOrUpdateNajave(proxy, plan);
		// A FUELING plan uses its type's hour unit, so 10:00 ends at 11:00 and not after the
		// 30-minute setting.
		assertEquals(ten.plusHours(1), plan.getDatumDo());
	}

	@Test
	public void aBoatThatIsNotInTheMarinaIsNotLaunchedWhenTheSettingAsks() throws Exception {
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName(), "LAUNCH");
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT.getName(), Boolean.TRUE);
		Plovila boat = new Plovila();
		em.persist(boat);
		em.flush();
		Najave launch = new Najave();
		plans.setDefaultNajaveValues(proxy, launch);
		launch.setIdPlovila(boat.getId());
		launch.setSifraStoritve("LAUNCH");
		launch.setDatumOd(ten);
		try {
			// The boat has no row marking it present, so a launch is refused while the prevent
			// setting is on.
			plans.checkAndInsertOrUpdateNajave(proxy, launch);
			Assert.fail("a boat that is not in the marina is not launched");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("BOAT_IS_NOT_IN_MARINA"), e.getMessage());
		}
		// After a row for the boat with this status is added, the same launch is accepted.
		Rezervac checkin = new Rezervac();
		checkin.setIdPlovila(boat.getId());
		checkin.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode());
		em.persist(checkin);
		plans.checkAndInsertOrUpdateNajave(proxy, launch);
		Assert.assertNotNull(launch.getId());
	}

	@Test
	public void aBoatWithABerthContractAndNoCheckInGetsItsDefaultLaunchWhenTheSettingAsks() throws Exception {
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName(), "LAUNCH");
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_LIFT_SERVICE.getName(), "LIFT");
		plans.settings.updateSetting(proxy, SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT.getName(), Boolean.TRUE);
		Plovila boat = new Plovila();
		em.persist(boat);
		em.flush();
		// A berth contract that runs from a month ago to eleven months ahead, with no check-in row
		// for the boat.
		MPogodbe contract = new MPogodbe();
		contract.setIdPlovila(boat.getId());
		contract.setIdPrivez(7L);
		contract.setDatumZacetka(LocalDate.now().minusMonths(1));
		contract.setDatumKonca(LocalDate.now().plusMonths(11));
		em.persist(contract);
		em.flush();
		Najave launch = new Najave();
		plans.setDefaultNajaveValues(proxy, launch);
		launch.setIdPlovila(boat.getId());
		// The default service is asked for the plan's default type and this boat; with both launch
		// and lift configured, the test expects LAUNCH, and the save is expected to pass despite
		// the prevent setting.
		launch.setSifraStoritve(plans.getDefaultCraneServiceForBoat(launch.getVrstaNajave(), boat.getId()));
		launch.setDatumOd(ten);
		plans.checkAndInsertOrUpdateNajave(proxy, launch);
		assertEquals("LAUNCH", launch.getSifraStoritve());
		Assert.assertNotNull(launch.getId());
	}

	private MDeNa workOrder(WorkOrderEJB workOrders, MDeNa.WorkOrderType type) throws CheckException {
		MDeNa workOrder = new MDeNa();
		workOrder.setIdLastnika(5L);
		// The type is set before the defaults are applied; the offer test expects those defaults
		// to give an offer the OFFER status and the configured profit centre.
		workOrder.setWorkOrderType(type);
		workOrders.setDefaultWorkOrderValues(proxy, workOrder);
		workOrders.checkAndInsertOrUpdateMDeNa(proxy, workOrder, null);
		return workOrder;
	}

	@Test
	public void acceptedOfferBecomesAnOpenWorkOrderWithItsServices() throws Exception {
		WorkOrderEJB workOrders = new WorkOrderEJB();
		workOrders.em = em;
		workOrders.settings = plans.settings;
		plans.settings.updateSetting(proxy, SNastavitveNaziv.DEFAULT_WORK_ORDER_PROFIT_CENTER.getName(), "PC1");
		MDeNa offer = workOrder(workOrders, MDeNa.WorkOrderType.OFFER);
		assertEquals(NnstatdnType.OFFER.getCode(), offer.getStatus());
		assertEquals("PC1", offer.getProfitniCenter());
		MStoritve service = new MStoritve();
		service.setIdDn(offer.getIdDn());
		service.setStoritev("LIFT");
		service.setBrutoDomacaVrednost(new BigDecimal("100"));
		em.persist(service);
		em.flush();
		// Transferring is expected to create a separate open work order, close the offer, and link
		// the new order to the offer's id.
		MDeNa opened = workOrders.transferOfferToOpenWorkOrder(proxy, offer);
		em.flush();
		em.clear();
		assertEquals(NnstatdnType.OPEN.getCode(), workOrders.getMDeNa(opened.getIdDn()).getStatus());
		assertEquals(NnstatdnType.CLOSED_OFFER.getCode(), workOrders.getMDeNa(offer.getIdDn()).getStatus());
		assertEquals(opened.getIdDn(), workOrders.getWorkOrderByIdPredracun(offer.getIdDn()).getIdDn());
		// compareTo is used because BigDecimal equals also compares scale. The offer's service of
		// 100 is expected to be counted as uninvoiced on the opened order.
		assertEquals(0, new BigDecimal("100").compareTo(workOrders.calculateWorkOrderUninvoicedValue(opened)));
		// Giving the opened order's services an invoice number is expected to bring its uninvoiced
		// value to zero.
		em.createQuery("UPDATE MStoritve s SET s.NRacuna = '1' WHERE s.idDn = :idDn").setParameter("idDn", opened.getIdDn()).executeUpdate();
		assertEquals(0, BigDecimal.ZERO.compareTo(workOrders.calculateWorkOrderUninvoicedValue(opened)));
	}

	@Test
	public void aCopyOfAnAcceptedOfferIsAnOpenOffer() throws Exception {
		WorkOrderEJB workOrders = new WorkOrderEJB();
		workOrders.em = em;
		workOrders.settings = plans.settings;
		MDeNa offer = workOrder(workOrders, MDeNa.WorkOrderType.OFFER);
		workOrders.transferOfferToOpenWorkOrder(proxy, offer);
		// The copy is taken from the offer after it was transferred, and the copy is expected to
		// start again with the OFFER status.
		assertEquals(NnstatdnType.OFFER.getCode(), workOrders.createCopyOfWorkOrderFromExistingOne(proxy, offer, null).getStatus());
	}

	@Test
	public void aDraftedOfferStaysAnOfferAndItsDraftIsSwitchedByTheOfferConfirmations() throws Exception {
		WorkOrderEJB workOrders = new WorkOrderEJB();
		workOrders.em = em;
		workOrders.settings = plans.settings;
		MDeNa offer = workOrder(workOrders, MDeNa.WorkOrderType.OFFER);
		// Drafting and then opening leaves the status as OFFER and changes only the confirmation
		// code, which ends as OPEN.
		workOrders.draftOffer(proxy, offer.getIdDn(), MDeNa.ConfirmedType.DRAFT);
		workOrders.draftOffer(proxy, offer.getIdDn(), MDeNa.ConfirmedType.OPEN);
		assertEquals(NnstatdnType.OFFER.getCode(), workOrders.getMDeNa(offer.getIdDn()).getStatus());
		assertEquals(MDeNa.ConfirmedType.OPEN.getCode(), workOrders.getMDeNa(offer.getIdDn()).getConfirmed());
		// The managed DRAFT confirmation row is made inactive in this transaction; the bean is
		// then expected to report false when called with true and true when called with false.
		em.find(Nnstatpon.class, MDeNa.ConfirmedType.DRAFT.getCode()).setActive("N");
		assertEquals(false, workOrders.isDraftActive(true));
		assertEquals(true, workOrders.isDraftActive(false));
	}

	@Test
	public void invoicedWorkOrderIsRefused() throws Exception {
		WorkOrderEJB workOrders = new WorkOrderEJB();
		workOrders.em = em;
		workOrders.settings = plans.settings;
		MDeNa workOrder = workOrder(workOrders, MDeNa.WorkOrderType.WORK_ORDER);
		// After the order is set to invoiced, any later save of it is refused with the translated
		// message.
		workOrders.changeWorkOrderStatus(proxy, workOrder.getIdDn(), NnstatdnType.INVOICED);
		workOrder.setKomentar("changed");
		try {
			workOrders.checkAndInsertOrUpdateMDeNa(proxy, workOrder, null);
			Assert.fail("an invoiced work order is not changed");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("INVOICED_WORK_ORDER_CANNOT_BE_CHANGED"), e.getMessage());
		}
	}

	/**
	 * Each task lasts two hours from its start and is flushed so its generated id can be returned.
	 */
	private Long maintenanceTask(Long idAsset, LocalDateTime from, Long idStatus) {
		MaintenanceTask task = new MaintenanceTask();
		task.setIdAsset(idAsset);
		task.setDateFrom(from);
		task.setDateTo(from.plusHours(2));
		task.setIdStatus(idStatus);
		em.persist(task);
		em.flush();
		return task.getIdMaintenanceTask();
	}

	@Test
	public void cranePlannerShowsOnlyTheLiftsOpenMaintenanceFromItsFirstDay() throws Exception {
		Nndvigal crane = new Nndvigal();
		crane.setSifra("TL1");
		crane.setOpis("Travel lift");
		em.persist(crane);
		em.flush();
		Asset lift = new Asset();
		lift.setLiftCode(crane.getId());
		em.persist(lift);
		Asset pump = new Asset();
		em.persist(pump);
		em.flush();
		// Of four tasks, only this one is expected in the result. The pump task has no lift code,
		// the deleted task fails the active-status filter, and the task three days earlier starts
		// before the date filter of the day before tomorrow.
		Long shown = maintenanceTask(lift.getIdAsset(), ten, MaintenanceStatus.Status.OPEN.getCode());
		maintenanceTask(pump.getIdAsset(), ten, MaintenanceStatus.Status.OPEN.getCode());
		maintenanceTask(lift.getIdAsset(), ten, MaintenanceStatus.Status.DELETED.getCode());
		maintenanceTask(lift.getIdAsset(), ten.minusDays(3), MaintenanceStatus.Status.OPEN.getCode());
		MaintenanceEJB maintenance = new MaintenanceEJB();
		maintenance.em = em;
		VMaintenanceTask filter = new VMaintenanceTask();
		filter.setAssetLiftCodePresent(true);
		filter.setDateFromFilter(ten.toLocalDate().minusDays(1).atStartOfDay());
		filter.setActiveStatus(true);
		List<VMaintenanceTask> rows = maintenance.getMaintenanceTaskFilterResultList(proxy, -1, -1, filter, null);
		assertEquals(1, rows.size());
		assertEquals(shown, rows.get(0).getIdMaintenanceTask());
		// The row also carries the description of the crane linked through the asset's lift code.
		assertEquals("Travel lift", rows.get(0).getAssetLiftDescription());
	}

	@Test
	public void taskSearchShowsOnlyItsPeriodWithoutExcludedStatuses() throws Exception {
		// Tasks without an asset, so only the date and status filters apply.
		Long shown = maintenanceTask(null, ten, MaintenanceStatus.Status.OPEN.getCode());
		maintenanceTask(null, ten.plusDays(2), MaintenanceStatus.Status.OPEN.getCode());
		maintenanceTask(null, ten, MaintenanceStatus.Status.DELETED.getCode());
		MaintenanceEJB maintenance = new MaintenanceEJB();
		maintenance.em = em;
		VMaintenanceTask filter = new VMaintenanceTask();
		filter.setDateFromFilter(ten.toLocalDate().atStartOfDay());
		// From and to are both tomorrow at 00:00, yet the task at 10:00 to 12:00 on that day is
		// expected, while the one two days later is not, and the deleted one is removed by the
		// exclude list.
		filter.setDateToFilter(ten.toLocalDate().atStartOfDay());
		filter.setIdStatusExcludeList(Arrays.asList(MaintenanceStatus.Status.DELETED.getCode()));
		List<VMaintenanceTask> rows = maintenance.getMaintenanceTaskFilterResultList(proxy, -1, -1, filter, null);
		assertEquals(1, rows.size());
		assertEquals(shown, rows.get(0).getIdMaintenanceTask());
	}
}
