/*
 * Exercises AlarmEJB and DogodkiEJB against an in-memory H2 database through the MM persistence
 * unit, assigning each bean's EntityManager by hand. One factory serves the whole class. Every
 * test gets a fresh EntityManager in an open transaction that is rolled back afterwards, so one
 * test's rows never reach the next. The received helper flushes and clears before querying the
 * alarm-receive view, so results come from the database rather than from cached entities.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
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

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NdogodekType;
import si.galsavo.mm.utils.data.MarinaProxy;

public class AlarmAndEventViewsTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private AlarmEJB alarms;
	private DogodkiEJB events;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		// Set together with RESOURCE_LOCAL so the unit connects through the JDBC properties below
		// rather than through a container data source.
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive while connections close, for as
		// long as the JVM runs.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:alarmeventviewstest;DB_CLOSE_DELAY=-1");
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
		em.getTransaction().begin();
		alarms = new AlarmEJB();
		alarms.em = em;
		events = new DogodkiEJB();
		events.em = em;
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	private List<VAlarmReceive> received(String user, String unconfirmed) {
		// Flush, then clear, so pending inserts reach the database and the query reads fresh rows
		// instead of entities held in the context.
		em.flush();
		em.clear();
		VAlarmReceive filter = new VAlarmReceive();
		filter.setUserRecieve(user);
		filter.setUnconfirmed(unconfirmed);
		return alarms.getAlarmReceiveFilterResultList(proxy, 0, -1, filter, null);
	}

	@Test
	public void alarmReachesListedUsersAndDepartmentsAndIsConfirmedPerUser() throws Exception {
		Nuserdep member = new Nuserdep();
		member.setNdepartment("PORT");
		member.setNuser("ana");
		em.persist(member);
		AlarmData alarm = new AlarmData();
		alarm.setSfalarm("UM");
		alarm.setUserMessage("Check the pontoon");
		alarm.setSftrigger(AlarmData.AlarmTrigger.ON_SCHEDULE.getCode());
		alarm.setDatumZapadlost(new java.util.Date());
		// Bor is listed directly, and ana is listed both directly and through department PORT;
		// each must still see exactly one row, so the view may not duplicate ana's alarm.
		alarm.setReceiveUserList(Arrays.asList("bor", "ana"));
		alarm.setReceiveDepartmentList(Arrays.asList("PORT"));
		alarms.checkAndinsertAlarm(proxy, alarm);
		assertEquals(1, received("ana", "Y").size());
		assertEquals(1, received("bor", "Y").size());
		assertEquals("admin", received("bor", null).get(0).getUserKreiranja());
		// Confirming for ana must move only her row to unconfirmed N while bor's stays Y, so
		// confirmation is per recipient.
		alarms.completeAlarm(alarm.getIdAlarm(), "ana", "done");
		assertEquals(0, received("ana", "Y").size());
		assertEquals("done", received("ana", "N").get(0).getUserComment());
		assertEquals(1, received("bor", "Y").size());
	}

	@Test
	public void dailyExitAndReturnAlternateAndAreFoundByDateAndCategory() {
		// Two calls for boat 7 must create an exit and then a return, in that order.
		events.insertDailyExitReturnEvent(proxy, 7L);
		events.insertDailyExitReturnEvent(proxy, 7L);
		List<VDogodki> daily = events.getAllExitReturnDailyEventsForBoat(proxy, 7L);
		assertEquals(NdogodekType.DAILY_EXIT.getCode(), daily.get(0).getKategorijaDogodka());
		assertEquals(NdogodekType.DAILY_RETURN.getCode(), daily.get(1).getKategorijaDogodka());
		VDogodki filter = new VDogodki();
		filter.setDatumZacetkaOd(LocalDate.now());
		filter.setDatumZacetkaDo(LocalDate.now().plusDays(2));
		filter.setKategorijaDogodkaList(Arrays.asList(NdogodekType.DAILY_RETURN.getCode()));
		// The range from today to two days ahead, with category DAILY_RETURN, matches only the
		// return event; moving the start to tomorrow finds nothing, so the event starts today.
		assertEquals(Long.valueOf(1), events.getDogodkiFilterResultsCount(proxy, filter));
		filter.setDatumZacetkaOd(LocalDate.now().plusDays(1));
		assertEquals(0, events.getDogodkiFilterResultList(proxy, 0, 10, filter, null).size());
		events.deactivateAllExitReturnDailyEvents(proxy, 7L);
		// Clears the context so the check after deactivation reads the database rather than cached
		// events.
		em.clear();
		assertTrue(events.getAllExitReturnDailyEventsForBoat(proxy, 7L).isEmpty());
	}
}
