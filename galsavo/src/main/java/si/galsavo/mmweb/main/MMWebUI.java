/*
 * Builds the user interface for one browser window or tab. init reads the locale, then creates
 * ProxyData and ProxyViewData, which carry the EJB proxy, the locale and the UI helpers. It then
 * lays out the header, content panel and footer, and hands the request to MMWebUIRequestHandler,
 * which fills the content panel. Afterwards it sets up the broadcast presenter and registers with
 * Broadcaster. The UI subscribes to its own EventBus for login, locale, location and window-unload
 * events. On unload or detach it unregisters from Broadcaster.
 */
package si.galsavo.mmweb.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.annotations.Push;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.Title;
import com.vaadin.annotations.Viewport;
import com.vaadin.annotations.Widgetset;
import com.vaadin.cdi.CDIUI;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinService;
import com.vaadin.shared.communication.PushMode;
import com.vaadin.shared.ui.ui.Transport;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;

import java.util.Locale;
import java.util.Objects;

import javax.ejb.EJB;

import org.vaadin.addon.borderlayout.BorderLayout;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.utils.Broadcaster;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.uiutils.common.ViewShower;
import si.galsavo.mmweb.views.main.MainPresenter;
import si.galsavo.mmweb.views.utils.BroadcastProxyPresenter;
import si.galsavo.mmweb.views.utils.BroadcastProxyViewImpl;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.events.base.WindowBeforeUnloadEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;
import si.galsavo.webcommon.uiutils.common.NavigationManager;
import si.galsavo.webcommon.uiutils.common.WindowManager;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

@Title("MarinaMasterWeb")
@Theme("mmwebtheme")
@Widgetset("si.galsavo.mmweb.main.widgetset.MMWebWidgetset")
@CDIUI("web")
@Push(value = PushMode.AUTOMATIC, transport = Transport.WEBSOCKET_XHR)
@Viewport("width=device-width, initial-scale=1.0")
public class MMWebUI extends UI implements Broadcaster.BroadcastListener {

	/**
	 * Injected by the container before init runs; init reads settings from it first.
	 */
	@EJB
	private MMEJBProxyLocal ejbProxy;
	private ProxyData proxy;
	private ProxyViewData viewProxy;

	/**
	 * One bus for this UI instance only; presenters and views created in init receive it and post
	 * to it.
	 */
	private EventBus eventBus;
	private MMWebUIRequestHandler requestHandler;

	private BroadcastProxyPresenter broadcastProxyPresenter;

	private MMWebUIHeader header;
	private Panel content;
	private MMWebUIFooter footer;
	
	@Override
	protected void init(VaadinRequest request) {
		CookieManager cookieManager = new CookieManager();
		WebUtilityManager webUtilityManager = new WebUtilityManager();
		
		eventBus = new EventBus();
		eventBus.register(this);

		content = new Panel();
		// The locale comes from the WebUtilityManager, given the BASE_LOCALE_ID_WEB cookie name,
		// the session's locale and the shown languages list from settings. Everything built after
		// this line receives this one locale.
		Locale locale = webUtilityManager.getLocaleFromCookieOrSession(cookieManager, "BASE_LOCALE_ID_WEB", getSession().getLocale(), ejbProxy.getSettings().getShownLanguages(false));
		StyleGenerator styleGenerator = new StyleGenerator();
		WindowManager windowManager = new WindowManager(locale, new NavigationManager());
		String webProjectBasePath = VaadinService.getCurrent().getBaseDirectory().getAbsolutePath();
		proxy = new ProxyData(ejbProxy, locale, ActSfapp.MARINA_MASTER, AppVersion.PC, webProjectBasePath);
		// ViewShower needs viewProxy, so viewProxy is built without it and receives it through
		// setViewShower two lines below. Nothing may show views through viewProxy before that.
		viewProxy = new ProxyViewData(locale, webUtilityManager, cookieManager, styleGenerator, null, windowManager);
		ViewShower viewShower = new ViewShower(proxy, viewProxy, windowManager);
		viewProxy.setViewShower(viewShower);
		
		// Must run before the request handler is created, because the handler is given the content
		// panel that initLayout sizes and places in the centre.
		initLayout();
		requestHandler = new MMWebUIRequestHandler(getSession(), eventBus, proxy, viewProxy, this, content);
		requestHandler.handleRequest(request);
		// Runs after handleRequest, so a login event posted while the request is handled finds
		// broadcastProxyPresenter still null; that case is what the null check in the login
		// handler covers.
		initBroadcastProxyView();
		// Registration comes after the presenter exists, because receiveBroadcast uses
		// broadcastProxyPresenter without a null check.
		Broadcaster.register(this);

		// When the browser window is unloaded, a WindowBeforeUnloadEvent is posted on eventBus.
		// That reaches the handler below and unregisters this UI from Broadcaster.
		webUtilityManager.sendEventOnBeforeUnload(eventBus, new WindowBeforeUnloadEvent());
	}
	
	private void initLayout() {
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setSizeFull();
		borderLayout.addStyleName("white");
		
		header = new MMWebUIHeader(proxy);
		borderLayout.addComponent(header, BorderLayout.Constraint.NORTH);

		content.setSizeFull();
		content.setStyleName("main-content");
		borderLayout.addComponent(content, BorderLayout.Constraint.CENTER);

		footer = new MMWebUIFooter(viewProxy, proxy.getEjbProxy());
		borderLayout.addComponent(footer, BorderLayout.Constraint.SOUTH);

		setContent(borderLayout);
	}

	private void initBroadcastProxyView(){
		// The view and presenter share a private bus, while the presenter also gets the UI bus to
		// listen for application events.
		EventBus localEventBus = new EventBus();
		BroadcastProxyViewImpl broadcastViewImpl = new BroadcastProxyViewImpl(localEventBus, viewProxy, this);
		broadcastProxyPresenter = new BroadcastProxyPresenter(eventBus, localEventBus, proxy, broadcastViewImpl);
	}
	
	@Subscribe
	public void handleEvent(LoginSucessEvent event) {
		// Shows the main view, then the first view chosen by user settings, then any extra views.
		// Only when the marina locations module is on does the header reload its logo.
		MainPresenter mainPresenter = requestHandler.showMainView();
		mainPresenter.showFirstViewBasedOnUserSettings();
		mainPresenter.showAdditionalViewsAfterLogin();
		if(proxy.getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			header.refreshLogo();
		}
		if (Objects.nonNull(broadcastProxyPresenter)){
			broadcastProxyPresenter.setMainPresenter(mainPresenter);
		}
	}

	@Subscribe
	public void handleEvent(LocaleSelectEvent event) {
		footer.refreshLabels();
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationEvent event) {
		header.refreshLogo();
	}
	
	@Subscribe
	public void handleEvent(WindowBeforeUnloadEvent event) {
		doApplicationCleanup();
	}
	
	/**
	 * Called from both the unload handler and detach, so unregistering may happen twice for one
	 * UI.
	 */
	private void doApplicationCleanup() {
		Broadcaster.unregister(this);
	}
	
	@Override
	public void detach() {
		doApplicationCleanup();
		super.detach();
	}

	@Override
	public void receiveBroadcast(BroadcastData data) {
		// Broadcasts that arrive after the UI is detached are dropped instead of reaching the
		// presenter.
		if(isAttached()){
			broadcastProxyPresenter.handleBroadcast(data);
		}
	}
}
