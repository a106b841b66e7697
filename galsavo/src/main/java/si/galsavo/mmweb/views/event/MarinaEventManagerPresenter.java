/*
 * Adds insert and edit actions for MarinaEvent to the search presenter. It tracks the row selected
 * in the table and enables edit only while a row is selected. Insert opens a form on a new entity,
 * and edit opens one on the entity fetched by the selected id. A successful save reruns the search
 * from the first page, and selecting a row opens its form at once.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEventEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MarinaEventManagerPresenter extends MarinaEventSearchPresenter {

	private MarinaEventManagerView view;
	private MarinaEvent selectedMarinaEvent;
	
	public MarinaEventManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MarinaEventManagerView view, MarinaEvent marinaEventFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, marinaEventFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMarinaEventButtonEnabled(true);
		// Insert is always allowed; edit only while a row is selected.
		view.setEditMarinaEventButtonEnabled(selectedMarinaEvent != null);
	}

	@Subscribe
	public void handleEvent(MarinaEventEvents.InsertMarinaEventEvent event) {
		view.showMarinaEventFormView(new MarinaEvent());
	}
	
	@Subscribe
	public void handleEvent(MarinaEventEvents.EditMarinaEventEvent event) {
		showMarinaEventFormViewFromSelectedObject();
	}
	
	private void showMarinaEventFormViewFromSelectedObject(){
		// Fetches the entity by the selected row's id instead of passing the row bean; this
		// requires selectedMarinaEvent to be non-null.
		MarinaEvent marinaEvent = getEjbProxy().getUtils().findEntity(MarinaEvent.class, selectedMarinaEvent.getId());
		view.showMarinaEventFormView(marinaEvent);
	}
	
	@Subscribe
	public void handleEvent(MarinaEventEvents.MarinaEventWriteToDBSuccessEvent event) {
		getMarinaEventTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Deselection, or a selection from a table whose target class is not MarinaEvent or a
		// supertype of it, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MarinaEvent.class)){
			selectedMarinaEvent = (MarinaEvent) event.getSelectedBean();
		}else{
			selectedMarinaEvent = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedMarinaEvent != null) {
			showMarinaEventFormViewFromSelectedObject();
		}
	}
}
