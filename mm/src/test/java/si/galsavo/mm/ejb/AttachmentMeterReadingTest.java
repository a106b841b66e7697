/*
 * Runs two scenarios against separate in-memory H2 databases through the MM persistence unit,
 * building EJBs by hand and assigning their EntityManager and collaborator fields directly. Each
 * test creates its own factory and opens a transaction, and the shared @After rolls back and
 * closes that factory, so it relies on the test having set em and emf. The first test checks that
 * invoicing a meter reading becomes a service and that the connection goes on from the new state.
 * The second follows a Puls reading from attach to detach.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Test;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.ejb.puls.PulsEJB;
import si.galsavo.mm.ejb.puls.PulsReadingsEJB;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.utils.data.MarinaProxy;

public class AttachmentMeterReadingTest {
	private EntityManagerFactory emf;
	private EntityManager em;

	@After
	public void rollback() {
		// Rolls back rather than commits, so nothing persists; the factory is closed here because
		// each test builds its own.
		em.getTransaction().rollback();
		emf.close();
	}

	@Test
	public void invoicedReadingBecomesServiceAndConnectionGoesOnFromNewState() throws Exception {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:attachmentmeterreadingtest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
		em = emf.createEntityManager();
		em.getTransaction().begin();
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		Npriklj type = new Npriklj();
		type.setSifra("EM");
		type.setStoritev("ELE");
		em.persist(type);
		Nnpriklj meter = new Nnpriklj();
		meter.setOznaka("EM");
		meter.setKoncnoStanje(new BigDecimal("100"));
		em.persist(meter);
		// Flush so the inserted rows and the meter's generated id exist before the EJB calls below
		// query them.
		em.flush();
		AttachmentsEJB attachments = new AttachmentsEJB();
		attachments.em = em;
		// AttachmentsEJB reaches ServicesEJB, which reaches SettingsEJB; all three get the same
		// EntityManager, so their work shares this transaction.
		attachments.services = new ServicesEJB();
		attachments.services.em = em;
		attachments.services.settings = new SettingsEJB();
		attachments.services.settings.em = em;
		// Assigns the meter to owner 7 and boat 8, opening its first connection; the checks below
		// show that connection starts from the end state 100.
		attachments.assignAttachment(proxy, attachments.getNnprikljByIdAndAssignOwnerAndBoat(meter.getNnprikljId(), 7L, 8L));
		meter.setKoncnoStanje(new BigDecimal("250"));
		// These two flags ask both to invoice the current connection and to open a new one from
		// the entered state.
		meter.setInvoiceAttachment("Y");
		meter.setOccupyNewAttachment("Y");
		attachments.updateAttachmentsState(proxy, Arrays.asList(meter));
		// Traced: the new end state 250 minus the earlier 100 gives 150, booked for owner 7 under
		// service ELE, taken from type EM.
		MStoritve service = em.createQuery("SELECT s FROM MStoritve s WHERE s.storitev = 'ELE'", MStoritve.class).getSingleResult();
		assertEquals(Long.valueOf(7L), service.getIdLastnika());
		assertEquals(0, new BigDecimal("150").compareTo(service.getKolicina()));
		List<Priklj> connections = em.createQuery("SELECT p FROM Priklj p WHERE p.nnprikljId = :id ORDER BY p.idPriklj", Priklj.class)
				.setParameter("id", meter.getNnprikljId()).getResultList();
		// The first connection is marked invoiced, and the second starts at 250, the state just
		// entered.
		assertEquals("Y", connections.get(0).getObracunan());
		assertEquals(0, new BigDecimal("250").compareTo(connections.get(1).getZacetnoStanje()));
	}

	@Test
	public void attachedPulsReadingIsTheMetersRowUntilDetachedWithTheEndStateEntered() throws Exception {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:pulsreadingtest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
		em = emf.createEntityManager();
		em.getTransaction().begin();
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		PulsEJB puls = new PulsEJB();
		puls.em = em;
		PlsMeter meter = new PlsMeter();
		meter.setName("A01");
		meter.setIp("127.0.0.1");
		// Inserting the meter alone must already produce one row in the readings view, before any
		// reading is attached.
		puls.checkAndInsertOrUpdateMeter(proxy, meter, true);
		PulsReadingsEJB readings = new PulsReadingsEJB();
		readings.em = em;
		VPlsReading filter = new VPlsReading();
		assertEquals(1, readings.getReadingsFilterResults(proxy, filter, null, 0, -1).size());
		// Clears the context so later finds reload PlsMeter from the database.
		em.clear();

		PlsReading reading = new PlsReading();
		reading.setPlsMeterId(meter.getPlsMeterId());
		readings.updateReadingStatus(proxy, reading);
		reading.setInitialStateStart(new BigDecimal("100"));
		reading.setValueStart(new BigDecimal("1000"));
		reading.setConvFactor(new BigDecimal("0.5"));
		reading.setIdPrivez(10L);
		// After insert, the meter's active reading id points to this reading and canAttach reports
		// false, so the meter takes no second reading while one is attached.
		readings.checkAndInsertReading(proxy, reading, true);
		assertEquals(reading.getId(), em.find(PlsMeter.class, meter.getId()).getActiveReadingId());
		assertFalse(readings.canAttach(meter.getPlsMeterId()));
		// Still one row: the attached reading takes the place of the meter's own row instead of
		// adding a second.
		List<VPlsReading> rows = readings.getReadingsFilterResults(proxy, filter, null, 0, -1);
		assertEquals(1, rows.size());
		assertEquals(0, new BigDecimal("1000").compareTo(rows.get(0).getValueStart()));

		reading.setInitialStateEnd(new BigDecimal("130"));
		readings.checkAndDetachReading(proxy, reading, false, false);
		// The expected values fit this trace: end state 130 minus start 100 is 30, divided by the
		// 0.5 factor gives 60 consumed, and 1000 plus 60 gives the value end of 1060.
		assertEquals(0, new BigDecimal("1060").compareTo(reading.getValueEnd()));
		assertEquals(0, new BigDecimal("60").compareTo(reading.getConsumption()));
		// Detaching clears the active reading id, so the meter can take a new reading.
		assertNull(em.find(PlsMeter.class, meter.getId()).getActiveReadingId());
		assertTrue(readings.canAttach(meter.getPlsMeterId()));
	}
}
