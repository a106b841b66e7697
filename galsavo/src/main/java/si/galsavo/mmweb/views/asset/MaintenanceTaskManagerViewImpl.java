/*
 * Extends the maintenance task search window with an insert button and an edit button, placed
 * before the page navigation of the task table. It forwards notifications, warnings and the
 * opening of the task form to the proxy's window manager and view shower. Each button is built
 * with the presenter event bus and its own event instance. initView reads the table view, which is
 * null until addMaintenanceTaskTable has run, and the two enable setters need initView to have
 * created the buttons.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MaintenanceTaskManagerViewImpl extends MaintenanceTaskSearchViewImpl implements MaintenanceTaskManagerView {
	
	/**
	 * Assigned only in initView; null before it, so setInsertMaintenanceTaskButtonEnabled must not
	 * be called earlier.
	 */
	private InsertButton insertMaintenanceTaskButton;
	private EditButton editMaintenanceTaskButton;

	public MaintenanceTaskManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets its own event instance and the presenter bus, so its click reaches
		// subscribers on that bus rather than the table's local bus.
		insertMaintenanceTaskButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MaintenanceEvents.InsertMaintenanceTaskEvent());
		editMaintenanceTaskButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MaintenanceEvents.EditMaintenanceTaskEvent());
		
		buttonsLayout.addComponents(new Component[]{insertMaintenanceTaskButton, editMaintenanceTaskButton});
		// The buttons sit in the table's navigation bar, ahead of the paging controls, so the
		// table must already exist.
		getMaintenanceTaskTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setInsertMaintenanceTaskButtonEnabled(boolean enabled) {
		insertMaintenanceTaskButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMaintenanceTaskButtonEnabled(boolean enabled) {
		editMaintenanceTaskButton.setEnabled(enabled);
	}

	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		getProxy().getViewShower().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);		
	}
}
