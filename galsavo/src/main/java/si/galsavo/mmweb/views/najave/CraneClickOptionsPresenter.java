/*
 * Presenter for an options window opened on a VNajave row. Construction sets the caption and two
 * button captions, then decides each button's visibility from the row's flags, whether the vessel
 * is in the marina or on a temporary exit, the user's rights and the location check. Every handler
 * closes the window and re-posts its event unchanged on the global bus, so the actions themselves
 * are carried out by global listeners, not here.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CraneClickOptionsPresenter extends BasePresenter {

	private CraneClickOptionsView view;
	private VNajave vNajave;

	public CraneClickOptionsPresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy,
			CraneClickOptionsView view, VNajave vNajave) {
		super(globalEventBus, viewEventBus, proxy, view);
		this.view = view;
		// Kept as passed in and not reloaded, so all decisions below use the row's state at the
		// time it was passed in.
		this.vNajave = vNajave;
		// Called after both fields are set, because every step of init reads them.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setCaptions();
		setButtonsVisibility();
	}

	private void setCaptions() {
		// Each caption switches between the show and add text: a known work order or offer gets
		// the show text, otherwise the add text.
		view.setWorkOrderButtonCaption(vNajave.isWorkOrderKnown() ? getProxy().getTranslation("SHOW_WORK_ORDER")
				: getProxy().getTranslation("ADD_WORK_ORDER"));
		view.setOfferButtonCaption(vNajave.isOfferKnown() ? getProxy().getTranslation("SHOW_OFFER")
				: getProxy().getTranslation("ADD_OFFER"));
	}

	private void setButtonsVisibility() {
		// Because of the short-circuit &&, neither vessel query runs when the vessel is unknown,
		// and both flags are then false.
		boolean vesselInMarina = vNajave.isVesselKnown() &&
				getEjbProxy().getPlovila().isVesselCurrentlyInMarina(vNajave.getIdPlovila());
		boolean vesselOnTempExit = vNajave.isVesselKnown() &&
				getProxy().getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(vNajave.getIdPlovila());

		boolean hasRightVesselInformation = getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION);
		boolean hasRightVesselReception = getProxy().doesUserHaveRight(RightsPravica.SPREJEM_PLOVILA);
		boolean hasRightTempExit = getProxy().doesUserHaveRight(RightsPravica.TEMPORARY_EXIT);
		boolean hasRightFinalDeparture = getProxy().doesUserHaveRight(RightsPravica.FINAL_DEPARTURE);
		// Only the temporary exit, contract return and final departure buttons use this check.
		boolean vesselMovementPossibleBasedOnUserLocationRights = getEjbProxy().getPlovila()
				.isVesselMovementPossibleBasedOnUserLocationRights(getMarinaProxy(), vNajave.getIdPlovila());

		view.setEditButtonVisible(getProxy().doesUserHaveRight(RightsPravica.CRANE_PLANNING_EDIT));
		// Shown only when at least one service row exists for this id; a count of zero hides it.
		view.setShowAdditionalServicesButtonVisible(getEjbProxy().getNajaveService().countNajaveServicesByIdNajave(vNajave.getIdNajave()) > 0);
		// On the marina master portal the vessel info button needs no VESSEL_INFORMATION right,
		// only a known vessel.
		view.setShowVesselInfoButtonVisible(vNajave.isVesselKnown() && (getProxy().isMarinaMasterPortal() || hasRightVesselInformation));
		view.setShowVesselFilesButtonVisible(vNajave.isVesselKnown());
		view.setTakeVesselPhotoButtonVisible(vNajave.isVesselKnown());
		view.setUploadVesselFileButtonVisible(vNajave.isVesselKnown());
		// Receiving needs a known vessel that is neither in the marina nor on a temporary exit.
		// For example, a vessel on a temporary exit has this button hidden and the contract return
		// button offered instead.
		view.setReceiveVesselButtonVisible(vNajave.isVesselKnown() && !vesselInMarina && !vesselOnTempExit && hasRightVesselReception);
		view.setMoveVesselButtonVisible(vesselInMarina);
		// Being in the marina and on a temporary exit are checked separately, so a vessel reported
		// as both gets no temporary exit button.
		view.setTemporaryExitButtonVisible(vesselInMarina && !vesselOnTempExit && hasRightTempExit && vesselMovementPossibleBasedOnUserLocationRights);
		// Contract return reuses the reception right, SPREJEM_PLOVILA, rather than a right of its
		// own.
		view.setContractReturnButtonVisible(vesselOnTempExit && hasRightVesselReception && vesselMovementPossibleBasedOnUserLocationRights);
		// Final departure is offered from either state, in the marina or on a temporary exit, when
		// the right and the location check also hold.
		view.setFinalDepartureButtonVisible((vesselInMarina || vesselOnTempExit) && hasRightFinalDeparture && vesselMovementPossibleBasedOnUserLocationRights);
		view.setWorkOrderButtonVisible(getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER));
		view.setOfferButtonVisible(getProxy().doesUserHaveRight(RightsPravica.EDIT_QUOTE));
		// Once the row's status reports completed, the complete action is hidden.
		view.setCompleteButtonVisible(!vNajave.getNajaveStatus().isCompleted());
		view.setQuestionnaireButtonVisible(Objects.nonNull(vNajave.getVrstaNajaveIdQuestionnaire()));
		// Both conditions are required: a USERLOG right alone, without marina master, hides the
		// log button.
		view.setShowLogButtonVisible(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}

	/**
	 * Like every handler below, it closes the options window first and then passes the same event
	 * object on to the global bus.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.EditAnnouncementEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(CraneServiceEvents.ShowCraneServiceManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(AnnouncementEvents.CompleteAnnouncementEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * The "NAJAVE" argument of this event is fixed by the view's log button and reaches the global
	 * bus unchanged.
	 */
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);		
	}
}
