/*
 * Always selects the portal UI class for sessions it is added to, whatever the request.
 */
package si.galsavo.mmportal.main;

import com.vaadin.cdi.CDIUIProvider;
import com.vaadin.server.UIClassSelectionEvent;
import com.vaadin.ui.UI;

public class MMPortalUIProvider extends CDIUIProvider {
	@Override
    public Class<? extends UI> getUIClass(UIClassSelectionEvent selectionEvent) {
        return MMPortalUI.class;
    }
}
