/*
 * Bridges server code and the browser scripts named in the annotation, turning calls from the page
 * into events on a shared EventBus. Listeners are registered on each attach, before the superclass
 * attach runs. Server code triggers the page through checkMobileInterface and sendRequest. The
 * page answers through the two registered callbacks, whose results reach subscribers only as
 * posted events.
 */
package si.galsavo.mmweb.js.mobile;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gwt.json.client.JSONException;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;
import elemental.json.JsonType;

import java.lang.reflect.Type;

import si.galsavo.common.data.MobileResponseData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.events.main.MobileEvents;

@JavaScript({"MobileLibrary.js", "MobileComponentConnector.js"})
public class MobileComponentJS extends AbstractJavaScriptComponent {

	private EventBus eventBus;

	public MobileComponentJS(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void attach() {
		addListeners();
		super.attach();
	}

	// The callbacks read this field at call time, so replacing the bus redirects every later
	// event.
	public void setEventBus(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	private void addListeners() {
		addFunction("handleMobileInterfaceCheckResponse", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) throws JSONException {
				// Only the first argument is read, and it must be a string; the event's
				// constructor maps it to a NativeInterface.
				eventBus.post(new MobileInterfaceCheckResponse(arguments.get(0).asString()));
			}
		});
		addFunction("handleMobileResponse", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) throws JSONException {
				String jsonResponse = null;
				// The response may arrive as a JSON string or as an object, which is serialized
				// back to text. Any other type leaves the value null, so the blank check drops it
				// without posting anything.
				if (arguments.get(0).getType() == JsonType.STRING) {
					jsonResponse = arguments.get(0).asString();
				} else if (arguments.get(0).getType() == JsonType.OBJECT) {
					jsonResponse = arguments.get(0).toJson();
				}
				if (StringUtils.isBlank(jsonResponse)) {
					return;
				}
				Gson gson = new GsonBuilder().create();
				// Gson maps the text onto MobileResponseData; if the JSON is malformed, the
				// exception Gson throws is not caught here.
				MobileResponseData mobileResponseData = gson.fromJson(jsonResponse, new TypeToken<MobileResponseData>(){}.getType());
				eventBus.post(new MobileEvents.MobileResponseEvent(mobileResponseData));
			}
		});
	}

	public void checkMobileInterface() {
		callFunction("checkMobileInterface");
	}

	public void sendRequest() {
		callFunction("sendRequest");
	}

	// Narrows the shared state to the type that holds the request JSON.
	@Override
	public MobileComponentStateJS getState() {
		return (MobileComponentStateJS) super.getState();
	}
}
