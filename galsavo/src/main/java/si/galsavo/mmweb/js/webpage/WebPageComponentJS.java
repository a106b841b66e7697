/*
 * Wraps a Vaadin JavaScript component whose client side comes from the two listed script files.
 * The server drives the page by calling the client functions initWebPage and hideLoadingIndicator.
 * The client reports a form submission by calling submitForm, which is turned into a
 * FormSubmitEvent on the EventBus passed in by the creator.
 */
package si.galsavo.mmweb.js.webpage;

import com.google.common.eventbus.EventBus;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;

import si.galsavo.mmweb.events.main.WebPageEvents;

@JavaScript({"web_page_library.js", "web_page_component_connector.js"})
public class WebPageComponentJS extends AbstractJavaScriptComponent {

	private static final long serialVersionUID = 1L;
	private EventBus eventBus;

	public WebPageComponentJS(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void attach() {
		// The submitForm callback is registered before super.attach(), so it is in place by the
		// time the component is attached.
		addListeners();
		super.attach();
	}

	private void addListeners() {
		addFunction("submitForm", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				// Reads the first two call arguments as strings, in this order, so the client must
				// pass at least two string values.
				eventBus.post(new WebPageEvents.FormSubmitEvent(arguments.getString(0), arguments.getString(1)));
		    }
		});
	}

	// The three strings reach the client function as positional arguments in this order.
	public void initWebPage(String headContent, String bodyClassAttribute, String bodyContent) {
		callFunction("initWebPage", headContent, bodyClassAttribute, bodyContent);
	}

	public void hideLoadingIndicator() {
		callFunction("hideLoadingIndicator");
	}

	@Override
	public WebPageComponentStateJS getState() {
		return (WebPageComponentStateJS) super.getState();
	}
}
