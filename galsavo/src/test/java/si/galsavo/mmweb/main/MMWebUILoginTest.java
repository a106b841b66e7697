/*
 * Integration tests that start the web UI inside a hand-built Vaadin servlet service and session,
 * backed by an in-memory H2 database opened through the "MM" persistence unit, and then drive it
 * through its components. Each test gets its own entity manager with an open transaction that is
 * rolled back afterwards, so rows persisted by one test do not reach the next. A reflective
 * injector fills @EJB, EntityManager and DataSource fields, and keeps one bean per implementation
 * class. Components are found by walking the component tree and matching translated captions, and
 * anything the event bus logs from its subscribers is collected and asserted empty. Some tests
 * skip the screen and build presenters against dynamic-proxy views, reading the UI's private proxy
 * data by reflection.
 */
package si.galsavo.mmweb.main;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.*;
import java.util.concurrent.locks.*;
import java.util.logging.*;
import javax.ejb.EJB;
import javax.persistence.*;
import javax.sql.DataSource;
import org.junit.*;
import com.vaadin.server.*;
import com.vaadin.ui.*;
import com.vaadin.util.CurrentInstance;
import com.google.common.eventbus.EventBus;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mm.ejb.*;
import si.galsavo.mm.ejb.stc.*;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.kupci.OwnerFormViewImpl;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.views.main.MainViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceView;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormView;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormView;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;
import si.galsavo.mmweb.views.utils.VerificationCodeView;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.enums.NnsponsorType;
import si.galsavo.mmweb.views.membership.ApplicationFormViewImpl;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.uiutils.common.ViewShower;
import si.galsavo.mmweb.views.najave.CraneFormViewImpl;
import si.galsavo.mmweb.views.price.PriceListManagerViewImpl;

/** Starts the PC web app's UI the way Vaadin does, over the H2 schema of the persistence unit "MM", and logs in. */
public class MMWebUILoginTest {
	/**
	 * Shared by every test in the class: created once in createSchema and closed in close after
	 * the last test.
	 */
	private static EntityManagerFactory emf;
	/**
	 * Belongs to the current test. Its transaction is opened in startUI and rolled back in
	 * rollBack, and inject gives this same instance to the UI and to every bean.
	 */
	private EntityManager em;
	/**
	 * Keyed by implementation class, so two fields typed with the same local interface share one
	 * bean. JUnit makes a new test instance per test method, so each test starts with an empty
	 * cache.
	 */
	private final Map<Class<?>, Object> beans = new HashMap<>();
	private MMWebUI ui;
	/** The UI's event bus only logs what its subscribers throw; the tests fail on it. */
	private final Logger eventBusLogger = Logger.getLogger("com.google.common.eventbus.EventBus.default");
	/**
	 * Filled through the logger filter set in startUI. Any record that reaches that logger is
	 * added, not only errors. Because add returns true, each record is still published as usual.
	 */
	private final List<LogRecord> subscriberErrors = new ArrayList<>();

