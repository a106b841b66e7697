package si.galsavo.mm.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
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
import si.galsavo.common.enums.OperationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.NnprivezPlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaMovementData;

public class OwnerAndBoatMovementTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private KupciEJB kupci;
	private PlovilaEJB plovila;
	private RezervacEJB rezervac;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		// The JTA data source is cleared so that the JDBC settings below are used with
		// resource-local transactions.
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so the
		// schema lasts for the whole class.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:ownerboatmovementtest;DB_CLOSE_DELAY=-1");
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
		// Every test runs in one transaction that is rolled back afterwards, so rows and settings
		// written by one test are never seen by another.
		em.getTransaction().begin();
		// There is no container here, so the beans are wired by hand. All of them share this one
		// entity manager, so each sees the others' uncommitted rows.
		SettingsEJB settings = new SettingsEJB();
		settings.em = em;
		NnprivezEJB nnprivez = new NnprivezEJB();
		nnprivez.em = em;
		nnprivez.settings = settings;
		kupci = new KupciEJB();
		kupci.em = em;
		kupci.settings = settings;
		plovila = new PlovilaEJB();
		plovila.em = em;
		plovila.settings = settings;
		plovila.nnprivezEJB = nnprivez;
		rezervac = new RezervacEJB();
		rezervac.em = em;
		rezervac.settings = settings;
		rezervac.nnprivezEJB = nnprivez;
		rezervac.dogodkiEJB = new DogodkiEJB();
		rezervac.dogodkiEJB.em = em;
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	private Kupci owner(String surname, String username) {
		Kupci owner = new Kupci();
		owner.setPriimek(surname);
		owner.setUporabniskoIme(username);
		return owner;
	}

	@Test
	public void ownerIsInsertedAndADuplicateUsernameIsRefused() throws Exception {
		Kupci first = owner("Novak", "jnovak");
		// The owner is passed as its own original, so its own username must not count as a
		// duplicate, both before and after the insert.
		kupci.doCheckKupci(proxy, first, first, new UserDecisions(), false, null);
		Long id = kupci.insertKupci(proxy, first);
		assertEquals("Novak", kupci.getKupci(id).getPriimek());
		kupci.doCheckKupci(proxy, first, first, new UserDecisions(), false, null);
		Kupci second = owner("Kranjc", "jnovak");
		try {
			kupci.doCheckKupci(proxy, second, second, new UserDecisions(), false, null);
			fail("duplicate username accepted");
		} catch (CheckException e) {
			// The expected text is built from the same translation keys, so the test does not
			// depend on the language of the messages.
			assertEquals(proxy.getTranslation("VALUE_ALREADY_EXISTS", proxy.getTranslation("UPORABNISKO_IME")), e.getMessage());
		}
	}

	@Test
	public void newOwnerNeedsTheFieldsItsFormMarksRequired() throws Exception {
		FormFieldProperty email = new FormFieldProperty();
		email.setPropertyName("email");
		email.setCaptionKey("EMAIL");
		email.setRequired("Y");
		email.setVisible("Y");
		Kupci owner = owner("Novak", null);
		try {
			// A null original means a new owner. The form list marks "email" required, so the
			// missing address is reported under its caption key EMAIL.
			kupci.doCheckKupci(proxy, owner, null, new UserDecisions(), false, Arrays.asList(email));
			fail("owner saved without its e-mail");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("EMAIL")), e.getMessage());
		}
		owner.setEmail("novak@example.com");
		kupci.doCheckKupci(proxy, owner, null, new UserDecisions(), false, Arrays.asList(email));
	}

	@Test
	public void phoneNumbersAndPostCodeAreCheckedAsTheSettingsAsk() throws Exception {
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_POST_CODE.getName(), Boolean.TRUE);
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS.getName(), Boolean.TRUE);
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.PHONE_NUMBERS_MAX_LENGTH.getName(), "8");
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.ENABLE_PHONE_PREFIXES.getName(), Boolean.TRUE);
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.MANDATORY_PHONE_PREFIX.getName(), Boolean.TRUE);
		Kupci owner = owner("Novak", null);
		// Each row is {value, field key}. "SI-1000" has letters in the post code, "01 234" has a
		// space, and "012345678" has 9 digits, one over the maximum of 8 set above.
		String[][] refusals = { { "SI-1000", "POSTA" }, { "01 234", "TELEFON1" }, { "012345678", "TELEFON1" } };
		for (String[] refusal : refusals) {
			// The post code is kept valid while phones are tested, and the phone is left empty
			// while the post code is tested, so each case fails on one field only.
			owner.setPosta(refusal[1].equals("POSTA") ? refusal[0] : "1000");
			owner.setTelefon1(refusal[1].equals("TELEFON1") ? refusal[0] : null);
			try {
				kupci.doCheckKupci(proxy, owner, null, new UserDecisions(), false, null);
				fail(refusal[0] + " accepted");
			} catch (CheckException e) {
				assertEquals(proxy.getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", proxy.getTranslation(refusal[1])), e.getMessage());
			}
		}
		// Eight digits passes the format checks, but a prefix is mandatory, so the missing country
		// code is now the error.
		owner.setTelefon1("01234567");
		try {
			kupci.doCheckKupci(proxy, owner, null, new UserDecisions(), false, null);
			fail("phone saved without its prefix");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("PRIMARY_PHONE_COUNTRY_CODE")), e.getMessage());
		}
		owner.setPrimaryPhoneCountryCode("SI");
		kupci.doCheckKupci(proxy, owner, null, new UserDecisions(), false, null);
	}

	@Test
	public void secondOwnerOfTheSameNameNeedsAYesOnTheFormsButNotOnThePortal() throws Exception {
		Kupci first = owner("Novak", null);
		first.setIme("Janez");
		kupci.insertKupci(proxy, first);
		kupci.doCheckKupci(proxy, first, first, new UserDecisions(), false, null);
		// The leading space and the upper-case first name still match "Novak" and "Janez", so the
		// comparison ignores case and surrounding spaces.
		Kupci second = owner(" novak", null);
		second.setIme("JANEZ");
		UserDecisions decisions = new UserDecisions();
		try {
			kupci.doCheckKupci(proxy, second, null, decisions, false, null);
			fail("no question for the same last and first name");
		} catch (UserInputRequiredException e) {
			assertEquals("OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS", e.getKey());
			// A Yes recorded under the question's key lets the same check pass on the retry.
			decisions.makeYesDecision(e.getKey());
		}
		kupci.doCheckKupci(proxy, second, null, decisions, false, null);
		// Null decisions with the flag set to true is the portal path, where the same name passes
		// without a question.
		kupci.doCheckKupci(proxy, second, null, null, true, null);
	}

	@Test
	public void sameInternalCodeIsAskedOnTheFormsAndRefusedWithoutDecisionsWhenTheSettingChecksIt() throws Exception {
		Kupci first = owner("Novak", null);
		first.setIntCode("H1");
		kupci.insertKupci(proxy, first);
		Kupci second = owner("Kranjc", null);
		second.setIntCode("H1");
		// The setting is still off here, so the same internal code passes without a question.
		kupci.doCheckKupci(proxy, second, null, new UserDecisions(), false, null);
		kupci.settings.updateSetting(proxy, SNastavitveNaziv.OWNER_DUPLICATED_HRI_CODE_CHECK.getName(), Boolean.TRUE);
		UserDecisions decisions = new UserDecisions();
		try {
			kupci.doCheckKupci(proxy, second, null, decisions, false, null);
			fail("no question for the same internal code");
		} catch (UserInputRequiredException e) {
			assertEquals("OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS", e.getKey());
			decisions.makeYesDecision(e.getKey());
		}
		kupci.doCheckKupci(proxy, second, null, decisions, false, null);
		try {
			// With no decisions object there is no one to ask, so the duplicate code is refused
			// outright.
			kupci.doCheckKupci(proxy, second, null, null, false, null);
			fail("duplicate internal code accepted without decisions");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("VALUE_ALREADY_EXISTS", proxy.getTranslation("INT_CODE")), e.getMessage());
		}
	}

	@Test
	public void mergedOwnerHandsNotesMailsReservationsAndBoatsToTheKeptOne() throws Exception {
		Long from = kupci.insertKupci(proxy, owner("Novak", null)), to = kupci.insertKupci(proxy, owner("Novak", null));
		Kupcibelezke note = new Kupcibelezke();
		note.setIdkupca(from);
		Email mail = new Email();
		mail.setKupciId(from);
		Rezervacije booking = new Rezervacije();
		booking.setIdkupca(from);
		Plovila boat = new Plovila();
		boat.setIdLastnika(from);
		for (Object row : Arrays.asList(note, mail, booking, boat)) {
			em.persist(row);
		}
		kupci.joinTwoOwnersIntoOne(proxy, from, to);
		assertEquals(to, em.find(Kupcibelezke.class, note.getIdKpbelezke()).getIdkupca());
		assertEquals(to, em.find(Email.class, mail.getIdEmail()).getKupciId());
		assertEquals(to, em.find(Rezervacije.class, booking.getIdRezervacije()).getIdkupca());
		assertEquals(to, em.find(Plovila.class, boat.getId()).getIdLastnika());
		// The merged-away owner is kept but marked inactive ("N").
		assertEquals("N", kupci.getKupci(from).getAct());
	}

	@Test
	public void changedVesselOwnerCancelsTheCurrentContractAndTakesOverTheFutureOneAndOpenServices() throws Exception {
		Long oldOwner = kupci.insertKupci(proxy, owner("Novak", null)), newOwner = kupci.insertKupci(proxy, owner("Kranjc", null));
		Plovila boat = new Plovila();
		boat.setIme("Galeb");
		boat.setIdLastnika(oldOwner);
		em.persist(boat);
		em.flush();
		LocalDate today = LocalDate.now();
		// the later contract, inserted last, has not started: it is not the current one
		MPogodbe current = contract(boat, oldOwner, today.minusMonths(1)), future = contract(boat, oldOwner, today.plusMonths(2));
		MStoritve service = new MStoritve();
		service.setIdPlovila(boat.getId());
		service.setIdLastnika(oldOwner);
		em.persist(service);
		em.flush();
		// changeVesselOwner needs these beans, and this test is the only one that uses them, so
		// they are wired here.
		plovila.contract = new ContractEJB();
		plovila.contract.em = em;
		plovila.workOrder = new WorkOrderEJB();
		plovila.workOrder.em = em;
		plovila.services = new ServicesEJB();
		plovila.services.em = em;
		ChangeVesselOwnerData data = new ChangeVesselOwnerData(boat.getId());
		data.setIdLastnikaNew(newOwner);
		// The contract date is today, so the current contract is cancelled with today as its
		// interruption date.
		data.setContractDate(today);
		data.setCurrentContractOptionCode(ChangeVesselOwnerData.CurrentContractOption.CANCEL_CURRENT_CONTRACT.getCode());
		data.setFutureContractOptionCode(ChangeVesselOwnerData.FutureContractOption.TRANSFER_FUTURE_CONTRACTS_TO_NEW_OWNER.getCode());
		data.setServiceOptionCode(ChangeVesselOwnerData.ServiceOption.TRANSFER_OPEN_SERVICES_TO_NEW_OWNER.getCode());
		plovila.changeVesselOwner(proxy, data);
		assertEquals(newOwner, boat.getIdLastnika());
		assertEquals(NnstatpogType.CANCELLED.getCode(), current.getStatus());
		assertEquals(today, current.getDatumPrekinitve());
		// The cancelled contract stays with the old owner. The future contract and the open
		// service move to the new owner, and the future contract gets no interruption date.
		assertEquals(oldOwner, current.getIdLastnika());
		assertEquals(newOwner, future.getIdLastnika());
		assertNull(future.getDatumPrekinitve());
		assertEquals(newOwner, service.getIdLastnika());
	}

	/**
	 * The contract is flushed so that it has an id and is visible to queries the beans run. It
	 * ends one year after it starts.
	 */
	private MPogodbe contract(Plovila boat, Long idLastnika, LocalDate from) {
		MPogodbe contract = new MPogodbe();
		contract.setIdPlovila(boat.getId());
		contract.setIdLastnika(idLastnika);
		contract.setDatumZacetka(from);
		contract.setDatumKonca(from.plusYears(1));
		em.persist(contract);
		em.flush();
		return contract;
	}

	@Test
	public void vesselFileIsDownloadedUnderItsNameWithItsExtension() throws Exception {
		Plovila boat = new Plovila();
		boat.setIme("Galeb");
		em.persist(boat);
		em.flush();
		DatotekePlovil file = new DatotekePlovil();
		file.setId(boat.getId());
		file.setDatoteka("papers");
		// The type is stored upper-case but appears lower-case as the extension of the download
		// name: "papers" + ".pdf".
		file.setTip("PDF");
		file.setDokument(new byte[] { 1 });
		file.setValid(1L);
		em.persist(file);
		em.flush();
		VesselFileEJB files = new VesselFileEJB();
		files.em = em;
		VDatotekePlovil filter = new VDatotekePlovil();
		filter.setId(boat.getId());
		assertEquals("papers.pdf", files.getDatotekePlovilFilterResultList(proxy, 0, 10, filter, null).get(0).getFileData().getFilename());
	}

	@Test
	public void uploadedBerthFileIsListedAsValidAndGivesItsBytes() throws Exception {
		File upload = File.createTempFile("pier-plan", ".png");
		Files.write(upload.toPath(), new byte[] { 7, 8, 9 });
		BerthFileEJB files = new BerthFileEJB();
		files.em = em;
		DatotekePrivezov file = new DatotekePrivezov();
		file.setIdPrivez(5L);
		file.setDatotekaFile(upload);
		// Defaults are filled in before the check, as for a new row from the form. Listing only
		// valid files must still return this upload.
		files.setDefaultDatotekePrivezovValues(file);
		files.checkAndInsertOrUpdateDatotekePrivezov(proxy, file);
		VDatotekePrivezov filter = new VDatotekePrivezov();
		filter.setIdPrivez(5L);
		filter.setValid(YesNoKey.YES.engVal());
		assertArrayEquals(new byte[] { 7, 8, 9 }, files.getDatotekePrivezovFilterResultList(proxy, 0, 10, filter, null).get(0).getFileData().getFileData());
	}

	@Test
	public void newBoatNeedsItsRequiredLengthAndASecondOfTheSameNameAndLengthNeedsAYes() throws Exception {
		FormFieldProperty length = new FormFieldProperty();
		length.setPropertyName("dolzina");
		length.setCaptionKey("LENGTH_NS");
		length.setRequired("Y");
		length.setVisible("Y");
		Plovila first = new Plovila();
		first.setIme("Galeb");
		try {
			plovila.checkAndInsertOrUpdatePlovila(proxy, first, null, new UserDecisions(), OperationType.INSERT, Arrays.asList(length));
			fail("boat saved without its length");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("LENGTH_NS")), e.getMessage());
		}
		first.setDolzina(new BigDecimal("12"));
		plovila.checkAndInsertOrUpdatePlovila(proxy, first, null, new UserDecisions(), OperationType.INSERT, Arrays.asList(length));
		Plovila second = new Plovila();
		second.setIme("galeb");
		// "12.00" must count as the same length as "12", so lengths are compared by value, not by
		// BigDecimal scale; "galeb" matches "Galeb" regardless of case.
		second.setDolzina(new BigDecimal("12.00"));
		UserDecisions decisions = new UserDecisions();
		try {
			// The second boat is not new to the form, so no field list is given. Only the
			// name-and-length question is expected.
			plovila.checkAndInsertOrUpdatePlovila(proxy, second, null, decisions, OperationType.INSERT, null);
			fail("no question for the same name and length");
		} catch (UserInputRequiredException e) {
			decisions.makeYesDecision(e.getKey());
		}
		plovila.checkAndInsertOrUpdatePlovila(proxy, second, null, decisions, OperationType.INSERT, null);
		assertNotNull(second.getId());
	}

	@Test
	public void receivedBoatIsInMarinaUntilFinalDeparture() throws Exception {
		Long idLastnika = kupci.insertKupci(proxy, owner("Novak", null));
		Plovila boat = new Plovila();
		boat.setIme("Galeb");
		boat.setIdLastnika(idLastnika);
		Long idPlovila = plovila.insertPlovila(proxy, boat);
		Nnprivez berth = new Nnprivez();
		berth.setObjekt("A");
		berth.setNPriveza("12");
		em.persist(berth);
		em.flush();
		PlovilaMovementData movement = new PlovilaMovementData();
		movement.setIdPlovila(idPlovila);
		movement.setPrivezi(Arrays.asList(new NnprivezPlovilaMovementData(berth.getIdPrivez(), "A 12", null)));

		Rezervac checkin = rezervac.recieveBoat(proxy, movement);
		assertEquals(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode(), checkin.getStatusRezervac());
		assertEquals(idLastnika, checkin.getIdLastnika());
		assertTrue(plovila.isVesselCurrentlyInMarina(idPlovila));
		assertEquals(Arrays.asList(berth.getIdPrivez()), rezervac.getMovementBerthsForBoat(proxy, idPlovila));
		// The current stay starts at the check-in's reservation date.
		assertEquals(checkin.getDatumRezervacije(), plovila.getPlovilaWithCurrentStay(idPlovila).getTrenutnoOd());
		assertNotNull(plovila.getPlovilaWithCurrentStay(idPlovila).getTrenutnoOd());
		PlovilaMovementData newTo = new PlovilaMovementData();
		newTo.setIdPlovila(idPlovila);
		// 86400000 ms is one day after the check-in time.
		newTo.setDateTo(new Date(checkin.getDatumRezervacije().getTime() + 86400000L));
		plovila.updateBoatTemporaryDateTo(proxy, newTo);
		// The entity manager is cleared so that the new end date is read from the database, not
		// from a cached instance.
		em.clear();
		assertEquals(newTo.getDateTo(), plovila.getPlovilaWithCurrentStay(idPlovila).getTrenutnoDo());
		try {
			rezervac.recieveBoat(proxy, movement);
			fail("boat received twice");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("VESSEL_ALREADY_IN_MARINA"), e.getMessage());
		}

		rezervac.temporaryExitFromPlovilaMovementData(proxy, movement);
		assertFalse(plovila.isVesselCurrentlyInMarina(idPlovila));
		assertTrue(plovila.isVesselCurrentlyOnTempExit(idPlovila));
		// After a temporary exit, a return puts the boat back in the marina.
		rezervac.contractReturnFromPlovilaMovementData(proxy, movement);
		assertTrue(plovila.isVesselCurrentlyInMarina(idPlovila));

		// Once this setting is on, final departure without a comment is refused; the comment
		// serves as the reason.
		rezervac.settings.updateSetting(proxy, SNastavitveNaziv.MANDATORY_FINAL_DEPARTURE_REASEON.getName(), Boolean.TRUE);
		try {
			rezervac.finalDepartureFromPlovilaMovementData(proxy, movement);
			fail("the settings ask for a reason");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("REASON_FOR_DEPARTURE")), e.getMessage());
		}
		movement.setComment("sold");
		movement.setDateTo(new java.util.Date());
		rezervac.finalDepartureFromPlovilaMovementData(proxy, movement);
		assertFalse(plovila.isVesselCurrentlyInMarina(idPlovila));
		assertFalse(plovila.isVesselCurrentlyOnTempExit(idPlovila));
		try {
			// After final departure, the boat can no longer leave temporarily.
			rezervac.temporaryExitFromPlovilaMovementData(proxy, movement);
			fail("departed boat left temporarily");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("VESSEL_NOT_IN_MARINA"), e.getMessage());
		}
		// Ordered by id, the event categories come back in the order the movements happened for
		// this boat and berth.
		assertEquals(Arrays.asList("RECEIVING", "TEMPORARY_EXIT", "ARRIVAL", "FINAL_DEPARTURE"), em.createQuery("SELECT d.kategorijaDogodka"
				+ " FROM Dogodki d WHERE d.idPlovila = :boat AND d.idPrivez = :berth ORDER BY d.id", String.class)
				.setParameter("boat", idPlovila).setParameter("berth", berth.getIdPrivez()).getResultList());
	}

	@Test
	public void receivedBookingBecomesATransitStay() throws Exception {
		Plovila boat = new Plovila();
		boat.setIme("Galeb");
		boat.setIdLastnika(kupci.insertKupci(proxy, owner("Novak", null)));
		Long idPlovila = plovila.insertPlovila(proxy, boat);
		Nnprivez berth = new Nnprivez();
		berth.setObjekt("A");
		berth.setNPriveza("12");
		em.persist(berth);
		Rezervac booking = new Rezervac();
		booking.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		booking.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode());
		booking.setIdPlovila(idPlovila);
		em.persist(booking);
		em.flush();
		PlovilaMovementData movement = new PlovilaMovementData();
		movement.setIdPlovila(idPlovila);
		movement.setIdRezervacije(booking.getId());
		movement.setPrivezi(Arrays.asList(new NnprivezPlovilaMovementData(berth.getIdPrivez(), "A 12", null)));
		Rezervac stay = rezervac.recieveBoat(proxy, movement);
		// The confirmed booking passed by id is reused as the stay (same id) and turned into a
		// transit.
		assertEquals(booking.getId(), stay.getId());
		assertEquals(RezervacVrsta.TRANZIT.getCode(), stay.getVrsta());
		assertTrue(plovila.isVesselCurrentlyInMarina(idPlovila));
	}

	@Test
	public void reviewOfAReceivedBoatNamesItsBerth() throws Exception {
		Plovila boat = new Plovila();
		boat.setIme("Galeb");
		boat.setIdLastnika(kupci.insertKupci(proxy, owner("Novak", null)));
		Long idPlovila = plovila.insertPlovila(proxy, boat);
		Nnprivez berth = new Nnprivez();
		berth.setObjekt("A");
		berth.setNPriveza("12");
		em.persist(berth);
		em.flush();
		VesselReviewEJB vesselReview = new VesselReviewEJB();
		vesselReview.em = em;
		Pregledi review = new Pregledi();
		review.setIdPlovila(idPlovila);
		vesselReview.setDefaultPreglediValues(proxy, review);
		// Before the boat is received there is no current berth to fill in. Afterwards the berth
		// and owner come from the stay.
		assertNull(review.getIdPrivez());
		PlovilaMovementData movement = new PlovilaMovementData();
		movement.setIdPlovila(idPlovila);
		movement.setPrivezi(Arrays.asList(new NnprivezPlovilaMovementData(berth.getIdPrivez(), "A 12", null)));
		rezervac.recieveBoat(proxy, movement);
		vesselReview.setDefaultPreglediValues(proxy, review);
		assertEquals(berth.getIdPrivez(), review.getIdPrivez());
		assertEquals(boat.getIdLastnika(), review.getIdLastnika());
	}

	@Test
	public void registerReceiptPaymentListsTheFirstDataPaymentTypes() {
		PaymentTypeEJB paymentType = new PaymentTypeEJB();
		paymentType.em = em;
		// No rows are inserted here, so the non-empty list must come from data already in the
		// schema.
		assertFalse(paymentType.getNncardListByRecordType(Nknjizba.NknjizbaType.REGISTER).isEmpty());
	}

	@Test
	public void touchObjectListsShowAnObjectEnteredInTheCodeTable() {
		Nnobjekt object = new Nnobjekt();
		object.setSifra("PA");
		object.setOpis("Pier A");
		// The object is inactive yet still listed. The query below needs an 'admin' user already
		// in the database, or getSingleResult throws.
		object.setActive("N");
		em.persist(object);
		em.flush();
		BerthLocationEJB berthLocation = new BerthLocationEJB();
		berthLocation.em = em;
		assertTrue(berthLocation.getAllObjectsWithoutExit().contains(object));
		assertTrue(berthLocation.getAreasForUser(em.createQuery("SELECT u FROM Nuser u WHERE u.nuser = 'admin'", Nuser.class).getSingleResult()).contains(object));
	}

	@Test
	public void anAreaIsOnTheLocationWhoseDrawingItsBerthsArePlacedOn() {
		Nnlocation location = new Nnlocation();
		location.setSifra("NORTH");
		location.setPictureUnitMeterRatio(BigDecimal.ONE);
		em.persist(location);
		Nnobjekt area = new Nnobjekt();
		area.setSifra("H");
		area.setOpis("Hourly pier");
		em.persist(area);
		Nnprivez berth = new Nnprivez();
		berth.setNPriveza("H1");
		berth.setObjekt("H");
		berth.setSirina(new BigDecimal("4"));
		em.persist(berth);
		em.flush();
		BerthSvgEJB berthSvg = new BerthSvgEJB();
		berthSvg.em = em;
		berthSvg.settings = new SettingsEJB();
		berthSvg.settings.em = em;
		BerthLocationEJB berthLocation = new BerthLocationEJB();
		berthLocation.em = em;
		// An area shows on a location only after one of its berths is drawn on that location's
		// picture, here between (0,0) and (10,0).
		assertFalse(berthLocation.getAllObjectsOnLocation(location.getId()).contains(area));
		berthSvg.saveNnprivezSvgDataList(proxy, berthSvg.createNnprivezSvgDataFromSelectedBerths(proxy, new MapPoint(BigDecimal.ZERO, BigDecimal.ZERO),
				new MapPoint(BigDecimal.TEN, BigDecimal.ZERO), Arrays.asList(berth), BigDecimal.ONE, null, location.getId()));
		assertEquals(Arrays.asList(area), berthLocation.getAllObjectsOnLocation(location.getId()));
	}

	@Test
	public void berthSearchByLocationListsTheBerthsOfItsPiers() {
		Nnlocation location = new Nnlocation();
		location.setSifra("SOUTH");
		em.persist(location);
		em.flush();
		Nnpomol pier = new Nnpomol();
		pier.setSifra("SP");
		pier.setNnlocationId(location.getId());
		em.persist(pier);
		Nnprivez berth = new Nnprivez();
		berth.setNPriveza("S1");
		berth.setObjekt("S");
		// The berth's category equals the pier's code; that links the berth to the pier and so to
		// the location.
		berth.setKategorija("SP");
		em.persist(berth);
		em.flush();
		NnprivezEJB nnprivez = new NnprivezEJB();
		nnprivez.em = em;
		Nnpomol onLocation = new Nnpomol();
		onLocation.setNnlocationId(location.getId());
		// The pier filter carries only the location id, so every berth of that location's piers is
		// expected.
		assertEquals(Arrays.asList(berth), nnprivez.getFilterResultList(proxy, 0, 10, new Nnprivez(), onLocation, null));
		assertEquals(Long.valueOf(1), nnprivez.getFilterResultsCount(proxy, new Nnprivez(), onLocation));
	}

	@Test
	public void berthSearchNotPresentOnGraphicsListsOnlyUndrawnBerths() {
		Nnprivez drawn = new Nnprivez();
		drawn.setNPriveza("G1");
		em.persist(drawn);
		Nnprivez undrawn = new Nnprivez();
		undrawn.setNPriveza("G2");
		em.persist(undrawn);
		em.flush();
		BerthSvgEJB berthSvg = new BerthSvgEJB();
		berthSvg.em = em;
		berthSvg.settings = new SettingsEJB();
		berthSvg.settings.em = em;
		berthSvg.saveNnprivezSvgDataList(proxy, berthSvg.createNnprivezSvgDataFromSelectedBerths(proxy, new MapPoint(BigDecimal.ZERO, BigDecimal.ZERO),
				new MapPoint(BigDecimal.TEN, BigDecimal.ZERO), Arrays.asList(drawn), BigDecimal.ONE, null, null));
		NnprivezEJB nnprivez = new NnprivezEJB();
		nnprivez.em = em;
		Nnprivez filter = new Nnprivez();
		// "G" matches both G1 and G2.
		filter.setNPriveza("G");
		assertEquals(2, nnprivez.getFilterResultList(proxy, 0, 10, filter, null, null).size());
		// Only berths with no drawing data are left, so the berth drawn above (with no location)
		// is dropped.
		filter.setNotPresentOnGraphics(true);
		assertEquals(Arrays.asList(undrawn), nnprivez.getFilterResultList(proxy, 0, 10, filter, null, null));
	}
}
