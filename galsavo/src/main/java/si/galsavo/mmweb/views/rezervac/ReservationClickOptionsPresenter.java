/*
 * Builds the option menu shown after a reservation is clicked and turns its button clicks into
 * application-wide events. The constructor loads the reservation, sets the caption, hides every
 * button and then shows those allowed for the calling screen, the user's rights and the
 * reservation's period. Each handler closes the menu and then posts an event on the global bus,
 * either a new one or the one it received.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacPeriod;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;

public class ReservationClickOptionsPresenter extends BasePresenter {
	
	private ReservationClickOptionsView view;
	private Class<?> callerClass;
	private Rezervac rezervac;
	private Long idRezervacDetail;

	/**
	 * rezervac is loaded before setButtonsVisiblity runs because the edit-right check and the
	 * period lookup both read it.
	 */
	public ReservationClickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, ReservationClickOptionsView view, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.callerClass = callerClass;
		this.rezervac = getEjbProxy().getUtils().findEntity(Rezervac.class, idRezervac);
		this.idRezervacDetail = idRezervacDetail;
		view.setViewCaption(new StringBuilder(String.valueOf(proxyData.getTranslation("OPTION_NP"))).append(" - ").append(proxyData.getTranslation("RESERVATION_NS")).toString());
		setButtonsVisiblity();
	}
	
	private void setButtonsVisiblity() {
		// Hiding everything first means a caller matching neither branch below gets an empty menu,
		// and any button a branch does not set stays hidden.
		disableAllButtons();
		boolean reservationOperationsEnabled = getProxy().getEjbProxy().getSettings().isBerthReservationSystem(false) && getProxy().doesUserHaveRight(RightsPravica.REZERVACIJEPRIVEZOV);
		boolean editReservationsEnabled = getEjbProxy().getRezervac().doesUserHaveRightToEditReservation(getProxy().getNuser(), rezervac);
		RezervacPeriod rezervacPeriod = Objects.nonNull(rezervac) ? getEjbProxy().getRezervacPeriod().getRezervacPeriodForRezervac(rezervac.getId()) : null;
		
		// isAssignableFrom is true when callerClass is the named presenter or one of its
		// supertypes, so the marina check runs first and wins for a class that matches both.
		if(callerClass.isAssignableFrom(MarinaStatePresenter.class)) {
			setButtonsEnabledOrDisabledForMarinaStatePresenter(reservationOperationsEnabled, editReservationsEnabled, rezervacPeriod);
		}else if(callerClass.isAssignableFrom(ReservationTimelinePresenter.class)) {
			setButtonsEnabledOrDisabledForReservationPresenter(reservationOperationsEnabled, editReservationsEnabled, rezervacPeriod);
		}
	}
	
	private void disableAllButtons() {
		view.setShowReservationInfoButtonVisible(false);
		view.setResetPositionTuningButtonVisible(false);
		view.setPositionTuneButtonVisible(false);
		view.setEditReservationButtonVisible(false);
		view.setReversalReservationButtonVisible(false);
		view.setMoveReservationButtonVisible(false);
		view.setReceiveVesselButtonVisible(false);
		view.setReversalAllButtonVisible(false);
		view.setShowAllReservationsButtonVisible(false);
	}
	
	/**
	 * Info, edit, reversal and move need both flags; reversal of all needs them plus a period;
	 * showing all needs only the operations flag plus a period; receiving a vessel is always
	 * offered.
	 */
	private void setButtonsEnabledOrDisabledForMarinaStatePresenter(boolean reservationOperationsEnabled, boolean editReservationsEnabled, RezervacPeriod rezervacPeriod) {
		view.setShowReservationInfoButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		// The detail id is passed as its absolute value, so -15 and 15 check the same detail;
		// reset appears only for an already tuned detail, tuning for any detail id that
		// isNotEmptyOrZero accepts.
		view.setResetPositionTuningButtonVisible(NumberUtils.isNotEmptyOrZero(idRezervacDetail) && getProxy().getEjbProxy().getRezervacSvg().isRezervacDetailPositionTuned(Math.abs(idRezervacDetail)));
		view.setPositionTuneButtonVisible(NumberUtils.isNotEmptyOrZero(idRezervacDetail));
		view.setEditReservationButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		view.setReversalReservationButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		view.setMoveReservationButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		view.setReceiveVesselButtonVisible(true);
		view.setReversalAllButtonVisible(reservationOperationsEnabled && editReservationsEnabled && rezervacPeriod != null);
		view.setShowAllReservationsButtonVisible(reservationOperationsEnabled && rezervacPeriod != null);
	}

	/**
	 * Timeline callers get the same rules as the marina screen for the five buttons set here,
	 * while info, move and both tuning buttons stay hidden from disableAllButtons.
	 */
	private void setButtonsEnabledOrDisabledForReservationPresenter(boolean reservationOperationsEnabled, boolean editReservationsEnabled, RezervacPeriod rezervacPeriod) {
		view.setEditReservationButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		view.setReversalReservationButtonVisible(reservationOperationsEnabled && editReservationsEnabled);
		view.setReceiveVesselButtonVisible(true);
		view.setReversalAllButtonVisible(reservationOperationsEnabled && editReservationsEnabled && rezervacPeriod != null);
		view.setShowAllReservationsButtonVisible(reservationOperationsEnabled && rezervacPeriod != null);
	}
	
	/**
	 * The info click closes the menu and is replaced by a new ShowReservationInfoEvent on the
	 * global bus; the refresh, edit and reversal handlers below follow the same pattern.
	 */
	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.ShowReservationInfoEvent());
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new MarinaEvents.ResetPositionTuneEvent());
	}
	
	/**
	 * The tuning button's own PositionTuneEvent arrives here, and a fresh instance of the same
	 * type is posted to the global bus instead of the received one.
	 */
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneEvent event) {
		view.closeView();
		getGlobalEventBus().post(new MarinaEvents.PositionTuneEvent());
	}
	
	@Subscribe
	public void handleEvent(ButtonEditClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.EditReservationEvent());
	}
	
	@Subscribe
	public void handleEvent(ButtonReversalClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.ReservationReversalEvent());
	}
	
	/**
	 * Move, receive, reverse-all and show-all buttons carry their target events already, so the
	 * handlers from here on close the menu and forward the received instance unchanged.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationMoveEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.VesselReceiveFromRezervacStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalAllEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
