/*
 * Checks that running a timer's work by its timer id writes a CSV file for each active data export
 * linked to that timer and skips inactive ones, and that inserting an empty timer is refused. Per
 * test, TimerEJB and its DataExportEJB are wired to the test's EntityManager. The export bean's
 * queryDB dependency is set through LoginAndSettingsTest.setField. Database changes are rolled
 * back, and the files go to a fresh temporary directory.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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

import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class TimerWorkTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * A field initialiser, so JUnit 4's new instance per test method gives every test its own
	 * TimerEJB.
	 */
	private final TimerEJB timer = new TimerEJB();

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:timerworktest;DB_CLOSE_DELAY=-1");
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
		em.getTransaction().begin();
		QueryDBEJB queryDB = new QueryDBEJB();
		queryDB.em = em;
		timer.em = em;
		timer.dataExport = new DataExportEJB();
		timer.dataExport.em = em;
		// The export bean's queryDB field is filled through the helper instead of being assigned
		// here like em.
		LoginAndSettingsTest.setField(timer.dataExport, "queryDB", queryDB);
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Saves a query returning one fixed row and a CSV export linked to the timer's id, using ";"
	 * as the delimiter and a double quote as the quote character. The export writes a file of the
	 * given name into folder, and active decides whether it runs.
	 */
	private NndataExport export(TimerData timerData, String fileName, String active, Path folder) {
		QueryDB query = new QueryDB();
		query.setName(fileName);
		query.setSql("SELECT 'B12', 12");
		em.persist(query);
		// The query's generated id must exist before the export stores it.
		em.flush();
		NndataExport export = new NndataExport();
		export.setName(fileName);
		export.setIdQuery(query.getIdQuery());
		export.setIdTimerData(timerData.getIdTimerData());
		export.setIdExportFormat(NndataExport.ExportFormatType.CSV.getCode());
		export.setDelimiter(";");
		export.setQuoteCharacter("\"");
		export.setExportFileName(fileName);
		export.setExportFilePath(folder.toString());
		export.setActive(active);
		em.persist(export);
		return export;
	}

	@Test
	public void timeoutWritesTheActiveLinkedDataExportsFiles() throws Exception {
		TimerData timerData = new TimerData();
		timerData.setTimerId("EXPORT_EVERY_MINUTE");
		timerData.setIdType(TimerData.TimerIdType.DATA_EXPORT.getCode());
		timerData.setAct("Y");
		em.persist(timerData);
		// Flushed so the timer has the id that both exports refer to.
		em.flush();
		Path folder = Files.createTempDirectory("timer-export");
		export(timerData, "berths.csv", "Y", folder);
		export(timerData, "inactive.csv", "N", folder);
		em.flush();

		StringBuilder output = new StringBuilder();
		timer.runTimerWork("EXPORT_EVERY_MINUTE", output);

		// Every value is quoted, including the number 12, values are separated by ";", and the row
		// ends with CRLF.
		assertEquals("\"B12\";\"12\"\r\n", new String(Files.readAllBytes(folder.resolve("berths.csv")), StandardCharsets.UTF_8));
		// The export marked "N" produced no file.
		assertFalse(Files.exists(folder.resolve("inactive.csv")));
		assertTrue(output.toString(), output.toString().contains("berths.csv: " + folder.resolve("berths.csv")));
	}

	@Test
	public void anEmptyTimerIsRefused() {
		TimerDataEJB timerData = new TimerDataEJB();
		timerData.em = em;
		try {
			// A TimerData with no fields set is expected to fail on its timer id first.
			timerData.insertTimerDataAndTimer(new MarinaProxy("admin", ActSfapp.MARINA_MASTER), new TimerData());
			fail();
		} catch (CheckException e) {
			assertEquals("Timer id is required", e.getMessage());
		}
	}
}
