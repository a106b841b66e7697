/*
 * Tests, against an in-memory H2 database, that a fresh schema holds the code rows the beans
 * compare against, and that the code-table, booking, card, voucher, membership and export beans
 * check, number and store rows as expected. All tests share one persistence unit built once per
 * class. Each test runs inside its own transaction that is rolled back afterwards, so no test sees
 * another's rows. Each bean is created with new and given the test's EntityManager directly, so
 * its checks and queries run in that open transaction.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.MemberData;

/** Code rows a fresh install needs, and the charter, card, voucher and membership jobs that use them. */
public class CodeRowsAndBookingsTest {
	/**
	 * Built once per class and shared by every test; it is closed only after the last test.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * Every bean call passes this same administrator proxy with the marina master application.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Flat key and value pairs, read two at a time below, so the array must keep an even
		// length. DB_CLOSE_DELAY=-1 keeps the H2 database alive between connections, and the
		// resource-local type lets the tests drive transactions through getTransaction().
		String[] settings = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "", "javax.persistence.jdbc.driver",
				"org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:coderowstest;DB_CLOSE_DELAY=-1", "javax.persistence.jdbc.user", "sa",
				"javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
		for (int i = 0; i < settings.length; i += 2) {
			props.put(settings[i], settings[i + 1]);
		}
		// Overrides the connection settings of the MM persistence unit with the properties above.
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void begin() {
		em = emf.createEntityManager();
		// Opened before each test so that every write the beans make falls inside one transaction
		// that can be undone.
		em.getTransaction().begin();
	}

	@After
	public void rollBack() {
		// Undoes every write of the test, which keeps row counts such as the berth dimension count
		// starting from the fresh schema in each test.
		em.getTransaction().rollback();
		em.close();
	}

	@Test
	public void aCodeRowWithoutItsTypedCodeIsRefusedBeforeTheDatabase() throws Exception {
		SifrantiEJB sifranti = new SifrantiEJB();
		// No container injects the field here, so the test sets it itself; the other beans below
		// are wired the same way.
		sifranti.em = em;
		SEnote unit = new SEnote();
		unit.setNaziv("Piece");
		try {
			// A unit with a name but no code is expected to fail the bean's own check with
			// CheckException, before any insert is attempted.
			sifranti.insertOrUpdateSifranti(proxy, unit, true);
			fail("a measurement unit needs its code");
		} catch (CheckException e) {
			// expected
		}
		unit.setIdEnota("PCS");
		sifranti.insertOrUpdateSifranti(proxy, unit, true);
		// Flushing writes the insert, so the generated id is expected to be set afterwards.
		em.flush();
		assertNotNull(unit.getId());
		DockEJB docks = new DockEJB();
		docks.em = em;
		Nnpomol dock = new Nnpomol();
		dock.setNaziv("Dock A");
		try {
			// Docks follow the same rule: a name alone is refused.
			docks.checkAndInsertOrUpdateNnpomol(proxy, dock, true);
			fail("a dock needs its code");
		} catch (CheckException e) {
			// expected
		}
	}

	@Test
	public void freshInstallHasTheStatusRowsTheCodeComparesAgainst() {
		for (CharterStatus.Status status : CharterStatus.Status.values()) {
			// Each charter status code, and below each confirmation code, must already exist as a
			// row, because the code looks these rows up by those codes.
			assertNotNull(status.name(), em.find(CharterStatus.class, status.getCode()));
		}
		for (MDeNa.ConfirmedType type : MDeNa.ConfirmedType.values()) {
			assertNotNull(type.name(), em.find(Nnstatpon.class, type.getCode()));
		}
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		// The member-kind code list is read from the code table and reduced to its codes; the
		// yacht-club code must be among them.
		List<String> memberKinds = sifranti.getAllSifrantByStringtableAndIdString("NNVRSKUP", "VRSTA").stream().map(Sifrant::getSifra)
				.collect(Collectors.toList());
		assertTrue(memberKinds.contains(KupciVrstaType.YACHT_CLUB.getCode()));
	}

	@Test
	public void newRecordTypeTakesTheNextKeyAndItsCodeOnce() throws Exception {
		KnjizbaEJB knjizba = new KnjizbaEJB();
		knjizba.em = em;
		Nknjizba stored = new Nknjizba();
		// With a stored record type keyed 7 in this transaction, the bean is expected to give the
		// added type key 8.
		stored.setNknjizba(7L);
		stored.setSaldkont("P");
		em.persist(stored);
		Nknjizba added = new Nknjizba();
		added.setSaldkont("TST");
		knjizba.checkAndInsertOrUpdateNknjizba(proxy, added);
		assertEquals(Long.valueOf(8), added.getNknjizba());
		Nknjizba same = new Nknjizba();
		same.setSaldkont("TST");
		try {
			// A second type with the same code TST is refused.
			knjizba.checkAndInsertOrUpdateNknjizba(proxy, same);
			fail("a record type code is used once");
		} catch (CheckException e) {
			// expected
		}
	}

	@Test
	public void aDeletedBerthDimensionLeavesTheCodeTableList() {
		BerthDimensionEJB dimensions = new BerthDimensionEJB();
		dimensions.em = em;
		BerthDimension dimension = new BerthDimension();
		// A dimension with no fields set is accepted. After the flush it is the only row counted
		// by an empty filter, so the count is 1.
		dimensions.checkAndInsertOrUpdateBerthDimension(proxy, dimension);
		em.flush();
		assertEquals(Long.valueOf(1), dimensions.getBerthDimensionFilterResultsCount(proxy, new BerthDimension()));
		// Marking the row as deleted is expected to drop it from both the count and the paged
		// list.
		dimensions.markBerthDimensionAsDeleted(proxy, dimension.getId());
		em.flush();
		assertEquals(Long.valueOf(0), dimensions.getBerthDimensionFilterResultsCount(proxy, new BerthDimension()));
		assertTrue(dimensions.getBerthDimensionFilterResultList(proxy, 0, 10, new BerthDimension(), null).isEmpty());
	}

	@Test
	public void aBerthTakesTheFirstDimensionClassWhoseLengthAndWidthRangesHoldIt() {
		BerthDimension narrow = new BerthDimension();
		narrow.setDimensionFrom(new BigDecimal("10"));
		narrow.setDimensionTo(new BigDecimal("15"));
		// The width limit is a comma-decimal string. Length 12 lies within 10 to 15 in both
		// classes. Width 4 fits narrow's limit of 4,5, and narrow comes first, so narrow wins.
		// Width 5 is over that limit, so the search moves on to wide, which has no width limit.
		narrow.setWidthTo("4,5");
		BerthDimension wide = new BerthDimension();
		wide.setDimensionFrom(new BigDecimal("10"));
		wide.setDimensionTo(new BigDecimal("15"));
		List<BerthDimension> classes = Arrays.asList(narrow, wide);
		// No EntityManager is set, because this search works only on the given list.
		BerthDimensionEJB dimensions = new BerthDimensionEJB();
		assertEquals(narrow, dimensions.getBerthDimensionFromListByDimensions(classes, new BigDecimal("12"), new BigDecimal("4")));
		assertEquals(wide, dimensions.getBerthDimensionFromListByDimensions(classes, new BigDecimal("12"), new BigDecimal("5")));
	}

	@Test
	public void charterBookingIsSavedOpenAndItsStatusIsKnownAfterwards() {
		ReservationCharterEJB charter = new ReservationCharterEJB();
		charter.em = em;
		Rezervacije booking = new Rezervacije();
		booking.setDatumOd(LocalDateTime.now());
		booking.setDatumDo(LocalDateTime.now().plusDays(1));
		// Defaults are applied before saving, and the saved booking is expected to be in an open
		// status.
		charter.setDefaultRezervacijeValues(proxy, booking);
		charter.updateRezervacije(proxy, booking);
		em.flush();
		assertTrue(booking.getCharterStatus().getStatusType().isOpen());
		// Only the status code is changed, without saving; the derived charter status is expected
		// to follow that code at once.
		booking.setStatus(CharterStatus.Status.CANCELLED.getCode());
		assertTrue(booking.getCharterStatus().isCancelled());
		assertNotNull(charter.getColorDataForCharter(proxy, new VRezervacije()));
	}

	@Test
	public void newCardIsActiveAndNewVoucherGetsItsNumberFromTheTypeCounter() throws Exception {
		CardEJB cards = new CardEJB();
		cards.em = em;
		Ncard card = new Ncard();
		// Defaults alone are expected to make a new card active.
		cards.setDefaultNcardValues(proxy, card);
		assertTrue(card.getCardStatus().isActive());

		VoucherEJB vouchers = new VoucherEJB();
		vouchers.em = em;
		VoucherType type = new VoucherType();
		type.setIdCounter("V");
		type.setDescription("Voucher");
		em.persist(type);
		// Flushing gives the voucher type its generated id, which the voucher points to.
		em.flush();
		Voucher voucher = new Voucher();
		voucher.setIdType(type.getIdVoucherType());
		voucher.setAmount(BigDecimal.TEN);
		voucher.setMainDate(java.time.LocalDate.now());
		vouchers.checkAndInsertOrUpdateVoucher(proxy, voucher);
		// The number is built from the type's counter id V and the first count, 1.
		assertEquals("V1", voucher.getUniqueNumber());
	}

	@Test
	public void applicationFormStartTabNeedsOnlyTheMemberType() throws Exception {
		ApplicationFormEJB forms = new ApplicationFormEJB();
		ApplicationForm form = new ApplicationForm();
		form.setMemberType("YC");
		// Only the member type is set, and the start-tab check is expected to pass without
		// throwing.
		forms.checkApplicationFormStartData(proxy, form);
	}

	@Test
	public void savedApplicationFormReadsBackPartnerAndChildren() throws Exception {
		ApplicationFormEJB forms = new ApplicationFormEJB();
		forms.em = em;
		MembershipEJB membership = new MembershipEJB();
		membership.em = em;
		MemberData data = new MemberData();
		ApplicationForm form = new ApplicationForm();
		form.setMemberType("YC");
		data.setApplicationForm(form);
		data.setMember(kupec("Member", "Street 1"));
		data.setMemberPartner(kupec("Partner", null));
		// Two children are given, one with a blank surname; only one child is expected to be
		// stored.
		data.setMemberChildren(Arrays.asList(kupec("Child", null), kupec("", null)));
		UserDecisions decisions = new UserDecisions();
		decisions.makeYesDecision("PROPOSER");
		decisions.makeYesDecision("SECONDER");
		// Saving the same data twice must not duplicate the partner or the child: the reads below
		// expect one of each.
		forms.insertOrUpdateMemberData(proxy, decisions, data, false, null);
		forms.insertOrUpdateMemberData(proxy, decisions, data, false, null);
		em.flush();
		Long idKupca = data.getMember().getId();
		assertEquals("Partner", membership.getMemberPartners(idKupca).get(0).getPriimek());
		assertEquals(1, membership.getMemberChildren(idKupca).size());
	}

	@Test
	public void savedTransactionExportReadsBackItsDateFilter() throws Exception {
		TransactionExportEJB exports = new TransactionExportEJB();
		exports.em = em;
		TransactionExport export = new TransactionExport();
		export.setDateFilter(TransactionExport.DateFilterType.DATE.getCode());
		export.setDescription("Invoices");
		export.setTransactionType("INVOICES");
		export.setExportFormat("CSV");
		exports.checkAndInsertOrUpdateTransactionExport(proxy, export);
		em.flush();
		// Clearing the persistence context makes the find below read the row back from the
		// database, not the cached instance.
		em.clear();
		TransactionExport reopened = em.find(TransactionExport.class, export.getIdTransactionExport());
		assertEquals(TransactionExport.DateFilterType.DATE.getCode(), reopened.getDateFilter());
		// Saving the reread row again is expected to pass the checks without throwing.
		exports.checkAndInsertOrUpdateTransactionExport(proxy, reopened);
	}

	private static Kupci kupec(String priimek, String naslov) {
		Kupci kupec = new Kupci();
		kupec.setPriimek(priimek);
		kupec.setIme("Ana");
		kupec.setNaslov(naslov);
		return kupec;
	}
}
