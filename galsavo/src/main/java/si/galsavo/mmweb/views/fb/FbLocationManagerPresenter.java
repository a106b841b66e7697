/*
 * Extends the location search screen with insert and edit actions on the results table. The
 * superclass constructor runs first and builds the filter form and the table, and starts the first
 * search. This constructor then calls initView so the buttons can be placed in the table's
 * navigation bar. The table selection events keep selectedFbLocation up to date. That field drives
 * whether the edit button is enabled, and a non-null selection opens the form at once. A
 * successful write refreshes the table from its first page and forwards the event to the global
 * bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbLocationManagerPresenter extends FbLocationSearchPresenter {

	private FbLocationManagerView view;
	/**
	 * Table row currently selected; it is null until a FbLocation row is selected and is reset to
	 * null when the selection is cleared.
	 */
	private FbLocation selectedFbLocation;
	
	public FbLocationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbLocationManagerView view, FbLocation fbLocationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbLocationFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		// This must run after the superclass constructor, because initView attaches the buttons to
		// the table view that the superclass created.
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbLocationButtonEnabled(true);
		view.setEditFbLocationButtonEnabled(Objects.nonNull(selectedFbLocation));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbLocationEvent event) {
		FbLocation fbLocation = new FbLocation();
		// A new location starts with the location id from the filter, which setDefaultFilterValues
		// fills from the user's current location when it is empty.
		fbLocation.setNnlocationId(getFbLocationFilterData().getNnlocationId());
		view.showFbLocationFormView(fbLocation);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbLocationEvent event) {
		showFbLocationFormViewFromSelectedObject();
	}
	
	private void showFbLocationFormViewFromSelectedObject() {
		// Reloads the entity by id instead of using the table's bean, so the form gets a freshly
		// loaded instance. This assumes selectedFbLocation is non-null, which the enabled state of
		// the edit button and the check in doActionOnFbLocationSelection are meant to ensure.
		FbLocation fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, selectedFbLocation.getIdFbLocation());
		view.showFbLocationFormView(fbLocation);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbLocationWriteToDBSuccessEvent event) {
		getFbLocationTablePresenter().goToFirstPageAndSearch();
		// The table is refreshed before the same event is posted on to the global bus.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the event's target class accepts
		// FbLocation; any other event clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FbLocation.class)) {
			selectedFbLocation = (FbLocation) event.getSelectedBean();
		} else {
			selectedFbLocation = null;
		}
		doActionOnFbLocationSelection();
	}
	
	private void doActionOnFbLocationSelection() {
		setFieldsEnabledOrDisabled();		
		if (Objects.nonNull(selectedFbLocation)) {
			// Selecting a row opens the edit form immediately, in addition to enabling the edit
			// button.
			showFbLocationFormViewFromSelectedObject();
		}		
	}

}
