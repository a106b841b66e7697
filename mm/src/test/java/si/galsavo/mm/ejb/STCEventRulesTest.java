/*
 * Exercises the STC event beans against an in-memory H2 database. It covers name uniqueness and
 * in-use guards for event types, overlap and date-order checks on event periods, period searches,
 * participant enrollment, and resource listings, bookings and the timeline. Each test opens its
 * own EntityManager and transaction, hands it to hand-built beans by setting their em field, and
 * rolls everything back afterwards. Check and save methods are called with null as their first
 * argument. Refusals are recognised by the message key of the CheckException.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.ejb.stc.STCEnrollEJB;
import si.galsavo.mm.ejb.stc.STCEventDetailEJB;
import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.ejb.stc.STCResourceEJB;
import si.galsavo.mm.ejb.stc.STCUtilEJB;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.ScBoatResource;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScPlovila;
import si.galsavo.mm.entities.ScPloviloResource;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScRoomResource;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;

public class STCEventRulesTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * Recreated in createBeans for every test, so both beans always use that test's EntityManager.
	 */
	private STCEventEJB events;
	private STCEventDetailEJB details;

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:stceventrulestest;DB_CLOSE_DELAY=-1");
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
		events = new STCEventEJB();
		events.em = em;
		details = new STCEventDetailEJB();
		details.em = em;
	}

	@After
	public void rollback() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Runs doCheckEvType before saveEvType, so a type that fails the check throws here and is
	 * never saved.
	 */
	private ScEvType savedType(String name) throws CheckException {
		ScEvType type = new ScEvType();
		type.setName(name);
		events.doCheckEvType(null, type);
		events.saveEvType(null, type);
		return type;
	}

	@Test
	public void eventTypeNameMustBeUniqueAndUsedTypeCannotBeDeleted() throws CheckException {
		ScEvType sailing = savedType("Sailing course");
		ScEvType duplicate = new ScEvType();
		// This name differs from the saved one only in letter case, and the test expects
		// SC_NAME_ALREADY_EXISTS, so the name comparison ignores case.
		duplicate.setName("sailing COURSE");
		try {
			events.doCheckEvType(null, duplicate);
			fail("a second type with the same name was accepted");
		} catch (CheckException e) {
			assertEquals("SC_NAME_ALREADY_EXISTS", e.getMessage());
		}
		// Checking the already saved type again must pass, so its own row does not count as a
		// duplicate.
		events.doCheckEvType(null, sailing);

		ScEvSub sub = new ScEvSub();
		sub.setName("Beginners");
		sub.setScEvType(sailing);
		events.doCheckEvSub(null, sub);
		// Saving the subtype makes it reference sailing, which is what makes the type count as in
		// use below.
		events.saveEvSub(null, sub);
		try {
			events.deleteEvType(null, sailing);
			fail("a type used by a subtype was deleted");
		} catch (CheckException e) {
			assertEquals("SC_EV_TYPE_IN_USE", e.getMessage());
		}
		// The subtype has to go first; then the type deletes, and a count of 0 shows no other
		// event types exist in this rolled-back database.
		events.deleteEvSub(null, sub);
		events.deleteEvType(null, sailing);
		assertEquals(Long.valueOf(0), events.getEvTypesResultsCount());
	}

	@Test
	public void eventTypeKeepsItsResourceTypes() throws CheckException {
		ScResType room = new ScResType();
		room.setName("Classroom");
		// Flushing assigns the room its generated id, which is what the event type stores in its
		// resource-type list.
		em.persist(room);
		em.flush();
		ScEvType type = new ScEvType();
		type.setName("Regatta");
		// The type holds resource types as plain ids; after saveEvType, getResTypesForEvType
		// returns ScEvRes links whose getScResType is the persisted entity.
		type.getResTypes().add(room.getId());
		events.saveEvType(null, type);
		assertEquals(room, events.getResTypesForEvType(type.getId()).get(0).getScResType());
		// Saving with an emptied id list is expected to remove the existing links, not keep them.
		type.getResTypes().clear();
		events.saveEvType(null, type);
		assertEquals(0, events.getResTypesForEvType(type.getId()).size());
	}

	/**
	 * Builds an unsaved period for the given event id; the check-and-insert call decides whether
	 * it is stored.
	 */
	private ScEventDetail detail(Long idEvent, LocalDate from, LocalDate to) {
		ScEventDetail detail = new ScEventDetail();
		detail.setIdScEvent(idEvent);
		detail.setDateFrom(from);
		detail.setDateTo(to);
		return detail;
	}

	@Test
	public void activeEventPeriodsMustNotOverlap() throws CheckException {
		LocalDate start = LocalDate.of(2026, 6, 1);
		// With start as day 0, this stores days 0 to 4 for event id 7.
		details.checkAndInsertEventDetail(null, detail(7L, start, start.plusDays(4)));
		try {
			// Days 4 to 6 share only day 4 with the stored period and are still refused, so a
			// shared boundary day counts as an overlap.
			details.checkAndInsertEventDetail(null, detail(7L, start.plusDays(4), start.plusDays(6)));
			fail("an overlapping period was accepted");
		} catch (CheckException e) {
			assertEquals("SC_EVENT_DETAIL_OVERLAPS", e.getMessage());
		}
		try {
			// Day 9 to day 8 ends before it starts and is refused with its own key, even though it
			// does not touch the stored period.
			details.checkAndInsertEventDetail(null, detail(7L, start.plusDays(9), start.plusDays(8)));
			fail("a period ending before it starts was accepted");
		} catch (CheckException e) {
			assertEquals("SC_DATE_END_BEFORE_DATE_START", e.getMessage());
		}
		// Days 5 to 6 begin the day after the first period ends and are accepted.
		details.checkAndInsertEventDetail(null, detail(7L, start.plusDays(5), start.plusDays(6)));
		// The last end date across the accepted periods is day 6, from the second stored period.
		assertEquals(start.plusDays(6), details.getLastDateToInActiveEventDetailsForEvent(7L));
	}

	private ScEvent savedEvent(String name, LocalDate start, LocalDate end) {
		ScEvent event = new ScEvent();
		event.setName(name);
		event.setDateStart(start);
		event.setDateEnd(end);
		// Stored through saveEvent alone, with no check call.
		events.saveEvent(null, event);
		return event;
	}

	@Test
	public void eventsSearchListsTheEventsReachingIntoItsPeriod() {
		// This event lies wholly after the filter period and must not be listed.
		savedEvent("Spring course", LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 5));
		// Starts before the filter period and ends inside it, so it counts as reaching into the
		// period. It is saved without a status, yet the test expects it to match the New status
		// filter.
		ScEvent winter = savedEvent("Winter course", LocalDate.of(2026, 12, 28), LocalDate.of(2027, 1, 3));
		ScEvent filter = new ScEvent();
		filter.setDateStart(LocalDate.of(2027, 1, 1));
		filter.setDateEnd(LocalDate.of(2027, 1, 31));
		filter.setEventStatus(ScEvent.EventStatus.New);
		assertEquals(Arrays.asList(winter), events.getEventsResultList(filter, 0, -1, null, null));
		assertEquals(Long.valueOf(1), events.getEventsResultCount(filter, null));
	}

	@Test
	public void enrolledParticipantIsListedWithItsStatus() throws CheckException, UserInputRequiredException {
		ScEvent event = savedEvent("Summer course", LocalDate.of(2027, 7, 1), LocalDate.of(2027, 7, 5));
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		em.persist(kupci);
		em.flush();
		STCUtilEJB util = new STCUtilEJB();
		util.em = em;
		// Loads an ScKupci by the id of the Kupci just flushed; the test relies on that lookup
		// finding the row.
		ScKupci owner = util.find(ScKupci.class, kupci.getId());
		STCEnrollEJB enroll = new STCEnrollEJB();
		enroll.em = em;
		// An empty extra-data map and fresh UserDecisions are passed, and the test expects no
		// UserInputRequiredException on this path.
		enroll.addNewEventParticipant(null, owner, event, new HashMap<>(), new UserDecisions());
		// Flushed so the participant view query sees the new row; the expected status is
		// CONFIRMED.
		em.flush();
		assertEquals("CONFIRMED", enroll.getVScEventparResultList(event, null, 0, -1, null, null).get(0).getStatus());
	}

	@Test
	public void boatResourcesAreListedByTheirBoatsNames() throws CheckException {
		STCUtilEJB util = new STCUtilEJB();
		util.em = em;
		STCResourceEJB resources = new STCResourceEJB();
		resources.em = em;
		ScResType type = new ScResType();
		type.setName("Boats");
		em.persist(type);
		// The boats are inserted as Zora then Ana, so the expected order Ana, Zora can only come
		// from the sort.
		for (String name : new String[] { "Zora", "Ana" }) {
			Plovila plovilo = new Plovila();
			plovilo.setIme(name);
			em.persist(plovilo);
			// The boat needs its generated id before util.find can load the matching ScPlovila.
			em.flush();
			ScBoatResource res = new ScBoatResource();
			res.setScResType(type);
			res.setScPlovila(util.find(ScPlovila.class, plovilo.getId()));
			resources.doCheckBoat(null, res);
			resources.doSaveBoat(null, res);
		}
		LinkedHashMap<String, Boolean> sortStates = new LinkedHashMap<>();
		// With true on the default sort column, Ana is expected first, so true sorts ascending
		// here.
		sortStates.put(ScBoatResource.DEFAULT_SORT_COLUMN, true);
		List<ScBoatResource> list = resources.getResourcesList(ScBoatResource.class, null, 0, -1, sortStates);
		assertEquals(Arrays.asList("Ana", "Zora"), Arrays.asList(list.get(0).getBoatName(), list.get(1).getBoatName()));
	}

	@Test
	public void eventResourcesAreListedForTheChosenResourceOfTheEvent() throws CheckException {
		ScEvType type = new ScEvType();
		type.setName("Regatta");
		// Links the type to the resource-type ids 1 and 2, which are expected to exist in the
		// first data.
		type.getResTypes().addAll(Arrays.asList(1L, 2L));
		events.saveEvType(null, type);
		ScEvent event = savedEvent("Autumn regatta", LocalDate.of(2027, 9, 1), LocalDate.of(2027, 9, 3));
		Long boatSlot = null;
		for (ScEvRes evRes : events.getResTypesForEvType(type.getId())) {
			// The first-data types 1 and 2 hold rooms and boats.
			ScPloviloResource res = evRes.getScResType().getResourceClass() == ScBoatResource.class ? new ScBoatResource() : new ScRoomResource();
			res.setScResType(evRes.getScResType());
			res.setBoatName(res instanceof ScBoatResource ? "Zora" : "Cabin");
			em.persist(res);
			ScEventRes eventRes = new ScEventRes();
			eventRes.setScEvent(event);
			eventRes.setScEvRes(evRes);
			eventRes.setScResource(res);
			em.persist(eventRes);
			// Remembers the id of the slot whose resource is a boat, for use as the filter below.
			boatSlot = res instanceof ScBoatResource ? evRes.getId() : boatSlot;
		}
		em.flush();
		// With no slot filter both bookings are counted; filtered by the boat slot, only one is.
		assertEquals(Long.valueOf(2), events.getEventResResultCount(event.getId(), null, true));
		assertEquals(Long.valueOf(1), events.getEventResResultCount(event.getId(), boatSlot, true));
		List<VScEventRes> boats = events.getEventResResultList(0, -1, event.getId(), boatSlot, null, true);
		// The view is expected to prefix the boat's name with "Boat" and to report type code "B".
		assertEquals(Arrays.asList("Boat Zora", "B"), Arrays.asList(boats.get(0).getResourceName(), boats.get(0).getResTypeCode()));
		STCUtilEJB util = new STCUtilEJB();
		util.em = em;
		try {
			// The resource is still referenced by an ScEventRes booking, so deleting it must be
			// refused with SC_RESOURCE_IN_USE.
			util.doDelete(null, em.find(ScEventRes.class, boats.get(0).getId()).getScResource());
			fail("a booked resource was deleted");
		} catch (CheckException e) {
			assertEquals("SC_RESOURCE_IN_USE", e.getMessage());
		}
	}

	@Test
	public void resourceTimelineLoadsTheBookingsOfItsShownDaysNotOnlyOfItsDate() {
		// With day S as the event start, bookings are made on S+1 and S+7 below.
		ScEvent event = savedEvent("Autumn regatta", LocalDate.of(2027, 9, 6), LocalDate.of(2027, 9, 7));
		ScBoatResource boat = new ScBoatResource();
		boat.setBoatName("Zora");
		em.persist(boat);
		for (LocalDate day : Arrays.asList(LocalDate.of(2027, 9, 7), LocalDate.of(2027, 9, 13))) {
			ScEventRes booking = new ScEventRes();
			booking.setScEvent(event);
			booking.setScResource(boat);
			booking.setDateRes(day);
			booking.setTimeStart(day.atTime(9, 0));
			booking.setTimeEnd(day.atTime(17, 0));
			em.persist(booking);
		}
		em.flush();
		VScEventRes filter = new VScEventRes();
		filter.setDateRes(LocalDate.of(2027, 9, 6));
		// A 7-day window from day S covers S to S+6. Only the S+1 booking is expected, although
		// the filter's date is S, so the window decides which bookings load, not the filter date.
		List<VScEventRes> shown = events.getEventResources(LocalDate.of(2027, 9, 6), 7, true, true, true, true, filter);
		assertEquals(Arrays.asList(LocalDate.of(2027, 9, 7)), Arrays.asList(shown.stream().map(VScEventRes::getDateRes).toArray()));
	}
}
