/*
 * Adds insert and edit of maintenance types to the search screen it extends. It tracks the table's
 * current selection and enables the edit button only while a maintenance type is selected. It
 * opens the form dialog either with a fresh entity or with the selected row reloaded by id. When a
 * save succeeds, it returns the table to page one, reruns the search and passes the event on over
 * the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MaintenanceTypeManagerPresenter extends MaintenanceTypeSearchPresenter {

	private MaintenanceTypeManagerView view;
	private MaintenanceType selectedMaintenanceType;
	
	public MaintenanceTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceTypeManagerView view, MaintenanceType maintenanceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, maintenanceTypeFilterData);
		this.view = view;
		// Runs after the search presenter's constructor has set up the view and the table, which
		// initView needs in order to place its buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMaintenanceTypeButtonEnabled(true);
		// Starts disabled, since nothing is selected at construction.
		view.setEditMaintenanceTypeButtonEnabled(Objects.nonNull(selectedMaintenanceType));
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.InsertMaintenanceTypeEvent event) {
		view.showMaintenanceTypeFormView(new MaintenanceType());
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.EditMaintenanceTypeEvent event) {
		showMaintenanceTypeFormViewFromSelectedObject();
	}
	
	private void showMaintenanceTypeFormViewFromSelectedObject() {
		// Reloads the entity by id instead of passing the table's bean to the form.
		MaintenanceType maintenanceType = getEjbProxy().getUtils().findEntity(MaintenanceType.class, 
				selectedMaintenanceType.getIdMaintenanceType());
		view.showMaintenanceTypeFormView(maintenanceType);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTypeWriteToDBSuccessEvent event) {
		getMaintenanceTypeTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the event's target class is
		// MaintenanceType or a supertype of it; anything else clears the selection.
		if(event.getSelectedBean() != null &&
				event.getTargetClass().isAssignableFrom(MaintenanceType.class)) {
			selectedMaintenanceType = (MaintenanceType) event.getSelectedBean();
		} else {
			selectedMaintenanceType = null;
		}
		doActionOnMaintenanceTypeSelection();
	}
	
	private void doActionOnMaintenanceTypeSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form for it at once, on top of enabling the edit button.
		if(Objects.nonNull(selectedMaintenanceType)) {
			showMaintenanceTypeFormViewFromSelectedObject();
		}
	}
}
