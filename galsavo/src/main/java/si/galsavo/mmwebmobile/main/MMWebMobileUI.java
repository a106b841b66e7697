/*
 * Main Vaadin UI of the mobile app, using server push over websocket or XHR. init builds the
 * shared state: a UI-wide Guava EventBus with this UI subscribed, a ProxyData for backend access
 * and locale, and a ProxyMobileViewData bundling the view helpers. It then shows the first view,
 * asks the client whether a native interface exists, and registers for broadcasts. Subscribed
 * handlers react to the interface-check reply, a successful login and the page unloading.
 * Broadcasts are passed to a presenter only while the UI is attached.
 */
package si.galsavo.mmwebmobile.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.annotations.Push;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.Title;
import com.vaadin.annotations.Widgetset;
import com.vaadin.cdi.CDIUI;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinService;
import com.vaadin.shared.communication.PushMode;
import com.vaadin.shared.ui.ui.Transport;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.UI;

import java.util.Locale;
import java.util.Objects;

import javax.ejb.EJB;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.utils.Broadcaster;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.js.mobile.MobileComponentJS;
import si.galsavo.mmweb.js.mobile.MobileInterfaceCheckResponse;
import si.galsavo.mmweb.uiutils.common.ViewShowerMobile;
import si.galsavo.mmweb.views.main.FirstPresenter;
import si.galsavo.mmweb.views.utils.BroadcastProxyPresenter;
import si.galsavo.mmwebmobile.views.main.FirstViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMobilePresenter;
import si.galsavo.mmwebmobile.views.utils.BroadcastProxyViewImplMobile;
import si.galsavo.webcommon.events.base.WindowBeforeUnloadEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

@Title("MarinaMasterWebMobile")
@Theme("mmwebmobiletheme")
@Widgetset("si.galsavo.mmwebmobile.main.widgetset.MMWebMobileWidgetset")
@CDIUI("webmobile")
@Push(value = PushMode.AUTOMATIC, transport = Transport.WEBSOCKET_XHR)
public class MMWebMobileUI extends UI implements Broadcaster.BroadcastListener {
	
	/**
	 * The container injects this. init uses it to read the shown languages and passes it into
	 * ProxyData.
	 */
	@EJB
	private MMEJBProxyLocal ejbProxy;
	
	private EventBus eventBus;
	private ProxyData proxy;
	private ProxyMobileViewData viewProxy;
	
	private CssLayout content;
	
	private FirstPresenter firstPresenter;
	private BroadcastProxyPresenter broadcastProxyPresenter;
	
	@Override
	protected void init(VaadinRequest request) {
		setImmediate(true);
		
		// Registering this UI means events posted to this bus reach the @Subscribe methods below.
		eventBus = new EventBus();
		eventBus.register(this);
		
		CookieManager cookieManager = new CookieManager();
		WebUtilityManager webUtilityManager = new WebUtilityManager();
		StyleGenerator styleGenerator = new StyleGenerator();
		NavigationViewManager navigationManager = new NavigationViewManager();
		// WebUtilityManager resolves the locale from the cookie named BASE_LOCALE_ID_WEB, the
		// session locale, and the shown languages from settings.
		Locale locale = webUtilityManager.getLocaleFromCookieOrSession(cookieManager, 
				"BASE_LOCALE_ID_WEB", getSession().getLocale(), ejbProxy.getSettings().getShownLanguages(false));
		
		MobileComponentJS mobileComponentJS = new MobileComponentJS(eventBus);
		WindowManagerMobile windowManager = new WindowManagerMobile(locale);
		String webProjectBasePath = VaadinService.getCurrent().getBaseDirectory().getAbsolutePath();
		
		proxy = new ProxyData(ejbProxy, locale, ActSfapp.MARINA_MASTER, AppVersion.MOBILE, webProjectBasePath);
		viewProxy = new ProxyMobileViewData(locale, webUtilityManager, cookieManager, styleGenerator, null, windowManager, 
				navigationManager, mobileComponentJS);
		
		// ViewShowerMobile needs viewProxy, so it is built afterwards and attached back through
		// the setter. Anything that calls getViewShowerMobile must run after this point.
		ViewShowerMobile viewShower = new ViewShowerMobile(proxy, viewProxy, navigationManager, windowManager);
		viewProxy.setViewShowerMobile(viewShower);
				
		content = new CssLayout();
		content.setSizeFull();
		// The JS component is added to the layout first, so it is in place before
		// checkMobileInterface is called.
		content.addComponent(mobileComponentJS);
		
		//first view
		showFirstView();
		
		// This runs after showFirstView, so firstPresenter is already set when the
		// MobileInterfaceCheckResponse handler runs.
		mobileComponentJS.checkMobileInterface(); //native interface availability
		
		initBroadcastProxyView();
		// Registration happens only after initBroadcastProxyView, so broadcastProxyPresenter is
		// set before receiveBroadcast can use it.
		Broadcaster.register(this);
		
		// Asks for WindowBeforeUnloadEvent to be posted to eventBus when the page unloads; that
		// event's handler unregisters this UI from Broadcaster.
		webUtilityManager.sendEventOnBeforeUnload(eventBus, new WindowBeforeUnloadEvent());
	}
	
