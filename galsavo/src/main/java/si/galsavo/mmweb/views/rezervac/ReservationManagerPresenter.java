/*
 * Presenter for choosing or browsing reservations, built on the reservation search presenter. A
 * left click on a VRezervac row, or a direct selectReservation call, stores the row. Then one of
 * two things happens: the view closes and the id is posted on the global bus, when the filter asks
 * to return a selection, or a reservation timeline opens. That timeline is centered on the row's
 * vessel, covers 30 days, and may narrow to one location. A right click opens quick options for
 * the clicked row without changing the stored selection. Closing a timeline or deleting a
 * reservation re-runs the table search.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ReservationManagerPresenter extends ReservationSearchPresenter {

	private ReservationManagerView view;
	/**
	 * Set by a left click or selectReservation. A left click on anything other than a VRezervac
	 * row resets it to null.
	 */
	private VRezervac selectedRezervac;
	/**
	 * May be null. It only affects whether the insert button is shown.
	 */
	private Class<?> callerClass;

	public ReservationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReservationManagerView view, Class<?> callerClass, VRezervac rezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, rezervacFilterData);
		this.view = view;
		this.callerClass = callerClass;
		// init runs last, after super and the fields are set, because setFieldsVisibility reads
		// callerClass and the filter data.
		init();
	}

	private void init() {
		view.initView();
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		// isAssignableFrom makes this true when callerClass is VesselOwnerInfoPresenter or one of
		// its supertypes. The filter must also carry a vessel id, which
		// insertReservationFromTimelineView copies into the new reservation.
		view.setInsertReservationButtonVisible(Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselOwnerInfoPresenter.class)
				&& Objects.nonNull(getVRezervacFilterData().getIdPlovila()));
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The check runs in the VRezervac direction: a target class of VRezervac or any supertype
		// of it passes.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VRezervac.class)) {
			selectedRezervac = (VRezervac) event.getSelectedBean();
		} else {
			selectedRezervac = null;
		}
		if (Objects.nonNull(selectedRezervac)) {
			doActionOnSelectedRezervac();
		}
	}
	
	/**
	 * No null check, so rezervacRecord must be non-null. doActionOnSelectedRezervac dereferences
	 * it.
	 */
	public void selectReservation(VRezervac rezervacRecord) {
		selectedRezervac = rezervacRecord;
		doActionOnSelectedRezervac();
	}
	
	private void doActionOnSelectedRezervac() {
		// closeView runs before the post, so the view is gone when ReservationSelectedEvent
		// subscribers on the global bus react to the id.
		if (Utils.getPrimitiveFromBoolean(getVRezervacFilterData().getReturnSelection())) {
			view.closeView();
			getGlobalEventBus().post(new ReservationEvents.ReservationSelectedEvent(selectedRezervac.getIdRezervac()));
		} else {
			showReservationTimelineView();
		}
	}

	// ------------------------ RESERVATION TIMELINE ---------------------------

	private void showReservationTimelineView() {
		VRezervac rezervacFilterData = getRezervacFilterDataForReservationViewFromSelectedRezervac();
		Nnprivez nnprivezFilterData = getNnprivezFilterDataForReservationViewFromSelectedRezervac();
		view.showReservationTimelineView(rezervacFilterData, nnprivezFilterData, null);
	}

	private VRezervac getRezervacFilterDataForReservationViewFromSelectedRezervac() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setFirstSearchReservationsThenBerths(true);
		rezervacFilterData.setPlovilo(selectedRezervac.getPlovilo());
		rezervacFilterData.setRdDateFrom(selectedRezervac.getRdDateFrom());
		// The end date comes from the start date and this day count through the date helper. For
		// example, a start of 1 May with 30 days gives a 30-day window after 1 May.
		rezervacFilterData.setNumberOfDays(30);
		rezervacFilterData.setRdDateTo(Utils.addDaysToCurrentDateAndReturnNewDate(rezervacFilterData.getRdDateFrom(), rezervacFilterData.getNumberOfDays()));
		return rezervacFilterData;
	}

	private Nnprivez getNnprivezFilterDataForReservationViewFromSelectedRezervac() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setFree(false);
		nnprivezFilterData.setAvailable(false);
		nnprivezFilterData.setSetDefaultLocation(false);
		// The location filter is set only when the locations module setting is on and the shifted
		// search below finds exactly one reservation. Otherwise idLocation stays unset.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false) && isOnlyOneReservationPresentByRezervacFilterData()) {
			nnprivezFilterData.setIdLocation(getEjbProxy().getLocation().getLocationIdForBerth(selectedRezervac.getRdIdPrivez()));
		}
		return nnprivezFilterData;
	}

	private boolean isOnlyOneReservationPresentByRezervacFilterData() {
		// Rebuilds the same 30-day vessel filter, then moves the start one day later before
		// searching.
		VRezervac rezervacFilterData = getRezervacFilterDataForReservationViewFromSelectedRezervac();
		rezervacFilterData.setRdDateFrom(Utils.addDaysToCurrentDateAndReturnNewDate(rezervacFilterData.getRdDateFrom(), 1));
		// Passes 0 and 2. The test below accepts only a list of exactly one element, so a null,
		// empty or two-element result returns false.
		List<VRezervac> resultList = getEjbProxy().getRezervac().getVRezervacFilterResultList(getMarinaProxy(), 0, 2, rezervacFilterData, null);
		if (Utils.isNotNullOrEmpty(resultList) && resultList.size() == 1) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ReservationTimelineViewCloseEvent event) {
		// Refreshes the results so changes made in the timeline show up after it closes.
		getReservationTablePresenter().search();
	}

	// -------------------------------------------------------------------------

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VRezervac.class)) {
			// Local variable that shadows the field, so a right click leaves the left-click
			// selection untouched.
			VRezervac selectedRezervac = (VRezervac) event.getSelectedBean();
			view.showReservationQuickOptionsView(selectedRezervac.getIdRezervac(), selectedRezervac.getIdRezervacDetail());
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.RezervacDeleteFromDBSuccessEvent event) {
		getReservationTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(ReservationEvents.InsertReservationEvent event) {
		insertReservationFromTimelineView();
	}
	
	public void insertReservationFromTimelineView() {
		// Only the vessel and owner ids are copied from the search filter. The timeline gets
		// fresh, empty reservation and berth filters.
		VRezervac reservationParamData = new VRezervac();
		reservationParamData.setIdPlovila(getVRezervacFilterData().getIdPlovila());
		reservationParamData.setIdLastnika(getVRezervacFilterData().getIdLastnika());
		view.showReservationTimelineView(new VRezervac(), new Nnprivez(), reservationParamData);
	}

	// ----------
	// VIEW
	public ReservationManagerView getView() {
		return view;
	}
}
