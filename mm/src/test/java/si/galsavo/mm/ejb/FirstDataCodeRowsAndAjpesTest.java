/*
 * Checks code-table ("first data") rows and the beans that read them, using an in-memory H2
 * database. It covers the complimentary codes a vessel-order form binds, paged and sorted
 * code-table queries, the quick searches offered per app, and the guest-book export posted over
 * HTTP. Setup follows the other bean tests: one entity manager factory per class, and for each
 * test a new entity manager whose transaction is rolled back afterwards. Several tests expect rows
 * the test never inserts, such as complimentary codes, quick-search entries and settings, so they
 * depend on rows already in the database when the test starts.
 */
package si.galsavo.mm.ejb;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import java.beans.PropertyDescriptor;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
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
import si.galsavo.common.annotations.FormProperties;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.entities.Nncomplimentary;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class FirstDataCodeRowsAndAjpesTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Key/value pairs consumed two at a time; DB_CLOSE_DELAY=-1 keeps the in-memory database
		// alive between connections while the factory lives.
		String[] settings = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "", "javax.persistence.jdbc.driver",
				"org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:firstdatacoderowstest;DB_CLOSE_DELAY=-1", "javax.persistence.jdbc.user", "sa",
				"javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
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
		em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	@Test
	public void vesselOrdersTakeAFirstDataComplimentaryByTheCodeTheFormBindsAndRequireOne() throws Exception {
		// Reads which bean class and property the form binds the complimentary field to, so the
		// test collects the same value the form would store.
		FormProperties binding = PlovilaOrder.class.getMethod("getNncomplimentary").getAnnotation(FormProperties.class);
		PropertyDescriptor bound = new PropertyDescriptor(binding.beanPropertyId(), binding.beanClass());
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		// Active rows (where "akt" equals "Y"), sorted ascending by "opis"; the read method of the
		// bound property turns each row into its code.
		List<Nncomplimentary> offered = sifranti.getAllActiveEntriesOrdered(Nncomplimentary.class, "akt", "Y", false, "opis", true);
		List<Object> codes = new ArrayList<>();
		for (Nncomplimentary row : offered) {
			codes.add(bound.getReadMethod().invoke(row));
		}
		assertEquals(asList("NEWSPAPER", "WELCOME_PACK"), codes);
		VesselOrderEJB orders = new VesselOrderEJB();
		orders.em = em;
		for (Object code : codes) {
			PlovilaOrder order = new PlovilaOrder();
			order.setIdPlovila(7L);
			// Each order takes one code exactly as the form would set it.
			order.setNncomplimentary((String) code);
			orders.checkAndInsertOrUpdatePlovilaOrder(proxy, order);
		}
		em.flush();
		// Both saved orders of vessel 7 are expected back as active.
		assertEquals(2, orders.getActiveVesselOrdersForVessel(proxy, 7L, null, null).size());
		PlovilaOrder empty = new PlovilaOrder();
		empty.setIdPlovila(7L);
		try {
			// An order with no complimentary code is refused with the required-field message.
			orders.checkAndInsertOrUpdatePlovilaOrder(proxy, empty);
			fail();
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("NNCOMPLIMENTARY_NS")), e.getMessage());
		}
	}

	@Test
	public void codeTablePageHoldsTheRowsOfItsPageInTheUsersSortAndOnlyTheCountedActiveOnes() {
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		// Each entry is description:active flag, and A is the only inactive row.
		for (String row : asList("D:Y", "B:Y", "A:N", "C:Y")) {
			Nholiday holiday = new Nholiday();
			holiday.setDescription(row.substring(0, 1));
			holiday.setActive(row.substring(2));
			em.persist(holiday);
		}
		em.flush();
		LinkedHashMap<String, Boolean> sort = new LinkedHashMap<>();
		sort.put("description", true);
		// Active rows sorted ascending are B, C, D; starting at index 1 with at most 2 rows leaves
		// C and D.
		assertEquals(asList("C", "D"), sifranti.getAllActiveEntries(Nholiday.class, "active", "Y", 1, 2, sort).stream()
				.map(Nholiday::getDescription).collect(Collectors.toList()));
		// A maximum of -1 returns every active row, so the list size must equal the count query.
		assertEquals(sifranti.countAllActiveEntries(Nholiday.class, "active", "Y").intValue(),
				sifranti.getAllActiveEntries(Nholiday.class, "active", "Y", 0, -1, sort).size());
		sort.put("description", false);
		// Sorted descending, the first page of two rows must be D, C.
		assertEquals(asList("D", "C"), sifranti.getAllEntries(Nholiday.class, 0, 2, sort).stream().map(Nholiday::getDescription)
				.collect(Collectors.toList()));
	}

	@Test
	public void firstDataOffersEveryQuickSearchOnThePcAndThoseTheTouchAppOpensOnMobile() {
		QuickSearchEJB quickSearch = new QuickSearchEJB();
		quickSearch.em = em;
		// Every quick-search type must be offered on the web app, each decoded from its row's
		// code.
		assertEquals(EnumSet.allOf(Nniskanje.QuickSearchType.class), quickSearch.getAllActiveQuickSearchesForWebApp().stream()
				.map(n -> Nniskanje.QuickSearchType.fromCode(n.getSifra())).collect(Collectors.toCollection(() -> EnumSet.noneOf(Nniskanje.QuickSearchType.class))));
		EnumSet<Nniskanje.QuickSearchType> mobile = quickSearch.getAllActiveQuickSearchesForMobileApp().stream().map(n -> Nniskanje.QuickSearchType
				.fromCode(n.getSifra())).collect(Collectors.toCollection(() -> EnumSet.noneOf(Nniskanje.QuickSearchType.class)));
		// The mobile app gets 16 types, and the reservation, contract-boat and document-folder
		// searches must be among those it leaves out.
		assertEquals(16, mobile.size());
		assertTrue(EnumSet.complementOf(mobile).containsAll(EnumSet.of(Nniskanje.QuickSearchType.SEARCH_RESERVATIONS,
				Nniskanje.QuickSearchType.SEARCH_CONTRACT_BOATS, Nniskanje.QuickSearchType.SEARCH_DOCUMENT_FOLDERS)));
	}

	@Test
	public void guestBookExportPostsTheDaysGuestsToTheAddressOfTheFirstDataSetting() throws Exception {
		SettingsEJB settings = new SettingsEJB();
		settings.em = em;
		GuestBookEJB guestBook = new GuestBookEJB();
		guestBook.em = em;
		LoginAndSettingsTest.setField(guestBook, "settings", settings);
		// The setting starts from its stored value before the test points it at the local server.
		assertEquals("http://localhost:8099/ajpes", settings.getCustomNastavitev(SettingsEJB.MARINA, null, "GUEST_BOOK_AJPES_URL"));
		List<String> received = new ArrayList<>();
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ajpes", x -> {
			// The "\\A" delimiter makes the scanner return the whole request body as one token.
			received.add(new Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			// A length of -1 sends the 200 response with no body.
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		server.start();
		try {
			// Points the setting at the local server; the change is undone when the transaction
			// rolls back.
			settings.setCustomNastavitev(proxy, null, "GUEST_BOOK_AJPES_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/ajpes");
			guest("Horvat", 10);
			guest("Zupan", 11);
			try {
				// Without a date the export is refused, and the assertion in the catch confirms
				// nothing was posted.
				guestBook.prepareAndSendGuestBook(proxy, null);
				fail();
			} catch (CheckException e) {
				assertTrue(received.isEmpty());
			}
			// With today's date a single request is posted, carrying both guests' surnames as pri
			// attributes.
			guestBook.prepareAndSendGuestBook(proxy, LocalDate.now());
			assertEquals(1, received.size());
			assertTrue(received.get(0), received.get(0).contains("pri=\"Horvat\"") && received.get(0).contains("pri=\"Zupan\""));
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/**
	 * Registers a guest arriving today at the given hour and flushes, so the export query sees the
	 * row.
	 */
	private void guest(String surname, int hour) {
		Prijave guest = new Prijave();
		guest.setPriimek(surname);
		guest.setOd(LocalDate.now().atTime(hour, 0));
		em.persist(guest);
		em.flush();
	}
}
