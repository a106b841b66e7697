/*
 * Presents the maintenance task list on top of the search presenter: the constructor passes the
 * filter to the superclass and then runs init, which sets the caption and button states. Table
 * selection is tracked in selectedMaintenanceTask, which drives the edit button and also opens the
 * form at once. Insert builds a new task prefilled from the filter, and edit reloads the entity by
 * ID. Successful writes and deletes reload the table from the first page. Left or right movement
 * shifts the date filter window by one day and searches again.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MaintenanceTaskManagerPresenter extends MaintenanceTaskSearchPresenter {
	
	private MaintenanceTaskManagerView view;
	private VMaintenanceTask maintenanceTaskFilterData;
	/**
	 * Null when no VMaintenanceTask row is selected; setFieldsEnabledOrDisabled enables the edit
	 * button only when it is set.
	 */
	private VMaintenanceTask selectedMaintenanceTask;
	
	public MaintenanceTaskManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
									MaintenanceTaskManagerView view, VMaintenanceTask maintenanceTaskFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, maintenanceTaskFilterData);
		this.view = view;
		this.maintenanceTaskFilterData = maintenanceTaskFilterData;
		// Runs after view and maintenanceTaskFilterData are assigned, because init uses both.
		init();
	}
	
	public void init() {
		view.initView();
		refreshCaption();
		setFieldsEnabledOrDisabled();
	}

	private void refreshCaption() {
		view.setViewCaption(getViewCaption());
	}
	
	private String getViewCaption() {
		// On mobile with a from-date filter, the caption becomes that date in the locale's short
		// style; otherwise it is the translated title.
		if(getProxy().isMobileVersion() && Objects.nonNull(maintenanceTaskFilterData.getDateFromFilter())) {
			return FormatUtils.formatLocalDateWithShortStyleByLocale(maintenanceTaskFilterData.getDateFromFilter().toLocalDate(), getProxy().getLocale());
		} else {
			return getProxy().getTranslation("MAINTENANCE_PLANNING");
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMaintenanceTaskButtonEnabled(true);
		view.setEditMaintenanceTaskButtonEnabled(Objects.nonNull(selectedMaintenanceTask));
	}
	
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		// On mobile the caption shows the filter date, so it is refreshed before the search runs.
		if(getProxy().isMobileVersion()) {
			refreshCaption();
		}
		super.handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		getMaintenanceTaskTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.InsertMaintenanceTaskEvent event) {
		showMaintenanceTaskFormViewForNewEntry();
	}
	
	private void showMaintenanceTaskFormViewForNewEntry() {
		// Today comes from the database, not the application server clock; dateFrom is today at
		// 00:00 and dateTo is the next day at 00:00, a one-day span.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		MaintenanceTask maintenanceTask = new MaintenanceTask();
		maintenanceTask.setNnlocationId(getProxy().getLocationId());
		maintenanceTask.setIdType(maintenanceTaskFilterData.getIdType());
		maintenanceTask.setIdChecklist(maintenanceTaskFilterData.getIdChecklist());
		maintenanceTask.setDateFrom(currentDate.atStartOfDay());
		maintenanceTask.setDateTo(currentDate.plusDays(1).atStartOfDay());
		view.showMaintenanceTaskFormView(maintenanceTask);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.EditMaintenanceTaskEvent event) {
		showMaintenanceTaskFormViewFromSelectedMaintenanceTask();
	}
	
	private void showMaintenanceTaskFormViewFromSelectedMaintenanceTask() {
		// The selected row is a VMaintenanceTask; the editable MaintenanceTask is loaded by that
		// row's ID.
		MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(
															MaintenanceTask.class, selectedMaintenanceTask.getIdMaintenanceTask());
		view.showMaintenanceTaskFormView(maintenanceTask);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskWriteToDBSuccessEvent event) {
		// Going back to the first page makes the list show the saved change; deletion below does
		// the same.
		getMaintenanceTaskTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskDeleteFromDBSuccessEvent event) {
		getMaintenanceTaskTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is kept only if a bean is present and the event's target class accepts
		// VMaintenanceTask; any other selection clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMaintenanceTask.class)) {
			selectedMaintenanceTask = (VMaintenanceTask) event.getSelectedBean();
		} else {
			selectedMaintenanceTask = null;
		}
		doActionOnMaintenanceTaskSelection();
	}
	
	/**
	 * Selecting a row updates the button states and opens the form for that row at once.
	 */
	private void doActionOnMaintenanceTaskSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedMaintenanceTask)) {
			showMaintenanceTaskFormViewFromSelectedMaintenanceTask();
		}
	}
	
	@Subscribe
	public void handleMovementEvent(MovementEvent event) {
		// Both bounds move by one day, so the window keeps its width; for example, a one-day
		// window moved left covers the previous day. Other movement values leave the filter as is
		// but still refresh and search.
		if(event.getMovement() == Movement.MOVE_LEFT) {
			maintenanceTaskFilterData.setDateFromFilter(maintenanceTaskFilterData.getDateFromFilter().minusDays(1));
			maintenanceTaskFilterData.setDateToFilter(maintenanceTaskFilterData.getDateToFilter().minusDays(1));
		} else if(event.getMovement() == Movement.MOVE_RIGHT) {
			maintenanceTaskFilterData.setDateFromFilter(maintenanceTaskFilterData.getDateFromFilter().plusDays(1));
			maintenanceTaskFilterData.setDateToFilter(maintenanceTaskFilterData.getDateToFilter().plusDays(1));
		}
		refreshCaption();
		// Calls search() directly, not goToFirstPageAndSearch as the other handlers do.
		getMaintenanceTaskTablePresenter().search();
	}
}
