package si.galsavo.mmweb.main;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.locks.*;
import java.util.logging.*;
import javax.ejb.EJB;
import javax.persistence.*;
import org.junit.*;
import com.vaadin.server.*;
import com.vaadin.ui.*;
import com.vaadin.util.CurrentInstance;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.ejb.*;
import si.galsavo.mm.ejb.stc.*;
import si.galsavo.mmweb.views.main.MainViewImpl;

/** Starts the PC web app's UI the way Vaadin does, over the H2 schema of the persistence unit "MM", and logs in. */
public class MMWebUILoginTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private final Map<Class<?>, Object> beans = new HashMap<>();
	private MMWebUI ui;
	/** The UI's event bus only logs what its subscribers throw; the tests fail on it. */
	private final Logger eventBusLogger = Logger.getLogger("com.google.common.eventbus.EventBus.default");
	private final List<LogRecord> subscriberErrors = new ArrayList<>();

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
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
		em = emf.createEntityManager();
		em.getTransaction().begin();
		eventBusLogger.setFilter(subscriberErrors::add);
		VaadinServletService service = new VaadinServletService(new VaadinServlet(), new DefaultDeploymentConfiguration(MMWebUI.class, new Properties())) {
			@Override
			public File getBaseDirectory() {
				return new File(".");
			}
		};
		Lock lock = new ReentrantLock();
		VaadinSession session = new VaadinSession(service) {
			@Override
			public Lock getLockInstance() {
				return lock;
			}
		};
		session.lock();
		VaadinService.setCurrent(service);
		VaadinSession.setCurrent(session);
		ui = new MMWebUI();
		inject(ui);
		ui.setSession(session);
		UI.setCurrent(ui);
		// a first request from a browser at /web/, without cookies or URL parameters
		VaadinRequest request = (VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VaadinRequest.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) && "v-loc".equals(args[0]) ? "http://localhost:8080/web/"
						: method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null);
		ui.doInit(request, 1, null);
	}

	@After
	public void rollBack() {
		eventBusLogger.setFilter(null);
		CurrentInstance.clearAll();
		em.getTransaction().rollback();
		em.close();
	}

	/** What the containers do: @EJB fields get one bean per class, the beans' persistence context the test's. */
	private void inject(Object target) throws Exception {
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(EJB.class) || field.getType() == EntityManager.class) {
					field.setAccessible(true);
					field.set(target, field.getType() == EntityManager.class ? em : bean(field.getType()));
				}
			}
		}
	}

	private Object bean(Class<?> type) throws Exception {
		Class<?> beanClass = type == MMEJBProxyLocal.class ? MMEJBProxy.class : type == STCEventEJBLocal.class ? STCEventEJB.class : type;
		Object bean = beans.get(beanClass);
		if (bean == null) {
			beans.put(beanClass, bean = beanClass.newInstance());
			inject(bean);
		}
		return bean;
	}

	/** The UI iterates its content and its windows. */
	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof HasComponents) {
			((HasComponents) root).forEach(child -> found.addAll(find(child, type)));
		}
		return found;
	}

	private void logIn(String user, String password) {
		find(ui, TextField.class).get(0).setValue(user);
		find(ui, PasswordField.class).get(0).setValue(password);
		String loginCaption = Translations.get(ui.getLocale(), "LOGIN_NS");
		find(ui, Button.class).stream().filter(button -> loginCaption.equals(button.getCaption())).findFirst().get().click();
		assertTrue("subscriber failed: " + (subscriberErrors.isEmpty() ? "" : subscriberErrors.get(0).getThrown()), subscriberErrors.isEmpty());
	}

	@Test
	public void administratorLogsInToTheMainMenu() {
		logIn("admin", "admin");
		assertEquals(1, find(ui, MainViewImpl.class).size());
		assertFalse(find(ui, MenuBar.class).get(0).getItems().isEmpty());
		assertTrue(find(ui, PasswordField.class).isEmpty());
	}

	@Test
	public void wrongPasswordIsRefused() {
		logIn("admin", "wrong");
		assertTrue(find(ui, MainViewImpl.class).isEmpty());
		assertEquals(1, ui.getWindows().size());
		String refusal = Translations.get(ui.getLocale(), "WRONG_USERNAME_OR_PASSWORD");
		assertTrue("no window says " + refusal, find(ui, Label.class).stream().anyMatch(label -> String.valueOf(label.getValue()).contains(refusal)));
	}
}
