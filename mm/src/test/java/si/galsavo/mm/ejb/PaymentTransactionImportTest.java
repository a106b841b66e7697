/*
 * Imports two small semicolon-separated payment files and checks that marking every line of one
 * file as deleted leaves the other file's lines open. Each test runs in its own resource-local
 * transaction on an in-memory H2 database and is rolled back afterwards. The EJB receives the
 * test's EntityManager by field assignment.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.utils.data.MarinaProxy;

public class PaymentTransactionImportTest {
	/**
	 * A double-brace map, an anonymous HashMap subclass filled in its initializer; the factory is
	 * created once when the class loads.
	 */
	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("MM", new HashMap<String, Object>() {{
		put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		put("javax.persistence.jtaDataSource", "");
		put("javax.persistence.jdbc.driver", "org.h2.Driver");
		put("javax.persistence.jdbc.url", "jdbc:h2:mem:paymenttransactionimporttest;DB_CLOSE_DELAY=-1");
		put("eclipselink.logging.level", "WARNING");
	}});
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
	private final PaymentTransactionEJB transactions = new PaymentTransactionEJB();
	private EntityManager em;

	@Before
	public void begin() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		transactions.em = em;
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	private void importFile(String name, String text) throws Exception {
		// Each import writes into a fresh temporary directory, so the two files cannot collide on
		// a path.
		File file = new File(Files.createTempDirectory("payments").toFile(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		transactions.importPaymentTransactionDataFromFile(proxy, file);
	}

	@Test
	public void ignoringAllFromOneFileLeavesTheOtherFilesLinesOpen() throws Exception {
		// Fields on each line: date, amount, payer, account and purpose; one payer and account
		// appear in both files.
		importFile("march.csv", "2026-03-02;120.50;Novak Janez;SI56 1234;Berth March\n2026-03-03;80;Kovac Ana;SI56 5678;Crane");
		importFile("april.csv", "2026-04-01;60;Novak Janez;SI56 1234;Berth April\n2026-04-02;40;Horvat Marko;SI56 9999;Water");
		VPaymentTransaction march = new VPaymentTransaction();
		march.setTransactionDateFrom(LocalDate.of(2026, 3, 1));
		march.setTransactionDateTo(LocalDate.of(2026, 3, 31));
		List<VPaymentTransaction> marchLines = transactions.getPaymentTransactionFilterResultList(proxy, 0, -1, march,
				new LinkedHashMap<>(Collections.singletonMap("transactionDate", true)));
		assertEquals(2, marchLines.size());
		assertEquals("Novak Janez", marchLines.get(0).getOwner());
		transactions.markAllFromFilePaymentTransactionAsDeleted(proxy, marchLines.get(0));
		// Starts the check from an empty persistence context, so managed copies loaded before the
		// delete take no part in it.
		em.clear();
		Integer deleted = PaymentTransaction.Status.DELETED.getCode();
		Integer open = PaymentTransaction.Status.OPEN.getCode();
		// In date order the two March lines come first and are deleted; the two April lines stay
		// open, even the one that shares a payer with March.
		assertEquals(Arrays.asList(deleted, deleted, open, open),
				em.createQuery("SELECT p.status FROM PaymentTransaction p ORDER BY p.transactionDate", Integer.class).getResultList());
	}
}
