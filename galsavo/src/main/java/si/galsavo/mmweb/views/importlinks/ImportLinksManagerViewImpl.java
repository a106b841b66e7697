/*
 * Shows notifications and the import links quick options view for the import links manager. The
 * presenter bus is passed along, so the quick options view can post events back to this manager's
 * presenter.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.data.ProxyViewData;

public class ImportLinksManagerViewImpl extends ImportLinksSearchViewImpl implements ImportLinksManagerView {

	public ImportLinksManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showNotification(String message) {
		// A tray notification does not block the user's work, unlike a modal message.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	@Override
	public void showImportLinksQuickOptionsView(VImportLinks importLinksSelected) {
		getProxy().getViewShower().showImportLinksQuickOptionsView(getPresenterEventBus(), importLinksSelected);
	}
}
