/*
 * An empty shared state type that lets getState return this narrower class.
 */
package si.galsavo.mmweb.js.signature;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class SignatureComponentStateJS extends JavaScriptComponentState {
	private static final long serialVersionUID = 1L;

}
