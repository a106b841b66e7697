/*
 * Runs the owner and vessel search against an in-memory H2 database built from the MM persistence
 * unit. The EJBs are created directly and given the test's EntityManager by field assignment.
 * createData opens one resource-local transaction per test and rollBack undoes it, so no rows
 * reach the next test, while DB_CLOSE_DELAY keeps the memory database and its schema alive for the
 * whole class. Every test starts with one owner and that owner's vessel. The search helper flushes
 * pending changes and checks that the list and count queries agree before it returns the rows.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.enums.RezervacStatusRezervac;

/** The owner/vessel search (V_KUPCIPLOVILA and KupciEJB): owners without vessels, the current berth, free charter boats. */
public class OwnerVesselSearchTest {
	/**
	 * Built once in createSchema and shared by all tests of the class.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	private KupciEJB kupci;
	/**
	 * The vessel created for every test, owned by a customer row that has no surname set.
	 */
	private Plovila boat;

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Resource-local transactions and an empty JTA data source let the persistence unit run
		// outside a container on the JDBC settings that follow.
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:ownervesselsearchtest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@Before
	public void createData() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		kupci = new KupciEJB();
		// Set by hand instead of by injection, so every query the bean runs sees this test's
		// uncommitted rows.
		kupci.em = em;
		boat = new Plovila();
		boat.setIme("Galeb");
		// The owner is persisted first so that its generated id exists before the vessel refers to
		// it.
		boat.setIdLastnika(persist(new Kupci()).getId());
		persist(boat);
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Flushing at once fills in generated ids before the entity is returned, which berth and
	 * createData rely on.
	 */
	private <T> T persist(T entity) {
		em.persist(entity);
		em.flush();
		return entity;
	}

	private Long berth(String name) {
		Nnprivez berth = new Nnprivez();
		berth.setNPriveza(name);
		return persist(berth).getIdPrivez();
	}

	private List<VKupciPlovila> search(VKupciPlovila filter) {
		// Writes changes made to managed entities after persist, such as a surname set later, so
		// the search queries can find them.
		em.flush();
		List<VKupciPlovila> rows = kupci.getKupciPlovilaFilterResultList(null, 0, -1, filter, null);
		// The list is fetched from the first row with no upper bound requested, and its size must
		// equal the count, so the count query applies the same filter.
		assertEquals(rows.size(), kupci.getKupciPlovilaFilterResultsCount(null, filter).intValue());
		return rows;
	}

