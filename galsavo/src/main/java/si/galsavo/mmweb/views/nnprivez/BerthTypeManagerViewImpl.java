/*
 * Manager window built on the berth type search view. initView creates insert and edit buttons
 * that post InsertBerthTypeEvent and EditBerthTypeEvent on the presenter bus, and places them
 * beside the table's page navigation. The enable setters use these buttons, so initView must run
 * before them. Notifications here are shown as Vaadin tray notifications.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthTypeManagerViewImpl extends BerthTypeSearchViewImpl implements BerthTypeManagerView {
	
	private InsertButton insertNnprivezTypeButton;
	private EditButton editNnprivezTypeButton;
	
	public BerthTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button carries the event object it posts when clicked.
		insertNnprivezTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthTypeEvent());
		editNnprivezTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthTypeEvent());
		buttonsLayout.addComponents(insertNnprivezTypeButton, editNnprivezTypeButton);
		
		// The buttons go into the table's paging bar, ahead of the navigation controls, not into
		// the window body.
		getNnprivezTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertNnprivezTypeButtonEnabled(boolean enabled) {
		insertNnprivezTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditNnprivezTypeButtonEnabled(boolean enabled) {
		editNnprivezTypeButton.setEnabled(enabled);		
	}

	@Override
	public void showNnprivezTypeFormView(NnprivezType nnprivezType) {
		// The form window is opened with this view's presenter bus passed along.
		getProxy().getViewShower().showBerthTypeFormView(getPresenterEventBus(), nnprivezType);		
	}
	@Override
    public void showNotification(String notification) {
        Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
    }
	
	@Override
	public void showActQuickOptionsView(NnprivezType nnprivezTypeSelected) {
	}
}
