/*
 * Makes the CDI-based Vaadin provider always select MMWebUI as the UI class, whatever the request.
 */
package si.galsavo.mmweb.main;

import com.vaadin.cdi.CDIUIProvider;
import com.vaadin.server.UIClassSelectionEvent;
import com.vaadin.ui.UI;

public class MMWebUIProvider extends CDIUIProvider {

	@Override
	public Class<? extends UI> getUIClass(UIClassSelectionEvent selectionEvent) {
		return MMWebUI.class;
	}

}
