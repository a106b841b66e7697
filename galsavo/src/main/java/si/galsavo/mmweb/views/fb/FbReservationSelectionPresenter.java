/*
 * Presents a pick list of VFbReservation rows in a window, reports the chosen row on the global
 * event bus and then closes. Reservations matching the filter are loaded once, in the constructor.
 * A table click picks a row at once. The Up and Down touch buttons move the highlight with
 * wrap-around, and Confirm accepts it. The reservationSelectionByClick flag tells the
 * table-selection handler whether a selection came from a click or from that navigation.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbReservationSelectionPresenter extends BasePresenter {

	private FbReservationSelectionView view;
	private VFbReservation fbReservationFilterData;

	private VFbReservation selectedReservation;
	private List<VFbReservation> reservations;
	/**
	 * True means the next table selection counts as a final pick; Up and Down set it to false
	 * before selecting a row, so that selection is only recorded.
	 */
	private boolean reservationSelectionByClick;

	public FbReservationSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbReservationSelectionView view, VFbReservation fbReservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		reservationSelectionByClick = true;
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		// Loaded before init because init pushes this list into the view; it is never reloaded,
		// and Up and Down index into this same list.
		reservations = getAvailableReservationsForSelection();
		init();
	}

	private List<VFbReservation> getAvailableReservationsForSelection() {
	    return getEjbProxy().getFbReservation().getFbReservationFilterResultList(
	            getMarinaProxy(), -1, -1, fbReservationFilterData, null);
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TABLE_RESERVATION_NP"));
		view.init();
		addOrReplaceComponents();
		// Must follow view.init, which creates the table; sets 10 rows on mobile, otherwise 15.
		view.setFbReservationTablePageLength(getProxy().isMobileVersion() ? 10 : 15);
		view.updateFbReservations(reservations);
	}

	private void addOrReplaceComponents() {
		if(fbReservationFilterData.isTouchMode()) {
			view.addTouchNavigationButtons();
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Ignores null selections and beans of other classes.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VFbReservation.class)) {
			selectedReservation = (VFbReservation) event.getSelectedBean();
			if(reservationSelectionByClick) {
				doActionOnFbReservationSelection(selectedReservation);
			} else {
				// A selection made by navigation is recorded but not acted on; resetting the flag
				// lets the next real click pick a row.
				reservationSelectionByClick = true;
			}
		}
	}

	/**
	 * Closes the window first, then posts FbReservationSelectionSuccessEvent with the reservation
	 * for listeners on the global bus.
	 */
	private void doActionOnFbReservationSelection(VFbReservation reservation) {
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbReservationSelectionSuccessEvent().setEntity(reservation));
	}

	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if(Utils.isNullOrEmpty(reservations)) {
			return;
		}
		reservationSelectionByClick = false;
		if(Objects.isNull(selectedReservation)) {
			selectLastReservation();
		} else {
			// Example with three rows: index 2 moves to 1, and index 0 wraps to row 2. A selection
			// not found in the list gives -1, which also falls through to the last row.
			int selectedReservationIndex = reservations.indexOf(selectedReservation);
			if(selectedReservationIndex > 0) {
				view.selectFbReservation(reservations.get(selectedReservationIndex - 1).getIdFbReservation());
			} else {
				selectLastReservation();
			}
		}
	}

	private void selectLastReservation() {
		if(Utils.isNotNullOrEmpty(reservations)) {
			view.selectFbReservation(reservations.get(reservations.size() - 1).getIdFbReservation());
		}
	}

	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(reservations)) {
			return;
		}
		reservationSelectionByClick = false;
		if(Objects.isNull(selectedReservation)) {
			selectFirstReservation();
		} else {
			// Example with three rows: index 0 moves to 1, and index 2 wraps to row 0. A -1 from
			// indexOf is below 2, so it selects row 0.
			int selectedReservationIndex = reservations.indexOf(selectedReservation);
			if(selectedReservationIndex < reservations.size() - 1) {
				view.selectFbReservation(reservations.get(selectedReservationIndex + 1).getIdFbReservation());
			} else {
				selectFirstReservation();
			}
		}
	}

	private void selectFirstReservation() {
		if(Utils.isNotNullOrEmpty(reservations)) {
			view.selectFbReservation(reservations.get(0).getIdFbReservation());
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm does nothing until some row has been selected.
		if(Objects.nonNull(selectedReservation)) {
			doActionOnFbReservationSelection(selectedReservation);
		}
	}

	public FbReservationSelectionView getView() {
		return view;
	}

}
