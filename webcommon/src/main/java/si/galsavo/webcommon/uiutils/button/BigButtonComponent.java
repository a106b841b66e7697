package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

/**
 * Large tile of a theme image above a caption and an optional second line; a click anywhere on it
 * posts the given event.
 */
public class BigButtonComponent extends CustomComponent {

	/**
	 * In HTML mode the value is rendered as markup, so plain text containing < or & must be
	 * escaped first.
	 */
	private final Label secondLabel = new Label("", ContentMode.HTML);

	public BigButtonComponent(EventBus eventBus, String imagePath, String caption, Object eventToFire, boolean enabled) {
		VerticalLayout content = new VerticalLayout();
		content.setSizeUndefined();
		content.setMargin(true);
		content.addStyleName("big-button");
		Image image = new Image(null, new ThemeResource(imagePath));
		Label label = new Label(caption);
		label.setSizeUndefined();
		secondLabel.setSizeUndefined();
		secondLabel.addStyleName("big-button-second-label");
		// Stays hidden until setSecondLabelVisible(true), even after a value is set.
		secondLabel.setVisible(false);
		content.addComponents(image, label, secondLabel);
		content.setComponentAlignment(secondLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(image, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(label, Alignment.MIDDLE_CENTER);
		// Every click posts the same eventToFire instance, and a null one makes post throw; the
		// isEnabled check runs per click.
		content.addLayoutClickListener(event -> {
			if (isEnabled()) {
				eventBus.post(eventToFire);
			}
		});
		setCompositionRoot(content);
		// Applied last; because the listener reads isEnabled on each click, later setEnabled calls
		// take effect.
		setEnabled(enabled);
	}

	/**
	 * Second line under the caption, e.g. a count; HTML.
	 */
	public void setSecondLabelValue(String value) {
		secondLabel.setValue(value);
	}

	public void setSecondLabelVisible(boolean visible) {
		secondLabel.setVisible(visible);
	}
}
