/*
 * Configures the Vaadin TouchKit servlet for the mobile app, mapped under /webmobile/ with
 * MMWebMobileUI as its UI. At servlet startup it registers a session listener. For each new
 * session, that listener installs the user-agent-based UI provider and sets the HTTP session
 * timeout. The servlet then fixes TouchKit settings: a viewport that cannot zoom, no home-screen
 * web app mode, no cache manifest or offline mode, and icon and startup image paths under the
 * theme folder.
 */
package si.galsavo.mmwebmobile.main;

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

@WebServlet(value = {"/webmobile/*"}, name = "MarinaMasterWebMobile",
asyncSupported = true)
@VaadinServletConfiguration(productionMode = true, ui = MMWebMobileUI.class)
@CacheManifestEnabled(false)
@OfflineModeEnabled(false)
public class MMWebMobileServlet extends TouchKitCDIServlet {
	
	// The listener below adds this same object to every new session, so one provider instance is
	// shared by all sessions.
	private MMWebMobileUIProvider uiProvider = new MMWebMobileUIProvider();
	
	@Override
	protected void servletInitialized() throws ServletException {
		super.servletInitialized();
		getService().addSessionInitListener(new SessionInitListener() {
			
			@Override
			public void sessionInit(SessionInitEvent event) throws ServiceException {
				event.getSession().addUIProvider(uiProvider);
				
				// The timeout, in seconds, comes from the static setting on SettingsEJB. While
				// that setting is null, the enum's default value is used instead, cast to Integer.
				event.getSession().getSession().setMaxInactiveInterval(SettingsEJB.webAppUserMaxInactiveIntervalStatic == null ? 
						(Integer) SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getDefaultValue() : 
						SettingsEJB.webAppUserMaxInactiveIntervalStatic);
			}
		});
		
		// Setting the initial, minimum and maximum scale to 1.0 and turning user scaling off keeps
		// the page at a fixed zoom.
		TouchKitSettings s = getTouchKitSettings();
		s.getViewPortSettings().setViewPortUserScalable(false);
		s.getViewPortSettings().setViewPortInitialScale(1.0f);
		s.getViewPortSettings().setViewPortMinimumScale(1.0f);
		s.getViewPortSettings().setViewPortMaximumScale(1.0f);
		s.getWebAppSettings().setWebAppCapable(false);
		s.getApplicationCacheSettings().setCacheManifestEnabled(false);
		s.getApplicationCacheSettings().setOfflineModeEnabled(false);
		
		String contextPath = getServletConfig().getServletContext().getContextPath();
		s.getApplicationIcons().addApplicationIcon(contextPath + "VAADIN/themes/mmwebmobiletheme/icon.png");
        s.getWebAppSettings().setStartupImage(contextPath + "VAADIN/themes/mmwebmobiletheme/startup.png");
 
	}
}
