/*
 * Gives WebPageComponentJS its own state type, with no added fields.
 */
package si.galsavo.mmweb.js.webpage;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class WebPageComponentStateJS  extends JavaScriptComponentState {

	private static final long serialVersionUID = 1L;

}
