/*
 * Extends the state search screen with insert and edit actions. Selecting a VNnstate row stores it
 * and opens the form for the matching Nnstate fetched by id, and the edit button does the same.
 * Insert opens a form on a new entity prefilled with the filter's country code. After a successful
 * save the table restarts at its first page and the success event is reposted on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CountryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class StateManagerPresenter extends StateSearchPresenter {

	private StateManagerView view;
	
	private VNnstate selectedState;
	
	public StateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			StateManagerView view, VNnstate nnstateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnstateFilterData);
		this.view = view;
		// Runs after the superclass constructor has already built the filter form and the table,
		// which initView needs.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertStateButtonEnabled(true);
		view.setEditStateButtonEnabled(selectedState != null);
	}
	
	@Subscribe
	public void handleEvent(CountryEvents.InsertStateEvent event) {
		Nnstate state = new Nnstate();
		state.setCountryCode(getNnstateFilterData().getCountryCode());
		view.showStateFormView(state);
	}
	
	@Subscribe
	public void handleEvent(CountryEvents.EditStateEvent event) {
		showStateFormViewFromSelectedObject();
	}
	
	private void showStateFormViewFromSelectedObject() {
		Nnstate state = getEjbProxy().getUtils().findEntity(Nnstate.class, selectedState.getIdState());
		view.showStateFormView(state);
	}
	
	@Subscribe
	public void handleEvent(CountryEvents.StateWriteToDBSuccessEvent event) {
		getStateTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection of another bean type or a cleared selection resets the selection to null,
		// which disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNnstate.class)) {
			selectedState = (VNnstate) event.getSelectedBean();
		}else {
			selectedState = null;
		}
		doActionOnStateSelection();
	}
	
	private void doActionOnStateSelection() {
		setFieldsEnabledOrDisabled();
		if(selectedState != null) {
			showStateFormViewFromSelectedObject();
		}
	}
	
}
