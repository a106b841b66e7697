/*
 * Builds the portal UI for each browser window. init creates a private event bus, works out the
 * locale, wraps the EJB proxy and web helpers in ProxyData and ProxyViewData, and settles the
 * marina location. It then lays out the header, content panel and footer, and passes the request
 * to MMPortalUIRequestHandler, which fills the content panel. The order matters: the location must
 * be set before the header reads the marina logo, the layout must exist before the handler
 * receives the content panel, and the handler must exist before login events arrive. Login and
 * locale events posted on the bus come back to the two @Subscribe methods here.
 */
package si.galsavo.mmportal.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.Title;
import com.vaadin.annotations.Viewport;
import com.vaadin.annotations.Widgetset;
import com.vaadin.cdi.CDIUI;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinService;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.Locale;

import javax.ejb.EJB;

import si.galsavo.common.enums.URLParam;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.ViewShower;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;
import si.galsavo.webcommon.uiutils.common.NavigationManager;
import si.galsavo.webcommon.uiutils.common.WindowManager;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

@Title(value = MMPortalUI.TITLE)
@Theme(value = "mmwebtheme")
@Widgetset(value = "si.galsavo.mmweb.main.widgetset.MMWebWidgetset")
@CDIUI(value = MMPortalUI.NAME)
@Viewport("width=device-width, initial-scale=1.0")
public class MMPortalUI extends UI {
	public static final String TITLE = "MarinaMasterPortal";
    public static final String NAME = "portal";
    
    @EJB
    private MMEJBProxyLocal ejbProxy;
    private ProxyData proxy;
    private ProxyViewData viewProxy;
    private EventBus eventBus;

    private MMPortalUIRequestHandler requestHandler;
    private Panel content;
    private MMPortalUIFooter footer;
    
    @Override
    protected void init(VaadinRequest request) {
    	CookieManager cookieManager = new CookieManager();
    	WebUtilityManager webUtilityManager = new WebUtilityManager ();
    	eventBus = new EventBus();
    	// Registering makes the @Subscribe methods below receive events posted on this bus; the
    	// same bus is handed to the request handler.
    	eventBus.register(this);
    	content = new Panel();
    	// The locale comes from the "BASE_LOCALE_ID_PORTAL" cookie or from the session locale,
    	// limited to the languages the settings list as shown.
    	Locale locale = webUtilityManager.getLocaleFromCookieOrSession(
        		cookieManager, "BASE_LOCALE_ID_PORTAL",
        		getSession().getLocale(),
        		ejbProxy.getSettings().getShownLanguages(false));
        StyleGenerator styleGenerator = new StyleGenerator();
        WindowManager windowManager = new WindowManager(
        		locale, new NavigationManager());
        String webProjectBasePath = VaadinService.getCurrent().getBaseDirectory().getAbsolutePath();
        proxy = new ProxyData(ejbProxy, locale, ActSfapp.MARINA_MASTER_PORTAL, AppVersion.PC, webProjectBasePath);
        // The view shower is left null here because ViewShower itself needs this viewProxy; it is
        // filled in just after the location is set.
        viewProxy = new ProxyViewData(locale, webUtilityManager, cookieManager, styleGenerator, null, windowManager);
        // Needs both proxy and viewProxy (for its cookie manager), and must run before initLayout
        // because the header picks its logo from the marina proxy.
        setLocationToProxyFromRequestOrCookie(request);
        
        ViewShower viewShower = new ViewShower(proxy, viewProxy, windowManager);
        viewProxy.setViewShower(viewShower);
        initLayout();       
        requestHandler = new MMPortalUIRequestHandler(getSession(), this, eventBus, proxy, viewProxy, content);
        requestHandler.handleRequest(request);
    }
   
    /**
     * Three cases decide the marina location. A "location" URL parameter wins: its code is
     * resolved to an id, marked as set from the URL and saved in the "COOKIE_LOCATION_PORTAL"
     * cookie, without checking the module setting. Without that parameter, an action parameter
     * that asks for removal deletes the cookie and clears the id. Otherwise a non-blank cookie is
     * used, but only when the marina locations module is enabled. Example: a visit with location
     * code X stores X, and a later visit with no parameters reuses X if the module is on.
     */
    private void setLocationToProxyFromRequestOrCookie(VaadinRequest request) {
    	String locationParam = request.getParameter(URLParam.LOCATION.getName());
    	if (StringUtils.isNotBlank(locationParam)) {
    		proxy.getMarinaProxy().setLocationId(proxy.getEjbProxy().getLocation().getLocationIdBySifra(locationParam));
    		proxy.getMarinaProxy().setLocationSetFromUrl(true);
    		viewProxy.getCookieManager().setValueToCookie(
    				"COOKIE_LOCATION_PORTAL", locationParam);
    	} else {
    		URLParamActionType urlParamAction = URLParamActionType.fromCode(request.getParameter(URLParam.ACTION.getName()));
    		if(urlParamAction.isRemovePortalLocationCookieOnEmptyLocation()) {
    			viewProxy.getCookieManager().deleteCookie("COOKIE_LOCATION_PORTAL");
    			proxy.getMarinaProxy().setLocationId(null);
    		} else {
	    		String locationCookie = viewProxy.getCookieManager().getValueFromCookie("COOKIE_LOCATION_PORTAL");
	        	if (StringUtils.isNotBlank(locationCookie) && proxy.getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
	        		proxy.getMarinaProxy().setLocationId(proxy.getEjbProxy().getLocation().getLocationIdBySifra(locationCookie));
	        	}
    		}
    	}
    }
    
    private void initLayout() {
    	VerticalLayout outerLayout = new VerticalLayout();
    	outerLayout.setSizeFull();
    	VerticalLayout innerLayout = new VerticalLayout();
		// The 980px inner column matches the header width and is centred inside the full-size
		// outer layout.
		innerLayout.setWidth("980px");
		innerLayout.setHeight("100%");
		
    	innerLayout.addComponent(new MMPortalUIHeader(proxy));
    	content.setHeight("100%");
    	innerLayout.addComponent(content);
    	// An expand ratio of 1 lets the content panel take all the height left over by the header
    	// and footer.
    	innerLayout.setExpandRatio(content, 1.0f);
    	footer = new MMPortalUIFooter(viewProxy, proxy.getEjbProxy());
    	innerLayout.addComponent(footer);
    	outerLayout.addComponent(innerLayout);
    	outerLayout.setComponentAlignment(innerLayout, Alignment.MIDDLE_CENTER);
    	setContent(outerLayout);
    }
    
    @Subscribe
    public void handleLoginEvent(LoginSucessEvent event) {
    	// Relies on requestHandler having been set at the end of init.
    	requestHandler.showMainView();
    }
    
    @Subscribe
    public void handleLanguageSelectEvent(LocaleSelectEvent event) {
    	// On a locale change, only the footer's test/production label is translated again.
    	footer.refreshLabels();
    }
}
