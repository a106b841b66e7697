package si.galsavo.mmwebmobile.main;

import javax.servlet.ServletException;

import com.vaadin.addon.touchkit.settings.TouchKitSettings;
import com.vaadin.cdi.server.VaadinCDIServlet;

/**
 * The CDI servlet of the touch programs, with TouchKit's settings (viewport, web-app, icons) added to every page
 * it bootstraps.
 */
public class TouchKitCDIServlet extends VaadinCDIServlet {

	private static final long serialVersionUID = 1L;

	private TouchKitSettings touchKitSettings;

	@Override
	protected void servletInitialized() throws ServletException {
		super.servletInitialized();
		// Built here rather than in a constructor because it needs getService(). Until the servlet
		// is initialized, getTouchKitSettings returns null.
		touchKitSettings = new TouchKitSettings(getService());
	}

	public TouchKitSettings getTouchKitSettings() {
		return touchKitSettings;
	}
}
