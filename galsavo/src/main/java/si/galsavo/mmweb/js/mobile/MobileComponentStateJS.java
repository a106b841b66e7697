/*
 * Shared state for the mobile component, holding the request payload as one JSON string, which is
 * null until set.
 */
package si.galsavo.mmweb.js.mobile;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class MobileComponentStateJS  extends JavaScriptComponentState {

	private String requestDataJson;

	public String getRequestDataJson() {
		return requestDataJson;
	}

	public void setRequestDataJson(String requestDataJson) {
		this.requestDataJson = requestDataJson;
	}
}
