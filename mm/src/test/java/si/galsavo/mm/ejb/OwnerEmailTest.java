/*
 * Exercises the owner-facing email, note, activity, correspondence, template and attachment EJBs
 * against an in-memory H2 database through the real JPA unit "MM". One EntityManagerFactory is
 * built before the first test and closed after the last. Each test gets its own EntityManager with
 * an open resource-local transaction, and the EJBs under test get that manager through their em
 * field instead of by container injection. Tests persist rows and flush them before calling the
 * EJB queries, and every change is rolled back after the test, so no test sees another's rows.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailTemplateTimer;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NnemailStatus.EmailStatus;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VKupcibelezke;

public class OwnerEmailTest {
	private static EntityManagerFactory emf;
	/**
	 * Replaced for every test by createBeans and closed by rollBack, so it never carries cached
	 * entities from one test into the next.
	 */
	private EntityManager em;
	private OwnerEmailEJB ownerEmail;

	@BeforeClass
	public static void createSchema() {
		// These properties override the unit's settings so it runs outside a container:
		// resource-local transactions, an empty JTA data source and plain JDBC settings for H2.
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs, even when
		// no connection is open, so the schema outlives each closed EntityManager.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:owneremailtest;DB_CLOSE_DELAY=-1");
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
		// The transaction stays open for the whole test and is never committed, which is what lets
		// rollBack discard everything the test wrote.
		em.getTransaction().begin();
		ownerEmail = new OwnerEmailEJB();
		// Direct field assignment puts the EJB inside the test's own transaction, so it sees rows
		// that have been flushed but not committed.
		ownerEmail.em = em;
	}

	@After
	public void rollBack() {
		// Rollback has to come before close, because a closed manager can no longer reach its
		// transaction.
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Persists an email for owner id 77 without flushing; callers flush before they query.
	 */
	private void email(String subject, EmailStatus status) {
		Email email = new Email();
		email.setKupciId(77L);
		email.setZadeva(subject);
		email.setStatus(status.getCode());
		em.persist(email);
	}

	@Test
	public void ownersPortalSeesSentAndReceivedReversed() {
		email("to owner", EmailStatus.SENT_OK);
		email("from owner", EmailStatus.RECEIVED_OK);
		em.flush();
		VKupciEmail filter = new VKupciEmail();
		filter.setKupciId(77L);
		filter.setEmailStatus(EmailStatus.RECEIVED_OK.getCode());
		List<VKupciEmail> marina = ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null);
		assertEquals("from owner", marina.get(0).getEmailZadeva());

		// Same filter object and same status; only the reverse flag changes between the two
		// queries.
		filter.setReverseSendAndReceiveStatus(true);
		List<VKupciEmail> owner = ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null);
		assertEquals(1, owner.size());
		assertEquals("to owner", owner.get(0).getEmailZadeva());
		// The returned row shows the swapped status, so the owner sees the mail sent to them as
		// received.
		assertEquals(EmailStatus.RECEIVED_OK.getCode(), owner.get(0).getEmailStatus());
		assertEquals(Long.valueOf(1), ownerEmail.getVKupciEmailFilterResultsCount(Locale.ENGLISH, filter));
		// Guards the caller's filter: the method may swap the status only for its own query and
		// must not leave it swapped in the filter.
		assertEquals(EmailStatus.RECEIVED_OK.getCode(), filter.getEmailStatus());
	}

	@Test
	public void emailOpenedInThePortalShowsAsReadByTheOwner() {
		email("invoice", EmailStatus.SENT_OK);
		em.flush();
		VKupciEmail filter = new VKupciEmail();
		filter.setKupciId(77L);
		VKupciEmail row = ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null).get(0);
		assertEquals("N", row.getLastnikObvescen());
		ReminderEJB reminder = new ReminderEJB();
		reminder.em = em;
		reminder.markReminderAsReadByOwner(row.getId());
		em.flush();
		// clear detaches the cached entities, so the next query reads the flag from the database
		// instead of returning the object loaded earlier.
		em.clear();
		assertEquals(YesNoKey.YES.sloVal(), ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null).get(0).getLastnikObvescen());
	}

	@Test
	public void plainEmailToAnOwnerGoesToTheOwnersOwnAddress() {
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		kupci.setEmail("janez@example.test");
		em.persist(kupci);
		// Flushing assigns the generated owner id that getId reads on the next line.
		em.flush();
		OwnerCorrespondenceEJB correspondence = new OwnerCorrespondenceEJB();
		correspondence.em = em;
		List<Long> ids = Collections.singletonList(kupci.getId());
		assertEquals("janez@example.test", correspondence.getMailingEmailAddressesForOwners(ids, null));
		assertEquals("", correspondence.getMailingEmailAddressesForOwners(ids, "NEWS"));
	}

	@Test
	public void newNoteAndOpenActivityShowInTheOwnersCommunicationTabs() {
		Kupcibelezke note = new Kupcibelezke();
		note.setIdkupca(77L);
		note.setBelezka("called");
		em.persist(note);
		Activity activity = new Activity();
		activity.setIdKupca(77L);
		activity.setDescription("call back");
		em.persist(activity);
		em.flush();
		OwnerNoteEJB notes = new OwnerNoteEJB();
		notes.em = em;
		VKupcibelezke noteFilter = new VKupcibelezke();
		noteFilter.setIdkupca(77L);
		assertEquals(note.getIdKpbelezke(), notes.getKupciBelezkeFilterResultList(null, 0, -1, noteFilter, null).get(0).getIdKpbelezke());
		OwnerActivityEJB activities = new OwnerActivityEJB();
		activities.em = em;
		VKupciActivity activityFilter = new VKupciActivity();
		activityFilter.setKupciId(77L);
		activityFilter.setActivityCompleted("N");
		assertEquals("call back", activities.getVKupciActivityFilterResultList(Locale.ENGLISH, 0, -1, activityFilter, null).get(0).getActivityDescription());
	}

	@Test
	public void emailToOneOwnerIsListedAmongThatOwnersEmails() throws Exception {
		EmailsEJB emails = new EmailsEJB();
		emails.em = em;
		Email email = new Email();
		email.setZadeva("contract");
		emails.insertOrUpdateEmailWithAttachments(null, email, null, Collections.singletonList(77L), false);
		em.flush();
		VKupciEmail filter = new VKupciEmail();
		filter.setKupciId(77L);
		assertEquals("contract", ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null).get(0).getEmailZadeva());
	}

	@Test
	public void emailsFilteredByTheManagerPickedInTheFilterAreThoseOfThatManagersOwners() {
		for (String name : new String[] { "MGRANA", "MGRBOR" }) {
			Nuser manager = new Nuser();
			manager.setNuser(name);
			em.persist(manager);
			// The flush assigns the manager's generated id before setManager reads it; the flush
			// after persisting the owner does the same for the email's owner id.
			em.flush();
			Kupci owner = new Kupci();
			owner.setPriimek("Owner of " + name);
			owner.setManager(manager.getId());
			em.persist(owner);
			em.flush();
			Email email = new Email();
			email.setKupciId(owner.getId());
			email.setZadeva("to the owner of " + name);
			em.persist(email);
		}
		em.flush();
		VKupciEmail filter = new VKupciEmail();
		filter.setKupciManager("MGRANA");
		List<VKupciEmail> found = ownerEmail.getVKupciEmailFilterResultList(Locale.ENGLISH, 0, -1, filter, null);
		assertEquals(1, found.size());
		assertEquals("to the owner of MGRANA", found.get(0).getEmailZadeva());
		assertEquals("MGRANA", found.get(0).getKupciManager());
	}

	/**
	 * Builds the template-to-timer link without persisting it; the EJB call decides whether it
	 * gets stored.
	 */
	private EmailTemplateTimer templateTimer(Long idEmailTemplate, Long idTimerData) {
		EmailTemplateTimer link = new EmailTemplateTimer();
		link.setIdEmailTemplate(idEmailTemplate);
		link.setIdTimerData(idTimerData);
		return link;
	}

	@Test
	public void templateTakesSeveralTimersEachOnceAndUnlinksOneByItsPair() throws Exception {
		EmailTemplateTimerEJB timers = new EmailTemplateTimerEJB();
		timers.em = em;
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		Long[] ids = new Long[2];
		for (int i = 0; i < ids.length; i++) {
			TimerData timer = new TimerData();
			timer.setName("timer " + i);
			em.persist(timer);
			em.flush();
			ids[i] = timer.getIdTimerData();
			// No template row is persisted; the link refers to the template by the bare id 5.
			timers.insertEmailTemplateTimerWithExistanceCheck(proxy, templateTimer(5L, ids[i]));
		}
		try {
			timers.insertEmailTemplateTimerWithExistanceCheck(proxy, templateTimer(5L, ids[0]));
			fail("a timer is linked to a template once");
		} catch (CheckException e) {
			// expected
		}
		// Still two after the failed duplicate, so the rejected insert added no row.
		assertEquals(2, timers.getAllTimerDataByIdEmailTemplate(5L).size());
		timers.deleteEmailTemplateTimer(proxy, 5L, ids[0]);
		assertEquals(ids[1], timers.getAllTimerDataByIdEmailTemplate(5L).get(0).getIdTimerData());
	}

	@Test
	public void templateTesterFillsEachMainQueryRowAndStoresAPreviewAsNew() throws Exception {
		QueryDB main = new QueryDB();
		main.setName("Greeting");
		main.setSql("SELECT 1 AS ID, 'World' AS NAME FROM DUAL UNION ALL SELECT 2 AS ID, 'Sea' AS NAME FROM DUAL");
		main.setAct("Y");
		QueryDB twice = new QueryDB();
		twice.setName("Twice");
		twice.setSql("SELECT CAST(:ID AS INT) * 2 FROM DUAL");
		twice.setAct("Y");
		em.persist(main);
		em.persist(twice);
		EmailTemplate template = new EmailTemplate();
		template.setValue("##Greeting###");
		template.setSubject("Hi ##NAME###");
		template.setContent("Hello ##NAME###, twice your id is ##Twice###");
		EmailTemplateEJB templates = new EmailTemplateEJB();
		templates.em = em;
		templates.queryDB = new QueryDBEJB();
		templates.queryDB.em = em;
		MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);
		List<EmailAttachmentsData> preview = templates.getEmailAttachmentsDataListFromEmailTemplatesNumbered(proxy, Collections.singletonList(template), null);
		assertEquals(2, preview.size());
		Email second = preview.get(1).getEmail();
		// Index 1 is the zero-based position of the second main-query row.
		assertEquals(Integer.valueOf(1), second.getIndex());
		assertEquals("Hi Sea", second.getZadeva());
		assertEquals("Hello Sea, twice your id is 4", second.getContent());
		EmailsEJB emails = new EmailsEJB();
		emails.em = em;
		emails.insertOrUpdateEmailWithAttachments(proxy, second, null, null, false);
		// A positive generated id shows the preview was inserted as a new row rather than matched
		// to an existing one.
		assertTrue(second.getIdEmail() > 0);
	}

	@Test
	public void storedAttachmentIsReadBackWithItsFileForDownload() throws Exception {
		EmailsEJB emails = new EmailsEJB();
		emails.em = em;
		EmailsAttach upload = new EmailsAttach();
		upload.setFiledata(new byte[] { 1, 2, 3 });
		upload.setFilename("offer.pdf");
		Email email = new Email();
		emails.insertOrUpdateEmailWithAttachments(null, email, Collections.singletonList(upload), null, false);
		em.flush();
		em.clear();
		EmailsAttach stored = emails.getEmailAttachmentsByIdEmail(email.getIdEmail()).get(0);
		assertEquals("offer.pdf", stored.getFileData().getFilename());
		assertEquals(3, stored.getFileData().getFileData().length);
	}
}
