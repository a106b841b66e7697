/*
 * Exercises the worker and worker-task beans against an in-memory H2 database built from the MM
 * persistence unit. The factory is made once per class. Each test gets a fresh EntityManager
 * inside an open transaction that is rolled back afterwards, so rows written by one test are
 * undone before the next. The beans are created with new and have their em fields set by hand, so
 * container injection plays no part, and every call passes the same admin proxy. The helpers
 * workType and worker insert fixtures through the beans' own check-and-save methods, so those
 * checks run on the test data too.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.WorkerTaskPeriod;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class WorkerTimesheetTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private WorkerEJB workers;
	private WorkerTaskEJB tasks;
	/**
	 * One proxy for user admin in program MARINA_MASTER is handed to every bean call below.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Replaces the unit's transaction settings so it runs outside a container: local
		// transactions, no JTA data source, and a direct JDBC connection to H2.
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive for the whole JVM rather than
		// dropping it when the last connection closes, so the schema created here survives between
		// tests.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:workertimesheettest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void createBeans() {
		em = emf.createEntityManager();
		// The transaction stays open for the whole test; flushes inside a test write to H2, but
		// the rollback in rollBack undoes them.
		em.getTransaction().begin();
		workers = new WorkerEJB();
		workers.em = em;
		tasks = new WorkerTaskEJB();
		tasks.em = em;
		(tasks.settings = new SettingsEJB()).em = em;
	}

	@After
	public void rollBack() {
		// The rollback has to come before close, and it is what keeps the tests independent of
		// each other.
		em.getTransaction().rollback();
		em.close();
	}

	private Tipservis workType(String code) throws Exception {
		Tipservis type = new Tipservis();
		type.setSifra(code);
		type.setOpis("Type " + code);
		workers.checkAndInsertOrUpdateTipservis(proxy, type, true);
		return type;
	}

	private Nndelavc worker(String code, Tipservis... types) throws Exception {
		Nndelavc worker = new Nndelavc();
		worker.setSifra(code);
		worker.setOpis("Worker " + code);
		worker.setAct("Y");
		// The single work type is the last of the given types, or null when there are none, while
		// the full list goes to workTypes; worker("W1", hull, engine) thus gets WT2 as its work
		// type.
		worker.setWorkType(types.length > 0 ? types[types.length - 1].getSifra() : null);
		worker.setWorkTypes(Arrays.asList(types));
		workers.checkAndInsertOrUpdateNndelavc(proxy, worker, true);
		return worker;
	}

	@Test
	public void workTypesOfAWorkerAreSavedAndNarrowTheLists() throws Exception {
		Tipservis hull = workType("WT1");
		Tipservis engine = workType("WT2");
		worker("W1", hull, engine);
		worker("W2", engine);
		// Flushes the inserts so the queries below read the written rows.
		em.flush();
		// workType never sets internal, so the insert is expected to fill it with N.
		assertEquals("N", hull.getInternal());
		assertEquals(2, workers.getWorkTypesForWorker("W1").size());
		Tipservis typeFilter = new Tipservis();
		typeFilter.setWorkerCode("W2");
		typeFilter.setInternal("N");
		// Only W2's types that are internal N are listed, and W2 has just WT2.
		assertEquals(Arrays.asList("WT2"), codes(workers.getTipservisFilterResultList(proxy, -1, -1, typeFilter, null)));
		Nndelavc workerFilter = new Nndelavc();
		// W1's single work type is WT2, yet it is the only match for WT1, so the filter is
		// expected to look through each worker's list of types; W2, with only WT2, is left out.
		workerFilter.setWorkType("WT1");
		List<Nndelavc> found = workers.getNndelavcFilterResultList(proxy, -1, -1, workerFilter, null);
		assertEquals(1, found.size());
		assertEquals("W1", found.get(0).getSifra());
		Nndelavc unnamed = new Nndelavc();
		unnamed.setSifra("W3");
		try {
			workers.checkAndInsertOrUpdateNndelavc(proxy, unnamed, true);
			// The description is the only field left unset, so this CheckException is expected for
			// it.
			fail("a worker without a description is refused");
		} catch (CheckException expected) {
		}
	}

	/**
	 * Keeps the order of the list, so the comparison that uses it also checks ordering.
	 */
	private static List<String> codes(List<Tipservis> types) {
		String[] codes = new String[types.size()];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = types.get(i).getSifra();
		}
		return Arrays.asList(codes);
	}

	@Test
	public void taskOnAWorkOrderServiceShowsOnTheWorkersCalendar() throws Exception {
		worker("W1", workType("WT1"));
		MStoritve service = new MStoritve();
		service.setIdDn(7L);
		em.persist(service);
		// Flushes before the generated service id is read, because the task below refers to that
		// id.
		em.flush();
		Delavci task = new Delavci();
		task.setSifra("W1");
		task.setIdTipservis("WT1");
		task.setIdStoritve(service.getIdStoritve());
		task.setDatum(LocalDate.of(2026, 12, 13));
		// A start of 08:00 plus 4 planned hours gives the planned end of 12:00 asserted below,
		// both on the task's date.
		task.setHourFromPlanned("08:00");
		task.setHoursPlanned(new BigDecimal("4"));
		tasks.checkAndInsertOrUpdateDelavci(proxy, task);
		em.flush();
		VDelavci filter = new VDelavci();
		filter.setIdDn(7L);
		List<VDelavci> found = tasks.getDelavciFilterResultList(proxy, -1, -1, filter, null);
		assertEquals(1, found.size());
		VDelavci shown = found.get(0);
		// A task tied to a work order service is expected to report the boatyard work order source
		// and the work type's description.
		assertEquals("WORK_ORDER_BOATYARD", shown.getSourceTypeCode());
		assertEquals("Type WT1", shown.getTipservisOpis());
		assertEquals(LocalDateTime.of(2026, 12, 13, 8, 0), shown.getDateFromPlanned());
		assertEquals(LocalDateTime.of(2026, 12, 13, 12, 0), shown.getDateToPlanned());
		// A range of just 13 December includes the task; 14 December to 13 January then excludes
		// it.
		filter.setDateFromFilter(LocalDate.of(2026, 12, 13));
		filter.setDateToFilter(LocalDate.of(2026, 12, 13));
		assertEquals(1L, tasks.getDelavciFilterResultsCount(proxy, filter).longValue());
		filter.setDateFromFilter(LocalDate.of(2026, 12, 14));
		filter.setDateToFilter(LocalDate.of(2027, 1, 13));
		assertEquals(0, tasks.getDelavciFilterResultList(proxy, -1, -1, filter, null).size());
		filter.setDateFromFilter(null);
		filter.setDateToFilter(null);
		// With filtering by source switched off, the work order id 99 no longer narrows the
		// result, and the filter's own idDn is expected to stay as set.
		filter.setIdDn(99L);
		filter.setFilterTasksBySource(false);
		assertEquals(1, tasks.getDelavciFilterResultList(proxy, -1, -1, filter, null).size());
		assertEquals(Long.valueOf(99L), filter.getIdDn());
		// Taking the first row relies on W1 being the first worker the view returns; its id must
		// match the worker id shown on the task.
		VNndelavc row = workers.getWorkerFilterResultList(proxy, -1, -1, new VNndelavc(), null).get(0);
		assertEquals(row.getId(), shown.getNndelavcId());
		assertEquals("W1", workers.getWorkerById(shown.getNndelavcId()).getSifra());
		// After approval, the planned status holds the APPROVED code.
		tasks.approveWorkerTasksHours(proxy, Arrays.asList(task.getIdDelavci()), true, false);
		assertEquals(WorkerTaskStatus.Status.APPROVED.getCode(), em.find(Delavci.class, task.getIdDelavci()).getStatusPlan());
		// Changes the colour of the APPROVED status; clear drops cached entities, so the next
		// query reads the view again and shows the new colour.
		em.find(WorkerTaskStatus.class, WorkerTaskStatus.Status.APPROVED.getCode()).setColorPlan("0,200,0");
		em.flush();
		em.clear();
		assertEquals("0,200,0", tasks.getDelavciFilterResultList(proxy, -1, -1, filter, null).get(0).getStatusPlanColor());
	}

	@Test
	public void periodicMaintenanceTasksStepByTheirWorkerTaskFrequency() throws Exception {
		MaintenanceEJB maintenance = new MaintenanceEJB();
		maintenance.em = em;
		MaintenanceTask task = new MaintenanceTask();
		// Starts on 31 January so the monthly steps run into shorter months.
		task.setIdType(1L);
		task.setDateFrom(LocalDateTime.of(2026, 1, 31, 8, 0));
		task.setPeriodDateTo(LocalDate.of(2026, 4, 30));
		try {
			// Without a frequency the call is refused and the task is not persisted, so its id
			// stays null.
			maintenance.checkAndInsertPeriodicMaintenanceTasks(proxy, task);
			org.junit.Assert.fail("a periodic task needs its frequency");
		} catch (si.galsavo.mm.exceptions.CheckException e) {
			assertEquals(null, task.getIdMaintenanceTask());
		}
		task.setFrequency(WorkerTaskPeriod.FrequencyType.MONTHLY.getCode());
		maintenance.checkAndInsertPeriodicMaintenanceTasks(proxy, task);
		// Expected starts are 31 Jan, 28 Feb, 31 Mar and 30 Apr. They show each month counted from
		// the first start: February is clamped to 28, but March returns to 31, whereas stepping
		// from the previous date would give 28 March. The end date of 30 April is included.
		List<LocalDateTime> starts = em.createQuery("SELECT t.dateFrom FROM MaintenanceTask t WHERE t.periodic = TRUE ORDER BY t.dateFrom",
				LocalDateTime.class).getResultList();
		assertEquals(Arrays.asList(LocalDateTime.of(2026, 1, 31, 8, 0), LocalDateTime.of(2026, 2, 28, 8, 0),
				LocalDateTime.of(2026, 3, 31, 8, 0), LocalDateTime.of(2026, 4, 30, 8, 0)), starts);
	}

	@Test
	public void periodicWorkerTasksStepByTheirFrequency() throws Exception {
		worker("W1", workType("WT1"));
		Delavci task = new Delavci();
		task.setSifra("W1");
		task.setDatum(LocalDate.of(2026, 12, 1));
		task.setPeriodDateTo(LocalDate.of(2026, 12, 31));
		// 9 is not a valid frequency code, so the call is refused before anything is saved.
		task.setFrequency(9);
		try {
			tasks.checkAndInsertPeriodicDelavci(proxy, task);
			org.junit.Assert.fail("9 is no frequency");
		} catch (si.galsavo.mm.exceptions.CheckException e) {
			assertEquals(null, task.getIdDelavci());
		}
		task.setFrequency(WorkerTaskPeriod.FrequencyType.WEEKLY.getCode());
		// Weekly from 1 to 31 December gives 1, 8, 15, 22 and 29 December; the next step, 5
		// January, is past the end date.
		tasks.checkAndInsertPeriodicDelavci(proxy, task);
		List<LocalDate> days = em.createQuery("SELECT d.datum FROM Delavci d WHERE d.periodic = 'Y' ORDER BY d.datum", LocalDate.class)
				.getResultList();
		assertEquals(Arrays.asList(LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 8), LocalDate.of(2026, 12, 15),
				LocalDate.of(2026, 12, 22), LocalDate.of(2026, 12, 29)), days);
	}

	@Test
	public void timesheetShowsTheWorkingHoursOfTheSettings() {
		// With no setting stored, the timeline starts at midnight.
		assertEquals(LocalTime.MIN, tasks.getWorkerTaskTimelineTimeFrom());
		// Hours are written as text and may have a one-digit hour, as in 7:00.
		tasks.settings.updateSetting(proxy, SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM.getName(), "7:00");
		tasks.settings.updateSetting(proxy, SNastavitveNaziv.WORKER_TIMESHEET_TIME_TO.getName(), "16:30");
		assertEquals(LocalTime.of(16, 30), tasks.getWorkerTaskTimelineTimeTo());
		// Half-hour slots run from 07:00 to 16:30 inclusive: 9.5 hours make 19 steps, and with the
		// first slot that is 20 entries, each valued as HH:mm.
		List<?> times = tasks.getWorkerTaskSelectionTimesByTimeUnit(Delavci.TimeUnit.HALF_HOUR.getCode());
		assertEquals(20, times.size());
		assertEquals("07:00", ((NameValueData<?>) times.get(0)).getValue());
		assertEquals("16:30", ((NameValueData<?>) times.get(19)).getValue());
	}
}
