/*
 * Runs the check-and-save methods of several beans against an in-memory H2 database. Each call is
 * expected to throw a CheckException whose message is "<label> is required" for an empty required
 * field, and to leave the entity's row count unchanged. Every test gets its own EntityManager and
 * transaction from one shared factory, and the transaction is rolled back afterwards. bean() wires
 * each hand-built bean to that EntityManager, so the beans and count() see the same uncommitted
 * rows.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.LocalDate;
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
import org.junit.function.ThrowingRunnable;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

/** The check… methods refuse an empty field that their form marks required, and save nothing. */
public class RequiredFieldChecksTest {
	/**
	 * Built once for the whole class by createSchema and closed by close; the "MM" persistence
	 * unit is reconfigured here to use a local H2 database.
	 */
	private static EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * Passed to every check method; the expected messages are built from its getTranslation
	 * results, so they follow whatever label text the proxy returns.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Keys and values alternate and are read two at a time by the loop below, so the array
		// must keep an even length or pairs[i + 1] runs past its end. DB_CLOSE_DELAY=-1 keeps the
		// in-memory database alive between connections.
		String[] pairs = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "",
				"javax.persistence.jdbc.driver", "org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:requiredfieldcheckstest;DB_CLOSE_DELAY=-1",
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
	public void begin() {
		em = emf.createEntityManager();
		// Every save a test makes happens inside this transaction, including rows the beans flush.
		em.getTransaction().begin();
	}

