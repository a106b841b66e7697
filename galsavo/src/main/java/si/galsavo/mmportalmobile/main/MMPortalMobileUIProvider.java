package si.galsavo.mmportalmobile.main;

import com.vaadin.cdi.CDIUIProvider;
import com.vaadin.server.UIClassSelectionEvent;
import com.vaadin.ui.UI;

import si.galsavo.common.utils.StringUtils;

/**
 * Picks the UI class per request from the user agent header; a missing header is treated as empty
 * and gets the fallback UI.
 */
public class MMPortalMobileUIProvider extends CDIUIProvider{
	
	public Class<? extends UI> getUIClass(UIClassSelectionEvent event) {
		// Lowercased so the substring checks below ignore case.
		String userAgent = StringUtils.emptyIfNull(event.getRequest().getHeader("user-agent")).toLowerCase();
		if(userAgent.contains("webkit")) {
			return MMPortalMobileUI.class;
		} else if(userAgent.contains("firefox")) {
			return MMPortalMobileUI.class;
		} else if(userAgent.contains("msie 1")) {
			return MMPortalMobileUI.class;
		}
		// Open for browsers with Trident engine. For now IE11 is supported.
		else if(userAgent.contains("trident/7")) {
			return MMPortalMobileUI.class;
		}
		// all other key elements in user-agent combinations are treated as
		// non-optimized
		return MMPortalMobileFallbackUI.class;
	}

}
