/*
 * Drives the invoicing and balance logic of the saldkont bean and the beans around it against an
 * in-memory H2 database. These cover payments, credit notes, prepayments, vouchers,
 * food-and-beverage orders, cash-register closures, warehouse stock and subleases. Before each
 * test one owner and one posted invoice of 100, fully outstanding, are persisted, and their ids
 * are kept in owner and invoice; each test runs in a transaction that is rolled back afterwards.
 * Beans are built by hand, and their collaborators are wired through fields that share the same
 * entity manager and settings bean. Most tests flush and clear before reading the V* view
 * entities, so outstanding amounts and balances come from the database rather than from cached
 * objects.
 */
package si.galsavo.mm.ejb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SNastavitve;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SaldkontZap;
import si.galsavo.mm.entities.TipiTrans;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;

public class InvoiceBalanceTest {
	/**
	 * Built when the class loads. The double-brace map supplies connection settings so the unit
	 * runs outside a container, and DB_CLOSE_DELAY=-1 keeps the database alive while connections
	 * close.
	 */
	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("MM", new HashMap<String, Object>() {{
		put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		put("javax.persistence.jtaDataSource", "");
		put("javax.persistence.jdbc.driver", "org.h2.Driver");
		put("javax.persistence.jdbc.url", "jdbc:h2:mem:invoicebalancetest;DB_CLOSE_DELAY=-1");
		put("eclipselink.logging.level", "WARNING");
	}});
	private EntityManager em;
	/**
	 * One bean instance per test object, rewired to the new entity manager in createInvoice.
	 */
	private SaldkontEJB saldkont = new SaldkontEJB();
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	/**
	 * Ids of the owner and the invoice created for every test; most amounts asserted below are
	 * worked out from the invoice's 100.
	 */
	private Long owner;
	private Long invoice;

