package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Image;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.webcommon.events.base.ImageDoubleClickEvent;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;

/**
 * Fixed-size box showing an image from bytes (a size of -1 follows the image); with a bus, a double
 * click on it posts an ImageDoubleClickEvent.
 */
public class ImageContainer extends CustomComponent {

	private final Image image = new Image();
	private int imageCounter = 0;

	public ImageContainer(int widthPoints, int heightPoints) {
		this(null, widthPoints, heightPoints);
	}

	public ImageContainer(EventBus eventBus, int widthPoints, int heightPoints) {
		VerticalLayout content = new VerticalLayout();
		content.addComponent(image);
		// A size of zero or less leaves that dimension undefined, so it follows the image. The
		// image fills only a fixed dimension.
		if (widthPoints > 0) {
			content.setWidth(widthPoints, Sizeable.Unit.POINTS);
			image.setWidth(100, Sizeable.Unit.PERCENTAGE);
		}
		if (heightPoints > 0) {
			content.setHeight(heightPoints, Sizeable.Unit.POINTS);
			image.setHeight(100, Sizeable.Unit.PERCENTAGE);
		}
		if (eventBus != null) {
			// Any double click in the box counts, including on empty space around the image.
			content.addLayoutClickListener(event -> {
				if (event.isDoubleClick()) {
					eventBus.post(new ImageDoubleClickEvent());
				}
			});
		}
		// Hidden until refreshImage gets bytes.
		image.setVisible(false);
		setCompositionRoot(content);
	}

	/**
	 * Shows the image in the bytes; null or empty bytes hide it. Every image gets a new resource
	 * name so the browser does not show a cached earlier one.
	 */
	public void refreshImage(byte[] imageBytes) {
		if (imageBytes == null || imageBytes.length == 0) {
			image.setSource(null);
			image.setVisible(false);
			return;
		}
		// Names run image1.png, image2.png and so on, whatever the bytes hold.
		StreamResource resource = new StreamResource(new ByteArrayStreamSource(imageBytes), "image" + (++imageCounter) + ".png");
		// A cache time of zero makes the browser request each image again.
		resource.setCacheTime(0);
		image.setSource(resource);
		image.setVisible(true);
	}
}
