/*
 * Extends the reminder search with insert, edit and quick-option actions. It tracks the row
 * selected in the table and enables the edit button only while a row is selected. The insert
 * button is shown only when the filter names a customer. Selecting a row opens the edit form at
 * once, a right click opens quick options, and a saved reminder reloads the table from page one.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReminderManagerPresenter extends ReminderSearchPresenter {

	private ReminderManagerView view;

	private VOpomini selectedOpomini;
	
	public ReminderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReminderManagerView view, VOpomini opominiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, opominiFilterData);
		this.view = view;
		// Runs after the superclass constructor has already built the table and run the first
		// search; selectedOpomini is still null here, so edit starts disabled.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertReminderButtonEnabled(true);
		view.setEditReminderButtonEnabled(selectedOpomini != null);
	}

	private void setFieldsVisibility() {
		view.setInsertReminderButtonVisible(getOpominiFilterData().getKupciId() != null);
	}
	
	@Subscribe
	public void handleEvent(ReminderEvents.InsertReminderEvent event) {
		view.showReminderFormView(getOpominiFilterData().getKupciId());
	}
	
	@Subscribe
	public void handleEvent(ReminderEvents.EditReminderEvent event) {
		// Relies on the edit button being enabled only while selectedOpomini is non-null.
		view.showReminderFormView(selectedOpomini.getId(), true);
	}
	
	@Subscribe
	public void handleEvent(ReminderEvents.ReminderWriteToDBSuccessEvent event) {
		getReminderTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class of VOpomini or any supertype of it; a selection
		// in another table, or an empty selection, clears selectedOpomini.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VOpomini.class)) {
			selectedOpomini = (VOpomini) event.getSelectedBean();
		} else {
			selectedOpomini = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedOpomini != null) {
			view.showReminderFormView(selectedOpomini.getId(), true);
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VOpomini.class)) {
			view.showReminderQuickOptionsView(getOpominiFilterData().getKupciId(), (VOpomini) event.getSelectedBean());
		}
	}

}
