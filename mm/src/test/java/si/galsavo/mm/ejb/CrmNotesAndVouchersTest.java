/*
 * Tests the voucher, owner-note, alarm and owner-search beans against an in-memory H2 database
 * opened through the "MM" persistence unit. Each test gets a fresh entity manager with an open
 * resource-local transaction, which is rolled back afterwards, so rows one test persists are never
 * seen by another. Beans are created by hand and given that entity manager directly. The helpers
 * giftCardType and voucher save through the voucher bean's own check-and-save methods and then
 * flush, so generated ids and defaulted fields are filled in when they return.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.*;
import si.galsavo.mm.entities.*;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class CrmNotesAndVouchersTest {
	/**
	 * Shared by all tests of the class; it is built once in createSchema and closed in close.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	private VoucherEJB vouchers;
	/**
	 * Passed to every bean call as the acting user and application context; CheckException
	 * messages are compared against its translations.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Flat key/value pairs that the loop below reads two at a time, so the array must keep an
		// even length. The empty JTA data source and the RESOURCE_LOCAL type let the unit run
		// outside a container, and DB_CLOSE_DELAY=-1 keeps the in-memory database alive between
		// connections while the factory is open.
		String[] pairs = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "",
				"javax.persistence.jdbc.driver", "org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:crmnotesandvoucherstest;DB_CLOSE_DELAY=-1",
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
		// The transaction begun here is rolled back in rollback, which is what keeps the tests
		// apart.
		em.getTransaction().begin();
		(vouchers = new VoucherEJB()).em = em;
	}

	@After
	public void rollback() {
		em.getTransaction().rollback();
		em.close();
	}

	private VoucherType giftCardType() throws CheckException {
		VoucherType type = new VoucherType();
		type.setType(VoucherType.Type.GIFT_CARD.getCode());
		type.setIdCounter("GC");
		// A validity of 12 makes a voucher's expiry date its main date plus 12 months, as the
		// first test asserts.
		type.setValidityPeriod(12L);
		type.setDescription("Gift card");
		vouchers.checkAndInsertOrUpdateVoucherType(proxy, type);
		// Flushing assigns the type's generated id, which later tests read through
		// getIdVoucherType.
		em.flush();
		return type;
	}

	private Voucher voucher(Long owner, LocalDate mainDate) throws CheckException {
		Voucher voucher = new Voucher();
		voucher.setTypeType(VoucherType.Type.GIFT_CARD.getCode());
		voucher.setIdLastnika(owner);
		voucher.setMainDate(mainDate);
		voucher.setAmount(java.math.BigDecimal.TEN);
		// Defaults are filled in before the check. The check then ties the voucher to the stored
		// type with this code and throws CheckException when no such type exists.
		vouchers.setDefaultVoucherValues(proxy, voucher);
		vouchers.checkAndInsertOrUpdateVoucher(proxy, voucher);
		em.flush();
		return voucher;
	}

	@Test
	public void voucherSearchOffersTheOwnersOpenUnexpiredVouchersAndThoseOfNoOwner() throws Exception {
		VoucherType type = giftCardType();
		// Of the five vouchers, only two should be offered to owner 5: its own current one and the
		// ownerless one from a month ago. The ownerless one from 13 months ago expired a month ago
		// under the 12-month validity, the one of owner 6 belongs to someone else, and the last
		// one of owner 5 is written off and so not open.
		Voucher own = voucher(5L, LocalDate.now());
		Voucher anyone = voucher(null, LocalDate.now().minusMonths(1));
		voucher(null, LocalDate.now().minusMonths(13));
		voucher(6L, LocalDate.now());
		vouchers.markVoucherAsWriteOff(proxy, voucher(5L, LocalDate.now()).getIdVoucher());
		assertEquals(type.getIdVoucherType(), own.getIdType());
		assertEquals(LocalDate.now().plusMonths(12), own.getExpiryDate());
		em.flush();
		// Clearing the persistence context makes the search below read from the database rather
		// than from cached entities.
		em.clear();
		VVoucher filter = new VVoucher();
		filter.setFilterOnlyOpen(true);
		filter.setExpiryDateFrom(LocalDate.now());
		filter.setOwnerCanBeEmpty(true);
		filter.setIdLastnika(5L);
		List<VVoucher> rows = vouchers.getVoucherFilterResultList(proxy, 0, 10, filter, null);
		// The expected order, own voucher first and then the ownerless one, is part of the
		// assertion even though no sort map is passed.
		assertEquals(Arrays.asList(own.getIdVoucher(), anyone.getIdVoucher()), Arrays.asList(rows.get(0).getIdVoucher(), rows.get(1).getIdVoucher()));
		assertEquals(2, rows.size());
	}

	@Test
	public void voucherWithoutTypeIsNotSaved() {
		try {
			// No voucher type was stored in this test's transaction, so the check rejects the
			// voucher for its missing type.
			voucher(5L, LocalDate.now());
			Assert.fail("the form marks the type required");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("TYPE_NS")), e.getMessage());
		}
	}

	@Test
	public void paymentByTheNumberOfAWrittenOffVoucherIsRefused() throws Exception {
		giftCardType();
		Voucher card = voucher(null, LocalDate.now());
		// Before the write-off, the lookup by unique number finds the card itself.
		assertEquals(card.getIdVoucher(), vouchers.tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(proxy, card.getUniqueNumber(),
				VoucherType.Type.GIFT_CARD).getIdVoucher());
		vouchers.markVoucherAsWriteOff(proxy, card.getIdVoucher());
		em.flush();
		try {
			// After the write-off the same number no longer matches an active, open voucher, so
			// the lookup throws rather than returning null.
			vouchers.tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(proxy, card.getUniqueNumber(), VoucherType.Type.GIFT_CARD);
			Assert.fail("no active, open voucher has that number");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("RECORD_NOT_FOUND"), e.getMessage());
		}
	}

	@Test
	public void voucherIsRefusedForAnInvoiceOfAServiceItsRulesDoNotName() throws Exception {
		VoucherType type = giftCardType();
		VoucherPaymentRule rule = new VoucherPaymentRule();
		rule.setIdVoucherType(type.getIdVoucherType());
		rule.setServiceCode("FUEL");
		rule.setItemDescription("Fuel");
		vouchers.checkAndInsertOrUpdateVoucherPaymentRule(proxy, rule);
		List<Long> invoices = new ArrayList<>();
		// Each invoice gets one service line. The first is FUEL, which the rule above names, and
		// the second is BERTH, which no rule names.
		for (String code : new String[] { "FUEL", "BERTH" }) {
			Saldkont invoice = new Saldkont();
			em.persist(invoice);
			// The invoice must be flushed to get its generated id before the service row can refer
			// to it.
			em.flush();
			MStoritve service = new MStoritve();
			service.setStoritev(code);
			service.setIdSaldkont(invoice.getIdSaldkont());
			em.persist(service);
			invoices.add(invoice.getIdSaldkont());
		}
		em.flush();
		// Checking only the FUEL invoice passes. Adding the BERTH invoice makes the check throw,
		// and its message names the offending service code.
		vouchers.checkInvoicesAgainstVoucherPaymentRules(proxy, invoices.subList(0, 1), type.getIdVoucherType());
		try {
			vouchers.checkInvoicesAgainstVoucherPaymentRules(proxy, invoices, type.getIdVoucherType());
			Assert.fail("the voucher's rules do not name BERTH");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("VOUCHER_CANNOT_PAY_SERVICE", "BERTH"), e.getMessage());
		}
	}

	@Test
	public void ownerNotesShowOnlyValidUnhiddenNotesInTheirOrder() {
		OwnerNoteEJB notes = new OwnerNoteEJB();
		notes.em = em;
		// Columns are the text, the validity flag and the hidden flag. The expected result shows
		// that a null validity flag still counts as valid and a null hidden flag as not hidden,
		// while an "N" validity or a "Y" hidden flag drops the note.
		String[][] rows = { { "second", "Y", null }, { "first", null, "N" }, { "invalid", "N", null }, { "hidden", "Y", "Y" } };
		for (int i = 0; i < rows.length; i++) {
			Kupcibelezke note = new Kupcibelezke();
			note.setIdkupca(5L);
			note.setBelezka(rows[i][0]);
			note.setVeljavna(rows[i][1]);
			note.setHidden(rows[i][2]);
			// Row 1 is dated nine days back and row 0 today, so ordering by creation date, oldest
			// first, puts "first" before "second", joined by a newline.
			note.setDatumkreiranja(LocalDateTime.now().minusDays(i == 1 ? 9 : i));
			em.persist(note);
		}
		em.flush();
		assertEquals("first\nsecond", notes.getAllValidAndUnhiddenNotesInString(5L, Locale.ENGLISH));
	}

	@Test
	public void ownerNoteNeedsItsTextAndNotesListNewestFirst() throws CheckException {
		OwnerNoteEJB notes = new OwnerNoteEJB();
		notes.em = em;
		Kupcibelezke empty = new Kupcibelezke();
		empty.setIdkupca(6L);
		// The note text is left unset, so the check rejects the note before anything is saved.
		empty.setDatumkreiranja(LocalDateTime.now());
		try {
			notes.checkAndInsertOrUpdateKupciBelezke(proxy, empty);
			Assert.fail("the form marks the note required");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("BELEZKA")), e.getMessage());
		}
		for (String text : new String[] { "older", "newer" }) {
			Kupcibelezke note = new Kupcibelezke();
			note.setIdkupca(6L);
			note.setBelezka(text);
			// "older" is three days old and "newer" one day old, so the descending sort on
			// datumkreiranja must list "newer" first.
			note.setDatumkreiranja(LocalDateTime.now().minusDays("older".equals(text) ? 3 : 1));
			notes.checkAndInsertOrUpdateKupciBelezke(proxy, note);
		}
		em.flush();
		VKupcibelezke filter = new VKupcibelezke();
		filter.setIdkupca(6L);
		LinkedHashMap<String, Boolean> sort = new LinkedHashMap<>();
		sort.put("datumkreiranja", false);
		// A maximum of -1 asks for every matching row.
		List<VKupcibelezke> list = notes.getKupciBelezkeFilterResultList(proxy, 0, -1, filter, sort);
		assertEquals(Arrays.asList("newer", "older"), Arrays.asList(list.get(0).getBelezka(), list.get(1).getBelezka()));
	}

	@Test
	public void newAlarmIsLoggedActiveAndUnconfirmedForEachRecipient() throws Exception {
		AlarmEJB alarms = new AlarmEJB();
		alarms.em = em;
		AlarmData alarm = new AlarmData();
		alarm.setUserMessage("Call the owner back");
		alarm.setSftrigger(AlarmData.AlarmTrigger.ON_SCHEDULE.getCode());
		alarm.setDatumZapadlost(new Date());
		// One alarm with two recipients; the filter below looks at only one of them.
		alarm.setReceiveUserList(Arrays.asList("admin", "ana"));
		alarms.checkAndinsertAlarm(proxy, alarm);
		em.flush();
		VAlarmReceive filter = new VAlarmReceive();
		filter.setUserRecieve("ana");
		filter.setUnconfirmed("Y");
		filter.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		// Only ana's log row is expected, active and unconfirmed, carrying the alarm's message.
		List<VAlarmReceive> log = alarms.getAlarmReceiveFilterResultList(proxy, 0, -1, filter, new LinkedHashMap<>());
		assertEquals(1, log.size());
		assertEquals("Call the owner back", log.get(0).getUserMessage());
	}

	@Test
	public void ownersFilteredByTheManagersUserNameInTheCrmSearchAreThatManagersOwners() {
		KupciEJB owners = new KupciEJB();
		owners.em = em;
		for (String name : new String[] { "CRMANA", "CRMBOR" }) {
			Nuser manager = new Nuser();
			manager.setNuser(name);
			em.persist(manager);
			// Flushing gives the manager its generated id before the owner stores it.
			em.flush();
			Kupci owner = new Kupci();
			owner.setPriimek("Owner of " + name);
			owner.setManager(manager.getId());
			em.persist(owner);
		}
		em.flush();
		VKupci filter = new VKupci();
		filter.setManager("CRMANA");
		// The filter takes the manager's user name while the owner stores the manager's id, so the
		// search must join the two; the row shows the name back in getManager.
		List<VKupci> found = owners.getVKupciFilterResultList(proxy, 0, -1, filter, null);
		assertEquals(1, found.size());
		assertEquals("Owner of CRMANA", found.get(0).getPriimek());
		assertEquals("CRMANA", found.get(0).getManager());
	}
}
