package si.galsavo.webmobilecommon.components.base;

import com.vaadin.server.FileResource;
import com.vaadin.ui.BrowserFrame;
import com.vaadin.ui.CssLayout;

import java.io.File;

import si.galsavo.webcommon.utils.base.WebUtilityManager;

/**
 * Shows a PDF file inside a full-size BasePopover by embedding it in a BrowserFrame, leaving the
 * rendering to the browser.
 */
public class PDFShowPopover extends BasePopover {

	public PDFShowPopover(String caption, File pdfToShow, WebUtilityManager webUtilityManager) {
		super(caption);
		setSizeFull();
		CssLayout content = new CssLayout();
		FileResource resource = new FileResource(pdfToShow);
		// A cache time of 0 makes the browser fetch the file again each time rather than reuse a
		// cached copy.
		resource.setCacheTime(0);
		BrowserFrame browser = new BrowserFrame(null, resource);
		browser.setSizeFull();
		content.addComponent(browser);
		setPopoverContent(content);
	}

}
