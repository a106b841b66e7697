/*
 * Tests warehouse bookkeeping against an in-memory H2 database. Stock is counted as closed
 * receipts less closed issues, line amounts are derived from price and tax, and inventory counts
 * fix stock when finished. It also covers document defaults from settings, purchase-order
 * receipts, transfers between warehouses, work-order issue documents and the defaults for new
 * warehouses, lines and articles. Beans are built per test, and a single SettingsEJB is shared by
 * the traffic and document beans, so a setting a test writes is read by both. Amounts are compared
 * as plain strings without trailing zeros.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import java.math.BigDecimal;
import java.util.*;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.*;
import si.galsavo.mm.entities.*;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class WarehouseStockTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private WarehouseArticleEJB articles;
	private WarehouseTrafficEJB traffic;
	private WarehouseInventoryEJB inventory;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		String[] pairs = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "",
				"javax.persistence.jdbc.driver", "org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:warehousestocktest;DB_CLOSE_DELAY=-1",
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
		em.getTransaction().begin();
		(articles = new WarehouseArticleEJB()).em = em;
		(traffic = new WarehouseTrafficEJB()).em = em;
		(traffic.settings = new SettingsEJB()).em = em;
		(inventory = new WarehouseInventoryEJB()).em = em;
		// Reuses the traffic bean's SettingsEJB instead of creating a second one, so settings
		// written through either bean are visible to both.
		inventory.warehouseDocument = new WarehouseDocumentEJB();
		inventory.warehouseDocument.em = em;
		inventory.warehouseDocument.settings = traffic.settings;
	}

	@After
	public void rollback() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Stores a one-line document at warehouse "7" with price 2.00 and tax rate 22, and returns the
	 * line id. The document is saved OPEN and only gets the wanted status after its line passes
	 * the check. Example: quantity 3 gives 6 net and 7.32 gross.
	 */
	private Long document(String tip, String status, String quantity, SArtikli article) throws Exception {
		SDokument document = new SDokument();
		document.setTip(tip);
		document.setStatus("OPEN");
		document.setIdLokacija("7");
		em.persist(document);
		em.flush();
		// Copies the generated id into the document key that SPromet is built with.
		document.setIdDokument(document.getId());
		SPromet line = new SPromet(document.getIdDokument());
		line.setIdArtikel(article.getIdArtikel());
		line.setKolicina(new BigDecimal(quantity));
		line.setCena(new BigDecimal("2.00"));
		line.setDavStopnja(BigDecimal.valueOf(22));
		traffic.checkAndInsertOrUpdateSPromet(proxy, line);
		document.setStatus(status);
		// Flushes the status change so the stock views read it.
		em.flush();
		return line.getIdPromet();
	}

	private BigDecimal stock(SArtikli article) {
		// Reloads first so the VSArtikli view is read from the database, not from a cached
		// instance.
		reload();
		return em.find(VSArtikli.class, article.getIdArtikel()).getStock();
	}

	// the materials form asks for both names, the unit and the tax
	private static SArtikli named(SArtikli article) {
		article.setNaziv("Rope");
		article.setNaziv1("Rope 10 mm");
		article.setIdEnota(1L);
		article.setIdDavek(1L);
		return article;
	}

	/**
	 * Flushes pending writes so database views see them, then clears the context so find re-reads
	 * rows. Any entity held before this call becomes detached.
	 */
	private void reload() {
		em.flush();
		em.clear();
	}

	private static void assertAmount(String expected, BigDecimal actual) {
		// stripTrailingZeros lets "7.00" equal "7", and toPlainString keeps 10 from printing as
		// "1E+1".
		assertEquals(expected, actual.stripTrailingZeros().toPlainString());
	}

	@Test
	public void stockCountsReceiptsLessIssuesAndInventoryFixesIt() throws Exception {
		SArtikli article = named(new SArtikli());
		article.setIdLokacija(7L);
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		Long receipt = document("RECEIPT", "CLOSED", "10", article);
		Long issue = document("ISSUE", "CLOSED", "3", article);
		// The cancelled issue of 5 is ignored, so stock is 10 − 3 = 7.
		document("ISSUE", "CANCELLED", "5", article);
		assertAmount("7", stock(article));
		SPromet issued = em.find(SPromet.class, issue);
		// Gross is 3 × 2.00 × 1.22 = 7.32, and converting back from gross gives net 6.
		assertAmount("7.32", issued.getZnesek());
		assertAmount("6", issued.calculateNetoZnesekFromBruto());
		VSPromet line = em.find(VSPromet.class, receipt);
		assertEquals("RECEIPT", line.getsDokumentTip());
		// The receipt is 10 × 2.00 = 20 net and 24.4 gross.
		assertAmount("20", line.getZnesekNeto());
		assertAmount("24.4", line.getZnesekBruto());
		SInventura count = new SInventura();
		count.setIdLokacija("7");
		// Opening an inventory at warehouse "7" is expected to create one count row per article
		// held there, each showing its book stock.
		inventory.checkAndInsertInventory(proxy, count);
		reload();
		List<VSInvPromet> rows = em.createQuery("SELECT v FROM VSInvPromet v WHERE v.idInventura = :id", VSInvPromet.class)
				.setParameter("id", count.getIdInventura()).getResultList();
		assertEquals(1, rows.size());
		Long id = rows.get(0).getIdInvPromet();
		assertAmount("7", rows.get(0).getZaloga());
		// A difference of 2 against book stock 7 leaves a counted amount of 5.
		inventory.updateSInvPrometInventoryDifference(proxy, id, new BigDecimal("2"));
		reload();
		assertAmount("5", em.find(VSInvPromet.class, id).getInventoryAmount());
		// Finishing books the difference into stock, which becomes 5. The count row still shows
		// the book stock of 7 it was opened with.
		inventory.finishInventory(proxy, count.getIdInventura());
		assertAmount("5", stock(article));
		assertAmount("7", em.find(VSInvPromet.class, id).getZaloga());
	}

	@Test
	public void finishingAnInventoryAgainBooksNoSecondDifference() throws Exception {
		SArtikli article = named(new SArtikli());
		article.setIdLokacija(7L);
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		document("RECEIPT", "CLOSED", "10", article);
		SInventura count = new SInventura();
		count.setIdLokacija("7");
		inventory.checkAndInsertInventory(proxy, count);
		reload();
		Long id = em.createQuery("SELECT v.idInvPromet FROM VSInvPromet v WHERE v.idInventura = :id", Long.class)
				.setParameter("id", count.getIdInventura()).getSingleResult();
		inventory.updateSInvPrometInventoryDifference(proxy, id, new BigDecimal("2"));
		inventory.finishInventory(proxy, count.getIdInventura());
		// A second finish must not book the difference again: stock stays 10 − 2 = 8, not 6.
		inventory.finishInventory(proxy, count.getIdInventura());
		assertAmount("8", stock(article));
	}

	@Test
	public void aNewDocumentTakesTheDefaultSupplierOrIssueCustomerOfTheWarehouseSettings() {
		// The supplier and issue customer settings are written under the warehouse section.
		traffic.settings.updateSetting(proxy, SNastavitveSekcija.SKLADISCE.getName(), SNastavitveNaziv.DEFAULT_SUPPLIER.getName(), 11L);
		traffic.settings.updateSetting(proxy, SNastavitveSekcija.SKLADISCE.getName(), SNastavitveNaziv.DEFAULT_ISSUE_CUSTOMER.getName(), 12L);
		SDokument receipt = new SDokument();
		receipt.setTip("RECEIPT");
		inventory.warehouseDocument.setDefaultWarehouseDocumentValues(proxy, receipt);
		SDokument issue = new SDokument();
		// A document with no type set is expected to get the issue customer, 12, in the same
		// supplier field the receipt uses for 11.
		inventory.warehouseDocument.setDefaultWarehouseDocumentValues(proxy, issue);
		assertEquals(Long.valueOf(11), receipt.getDobavitelj());
		assertEquals(Long.valueOf(12), issue.getDobavitelj());
	}

	@Test
	public void aReceiptLineWithoutPurchasePriceIsRefusedWhenTheSettingAsks() throws Exception {
		// This overload of updateSetting writes the setting without naming a section.
		traffic.settings.updateSetting(proxy, SNastavitveNaziv.WAREHOUSE_MANDATORY_PURCHASE_PRICE.getName(), Boolean.TRUE);
		SArtikli article = named(new SArtikli());
		article.setIdLokacija(7L);
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		SDokument receipt = new SDokument();
		receipt.setTip("RECEIPT");
		em.persist(receipt);
		em.flush();
		receipt.setIdDokument(receipt.getId());
		SPromet line = new SPromet(receipt.getIdDokument());
		line.setIdArtikel(article.getIdArtikel());
		// The receipt line has a quantity but no purchase price, so the switched-on setting must
		// refuse it.
		line.setKolicina(BigDecimal.ONE);
		try {
			traffic.checkAndInsertOrUpdateSPromet(proxy, line);
			Assert.fail("a receipt line needs its purchase price");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FIELD_IS_REQUIRED", proxy.getTranslation("PURCHASE_PRICE")), e.getMessage());
		}
	}

	@Test
	public void purchaseOrderReceiptTakesTheSelectedLinesByTheQuantityReceivedNow() throws Exception {
		PurchaseOrderEJB orders = new PurchaseOrderEJB();
		orders.em = em;
		orders.warehouseDocument = inventory.warehouseDocument;
		PurchaseOrder order = new PurchaseOrder();
		order.setIdLokacija("7");
		orders.setDefaultPurchaseOrderValues(proxy, order);
		orders.checkAndInsertOrUpdatePurchaseOrder(proxy, order);
		// A new order's number is expected to be its generated purchase order id as text.
		assertEquals(String.valueOf(order.getPurchaseOrderId()), order.getOrderNumber());
		// Two order lines are created, for quantities 5 and 8.
		for (String quantity : new String[] { "5", "8" }) {
			PurchaseDetail detail = new PurchaseDetail();
			detail.setPurchaseOrderId(order.getPurchaseOrderId());
			detail.setQuantity(new BigDecimal(quantity));
			detail.setNetoPrice(BigDecimal.ONE);
			detail.setItemName("Rope");
			detail.setItemName1("Rope 10 mm");
			detail.setVatId(1L);
			detail.setVatRate(BigDecimal.ZERO);
			orders.checkAndInsertOrUpdatePurchaseDetail(proxy, detail);
		}
		reload();
		List<VPurchaseDetail> lines = orders.getPurchaseDetailListForPurchaseOrderId(proxy, order.getPurchaseOrderId());
		lines.forEach(line -> line.setSelected(true));
		lines.get(0).setQuantityReceived(new BigDecimal("3"));
		// Only the first line, received with a quantity of 3, goes onto this receipt; the second
		// is deselected.
		lines.get(1).setSelected(false);
		order.setOrderComment("delivery 1");
		SDokument receipt = orders.createWarehouseReceiptFromPurchaseOrder(proxy, order, lines);
		orders.chekAllReceivedPurchaseOrder(proxy, order);
		reload();
		List<SPromet> received = em.createQuery("SELECT p FROM SPromet p WHERE p.idDokument = :id", SPromet.class)
				.setParameter("id", receipt.getIdDokument()).getResultList();
		assertEquals(1, received.size());
		assertAmount("3", received.get(0).getKolicina());
		// The order comment is copied to the receipt's note.
		assertEquals("delivery 1", em.find(SDokument.class, receipt.getId()).getOpomba());
		// Quantity is still outstanding on the order, so it stays OPEN.
		assertEquals("OPEN", em.find(PurchaseOrder.class, order.getId()).getStatus());
		lines = orders.getPurchaseDetailListForPurchaseOrderId(proxy, order.getPurchaseOrderId());
		// Reread lines show the quantity still to receive: 5 − 3 = 2 on the first line and all 8
		// on the second.
		assertAmount("2", lines.get(0).getQuantityReceived());
		assertAmount("8", lines.get(1).getQuantityReceived());
		lines.forEach(line -> line.setSelected(true));
		orders.createWarehouseReceiptFromPurchaseOrder(proxy, order, lines);
		// After receiving the remaining 2 and 8 on a second receipt, nothing is outstanding and
		// the order closes.
		orders.chekAllReceivedPurchaseOrder(proxy, order);
		reload();
		assertEquals("CLOSED", em.find(PurchaseOrder.class, order.getId()).getStatus());
		assertAmount("0", orders.getPurchaseDetailListForPurchaseOrderId(proxy, order.getPurchaseOrderId()).get(1).getQuantityReceived());
	}

	@Test
	public void transferIssueMovesStockToTheTargetWarehouse() throws Exception {
		SArtikli article = named(new SArtikli());
		article.setIdLokacija(7L);
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		document("RECEIPT", "CLOSED", "10", article);
		Long line = document("ISSUE", "OPEN", "2", article);
		SDokument transfer = em.find(SDokument.class, em.find(SPromet.class, line).getIdDokument());
		// Setting the transfer flag to 1 and naming target warehouse 8 makes the issue a transfer.
		transfer.setPrenos(1);
		transfer.setIdLokacijaTo(8L);
		assertEquals(true, transfer.isTransfer());
		WarehouseStockEJB stock = new WarehouseStockEJB();
		stock.em = em;
		reload();
		// Although the issue stays OPEN, the test expects it to count: 10 − 2 = 8 at "7" and 2 at
		// "8".
		assertAmount("8", stock.getStockForWarehouseArticle("7", article.getIdArtikel()));
		assertAmount("2", stock.getStockForWarehouseArticle("8", article.getIdArtikel()));
		assertAmount("8", stock(article));
		VSDokument transfers = new VSDokument();
		transfers.setTransfer(true);
		// The transfer filter counts the issue, and the non-transfer filter counts the receipt.
		assertEquals(Long.valueOf(1), inventory.warehouseDocument.getSDokumentFilterResultsCount(proxy, transfers));
		transfers.setTransfer(false);
		assertEquals(Long.valueOf(1), inventory.warehouseDocument.getSDokumentFilterResultsCount(proxy, transfers)); // the receipt
	}

	@Test
	public void finishingADocumentClosesIt() throws Exception {
		SDokument document = new SDokument();
		document.setTip("ISSUE");
		document.setIdLokacija("7");
		document.setDatum(java.time.LocalDate.now());
		inventory.warehouseDocument.checkAndInsertOrUpdateSDokument(proxy, document);
		// The first save gives a new document the status OPEN.
		assertEquals("OPEN", document.getStatus());
		document.setUpdateStatus(SDokument.Status.CLOSED);
		// The requested status is applied on the next save.
		inventory.warehouseDocument.checkAndInsertOrUpdateSDokument(proxy, document);
		reload();
		assertEquals("CLOSED", em.find(SDokument.class, document.getId()).getStatus());
	}

	@Test
	public void workOrderIssueOpenedWithoutAWarehouseTakesTheOneChosenLater() throws Exception {
		SArtikli article = named(new SArtikli());
		article.setIdLokacija(7L);
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		document("RECEIPT", "CLOSED", "10", article);
		proxy.setNuser(new Nuser());
		// The user has no current warehouse yet, so the issue for work order 5 is created without
		// a location.
		SDokument issue = inventory.warehouseDocument.addOrReturnWorkOrderWarehouseDocument(proxy, 5L, SDokument.Tip.ISSUE);
		assertEquals(null, issue.getIdLokacija());
		proxy.getNuser().setCurrentWarehouseId("7");
		// The same call for work order 5 is expected to give the existing issue warehouse "7" once
		// the user has one, since the line below lowers stock there from 10 to 6.
		issue = inventory.warehouseDocument.addOrReturnWorkOrderWarehouseDocument(proxy, 5L, SDokument.Tip.ISSUE);
		SPromet line = new SPromet(issue.getIdDokument());
		line.setIdArtikel(article.getIdArtikel());
		line.setKolicina(new BigDecimal("4"));
		traffic.checkAndInsertOrUpdateSPromet(proxy, line);
		assertAmount("6", stock(article));
	}

	@Test
	public void workOrderIssueLinesToInvoiceStayUninvoicedUntilTheirCalculationCloses() throws Exception {
		SArtikli article = named(new SArtikli());
		articles.checkAndInsertOrUpdateSArtikli(proxy, article);
		SDokument issue = inventory.warehouseDocument.addOrReturnWorkOrderWarehouseDocument(proxy, 5L, SDokument.Tip.ISSUE);
		SPromet line = new SPromet(issue.getIdDokument());
		line.setIdArtikel(article.getIdArtikel());
		// This line takes only the default values, while the second line is marked "N" and is
		// excluded from the count.
		traffic.setDefaultSPrometValues(proxy, line);
		traffic.checkAndInsertOrUpdateSPromet(proxy, line);
		SPromet notForInvoice = new SPromet(issue.getIdDokument());
		notForInvoice.setIdArtikel(article.getIdArtikel());
		notForInvoice.setKolicina(BigDecimal.ONE);
		notForInvoice.setInvoice("N");
		traffic.checkAndInsertOrUpdateSPromet(proxy, notForInvoice);
		assertEquals(Long.valueOf(1), traffic.countUninvoicedWarehouseDocumentTrafficForWorkOrderByType(5L, SDokument.Tip.ISSUE));
		SObracun calculation = new SObracun();
		calculation.setIdPromet(line.getId());
		// A closed calculation referring to the line counts it as invoiced, so the uninvoiced
		// count drops to 0.
		calculation.setZakljucen(1);
		em.persist(calculation);
		assertEquals(Long.valueOf(0), traffic.countUninvoicedWarehouseDocumentTrafficForWorkOrderByType(5L, SDokument.Tip.ISSUE));
	}

	@Test
	public void newWarehouseIsKeyedByItsIdAndNewLinesAndArticlesTakeDefaults() throws Exception {
		WarehouseEJB warehouses = new WarehouseEJB();
		warehouses.em = em;
		SLokacije store = new SLokacije();
		store.setIdLokacija("MS");
		store.setNaziv("Main store");
		try {
			// A store that is neither central nor names a central store is refused and gets no id.
			warehouses.checkAndInsertOrUpdateSLokacije(proxy, store, null);
			Assert.fail("a store that is not central names its central store");
		} catch (si.galsavo.mm.exceptions.CheckException e) {
			assertEquals(null, store.getId());
		}
		store.setCentral("Y");
		warehouses.checkAndInsertOrUpdateSLokacije(proxy, store, null);
		// Once saved, the store's code "MS" is expected to be replaced by its generated id as
		// text.
		assertEquals(String.valueOf(store.getId()), store.getIdLokacija());
		SPromet line = new SPromet();
		traffic.setDefaultSPrometValues(proxy, line);
		assertEquals(SPromet.Namen.STOCK, line.getPurpose());
		SArtikli article = new SArtikli();
		articles.setDefaultSArtikliValues(proxy, article);
		assertEquals("Y", article.getVUporabi());
	}

	@Test
	public void materialGroupOpensForEditByItsCode() {
		SGrupe group = new SGrupe();
		group.setIdGrupa("DRINK");
		group.setNaziv("Drinks");
		em.persist(group);
		UtilsEJB utils = new UtilsEJB();
		utils.em = em;
		// The group is found by its text code used as the key.
		assertEquals("Drinks", utils.findEntity(SGrupe.class, "DRINK").getNaziv());
	}
}
