/*
 * Drives CrystalReportsEJB and the report, print and metadata EJBs against an in-memory H2
 * database reached through the JPA unit "MM". Every test starts a transaction, creates an invoice
 * record with one line, and rolls everything back afterwards. Generated PDFs are decoded byte for
 * byte as ISO-8859-1 and searched for the row text the report should draw, where fields appear
 * joined by " | ". The report EJB's tools object gets its own JdbcDataSource on the same database
 * URL. Other tests check parameters, print modules, categories, default values and saved report
 * files.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndatatype;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Proforma;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NndatatypeType;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;

public class ReportsAndPrintsTest {
	/**
	 * Shared by the persistence unit and the JdbcDataSource so both connect to the same named
	 * in-memory database; DB_CLOSE_DELAY=-1 keeps it alive while the JVM runs.
	 */
	private static final String URL = "jdbc:h2:mem:reportsandprintstest;DB_CLOSE_DELAY=-1";
	/**
	 * Built once when the class loads, and shared by every test.
	 */
	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("MM", new HashMap<String, Object>() {{
		put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		put("javax.persistence.jtaDataSource", "");
		put("javax.persistence.jdbc.driver", "org.h2.Driver");
		put("javax.persistence.jdbc.url", URL);
		put("eclipselink.logging.level", "WARNING");
	}});
	/**
	 * JUnit 4 creates a new instance for each test method, so these instance fields, including the
	 * reports EJB, are fresh for every test.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	private EntityManager em;
	private final CrystalReportsEJB reports = new CrystalReportsEJB();
	/**
	 * Id of the invoice record created in createInvoice, used by invoicePrint and by tests that
	 * look the invoice up.
	 */
	private Long invoice;

	@Before
	public void createInvoice() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		reports.em = em;
		reports.crystalTools = new CrystalToolsEJB();
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(URL);
		reports.crystalTools.dataSource = dataSource;
		Saldkont record = new Saldkont();
		record.setRecordType(Nknjizba.NknjizbaType.BY_POST);
		record.setNRacuna("2026-7");
		record.setDatum(new Date());
		record.setZaPlacilo(new BigDecimal("122"));
		em.persist(record);
		em.flush();
		invoice = record.getIdSaldkont();
		RacunData line = new RacunData();
		line.setIdSaldkont(invoice);
		line.setStoritev("MOOR");
		line.setOpis("Mooring");
		line.setZnesek(new BigDecimal("122"));
		em.persist(line);
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Builds a print request for module RACUNPOPOSTI whose record filter selects the invoice. For
	 * invoice id 12 the filter is "{SALDKONT.ID_SALDKONT}=12", and the batch id is set to the same
	 * 12.
	 */
	private BatchPrint invoicePrint() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId("RACUNPOPOSTI");
		batchPrint.setReportFilter("{SALDKONT.ID_SALDKONT}=" + invoice);
		batchPrint.setId(invoice);
		return batchPrint;
	}

	@Test
	public void printedInvoiceListsItsLinesAndIsKeptForShowPdf() throws Exception {
		BatchPrint batchPrint = invoicePrint();
		batchPrint.setSaveReportToDatabase(true);
		// ISO-8859-1 maps every byte to one character, so any PDF bytes decode without error and
		// the ASCII text drawn in the page stays searchable.
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		// The decoded PDF is the failure message, so a failing assertion shows what was actually
		// drawn.
		assertTrue(pdf, pdf.contains("2026-7") && pdf.contains("MOOR | Mooring"));
		PrintDokEJB printDok = new PrintDokEJB();
		printDok.em = em;
		FileByteData saved = printDok.getPDFDocumentForInvoice(invoice);
		assertNotNull(saved);
		assertTrue(new String(saved.getFileData(), StandardCharsets.ISO_8859_1).contains("MOOR | Mooring"));
	}

	@Test
	public void printedWorkOrderFindsItsPrintModuleAndListsItsServices() throws Exception {
		UtilsEJB utils = new UtilsEJB();
		utils.em = em;
		for (String module : Arrays.asList("INVENTURA", "DELNALOG", "NAJAVE", "CONFIRMATION", "SERVICE", "PREDRACUN", "NAROCILO", "POGODBA",
				"PURCHASE_ORDER", "FB_RESERVATION", "VOUCHER", "PROFORMA", "REZERVAC_AGREEMENT", "INV_GENERATOR", "CARPARK")) {
			assertNotNull(module, utils.findEntity(PrintModuli.class, module));
		}
		MStoritve service = new MStoritve();
		service.setIdDn(4711L);
		service.setStoritev("LIFT");
		service.setKomentar("Lift out");
		service.setKolicina(BigDecimal.ONE);
		em.persist(service);
		em.flush();
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.DELNALOG.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.DELNALOG.getFilter() + 4711);
		batchPrint.setId(4711L);
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("LIFT | Lift out | 1"));
	}

	@Test
	public void printedProformaListsTheServicesOfTheBoatItsFilterNames() throws Exception {
		for (String code : Arrays.asList("MOOR", "CRANE")) {
			MStoritve service = new MStoritve();
			service.setStoritev(code);
			em.persist(service);
			em.flush();
			em.persist(new Proforma(5L, "MOOR".equals(code) ? 9L : 10L, service.getIdStoritve(), null, null));
		}
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.PROFORMA.getCode());
		batchPrint.setReportFilter("{PROFORMA.ID_LASTNIKA}=5 AND {PROFORMA.ID_PLOVILA}= 9");
		batchPrint.setId(5L);
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("MOOR |") && !pdf.contains("CRANE"));
	}

	@Test
	public void printedPaymentListsWhatWasPaidInWhichPaymentType() throws Exception {
		Saldkont payment = new Saldkont();
		payment.setRecordType(Nknjizba.NknjizbaType.PAYMENT);
		payment.setSdkRnPl(SdkRnPlType.PAYMENT.getCode());
		em.persist(payment);
		em.flush();
		Money money = new Money();
		money.setIdSaldkont(payment.getIdSaldkont());
		money.setIdCards(1L);
		money.setZnesek(new BigDecimal("50"));
		money.setNvaluta("EUR");
		em.persist(money);
		BatchPrint batchPrint = invoicePrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.POTRDILOPLACILAPOS.getCode());
		batchPrint.setReportFilter("{SALDKONT.ID_SALDKONT}=" + payment.getIdSaldkont());
		batchPrint.setId(payment.getIdSaldkont());
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("| 50 | EUR"));
	}

	@Test
	public void registerOutflowSlipListsTheMoneyOfItsExchange() throws Exception {
		Saldkont outflow = new Saldkont();
		outflow.setRecordType(Nknjizba.NknjizbaType.PAYMENT);
		em.persist(outflow);
		em.flush();
		Money money = new Money();
		money.setIdSaldkont(outflow.getIdSaldkont());
		money.setZnesek(new BigDecimal("-30"));
		money.setNvaluta("EUR");
		em.persist(money);
		Exchange exchange = new Exchange();
		exchange.setIdSaldkont(outflow.getIdSaldkont());
		em.persist(exchange);
		em.flush();
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.BLAGAJNAIZDATEK.getCode());
		batchPrint.setReportFilter("{EXCHANGE.ID}=" + exchange.getId());
		batchPrint.setId(exchange.getId());
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("| -30 | EUR"));
	}

	@Test
	public void charterBookingPrintListsTheBooking() throws Exception {
		Rezervacije booking = new Rezervacije();
		booking.setDatumOd(LocalDateTime.of(2026, 7, 1, 10, 0));
		booking.setDatumDo(LocalDateTime.of(2026, 7, 1, 14, 0));
		em.persist(booking);
		em.flush();
		String pdf = new String(reports.generateReportForPrintModuleById(proxy, PrintModuli.PrintModuleId.CHARTER_BOOKING, booking.getIdRezervacije(),
				LocalDate.now()).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("2026-07-01 10:00 | 2026-07-01 14:00"));
	}

	@Test
	public void savedReservationAgreementIsTheDocumentTheReservationShows() throws Exception {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getFilter() + 77);
		batchPrint.setId(77L);
		batchPrint.setSaveReportToDatabase(true);
		reports.generateReportFromBatchPrint(proxy, batchPrint);
		DocumentFileEJB files = new DocumentFileEJB();
		files.em = em;
		List<DocumentFile> agreements = files.getAllActiveDocumentFilesByTablenameAndIdMasterAndTypeAndId("REZERVAC", 77L, DocumentFile.Type.REPORT,
				PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getCode());
		assertEquals(1, agreements.size());
		assertTrue(agreements.get(0).getFileData().isFileDataFilled());
	}

	@Test
	public void invoiceGeneratorPreviewListsTheUsersPrecheckRows() throws Exception {
		InvoiceGeneratorEJB generator = new InvoiceGeneratorEJB();
		generator.em = em;
		PaymentData group = new PaymentData();
		group.setIdLastnika(5L);
		group.setOwner("Novak");
		generator.createPrecheckReportDataFromInvoiceDataGroups(proxy, Arrays.asList(group), true, null);
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.INV_GENERATOR.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.INV_GENERATOR.getFilter() + "'admin'");
		String pdf = new String(reports.generateReportFromBatchPrint(proxy, batchPrint).getFileData(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("5 | Novak |"));
	}

	@Test
	public void everyReportTaskIsItsOwnRowEvenForTheSameInvoice() throws Exception {
		ReportBatchEJB batch = new ReportBatchEJB();
		batch.em = em;
		batch.createReportTask(proxy, invoicePrint());
		batch.createReportTask(proxy, invoicePrint());
		assertEquals(Long.valueOf(2), em.createQuery("SELECT COUNT(b) FROM BatchPrint b WHERE b.id = :id", Long.class)
				.setParameter("id", invoice).getSingleResult());
	}

	@Test
	public void ownersDefaultReportRunsItsQueryForThatOwner() throws Exception {
		Nuser admin = em.createQuery("SELECT u FROM Nuser u WHERE u.nuser = 'admin'", Nuser.class).getSingleResult();
		QueryDB query = new QueryDB();
		query.setName("Users");
		query.setSql("SELECT NUSER FROM NUSER WHERE ID = {N:PARAM}");
		em.persist(query);
		em.flush();
		Porocila stored = new Porocila();
		stored.setNaslovPor("Users report");
		stored.setIdQuery(query.getIdQuery());
		stored.setIdKategorija(em.createQuery("SELECT k.idKategorija FROM Kategorije k WHERE k.program = 'LASTNIK'", Long.class).getSingleResult());
		em.persist(stored);
		ReportEJB reportEJB = new ReportEJB();
		reportEJB.em = em;
		Porocila report = reportEJB.getDefaultReportForOwner(admin.getId());
		String pdf = new String(reports.generateReportFromReportData(proxy, report, Collections.emptyList(), false).getFileData(),
				StandardCharsets.ISO_8859_1);
		assertTrue(pdf, pdf.contains("(admin) Tj"));
	}

	@Test
	public void reportOnAQueryAsksForTheQueryParametersAndFiltersByTheEnteredValues() throws Exception {
		QueryDB query = new QueryDB();
		query.setName("Users by flag");
		query.setSql("SELECT NUSER FROM NUSER WHERE AKT = {S:ACTIVE} AND {D:ON} <= CURRENT_DATE");
		em.persist(query);
		em.flush();
		Porocila report = new Porocila();
		report.setNaslovPor("Users by flag");
		report.setIdQuery(query.getIdQuery());
		em.persist(report);
		em.flush();
		ReportEJB reportEJB = new ReportEJB();
		reportEJB.em = em;
		reportEJB.crystalTools = reports.crystalTools;
		List<PorocilaPar> parameters = reportEJB.getAllReportParameters(report.getIdPorocila());
		assertEquals(Arrays.asList("ACTIVE", "ON"), parameters.stream().map(PorocilaPar::getOpis).collect(Collectors.toList()));
		// The first parameter's check type must not be a between check.
		assertTrue(parameters.get(0).getCheckType().isNotBetween());
		reportEJB.setDefaultValuesToReportParameters(proxy, report, parameters);
		assertEquals(LocalDate.now(), parameters.get(1).getParameterValue());
		parameters.get(0).setParameterValue("Y");
		assertTrue(new String(reports.generateReportFromReportData(proxy, report, parameters, false).getFileData(), StandardCharsets.ISO_8859_1).contains("(admin) Tj"));
		parameters.get(0).setParameterValue("N");
		assertFalse(new String(reports.generateReportFromReportData(proxy, report, parameters, false).getFileData(), StandardCharsets.ISO_8859_1).contains("(admin) Tj"));
	}

	@Test
	public void queryParameterTypesOfferEveryTypeCodeTheParameterValueIsReadBy() {
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		List<String> codes = sifranti.getAllActiveEntries(Nndatatype.class, "akt", "Y", false).stream().map(Nndatatype::getSifra).collect(Collectors.toList());
		for (NndatatypeType type : NndatatypeType.values()) {
			assertTrue(codes + " lacks " + type, codes.contains(type.getCode()));
		}
	}

	@Test
	public void reportListShowsTheCategoryNameOfEachReport() {
		Porocila stored = new Porocila();
		stored.setNaslovPor("Owner list");
		stored.setIdKategorija(em.createQuery("SELECT k.idKategorija FROM Kategorije k WHERE k.program = 'LASTNIK'", Long.class).getSingleResult());
		em.persist(stored);
		em.flush();
		ReportEJB reportEJB = new ReportEJB();
		reportEJB.em = em;
		VPorocila row = reportEJB.getPorocilaFilterResultList(proxy, 0, -1, new VPorocila(), null).stream()
				.filter(r -> r.getIdPorocila().equals(stored.getIdPorocila())).findFirst().get();
		assertEquals("Owner reports", row.getOpisKategorije());
	}

	@Test
	public void reportFilterFieldEnteredInTheReportFormIsThereWhenTheReportIsOpenedAgain() throws Exception {
		Porocila report = new Porocila();
		report.setNaslovPor("Owner list");
		report.setIdKategorija(em.createQuery("SELECT k.idKategorija FROM Kategorije k WHERE k.program = 'LASTNIK'", Long.class).getSingleResult());
		report.setReportFilterField("KUPCI.ID");
		ReportEJB reportEJB = new ReportEJB();
		reportEJB.em = em;
		reportEJB.checkAndInsertOrUpdatePorocila(proxy, report);
		em.flush();
		em.clear();
		assertEquals("KUPCI.ID", em.find(Porocila.class, report.getIdPorocila()).getReportFilterField());
	}

	@Test
	public void userQueryResultColumnsCarryTypesAndNumbersComeAsBigDecimal() throws Exception {
		CustomQuerySelect result = reports.crystalTools.prepareUserQuerySqlFromSqlScriptString(
				"SELECT NUSER, EMAIL, ID FROM NUSER WHERE NUSER LIKE {S:User}", Collections.singletonMap("{S:User}", "'adm%'"));
		assertEquals(1, result.getResultList().size());
		assertEquals(String.class, result.getResultColumns().get(1).getColumnValue().getClass());
		assertTrue(result.getResultList().get(0).get(2).getColumnValue() instanceof BigDecimal);
	}

	@Test
	public void userQueryIsFoundByItsCodeAndAdminSeesReportCategories() throws Exception {
		SqlScripts script = new SqlScripts();
		script.setSifra("Q1");
		script.setNaziv("Users");
		em.persist(script);
		UtilsEJB utils = new UtilsEJB();
		utils.em = em;
		assertEquals("Users", utils.findEntity(SqlScripts.class, "Q1").getNaziv());
		ReportCategoryEJB categories = new ReportCategoryEJB();
		categories.em = em;
		Nuser admin = new Nuser();
		admin.setNuser("admin");
		assertTrue(categories.getAllCategoryProgramsForUser(admin).contains(Kategorije.ProgramType.LASTNIK.getCode()));
	}
}
