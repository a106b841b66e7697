/*
 * Typed handle for the injected mobile stylesheet; it declares no class accessors.
 */
package si.galsavo.mmwebmobile.main.widgetset.client.theme;

import com.google.gwt.resources.client.CssResource;

public interface MMWebMobileCss extends CssResource {
}
