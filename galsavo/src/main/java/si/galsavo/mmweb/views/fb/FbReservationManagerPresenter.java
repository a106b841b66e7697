/*
 * Extends the reservation search screen into a manager. It tracks the selected table row, enables
 * editing once one is selected, opens the reservation form for inserts and edits, and re-runs the
 * table search after saves, refreshes or day-by-day moves of the date window. The superclass
 * constructor has already built the search view and table and run the first search before this
 * class's init adds the insert/edit buttons. The filter object is shared with the superclass, so
 * changing its dates here changes what the table searches for.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbReservationManagerPresenter extends FbReservationSearchPresenter {

	/**
	 * The same view object the superclass holds, kept here with the manager interface type to
	 * reach the insert/edit methods.
	 */
	private FbReservationManagerView view;
	
	/**
	 * The same object the superclass got and passed to addFbReservationTable, so mutations in
	 * handleMovementEvent reach the table.
	 */
	private VFbReservation fbReservationFilterData;
	
	/**
	 * Null when no row is selected; drives the edit button and is the source id for loading the
	 * entity to edit.
	 */
	private VFbReservation selectedFbReservation;
	
	public FbReservationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbReservationManagerView view, VFbReservation fbReservationFilterData) {
		// The super constructor calls its own private init, not the public init below, because
		// private methods are not overridden. So the table exists before this init runs.
		super(globalEventBus, presenterEventBus, proxy, view, fbReservationFilterData);
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		init();
	}
	
	public void init() {
		// The table must already exist, because initView attaches the buttons to the table's page
		// navigation.
		view.initView();
		refreshCaption();
		setFieldsEnabledOrDisabled();
	}
	
	private void refreshCaption() {
		view.setViewCaption(getViewCaption());
	}

	private String getViewCaption() {
		return getProxy().getTranslation("TABLE_RESERVATION_NP");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbReservationButtonEnabled(true);
		// At construction nothing is selected, so edit starts disabled while insert is always
		// enabled.
		view.setEditFbReservationButtonEnabled(Objects.nonNull(selectedFbReservation));
	}

	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		if(getProxy().isMobileVersion()) {
			refreshCaption();
		}
		super.handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		// Unlike FbReservationWriteToDBSuccessEvent, a refresh resets paging to page one.
		getFbReservationTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbReservationEvent event) {
		FbReservation fbReservation = new FbReservation();
		// A new reservation starts at the location currently filtered on.
		fbReservation.setIdFbLocation(getFbReservationFilterData().getIdFbLocation());
		view.showFbReservationFormView(fbReservation);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbReservationEvent event) {
		showFbReservationFormViewFromSelectedFbReservation();
	}

	private void showFbReservationFormViewFromSelectedFbReservation() {
		// Reloads the full FbReservation by id rather than editing the view row, so the form works
		// on the entity and not the view projection.
		FbReservation fbReservation = getEjbProxy().getUtils().findEntity(FbReservation.class, selectedFbReservation.getIdFbReservation());
		view.showFbReservationFormView(fbReservation);
	}

	@Subscribe
	public void handleEvent(FbEvents.FbReservationWriteToDBSuccessEvent event) {
		getFbReservationTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A row counts only if the event's target class is VFbReservation or a supertype of it.
		// Any other table's selection, or an empty selection, clears the current one.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbReservation.class)) {
			selectedFbReservation = ((VFbReservation) event.getSelectedBean());
		} else {
			selectedFbReservation = null;
		}
		doActionOnFbReservationSelection();
	}
	
	private void doActionOnFbReservationSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedFbReservation)) {
			// Selecting a row opens its form at once, in addition to enabling edit.
			showFbReservationFormViewFromSelectedFbReservation();
		}
	}
	
	@Subscribe
	public void handleMovementEvent(MovementEvent event) {
		// Each move shifts both ends by one day, keeping the window length. For example, a window
		// from day D to D+1 becomes D-1 to D on MOVE_LEFT. Any other movement leaves the dates but
		// still refreshes and searches.
		if(event.getMovement() == Movement.MOVE_LEFT) {
			fbReservationFilterData.setDateFromFilter(fbReservationFilterData.getDateFromFilter().minusDays(1));
			fbReservationFilterData.setDateToFilter(fbReservationFilterData.getDateToFilter().minusDays(1));
		} else if(event.getMovement() == Movement.MOVE_RIGHT) {
			fbReservationFilterData.setDateFromFilter(fbReservationFilterData.getDateFromFilter().plusDays(1));
			fbReservationFilterData.setDateToFilter(fbReservationFilterData.getDateToFilter().plusDays(1));
		}
		refreshCaption();
		getFbReservationTablePresenter().search();
	}
}
