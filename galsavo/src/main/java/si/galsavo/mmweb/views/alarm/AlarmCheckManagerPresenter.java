/*
 * Adds insert and edit actions on top of the alarm-check search screen. It tracks the selected
 * table row from selection events and enables the edit button only while a row is selected. It
 * opens the form dialog for a new or selected check, and reruns the search from the first page
 * when a save-success event arrives.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AlarmCheckManagerPresenter extends AlarmCheckSearchPresenter {
	
	private AlarmCheckManagerView view;
	private AlarmCheck selectedAlarmCheck;

	public AlarmCheckManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AlarmCheckManagerView view, AlarmCheck alarmCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, alarmCheckFilterData);
		this.view = view;
		// The superclass constructor has already built the table and run the first search when
		// this runs, so the view's table exists for initView.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAlarmCheckButtonEnabled(true);
		view.setEditAlarmCheckButtonEnabled(selectedAlarmCheck != null);
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.InsertAlarmCheckEvent event) {
		view.showAlarmCheckFormView(new AlarmCheck());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.EditAlarmCheckEvent event) {
		showAlarmCheckFormViewFromSelectedObject();
	}
	
	private void showAlarmCheckFormViewFromSelectedObject() {
		// Loads the entity by the selected row's sifra instead of passing the table's bean. This
		// needs a selection, which the edit button's enabled state tracks.
		AlarmCheck alarmCheck = getEjbProxy().getUtils().findEntity(AlarmCheck.class, selectedAlarmCheck.getSifra());
		view.showAlarmCheckFormView(alarmCheck);
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.AlarmCheckWriteToDBSuccessEvent event) {
		getAlarmCheckTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only when the bean is non-null and the target class matches;
		// anything else clears it. A valid selection also opens the form at once.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(AlarmCheck.class)) {
			this.selectedAlarmCheck = (AlarmCheck) event.getSelectedBean();
		} else {
			this.selectedAlarmCheck = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedAlarmCheck != null) {
			showAlarmCheckFormViewFromSelectedObject();
		}
	}

}