	/**
	 * Each view gets its own local bus for traffic between view and presenter, while the presenter
	 * also gets the UI-wide bus. The navigation manager is added after the JS component, and the
	 * layout becomes the UI content.
	 */
	private void showFirstView() {
		EventBus localEventBus = new EventBus();
		FirstViewImplMobile firstViewImpl = new FirstViewImplMobile(localEventBus, viewProxy);
		firstPresenter = new FirstPresenter(eventBus, localEventBus, proxy, firstViewImpl);
		
		viewProxy.getNavigationViewManager().navigateTo(firstViewImpl);
		content.addComponent(viewProxy.getNavigationViewManager());
		setContent(content);
	}
	
	/**
	 * Builds the presenter that receiveBroadcast delegates to. The view receives this UI as a
	 * reference.
	 */
	private void initBroadcastProxyView() {
		EventBus localEventBus = new EventBus();
		BroadcastProxyViewImplMobile broadcastViewImpl = new BroadcastProxyViewImplMobile(localEventBus, viewProxy, this);
		broadcastProxyPresenter = new BroadcastProxyPresenter(eventBus, localEventBus, proxy, broadcastViewImpl);
	}
	
	/**
	 * After login, the view shower shows the main view. The returned presenter then opens the
	 * start view chosen by user settings, and only after that any additional views.
	 */
	@Subscribe
	public void handleEvent(LoginSucessEvent event) {
		MainMobilePresenter mainMobilePresenter = viewProxy.getViewShowerMobile().showMainMobileView(eventBus);
		mainMobilePresenter.showFirstViewBasedOnUserSettings();
		mainMobilePresenter.showAdditionalViewsAfterLogin();
	}
	
	/**
	 * Stores the reported native interface in proxy first, then lets the first presenter run its
	 * remember-me check.
	 */
	@Subscribe
	public void handleEvent(MobileInterfaceCheckResponse event) {
		proxy.setNativeInterface(event.getNativeInterface());
		
		if (Objects.nonNull(firstPresenter)) {
			firstPresenter.checkRememberMe();
		}
	}
	
	@Subscribe
	public void handleEvent(WindowBeforeUnloadEvent event) {
		doApplicationCleanup();
	}
	
	/**
	 * This runs from both the unload event and detach, so unregister can be called twice for one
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
	public void receiveBroadcast(BroadcastData broadcastData) {
		// we need extra care here, as we can not be sure if this UI is still attached or not!
		if (isAttached()) {
			broadcastProxyPresenter.handleBroadcast(broadcastData);	
		}
	}
}
