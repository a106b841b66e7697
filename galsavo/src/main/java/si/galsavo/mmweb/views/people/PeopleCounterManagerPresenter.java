/*
 * Adds insert and edit handling to the people-counter search screen. It tracks the table's current
 * selection, which enables the edit button and also opens the edit form at once. Insert opens the
 * form with a new entity. A successful save from that form sends the table back to its first page
 * and reruns the search. When the view closes, a web call ID in the filter data is marked
 * complete.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PeopleCounterManagerPresenter extends PeopleCounterSearchPresenter {

	private PeopleCounterManagerView view;
	
	private VPeopleCounter selectedPeopleCounter;

	public PeopleCounterManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PeopleCounterManagerView view, VPeopleCounter peopleCounterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, peopleCounterFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPeopleCounterButtonEnabled(true);
		// Edit is enabled only while a row is selected, so it starts disabled.
		view.setEditPeopleCounterButtonEnabled(selectedPeopleCounter != null);
	}
	
	@Subscribe
	public void handleEvent(PeopleCounterEvents.InsertPeopleCounterEvent event) {
		view.showPeopleCounterFormView(new PeopleCounter());
	}
	
	@Subscribe
	public void handleEvent(PeopleCounterEvents.EditPeopleCounterEvent event) {
		showPeopleCounterFormViewFromSelectedObject();
	}
	
	private void showPeopleCounterFormViewFromSelectedObject() {
		// The table row is a VPeopleCounter view row, so the full PeopleCounter is loaded again by
		// its ID for the form.
		PeopleCounter peopleCounter = getEjbProxy().getUtils().findEntity(PeopleCounter.class, selectedPeopleCounter.getId());
		view.showPeopleCounterFormView(peopleCounter);
	}
	
	@Subscribe
	public void handleEvent(PeopleCounterEvents.PeopleCounterWriteToDBSuccessEvent event) {
		getPeopleCounterTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection or a bean of another type clears the stored row and disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPeopleCounter.class)) {
			selectedPeopleCounter = (VPeopleCounter) event.getSelectedBean();
		}else {
			selectedPeopleCounter = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedPeopleCounter != null) {
			showPeopleCounterFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(PeopleCounterEvents.PeopleCounterManagerViewCloseEvent event) {
		// Only screens opened with a web call ID complete it on close.
		if(getPeopleCounterFilterData().getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(getPeopleCounterFilterData().getIdWebCall());
		}
	}

}
