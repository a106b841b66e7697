/*
 * A search window extended with insert and edit buttons placed ahead of the table's page
 * navigation. Each button is given the presenter bus and the event the manager presenter handles.
 * The buttons exist only after initView, so the enable and visibility setters must come after it.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MaintenanceStatusManagerViewImpl extends MaintenanceStatusSearchViewImpl implements MaintenanceStatusManagerView {

	private InsertButton insertMaintenanceStatusButton;
	private EditButton editMaintenanceStatusButton;
	
	public MaintenanceStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void initView() {		
		
		// Groups both buttons with spacing so they sit together in front of the navigation
		// controls.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertMaintenanceStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MaintenanceEvents.InsertMaintenanceStatusEvent());
		editMaintenanceStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MaintenanceEvents.EditMaintenanceStatusEvent());
		
		buttonsLayout.addComponents(new Component[]{insertMaintenanceStatusButton, editMaintenanceStatusButton});
		// The buttons are placed inside the table's page navigation component, ahead of its
		// navigation controls, rather than in this window's own layout.
		getMaintenanceStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		
	}

	@Override
	public void closeView() {
		close();		
	}

	@Override
	public void setInsertMaintenanceStatusButtonEnabled(boolean enabled) {
		insertMaintenanceStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMaintenanceStatusButtonEnabled(boolean enabled) {
		editMaintenanceStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertMaintenanceStatusButtonVisible(boolean visible) {
		insertMaintenanceStatusButton.setVisible(visible);
	}

	@Override
	public void showMaintenanceStatusFormView(MaintenanceStatus maintenanceStatus) {
		// The form window is opened with this window's presenter bus.
		getProxy().getViewShower().showMaintenanceStatusFormView(getPresenterEventBus(), maintenanceStatus);
	}
	
}
