/*
 * Manager screen for reservation statuses, built on top of the search screen. The superclass
 * constructor builds the filter form and result table and runs the first search. This class then
 * adds insert and edit buttons and handles presenter-bus events. A table selection is stored,
 * enables the edit button and at once opens the form for a copy reloaded by id. Insert opens the
 * form with a new empty entity. A successful write reloads the table from its first page and
 * re-posts the event on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbReservationStatusManagerPresenter extends FbReservationStatusSearchPresenter {
	
	private FbReservationStatusManagerView view;
	/**
	 * Null when nothing is selected or the selected bean is of another type; it sets the edit
	 * button state.
	 */
	private FbReservationStatus selectedFbReservationStatus;
	
	public FbReservationStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbReservationStatusManagerView view, FbReservationStatus fbReservationStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbReservationStatusFilterData);
		this.view = view;
		// Runs after the superclass has added the table, which initView needs because it puts the
		// buttons into the table's navigation bar.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbReservationStatusButtonEnabled(true);
		view.setEditFbReservationStatusButtonEnabled(Objects.nonNull(selectedFbReservationStatus));
	}

	private void setFieldsVisibility() {
		// Insert stays enabled but hidden, so this screen does not offer it.
		view.setInsertFbReservationStatusButtonVisible(false);
	}

	@Subscribe
	public void handleEvent(FbEvents.InsertFbReservationStatusEvent event) {
		view.showFbReservationStatusFormView(new FbReservationStatus());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbReservationStatusEvent event) {
		showFbReservationStatusFormViewFromSelectedObject();
	}
	
	private void showFbReservationStatusFormViewFromSelectedObject() {
		// Reloads by id rather than using the table row, so the form gets the stored entity; a
		// non-null selection is required here.
		FbReservationStatus fbReservationStatus = getEjbProxy().getUtils().findEntity(FbReservationStatus.class,
				selectedFbReservationStatus.getIdFbReservationStatus());
		view.showFbReservationStatusFormView(fbReservationStatus);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbReservationStatusWriteToDBSuccessEvent event) {
		getFbReservationStatusTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection or any other bean type clears the stored selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FbReservationStatus.class)) {
			selectedFbReservationStatus = (FbReservationStatus) event.getSelectedBean();
		} else {
			selectedFbReservationStatus = null;
		}
		doActionOnFbReservationStatusSelection();
	}

	private void doActionOnFbReservationStatusSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedFbReservationStatus)) {
			showFbReservationStatusFormViewFromSelectedObject();
		}
	}
	
}
