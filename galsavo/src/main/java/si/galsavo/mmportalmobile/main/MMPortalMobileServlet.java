package si.galsavo.mmportalmobile.main;

import com.vaadin.addon.touchkit.annotations.CacheManifestEnabled;
import com.vaadin.addon.touchkit.annotations.OfflineModeEnabled;
import com.vaadin.addon.touchkit.settings.TouchKitSettings;
import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmwebmobile.main.TouchKitCDIServlet;

@WebServlet(value = "/portalmobile/*", asyncSupported = true, name="MarinaMasterPortalMobile")
@VaadinServletConfiguration(
		productionMode = true, ui = MMPortalMobileUI.class)
@CacheManifestEnabled(false)
@OfflineModeEnabled(false)
public class MMPortalMobileServlet extends TouchKitCDIServlet{

	/**
	 * One provider instance is created per servlet and added to every session that the listener
	 * below initialises, so it should keep no per-session state.
	 */
	private MMPortalMobileUIProvider uiProvider = new MMPortalMobileUIProvider();
	
	@Override
    protected void servletInitialized() throws ServletException {

        // The parent initialisation runs before anything here touches the service or the TouchKit
        // settings.
        super.servletInitialized();

        getService().addSessionInitListener(new SessionInitListener() {

            @Override
            public void sessionInit(SessionInitEvent event) throws ServiceException {
                event.getSession().addUIProvider(uiProvider);
                // HttpSession takes this timeout in seconds; the static value held on SettingsEJB
                // is used when set, and while it is null the enum's default value is cast to
                // Integer instead.
                event.getSession().getSession().setMaxInactiveInterval(SettingsEJB.webAppUserMaxInactiveIntervalStatic == null ? (Integer) SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getDefaultValue() : SettingsEJB.webAppUserMaxInactiveIntervalStatic);
            }
        });

        TouchKitSettings settings = getTouchKitSettings();

     // Disable zooming functionality
        settings.getViewPortSettings().setViewPortUserScalable(false);
        // Setting the initial, minimum and maximum scale all to 1.0 pins the page at its natural
        // width, so the disabled user scaling cannot be worked around by an initial zoom.
        settings.getViewPortSettings().setViewPortInitialScale(1.0f);
        settings.getViewPortSettings().setViewPortMinimumScale(1.0f);
        settings.getViewPortSettings().setViewPortMaximumScale(1.0f);
        
        // Disable WebApp capabilities (from applying the app to home menu on iOS)
        settings.getWebAppSettings().setWebAppCapable(false);

        // Disable Offline mode functionality
        settings.getApplicationCacheSettings().setCacheManifestEnabled(false);
        settings.getApplicationCacheSettings().setOfflineModeEnabled(false);

        // Set icon and splash screen background image paths
        String basePath = getServletConfig().getServletContext().getContextPath();	
        settings.getApplicationIcons().addApplicationIcon(basePath + "VAADIN/themes/mmwebmobiletheme/icon.png");
        settings.getWebAppSettings().setStartupImage(basePath + "VAADIN/themes/mmwebmobiletheme/startup.png");
    }

}
