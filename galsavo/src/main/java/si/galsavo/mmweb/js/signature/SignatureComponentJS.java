/*
 * Connects a browser signature pad to server code through an EventBus. Each server method calls
 * the browser function of the same name. The browser replies through two callbacks that are
 * registered on each attach, before the superclass attach runs. A check posts a success flag, and
 * a save request posts the signature data as base64.
 */
package si.galsavo.mmweb.js.signature;

import com.google.common.eventbus.EventBus;
import com.google.gwt.json.client.JSONException;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.events.main.SignatureEvents;

@JavaScript({"signature_pad.js", "signature_library.js", "signature_component_connector.js"})
public class SignatureComponentJS extends AbstractJavaScriptComponent {
	private static final long serialVersionUID = 1L;

	private EventBus eventBus;

	public SignatureComponentJS(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void attach() {
		addListeners();
		super.attach();
	}

	private void addListeners() {
		addFunction("onSignatureCheck", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) throws JSONException {
				// The first argument is compared with OK through areTrimmedUpperStrEql, and the
				// boolean result is posted, so a failed check still produces an event.
				eventBus.post(new SignatureEvents.SignatureCheckSuccessEvent(StringUtils.areTrimmedUpperStrEql(arguments.get(0).asString(), "OK")));
			}
		});
		addFunction("onSignatureBase64Ready", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) throws JSONException {
				// Both arguments must be strings, and they are passed to the event in the order
				// received.
				eventBus.post(new SignatureEvents.SignatureAsBase64ReadyEvent(arguments.get(0).asString(), arguments.get(1).asString()));
			}
		});
	}

	public void initSignature() {
		callFunction("initSignature");
	}

	public void resizeCanvas() {
		callFunction("resizeCanvas");
	}

	public void clearSignature() {
		callFunction("clearSignature");
	}

	public void checkSignature() {
		callFunction("checkSignature");
	}

	// Nothing is returned here; the data arrives later through the onSignatureBase64Ready
	// callback.
	public void requestSaveToBase64() {
		callFunction("requestSaveToBase64");
	}

	@Override
	public SignatureComponentStateJS getState() {
		return (SignatureComponentStateJS) super.getState();
	}
}
