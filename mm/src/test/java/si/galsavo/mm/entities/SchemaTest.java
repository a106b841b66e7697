/*
 * Builds the MM unit on a fresh in-memory H2 database and checks what schema creation leaves
 * there: the seeded administrator, a default setting, and whether the view entities can be
 * queried. One EntityManager is shared by all tests, which only read, so no transaction is opened.
 */
package si.galsavo.mm.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.metamodel.EntityType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.mm.ejb.UserCredentialEJB;

public class SchemaTest {
	private static EntityManagerFactory emf;
	private static EntityManager em;

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:schematest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
		em = emf.createEntityManager();
	}

	@AfterClass
	public static void close() {
		em.close();
		emf.close();
	}

	@Test
	public void firstDataHoldsTheAdministrator() {
		Nuser admin = em.createQuery("SELECT n FROM Nuser n WHERE n.nuser = :name", Nuser.class)
				.setParameter("name", "admin").getSingleResult();
		// The stored password is expected to be the output of UserCredentialEJB.hashPassword, not
		// the plain text.
		assertEquals(UserCredentialEJB.hashPassword("admin"), admin.getPassword());
		assertEquals("Y", admin.getAkt());
	}

	@Test
	public void firstDataHoldsTheSettingsDefaults() {
		// A setting is found by marina and name together.
		SNastavitve currency = em.createQuery("SELECT s FROM SNastavitve s WHERE s.marina = :marina AND s.naziv = :naziv", SNastavitve.class)
				.setParameter("marina", "MARINA").setParameter("naziv", "HOME_CURRENCY").getSingleResult();
		assertEquals("EUR", currency.getVrednost());
	}

	@Test
	public void userViewShowsTheTableRows() {
		List<VNuser> users = em.createQuery("SELECT v FROM VNuser v WHERE v.nuser = :name", VNuser.class)
				.setParameter("name", "admin").getResultList();
		assertEquals(1, users.size());
	}

	@Test
	public void everyViewEntityReadsFromItsView() {
		List<String> failed = new ArrayList<>();
		int views = 0;
		for (EntityType<?> type : emf.getMetamodel().getEntities()) {
			// Counts only entities whose simple name is V plus a capital letter and whose @Table
			// name starts with V_; all others are skipped.
			if (!type.getJavaType().getSimpleName().matches("V[A-Z].*") || !type.getJavaType().isAnnotationPresent(javax.persistence.Table.class)
					|| !type.getJavaType().getAnnotation(javax.persistence.Table.class).name().startsWith("V_")) {
				continue;
			}
			views++;
			try {
				// The query selects every mapped column, so a single row is enough to expose a
				// column the view lacks, without loading the whole view.
				em.createQuery("SELECT v FROM " + type.getName() + " v").setMaxResults(1).getResultList();
			} catch (RuntimeException e) {
				// Errors are collected rather than thrown, so one run lists every failing view;
				// String.valueOf covers a null message, and only its first line is kept.
				failed.add(type.getName() + ": " + String.valueOf(e.getMessage()).split("\n")[0]);
			}
		}
		// The count guards against the name filter matching nothing, which would let the test pass
		// with an empty failure list.
		assertTrue("no V entities found", views > 100);
		assertTrue(failed.size() + " views fail: " + failed, failed.isEmpty());
	}
}