	/**
	 * Runs once before all tests. The connection properties override the unit's own settings, so
	 * the unit connects straight to H2 through JDBC instead of a container-managed data source.
	 */
	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		// The H2 data sources that inject creates can then reach the same database by name.
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:mmwebuilogintest;DB_CLOSE_DELAY=-1");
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
	public void startUI() throws Exception {
		// A new entity manager for each test, so its persistence context never holds entities from
		// an earlier test.
		em = emf.createEntityManager();
		em.getTransaction().begin();
		// Set before the UI starts, so a subscriber failure during doInit is caught as well.
		eventBusLogger.setFilter(subscriberErrors::add);
		// The servlet is never initialised, so getBaseDirectory is overridden to return the
		// working directory instead of deriving it from the servlet.
		VaadinServletService service = new VaadinServletService(new VaadinServlet(), new DefaultDeploymentConfiguration(MMWebUI.class, new Properties())) {
			@Override
			public File getBaseDirectory() {
				return new File(".");
			}
		};
		// A plain lock stands in for the one VaadinSession would otherwise look up on a wrapped
		// HTTP session, which does not exist here.
		Lock lock = new ReentrantLock();
		VaadinSession session = new VaadinSession(service) {
			@Override
			public Lock getLockInstance() {
				return lock;
			}
		};
		// Vaadin expects the session lock to be held while UI state changes. The test thread takes
		// it once here and does not release it; rollBack only clears the thread-local current
		// instances.
		session.lock();
		// Makes the service and session visible through the static getCurrent calls. The
		// unknown-web-call test reuses VaadinSession.getCurrent() for its second UI.
		VaadinService.setCurrent(service);
		VaadinSession.setCurrent(session);
		ui = new MMWebUI();
		// Injection happens before setSession and doInit, so the UI's beans are already in place
		// when its init code runs.
		inject(ui);
		ui.setSession(session);
		UI.setCurrent(ui);
		// a first request from a browser at /web/, without cookies or URL parameters
		VaadinRequest request = (VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VaadinRequest.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) && "v-loc".equals(args[0]) ? "http://localhost:8080/web/"
						: method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null);
		// doInit runs with UI id 1. The proxy request answers only getParameter("v-loc") with a
		// location under /web/. Every other method returns false if it returns boolean, 0 if it
		// returns int, and null otherwise, so there are no cookies, headers or further parameters.
		ui.doInit(request, 1, null);
	}

	@After
	public void rollBack() {
		// Removes the collecting filter so the logger is left as it was found.
		eventBusLogger.setFilter(null);
		// Clears the current UI, session and service on this thread, so the next test starts
		// without the previous test's instances.
		CurrentInstance.clearAll();
		// Rolls back everything the test and the beans wrote through em, including rows that were
		// flushed.
		em.getTransaction().rollback();
		em.close();
	}

	/** What the containers do: @EJB fields get one bean per class, the beans' persistence context and data source the test's. */
	private void inject(Object target) throws Exception {
		// Walks up the class hierarchy to Object, so fields declared in superclasses are filled
		// too.
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// An EntityManager field gets the test's em whether or not it carries @EJB. Any
				// other @EJB field gets the shared bean for its type.
				if (field.isAnnotationPresent(EJB.class) || field.getType() == EntityManager.class) {
					field.setAccessible(true);
					field.set(target, field.getType() == EntityManager.class ? em : bean(field.getType()));
				} else if (field.getType() == DataSource.class) {
					org.h2.jdbcx.JdbcDataSource dataSource = new org.h2.jdbcx.JdbcDataSource();
					dataSource.setURL("jdbc:h2:mem:mmwebuilogintest");
					dataSource.setUser("sa");
					field.setAccessible(true);
					field.set(target, dataSource);
				}
			}
		}
	}

	/**
	 * Maps the two local interfaces that are used here to their implementation classes. Any other
	 * type is instantiated as declared, so it must be a concrete class with a public no-argument
	 * constructor.
	 */
	private Object bean(Class<?> type) throws Exception {
		Class<?> beanClass = type == MMEJBProxyLocal.class ? MMEJBProxy.class : type == STCEventEJBLocal.class ? STCEventEJB.class : type;
		Object bean = beans.get(beanClass);
		if (bean == null) {
			// The bean is cached before its own fields are injected. If a bean's field leads back
			// to its own class, it gets this instance instead of recursing without end.
			beans.put(beanClass, bean = beanClass.newInstance());
			inject(bean);
		}
		return bean;
	}

	/** The UI iterates its content and its windows. */
	private static <T> List<T> find(Component root, Class<T> type) {
		// Pre-order, depth-first walk that includes root itself. Results come in tree order, so
		// get(0) is the first match and reduce((a, b) -> b) is the last.
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// Only containers are descended into. A component that is not HasComponents adds itself at
		// most.
		if (root instanceof HasComponents) {
			((HasComponents) root).forEach(child -> found.addAll(find(child, type)));
		}
		return found;
	}

	/**
	 * Takes the first text field and the first password field in the tree, so it depends on the
	 * login form being the only form shown. The button is matched by its caption translated for
	 * the UI's locale.
	 */
	private void logIn(String user, String password) {
		find(ui, TextField.class).get(0).setValue(user);
		find(ui, PasswordField.class).get(0).setValue(password);
		String loginCaption = Translations.get(ui.getLocale(), "LOGIN_NS");
		// If no button has that caption, get() throws NoSuchElementException and the test fails.
		find(ui, Button.class).stream().filter(button -> loginCaption.equals(button.getCaption())).findFirst().get().click();
		// The assertion message carries the first logged throwable, which the bus would otherwise
		// only log.
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
	}

	@Test
	public void administratorLogsInToTheMainMenu() {
		logIn("admin", "admin");
		// Exactly one main view must be shown, its menu must have entries, and no password field
		// may remain anywhere in the tree.
		assertEquals(1, find(ui, MainViewImpl.class).size());
		assertFalse(find(ui, MenuBar.class).get(0).getItems().isEmpty());
		assertTrue(find(ui, PasswordField.class).isEmpty());
	}

	/** A query report with a date-time parameter opens and runs with the time the user set. */
	@Test
	public void dateTimeQueryReportRunsWithTheTime() {
		logIn("admin", "admin");
		QueryDB query = new QueryDB();
		query.setName("Hour");
		query.setSql("SELECT HOUR({DT:When}) AS H");
		query.setAct("Y");
		// Flushed so that the query's generated id exists before the report row refers to it
		// through setIdQuery.
		em.persist(query);
		em.flush();
		SqlScripts report = new SqlScripts();
		report.setSifra("HOUR");
		report.setNaziv("Hour report");
		report.setIdQuery(query.getIdQuery());
		em.persist(report);
		String reportsCaption = Translations.get(ui.getLocale(), "QUERY_REPORTS");
		// Searches only the second menu level. A top item without children maps to null, which
		// flatMap treats as an empty stream.
		MenuBar.MenuItem reports = find(ui, MenuBar.class).get(0).getItems().stream().flatMap(item -> item.getChildren() == null ? null
				: item.getChildren().stream()).filter(item -> reportsCaption.equals(item.getText())).findFirst().get();
		reports.getCommand().menuSelected(reports);
		// Takes the last non-empty table in tree order, which the test uses as the list of
		// reports.
		com.vaadin.ui.Table reportTable = find(ui, com.vaadin.ui.Table.class).stream().filter(table -> table.size() > 0).reduce((a, b) -> b).get();
		reportTable.select(reportTable.firstItemId());
		// Sets the last date field in tree order, at hour 13 and minute 45. The expected result is
		// the hour taken from that value.
		find(ui, DateField.class).stream().reduce((a, b) -> b).get().setValue(new GregorianCalendar(2026, 2, 5, 13, 45).getTime());
		String preview = Translations.get(ui.getLocale(), "PREVIEW_NS");
		find(ui, Button.class).stream().filter(button -> preview.equals(button.getCaption())).findFirst().get().click();
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// Checks every cell of every table for 13, also accepting a decimal form such as 13.0,
		// because the hour may come back as an integer or as a decimal number.
		assertTrue("no result row with hour 13", find(ui, com.vaadin.ui.Table.class).stream().flatMap(table -> table.getItemIds().stream().flatMap(id -> table.getContainerPropertyIds()
				.stream().map(pid -> String.valueOf(table.getContainerProperty(id, pid).getValue())))).anyMatch(value -> value.matches("13(\\.0+)?")));
	}

	@Test
	public void boatAndBerthYieldAnalysisOpensWithoutAMarinaMap() {
		logIn("admin", "admin");
		String caption = Translations.get(ui.getLocale(), "BOAT_AND_BERTH_YIELD_ANALYSIS");
		// Picks the menu entry by its translated caption. The test then expects a window with that
		// same caption to have opened.
		MenuBar.MenuItem item = find(ui, MenuBar.class).get(0).getItems().stream().flatMap(root -> root.getChildren() == null ? null : root.getChildren().stream())
				.filter(child -> caption.equals(child.getText())).findFirst().get();
		item.getCommand().menuSelected(item);
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		assertTrue(ui.getWindows().stream().anyMatch(window -> caption.equals(window.getCaption())));
	}

	@Test
	public void newOwnerIsStoredFromTheOwnerForm() throws Exception {
		logIn("admin", "admin");
		// viewProxy is private in MMWebUI, so it is read by reflection to reach the UI's view
		// shower.
		Field viewProxy = MMWebUI.class.getDeclaredField("viewProxy");
		viewProxy.setAccessible(true);
		((ProxyViewData) viewProxy.get(ui)).getViewShower().showOwnerFormView(new EventBus(), new Kupci());
		OwnerFormViewImpl form = find(ui, OwnerFormViewImpl.class).get(0);
		String surname = Translations.get(ui.getLocale(), "PRIIMEK");
		find(form, TextField.class).stream().filter(field -> surname.equals(field.getCaption())).findFirst().get().setValue("Zupan");
		String confirm = Translations.get(ui.getLocale(), "CONFIRM_V");
		// Clicking the confirm button saves the form. The query then checks that exactly one owner
		// with the typed surname was stored.
		find(form, Button.class).stream().filter(button -> confirm.equals(button.getCaption())).findFirst().get().click();
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		assertEquals(1, em.createQuery("SELECT k FROM Kupci k WHERE k.priimek = 'Zupan'", Kupci.class).getResultList().size());
	}

	@Test
	public void applicationFormSavedAfterAFailedSaveKeepsItsSponsorship() throws Exception {
		logIn("admin", "admin");
		Kupci member = new Kupci();
		member.setPriimek("Zupan");
		member.setIme("Ana");
		Kupci proposer = new Kupci();
		proposer.setPriimek("Kos");
		em.persist(member);
		em.persist(proposer);
		// Flushed so both owners have generated ids before the sponsorship and the application
		// form refer to them.
		em.flush();
		MembSponsorship sponsorship = new MembSponsorship();
		sponsorship.setIdKupcaApplicant(member.getId());
		sponsorship.setIdKupcaSponsor(proposer.getId());
		sponsorship.setSifraSponzorstva(NnsponsorType.PROPOSER.getCode());
		sponsorship.setAkt("Y");
		ApplicationForm form = new ApplicationForm();
		form.setIdKupca(member.getId());
		form.setMemberType("A");
		em.persist(sponsorship);
		em.persist(form);
		em.flush();
		WebCall webCall = new WebCall();
		// The web call carries the application form's id as returnId2 and "EDIT" as returnId3.
		// showApplicationFormView is then given only the web call's id.
		webCall.setReturnId2(String.valueOf(form.getId()));
		webCall.setReturnId3("EDIT");
		em.persist(webCall);
		em.flush();
		Field viewProxy = MMWebUI.class.getDeclaredField("viewProxy");
		viewProxy.setAccessible(true);
		((ProxyViewData) viewProxy.get(ui)).getViewShower().showApplicationFormView(new EventBus(), webCall.getIdWebCall());
		ApplicationFormViewImpl view = find(ui, ApplicationFormViewImpl.class).get(0);
		String confirm = Translations.get(ui.getLocale(), "CONFIRM_V");
		// The same button instance is clicked twice below, so the second save runs on the view
		// left by the failed first one.
		Button confirmButton = find(view, Button.class).stream().filter(button -> confirm.equals(button.getCaption())).findFirst().get();
		// the first save stops at the missing address; the second one stores the form
		confirmButton.click();
		String address = Translations.get(ui.getLocale(), "NASLOV");
		find(view, TextArea.class).stream().filter(field -> address.equals(field.getCaption())).findFirst().get().setValue("Obala 1");
		confirmButton.click();
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// After the second save, the address must be stored on the member, and there must be
		// exactly one sponsorship for the applicant: not lost and not duplicated.
		assertEquals("Obala 1", em.find(Kupci.class, member.getId()).getNaslov());
		assertEquals(1, em.createQuery("SELECT s FROM MembSponsorship s WHERE s.idKupcaApplicant = :id", MembSponsorship.class)
				.setParameter("id", member.getId()).getResultList().size());
	}

	@Test
	public void wrongPasswordIsRefused() {
		logIn("admin", "wrong");
		// A refused login shows no main view and leaves exactly one window open, and some label in
		// the tree must contain the translated refusal text.
		assertTrue(find(ui, MainViewImpl.class).isEmpty());
		assertEquals(1, ui.getWindows().size());
		String refusal = Translations.get(ui.getLocale(), "WRONG_USERNAME_OR_PASSWORD");
		assertTrue("no window says " + refusal, find(ui, Label.class).stream().anyMatch(label -> String.valueOf(label.getValue()).contains(refusal)));
	}

	/** The data the UI hands to its presenters. */
	private ProxyData proxy() throws Exception {
		// proxy is a private field of MMWebUI. Presenter tests pass the same object the UI hands
		// its own presenters, so they reach the injected beans.
		Field proxyField = MMWebUI.class.getDeclaredField("proxy");
		proxyField.setAccessible(true);
		return (ProxyData) proxyField.get(ui);
	}

	@Test
	public void linkToTheCounterReadingOfAnUnknownWebCallOpensTheMainViewAlone() throws Exception {
		Map<String, String> params = new HashMap<>();
		params.put("v-loc", "http://localhost:8080/web/");
		params.put("user", "admin");
		// The password is passed already hashed by UserCredentialEJB.hashPassword, in the form the
		// UI reads from the "pass" parameter.
		params.put("pass", UserCredentialEJB.hashPassword("admin"));
		params.put("action", "SHOW_COUNTER_INVENTORY_STATE_FORM_VIEW");
		// This test persists no web call with id 999.
		params.put("webcall", "999");
		// A second UI, with id 2, in the session that startUI set up. It gets its own injection,
		// so it shares the bean cache with the first UI.
		ui = new MMWebUI();
		inject(ui);
		ui.setSession(VaadinSession.getCurrent());
		UI.setCurrent(ui);
		// Unlike the request in startUI, every getParameter call is answered from params, and a
		// missing name gives null.
		ui.doInit((VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VaadinRequest.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) ? params.get(args[0])
						: method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null), 2, null);
		// The expected outcome is the main view alone, with no window opened for the requested
		// form.
		assertEquals(1, find(ui, MainViewImpl.class).size());
		assertTrue(ui.getWindows().isEmpty());
	}

	@Test
	public void serviceCancelledOnTheInvoiceLeavesItsList() throws Exception {
		PaymentData invoice = new PaymentData();
		PaymentData row = new PaymentData();
		row.setIdStoritve(5L);
		// A mutable list wraps the single row, because the test expects the presenter to remove
		// the row from it, and singletonList cannot be changed.
		invoice.setToBeInvoicedDataDetails(new ArrayList<>(Collections.singletonList(row)));
		// The view is a proxy on which every boolean method returns false and every other method
		// returns null, so the presenter runs without any real components.
		InvoiceServiceView view = (InvoiceServiceView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { InvoiceServiceView.class },
				(p, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		EventBus invoiceBus = new EventBus();
		// The presenter is given two buses; the test posts only to the second one, invoiceBus.
		new InvoiceServicePresenter(new EventBus(), invoiceBus, proxy(), view, getClass(), invoice);
		// the user picks the row, which opens its service, and saves the service cancelled
		invoiceBus.post(new TableSelectionChangedEvent(null, PaymentData.class, row, 5L));
		MStoritve service = new MStoritve();
		service.setIdStoritve(5L);
		service.setNRacuna("STORNO");
		// The saved service carries id 5, the same id as the picked row. The test expects this
		// event to remove that row from the invoice.
		invoiceBus.post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(service));
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// The list must end up empty rather than still holding the row with id 5.
		assertEquals(Collections.emptyList(), invoice.getToBeInvoicedDataDetails());
	}

	@Test
	public void ownerLoggingInByPhoneSeesNoStoredPhoneAndGetsTheCodeOnIt() throws Exception {
		Kupci stored = new Kupci();
		stored.setPriimek("Novak");
		stored.setUporabniskoIme("ana");
		stored.setTelex("+386 40 111 222");
		// Flushed so the presenter's lookup of the stored owner by username can find it.
		em.persist(stored);
		em.flush();
		ProxyData proxy = proxy();
		Kupci form = new Kupci();
		List<String> shownPhones = new ArrayList<>();
		// the reservation process's owner login form, its fields bound to form as the view binds them
		ReservationProcessExistingOwnerFormView view = (ReservationProcessExistingOwnerFormView) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ReservationProcessExistingOwnerFormView.class }, (p, method, args) -> {
					// Records each value the presenter writes into the telex field, and copies it
					// into form as the view's binding would.
					if ("setTextFieldValueById".equals(method.getName()) && "telex".equals(args[0])) {
						shownPhones.add((String) args[1]);
						form.setTelex((String) args[1]);
					}
					// The presenter asks the view to add a verification code view. The proxy
					// returns a real VerificationCodePresenter over a view proxy that does
					// nothing, built with the code passed as the second argument.
					return "addVerfificationCodeView".equals(method.getName()) ? new VerificationCodePresenter(new EventBus(), new EventBus(), proxy,
							(VerificationCodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VerificationCodeView.class }, (q, m, a) -> null),
							(VerificationCode) args[1]) : null;
				});
		EventBus formBus = new EventBus();
		new ReservationProcessExistingOwnerFormPresenter(new EventBus(), formBus, proxy, view, form);
		form.setLoginType(Kupci.LoginType.PHONE.getCode());
		formBus.post(new FormFieldValueChangedEvent("loginType"));
		form.setUporabniskoIme("ana");
		formBus.post(new FormFieldValueChangedEvent("uporabniskoIme"));
		// Typing the username must not fill the phone field with the stored owner's number.
		assertEquals(Collections.emptyList(), shownPhones);
		// The typed number is in a different format from the stored one.
		form.setTelex("040 111 222");
		formBus.post(new ButtonConfirmClickedEvent());
		// After confirmation, exactly one verification code row must exist, and it must carry the
		// stored number, not the typed one.
		assertEquals(Collections.singletonList("+386 40 111 222"), em.createQuery("SELECT v.telephoneNumber FROM VerificationCode v", String.class).getResultList());
	}

	@Test
	public void refundRowRoundedToFiveCentsKeepsItsAmount() throws Exception {
		// Changes the rounding setting of the Nncard row with id "1" through the managed entity.
		// The change stays inside the test's transaction and is rolled back with it.
		em.find(Nncard.class, "1").setRounding("5C");
		ProxyData proxy = proxy();
		// a refund as the statement of accounts opens it: a positive amount that the form negates
		PaymentData refund = new PaymentData();
		refund.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		refund.setWholeAmount(new BigDecimal("12.37"));
		refund.setNegateAmount(true);
		refund.setIdCards("1");
		PaymentFormView view = (PaymentFormView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PaymentFormView.class },
				(p, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		// addCurrentPayment turns the refund into a payment row, which the assertions read as the
		// first entry of getPaymentDataDetails.
		new PaymentFormPresenter(new EventBus(), new EventBus(), proxy, view, refund).addCurrentPayment();
		PaymentData row = refund.getPaymentDataDetails().get(0);
		// Worked case: 12.37 is negated to -12.37, and the row is expected to hold -12.35.
		assertEquals("-12.35", row.getWholeAmount().toPlainString());
		// The rounding value must make up the difference: -12.35 minus 0.02 gives back -12.37, so
		// the refund's amount is kept.
		assertEquals("-12.37", row.getWholeAmount().subtract(row.getRoundingValue()).toPlainString());
	}

	/** The service group code table lists one page of rows, not every group on every page. */
	@Test
	public void serviceGroupTableListsOnePage() {
		logIn("admin", "admin");
		// Sixteen groups, one more than the 15 rows the test expects on a page, so a table that
		// listed every group would fail the count.
		for (int i = 1; i <= 16; i++) {
			si.galsavo.mm.entities.Nngrusto group = new si.galsavo.mm.entities.Nngrusto();
			group.setNgrupa("G" + i);
			group.setActive("Y");
			group.setOpis("Group " + i);
			em.persist(group);
		}
		// Opens the code table entry first, then the service group entry. reduce keeps the last
		// match in case a caption appears in more than one menu.
		for (String captionKey : new String[] { "CODE_TABLE", "SERVICE_GROUP" }) {
			String caption = Translations.get(ui.getLocale(), captionKey);
			MenuBar.MenuItem item = find(ui, MenuBar.class).stream().flatMap(bar -> bar.getItems().stream()).flatMap(root -> root.getChildren() == null ? null
					: root.getChildren().stream()).filter(child -> caption.equals(child.getText())).reduce((a, b) -> b).get();
			item.getCommand().menuSelected(item);
		}
		// The last non-empty table in tree order is taken as the service group table. It must hold
		// 15 rows, not all 16.
		assertEquals(15, find(ui, com.vaadin.ui.Table.class).stream().filter(table -> table.size() > 0).reduce((a, b) -> b).get().size());
	}

	/**
	 * Reads the private viewProxy field of MMWebUI to reach its view shower, the same way as in
	 * the owner and application form tests.
	 */
	private ViewShower viewShower() throws Exception {
		Field viewProxy = MMWebUI.class.getDeclaredField("viewProxy");
		viewProxy.setAccessible(true);
		return ((ProxyViewData) viewProxy.get(ui)).getViewShower();
	}

	/** An owner without a vessel, picked on the crane plan form after one with a vessel, leaves the vessel field empty. */
	@Test
	public void craneFormOwnerWithoutAVesselClearsTheVessel() throws Exception {
		logIn("admin", "admin");
		Kupci withBoat = new Kupci();
		withBoat.setPriimek("Zupan");
		Kupci withoutBoat = new Kupci();
		withoutBoat.setPriimek("Kos");
		em.persist(withBoat);
		em.persist(withoutBoat);
		em.flush();
		Plovila boat = new Plovila();
		boat.setIme("Maja");
		boat.setIdLastnika(withBoat.getId());
		em.persist(boat);
		em.flush();
		Najave najave = new Najave();
		najave.setVrstaNajave("CRANE");
		viewShower().showCraneFormView(new EventBus(), najave, false, false);
		CraneFormViewImpl form = find(ui, CraneFormViewImpl.class).get(0);
		String vessel = Translations.get(ui.getLocale(), "VESSEL_NS");
		TextField vesselField = find(form, TextField.class).stream().filter(field -> vessel.equals(field.getCaption())).findFirst().get();
		// the owner search hands the picked row back to the form
		VKupciPlovila picked = new VKupciPlovila();
		picked.setIdLastnika(withBoat.getId());
		picked.setPlovilaId(boat.getId());
		// Posts to the form's presenter bus, as the owner search does, with the owner who has a
		// vessel and that vessel's id.
		form.getPresenterEventBus().post(new OwnerEvents.OwnerVesselSelectionEvent(picked));
		// The vessel field must show the name of the vessel that was just persisted.
		assertEquals("Maja", vesselField.getValue());
		picked = new VKupciPlovila();
		picked.setIdLastnika(withoutBoat.getId());
		// The second pick has an owner but no vessel id set.
		form.getPresenterEventBus().post(new OwnerEvents.OwnerVesselSelectionEvent(picked));
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// The vessel field must end up null rather than keeping the previous vessel's name.
		assertNull(vesselField.getValue());
	}

	/** A typed price locks the price list choice until it is confirmed, so no other list replaces the unsaved prices. */
	@Test
	public void typedPriceLocksThePriceListUntilConfirmed() throws Exception {
		logIn("admin", "admin");
		MNnstomar service = new MNnstomar();
		service.setSifra("DVIG");
		service.setOpis("Lift");
		service.setAkt("Y");
		em.persist(service);
		em.flush();
		viewShower().showPriceListManagerView(new EventBus(), new VMNncenmar());
		PriceListManagerViewImpl view = find(ui, PriceListManagerViewImpl.class).get(0);
		String priceList = Translations.get(ui.getLocale(), "ID_PRICELIST_NS");
		// The price list combo box is found by its translated caption and must be enabled before
		// anything is typed.
		ComboBox priceListField = find(view, ComboBox.class).stream().filter(field -> priceList.equals(field.getCaption())).findFirst().get();
		assertTrue(priceListField.isEnabled());
		// the price typed in the shown tab, as the browser sends it
		TextField price = find(find(view, TabSheet.class).get(0).getSelectedTab(), TextField.class).get(0);
		// changeVariables feeds the value through the field's handling of client variables, the
		// path a browser edit takes, rather than through setValue.
		price.changeVariables(price, Collections.singletonMap("text", "12"));
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// After an unsaved price is typed, the combo box must be disabled.
		assertFalse("the price list can still be changed over the unsaved price", priceListField.isEnabled());
	}

	/** A message picked from the template tester's preview opens as a new message, not as the stored one with its row number. */
	@Test
	public void smsPickedFromTheTemplatePreviewOpensForInsert() throws Exception {
		logIn("admin", "admin");
		Kupci first = new Kupci();
		first.setPriimek("Novak");
		Kupci second = new Kupci();
		second.setPriimek("Novak");
		em.persist(first);
		em.persist(second);
		// a template whose query gives two owners: the tester lists the two messages it builds
		SmsTemplate template = new SmsTemplate();
		// The template's query selects the ids of both owners persisted above, so the tester is
		// expected to list two messages.
		template.setValue("SELECT ID FROM KUPCI WHERE PRIIMEK = 'Novak'");
		template.setContent("Hello");
		em.persist(template);
		em.flush();
		viewShower().showSmsTemplateTesterProxyView(new EventBus(), new SmsTemplateData(template.getIdSmsTemplate(), null));
		// Takes the last table in tree order with exactly two rows as the tester's preview.
		com.vaadin.ui.Table preview = find(ui, com.vaadin.ui.Table.class).stream().filter(table -> table.size() == 2).reduce((a, b) -> b).get();
		// Selecting a row in the preview opens that message.
		preview.select(preview.lastItemId());
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
		// The expected window caption joins the translated words for SMS and for inserting with "
		// - ".
		String caption = Translations.get(ui.getLocale(), "SMS") + " - " + Translations.get(ui.getLocale(), "INSERT_V");
		assertTrue("no window " + caption, ui.getWindows().stream().anyMatch(window -> caption.equals(window.getCaption())));
	}
}
