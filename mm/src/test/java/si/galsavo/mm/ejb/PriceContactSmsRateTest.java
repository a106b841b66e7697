/*
 * Covers price lists, contacts, the SMS log and exchange rates. Each test wires the EJBs it needs
 * by field assignment onto one EntityManager inside a transaction that is rolled back afterwards.
 * The in-memory H2 database comes from the MM persistence unit and is created once for the class.
 * Setting changes go through SettingsEJB in the same transaction, so beans that read settings see
 * them at once and the rollback removes them. BigDecimal results are checked with compareTo,
 * because equals also compares scale and would fail on 20 against 20.00.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.MarinaProxy;

public class PriceContactSmsRateTest {
	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("MM", new HashMap<String, Object>() {{
		put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		put("javax.persistence.jtaDataSource", "");
		put("javax.persistence.jdbc.driver", "org.h2.Driver");
		put("javax.persistence.jdbc.url", "jdbc:h2:mem:pricecontactsmsratetest;DB_CLOSE_DELAY=-1");
		put("eclipselink.logging.level", "WARNING");
	}});
	/**
	 * The caller identity passed to every bean call; JUnit builds a new instance per test, so the
	 * location set in the copy test does not reach the other tests.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	private EntityManager em;
	private SettingsEJB settings = new SettingsEJB();

	@Before
	public void begin() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		settings.em = em;
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Persists a gross BERTH price in the given price list without flushing, so callers flush
	 * before they query.
	 */
	private void price(Long idPricelist, String value) {
		MNncenmar price = new MNncenmar();
		price.setStoritev("BERTH");
		price.setIdPricelist(idPricelist);
		price.setBrutoDomacaValuta(new BigDecimal(value));
		em.persist(price);
	}

	@Test
	public void samplePriceComesFromThePriceListValidOnItsStartOrListOneWithoutTheModule() {
		MPriceList old = new MPriceList();
		old.setFromDate(LocalDate.of(2025, 1, 1));
		old.setToDate(LocalDate.of(2025, 12, 31));
		em.persist(old);
		MPriceList list = new MPriceList();
		list.setFromDate(LocalDate.of(2026, 1, 1));
		list.setToDate(LocalDate.of(2026, 12, 31));
		em.persist(list);
		em.flush();
		// Price list 1 is written as a literal; it is the list used while the price-lists setting
		// is off.
		price(1L, "10");
		price(list.getIdPricelist(), "20");
		em.flush();
		SampleEJB samples = new SampleEJB();
		samples.em = em;
		samples.settings = settings;
		MNnstomar service = new MNnstomar();
		service.setSifra("BERTH");
		MVzorciPs sample = new MVzorciPs();
		sample.setDatumZacetka(java.sql.Date.valueOf(LocalDate.of(2026, 6, 1)));
		// With the setting off the sample's price comes from list 1, giving 10.
		assertEquals(0, new BigDecimal("10").compareTo(samples.getBrutoCenaForSample(proxy, sample, service, null, null, null)));
		settings.updateSetting(proxy, SNastavitveNaziv.PRICE_LISTS.getName(), Boolean.TRUE);
		// With the setting on, the list whose date range covers the sample's start is used, giving
		// 20.
		assertEquals(0, new BigDecimal("20").compareTo(samples.getBrutoCenaForSample(proxy, sample, service, null, null, null)));
	}

	@Test
	public void copyTargetsAreThePriceListsOtherThanTheOneCopied() {
		MPriceList from = new MPriceList();
		em.persist(from);
		MPriceList to = new MPriceList();
		em.persist(to);
		em.flush();
		CenikEJB cenik = new CenikEJB();
		cenik.em = em;
		MPriceList filter = new MPriceList();
		// The source list is excluded from both the list and the count, so only the other list is
		// offered as a copy target.
		filter.setIdPriceListExclude(from.getIdPricelist());
		assertEquals(Arrays.asList(to), cenik.getMPriceListFilterResultList(proxy, 0, -1, filter, null));
		assertEquals(Long.valueOf(1), cenik.getMPriceListFilterResultsCount(proxy, filter));
	}

	@Test
	public void copiedPricesKeepTheirLocationAndALocationsOwnPriceIsCopiedInsteadOfTheGeneralOne() {
		// One general price with no location and one for location 1, sharing service, price list
		// and category.
		for (Long location : Arrays.asList(null, 1L)) {
			MNncenmar price = new MNncenmar();
			price.setStoritev("BERTH");
			price.setIdPricelist(1L);
			price.setKat("A");
			price.setNnlocationId(location);
			em.persist(price);
		}
		em.flush();
		CenikEJB cenik = new CenikEJB();
		cenik.em = em;
		// The location copy takes its source location from the proxy.
		proxy.setLocationId(1L);
		Nnlocation other = new Nnlocation();
		other.setId(2L);
		// Location 2 receives location 1's own price, not the general one.
		cenik.copyPricesForServiceToOtherLocations(proxy, 1L, "BERTH", Arrays.asList(other));
		MPriceList target = new MPriceList();
		target.setIdPricelist(9L);
		// Copying to list 9 keeps each row's location, so the general row, location 1's row and
		// the new location 2 row all arrive.
		cenik.copyPricesForServiceToOtherPriceLists(proxy, 1L, "BERTH", Arrays.asList(target));
		// H2 sorts nulls first in ascending order, which puts the general row at the head of the
		// expected list.
		assertEquals(Arrays.asList(null, 1L, 2L), em.createQuery("SELECT c.nnlocationId FROM MNncenmar c WHERE c.idPricelist = 9 ORDER BY c.nnlocationId",
				Long.class).getResultList());
	}

	@Test
	public void createPlanPricesOffersTheServicesWithAPriceAndRaisesTheChosen() throws Exception {
		for (String code : Arrays.asList("BERTH", "CRANE")) {
			MNnstomar service = new MNnstomar();
			service.setSifra(code);
			service.setAkt("Y");
			em.persist(service);
		}
		price(1L, "10");
		em.flush();
		ServiceCodeEJB services = new ServiceCodeEJB();
		services.em = em;
		MNnstomar filter = new MNnstomar();
		filter.setAkt("Y");
		// Only services that have a price row are offered, so CRANE, which has none, drops out of
		// the joined codes.
		filter.setSelectionOnPriceUpdate(true);
		assertEquals("BERTH", services.getMNnstomarResultList(proxy, -1, -1, filter, null).stream().map(MNnstomar::getSifra)
				.collect(java.util.stream.Collectors.joining(",")));
		PriceListPlanEJB plans = new PriceListPlanEJB();
		plans.em = em;
		PriceListPlan plan = new PriceListPlan();
		// A 10 percent increase on the price of 10 gives a plan price of 11.
		plan.setRate("INCREASE");
		plan.setPercentage(BigDecimal.TEN);
		plan.setUpdatePlanPrices("Y");
		// Only the chosen service codes are raised.
		plan.setServiceCodeList(Arrays.asList("BERTH"));
		plans.checkAndInsertOrUpdatePriceListPlan(proxy, plan);
		assertEquals(0, new BigDecimal("11").compareTo(em.createQuery("SELECT c.planDomacaValuta FROM MNncenmar c", BigDecimal.class).getSingleResult()));
	}

	@Test
	public void contactListAndCountAgreeAndGroupsAndEmailsAreSaved() throws Exception {
		ContactEJB contacts = new ContactEJB();
		contacts.em = em;
		NncontactGroup a = new NncontactGroup();
		a.setSifra("A");
		NncontactGroup b = new NncontactGroup();
		b.setSifra("CONTACT_US");
		Contact contact = new Contact();
		contact.setName("Harbour office");
		contact.setAct("Y");
		ContactEmail email = new ContactEmail();
		email.setIdContactEmail(-1L);
		email.setEmail("office@example.com");
		contacts.insertOrUpdateContacts(proxy, contact, Arrays.asList(a, b), Arrays.asList(email));
		Contact other = new Contact();
		other.setName("Fuel");
		// A second contact without groups or emails shows that the name filter narrows the list.
		contacts.insertOrUpdateContacts(proxy, other, Arrays.<NncontactGroup>asList(), Arrays.<ContactEmail>asList());
		em.flush();
		Contact filter = new Contact();
		filter.setName("harbour");
		// The lowercase filter matches the capitalised name, and the list and count agree on one
		// row.
		assertEquals(1, contacts.getContactFilterResultList(proxy, 0, 10, filter, null).size());
		assertEquals(Long.valueOf(1), contacts.getContactFilterResultsCount(proxy, filter));
		// The group saved with the contact is what makes it appear under CONTACT_US.
		assertEquals("Harbour office", contacts.getAllContactsInGroup(proxy, "CONTACT_US").get(0).getName());
		ContactEmailEJB emails = new ContactEmailEJB();
		emails.em = em;
		// The saved emails are returned as one string; with a single address, that string is the
		// address itself.
		assertEquals("office@example.com", emails.getAllEmailsInStringForContact(contact.getIdContact()));
	}

	@Test
	public void smsLogShowsTheStatusDescription() {
		Sms sms = new Sms();
		sms.setContent("Hello");
		// The VSms view maps status code 3 to the description Error.
		sms.setStatus(3L);
		sms.setDatumKreiranja(java.time.LocalDateTime.now());
		em.persist(sms);
		em.flush();
		assertEquals("Error", em.find(VSms.class, sms.getId()).getStatusOpis());
	}

	@Test
	public void exchangeRatesAreReadFromTheExchangeRateImportAddress() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the import
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A one-day feed with a single USD rate of 1.25; the expected stored rate, 0.8, is its
		// inverse, 1 / 1.25.
		byte[] body = "<Cube time='2026-03-02'><Cube currency='USD' rate='1.25'/></Cube>".getBytes(StandardCharsets.UTF_8);
		server.createContext("/rates.xml", x -> {
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		try {
			settings.updateSetting(proxy, SNastavitveNaziv.EXCHANGE_RATE_IMPORT_URL_ADDRESS.getName(),
					"http://127.0.0.1:" + server.getAddress().getPort() + "/rates.xml");
			TecajEJB rates = new TecajEJB();
			rates.em = em;
			rates.settings = settings;
			rates.readAndImportOnlineMiddleRates(proxy);
			em.flush();
			// Asked for the day after the feed's date, the lookup still returns the feed's rate.
			assertEquals(0, new BigDecimal("0.8").compareTo(rates.getForeignCurrencyRateWithoutException(LocalDate.of(2026, 3, 3), "USD")));
		} finally {
			// Stops the server even when an assertion fails, so its port and thread are released.
			server.stop(0);
		}
	}

	@Test
	public void sampleKeepsItsNetPriceAndDatesAndIsInvoicedByItsShareOfDays() throws Exception {
		SampleEJB samples = new SampleEJB();
		samples.em = em;
		samples.settings = settings;
		MVzorciPs sample = new MVzorciPs();
		sample.setStoritev("BERTH");
		sample.setDatumZacetka(java.sql.Date.valueOf(LocalDate.of(2026, 12, 13)));
		sample.setDatumKonca(java.sql.Date.valueOf(LocalDate.of(2027, 12, 31)));
		// Defaults are filled in before the manual price, tax and net and gross amounts are set
		// over them.
		samples.setDefaultMVzorciPsValues(proxy, sample);
		sample.setManualPrice(true);
		sample.setDavek(new BigDecimal("22"));
		sample.setNetoCena(new BigDecimal("1000"));
		sample.setBrutoCena(new BigDecimal("1220"));
		samples.checkAndInsertOrUpdateMVzorciPs(proxy, sample);
		em.flush();
		// Cleared so the find reads the saved row back from the database instead of returning the
		// same instance.
		em.clear();
		MVzorciPs saved = em.find(MVzorciPs.class, sample.getIdVps());
		assertEquals(0, new BigDecimal("1220").compareTo(saved.getBrutoDomacaVrednost()));
		assertEquals(0, new BigDecimal("1000").compareTo(saved.getSkupaj()));
		assertEquals(0, BigDecimal.ONE.compareTo(saved.getTecaj()));
		assertEquals(LocalDate.of(2027, 12, 31), new java.sql.Date(saved.getDatumKonca().getTime()).toLocalDate());
		assertEquals(true, saved.isManualPrice() && saved.isNonReversedEntry());
		InvoiceGeneratorEJB generator = new InvoiceGeneratorEJB();
		generator.em = em;
		generator.settings = settings;
		generator.servicesEJB = new ServicesEJB();
		generator.servicesEJB.em = em;
		java.util.List<si.galsavo.mm.entities.MStoritve> services = generator.generateServicesFromSamplesInPeriod(proxy, Arrays.asList(saved.getIdVps()),
				LocalDate.of(2026, 12, 1), LocalDate.of(2027, 1, 31), false);
		assertEquals(2, services.size());
		// The sample spans 384 days, of which 19 fall in the first month: 1220 × 19 / 384 = 60.36.
		assertEquals(0, new BigDecimal("60.36").compareTo(services.get(0).getBrutoCenaFinal()));
		// The second month has 31 days: 1220 × 31 / 384 = 98.49.
		assertEquals(0, new BigDecimal("98.49").compareTo(services.get(1).getBrutoCenaFinal()));
	}
}
