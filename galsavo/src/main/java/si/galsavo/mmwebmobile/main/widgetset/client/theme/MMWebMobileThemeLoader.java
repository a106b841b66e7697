/*
 * Extends the TouchKit theme loading so the mobile stylesheet is injected after the base theme.
 */
package si.galsavo.mmwebmobile.main.widgetset.client.theme;

import com.vaadin.addon.touchkit.gwt.client.ThemeLoader;

public class MMWebMobileThemeLoader extends ThemeLoader {
	@Override
	public void load() {
		super.load();
		MMWebMobileBundle.INSTANCE.css().ensureInjected();
	}
}
