/*
 * Adds insert and edit buttons to the maintenance type search view and opens the form dialog
 * through the view shower. initView places both buttons before the result table's page navigation.
 * Each button carries its own event and the presenter bus, where the manager presenter handles
 * insert and edit events. The enable setters use the buttons created in initView, so they must be
 * called after it.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MaintenanceTypeManagerViewImpl extends MaintenanceTypeSearchViewImpl implements MaintenanceTypeManagerView {

	private InsertButton insertMaintenanceTypeButton;
	private EditButton editMaintenanceTypeButton;
	
	public MaintenanceTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		// Spacing keeps the two buttons apart inside the horizontal layout.
		buttonsLayout.setSpacing(true);
		insertMaintenanceTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new MaintenanceEvents.InsertMaintenanceTypeEvent());
		editMaintenanceTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new MaintenanceEvents.EditMaintenanceTypeEvent());
		
		buttonsLayout.addComponents(new Component[] { insertMaintenanceTypeButton, editMaintenanceTypeButton });
		// The buttons go into the table's paging bar, ahead of the navigation controls.
		getMaintenanceTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertMaintenanceTypeButtonEnabled(boolean enabled) {
		insertMaintenanceTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditMaintenanceTypeButtonEnabled(boolean enabled) {
		editMaintenanceTypeButton.setEnabled(enabled);
	}

	@Override
	public void showMaintenanceTypeFormView(MaintenanceType maintenanceType) {
		// The dialog is shown with this view's presenter bus.
		getProxy().getViewShower().showMaintenanceTypeFormView(getPresenterEventBus(), maintenanceType);
	}
	
}
