/*
 * Adds insert and edit to the berth-dimension search. Insert opens the form on a fresh entity.
 * Edit, and also any table selection of a berth dimension, reloads the selected row by id from the
 * backend and opens the form on that copy. A save success reruns the search from the first page. A
 * delete success also clears the selection, which disables Edit again.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthDimensionManagerPresenter extends BerthDimensionSearchPresenter {

	private BerthDimensionManagerView view;
	/**
	 * Null until the table reports a selection, so Edit starts disabled.
	 */
	private BerthDimension selectedBerthDimension;
	
	public BerthDimensionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthDimensionManagerView view, 
			BerthDimension berthDimensionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, berthDimensionFilterData);
		this.view = view;
		// Runs after the super constructor, which has already added the table that initView
		// attaches its buttons to.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertBerthDimensionButtonEnabled(true);
		view.setEditBerthDimensionButtonEnabled(selectedBerthDimension != null);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthDimensionEvent event) {
		BerthDimension berthDimension = new BerthDimension();
		view.showBerthDimensionFormView(berthDimension);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthDimensionEvent event) {
		showBerthDimensionFormViewFromSelectedObject();
	}
	
	private void showBerthDimensionFormViewFromSelectedObject(){
		// Needs a selection, because the id is read from selectedBerthDimension. The Edit button
		// is enabled only while a selection exists.
		BerthDimension berthDimension = getEjbProxy().getUtils().findEntity(BerthDimension.class, selectedBerthDimension.getId());
		view.showBerthDimensionFormView(berthDimension);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthDimensionWriteToDBSuccessEvent event) {
		getBerthDimensionTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthDimensionDeleteFromDBSuccessEvent event) {
		selectedBerthDimension = null;
		setFieldsEnabledOrDisabled();
		getBerthDimensionTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that is neither BerthDimension nor one of its supertypes,
		// clears the selection.
		if(event.getSelectedBean() == null || !event.getTargetClass().isAssignableFrom(BerthDimension.class)) {
			selectedBerthDimension = null;
		}else {
			selectedBerthDimension = (BerthDimension) event.getSelectedBean();
		}
		setFieldsEnabledOrDisabled();
		if(selectedBerthDimension != null){
			showBerthDimensionFormViewFromSelectedObject();
		}
	}

}