	@Test
	public void ownerWithoutVesselHasItsOwnRowAndVesselRowShowsCurrentAndContractBerth() {
		Kupci other = persist(new Kupci());
		other.setPriimek("Kos");
		Rezervac stay = new Rezervac();
		stay.setIdPlovila(boat.getId());
		stay.setIdPrivez(berth("A1"));
		// A stay in the registered status is what puts its berth into the vessel row as the
		// current berth.
		stay.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode());
		persist(stay);
		VKupciPlovila filter = new VKupciPlovila();
		// A lowercase filter finds the capitalised surname set above, so the surname match ignores
		// case.
		filter.setKupciPriimek("kos");
		VKupciPlovila row = search(filter).get(0);
		assertEquals(other.getId(), row.getIdLastnika());
		assertNull(row.getPlovilaId());
		filter = new VKupciPlovila();
		filter.setGeneralSearch("a1");
		row = search(filter).get(0);
		assertEquals(boat.getId(), row.getPlovilaId());
		// Joined into one string so that a single assertion checks all three: the current berth
		// from the stay, no contract berth, and the stay's id as the reservation id.
		assertEquals("A1 null " + stay.getId(), row.getTrenutnaNPriveza() + " " + row.getPogodbenaNPriveza() + " " + row.getIdRezervac());
	}

	@Test
	public void charterSearchLeavesOutBoatsBookedInThePeriodExceptTheBookingBeingEdited() {
		Rezervacije booking = new Rezervacije();
		booking.setIdplovila(boat.getId());
		booking.setDatumOd(LocalDateTime.of(2030, 7, 1, 12, 0));
		booking.setDatumDo(LocalDateTime.of(2030, 7, 8, 12, 0));
		persist(booking);
		VKupciPlovila filter = new VKupciPlovila();
		filter.setPlovilaIme("Galeb");
		filter.setFreeForCharterBooking(true);
		filter.setCharterBookingDateFrom(LocalDateTime.of(2030, 7, 5, 12, 0));
		filter.setCharterBookingDateTo(LocalDateTime.of(2030, 7, 12, 12, 0));
		// -1 matches no booking, so the stored booking counts; it overlaps the searched week by
		// three days, and the boat is left out.
		filter.setCharterBookingExcludeId(-1L);
		assertEquals(0, search(filter).size());
		// Excluding the overlapping booking itself, as when that booking is being edited, makes
		// the boat free again.
		filter.setCharterBookingExcludeId(booking.getIdRezervacije());
		assertEquals(1, search(filter).size());
	}

	@Test
	public void coownerSearchAlsoFindsTheCoownersVesselAndUntickedPartialSearchMatchesFromTheStart() {
		Kupci novak = persist(new Kupci());
		novak.setPriimek("Novak");
		KontOsbPlovila coowner = new KontOsbPlovila();
		coowner.setIdPlovila(boat.getId());
		coowner.setIdOsebe(novak.getId());
		coowner.setCoOwner("Y");
		persist(coowner);
		VKupciPlovila filter = new VKupciPlovila();
		// A fragment from inside the surname; with co-owner search, both the customer's own
		// vessel-less row and the boat row reached through the co-owner link match, giving 2.
		filter.setKupciPriimek("ova");
		filter.setCoownerSearch(true);
		assertEquals(2, search(filter).size());
		// Without partial search a value must match from the start of the surname, so the inner
		// fragment finds nothing.
		filter.setPartialSearch(false);
		assertEquals(0, search(filter).size());
		// A fragment matching from the start finds both rows again.
		filter.setKupciPriimek("nov");
		assertEquals(2, search(filter).size());
		// Without co-owner search only the customer's own row is left, the one without a vessel.
		filter.setCoownerSearch(false);
		assertEquals(novak.getId(), search(filter).get(0).getIdLastnika());
		assertEquals(1, search(filter).size());
		// Contact search brings the boat row back through the same link row, so a co-owner link
		// also counts for the contact search.
		filter.setContactSearch(true);
		assertEquals(2, search(filter).size());
	}

	@Test
	public void guestSearchTakesIdZeroAsAnyAndARegistrationIsListedUnderItsArrivalDay() throws Exception {
		Osebe novak = new Osebe();
		novak.setPriimek("Novak");
		persist(novak);
		Osebe kos = new Osebe();
		kos.setPriimek("Kos");
		persist(kos);
		PersonEJB persons = new PersonEJB();
		persons.em = em;
		VOsebe filter = new VOsebe();
		// An id of 0 is read as no id filter, so both persons are returned.
		filter.setId(0L);
		assertEquals(2, persons.getPersonFilterResultList(null, 0, -1, filter, null).size());
		filter.setId(novak.getId());
		assertEquals("Novak", persons.getPersonFilterResultList(null, 0, -1, filter, null).get(0).getPriimek());
		assertEquals(1, persons.getPersonFilterResultsCount(null, filter).intValue());

		RegistrationEJB registrations = new RegistrationEJB();
		registrations.em = em;
		Prijave registration = new Prijave();
		// Prepares the registration for the person before the test sets the stay dates and the
		// guest status.
		registrations.initRegistration(null, registration, novak.getId(), null, null);
		registration.setOd(LocalDateTime.of(2026, 7, 1, 14, 30));
		registration.setDoo(LocalDateTime.of(2026, 7, 3, 10, 0));
		registration.setStatusGosta("T");
		registrations.checkAndInsertOrUpdateRegistration(null, registration, true);
		// After the insert, the record id equals the generated id.
		assertEquals(registration.getId(), registration.getIdZapisa());
		// The check-in dates list carries only the calendar day of the arrival, without its time
		// of day.
		assertEquals(LocalDate.of(2026, 7, 1), registrations.getCheckInDatesResultList(null, 0, -1).get(0).getOd());
		VPrijave listed = new VPrijave();
		listed.setIdOsebe(novak.getId());
		assertEquals(registration.getIdZapisa(), registrations.getRegistrationFilterResultList(null, 0, -1, listed, null).get(0).getIdZapisa());
	}

	@Test
	public void ownerSearchOffersOnlyTheBerthsOwnersWhenBerthOwnerIsTicked() {
		// The ownership covers one calendar year; the searches below pick start dates inside it
		// and after it.
		Long berth = berth("B7");
		BerthOwner owns = new BerthOwner();
		owns.setIdPrivez(berth);
		owns.setIdLastnika(boat.getIdLastnika());
		owns.setDateFrom(LocalDate.of(2026, 1, 1));
		owns.setDateTo(LocalDate.of(2026, 12, 31));
		persist(owns);
		persist(new Kupci());
		Kupci filter = new Kupci();
		filter.setBerthOwnerIdPrivez(berth);
		// With berthOwner N the berth filter is ignored and both customers are listed: the
		// vessel's owner and the one persisted just above.
		filter.setBerthOwner("N");
		assertEquals(2, kupci.getKupciFilterResultList(null, -1, -1, filter, null).size());
		filter.setBerthOwner("Y");
		// A start date inside the ownership range leaves only the berth's owner, in the list and
		// in the count.
		filter.setBerthOwnerFrom(LocalDate.of(2026, 6, 1));
		assertEquals(boat.getIdLastnika(), kupci.getKupciFilterResultList(null, -1, -1, filter, null).get(0).getId());
		assertEquals(1, kupci.getKupciFilterResultsCount(null, filter).intValue());
		// A start date after the range has ended leaves no owner.
		filter.setBerthOwnerFrom(LocalDate.of(2027, 1, 1));
		assertEquals(0, kupci.getKupciFilterResultsCount(null, filter).intValue());
	}
}
