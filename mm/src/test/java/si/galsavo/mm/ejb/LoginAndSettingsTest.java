/*
 * Integration tests that run the login, credential, settings, user, rights, code-table, access and
 * shortcut beans against an in-memory H2 database, building each bean by hand instead of through a
 * container. One EntityManagerFactory is created for the whole class. Each test gets a fresh
 * EntityManager with an open resource-local transaction, which is rolled back afterwards, so
 * database writes never reach the next test. Beans in a test share that one EntityManager, and
 * private collaborators are wired in by reflection through setField. Transaction callbacks are
 * captured by a dynamic proxy, so tests can fire commit or rollback themselves.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.utils.Broadcaster;
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mm.utils.data.MarinaProxy;

public class LoginAndSettingsTest {
	/**
	 * Static because it is built once in createSchema and closed in close; every test opens its
	 * EntityManager from it.
	 */
	private static EntityManagerFactory emf;
	/**
	 * Replaced before each test; all beans of a test are given this same instance, so they see
	 * each other's unflushed changes.
	 */
	private EntityManager em;
	private SettingsEJB settings;
	private UserCredentialEJB credentials;
	/**
	 * Caller identity "admin" passed to every bean call; expected exception messages are built
	 * with its getTranslation rather than typed as literals.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Local transactions plus an empty JTA data source make the "MM" unit use the JDBC
		// settings below, so em.getTransaction() works without a container.
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so it
		// lasts for the JVM rather than for one EntityManager.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:loginsettingstest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		// The tests rely on this database already holding a user "admin" with password "admin" and
		// an Nrights row for CODELIST_VIEW.
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void createBeans() {
		em = emf.createEntityManager();
		// Begun before the beans exist so that every write a test makes falls inside this
		// transaction and is undone by rollBack.
		em.getTransaction().begin();
		settings = new SettingsEJB();
		// Assigned directly in place of container injection; the field is reachable because the
		// test shares the bean's package.
		settings.em = em;
		credentials = new UserCredentialEJB();
		credentials.em = em;
		// The settings field is not reachable directly, so it is set by reflection; the
		// credentials bean reads the password and locking rules from it.
		setField(credentials, "settings", settings);
	}

	@After
	public void rollBack() {
		// Undoes setting changes, counters and inserted rows, but static caches such as
		// SettingsEJB.webAppUserMaxInactiveIntervalStatic keep whatever a test stored in them.
		em.getTransaction().rollback();
		em.close();
	}

	static void setField(Object bean, String name, Object value) {
		try {
			// getDeclaredField searches only the bean's own class, so a field inherited from a
			// superclass is not found and the test stops with IllegalStateException.
			java.lang.reflect.Field field = bean.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(bean, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void firstDataAdministratorLogsIn() throws LoginException {
		// With the last argument false, the third argument is taken as the plain password.
		Nuser admin = credentials.login(proxy, "admin", "admin", false);
		assertEquals("admin", admin.getNuser());
	}

	@Test
	public void wrongPasswordIsRefusedAndCounted() {
		try {
			credentials.login(proxy, "admin", "wrong", false);
			fail("a wrong password must be refused");
		} catch (LoginException e) {
			assertEquals(proxy.getTranslation("WRONG_USERNAME_OR_PASSWORD"), e.getMessage());
		}
		// Login itself is not expected to count failures here; the counter is raised by this
		// separate call, and because the seeded row is restored by rollback, one call gives 1.
		credentials.increaseUsersIlegalPasswordLockingCounter(proxy, "admin");
		// Runs in the same EntityManager and transaction, so it sees the incremented counter
		// without a commit.
		Nuser admin = em.createQuery("SELECT u FROM Nuser u WHERE u.nuser = 'admin'", Nuser.class).getSingleResult();
		assertEquals(Integer.valueOf(1), admin.getIllegalPasswordCounter());
	}

	/** One password set for two users is stored salted: two values, neither of which logs in by itself; the password and the hex the login link sends do. */
	@Test
	public void userPasswordIsStoredSaltedAndLogsInByItsLinkHex() throws Exception {
		UsersEJB users = new UsersEJB();
		users.em = em;
		// UsersEJB stores passwords through the credentials bean, which is handed in under its
		// private field name.
		setField(users, "userCredential", credentials);
		List<String> stored = new ArrayList<>();
		for (String name : new String[] { "ANA", "BOR" }) {
			Nuser user = new Nuser();
			user.setNuser(name);
			user.setUser(name);
			user.setPlainPassword("Same1234");
			user.setAkt("Y");
			users.checkAndInsertOrUpdateUser(proxy, user);
			stored.add(user.getPassword());
			assertEquals(name, credentials.login(proxy, name, "Same1234", false).getNuser());
			// With the flag true, the third argument is the hashPassword hex of the password, the
			// form a login link sends.
			assertEquals(name, credentials.login(proxy, name, UserCredentialEJB.hashPassword("Same1234"), true).getNuser());
		}
		// One password gave two different stored values, which shows each user's value carries its
		// own salt.
		assertFalse(stored.get(0).equals(stored.get(1)));
		try {
			// The stored salted value sent as link hex is refused, so it differs from what
			// hashPassword produces.
			credentials.login(proxy, "ANA", stored.get(0), true);
			fail("the stored value logged in as the password");
		} catch (LoginException e) {
			assertEquals(proxy.getTranslation("WRONG_USERNAME_OR_PASSWORD"), e.getMessage());
		}
	}

	@Test(expected = LoginException.class)
	public void unknownUserIsRefused() throws LoginException {
		credentials.login(proxy, "nobody", "admin", false);
	}

	@Test
	public void lockedUserIsRefusedWhenPciManagementIsOn() {
		// Locking is expected to apply only with this setting on.
		settings.updateSetting(proxy, SNastavitveNaziv.USER_PCI_PASS_MANAGEMENT.getName(), Boolean.TRUE);
		// Exactly MAX_ILLEGAL_PASSWORD_COUNT increments are enough to lock; the correct password
		// is then refused with USER_LOCKED rather than a wrong-password message.
		for (int i = 0; i < UserCredentialEJB.MAX_ILLEGAL_PASSWORD_COUNT; i++) {
			credentials.increaseUsersIlegalPasswordLockingCounter(proxy, "admin");
		}
		try {
			credentials.login(proxy, "admin", "admin", false);
			fail("a locked user must be refused");
		} catch (LoginException e) {
			assertEquals(proxy.getTranslation("USER_LOCKED"), e.getMessage());
		}
	}

	@Test
	public void passwordRulesOfTheSettingsRefuseAWeakNewPassword() throws LoginException {
		settings.updateSetting(proxy, SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER.getName(), Boolean.TRUE);
		settings.updateSetting(proxy, SNastavitveNaziv.USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK.getName(), Boolean.TRUE);
		// With both rules on, "admin1" passes: it has a digit and no character repeated back to
		// back.
		credentials.checkPasswordPolicy(proxy, "admin1");
		// "admin" has no digit; "aadmin1" has a digit but starts with the repeated pair "aa".
		for (String weak : new String[] { "admin", "aadmin1" }) {
			try {
				credentials.checkPasswordPolicy(proxy, weak);
				fail(weak + " breaks the password rules");
			} catch (LoginException e) {
				assertEquals(proxy.getTranslation("PASSWORD_DOES_NOT_MATCH_POLICY"), e.getMessage());
			}
		}
	}

	@Test
	public void loginTokenIsValidUntilDeleted() throws LoginException {
		Nuser admin = credentials.login(proxy, "admin", "admin", false);
		String token = credentials.generateNewLoginTokenForUser(admin);
		assertNotNull(credentials.checkLoginTokenValidityForUsername("admin", token));
		// Any change to the token, here one added character, makes the check return null.
		assertNull(credentials.checkLoginTokenValidityForUsername("admin", token + "x"));
		credentials.deleteLoginTokenForUser(admin);
		// Deleting the token invalidates it, so the same string that passed above now returns
		// null.
		assertNull(credentials.checkLoginTokenValidityForUsername("admin", token));
	}

	@Test
	public void portalOwnerRememberMeTokenIsStoredAndChecked() {
		OwnerCredentialEJB owners = new OwnerCredentialEJB();
		owners.em = em;
		setField(owners, "settings", settings);
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		kupci.setUporabniskoIme("janez");
		kupci.setAktiven(1);
		em.persist(kupci);
		// The row is written before a token is generated for it.
		em.flush();
		String token = owners.generateNewLoginTokenForOwner(kupci);
		assertEquals(token, kupci.getLoginToken());
		em.flush();
		// Clearing detaches kupci, so the check below must load the owner from the database; ids
		// are compared because a new instance is returned.
		em.clear();
		assertEquals(kupci.getId(), owners.checkLoginTokenValidityForUsername("janez", token).getId());
		assertNull(owners.checkLoginTokenValidityForUsername("janez", token + "x"));
	}

	@Test
	public void portalOwnerLogsInOnlyWithPortalAccessTicked() throws LoginException {
		OwnerCredentialEJB owners = new OwnerCredentialEJB();
		owners.em = em;
		setField(owners, "settings", settings);
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		kupci.setUporabniskoIme("janez");
		// The plain hashPassword hex, without a salt, is stored here; the next test stores the
		// salted form, and login is expected to accept both.
		kupci.setPassword(UserCredentialEJB.hashPassword("Janez123"));
		em.persist(kupci);
		em.flush();
		try {
			// Aktiven is unset, and that alone refuses the owner even with the right password.
			owners.login(proxy, "janez", "Janez123");
			fail("an owner without the Aktiven tick logged in");
		} catch (LoginException e) {
			// expected
		}
		// kupci is still managed by the shared EntityManager, so the tick is seen by the next
		// login within the same transaction.
		kupci.setAktiven(1);
		assertEquals(kupci.getId(), owners.login(proxy, "janez", "Janez123").getId());
	}

	@Test
	public void portalOwnersWithOnePasswordStoreItSaltedAndLogIn() throws Exception {
		OwnerCredentialEJB owners = new OwnerCredentialEJB();
		owners.em = em;
		setField(owners, "settings", settings);
		List<String> stored = new ArrayList<>();
		for (String name : new String[] { "janez", "metka" }) {
			Kupci kupci = new Kupci();
			kupci.setPriimek("Novak");
			kupci.setUporabniskoIme(name);
			kupci.setAktiven(1);
			// Hashing happens before persist; two owners with one password must end with different
			// stored values, checked after the loop.
			owners.generateHashedPasswordForKupci(proxy, kupci, "Janez123");
			em.persist(kupci);
			em.flush();
			stored.add(kupci.getPassword());
			assertEquals(kupci.getId(), owners.login(proxy, name, "Janez123").getId());
		}
		assertFalse(stored.get(0).equals(stored.get(1)));
	}

	@Test
	public void portalResetLinkFindsItsOwnerOnceAndIsThenRefused() throws CheckException {
		KupciEJB kupciEJB = new KupciEJB();
		kupciEJB.em = em;
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		kupci.setToken("reset-token");
		em.persist(kupci);
		em.flush();
		// The reset token is expected to identify exactly the owner it was stored on.
		Kupci found = kupciEJB.getByToken(proxy, "reset-token");
		assertEquals(kupci.getId(), found.getId());
		// Clearing the token and saving it is what makes the link single use; afterwards
		// getByToken throws CheckException with ACTIVATION_TOKEN_NOT_VALID.
		found.setToken(null);
		kupciEJB.updateKupci(proxy, found);
		em.flush();
		try {
			kupciEJB.getByToken(proxy, "reset-token");
			fail("a used reset link found its owner again");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("ACTIVATION_TOKEN_NOT_VALID"), e.getMessage());
		}
	}

	@Test
	public void settingsAreReadTypedAndUpdated() {
		// Defaults before any update: the locations module is off and the inactive interval is
		// 1800.
		assertFalse(settings.isMarinaLocationsModule(false));
		assertEquals(Integer.valueOf(1800), settings.getWebUserMaxInactiveInterval(false));
		settings.updateSetting(proxy, SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName(), Boolean.TRUE);
		settings.updateSetting(proxy, SNastavitveNaziv.ENABLE_STATISTICS_INCOME.getName(), Boolean.TRUE);
		// This update is also expected to refresh the static webAppUserMaxInactiveIntervalStatic,
		// which is checked below and survives the rollback.
		settings.updateSetting(proxy, SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getName(), 600);
		settings.updateSetting(proxy, SNastavitveNaziv.SHOWN_LANGUAGES.getName(), new String[] { "en-GB", "sl-SI" });
		// Overload that names a section; the last assertion shows the same name under SPLOSNO
		// returns null, so a setting is keyed by section and name together.
		settings.updateSetting(proxy, SNastavitveSekcija.SALDAKONTI.getName(), SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT.getName(), new BigDecimal("2.50"));
		assertTrue(settings.isMarinaLocationsModule(false));
		assertTrue(settings.isStatisticsIncomeEnabled());
		assertEquals(Integer.valueOf(600), SettingsEJB.webAppUserMaxInactiveIntervalStatic);
		assertEquals("sl-SI", settings.getShownLanguages(false)[1]);
		assertEquals(new BigDecimal("2.50"), settings.getMarinaBigDecimalSetting(proxy, SNastavitveSekcija.SALDAKONTI, SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT, true));
		assertNull(settings.getMarinaBigDecimalSetting(proxy, SNastavitveSekcija.SPLOSNO, SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT, true));
	}

	@Test
	public void secondLengthMeasureTurnedOnConvertsMetresToFeet() {
		settings.updateSetting(proxy, SNastavitveNaziv.SECOND_LENGTH_MEASURE.getName(), Boolean.TRUE);
		assertTrue(settings.isSecondLengthMeasure(false));
		// 3.28084 is the number of feet in one metre; the call with true is expected to fill the
		// static factor checked on the next line.
		assertEquals(new BigDecimal("3.28084"), settings.getSecondLengthMeasureFactor(true));
		assertEquals(new BigDecimal("3.28084"), SettingsEJB.secondLengthMeasureFactorStatic);
	}

	@Test
	public void userCreatedWithOneRightLogsInInAnyCaseAndGetsOnlyThatView() throws Exception {
		UsersEJB users = new UsersEJB();
		users.em = em;
		setField(users, "userCredential", credentials);
		RightsEJB rights = new RightsEJB();
		rights.em = em;
		// The right granted below must already exist as an Nrights row.
		assertNotNull(em.find(Nrights.class, MarinaViewType.CODELIST_VIEW.name()));
		Nuser user = new Nuser();
		user.setNuser("HCUSER");
		user.setUser("HC");
		user.setPlainPassword("pw1");
		user.setAkt("Y");
		users.checkAndInsertOrUpdateUser(proxy, user);
		rights.insertUserRight(proxy, "HCUSER", MarinaViewType.CODELIST_VIEW.name());
		// Logging in as "hcuser" for a user saved as "HCUSER" requires login to match names
		// regardless of case.
		java.util.Set<String> set = rights.getAllRightsForUserInSet(credentials.login(proxy, "hcuser", "pw1", false));
		assertTrue(users.isMarinaViewAvailableForRightsSet(proxy, MarinaViewType.CODELIST_VIEW, set));
		// Only the granted view is available; SETTINGS_FORM_VIEW is refused for the same rights
		// set.
		assertFalse(users.isMarinaViewAvailableForRightsSet(proxy, MarinaViewType.SETTINGS_FORM_VIEW, set));
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		// Flushing the deactivation makes the query see it; exactly one active row must then
		// remain, and seeded users count too.
		user.setAkt("N");
		em.flush();
		assertEquals(1, sifranti.getAllActiveEntriesOrdered(Nuser.class, "akt", "user").size());
	}

	@Test
	public void codeTableRowsAreCheckedInsertedOnceAndFound() throws Exception {
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		NnprivezType type = new NnprivezType();
		type.setSifra("A");
		// The third argument tells the bean whether to insert or update; a new row reports
		// isNewEntry true.
		sifranti.insertOrUpdateSifranti(proxy, type, type.isNewEntry());
		em.flush();
		em.clear();
		// After clear the row is reloaded, and a loaded row reports isNewEntry false, so later
		// saves update it.
		assertFalse(em.find(NnprivezType.class, "A").isNewEntry());
		try {
			NnprivezType again = new NnprivezType();
			again.setSifra("A");
			// A second new entry with the existing code "A" is refused with ENTRY_ALREADY_EXISTS.
			sifranti.insertOrUpdateSifranti(proxy, again, again.isNewEntry());
			fail("an existing code must be refused");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("ENTRY_ALREADY_EXISTS"), e.getMessage());
		}
		PaymentTypeEJB paymentTypes = new PaymentTypeEJB();
		paymentTypes.em = em;
		Nncard card = new Nncard();
		card.setIdCards("CASH");
		card.setOpis("Cash");
		card.setVblagajni("Y");
		card.setNewEntry(true);
		try {
			paymentTypes.checkAndInsertOrUpdateNncard(proxy, card);
			fail("a payment type without its kind of money must be refused");
		} catch (CheckException e) {
			// contains is used because the message may hold more than this one translated phrase.
			assertTrue(e.getMessage().contains(proxy.getTranslation("TYPE_MONEY_NS")));
		}
		card.setVrstaDenarja(Nncard.VRSTA_CASH);
		VNncard inRegister = new VNncard();
		inRegister.setVblagajni(1);
		// Counted first so that rows already in the database do not matter; the view's Vblagajni
		// is 1 where the entity's field is "Y".
		long before = paymentTypes.getNncardFilterResultsCount(proxy, inRegister);
		paymentTypes.checkAndInsertOrUpdateNncard(proxy, card);
		em.flush();
		assertEquals(Long.valueOf(before + 1), paymentTypes.getNncardFilterResultsCount(proxy, inRegister));
		KategorijeEJB categories = new KategorijeEJB();
		categories.em = em;
		MNnkateg category = new MNnkateg();
		// The new category borrows the group code of the first group found for category 1.
		category.setSifraSklopa(categories.getFirstSklopiByKategorija(1L).getSifraSklopa());
		category.setOpis("Up to 10 m");
		categories.checkAndInsertOrUpdateMNnkateg(proxy, category);
		em.flush();
		MNnkateg filter = new MNnkateg();
		filter.setKategorija(1L);
		filter.setSifraSklopa(category.getSifraSklopa());
		// Filtering by category 1 and that group code is expected to match exactly one row.
		assertEquals(Long.valueOf(1), categories.getMNnkategFilterResultsCount(proxy, filter));
	}

	@Test
	public void accessGroupsAreFoundByTheCardFormFilterAndSavedAccessesOpenAsEdits() throws CheckException {
		AccessDataEJB accessData = new AccessDataEJB();
		accessData.em = em;
		AccessGroup group = new AccessGroup();
		group.setCode("G1");
		group.setDescription("Pier 1");
		group.setNnlocationId(7L);
		accessData.setDefaultAccessGroupValues(proxy, group);
		accessData.checkAndInsertOrUpdateAccessGroup(proxy, group);
		AccessGroup everywhere = new AccessGroup();
		everywhere.setCode("G2");
		everywhere.setDescription("All piers");
		accessData.setDefaultAccessGroupValues(proxy, everywhere);
		// Cleared after the defaults so that G2 is saved with no location.
		everywhere.setNnlocationId(null);
		accessData.checkAndInsertOrUpdateAccessGroup(proxy, everywhere);
		em.flush();
		AccessData access = new AccessData();
		assertTrue(access.isNewEntry());
		access.setIdAccessGroup(group.getIdAccessGroup());
		accessData.setDefaultAccessDataValues(proxy, access);
		access.setNcard(1L);
		// getDateFrom must be set by setDefaultAccessDataValues; the end date is one year later.
		access.setDateTo(access.getDateFrom().plusYears(1));
		accessData.checkAndInsertOrUpdateAccessData(proxy, access);
		em.flush();
		em.clear();
		// Read back after clear, the saved access reports isNewEntry false, so it opens as an
		// edit.
		assertFalse(em.find(AccessData.class, access.getIdAccessData()).isNewEntry());
		AccessGroup filter = new AccessGroup();
		filter.setNnlocationId(7L);
		// With an empty location allowed, both G1 at location 7 and G2 without a location match;
		// with it disallowed only G1 does.
		filter.setLocationCanBeEmpty(true);
		filter.setActive("Y");
		assertEquals(2, accessData.getAccessGroupFilterResultList(proxy, -1, -1, filter, null).size());
		filter.setLocationCanBeEmpty(false);
		assertEquals(1, accessData.getAccessGroupFilterResultList(proxy, -1, -1, filter, null).size());
	}

	@Test
	public void aShortcutCreatedForAViewIsNewAndCarriesTheViewItOpens() throws CheckException {
		UserShortcutEJB shortcuts = new UserShortcutEJB();
		shortcuts.em = em;
		List<Synchronization> completions = new ArrayList<>();
		// Every call on this registry records its first argument as a Synchronization and returns
		// null, so tests can later call afterCompletion themselves.
		shortcuts.transaction = (TransactionSynchronizationRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { TransactionSynchronizationRegistry.class }, (bean, method, args) -> completions.add((Synchronization) args[0]) ? null : null);
		UserShortcut shortcut = shortcuts.createUserShortcutWithParametersForMarinaView(proxy, MarinaViewType.WAREHOUSE_ARTICLE_MANAGER_VIEW, "Materials");
		assertTrue(shortcut.isNewEntry());
		// The VIEW_ID parameter holds the view's numeric code, which fromCode maps back to the
		// view.
		assertEquals(MarinaViewType.WAREHOUSE_ARTICLE_MANAGER_VIEW,
				MarinaViewType.fromCode(shortcut.getUserShortcutParameterByType(UserShortcutParam.Type.VIEW_ID).getNumberValue().longValue()));
		shortcuts.checkAndInsertOrUpdateUserShortcutWithParameters(proxy, shortcut);
		// Only this transaction's shortcut is counted, since rollBack removes shortcuts from
		// earlier tests.
		assertEquals(1, shortcuts.countUserShortcutsWithParametersByType(proxy, "admin", UserShortcut.Type.OPEN_VIEW));
	}

	@Test
	public void aShortcutChangeRedrawsTheButtonsOfItsUserOnlyWhenCommitted() throws Exception {
		UserShortcutEJB shortcuts = new UserShortcutEJB();
		shortcuts.em = em;
		List<Synchronization> completions = new ArrayList<>();
		shortcuts.transaction = (TransactionSynchronizationRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { TransactionSynchronizationRegistry.class }, (bean, method, args) -> completions.add((Synchronization) args[0]) ? null : null);
		BlockingQueue<BroadcastData> heard = new LinkedBlockingQueue<>();
		Broadcaster.BroadcastListener listener = heard::add;
		// Broadcaster is static, so the listener is removed in finally; otherwise a failed test
		// would leave it registered.
		Broadcaster.register(listener);
		try {
			UserShortcut shortcut = shortcuts.createUserShortcutWithParametersForMarinaView(proxy, MarinaViewType.WORKER_TASK_TIMELINE_VIEW, "Calendar");
			shortcuts.checkAndInsertOrUpdateUserShortcutWithParameters(proxy, shortcut);
			// The first captured callback belongs to the insert; fired as a rollback, it must
			// broadcast nothing within 300 ms.
			completions.get(0).afterCompletion(Status.STATUS_ROLLEDBACK);
			assertNull(heard.poll(300, TimeUnit.MILLISECONDS));
			// Deleting registers a second callback; the count drops to 0 before anything is
			// committed.
			shortcuts.deleteUserShortcutWithParameters(proxy,
					shortcuts.getUserShortcutsWithParametersByType(proxy, "admin", UserShortcut.Type.OPEN_VIEW).get(0).getIdUserShortcut());
			assertEquals(0, shortcuts.countUserShortcutsWithParametersByType(proxy, "admin", UserShortcut.Type.OPEN_VIEW));
			// Fired as a commit, this callback must broadcast USER_SHORTCUT_UPDATE to "admin"; the
			// poll waits up to five seconds in case delivery happens on another thread.
			completions.get(1).afterCompletion(Status.STATUS_COMMITTED);
			BroadcastData update = heard.poll(5, TimeUnit.SECONDS);
			assertEquals(BroadcastData.BroadcastCommand.USER_SHORTCUT_UPDATE, update.getCommand());
			assertEquals("admin", update.getRecipients().get(0));
		} finally {
			Broadcaster.unregister(listener);
		}
	}
}
