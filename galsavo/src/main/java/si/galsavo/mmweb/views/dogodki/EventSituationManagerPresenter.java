/*
 * Adds insert and edit handling to the event-situation search presenter. It tracks the selected
 * table row, enables the edit button only while a row is selected, and opens the situation form
 * for a new entity or for the selected one. Selecting a row opens the form at once. A successful
 * save elsewhere triggers a search from the table's first page.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventSituationManagerPresenter extends EventSituationSearchPresenter {

	private EventSituationManagerView view;
	
	/**
	 * Null when no row is selected; the edit button's enabled state follows it.
	 */
	private VEventSituation selectedEventSituation;
	
	public EventSituationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventSituationManagerView view, VEventSituation eventSituationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, eventSituationFilterData);
		this.view = view;
		
		// The superclass constructor runs first, so this view setup happens after the search
		// presenter's own setup.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertEventSituationButtonEnabled(true);
		view.setEditEventSituationButtonEnabled(selectedEventSituation != null);
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.InsertEventSituationEvent event) {
		EventSituation eventSituation = new EventSituation();
		// A new situation is pre-filled with the event from the current filter.
		eventSituation.setEvent(getEventSituationFilterData().getEvent());
		view.showEventSituationFormView(eventSituation);
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.EditEventSituationEvent event) {
		showEventSituationFormViewFromSelectedObject();
	}
	
	private void showEventSituationFormViewFromSelectedObject() {
		// Loads the full EventSituation by the selected view row's id, because the form edits the
		// entity rather than the VEventSituation row.
		EventSituation eventSituation = getEjbProxy().getUtils().findEntity(EventSituation.class, selectedEventSituation.getId());
		view.showEventSituationFormView(eventSituation);
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.EventSituationWriteToDBSuccessEvent event) {
		// After any save, the table restarts at the first page so the new or changed row can show.
		getEventSituationTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean or a different target class clears the selection.
		if((event.getSelectedBean() != null) && (event.getTargetClass().isAssignableFrom(VEventSituation.class))) {
			selectedEventSituation = (VEventSituation) event.getSelectedBean();
		} else {
			selectedEventSituation = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form directly, as the edit button does.
		if(selectedEventSituation!=null) {
			showEventSituationFormViewFromSelectedObject();
		}
	}
}
