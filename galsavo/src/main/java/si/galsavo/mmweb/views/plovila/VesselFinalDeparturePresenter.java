/*
 * Runs the final-departure window for one boat. It builds a movement record from a web call's boat
 * id, from the boat id in the supplied parameters, or from a reservation's boat and end date. It
 * then lists the situations the backend reports as still unresolved for that boat and departure
 * date. Event-bus handlers react to date changes, reason selection, cancel, confirm and dialog
 * answers. On confirm, a contract boat whose contract berth lies at another location than its
 * temporary berth is asked first: yes moves it back to its contract berths, no departs it. All
 * handlers share plovilaMovementData and checkinRezervac, which init fills.
 */
package si.galsavo.mmweb.views.plovila;

import static si.galsavo.common.utils.DateUtils.convertDateToLocalDate;
import static si.galsavo.common.utils.NumberUtils.isNotEqualTo;
import static si.galsavo.common.utils.StringUtils.areTrimmedStrEql;
import static si.galsavo.common.utils.StringUtils.emptyIfNull;
import static si.galsavo.common.utils.StringUtils.getLongFromStr;
import static si.galsavo.common.utils.StringUtils.isNotBlank;
import static si.galsavo.common.utils.Utils.isNotNullOrEmpty;
import static si.galsavo.common.utils.Utils.isNullOrEmpty;
import static si.galsavo.common.utils.Utils.truncDate;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VNnprivez;
import si.galsavo.mm.entities.VPrivez;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.enums.NdogodekType;
import si.galsavo.mm.enums.NnobjektObjectType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.NnprivezPlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DepartureEvents.DepartureReasonSelectionSuccessEvent;
import si.galsavo.mmweb.events.main.DepartureEvents.ShowDepartureReasonManagerViewEvent;
import si.galsavo.mmweb.events.main.VesselEvents.VesselFinalDepartureSuccessEvent;
import si.galsavo.mmweb.events.main.VesselEvents.VesselFinalDepartureViewClosedEvent;
import si.galsavo.mmweb.events.main.VesselEvents.VesselMoveSuccessEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselFinalDeparturePresenter extends BasePresenter {

	/**
	 * Sender id that lets the DialogButtonClickedEvent handler tell answers to the contract-move
	 * question apart from other dialogs on the same bus.
	 */
	private static final String DIALOG_ID_MAKE_CONTRACT_BOAT_MOVE_OPERATION = "DIALOG_ID_MAKE_CONTRACT_BOAT_MOVE_OPERATION";

	private VesselFinalDepartureView view;

	/**
	 * Movement record handed to the view's form in view.init and later passed whole to the backend
	 * departure call; situations and departure reasons are stored on it as well.
	 */
	private PlovilaMovementData plovilaMovementData;

	/**
	 * Set only by the web-call constructor; when non-null, closing the view completes this web
	 * call.
	 */
	private WebCall webCall;
	/**
	 * The boat's check-in reservation, loaded in init; when null, both the contract question and
	 * the berth maintenance form are skipped.
	 */
	private Rezervac checkinRezervac;

	/**
	 * The web call's first return id is read as a string and parsed into the boat id.
	 */
	public VesselFinalDeparturePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFinalDepartureView view, Long idWebCall, boolean isWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		webCall = getEjbProxy().getUtils().findEntity(WebCall.class, idWebCall);
		initFromBoat(getLongFromStr(webCall.getReturnId1()));
	}

	public VesselFinalDeparturePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFinalDepartureView view, PlovilaMovementData departureParam) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromParam(departureParam);
	}

	/**
	 * A boat id takes precedence over a reservation id; when both are null nothing is initialised
	 * and view.init is never called.
	 */
	private void initFromParam(PlovilaMovementData departureParam) {
		if (Objects.nonNull(departureParam.getIdPlovila())) {
			initFromBoat(departureParam.getIdPlovila());
		} else if (Objects.nonNull(departureParam.getIdRezervacije())) {
			initFromRezervac(departureParam.getIdRezervacije());
		}
	}

	private void initFromBoat(Long idPlovila) {
		// Both dates default to the current database date, with time of day kept or dropped
		// depending on the marina setting.
		Date dateNow = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES) ? getEjbProxy().getUtils().getCurrentDBDate() :
						getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		plovilaMovementData = new PlovilaMovementData();
		plovilaMovementData.setIdPlovila(idPlovila);
		plovilaMovementData.setDateFrom(dateNow);
		plovilaMovementData.setDateTo(dateNow);
		init();
	}

	/**
	 * Both dates are set to the reservation's end date, and the boat comes from the reservation
	 * rather than from the caller.
	 */
	private void initFromRezervac(Long idRezervac) {
		Rezervac rezervac = getProxy().getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), idRezervac);
		Date departureDate = rezervac.getDatumDo();
		plovilaMovementData = new PlovilaMovementData();
		plovilaMovementData.setIdPlovila(rezervac.getIdPlovila());
		plovilaMovementData.setDateFrom(departureDate);
		plovilaMovementData.setDateTo(departureDate);
		init();
	}

	/**
	 * Order matters: view.init creates the form and layouts that setRequiredFields and
	 * refreshVesselSituations write to, so it must run first.
	 */
	private void init() {
		checkinRezervac = getEjbProxy().getRezervac().getUniqueCheckinRezervacFromBoat(getMarinaProxy(),
				plovilaMovementData.getIdPlovila());
		view.setViewCaption(getProxy().getTranslation("FINAL_DEPARTURE"));
		view.init(plovilaMovementData);
		setRequiredFields();
		refreshVesselSituations();
	}

	private void setRequiredFields() {
		view.setDateToFieldInputRequired();
	}

	/**
	 * Called from init and again on each dateTo change, because the backend filters the situations
	 * configured for FINAL_DEPARTURE by boat and departure date.
	 */
	private void refreshVesselSituations() {
		List<EventSituation> situationsToCheck = getEjbProxy().getDogodki().getAllEventSituationsByEventType(
				NdogodekType.FINAL_DEPARTURE);
		List<Nnsituation> situationsToResolve = getEjbProxy().getVesselSituation().getVesselSituationsToBeResolved(
				getMarinaProxy(), situationsToCheck, plovilaMovementData.getIdPlovila(), plovilaMovementData.getDateTo());
		plovilaMovementData.setSituationsToBeResolved(situationsToResolve);
		view.setSituationsLabelVisible(!isNullOrEmpty(situationsToResolve));
		// Old labels are cleared first so repeated date changes do not pile up entries.
		view.removeAllSituationLabels();
		List<String> situationsToResolveStrList = getSituationsToResolveInStringList(situationsToResolve);
		if (!isNullOrEmpty(situationsToResolveStrList)) {
			for (String situationToResolveStr : situationsToResolveStrList) {
				// Each situation gets its own label with a "- " prefix, e.g. description X shows
				// as "- X".
				view.addSituationLabel(new StringBuilder("- ").append(situationToResolveStr).toString());
			}
		}
	}

	/**
	 * Returns null rather than an empty list for null or empty input; the caller checks for this.
	 */
	private List<String> getSituationsToResolveInStringList(List<Nnsituation> situationsToResolve) {
		if (isNullOrEmpty(situationsToResolve)) {
			return null;
		}
		List<String> situationStrList = new ArrayList<>();
		for (Nnsituation situationToResolve : situationsToResolve) {
			situationStrList.add(situationToResolve.getOpis());
		}
		return situationStrList;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only the dateTo property triggers a refresh; changes to other fields are ignored.
		if (areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			doActionOnDateToFieldChange();
		}
	}

	private void doActionOnDateToFieldChange() {
		refreshVesselSituations();
	}

	@Subscribe
	public void handleEvent(ShowDepartureReasonManagerViewEvent event) {
		// Opens the reason manager with an empty filter object and true for addSelection.
		view.showDepartureReasonManagerView(new NndepartureReason(), true);
	}

	@Subscribe
	public void handleEvent(DepartureReasonSelectionSuccessEvent event) {
		// The selected reasons are stored on the movement data and appended after its current
		// comment; e.g. with no comment and reasons A and B the field becomes "- A\n- B\n".
		plovilaMovementData.setDepartureReasons(event.getDepartureReasonList());
		String departureReasons = getSelectedDepartureReasonsInString(event.getDepartureReasonList());
		view.setCommentFieldValue(emptyIfNull(plovilaMovementData.getComment()) + emptyIfNull(departureReasons));
	}

	private String getSelectedDepartureReasonsInString(List<NndepartureReason> departureReasons) {
		if (isNullOrEmpty(departureReasons)) {
			return null;
		}
		StringBuilder reasonBuilder = new StringBuilder();
		for (NndepartureReason departureReason : departureReasons) {
			reasonBuilder.append("- ").append(departureReason.getOpis()).append("\n");
		}
		return reasonBuilder.toString();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// The window closes first, then the aborted message is shown.
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}

	/**
	 * When the contract question is shown, the departure waits for the dialog answer; otherwise it
	 * runs at once.
	 */
	public void doActionOnConfirm() {
		boolean questionShowed = false;
		questionShowed = showContractBoatMovementQuestionIfNeededAndReturnIfShown();
		if (!questionShowed) {
			tryToMakeFinalDepartureFromBoatMovementData();
		}
	}

	/**
	 * The question is asked only for a check-in reservation flagged as contract whose contract
	 * berth location differs from the temporary one.
	 */
	private boolean showContractBoatMovementQuestionIfNeededAndReturnIfShown() {
		if (Objects.nonNull(checkinRezervac) && checkinRezervac.isContract()) {
			String contractLocation = getLocationDescriptionForBoatContractBerthsIfTheyAreOnOtherLocationAsTemporaryBerths();
			if (isNotBlank(contractLocation)) {
				showContractBoatMovementQuestion(contractLocation);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the locations module is off, when either berth list is empty, or when the
	 * first contract berth and first temporary berth share a location id. Otherwise it returns the
	 * contract berth's location description. Only the first berth of each list is compared.
	 */
	private String getLocationDescriptionForBoatContractBerthsIfTheyAreOnOtherLocationAsTemporaryBerths() {
		if (!getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			return null;
		}
		List<VPrivez> contractBerths = getEjbProxy().getPrivezi().getAllViewPriveziByIdPogodbe(checkinRezervac.getIdPogodbe());
		List<VPrivez> temporaryBerths = getEjbProxy().getPrivezi().getAllTemporaryViewBerthsByIdPlovila(checkinRezervac.getIdPlovila());
		VPrivez firstContractBerth = isNotNullOrEmpty(contractBerths) ? contractBerths.get(0) : null;
		VPrivez firstTemporaryBerth = isNotNullOrEmpty(temporaryBerths) ? temporaryBerths.get(0) : null;
		if (Objects.nonNull(firstContractBerth) && Objects.nonNull(firstTemporaryBerth) &&
				isNotEqualTo(firstContractBerth.getNnlocationId(), firstTemporaryBerth.getNnlocationId())) {
			return firstContractBerth.getNnlocationOpis();
		}
		return null;
	}

	private void showContractBoatMovementQuestion(String contractLocation) {
		String boatContractLocation  = getProxy().getTranslation("BOAT_HAS_CONTRACT_IN_ANOTHER_LOCATION", contractLocation);
		String question = new StringBuilder(String.valueOf(boatContractLocation)).append("<br />")
				.append(getProxy().getTranslation("MAKE_MOVE_OPERATION_INSTEAD")).toString();
		// Yes and No are handled in doActionOnMakeContractMoveOperationDialogChoice; any other
		// button matches neither branch, so nothing happens.
		view.showQuestion(question, DIALOG_ID_MAKE_CONTRACT_BOAT_MOVE_OPERATION);
	}

	/**
	 * A CheckException from the backend becomes a warning, and the window stays open because
	 * closing happens only after success.
	 */
	private void tryToMakeFinalDepartureFromBoatMovementData() {
		try {
			makeFinalDepartureFromBoatMovementData();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The backend departure runs first. Only when it succeeds do the notification, closing, global
	 * success event and berth maintenance form follow, in that order.
	 */
	private void makeFinalDepartureFromBoatMovementData() throws CheckException {
		getProxy().getEjbProxy().getRezervac().finalDepartureFromPlovilaMovementData(getProxy().getMarinaProxy(), plovilaMovementData);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselFinalDepartureSuccessEvent());
		showAdditionalDialogsAfterDepartureSuccess();
	}

	private void showAdditionalDialogsAfterDepartureSuccess() {
		// The maintenance form is offered only when the check-in reservation's object type code
		// maps to a hotel type.
		if (Objects.nonNull(checkinRezervac) && NnobjektObjectType.fromCode(checkinRezervac.getNobjekt()).isHotel()) {
			view.showBerthMaintenanceFormView(getBerthMaintenanceForDeparture());
		}

	}

	/**
	 * Builds a one-day maintenance on the reservation's berth: the departure dateTo becomes a
	 * LocalDate that is used as both start and end.
	 */
	private BerthMaintenance getBerthMaintenanceForDeparture() {
		LocalDate dateFrom = convertDateToLocalDate(plovilaMovementData.getDateTo());
		BerthMaintenance maintenance = new BerthMaintenance();
		maintenance.setIdPrivez(checkinRezervac.getIdPrivez());
		maintenance.setDateFrom(dateFrom);
		maintenance.setDateTo(dateFrom);
		return maintenance;
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (areTrimmedStrEql(event.getSenderID(), DIALOG_ID_MAKE_CONTRACT_BOAT_MOVE_OPERATION)) {
			doActionOnMakeContractMoveOperationDialogChoice(event.getDialogButtonType());
		}
	}

	private void doActionOnMakeContractMoveOperationDialogChoice(DialogButtonType dialogButton) {
		if (dialogButton.isYes()) {
			performBoatMovementToItsContractLocation();
		} else if (dialogButton.isNo()) {
			tryToMakeFinalDepartureFromBoatMovementData();
		}
	}

	/**
	 * The move runs from the departure date passed through truncDate to the check-in reservation's
	 * end date, for the same boat and owner.
	 */
	private void performBoatMovementToItsContractLocation() {
		PlovilaMovementData boatMovementData = new PlovilaMovementData();
		boatMovementData.setIdPlovila(plovilaMovementData.getIdPlovila());
		boatMovementData.setIdLastnika(plovilaMovementData.getIdLastnika());
		boatMovementData.setDateFrom(truncDate(plovilaMovementData.getDateTo()));
		boatMovementData.setDateTo(checkinRezervac.getDatumDo());
		boatMovementData.setPrivezi(getBerthsForContractBoatMovementInAnotherLocation());
		tryToMoveBoatFromMovementData(boatMovementData);
	}

	/**
	 * When every contract berth is free, all of them are used. Otherwise the method takes the free
	 * berth closest to the first contract berth on that berth's location. It returns null when
	 * there is no first berth or that berth has no location id. An empty contract list counts as
	 * all free, because allMatch returns true, so the lookup runs with an empty id list.
	 */
	private List<NnprivezPlovilaMovementData> getBerthsForContractBoatMovementInAnotherLocation() {
		List<VPrivez> contractBerthList = getEjbProxy().getPrivezi().getAllViewPriveziByIdPogodbe(checkinRezervac.getIdPogodbe());
		boolean allContractBerthsFree = contractBerthList.stream().allMatch(cb -> cb.isBerthFree());
		if (allContractBerthsFree) {
			List<Long> contractBerthIds = contractBerthList.stream().map(cb -> cb.getIdPrivez()).collect(Collectors.toList());
			return getEjbProxy().getNnprivez().getNnprivezPlovilaMovementDataListFromIdPrivezList(contractBerthIds);
		}
		VPrivez firstContractBerth = isNotNullOrEmpty(contractBerthList) ? contractBerthList.get(0) : null;
		if (Objects.nonNull(firstContractBerth) && Objects.nonNull(firstContractBerth.getNnlocationId())) {
			VNnprivez firstFreeBerth = getEjbProxy().getNnprivez().getFirstFreeBerthOnLocationClosestToBerth(
					firstContractBerth.getNnlocationId(), firstContractBerth.getIdPrivez());
			// The single free berth id is wrapped in a list, so the same conversion serves both
			// branches.
			return getEjbProxy().getNnprivez().getNnprivezPlovilaMovementDataListFromIdPrivezList(Arrays.asList(firstFreeBerth.getIdPrivez()));
		}
		return null;
	}

	private void tryToMoveBoatFromMovementData(PlovilaMovementData boatMovementData) {
		try {
			moveBoatFromMovementData(boatMovementData);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * On success the window closes and a global move-success event is posted; unlike the departure
	 * path, no notification is shown.
	 */
	private void moveBoatFromMovementData(PlovilaMovementData boatMovementData) throws CheckException {
		getEjbProxy().getRezervac().moveBoatFromPlovilaMovementData(getMarinaProxy(), boatMovementData);
		view.closeView();
		getGlobalEventBus().post(new VesselMoveSuccessEvent());
	}

	@Subscribe
	public void handleEvent(VesselFinalDepartureViewClosedEvent event) {
		if (webCall != null) {
			getEjbProxy().getWebcall().completeWebcall(webCall.getIdWebCall());
		}
	}

}
