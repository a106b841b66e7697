/*
 * Tests for storing owner files, importing CSV data and two HTTP integrations, one that posts
 * bookkeeping documents and one that fetches a bank payment file. They run against an in-memory H2
 * database and a small HTTP server started for each test. Each test gets its own entity manager
 * and transaction, rolled back afterwards, so rows do not carry over even though the static
 * factory keeps one database for the class. Beans receive the entity manager directly and this
 * test's SettingsEJB through a helper, so a setting changed in a test is the one the bean reads.
 * The server records every request body and answers any path with the same payment text.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Nnimport;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class FileTransferAndOutsideServersTest {
	/**
	 * The double-brace block fills an anonymous map subclass with the settings for a
	 * resource-local in-memory H2 database; DB_CLOSE_DELAY=-1 keeps that database alive between
	 * entity managers.
	 */
	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("MM", new HashMap<String, Object>() {{
		put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		put("javax.persistence.jtaDataSource", "");
		put("javax.persistence.jdbc.driver", "org.h2.Driver");
		put("javax.persistence.jdbc.url", "jdbc:h2:mem:filetransferoutsideserverstest;DB_CLOSE_DELAY=-1");
		put("eclipselink.logging.level", "WARNING");
	}});
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	private EntityManager em;
	private final SettingsEJB settings = new SettingsEJB();
	private HttpServer server;
	/**
	 * Request bodies the server has received, in arrival order.
	 */
	private final List<String> received = new ArrayList<>();

	@Before
	public void begin() throws Exception {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		settings.em = em;
		// Port 0 lets the system pick a free port, which address reads back from the bound server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			received.add(new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8));
			// One header line and two data lines, whose dates are written in two different
			// formats; the import test expects both lines to become transactions.
			byte[] body = "date;amount;payer\n2026-03-02;120.50;Novak;SI56 1234;Berth March\n3.3.2026;80;Kovac;SI56 5678;Crane".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
	}

	@After
	public void rollBack() {
		// Stops the server without waiting for open exchanges, then discards everything the test
		// wrote.
		server.stop(0);
		em.getTransaction().rollback();
		em.close();
	}

	private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads in 8 KB chunks until read reports the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private String address(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private FileDataEJB fileData() {
		FileDataEJB fileData = new FileDataEJB();
		fileData.em = em;
		// Puts this test's settings bean into the bean's settings field, so the bean sees the
		// settings the test has just changed.
		LoginAndSettingsTest.setField(fileData, "settings", settings);
		return fileData;
	}

	/**
	 * The file is persisted but not flushed, so callers flush before querying.
	 */
	private DatotekeKupcev ownerFile(long owner, String text) {
		DatotekeKupcev file = new DatotekeKupcev();
		file.setIdKupca(owner);
		file.setDatoteka(text.getBytes(StandardCharsets.UTF_8));
		em.persist(file);
		return file;
	}

	@Test
	public void aFilterHoldingACommentStillListsTheOwnersOtherFiles() {
		DatotekeKupcev clicked = ownerFile(1L, "berth photo");
		clicked.setKomentar("photo of the berth");
		DatotekeKupcev other = ownerFile(1L, "insurance");
		other.setKomentar("insurance policy");
		// A file of another owner carries the same comment, so matching on the comment alone would
		// list it.
		ownerFile(2L, "other owner's photo").setKomentar("photo of the berth");
		em.flush();
		OwnerFileEJB ownerFiles = new OwnerFileEJB();
		ownerFiles.em = em;
		VDatotekeKupcev filter = new VDatotekeKupcev();
		filter.setIdKupca(1L);
		filter.setValid(YesNoKey.YES.engVal());
		// The comment of the clicked file is in the filter, yet both files of owner 1 are expected
		// and the other owner's file is not. Set equality ignores order.
		filter.setKomentar(clicked.getKomentar());
		LinkedHashSet<Long> listed = new LinkedHashSet<>();
		ownerFiles.getDatotekeKupcevFilterResultList(proxy, 0, -1, filter, null).forEach(file -> listed.add(file.getIdDatotekeKupcev()));
		assertEquals(new LinkedHashSet<>(Arrays.asList(clicked.getIdDatotekeKupcev(), other.getIdDatotekeKupcev())), listed);
		assertEquals(Long.valueOf(2), ownerFiles.getDatotekeKupcevFilterResultsCount(proxy, filter));
	}

	@Test
	public void ownersFilesAreWrittenUnderTheFilesMainPathAndKeptInTheDatabase() throws Exception {
		Path folder = Files.createTempDirectory("files-main-path");
		DatotekeKupcev first = ownerFile(1L, "first owner's contract");
		DatotekeKupcev second = ownerFile(2L, "second owner's insurance");
		em.flush();
		settings.updateSetting(proxy, SNastavitveNaziv.USE_FILE_SYSTEM_FOR_FILES.getName(), Boolean.TRUE);
		settings.updateSetting(proxy, SNastavitveNaziv.FILES_MAIN_PATH.getName(), folder.toString());
		// Each file is expected at the main path, under a folder named after the table, in a file
		// named with the id followed by -datoteka.
		fileData().transferAllFilesWithFileSystemSupportFromDatabaseToFileSystem(proxy, new LinkedHashSet<>(Arrays.asList("DATOTEKEKUPCEV")));
		for (DatotekeKupcev file : Arrays.asList(first, second)) {
			Path written = folder.resolve("DATOTEKEKUPCEV").resolve(file.getIdDatotekeKupcev() + "-datoteka");
			assertArrayEquals(file.getDatoteka(), Files.readAllBytes(written));
			// Refresh re-reads the row from the database, which shows that the content is still
			// returned there after the transfer.
			em.refresh(file);
			assertArrayEquals(Files.readAllBytes(written), file.getDatoteka());
		}
	}

	@Test
	public void withTheFilesMainPathEmptyTheTransferAnswersItsMessage() {
		settings.updateSetting(proxy, SNastavitveNaziv.USE_FILE_SYSTEM_FOR_FILES.getName(), Boolean.TRUE);
		// An empty main path must stop the transfer with an IllegalStateException whose message is
		// the translated notice.
		settings.updateSetting(proxy, SNastavitveNaziv.FILES_MAIN_PATH.getName(), "");
		try {
			fileData().transferAllFilesWithFileSystemSupportFromDatabaseToFileSystem(proxy, new LinkedHashSet<>(Arrays.asList("DATOTEKEKUPCEV")));
			fail("the transfer needs a folder");
		} catch (IllegalStateException e) {
			assertEquals(proxy.getTranslation("FILE_SYSTEM_FOR_FILES_NOT_SET"), e.getMessage());
		}
	}

	private KnjizbaExportEJB bookkeeping() {
		KnjizbaExportEJB bookkeeping = new KnjizbaExportEJB();
		bookkeeping.em = em;
		LoginAndSettingsTest.setField(bookkeeping, "settings", settings);
		return bookkeeping;
	}

	@Test
	public void anImportedCellQuotedAroundTheDelimiterStaysOneValue() throws Exception {
		Nnimport code = new Nnimport();
		code.setTableName("PRAVILAKNJIZENJA");
		em.persist(code);
		em.flush();
		Path file = Files.createTempFile("import", ".csv");
		// The second cell is quoted around a semicolon, so the import must keep it as one value
		// and not shift R1 into the wrong column.
		Files.write(file, "pogoj;konto;pogoj1\nNKNJIZBA;\"760; services\";R1\n".getBytes(StandardCharsets.UTF_8));
		DataImportCallerEJB imports = new DataImportCallerEJB();
		imports.em = em;
		imports.importDataFromFile(proxy, file, code.getId());
		PravilaKnjizenja rule = em.createQuery("SELECT p FROM PravilaKnjizenja p", PravilaKnjizenja.class).getSingleResult();
		assertEquals(Arrays.asList("760; services", "R1"), Arrays.asList(rule.getKonto(), rule.getPogoj1()));
	}

	@Test
	public void documentsSentToBookkeepingReachTheServerAndAreMarkedExported() throws Exception {
		// The bookkeeping URL points at the local server, so each send is a real HTTP request that
		// the handler records.
		settings.setCustomNastavitev(proxy, null, "BOOKKEEPING_SERVER_URL", address("/bookkeeping"));
		for (String number : Arrays.asList("2026-0001", "2026-0002")) {
			Saldkont document = new Saldkont();
			document.setNRacuna(number);
			document.setZaPlacilo(new BigDecimal("100"));
			em.persist(document);
			bookkeeping().sendDataToExternalSystem(proxy, document, null);
			// Each document is marked exported as soon as its own send returns.
			assertEquals("Y", document.getExported());
		}
		assertEquals(2, received.size());
		assertTrue(received.get(0).contains("2026-0001"));
		assertTrue(received.get(1).contains("2026-0002"));
	}

	@Test
	public void withNoAddressTheBookkeepingAndBankImportAnswerTheirMessages() {
		// Empty URLs must make both calls fail with their translated messages before any request
		// is made, which the empty received list checks.
		settings.setCustomNastavitev(proxy, null, "BOOKKEEPING_SERVER_URL", "");
		settings.setCustomNastavitev(proxy, null, "AUTO_PAYMENT_IMPORT_URL", "");
		try {
			bookkeeping().sendDataToExternalSystem(proxy, new Saldkont(), null);
			fail("sending needs an address");
		} catch (IrmException e) {
			assertEquals(proxy.getTranslation("BOOKKEEPING_SERVER_URL_NOT_SET"), e.getMessage());
		}
		try {
			paymentTransactions().importAutoPaymentTransactionData(proxy);
			fail("the import needs an address");
		} catch (IrmException e) {
			assertEquals(proxy.getTranslation("AUTO_PAYMENT_IMPORT_SERVICE_NOT_AVAILABLE"), e.getMessage());
		}
		assertTrue(received.isEmpty());
	}

	private PaymentTransactionEJB paymentTransactions() {
		PaymentTransactionEJB transactions = new PaymentTransactionEJB();
		transactions.em = em;
		LoginAndSettingsTest.setField(transactions, "settings", settings);
		return transactions;
	}

	@Test
	public void theBanksPaymentFileIsFetchedAndItsLinesImportedAsTransactions() throws Exception {
		settings.setCustomNastavitev(proxy, null, "AUTO_PAYMENT_IMPORT_URL", address("/payments"));
		// The import fetches the server's text and stores its two data lines, ordered here by
		// transaction date.
		paymentTransactions().importAutoPaymentTransactionData(proxy);
		List<PaymentTransaction> imported = em.createQuery("SELECT p FROM PaymentTransaction p ORDER BY p.transactionDate", PaymentTransaction.class)
				.getResultList();
		assertEquals(2, imported.size());
		assertEquals(0, new BigDecimal("120.50").compareTo(imported.get(0).getAmount()));
		assertEquals("Kovac", imported.get(1).getName());
		// Newly imported transactions start in the OPEN status.
		assertEquals(PaymentTransaction.Status.OPEN.getCode(), imported.get(1).getStatus());
	}
}
