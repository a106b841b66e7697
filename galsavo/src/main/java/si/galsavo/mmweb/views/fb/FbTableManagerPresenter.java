/*
 * Adds insert and edit behaviour to the FbTable search screen. The presenter tracks the selected
 * VFbTable row and enables the edit button only while a row is selected. It opens the FbTable form
 * either for a new table prefilled from the search filter or for the selected table reloaded as an
 * entity. Selecting a row opens the form at once, and a successful save restarts the search on the
 * first page and posts the event on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbTableManagerPresenter extends FbTableSearchPresenter {

	private FbTableManagerView view;
	/**
	 * Null when nothing is selected or the selected bean's class does not pass the VFbTable check;
	 * the edit path needs it to be non-null.
	 */
	private VFbTable selectedFbTable;
	
	public FbTableManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbTableManagerView view, VFbTable fbTableFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbTableFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbTableButtonEnabled(true);
		view.setEditFbTableButtonEnabled(Objects.nonNull(selectedFbTable));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbTableEvent event) {
		// The new table takes nnlocationId and idFbLocation from the current filter, so the form
		// starts on the location being viewed.
		FbTable table = new FbTable();
		table.setNnlocationId(getFbTableFilterData().getNnlocationId());
		table.setIdFbLocation(getFbTableFilterData().getIdFbLocation());
		view.showFbTableFormView(table);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbTableEvent event) {
		showFbTableFormViewFromSelectedObject();
	}
	
	private void showFbTableFormViewFromSelectedObject() {
		// Loads the full FbTable entity by the id of the selected view row, because the form edits
		// FbTable rather than VFbTable.
		FbTable fbTable = getEjbProxy().getUtils().findEntity(FbTable.class,
				selectedFbTable.getIdFbTable());
		view.showFbTableFormView(fbTable);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbTableWriteToDBSuccessEvent event) {
		getFbTableTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbTable.class)) {
			selectedFbTable = (VFbTable) event.getSelectedBean();
		} else {
			selectedFbTable = null;
		}
		doActionOnFbTableSelection();
	}
	
	private void doActionOnFbTableSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedFbTable)) {
			showFbTableFormViewFromSelectedObject();
		}
	}
}
