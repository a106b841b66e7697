package si.galsavo.webcommon.components.base;

import com.vaadin.server.StreamResource;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.Window;

import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * Window showing a stored file (a PDF, an image, ...) in a frame, the browser displaying it by its
 * file name's type.
 */
public class FileShowWindow extends Window {

	public FileShowWindow(String caption, byte[] fileData, String filename) {
		super(caption);
		// The file name's extension lets the browser tell a PDF from an image.
		StreamResource resource = new StreamResource(new FileByteStreamSource(fileData), filename);
		// Cache time 0 makes the browser fetch the file each time instead of showing an older copy
		// under the same name.
		resource.setCacheTime(0);
		BrowserFrame frame = new BrowserFrame(null, resource);
		frame.setSizeFull();
		setContent(frame);
		setModal(true);
		setWidth(80, Unit.PERCENTAGE);
		setHeight(90, Unit.PERCENTAGE);
		center();
	}
}
