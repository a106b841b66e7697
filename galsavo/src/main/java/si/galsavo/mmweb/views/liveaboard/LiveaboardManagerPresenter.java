/*
 * Extends the liveaboard search with insert and edit. It tracks the selected table row, enables
 * Edit only while a row is selected, and opens the form dialog for a new or selected record.
 * Selecting a row opens the form straight away. The form's write and delete success events make it
 * reload the table from the first page, and a delete also drops the selection.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LiveaboardEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class LiveaboardManagerPresenter extends LiveaboardSearchPresenter {
	
	private LiveaboardManagerView view;
	
	private Liveaboard selectedLiveaboard;

	public LiveaboardManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, LiveaboardManagerView view, Liveaboard liveaboardFilterData) {
		super(eventBus, viewEventBus, proxy, view, liveaboardFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertLiveaboardButtonEnabled(true);
		view.setEditLiveaboardButtonEnabled(selectedLiveaboard != null);
	}
	
	@Subscribe
	public void handleEvent(LiveaboardEvents.InsertLiveaboardEvent event) {
		Liveaboard liveaboard = new Liveaboard();
		// A new entity has a null id, so the form opens in insert mode; it only takes idPlovila
		// from the current filter.
		liveaboard.setIdPlovila(getLiveaboardFilterData().getIdPlovila());
		view.showLiveaboardFormView(liveaboard);
	}
	
	@Subscribe
	public void handleEvent(LiveaboardEvents.EditLiveaboardEvent event) {
		showLiveaboardFormViewFromSelectedObject();
	}
	
	private void showLiveaboardFormViewFromSelectedObject() {
		// The record is reloaded by id rather than handing the table's bean to the form.
		Liveaboard liveaboard = getEjbProxy().getUtils().findEntity(Liveaboard.class, selectedLiveaboard.getId());
		view.showLiveaboardFormView(liveaboard);
	}
	
	@Subscribe
	public void handleEvent(LiveaboardEvents.LiveaboardWriteToDBSuccessEvent event) {
		getLiveaboardTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(LiveaboardEvents.LiveaboardDeleteFromDBSuccessEvent event) {
		selectedLiveaboard = null;
		setFieldsEnabledOrDisabled();
		getLiveaboardTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other bean type, or an empty selection, counts as no selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Liveaboard.class)) {
			selectedLiveaboard = (Liveaboard) event.getSelectedBean();
		} else {
			selectedLiveaboard = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedLiveaboard != null) {
			showLiveaboardFormViewFromSelectedObject();
		}	
	}
	
}
