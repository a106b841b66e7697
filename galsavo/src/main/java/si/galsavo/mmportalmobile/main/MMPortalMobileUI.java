/*
 * Builds the mobile portal's Vaadin UI for one page and connects its parts through a Guava
 * EventBus owned by this UI. init chooses a locale, creates a ProxyData for back-end access and a
 * ProxyMobileViewData holding the web helpers, resolves the marina location, adds colour settings
 * as page CSS, and passes the request to MMPortalMobileUIRequestHandler before adding the
 * navigation manager. Events on the bus come back here: a successful login makes the handler show
 * the main view, and the mobile interface check response is stored on the proxy.
 */
package si.galsavo.mmportalmobile.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.Title;
import com.vaadin.annotations.Widgetset;
import com.vaadin.cdi.CDIUI;
import com.vaadin.server.Page;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinService;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.UI;

import java.util.Locale;

import javax.ejb.EJB;

import si.galsavo.common.enums.URLParam;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.js.mobile.MobileComponentJS;
import si.galsavo.mmweb.js.mobile.MobileInterfaceCheckResponse;
import si.galsavo.mmweb.uiutils.common.ViewShowerMobile;
import si.galsavo.webcommon.events.login.LoginSucessEvent;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

@Title("myMarina")
@Theme("mmwebmobiletheme")
@Widgetset("si.galsavo.mmwebmobile.main.widgetset.MMWebMobileWidgetset")
@CDIUI(value = "portalmobile")
public class MMPortalMobileUI extends UI {

	/**
	 * Injected by the container; init reads settings and location lookups through it.
	 */
	@EJB
	private MMEJBProxyLocal ejbProxy;
	
	private EventBus eventBus;
	
	private ProxyData proxy;
    private ProxyMobileViewData viewProxy;
    
    private CssLayout content;
    
    /**
     * Kept as a field because the login event handler calls it after init has returned.
     */
    private MMPortalMobileUIRequestHandler requestHandler;

	@Override
	protected void init(VaadinRequest request) {
		setImmediate(true);
		
		eventBus = new EventBus();
		// Registering before the bus is passed to any component means events posted while init is
		// still running already reach the handlers below.
		eventBus.register(this);
		
		CookieManager cookieManager = new CookieManager();
		WebUtilityManager webUtilityManager = new WebUtilityManager();
		StyleGenerator styleGenerator = new StyleGenerator();
		NavigationViewManager navigationViewManager = new NavigationViewManager();
		// The locale comes from the portal locale cookie or the session locale, with the languages
		// the settings mark as shown passed along to the choice.
		Locale locale = webUtilityManager.getLocaleFromCookieOrSession(
                cookieManager, "BASE_LOCALE_ID_PORTAL", getSession().getLocale(),
                ejbProxy.getSettings().getShownLanguages(false));
		
		MobileComponentJS mobileComponentJs = new MobileComponentJS(eventBus);
		WindowManagerMobile windowManagerMobile = new WindowManagerMobile(locale);
		
		String webProjectBasePath = VaadinService.getCurrent().getBaseDirectory().getAbsolutePath();
        proxy = new ProxyData(ejbProxy, locale, ActSfapp.MARINA_MASTER_PORTAL, AppVersion.MOBILE, webProjectBasePath);
        // ViewShowerMobile needs viewProxy itself, so it is created afterwards and attached
        // through setViewShowerMobile.
        viewProxy = new ProxyMobileViewData(locale, webUtilityManager, cookieManager, styleGenerator, null, windowManagerMobile,
                navigationViewManager, mobileComponentJs);
        
        // Runs only after proxy and viewProxy exist, because it writes the location id into one
        // and the location cookie through the other, and before the request handler sees the
        // request.
        setLocationToProxyFromRequestOrCookie(request);
        
        ViewShowerMobile viewShower = new ViewShowerMobile(proxy, viewProxy, navigationViewManager, windowManagerMobile);
        viewProxy.setViewShowerMobile(viewShower);

        content = new CssLayout();
        content.setSizeFull();
        // The JS component is added first; the navigation manager is added only after the request
        // handler has processed the request.
        content.addComponent(mobileComponentJs);

        setGlobalApplicationStyles();
		
        // The handler receives the same session, bus and proxies, so its work shares state with
        // this UI.
        requestHandler = new MMPortalMobileUIRequestHandler(getSession(), eventBus, proxy, viewProxy);
        requestHandler.handleRequest(request);
        
        content.addComponent(viewProxy.getNavigationViewManager());
        
        setContent(content);
        
        // Called last, once the content is set; the MobileInterfaceCheckResponse handler below
        // stores the native interface reported back.
        mobileComponentJs.checkMobileInterface();
	}