	@Before
	public void createInvoice() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		saldkont.em = em;
		// The settings bean gets the same entity manager so it reads this transaction's rows, and
		// several tests hand it on to other beans.
		saldkont.settings = new SettingsEJB();
		saldkont.settings.em = em;
		Kupci kupci = new Kupci();
		em.persist(kupci);
		// Flushing assigns the owner's generated id, which the invoice then stores.
		em.flush();
		Saldkont record = new Saldkont();
		record.setRecordType(Nknjizba.NknjizbaType.BY_POST);
		record.setIdKupca(owner = kupci.getId());
		record.setDatum(new Date());
		record.setZaPlacilo(new BigDecimal("100"));
		// Total and outstanding start equal, so the invoice is open for its full 100.
		record.setOutstandingAmount(new BigDecimal("100"));
		em.persist(record);
		em.flush();
		invoice = record.getIdSaldkont();
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	private Saldkont pay(String amount) throws Exception {
		PaymentData payment = new PaymentData();
		payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		payment.setIdLastnika(owner);
		payment.setAmount(new BigDecimal(amount));
		payment.setIdSaldkontToClose(invoice);
		// Closes the setup invoice for the given amount and returns the new payment record.
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, payment);
		em.flush();
		// Clearing makes later finds reload the views from the database instead of returning
		// cached entities.
		em.clear();
		return record;
	}

	private static void assertAmount(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "40.5" matches 40.50, where equals would not.
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void partialPaymentsAreNumberedAndLeaveInvoiceOpenAndOwnerOwingTheRest() throws Exception {
		String year = String.valueOf(LocalDate.now().getYear());
		Saldkont payment = pay("40");
		// Payments are numbered PL-year-n, starting at 1 in this fresh database and rising with
		// each payment.
		assertEquals("PL-" + year + "-1", payment.getNRacuna());
		VSaldkont view = em.find(VSaldkont.class, invoice);
		// 100 less the 40 paid leaves 60 outstanding, and the owner's balance shows the same 60 as
		// a negative amount owed.
		assertAmount("60", view.getOutstanding());
		assertTrue(view.isInvoice() && !view.isPayment());
		assertEquals("1", em.find(VSaldkont.class, payment.getIdSaldkont()).getSaldkontZaprto());
		assertAmount("-60", em.find(VKupciBalance.class, owner).getBalance());
		assertAmount("-60", em.find(VKupciBalance.class, owner).getOutstandingBalance());
		// The payment sets no money type, yet its money row is expected to be DOMESTIC.
		assertEquals("DOMESTIC", em.createQuery("SELECT m FROM VMoney m WHERE m.idSaldkont = :id", VMoney.class)
				.setParameter("id", payment.getIdSaldkont()).getSingleResult().getVrstaBl());
		assertEquals("PL-" + year + "-2", pay("10").getNRacuna());
		VSaldkont filter = new VSaldkont();
		filter.setSaldkontIdKupca(owner);
		// The owner's documents are the invoice and both payments. The open-documents filter
		// leaves only the invoice, with 100 - 40 - 10 = 50 outstanding.
		assertEquals(3, saldkont.getSaldkontFilterResultList(proxy, filter).size());
		filter.setShowOpenDocuments(true);
		List<VSaldkont> open = saldkont.getSaldkontFilterResultList(proxy, filter);
		assertEquals(1, open.size());
		assertAmount("50", open.get(0).getOutstanding());
	}

	@Test
	public void invoiceGeneratorPreviewGroupNamesTheOwnerAndTheVessel() {
		em.find(Kupci.class, owner).setPriimek("Novak");
		Plovila boat = new Plovila();
		boat.setIme("Vela");
		em.persist(boat);
		em.flush();
		MStoritve service = new MStoritve();
		service.setIdLastnika(owner);
		service.setIdPlovila(boat.getId());
		service.setBrutoDomacaVrednost(new BigDecimal("10"));
		service.setNetoDomacaVrednost(new BigDecimal("10"));
		InvoiceDataEJB invoiceData = new InvoiceDataEJB();
		invoiceData.em = em;
		// The service is never persisted. The invoice-data bean turns it into details, and the
		// saldkont bean groups them, filling in the owner's surname and the vessel's name from
		// their ids.
		PaymentData group = saldkont.getInvoiceDataGroupsFromInvoiceDataDetailsForInvoiceGenerator(proxy,
				invoiceData.getInvoiceDataDetailsFromServiceList(new PaymentData(), Arrays.asList(service))).get(0);
		assertEquals("Novak", group.getOwner());
		assertEquals("Vela", group.getBoat());
	}

	@Test
	public void serviceEnteredWithoutAKindIsAPlainServiceForTheInvoiceGenerator() throws Exception {
		ServicesEJB services = new ServicesEJB();
		services.em = em;
		MStoritve service = new MStoritve();
		service.setStoritev("S1");
		service.setIdLastnika(owner);
		service.setDatumOd(java.sql.Date.valueOf("2026-03-01"));
		service.setKolicina(BigDecimal.ONE);
		// No vrsta is set on the service, so the saved row shows the insert defaulting it to
		// SERVICE.
		services.checkAndInsertOrUpdateMStoritve(proxy, service, null);
		assertEquals(MStoritve.Vrsta.SERVICE.getCode(), em.find(MStoritve.class, service.getIdStoritve()).getVrsta());
	}

	@Test
	public void contractSampleAndTheServiceGeneratedFromItTakeTheThreeDiscountsOneAfterAnother() throws Exception {
		MVzorciPs sample = new MVzorciPs();
		sample.setBrutoCena(new BigDecimal("100"));
		sample.setNetoCena(new BigDecimal("80"));
		sample.setKolicina(BigDecimal.ONE);
		sample.setDavek(new BigDecimal("25"));
		// The three discounts of 10, 10 and 50 percent apply one after another: 100 × 0.9 × 0.9 ×
		// 0.5 = 40.50 gross, and the same 0.405 factor on the net 80 gives 32.40.
		sample.setPopust(BigDecimal.TEN);
		sample.setPopust1(BigDecimal.TEN);
		sample.setPopust2(new BigDecimal("50"));
		sample.setDatumZacetka(java.sql.Date.valueOf("2026-03-01"));
		sample.setDatumKonca(java.sql.Date.valueOf("2026-03-31"));
		// The sample bean is used without an entity manager; the calculation works on the sample
		// object alone.
		new SampleEJB().calculateBrutoAndNetoSampleValue(proxy, sample);
		assertAmount("40.50", sample.getBrutoDomacaVrednost());
		assertAmount("32.40", sample.getNetoDomacaVrednost());
		em.persist(sample);
		em.flush();
		InvoiceGeneratorEJB generator = new InvoiceGeneratorEJB();
		generator.em = em;
		generator.settings = saldkont.settings;
		generator.servicesEJB = new ServicesEJB();
		generator.servicesEJB.em = em;
		// The service generated for March 2026 from the persisted sample keeps the discounted
		// gross of 40.50.
		MStoritve service = generator.generateServicesFromSamplesInPeriod(proxy, Arrays.asList(sample.getIdVps()), LocalDate.of(2026, 3, 1),
				LocalDate.of(2026, 3, 31), false).get(0);
		assertAmount("40.50", service.getBrutoDomacaVrednost());
	}

	@Test
	public void cancellingTheClosingReopensBothRecords() throws Exception {
		Saldkont payment = pay("40");
		// The closing row links the invoice with the 40 paid on it.
		SaldkontZap zap = em.createQuery("SELECT z FROM SaldkontZap z WHERE z.idSaldkont = :id", SaldkontZap.class).setParameter("id", invoice)
				.getSingleResult();
		assertAmount("40", zap.getZnesek());
		// Cancelling the closing reopens both documents: the invoice returns to 100 and the
		// payment to 40 unspent. The balance stays -60 because both documents still exist.
		saldkont.cancelClosing(proxy, zap.getIdSaldkontZap());
		em.flush();
		em.clear();
		assertAmount("100", em.find(VSaldkont.class, invoice).getOutstanding());
		assertAmount("40", em.find(VSaldkont.class, payment.getIdSaldkont()).getOutstanding());
		assertAmount("-60", em.find(VKupciBalance.class, owner).getBalance());
	}

	@Test
	public void deletingThePaidLastInvoiceGivesThePaymentBackItsAmount() throws Exception {
		Saldkont payment = pay("40");
		saldkont.deleteLastInvoice(proxy, invoice);
		em.flush();
		em.clear();
		assertAmount("40", em.find(VSaldkont.class, payment.getIdSaldkont()).getOutstanding());
	}

	@Test
	public void creditNoteOfAPaidInvoiceStaysOpenToRefundWhileItsReversalWaitsForTheClosingsToBeCancelled() throws Exception {
		pay("100");
		try {
			// Reversing a paid invoice is refused while the payment still closes it.
			saldkont.cancelSaldkont(proxy, invoice, false, "wrong", new Date(), false);
			assertTrue(false);
		} catch (CheckException e) {
			// the payment closes the invoice
		}
		// With the third argument true the call issues a credit note instead, and the returned id
		// is passed straight to getSaldkont.
		Saldkont creditNote = saldkont.getSaldkont(saldkont.cancelSaldkont(proxy, invoice, true, "discount", new Date(), false));
		em.flush();
		em.clear();
		assertEquals(Nknjizba.NknjizbaType.RECORD_CREDIT, creditNote.getRecordType());
		// The credit note stays open for -100 to be refunded, and the invoice is not marked
		// reversed. The owner's balance becomes 100 in credit, having paid 100 against an invoice
		// that is now credited.
		assertAmount("-100", em.find(VSaldkont.class, creditNote.getIdSaldkont()).getOutstanding());
		assertFalse(em.find(VSaldkont.class, invoice).isReversed());
		assertAmount("100", em.find(VKupciBalance.class, owner).getBalance());
	}

	@Test
	public void partialCreditNoteOffersTheInvoiceLinesAndItsCreditedLineClosesThatPartOfTheInvoice() throws Exception {
		saldkont.invoiceData = new InvoiceDataEJB();
		saldkont.invoiceData.em = em;
		RacunData line = new RacunData();
		line.setIdSaldkont(invoice);
		line.setOpis("Berth");
		line.setKolicina(BigDecimal.ONE);
		line.setZnesek(new BigDecimal("100"));
		// The invoice line is only persisted here; the credit-note data below is built from it.
		em.persist(line);
		PaymentData param = new PaymentData();
		param.setIdLastnika(owner);
		param.setIdSaldkontToClose(invoice);
		param.setAddServiceToBeInvoicedDataDetails(true);
		// With addServiceToBeInvoicedDataDetails set, the credit note offers the invoice's lines;
		// the single 100 line here is fully available.
		PaymentData creditNote = saldkont.getPaymentDataForForInvoice(proxy, Nknjizba.NknjizbaType.RECORD_CREDIT, param);
		assertEquals(1, creditNote.getToBeInvoicedDataDetails().size());
		assertAmount("100", creditNote.getToBeInvoicedDataDetails().get(0).getAvailableAmount());
		PaymentData credited = new PaymentData(creditNote.getToBeInvoicedDataDetails().get(0));
		// Crediting -30 of that line closes 30 of the invoice, leaving 70 outstanding and the
		// owner owing 70.
		credited.setWholeAmount(new BigDecimal("-30"));
		creditNote.setInvoiceDataDetails(new ArrayList<>(Arrays.asList(credited)));
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, creditNote);
		em.flush();
		em.clear();
		assertAmount("-30", record.getZaPlacilo());
		assertAmount("70", em.find(VSaldkont.class, invoice).getOutstanding());
		assertAmount("-70", em.find(VKupciBalance.class, owner).getBalance());
	}

	private Saldkont advance(String amount) throws Exception {
		PaymentData advance = new PaymentData();
		advance.setRecordType(Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode());
		advance.setIdLastnika(owner);
		advance.setAmount(new BigDecimal(amount));
		// No document to close is given, so the advance is recorded on its own for later use.
		return saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, advance);
	}

	@Test
	public void prepaymentUsedOnAnInvoiceClosesItForTheAmountGivenOnIt() throws Exception {
		Saldkont advance = advance("100");
		PaymentData invoiceData = new PaymentData();
		invoiceData.setRecordType(Nknjizba.NknjizbaType.BY_POST.getCode());
		invoiceData.setIdLastnika(owner);
		PaymentData line = new PaymentData();
		line.setWholeAmount(new BigDecimal("30"));
		// One invoice line of 30, paid entirely from the advance.
		invoiceData.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(line)));
		PaymentData used = new PaymentData();
		used.setIdSaldkont(advance.getIdSaldkont());
		used.setWholeAmount(new BigDecimal("30"));
		invoiceData.setPrepayments(new ArrayList<>(Arrays.asList(used)));
		Saldkont second = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, invoiceData);
		em.flush();
		em.clear();
		// The new invoice is fully covered, the advance keeps 100 - 30 = 70, and the setup invoice
		// is untouched at 100.
		assertAmount("0", em.find(VSaldkont.class, second.getIdSaldkont()).getOutstanding());
		assertAmount("70", em.find(VSaldkont.class, advance.getIdSaldkont()).getOutstanding());
		assertAmount("100", em.find(VSaldkont.class, invoice).getOutstanding());
	}

	@Test
	public void refundOfAnAdvanceAsTheNegativeReturnThePaymentFormGivesClosesItAndTakesTheCreditAway() throws Exception {
		Saldkont advance = advance("40");
		PaymentData refund = new PaymentData();
		refund.setRecordType(Nknjizba.NknjizbaType.RECORD_RETURN.getCode());
		refund.setIdLastnika(owner);
		// The refund is given as a negative amount, as the payment form gives it.
		refund.setAmount(new BigDecimal("-40"));
		refund.setIdSaldkontToClose(advance.getIdSaldkont());
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, refund);
		em.flush();
		em.clear();
		assertAmount("0", em.find(VSaldkont.class, advance.getIdSaldkont()).getOutstanding());
		// Closing the 40 advance removes the owner's credit, so only the setup invoice's 100
		// remains owed.
		assertAmount("-100", em.find(VKupciBalance.class, owner).getBalance());
	}

	@Test
	public void paymentTransactionsListedOpenAndCompletedLeaveOutTheDeletedOnes() throws Exception {
		PaymentTransactionEJB transactions = new PaymentTransactionEJB();
		transactions.em = em;
		// One transaction per status. The combined filter is expected to count 2, the open and the
		// completed ones, leaving out the deleted one.
		for (PaymentTransaction.Status status : PaymentTransaction.Status.values()) {
			PaymentTransaction transaction = new PaymentTransaction();
			transaction.setTransactionDate(new Date());
			transaction.setAmount(BigDecimal.TEN);
			transaction.setStatus(status.getCode());
			em.persist(transaction);
		}
		em.flush();
		VPaymentTransaction filter = new VPaymentTransaction();
		filter.setStatus(PaymentTransaction.Status.OPEN_AND_COMPLETED.getCode());
		assertEquals(2L, (long) transactions.getPaymentTransactionFilterResultsCount(proxy, filter));
	}

	@Test
	public void aBankTransactionAppliedToAnInvoicePaysInTheInvoiceCurrency() throws Exception {
		// The invoice is switched to USD in the managed entity, and the bank transaction must
		// adopt that currency.
		em.find(Saldkont.class, invoice).setValutaRn("USD");
		PaymentTransactionEJB transactions = new PaymentTransactionEJB();
		transactions.em = em;
		transactions.saldkontEJB = saldkont;
		PaymentTransaction transaction = new PaymentTransaction();
		transaction.setTransactionDate(new Date());
		transaction.setAmount(new BigDecimal("100"));
		em.persist(transaction);
		em.flush();
		transactions.createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(proxy, em.find(VPaymentTransaction.class, transaction.getId()),
				Arrays.asList(em.find(VSaldkont.class, invoice)), null);
		// The record created from the transaction is expected in the invoice's currency.
		assertEquals("USD", transactions.getSaldkontListForPaymentTransaction(transaction.getId()).get(0).getValutaRn());
	}

	@Test
	public void statementsOfAccountsOfTheOwnerListTheConfirmedInvoice() {
		VSaldkont filter = new VSaldkont();
		filter.setSaldkontIdKupca(owner);
		// Open documents of the owner dated up to today must list only the setup invoice.
		filter.setShowOpenDocuments(true);
		filter.setSaldkontDatumDo(LocalDate.now());
		filter.setShowEditInvoices(true);
		List<VSaldkont> rows = saldkont.getSaldkontFilterResultList(proxy, filter);
		assertEquals(1, rows.size());
		assertEquals(invoice, rows.get(0).getSaldkontIdSaldkont());
	}

	@Test
	public void paymentOfTheInvoiceFromThePaymentFormClosesItAndZeroesTheBalance() throws Exception {
		PaymentData payment = new PaymentData();
		payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		payment.setIdLastnika(owner);
		// Both the original document and the document to close are the invoice, and the single row
		// pays the whole 100.
		payment.setIdSaldkontOrg(invoice);
		payment.setIdSaldkontToClose(invoice);
		PaymentData row = new PaymentData();
		row.setWholeAmount(new BigDecimal("100"));
		payment.setPaymentDataDetails(new ArrayList<>(Arrays.asList(row)));
		// A payment that exactly closes an invoice is not treated as a refund.
		assertFalse(saldkont.isSaldkontTransactionApplicableForRefundByPaymentData(payment));
		assertAmount("100", saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, payment).getZaPlacilo());
		// The bean writes the new record's id back into the payment data.
		assertTrue(payment.getIdSaldkont() != null);
		em.flush();
		em.clear();
		assertAmount("0", em.find(VSaldkont.class, invoice).getOutstanding());
		assertAmount("0", em.find(VKupciBalance.class, owner).getBalance());
	}

	@Test
	public void paymentRowOfAnotherAmountThanTheInvoiceItWasOpenedWithPaysThatAmount() throws Exception {
		PaymentData payment = new PaymentData();
		payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		payment.setIdLastnika(owner);
		payment.setIdSaldkontToClose(invoice);
		payment.setAmount(new BigDecimal("100"));
		// the form copies the row from the payment and sets the entered amount as its whole amount
		PaymentData row = new PaymentData(payment);
		// The row's 60, not the payment's 100, is what gets paid, leaving 40 on the invoice.
		row.setWholeAmount(new BigDecimal("60"));
		payment.setPaymentDataDetails(new ArrayList<>(Arrays.asList(row)));
		assertAmount("60", payment.getAmountSumWithoutCommisionAndRoundingFromPaymentDataDetails());
		assertAmount("60", saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, payment).getZaPlacilo());
		em.flush();
		em.clear();
		assertAmount("40", em.find(VSaldkont.class, invoice).getOutstanding());
	}

	@Test
	public void storeSaleOfAGiftCardArticleIssuesTheCardWhichThenPaysTheInvoice() throws Exception {
		VoucherType type = new VoucherType();
		type.setType(VoucherType.Type.GIFT_CARD.getCode());
		// A bare gift-card type, persisted directly without the voucher bean's checks.
		em.persist(type);
		em.flush();
		SArtikli article = new SArtikli();
		article.setIdArtikel(78L);
		article.setCenaMpInclGst(new BigDecimal("50"));
		// Linking the article to the voucher type is what makes selling it issue a voucher.
		article.setIdVoucherType(type.getIdVoucherType());
		em.persist(article);
		em.flush();
		InvoiceDataEJB invoiceData = new InvoiceDataEJB();
		invoiceData.em = em;
		PaymentData receipt = new PaymentData();
		receipt.setRecordType(Nknjizba.NknjizbaType.REGISTER.getCode());
		receipt.setIdLastnika(owner);
		// The store line for article 78 at quantity one; the card number set on it becomes the new
		// voucher's unique number.
		PaymentData line = invoiceData.getInvoiceDataDetailForStoreArticle(proxy, receipt, 78L, BigDecimal.ONE);
		// the store's Delete link takes the line off the cart
		assertTrue(line.isDeletable());
		line.setCardNumber("GC-1");
		receipt.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(line)));
		saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, receipt);
		em.flush();
		VoucherEJB vouchers = new VoucherEJB();
		vouchers.em = em;
		VVoucher card = vouchers.tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(proxy, "GC-1", VoucherType.Type.GIFT_CARD);
		// The card opens with the article's price of 50.
		assertAmount("50", card.getOpenAmount());
		PaymentData payment = new PaymentData();
		payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		payment.setIdLastnika(owner);
		payment.setIdSaldkontToClose(invoice);
		payment.setIdVoucher(card.getIdVoucher());
		payment.setAmount(new BigDecimal("30"));
		// Paying 30 of the invoice with the card leaves 20 on the card and 70 on the invoice.
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, payment);
		em.flush();
		em.clear();
		assertAmount("20", vouchers.tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(proxy, "GC-1", VoucherType.Type.GIFT_CARD).getOpenAmount());
		assertAmount("70", em.find(VSaldkont.class, invoice).getOutstanding());
	}

	@Test
	public void storeSaleToAClubMemberSplitsOffTheTaxExemptShareOfHisOwnClubOnly() {
		em.find(Kupci.class, owner).setYachtClubId("17");
		// Two club rules for article 79: OTHERYC exempts 100 percent and OWNYC 50 percent, and the
		// owner's membership row below is only OWNYC.
		for (String[] club : new String[][] { { "OTHERYC", "100" }, { "OWNYC", "50" } }) {
			YachtClub rule = new YachtClub();
			rule.setIdArtikel(79L);
			rule.setVrsta(club[0]);
			rule.setTaxExemptPercentage(new BigDecimal(club[1]));
			em.persist(rule);
		}
		KupciVrsta membership = new KupciVrsta();
		membership.setIdKupca(owner);
		membership.setVrsta("OWNYC");
		em.persist(membership);
		em.flush();
		InvoiceDataEJB invoiceData = new InvoiceDataEJB();
		invoiceData.em = em;
		PaymentData line = new PaymentData();
		line.setIdLastnika(owner);
		line.setIdArtikel(79L);
		line.setQuantity(new BigDecimal("2"));
		line.setUnitAmount(new BigDecimal("122"));
		line.setTaxRate(new BigDecimal("22"));
		// Only the owner's club's 50 percent applies, so one of the two units splits off tax-free
		// and one stays on the line.
		PaymentData taxFree = invoiceData.splitInvoiceDataDetailForTaxExempt(proxy, line);
		assertAmount("1", taxFree.getQuantity());
		assertAmount("1", line.getQuantity());
	}

	/**
	 * Persists article 77 at a 25 percent tax rate and an order of the setup owner with two detail
	 * rows.
	 */
	private FbOrder fbOrderWithTwoItems() {
		SArtikli article = new SArtikli();
		article.setIdArtikel(77L);
		article.setDavStopnja(new BigDecimal("25"));
		em.persist(article);
		FbOrder order = new FbOrder();
		order.setIdLastnika(owner);
		em.persist(order);
		em.flush();
		// The two items are two at 3.50 and one at 10, totalling 17.
		for (String[] item : new String[][] { { "2", "3.50" }, { "1", "10" } }) {
			FbOrderDetail detail = new FbOrderDetail();
			detail.setIdFbOrder(order.getIdFbOrder());
			detail.setIdArtikel(77L);
			detail.setQuantity(new BigDecimal(item[0]));
			detail.setUnitPrice(new BigDecimal(item[1]));
			em.persist(detail);
		}
		em.flush();
		return order;
	}

	@Test
	public void fbOrderWithTwoItemsGivesTwoReceiptLinesSummingToTheTotal() throws Exception {
		FbOrderEJB fbOrders = new FbOrderEJB();
		fbOrders.em = em;
		FbOrder order = fbOrderWithTwoItems();
		PaymentData receipt = fbOrders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.REGISTER, order.getIdFbOrder());
		assertEquals(2, receipt.getToBeInvoicedDataDetails().size());
		assertAmount("17", receipt.getToBeInvoicedDataDetails().stream().map(PaymentData::getWholeAmount).reduce(BigDecimal::add).get());
		// With 25 percent included in 17, the tax is 17 - 17/1.25 = 3.40.
		assertAmount("3.40", receipt.getToBeInvoicedDataDetails().stream().map(PaymentData::getTaxAmount).reduce(BigDecimal::add).get());
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, receipt);
		assertAmount("17", record.getZaPlacilo());
		assertAmount("17", receipt.getTotalAmount());
		assertEquals(2, em.createQuery("SELECT r FROM RacunData r WHERE r.idSaldkont = :id").setParameter("id", record.getIdSaldkont())
				.getResultList().size());
		assertEquals(order.getIdFbOrder(), record.getIdFbOrder());
		// Invoicing the whole order links the record to it and marks the order as invoiced.
		assertTrue(order.isInvoiced() && order.getOrderStatus().isInvoiced());
	}

	@Test
	public void splitFbBillOffersOnlyTheItemsNotOnAnEarlierReceiptAndTheLastReceiptClosesTheOrder() throws Exception {
		FbOrderEJB fbOrders = new FbOrderEJB();
		fbOrders.em = em;
		FbOrder order = fbOrderWithTwoItems();
		PaymentData part = fbOrders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.REGISTER, order.getIdFbOrder());
		// Deselects the 10 item, so this receipt carries only the 2 × 3.50 = 7 item.
		part.getToBeInvoicedDataDetails().stream().filter(d -> d.getWholeAmount().compareTo(BigDecimal.TEN) == 0).findFirst().get().setSelected(false);
		// the invoice form totals only the selected items before it confirms
		part.setTotalAmount(new BigDecimal("7"));
		saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, part);
		// With one item still uninvoiced, the order is not yet invoiced.
		assertFalse(order.isInvoiced());
		PaymentData rest = fbOrders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.REGISTER, order.getIdFbOrder());
		assertEquals(1, rest.getToBeInvoicedDataDetails().size());
		assertAmount("10", rest.getToBeInvoicedDataDetails().get(0).getWholeAmount());
		assertAmount("10", saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, rest).getZaPlacilo());
		assertTrue(order.isInvoiced() && order.getOrderStatus().isInvoiced());
		// Once every item is on a receipt, no items are left to offer.
		assertTrue(fbOrders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.REGISTER, order.getIdFbOrder())
				.getToBeInvoicedDataDetails().isEmpty());
	}

	@Test
	public void invoicingTheServicesOfAWorkOrderGivesAnIssuedInvoiceWithAHashAndMarksTheWorkOrderInvoiced() throws Exception {
		MDeNa workOrder = new MDeNa();
		workOrder.setStatus(NnstatdnType.OPEN.getCode());
		em.persist(workOrder);
		em.flush();
		MStoritve service = new MStoritve();
		service.setIdDn(workOrder.getIdDn());
		em.persist(service);
		// Flushing gives the service its id for the invoice line.
		em.flush();
		PaymentData data = new PaymentData();
		data.setRecordType(Nknjizba.NknjizbaType.BY_POST.getCode());
		data.setIdLastnika(owner);
		PaymentData line = new PaymentData();
		line.setIdStoritve(service.getIdStoritve());
		line.setWholeAmount(new BigDecimal("30"));
		data.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(line)));
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, data);
		em.flush();
		em.clear();
		VSaldkont view = em.find(VSaldkont.class, record.getIdSaldkont());
		assertEquals(SdkRnPlType.INVOICE.getCode(), view.getSaldkontSdkRnPl());
		assertEquals(SdkRnTipType.ISSUED.getCode(), view.getSaldkontSdkRnTip());
		// The view's hash must equal the one EjbChecks computes from the record id with the
		// saldkont kind.
		assertEquals(EjbChecks.idHash(SaldkontEJB.HASH_KIND, record.getIdSaldkont()), view.getSaldkontIdHash());
		// Invoicing a service of the work order moves the order from OPEN to INVOICED.
		assertEquals(NnstatdnType.INVOICED.getCode(), em.find(MDeNa.class, workOrder.getIdDn()).getStatus());
	}

	/**
	 * Posts one register flow of the given type and amount on register 1.
	 */
	private void registerFlow(TipiTrans.TipiTransType type, String amount) throws Exception {
		PaymentData flow = new PaymentData();
		flow.setTransactionType(type);
		flow.setRecordType(type.getRecordType().getCode());
		flow.setRegister("1");
		flow.setDate(new Date());
		flow.setWholeAmount(new BigDecimal(amount));
		// Each detail list holds a copy of the flow itself, with the same amount.
		flow.setPaymentDataDetails(Arrays.asList(new PaymentData(flow)));
		flow.setInvoiceDataDetails(Arrays.asList(new PaymentData(flow)));
		assertTrue(saldkont.checkAndCreateAndInsertRegisterFlowTransactionsFromPaymentData(proxy, flow).getId() != null);
	}

	@Test
	public void registerClosureSumsInflowOutflowAndCashReceiptOnceAndIsNoCardClosure() throws Exception {
		// The expected 73.05 equals 100 minus 30 plus the 3.05 receipt. The receipt must be
		// counted once even though it has both an invoice line and a payment row.
		registerFlow(TipiTrans.TipiTransType.DOTACIJA, "100");
		registerFlow(TipiTrans.TipiTransType.IZDATEK, "30");
		PaymentData receipt = new PaymentData();
		receipt.setRecordType(Nknjizba.NknjizbaType.REGISTER.getCode());
		receipt.setDate(new Date());
		PaymentData line = new PaymentData();
		line.setWholeAmount(new BigDecimal("3.05"));
		receipt.setToBeInvoicedDataDetails(Arrays.asList(line));
		receipt.setPaymentDataDetails(Arrays.asList(new PaymentData(line)));
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, receipt);
		em.flush();
		ExchangeEJB exchange = new ExchangeEJB();
		exchange.em = em;
		exchange.settings = saldkont.settings;
		Exchange closure = new Exchange();
		closure.setCloseDate(LocalDate.now());
		closure.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		assertAmount("73.05", exchange.getMoneySumDataForRegisterClosure(proxy, closure).get(0).getAmountSum());
		// The closure records 0 for credit cards, since no card payment was made.
		assertEquals(Long.valueOf(0), exchange.closeCashRegisterForDateAndLocation(proxy, 1, LocalDate.now(), null, null).getKreditKartica());
	}

	@Test
	public void receiptPaidByCardGoesToTheCardClosureAndNotToTheCashClosure() throws Exception {
		Nncard card = new Nncard();
		card.setIdCards("77");
		// A card of the credit-card money type, which the register record type must offer.
		card.setVrstaDenarja(PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode());
		em.persist(card);
		PaymentTypeEJB paymentType = new PaymentTypeEJB();
		paymentType.em = em;
		assertTrue(paymentType.getNncardListByRecordType(Nknjizba.NknjizbaType.REGISTER).contains(card));
		PaymentData receipt = new PaymentData();
		receipt.setRecordType(Nknjizba.NknjizbaType.REGISTER.getCode());
		receipt.setDate(new Date());
		PaymentData line = new PaymentData();
		line.setWholeAmount(new BigDecimal("12.20"));
		receipt.setToBeInvoicedDataDetails(Arrays.asList(line));
		PaymentData paid = new PaymentData(line);
		// Paying with card 77 moves the 12.20 out of the cash closure and into the cards closure.
		paid.setIdCards("77");
		receipt.setPaymentDataDetails(Arrays.asList(paid));
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, receipt);
		em.flush();
		ExchangeEJB exchange = new ExchangeEJB();
		exchange.em = em;
		exchange.settings = saldkont.settings;
		Exchange closure = new Exchange();
		closure.setCloseDate(LocalDate.now());
		closure.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		assertTrue(exchange.getMoneySumDataForRegisterClosure(proxy, closure).isEmpty());
		closure.setClosureType(Exchange.ClosureType.CARDS_CLOSURE);
		assertAmount("12.20", exchange.getMoneySumDataForRegisterClosure(proxy, closure).get(0).getAmountSum());
	}

	/**
	 * Books a receipt of the given amount on the given register and pays it in full with one
	 * payment row copying the line.
	 */
	private Long cashReceipt(String register, String amount) throws Exception {
		PaymentData receipt = new PaymentData();
		receipt.setRecordType(Nknjizba.NknjizbaType.REGISTER.getCode());
		receipt.setRegister(register);
		receipt.setDate(new Date());
		PaymentData line = new PaymentData();
		line.setWholeAmount(new BigDecimal(amount));
		receipt.setToBeInvoicedDataDetails(Arrays.asList(line));
		receipt.setPaymentDataDetails(Arrays.asList(new PaymentData(line)));
		return saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, receipt).getIdSaldkont();
	}

	@Test
	public void paymentAfterARegisterClosureStaysOpenAndTheNextClosureCountsOnlyIt() throws Exception {
		ExchangeEJB exchange = new ExchangeEJB();
		exchange.em = em;
		exchange.settings = saldkont.settings;
		MoneyEJB money = new MoneyEJB();
		money.em = em;
		VMoney open = new VMoney();
		open.setExchangeNBlagajne(1);
		// Filters the money of register 1 that is not yet in a closure.
		open.setExchangeEmptyIzmena(true);
		cashReceipt("1", "10.50");
		cashReceipt("1", "2.00");
		em.flush();
		// The first closure takes 10.50 + 2.00 = 12.50, and the 3.00 receipt booked after it stays
		// open.
		ZakljucekBlagajne first = exchange.closeCashRegisterForDateAndLocation(proxy, 1, LocalDate.now(), null, null);
		cashReceipt("1", "3.00");
		em.flush();
		em.clear();
		List<VMoney> later = money.getMoneyFilterResultList(proxy, -1, -1, open, null);
		assertEquals(1, later.size());
		assertAmount("3.00", later.get(0).getZnesek());
		// The second closure picks up only the 3.00, after which no open payments remain on
		// register 1.
		ZakljucekBlagajne second = exchange.closeCashRegisterForDateAndLocation(proxy, 1, LocalDate.now(), null, null);
		em.flush();
		em.clear();
		assertAmount("3.00", em.find(VZakljucekBlagajne.class, second.getIdZakljucka()).getCashSum());
		assertAmount("12.50", em.find(VZakljucekBlagajne.class, first.getIdZakljucka()).getCashSum());
		assertTrue(money.getMoneyFilterResultList(proxy, -1, -1, open, null).isEmpty());
	}

	@Test
	public void registerClosureSumsOnlyThePaymentsOfItsOwnRegisterAndItsHistoryRowShowsTheSum() throws Exception {
		cashReceipt("1", "10.50");
		cashReceipt("2", "4.00");
		cashReceipt("1", "2.00");
		em.flush();
		ExchangeEJB exchange = new ExchangeEJB();
		exchange.em = em;
		exchange.settings = saldkont.settings;
		Exchange closure = new Exchange();
		closure.setCloseDate(LocalDate.now());
		closure.setNBlagajne(2);
		closure.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		// Register 2 sums only its own 4.00.
		assertAmount("4.00", exchange.getMoneySumDataForRegisterClosure(proxy, closure).get(0).getAmountSum());
		// Closing register 1 takes 10.50 + 2.00 = 12.50 and leaves out register 2's 4.00.
		ZakljucekBlagajne closed = exchange.closeCashRegisterForDateAndLocation(proxy, 1, LocalDate.now(), null, null);
		em.flush();
		em.clear();
		assertAmount("12.50", em.find(VZakljucekBlagajne.class, closed.getIdZakljucka()).getCashSum());
	}

	@Test
	public void transactionExportTakesTheDocumentsOfTheWholeLastDay() {
		KnjizbaExportEJB export = new KnjizbaExportEJB();
		export.em = em;
		Knjizbe knjizbe = new Knjizbe();
		// Both bounds are today, so documents created later in the day, such as the setup invoice
		// dated at its creation time, must fall inside. The CSV is expected to have two lines
		// after trimming.
		knjizbe.setExportDateFrom(DateUtils.convertLocalDateToDate(LocalDate.now()));
		knjizbe.setExportDateTo(DateUtils.convertLocalDateToDate(LocalDate.now()));
		String csv = new String(export.generateBookkeepingExportStringAndGenerateFileData(proxy, knjizbe).getFileData());
		assertEquals(2, csv.trim().split("\n").length);
	}

	@Test
	public void paymentTypeWithTheMerchantWarriorRowUsesThatPaymentSystem() {
		// Picks the payment-system row by its description; a card set to that row's code must
		// resolve to that system and use it.
		NnpaymentSystem row = em.createQuery("SELECT p FROM NnpaymentSystem p WHERE p.opis = 'MerchantWarrior'", NnpaymentSystem.class).getSingleResult();
		Nncard card = new Nncard();
		card.setUsePaymentSystem(row.getSifra());
		assertTrue(card.getPaymentSystem().isMerchantWarrior() && card.shouldUsePaymentSystem());
	}

	/**
	 * Persists a service on the berth, dated now, with the given gross amount.
	 */
	private void berthService(Long idPrivez, String code, String amount) {
		MStoritve service = new MStoritve();
		service.setIdPrivez(idPrivez);
		service.setStoritev(code);
		service.setDatumOd(new Date());
		service.setBrutoDomacaVrednost(new BigDecimal(amount));
		em.persist(service);
	}

	@Test
	public void subleaseServicesOfTheBerthBecomeTheOwnersReceivedInvoiceWhichTheDebtorRefundPays() throws Exception {
		Nnprivez berth = new Nnprivez();
		em.persist(berth);
		for (String code : Arrays.asList("SUB", "FEE")) {
			MNnstomar serviceCode = new MNnstomar();
			serviceCode.setSifra(code);
			// Only the SUB code is marked as a sublease service.
			serviceCode.setSublease("SUB".equals(code) ? "Y" : "N");
			em.persist(serviceCode);
		}
		em.flush();
		BerthSublease sublease = new BerthSublease();
		sublease.setIdPrivez(berth.getIdPrivez());
		sublease.setIdLastnika(owner);
		sublease.setDateFrom(LocalDate.now().minusDays(1));
		// The sublease runs from yesterday to tomorrow, which covers services dated today.
		sublease.setDateTo(LocalDate.now().plusDays(1));
		em.persist(sublease);
		berthService(berth.getIdPrivez(), "SUB", "50");
		berthService(berth.getIdPrivez(), "FEE", "20");
		em.flush();
		BerthSubleaseEJB subleases = new BerthSubleaseEJB();
		subleases.em = em;
		// Updating the sublease services and then creating the received invoices must yield one
		// document for the owner, for the SUB 50 only; the FEE 20 is left out.
		subleases.updateSubleaseServices(proxy);
		subleases.createSubleaseOwnerReceivedInvoicesFromAllSubleaseServices(proxy);
		em.flush();
		em.clear();
		List<VSaldkont> refunds = saldkont.getSaldkontFilterResultList(proxy, subleases.getInvoiceFilterDataForDebtorRefundPayments());
		assertEquals(1, refunds.size());
		assertEquals(owner, refunds.get(0).getSaldkontIdKupca());
		assertAmount("50", refunds.get(0).getOutstanding());
		InvoicePaymentEJB payments = new InvoicePaymentEJB();
		payments.em = em;
		payments.saldkontEJB = saldkont;
		// Paying the debtor refunds closes that received invoice.
		payments.payInvoices(proxy, refunds);
		em.flush();
		em.clear();
		assertAmount("0", em.find(VSaldkont.class, refunds.get(0).getSaldkontIdSaldkont()).getOutstanding());
	}

	private PaymentData storeReceipt(String quantity, boolean paid) {
		SArtikli article = new SArtikli();
		article.setIdArtikel(79L);
		// Article 79 is stock-tracked at location 5 and priced at 10, and a closed receipt of
		// goods puts 5 units there.
		article.setIdLokacija(5L);
		article.setStocks("Y");
		article.setCenaMpInclGst(new BigDecimal("10"));
		em.persist(article);
		SDokument receiptOfGoods = new SDokument();
		receiptOfGoods.setTip(SDokument.Tip.RECEIPT.getCode());
		receiptOfGoods.setStatus(SDokument.Status.CLOSED.getCode());
		receiptOfGoods.setIdLokacija("5");
		em.persist(receiptOfGoods);
		em.flush();
		// The document's own id is copied from the generated id after flushing, and the goods
		// movement refers to it.
		receiptOfGoods.setIdDokument(receiptOfGoods.getId());
		SPromet goods = new SPromet(receiptOfGoods.getIdDokument());
		goods.setIdArtikel(79L);
		goods.setKolicina(new BigDecimal("5"));
		em.persist(goods);
		// The warehouse module setting is switched on so that sales move stock.
		em.persist(new SNastavitve(SettingsEJB.MARINA, "MODULI", SNastavitveNaziv.WAREHOUSE_MODULE.getName(), "true"));
		em.flush();
		InvoiceDataEJB invoiceData = new InvoiceDataEJB();
		invoiceData.em = em;
		PaymentData receipt = new PaymentData();
		receipt.setRecordType(Nknjizba.NknjizbaType.REGISTER.getCode());
		receipt.setRegister("3");
		PaymentData line = invoiceData.getInvoiceDataDetailForStoreArticle(proxy, receipt, 79L, new BigDecimal(quantity));
		receipt.setToBeInvoicedDataDetails(new ArrayList<>(Arrays.asList(line)));
		// When paid is set, one payment row copying the line settles it at once.
		if (paid) {
			receipt.setPaymentDataDetails(Arrays.asList(new PaymentData(line)));
		}
		return receipt;
	}

	@Test
	public void storeSaleOfAStockArticleIssuesItAndAReversalWithMaterialReturnPutsItBack() throws Exception {
		// Selling 2 of the 5 received units leaves 3 in stock.
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, storeReceipt("2", false));
		em.flush();
		WarehouseStockEJB stock = new WarehouseStockEJB();
		stock.em = em;
		assertAmount("3", stock.getStockForWarehouseArticle("5", 79L));
		try {
			// Taking out 4 would exceed the 3 in stock, so the check refuses it.
			stock.checkStockForWarehouseArticle(proxy, "5", 79L, new BigDecimal("-4"));
			assertTrue("an outflow beyond the stock is refused", false);
		} catch (CheckException e) {
		}
		// Cancelling with the last argument true brings the 2 units back, restoring the stock to
		// 5.
		saldkont.cancelSaldkont(proxy, record.getIdSaldkont(), false, "wrong article", new Date(), true);
		em.flush();
		assertAmount("5", stock.getStockForWarehouseArticle("5", 79L));
	}

	@Test
	public void receiptPaidAtOnceIsATransactionOfItsRegisterAndCancellingItsPaymentDetailsReopensIt() throws Exception {
		PaymentData receipt = storeReceipt("1", true);
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, receipt);
		// The bean stores the new receipt's id in the payment data.
		Long id = receipt.getIdSaldkont();
		em.flush();
		em.clear();
		VMoney money = em.createQuery("SELECT m FROM VMoney m WHERE m.idMenjave = :exchange", VMoney.class)
				.setParameter("exchange", em.find(Saldkont.class, id).getIdExchange()).getSingleResult();
		// The receipt's money row belongs to register 3, as set on the receipt.
		assertEquals(Integer.valueOf(3), money.getExchangeNBlagajne());
		PaymentData cancellation = new PaymentData();
		cancellation.setPaymentCancellation(true);
		cancellation.setIdSaldkont(id);
		// Cancelling the payment details reopens the receipt for its full 10 and reverses the
		// payment record; a second cancellation of the same receipt is refused.
		saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, cancellation);
		em.flush();
		em.clear();
		assertAmount("10", em.find(Saldkont.class, id).getOutstandingAmount());
		assertTrue(em.find(Saldkont.class, money.getIdSaldkont()).isReversed());
		try {
			saldkont.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(proxy, cancellation);
			assertTrue("payments already cancelled", false);
		} catch (CheckException e) {
		}
	}

	@Test
	public void statementEntryOfAPaymentIsOneRecordOfItsKindForTheEnteredAmount() throws Exception {
		PaymentData entry = new PaymentData();
		entry.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		entry.setTransactionKind(SdkRnPlType.PAYMENT.getCode());
		entry.setDistributedType(SdkRnTipType.ISSUED.getCode());
		entry.setIdLastnika(owner);
		entry.setAmountInCurrency(new BigDecimal("50"));
		// A statement entry of 50 in currency becomes a single PAYMENT record, still outstanding
		// for 50.
		Saldkont record = saldkont.checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(proxy, entry);
		em.flush();
		em.clear();
		VSaldkont view = em.find(VSaldkont.class, record.getIdSaldkont());
		assertEquals(SdkRnPlType.PAYMENT.getCode(), view.getSaldkontSdkRnPl());
		assertAmount("50", em.find(Saldkont.class, record.getIdSaldkont()).getOutstandingAmount());
	}
}
