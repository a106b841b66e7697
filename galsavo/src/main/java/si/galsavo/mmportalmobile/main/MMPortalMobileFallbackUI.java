/*
 * Vaadin UI shown in place of the mobile portal UI: init puts one label into a vertical layout
 * with margins, and the label shows a fixed unsupported-browser message.
 */
package si.galsavo.mmportalmobile.main;

import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

public class MMPortalMobileFallbackUI extends UI {

	/**
	 * The text contains HTML tags, so it has to stay paired with the HTML content mode used in
	 * init; in plain text mode the tags would appear literally.
	 */
	private static final String MSG = "<h1>Ooops...</h1>"
            + " <p>You accessed MarinaMasterPortal with a browser that is not supported."
            + " MarinaMasterPortal mobile application is meant to be used with modern WebKit"
            + " based mobile browsers, e.g. with iPhone or modern Android devices."
            + " Currently those cover a huge majority of actively used mobile browsers."
            + " Support will be extended as other mobile browsers develop and gain popularity.";

    @Override
    protected void init(VaadinRequest request) {
        Label label = new Label(MSG, ContentMode.HTML);

        VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.addComponent(label);

        setContent(content);
    }
}