	@After
	public void rollback() {
		// Rolling back keeps the shared in-memory database empty for the next test, which the
		// exact counts of 1 asserted below depend on.
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Sets the bean's em field directly in place of container injection and returns the same bean,
	 * so it can be wired and used in one expression.
	 */
	private <T extends BaseEJB> T bean(T ejb) {
		ejb.em = em;
		return ejb;
	}

	private long count(Class<?> entity) {
		// The JPQL is built from the simple class name, so this only works where the entity name
		// equals the class's simple name.
		return em.createQuery("SELECT COUNT(e) FROM " + entity.getSimpleName() + " e", Long.class).getSingleResult();
	}

	/**
	 * Example: count is 0, the save throws CheckException("Name is required"), the messages match,
	 * and the count is still 0. The test fails if nothing is thrown, if another exception type is
	 * thrown, or if a row was written before the throw.
	 */
	private void refused(String message, Class<?> entity, ThrowingRunnable save) {
		long before = count(entity);
		assertEquals(message, assertThrows(CheckException.class, save).getMessage());
		assertEquals(before, count(entity));
	}

	@Test
	public void alarmWithoutUserMessageOrDueDateIsRefused() throws Exception {
		AlarmEJB alarms = bean(new AlarmEJB());
		AlarmData alarm = new AlarmData();
		alarm.setSftrigger(AlarmData.AlarmTrigger.ON_SCHEDULE.getCode());
		alarm.setUserMessage("Check the mooring lines");
		// The user message is set but the due date is not, so the due-date label is expected
		// first.
		refused(proxy.getTranslation("DATUM_ZAPADLOST") + " is required", AlarmData.class, () -> alarms.checkAndinsertAlarm(proxy, alarm));
		alarm.setDatumZapadlost(new java.util.Date());
		// With the due date now present, a message of a single space is expected to count as
		// empty.
		alarm.setUserMessage(" ");
		refused(proxy.getTranslation("USER_MESSAGE") + " is required", AlarmData.class, () -> alarms.checkAndinsertAlarm(proxy, alarm));
	}

	@Test
	public void assetAndChecklistWithoutNameAreRefusedAndANamedOneSaves() throws Exception {
		AssetEJB assets = bean(new AssetEJB());
		// Asset and checklist both answer with the literal "Name is required" rather than a
		// translated label.
		refused("Name is required", Asset.class, () -> assets.checkAndInsertOrUpdateAsset(proxy, new Asset()));
		ChecklistEJB checklists = bean(new ChecklistEJB());
		refused("Name is required", Checklist.class, () -> checklists.checkAndInsertOrUpdateChecklist(proxy, new Checklist()));
		Asset asset = new Asset();
		asset.setName("Fuel pump");
		// Once a name is set, the same call saves; a count of 1 also shows that neither refused
		// call left a row.
		assets.checkAndInsertOrUpdateAsset(proxy, asset);
		assertEquals(1L, count(Asset.class));
	}

	@Test
	public void berthReviewWithoutCommentAndSubleaseWithoutEndDateAreRefused() throws Exception {
		PreglediPrivez review = new PreglediPrivez();
		// The state is set and only the comment is left empty.
		review.setNstanjePrivez("OK");
		refused(proxy.getTranslation("COMMENT_NS") + " is required", PreglediPrivez.class,
				() -> bean(new BerthReviewEJB()).checkAndInsertOrUpdateBerthReview(proxy, review));
		BerthSublease sublease = new BerthSublease();
		// Berth, owner and start date are filled, so the end date is the only missing field.
		sublease.setIdPrivez(1L);
		sublease.setIdLastnika(2L);
		sublease.setDateFrom(LocalDate.of(2026, 6, 1));
		refused(proxy.getTranslation("DATE_TO") + " is required", BerthSublease.class,
				() -> bean(new BerthSubleaseEJB()).checkAndInsertOrUpdateBerthSublease(proxy, sublease));
	}

	@Test
	public void externalEventWithoutTitleIsRefused() {
		MarinaEvent event = new MarinaEvent();
		// Both dates are set, so the missing title is what gets refused.
		event.setDateFrom(LocalDate.of(2026, 6, 1));
		event.setDateTo(LocalDate.of(2026, 6, 2));
		refused(proxy.getTranslation("TITLE") + " is required", MarinaEvent.class,
				() -> bean(new MarinaEventEJB()).checkAndInsertOrUpdateMarinaEvent(proxy, event));
	}

	@Test
	public void codeTablesRefuseTheirEmptyRequiredFields() {
		refused("Description is required", NcardType.class, () -> bean(new CardEJB()).checkAndInsertOrUpdateNcardType(proxy, new NcardType()));
		// The trailing true is passed as the method takes it; the refusal is expected either way
		// on an empty code.
		refused("Code is required", NndatotekeKupcevVrsta.class,
				() -> bean(new OwnerFileTypeEJB()).checkAndInsertOrUpdateNndatotekeKupcevVrsta(proxy, new NndatotekeKupcevVrsta(), true));
		FormFieldProperty property = new FormFieldProperty();
		// Application and view ids are filled, so the table name is the field the check reaches
		// and refuses.
		property.setApplicationId(1L);
		property.setViewId(2L);
		refused(proxy.getTranslation("TABLE_NAME") + " is required", FormFieldProperty.class,
				() -> bean(new FormFieldPropertyEJB()).checkAndInsertOrUpdateFormFieldProperty(proxy, property));
	}

	@Test
	public void fbTableNeedsItsLocationOnlyWithTheLocationsModuleAndSmsTemplateItsName() throws Exception {
		FbLocationEJB fbLocations = bean(new FbLocationEJB());
		// The settings bean shares the test's em, so a setting written through it is visible to
		// the table check in the same transaction.
		fbLocations.settings = bean(new SettingsEJB());
		FbTable table = new FbTable();
		refused("Description is required", FbTable.class, () -> fbLocations.checkAndInsertOrUpdateFbTable(proxy, table));
		table.setDescription("Terrace 1");
		// With the locations module switched on, a table that has a description still needs a
		// location.
		fbLocations.settings.updateSetting(proxy, SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName(), true);
		refused("Location is required", FbTable.class, () -> fbLocations.checkAndInsertOrUpdateFbTable(proxy, table));
		// With the module switched off again, a description alone is enough and the table saves.
		fbLocations.settings.updateSetting(proxy, SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName(), false);
		fbLocations.checkAndInsertOrUpdateFbTable(proxy, table);
		assertEquals(1L, count(FbTable.class));
		// The method name lacks the check prefix, but it is still expected to refuse a template
		// without a name.
		refused("Name is required", SmsTemplate.class, () -> bean(new SmsTemplateEJB()).insertOrUpdateSmsTemplate(proxy, new SmsTemplate()));
	}
}
