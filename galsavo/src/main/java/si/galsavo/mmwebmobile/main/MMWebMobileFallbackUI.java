/*
 * Vaadin UI for browsers that the provider rejects: it shows a fixed HTML message in a vertical
 * layout with margins and offers nothing else.
 */
package si.galsavo.mmwebmobile.main;

import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

public class MMWebMobileFallbackUI extends UI {

	    /**
	     * This text contains markup, so it renders correctly only because the label below uses
	     * ContentMode.HTML.
	     */
	    private static final String MSG =
	        "<h1>Ooops...</h1> "
	        + "<p>You accessed MarinaMasterWeb with a browser that is not supported. "
	        + "MarinaMasterWeb mobile application is meant to be used with modern WebKit based mobile browsers, "
	        + "e.g. with iPhone or modern Android devices. Currently those cover a huge majority "
	        + "of actively used mobile browsers. Support will be extended as other mobile browsers develop "
	        + "and gain popularity.";

	    @Override
	    protected void init(VaadinRequest request) {
	        Label l = new Label(MSG, ContentMode.HTML);
	        VerticalLayout content = new VerticalLayout();
	        content.setMargin(true);
	        content.addComponent(l);
	        setContent(content);
	    }
	}
