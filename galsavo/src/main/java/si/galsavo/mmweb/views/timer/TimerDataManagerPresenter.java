/*
 * Extends the timer-data search with a manager that tracks one selected row. Table selection
 * events set or clear selectedTimerData, and that state decides which buttons are enabled. With
 * the confirm-selection option off, selecting a row opens its edit form at once. With it on,
 * confirming posts the selection on the global bus and closes the view. When a write-success event
 * arrives, the table is searched again from its first page.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TimerDataManagerPresenter extends TimerDataSearchPresenter {

	private TimerDataManagerView view;
	private TimerData selectedTimerData;
	private boolean showConfirmSelectionOption = false;

	public TimerDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TimerDataManagerView view,
			boolean showConfirmSelectionOption, TimerData timerDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, timerDataFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		// init runs after the option is stored, because setFieldsVisibility reads it.
		init();
	}

	private void init() {
		view.initView();
		setFieldsVisibility();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
		// The system-timers button is visible only to info users.
		view.setShowSystemTimersButtonVisible(getProxy().isInfoUser());
	}

	private void setFieldsEnabledOrDisabled() {
		// The confirm, edit and queries buttons need a selection. Since selectedTimerData starts
		// null, they start disabled.
		view.setConfirmSelectionButtonEnabled(selectedTimerData != null);
		view.setInsertTimerDataButtonEnabled(true);
		view.setEditTimerDataButtonEnabled(selectedTimerData != null);
		view.setShowTimerDataQueriesButtonEnabled(selectedTimerData != null);
		view.setShowSystemTimersButtonEnabled(true);
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.ConfirmTimerDataSelectionEvent event) {
		// Sends the current selection on the global bus, then closes the manager.
		getGlobalEventBus().post(new TimerDataEvents.TimerDataSelectionSuccessEvent().setEntity(selectedTimerData));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.InsertTimerDataEvent event) {
		TimerData timerData = new TimerData();
		// A new record takes its idType from the current filter. Its null id puts the form
		// presenter in insert mode, which fills the remaining defaults.
		timerData.setIdType(getTimerDataFilterData().getIdType());
		view.showTimerDataFormView(timerData);
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.EditTimerDataEvent event) {
		showTimerDataFormViewFromSelectedObject();
	}

	private void showTimerDataFormViewFromSelectedObject() {
		// The entity is reloaded by id through the EJB utils, and the form gets that result rather
		// than the table's row bean.
		TimerData timerData = getEjbProxy().getUtils().findEntity(TimerData.class, selectedTimerData.getIdTimerData());
		view.showTimerDataFormView(timerData);
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.TimerDataWriteToDBSuccessEvent event) {
		getTimerDataTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if it is non-null and the table's target class is TimerData or a
		// supertype of it. Otherwise the selection is cleared.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(TimerData.class)) {
			selectedTimerData = (TimerData) event.getSelectedBean();
		}else {
			selectedTimerData = null;
		}
		setFieldsEnabledOrDisabled();
		// Opening the form on selection happens only when the manager is not used for confirming a
		// selection.
		if(Objects.nonNull(selectedTimerData) && !showConfirmSelectionOption) {
			showTimerDataFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.ShowTimerDataQueryViewEvent event) {
		// This needs a selection. The queries button is enabled only while one is held.
		view.showTimerDataQueryView(selectedTimerData.getIdTimerData());
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.ShowTimerMemoryDataManagerViewEvent event) {
		view.showTimerMemoryDataManagerView();
	}
}
