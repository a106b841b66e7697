/*
 * Presenter for the dialog that returns a vessel to the marina under a contract. Each constructor
 * picks a starting point: a web call, a reservation, or a vessel id with optional preselected
 * berths. All of them fill the movement data and end in init, which shows the form and builds the
 * berth selection. On confirm, the selected berths are stored. The vessel is then returned under
 * contract, or moved instead if it already has a present check-in reservation, either directly or
 * after a yes/no question. When the view closes, the web call is completed if one started the
 * dialog.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class VesselContractReturnPresenter extends BasePresenter {
	
	private static final String DIALOG_ID_MAKE_MOVE_OPERATION = "DIALOG_ID_MAKE_MOVE_OPERATION";
	
	private VesselContractReturnView view;
	/**
	 * Built by one of the init methods before init runs; the filters, the confirm step, the move
	 * and the return all read and fill this same object.
	 */
	private PlovilaMovementData plovilaMovementData;
	/**
	 * Set in init; doActionOnConfirm reads its selected berths, so confirming relies on init
	 * having finished.
	 */
	private BerthSelectionMainPresenter berthSelectionMainPresenter;
	private Plovila vessel;
	/**
	 * Set only by the web-call constructor and null for the other two, so only a web-call dialog
	 * has a web call to complete on close.
	 */
	private Long idWebCall;
	
	public VesselContractReturnPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselContractReturnView view, Long idWebCall, boolean webcall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		initFromWebCall(idWebCall);
	}
	
	public VesselContractReturnPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselContractReturnView view, Long idRezervac) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromReservation(idRezervac);
	}
	
	public VesselContractReturnPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselContractReturnView view, Long idPlovila, List<Long> selectedIdPrivezList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromBoat(idPlovila, selectedIdPrivezList);
	}
	
	private void initFromWebCall(Long idWebCall) {
		List<WebCallParam> boatParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall,
				WebCall.WebCallIdGroupType.BOAT.getCode());
		Long idPlovila = null;
		if (!Utils.isNullOrEmpty(boatParams)) {
			// Only the first boat parameter is used, and its numeric value is truncated to a long
			// (42.0 becomes vessel id 42). With no parameters, or a null value, initFromBoat
			// receives a null id.
			BigDecimal idValue = boatParams.get(0).getNumberValue();
			idPlovila = idValue != null ? Long.valueOf(idValue.longValue()) : null;
		}
		// A null berth list makes init fall back to the vessel's return berths.
		initFromBoat(idPlovila, null);
	}
	
	private void initFromReservation(Long idRezervac) {
		Rezervac rezervac = getProxy().getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), idRezervac);
		// The berth ids come from the reservation's detail rows, so the reserved berths are the
		// ones handed to the berth selection.
		List<Long> selectedIdPrivezList = getProxy().getEjbProxy().getRezervacDetail().getIdPrivezListFromRezervacDetailList(
				getProxy().getEjbProxy().getRezervacDetail().getAllRezervacDetailByIdRezervac(idRezervac));
		
		plovilaMovementData = new PlovilaMovementData();
		// Only this path records a source reservation id, and that id is what makes the date-to
		// field visible and editable.
		plovilaMovementData.setIdRezervacFrom(idRezervac);
		plovilaMovementData.setIdLastnika(rezervac.getIdLastnika());
		plovilaMovementData.setIdPlovila(rezervac.getIdPlovila());
		plovilaMovementData.setDateFrom(rezervac.getDatumRezervacije());
		plovilaMovementData.setDateTo(rezervac.getDatumDo());
		plovilaMovementData.setLastPort(rezervac.getLastPort());
		
		init(selectedIdPrivezList);
	}
	
	private void initFromBoat(Long idPlovila, List<Long> selectedIdPrivezList) {
		// The vessel's unique check-in reservation supplies only the default end date; if there is
		// none, dateTo stays null.
		Rezervac rezervac = getEjbProxy().getRezervac().getUniqueCheckinRezervacFromBoat(getMarinaProxy(), idPlovila);
		
		// The marina setting decides whether the default start date is the current database date
		// with the time of day or truncated to the day.
		Date dateNow = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES) ?
				getEjbProxy().getUtils().getCurrentDBDate() : getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		
		plovilaMovementData = new PlovilaMovementData();
		plovilaMovementData.setIdPlovila(idPlovila);
		plovilaMovementData.setDateFrom(dateNow);
		plovilaMovementData.setDateTo(Objects.nonNull(rezervac) ? rezervac.getDatumDo() : null);
		
		init(selectedIdPrivezList);
	}
	
	private void init(List<Long> selectedIdPrivezList) {
		view.setViewCaption(getProxy().getTranslation("CONTRACT_VESSEL_RETURN"));
		
		view.init(plovilaMovementData);
		
		// A null or empty list is replaced by the service's return berths for the vessel. This
		// covers web calls, boats with no preselection, and reservations without detail berths.
		if(Utils.isNullOrEmpty(selectedIdPrivezList)) {
			selectedIdPrivezList = getEjbProxy().getPlovila().getReturnBerthsForBoat(getMarinaProxy(), plovilaMovementData.getIdPlovila());
		}
		// The vessel must be loaded before getRezervacFilterData reads its length and width. The
		// arguments below are evaluated left to right, so the berth filter is built first and the
		// reservation filter second.
		vessel = getProxy().getEjbProxy().getUtils().findEntity(Plovila.class, plovilaMovementData.getIdPlovila());
		berthSelectionMainPresenter = view.addBerthSelectionMainPresenter(getProxy(), selectedIdPrivezList, getNnprivezFilterData(selectedIdPrivezList),
				getRezervacFilterData());
		
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Reservation filter made of the vessel's length and width plus the movement's date range,
	 * handed to the berth selection.
	 */
	private VRezervac getRezervacFilterData() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setDolzina(vessel.getDolzina());
		rezervacFilterData.setSirina(vessel.getSirina());
		rezervacFilterData.setRdDateFrom(plovilaMovementData.getDateFrom());
		rezervacFilterData.setRdDateTo(plovilaMovementData.getDateTo());
		return rezervacFilterData;
	}
	
	private Nnprivez getNnprivezFilterData(List<Long> selectedIdPrivezList) {
		Nnprivez nnprivezFilterData = new Nnprivez();
		// The free and available flags default from the marina's reservation settings.
		nnprivezFilterData.setFree(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS));
		nnprivezFilterData.setAvailable(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS));
		
		// The location is set only when the locations module is on. It comes from the first
		// selected berth alone, or is null when no berth is selected.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Long idLocation = null;
			if(!Utils.isNullOrEmpty(selectedIdPrivezList)) {
				idLocation = getEjbProxy().getLocation().getLocationIdForBerth(selectedIdPrivezList.get(0));
			}
			nnprivezFilterData.setIdLocation(idLocation);
		}
		
		return nnprivezFilterData;
	}

	private void setFieldsEnabledOrDisabled() {
		// The date-to field is enabled and visible only on the reservation path; the boat and
		// web-call paths keep it hidden and disabled.
		view.setDateToFieldEnabled(Objects.nonNull(plovilaMovementData.getIdRezervacFrom()));
	}
	
	private void setFieldsVisibility() {
		view.setDateToFieldVisible(Objects.nonNull(plovilaMovementData.getIdRezervacFrom()));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}

	public void doActionOnConfirm() {
		// Nothing is saved without at least one selected berth; the warning leaves the dialog open
		// so a berth can be picked.
		if (berthSelectionMainPresenter.getSelectedIdPrivezList().isEmpty()) {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));	
		} else {
			// The selected ids are turned into berth movement entries on the movement data before
			// any service call, so both the return and the move use them.
			plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().getNnprivezPlovilaMovementDataListFromIdPrivezList(
					berthSelectionMainPresenter.getSelectedIdPrivezList()));
			tryToReturnContractVessel();
		}
	}
	
	private void tryToReturnContractVessel() {
		// A present check-in reservation means the vessel is already in the marina, so a move is
		// attempted instead of a contract return.
		if(isBoatAlreadyInMarina()) {
			doActionOnSituationWhenBoatAlreadyInMarina();
		} else {
			contractVesselReturn();
		}
	}
	
	private boolean isBoatAlreadyInMarina() {
		List<Rezervac> checkinReservationsForBoat = getEjbProxy().getRezervac().getAllRezervacCheckinPresentByIdPlovila(plovilaMovementData.getIdPlovila());
		if(!Utils.isNullOrEmpty(checkinReservationsForBoat)) {
			return true;
		}
		return false;
	}
	
	private void doActionOnSituationWhenBoatAlreadyInMarina() {
		// This setting decides whether to move the vessel right away or ask the user first.
		if(getEjbProxy().getSettings().isAutomaticallyMoveBoatInMarinaOnReceive(false)) {
			moveVessel();
		} else {
			showQuestionForMoveOperation();
		}
	}
	
	private void moveVessel() {
		try {
			// On success the view closes and a move success event goes to the global bus. A
			// CheckException keeps the dialog open and shows its message.
			getEjbProxy().getRezervac().moveBoatFromPlovilaMovementData(getMarinaProxy(), plovilaMovementData);
			view.closeView();
			getGlobalEventBus().post(new VesselEvents.VesselMoveSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void showQuestionForMoveOperation() {
		String question = new StringBuilder(String.valueOf(getProxy().getTranslation("BOAT_ALREADY_IN_MARINA"))).append(" ")
				.append(getProxy().getTranslation("MAKE_MOVE_OPERATION_INSTEAD")).toString();
		// The dialog id tags the reply, so the DialogButtonClickedEvent handler can recognise the
		// answer to this question.
		view.showYesNoDialog(question, DIALOG_ID_MAKE_MOVE_OPERATION);
	}
	
	private void contractVesselReturn() {
		try {
			getProxy().getEjbProxy().getRezervac().contractReturnFromPlovilaMovementData(getProxy().getMarinaProxy(), plovilaMovementData);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new VesselEvents.VesselContractReturnSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Sender ids are compared after trimming, so replies from other dialogs on the same bus
		// are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DIALOG_ID_MAKE_MOVE_OPERATION)) {
			doActionOnMakeMoveOperationDialogChoice(event.getDialogButtonType());
		}
	}
	
	private void doActionOnMakeMoveOperationDialogChoice(DialogButtonType dialogButton) {		
		// Only YES moves the vessel; any other answer leaves the dialog open with nothing saved.
		if(dialogButton == DialogButtonType.YES) {
			moveVessel();
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnViewClosedEvent event) {
		// Runs on the closed event, whatever caused the close; only a dialog opened from a web
		// call has an id to complete.
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
	}
	
}