	/**
	 * Resolves the marina location by priority: a non-blank URL code wins and is saved to the
	 * cookie; otherwise the action may clear both cookie and location; otherwise a cookie code is
	 * used only when the marina locations module is on. Example: no parameter, a cookie code
	 * present and the module off leaves the location unchanged.
	 */
	private void setLocationToProxyFromRequestOrCookie(VaadinRequest request) {
		String locationSifra = request.getParameter(URLParam.LOCATION.getName());
		if (StringUtils.isNotBlank(locationSifra)) {
			proxy.getMarinaProxy().setLocationId(proxy.getEjbProxy().getLocation().getLocationIdBySifra(locationSifra));
			// Only this branch flags the location as taken from the URL; an id read from the
			// cookie leaves the flag alone.
			proxy.getMarinaProxy().setLocationSetFromUrl(true);
    		viewProxy.getCookieManager().setValueToCookie("COOKIE_LOCATION_PORTAL", locationSifra);
    	} else {
    		// Empty location parameter: if the action requires it, the location cookie is removed and ignored
    		URLParamActionType action = URLParamActionType.fromCode(request.getParameter(URLParam.ACTION.getName()));
    		if (action.isRemovePortalLocationCookieOnEmptyLocation()) {
    			viewProxy.getCookieManager().deleteCookie("COOKIE_LOCATION_PORTAL");
    			proxy.getMarinaProxy().setLocationId(null);
    		} else {
	    		String setLocationFromCookie = viewProxy.getCookieManager().getValueFromCookie("COOKIE_LOCATION_PORTAL");
	    		if (StringUtils.isNotBlank(setLocationFromCookie) && proxy.getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
	    			proxy.getMarinaProxy().setLocationId(proxy.getEjbProxy().getLocation().getLocationIdBySifra(setLocationFromCookie));
	    		}
    		}
    	}
	}

	/**
	 * Each colour setting is converted by Utils.getStringRGBFromCSVString into a CSS colour; a
	 * blank setting adds no rule, so the theme's own colours stay in effect.
	 */
	private void setGlobalApplicationStyles() {
		String backgroundColor = proxy.getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_MOBILE_BACKGROUND_COLOR);
		if (StringUtils.isNotBlank(backgroundColor)) {
			Page.getCurrent().getStyles().add(new StringBuilder(".v-touchkit-navview-wrapper { background-color: ")
					.append(Utils.getStringRGBFromCSVString(backgroundColor)).append("; }").toString());
			// The wrapper inside a relative popover gets its own rule, set through background
			// rather than background-color.
			Page.getCurrent().getStyles().add(new StringBuilder(".v-touchkit-popover.v-touchkit-relative .v-touchkit-navview-wrapper { background: ")
					.append(Utils.getStringRGBFromCSVString(backgroundColor)).append("; }").toString());
		}
		
		String captionColor = proxy.getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_MOBILE_CAPTION_COLOR);
		if (StringUtils.isNotBlank(captionColor)) {
			Page.getCurrent().getStyles().add(new StringBuilder(".v-label { color: ")
					.append(Utils.getStringRGBFromCSVString(captionColor)).append("; }").toString());
			// Grey titles and layout captions get their own rule alongside the general label
			// colour.
			Page.getCurrent().getStyles().add(new StringBuilder(".v-label-grey-title, .v-layout>.v-caption>div { color: ")
					.append(Utils.getStringRGBFromCSVString(captionColor)).append("; }").toString());
		}
	}
    
    @Subscribe
    public void handleEvent(LoginSucessEvent event) {
    	// Depends on init having created requestHandler; login events reach this method only
    	// through the bus registered there.
    	requestHandler.showMainView();
    }
    
    @Subscribe
    public void handleEvent(MobileInterfaceCheckResponse event) {
    	proxy.setNativeInterface(event.getNativeInterface());
    }
}
