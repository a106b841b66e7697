/*
 * Mobile list screen for maintenance tasks that reuses the inherited search view and adds
 * navigation and insert/refresh controls. initView builds the extra controls: back and forward
 * post left and right movement events, and insert posts an insert event, all to the presenter
 * event bus. The presenter reacts through the view interface, toggling the insert button and
 * opening the task form through showMaintenanceTaskFormView.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerView;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class MaintenanceTaskManagerViewImplMobile extends MaintenanceTaskSearchViewImplMobile implements MaintenanceTaskManagerView {
	
	private InsertButton insertMaintenanceTaskButton;

	public MaintenanceTaskManagerViewImplMobile(EventBus eventBus, ProxyMobileViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void initView() {
		initLayout();
	}
	
	private void initLayout() {
		// Back and forward carry MOVE_LEFT and MOVE_RIGHT movement events and sit in the header's
		// right slot.
		BackButton backButton = new BackButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_LEFT));
		ForwardButton forwardButton = new ForwardButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_RIGHT));
		HorizontalLayout upperButtonsLayout = new HorizontalLayout();
		upperButtonsLayout.setSpacing(true);
		upperButtonsLayout.addComponents(backButton, forwardButton);
		setRightComponent(upperButtonsLayout);
		
		RefreshButton refreshButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"), false);
		// The insert button is kept in a field so setInsertMaintenanceTaskButtonEnabled can toggle
		// it later.
		insertMaintenanceTaskButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getTranslation("INSERT_V"), false, new MaintenanceEvents.InsertMaintenanceTaskEvent());
		
		HorizontalLayout bottomButtonsFirstRowLayout = new HorizontalLayout();
		bottomButtonsFirstRowLayout.setWidth(100, Unit.PERCENTAGE);
		bottomButtonsFirstRowLayout.setSpacing(true);
		bottomButtonsFirstRowLayout.addComponents(refreshButton, insertMaintenanceTaskButton);
		
		VerticalComponentGroup bottomButtonsLayout = new VerticalComponentGroup();
		bottomButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		bottomButtonsLayout.addComponent(bottomButtonsFirstRowLayout);
		
		// Inserted at index 0, so the button group sits above the search results the superclass
		// places in this content.
		getSearchResultTableContent().addComponent(bottomButtonsLayout, 0);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setInsertMaintenanceTaskButtonEnabled(boolean enable) {
		insertMaintenanceTaskButton.setEnabled(enable);
	}

	@Override
	public void setEditMaintenanceTaskButtonEnabled(boolean enable) {
		
	}

	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		// Opens the form view on the presenter event bus for the given task.
		getProxy().getViewShowerMobile().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);
	}
}
