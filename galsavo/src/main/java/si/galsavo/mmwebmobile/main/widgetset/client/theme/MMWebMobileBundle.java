/*
 * Declares the client resource bundle that pulls in the mobile stylesheet through a single shared
 * instance.
 */
package si.galsavo.mmwebmobile.main.widgetset.client.theme;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;

public interface MMWebMobileBundle extends ClientBundle {

	public static final MMWebMobileBundle INSTANCE = GWT.create(MMWebMobileBundle.class);
	@Source({"mmwebmobilestyles.css"})
	MMWebMobileCss css();
}
