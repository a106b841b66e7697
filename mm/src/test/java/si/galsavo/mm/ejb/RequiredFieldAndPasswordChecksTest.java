/*
 * Checks that several EJB save methods refuse a record that lacks a required field, and that a
 * user password shorter than the configured minimum is rejected. assertRefused runs one save and
 * expects a CheckException whose message is the translated FIELD_IS_REQUIRED text built around the
 * field's caption. It then checks that the entity's row count is unchanged. Every test works in
 * one transaction on an in-memory H2 database and rolls back at the end, so accepted saves and
 * changed settings don't carry over to other tests.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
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
import si.galsavo.mm.ejb.puls.PulsReadingsEJB;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class RequiredFieldAndPasswordChecksTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	/**
	 * Like Runnable but allowed to throw checked exceptions, which the save methods declare.
	 */
	private interface Save {
		void run() throws Exception;
	}

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:requiredchecktest;DB_CLOSE_DELAY=-1");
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
	public void begin() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	private void assertRefused(String captionKey, Class<?> entity, Save save) throws Exception {
		// Counted before the save so that a refused save which still wrote a row is caught below.
		long before = count(entity);
		try {
			save.run();
			// Reached only if the save did not throw; the test then fails, naming the caption.
			fail(captionKey + " is required");
		} catch (CheckException e) {
			// The message must carry this field's caption, so a refusal for a different missing
			// field still fails the test.
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation(captionKey)), e.getMessage());
		}
		assertEquals(before, count(entity));
	}

	private long count(Class<?> entity) {
		// Uses the class's simple name as the JPQL entity name, so it only works for entities
		// named after their class.
		return em.createQuery("SELECT COUNT(e) FROM " + entity.getSimpleName() + " e", Long.class).getSingleResult();
	}

	@Test
	public void warehouseMaterialNeedsItsNamesUnitAndTaxAndTaxRateItsDescription() throws Exception {
		WarehouseArticleEJB articles = new WarehouseArticleEJB();
		articles.em = em;
		SArtikli article = new SArtikli();
		article.setNaziv("Rope");
		article.setNaziv1("Rope 10 mm");
		// Names and tax are set, leaving the unit as the only missing required field.
		article.setIdDavek(1L);
		assertRefused("UNIT_NS", SArtikli.class, () -> articles.checkAndInsertOrUpdateSArtikli(proxy, article));
		article.setIdEnota(1L);
		// With the unit set, the same object saves and receives its generated id.
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		assertNotNull(article.getIdArtikel());

		TaxEJB taxes = new TaxEJB();
		taxes.em = em;
		SDavek tax = new SDavek();
		// A rate without a description.
		tax.setStopnja(new BigDecimal("22"));
		assertRefused("DESCRIPTION_NS", SDavek.class, () -> taxes.checkAndInsertOrUpdateSDavek(proxy, tax));
	}

	@Test
	public void reservationNeedsLengthAndTypeAndCharterBookingAnOwner() throws Exception {
		RezervacEJB rezervacEJB = new RezervacEJB();
		rezervacEJB.em = em;
		Rezervac rezervac = new Rezervac();
		rezervac.setDatumRezervacije(new java.util.Date());
		rezervac.setDatumDo(new java.util.Date());
		// Dates and length are set, leaving the reservation type missing.
		rezervac.setDolzina(new BigDecimal("12"));
		assertRefused("TYPE_RESERVATION_NS", Rezervac.class,
				() -> rezervacEJB.checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(proxy, rezervac, null, new UserDecisions()));

		ReservationCharterEJB charters = new ReservationCharterEJB();
		charters.em = em;
		Rezervacije booking = new Rezervacije();
		booking.setDatumOd(LocalDateTime.now());
		booking.setDatumDo(LocalDateTime.now().plusDays(7));
		// A booking with dates and a vessel but no owner.
		booking.setIdplovila(3L);
		assertRefused("OWNER_NS", Rezervacije.class, () -> charters.checkAndInsertOrUpdateRezervacije(proxy, booking));
	}

	@Test
	public void currencyRateListNeedsItsTypeAndMeterAttachABerth() throws Exception {
		TecajEJB rates = new TecajEJB();
		rates.em = em;
		Teclist list = new Teclist();
		// A rate list with a date but no type.
		list.setDatum(LocalDate.now());
		assertRefused("NTECAJ_NS", Teclist.class, () -> rates.checkAndInsertOrUpdateTeclist(proxy, list));

		PulsReadingsEJB readings = new PulsReadingsEJB();
		readings.em = em;
		PlsReading reading = new PlsReading();
		// A start value with no berth attached.
		reading.setValueStart(BigDecimal.TEN);
		assertRefused("BERTH_NS", PlsReading.class, () -> readings.checkAndInsertReading(proxy, reading, true));
	}

	@Test
	public void vesselNoteNeedsItsTextPeopleCounterItsDateAndSectionQuestionItsQuestion() throws Exception {
		VesselNoteEJB notes = new VesselNoteEJB();
		notes.em = em;
		Plovilabelezke note = new Plovilabelezke();
		// A vessel id without any note text.
		note.setIdplovila(3L);
		assertRefused("NOTE_NS", Plovilabelezke.class, () -> notes.checkAndInsertOrUpdatePlovilaBelezke(proxy, note));

		PeopleCounterEJB counters = new PeopleCounterEJB();
		counters.em = em;
		// An entirely empty counter must be refused for its date, so the date is the field
		// reported for an empty record.
		assertRefused("ON_DATE_NS", PeopleCounter.class, () -> counters.checkAndInsertOrUpdatePeopleCounter(proxy, new PeopleCounter()));

		SectionEJB sections = new SectionEJB();
		sections.em = em;
		SectionQuestion sectionQuestion = new SectionQuestion();
		// A section without question text.
		sectionQuestion.setIdSection(1L);
		assertRefused("QUESTION_NS", SectionQuestion.class, () -> sections.checkAndInsertOrUpdateSectionQuestion(proxy, sectionQuestion));
	}

	@Test
	public void massInputServiceNeedsItsPrice() throws Exception {
		ServicesEJB services = new ServicesEJB();
		services.em = em;
		MStoritve service = new MStoritve();
		service.setStoritev("BERTH");
		// Code, owner and date are set; the price is left out.
		service.setIdLastnikaOrg(1L);
		service.setDatum(new java.util.Date());
		assertRefused("PRICE", MStoritve.class, () -> services.checkAndInsertOrUpdateServiceOnMassInput(proxy, service));
	}

	@Test
	public void userSettingsRefuseAPasswordShorterThanTheMinimumAndTakeAGoodOne() throws Exception {
		SettingsEJB settings = new SettingsEJB();
		settings.em = em;
		// Raises the minimum password length to 8, only within this transaction.
		settings.updateSetting(proxy, SNastavitveNaziv.USER_PASS_MIN_LENGTH.getName(), 8);
		UserCredentialEJB credentials = new UserCredentialEJB();
		credentials.em = em;
		// The LoginAndSettingsTest helper sets fields that this test cannot assign directly.
		LoginAndSettingsTest.setField(credentials, "settings", settings);
		UsersEJB users = new UsersEJB();
		users.em = em;
		LoginAndSettingsTest.setField(users, "userCredential", credentials);
		Nuser admin = credentials.login(proxy, "admin", "admin", false);
		// A three-character password, below the minimum of 8.
		admin.setPlainPassword("abc");
		try {
			users.checkAndInsertOrUpdateUser(proxy, admin);
			fail("a password shorter than 8 must be refused");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("PASSWORD_DOES_NOT_MATCH_POLICY"), e.getMessage());
		}
		// Exactly eight characters, which meets the minimum and is accepted.
		admin.setPlainPassword("abcdefgh");
		users.checkAndInsertOrUpdateUser(proxy, admin);
		em.flush();
		// Logging in with the new password proves it was stored.
		assertEquals("admin", credentials.login(proxy, "admin", "abcdefgh", false).getNuser());
	}
}
