/*
 * Chooses the UI class for each request from the user-agent header. Agents containing webkit,
 * firefox, msie 1 or trident/7 get MMWebMobileUI; all others get the fallback UI.
 */
package si.galsavo.mmwebmobile.main;

import com.vaadin.cdi.CDIUIProvider;
import com.vaadin.server.UIClassSelectionEvent;
import com.vaadin.ui.UI;

import si.galsavo.common.utils.StringUtils;

public class MMWebMobileUIProvider extends CDIUIProvider {
	
	@Override
	public Class<? extends UI> getUIClass(UIClassSelectionEvent event) {
		// A missing header becomes an empty string, which matches nothing and so gets the
		// fallback. Lowercasing lets values such as 'Trident/7.0' match.
		String userAgent = StringUtils.emptyIfNull(event.getRequest().getHeader("user-agent")).toLowerCase();
		
		// 'msie 1' matches version strings such as 'MSIE 10.0' but not 'MSIE 9.0'.
		if (userAgent.contains("webkit") || userAgent.contains("firefox") || 
				userAgent.contains("msie 1") || userAgent.contains("trident/7")) {
			return MMWebMobileUI.class; //modern browser
		} else {
			return MMWebMobileFallbackUI.class; //disable access to some non capable browsers
		}
	}
}
