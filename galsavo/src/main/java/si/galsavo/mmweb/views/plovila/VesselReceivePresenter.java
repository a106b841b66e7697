/*
 * Drives a vessel-reception form and turns its input into a backend receive or move call. Each
 * non-base constructor fills plovilaMovementData from one of three sources: web-call parameters, a
 * chosen reservation, or explicit owner, vessel, dates and ports. init then shows that data with
 * an embedded berth selector and keeps a snapshot of it. Confirming, or picking berths, runs a
 * fixed chain before receiveVessel: a boat already checked in leads to a move, a single-berth size
 * mismatch asks yes or no, and unresolved situations on the PC version are shown. Guava EventBus
 * @Subscribe handlers take every user action, and dialogs are matched back by sender ID.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.RangeData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NdogodekType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselReceivePresenter extends BasePresenter {

	/**
	 * Sender ID of the "boat already in marina, move instead?" dialog;
	 * handleEvent(DialogButtonClickedEvent) matches replies by this string.
	 */
	private static final String DIALOG_ID_MAKE_MOVE_OPERATION = "DIALOG_ID_MAKE_MOVE_OPERATION";
	/**
	 * Sender ID of the dimension dialog, and also the key stored in userDecisions, so a yes skips
	 * the dimension check on every later attempt.
	 */
	private static final String DIALOG_ID_BOAT_DIMENSION_CHECK = "DIALOG_ID_BOAT_DIMENSION_CHECK";
	private VesselReceiveView view;
	/**
	 * Working movement data that is handed to view.init and later to the backend; the date
	 * handlers and the service filters read the edited dates back from this object.
	 */
	private PlovilaMovementData plovilaMovementData;
	/**
	 * Snapshot built in init right after view.init, so it holds the defaults shown first. The
	 * service filters use its dates, and they are compared with the edited dates to choose charge
	 * or credit dates.
	 */
	private PlovilaMovementData originalPlovilaMovementData;
	private BerthSelectionMainPresenter berthSelectionMainPresenter;
	private Plovila vessel;
	/**
	 * Set only on the reservation path; receiveVessel and getReservationForBoatOnReceive declare
	 * locals with the same name that hide it.
	 */
	private Rezervac rezervac;
	/**
	 * Set only on the non-reservation path, to the reservation found for the boat (may be null);
	 * date edits link to or unlink from it.
	 */
	private Rezervac suggestedRezervac;
	/**
	 * Remembers dialog answers for the life of this presenter; only the dimension dialog is
	 * recorded.
	 */
	private UserDecisions userDecisions;
	/**
	 * Set only by the web-call constructor; when non-null, the web call is completed once the view
	 * closes.
	 */
	private Long idWebCall;
	/**
	 * True only via initFromReservationReceive; it switches the date-change relinking and the
	 * invoice-view condition.
	 */
	private boolean receiveFromReservation;
	/**
	 * Set when the user confirms the situation alarm view, so the situation check is not shown
	 * again on a retry.
	 */
	private boolean alarmingSituationsConfirmed;
	
	/**
	 * Stays false until init has built the view and the berth selector, so
	 * FormFieldValueChangedEvents that arrive before then are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * Web-call entry: idWebCall is stored before initFromWebCall runs, which then follows the
	 * non-reservation path.
	 */
	public VesselReceivePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveView view, Long idWebCall, boolean webCall) {
		this(globalEventBus, presenterEventBus, proxy, view);
		
		this.idWebCall = idWebCall;
		initFromWebCall(idWebCall);
	}

	/**
	 * Reservation entry: berths may be null or empty, in which case they are taken from the
	 * reservation's detail rows.
	 */
	public VesselReceivePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveView view, List<Long> selectedIdPrivezList, Long idRezervac) {
		this(globalEventBus, presenterEventBus, proxy, view);
		
		initFromReservationReceive(selectedIdPrivezList, idRezervac);
	}
	
	public VesselReceivePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveView view,
			List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		// No dates and no ports, so dates and ports default from the boat's suggested reservation,
		// or from check-in and check-out times when there is none.
		this(globalEventBus, presenterEventBus, proxy, view, null,null, selectedIdPrivezList, idLastnika, idPlovila, null, null);
	}
	
	public VesselReceivePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveView view,
			Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort) { 
		this(globalEventBus, presenterEventBus, proxy, view);
		
		initFromNonReservationReceive(dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
	}
	
	/**
	 * Base constructor that every other constructor calls first; it creates the empty movement
	 * data and decision store that the init methods fill.
	 */
	public VesselReceivePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		userDecisions = new UserDecisions();
		plovilaMovementData = new PlovilaMovementData();
	}
	
	/**
	 * Reads the boat and owner ids from the web call's parameters, grouped by code. Only the first
	 * parameter of each group counts, and a missing parameter or a null number gives a null id.
	 * Dates, berths and ports are passed as null, so all of them default from the suggested
	 * reservation.
	 */
	private void initFromWebCall(Long idWebCall) {
		List<WebCallParam> boatParams = getEjbProxy().getWebcall()
				.getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode());
		Long idPlovila = null;
		if(!Utils.isNullOrEmpty(boatParams)) {
			BigDecimal idValue = boatParams.get(0).getNumberValue();
			idPlovila = idValue == null ? null : idValue.longValue();
		}
		List<WebCallParam> ownerParams = getEjbProxy().getWebcall()
				.getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.OWNER.getCode());
		Long idLastnika = null;
		if(!Utils.isNullOrEmpty(ownerParams)) {
			BigDecimal idValue = ownerParams.get(0).getNumberValue();
			idLastnika = idValue == null ? null : idValue.longValue();
		}
		initFromNonReservationReceive(null, null, null, idLastnika, idPlovila, null, null);
	}
	
	private void initFromReservationReceive(List<Long> selectedIdPrivezListParam, Long idRezervac) {
		receiveFromReservation = true;
		// The reservation is loaded without a null check; the lines below dereference it.
		rezervac = getProxy().getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), idRezervac);
		List<Long> selectedIdPrivezList = Utils.isNotNullOrEmpty(selectedIdPrivezListParam) ? 
				selectedIdPrivezListParam : getProxy().getEjbProxy().getRezervacDetail().
				getIdPrivezListFromRezervacDetailList(getProxy().getEjbProxy().getRezervacDetail().
						getAllRezervacDetailByIdRezervac(idRezervac));
		// Both the reservation id and the "from" reservation id point at the reservation being
		// received.
		plovilaMovementData.setIdRezervacije(idRezervac);
		plovilaMovementData.setIdRezervacFrom(idRezervac);
		plovilaMovementData.setIdLastnika(rezervac.getIdLastnika());
		plovilaMovementData.setIdPlovila(rezervac.getIdPlovila());
		plovilaMovementData.setDateFrom(getDateFromForVesselReceiveFromRezervac(rezervac));
		plovilaMovementData.setDateTo(getDateToForVesselReceiveFromRezervac(rezervac));
		plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().
				getNnprivezPlovilaMovementDataListFromIdPrivezList(selectedIdPrivezList));
		plovilaMovementData.setLastPort(rezervac.getLastPort());
		plovilaMovementData.setNextPort(rezervac.getNextPort());
		vessel = getProxy().getEjbProxy().getUtils().findEntity(Plovila.class, rezervac.getIdPlovila());
		init(selectedIdPrivezList);
	}
	
	/**
	 * Fills the movement data when no reservation was picked. Values passed in win. Missing
	 * berths, dates and ports come from suggestedRezervac, and when that is null the dates fall
	 * back to check-in and check-out times. The vessel is loaded last so init can use its name and
	 * dimensions.
	 */
	private void initFromNonReservationReceive(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila,
			String lastPort, String nextPort) {
		receiveFromReservation = false;
		suggestedRezervac = getReservationForBoatOnReceive(idPlovila, dateFrom);
		if(Utils.isNullOrEmpty(selectedIdPrivezList)) {
			selectedIdPrivezList = getIdPrivezListFromRezervac(suggestedRezervac);
		}
		plovilaMovementData.setIdRezervacije(Objects.nonNull(suggestedRezervac) ? suggestedRezervac.getId() : null);
		plovilaMovementData.setIdLastnika(idLastnika);
		plovilaMovementData.setIdPlovila(idPlovila);
		plovilaMovementData.setDateFrom(dateFrom != null ? dateFrom : getDateFromForVesselReceiveFromRezervac(suggestedRezervac));
		// With this marina setting on, the end date is always left empty, even when dateTo was
		// passed.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT)) {
			plovilaMovementData.setDateTo(null);
		} else {
			plovilaMovementData.setDateTo(dateTo != null ? dateTo : getDateToForVesselReceiveFromRezervac(suggestedRezervac));
		}
		plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().
				getNnprivezPlovilaMovementDataListFromIdPrivezList(selectedIdPrivezList));
		// A blank port argument counts as absent and falls back to the suggested reservation's
		// port.
		plovilaMovementData.setLastPort(!StringUtils.isBlank(lastPort) ? lastPort : (suggestedRezervac == null ? null : suggestedRezervac.getLastPort()));
		plovilaMovementData.setNextPort(!StringUtils.isBlank(nextPort) ? nextPort : (suggestedRezervac == null ? null : suggestedRezervac.getNextPort()));
		vessel = getProxy().getEjbProxy().getUtils().findEntity(Plovila.class, idPlovila);
		init(selectedIdPrivezList);
	}
	
	/**
	 * Prefers the boat's first confirmed or unconfirmed reservation. Only when there is none does
	 * it ask for the last checkout-contract reservation, keyed by dateFrom or, if that is null,
	 * today's date without time. May return null.
	 */
	private Rezervac getReservationForBoatOnReceive(Long idPlovila, Date dateFrom) {
		Rezervac rezervac = getProxy().getEjbProxy().getRezervac().getFirstConfirmedOrUnconfirmedRezervacForBoat(idPlovila);
		
		if(Objects.isNull(rezervac)) { 
			Date dateFromForContractSelect = Objects.nonNull(dateFrom) ? dateFrom : getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
			rezervac = getEjbProxy().getRezervac().getLastCheckoutContractReservationForBoat(idPlovila, dateFromForContractSelect);
		}
		return rezervac;
	}
	
	/**
	 * A null reservation gives a new empty list, which callers treat as "no berths preselected".
	 */
	private List<Long> getIdPrivezListFromRezervac(Rezervac rezervac) {
		if(rezervac == null) {
			return new ArrayList<>();
		}
		return getProxy().getEjbProxy().getRezervacDetail().
				getIdPrivezListFromRezervacDetailList(getProxy().getEjbProxy().getRezervacDetail().
						getAllRezervacDetailByIdRezervac(rezervac.getId()));
	}
	
	/**
	 * Order matters: the caption needs vessel, the snapshot must follow view.init so it records
	 * the values shown, and the berth filters read the movement dates and vessel dimensions.
	 * viewInitialized is set last so date-change events fired during setup are ignored.
	 */
	private void init(List<Long> selectedIdPrivezList) {
		view.setViewCaption(getViewCaption());
		view.init(plovilaMovementData);
		originalPlovilaMovementData = new PlovilaMovementData(plovilaMovementData);
		
		berthSelectionMainPresenter = view.addBerthSelectionMainPresenter(getProxy(), selectedIdPrivezList, getNnprivezFilterData(selectedIdPrivezList), getRezervacFilterData());
		
		viewInitialized = true;
	}
	
	/**
	 * The PC version shows the translated title with " - name" appended when the vessel has a
	 * name. The mobile version shows only the name, or the translated title when there is no name.
	 */
	private String getViewCaption() {
		if(getProxy().isPcVersion()) {
			String caption = getProxy().getTranslation("VESSEL_RECEPTION");
			if(Objects.nonNull(vessel) && StringUtils.isNotBlank(vessel.getIme())) {
				caption += " - " + vessel.getIme();
			}
			return caption;
		} else {
			return (Objects.nonNull(vessel) && StringUtils.isNotBlank(vessel.getIme())) ? vessel.getIme() : getProxy().getTranslation("VESSEL_RECEPTION");
		}
	}
	
	/**
	 * Start date. "Today" includes the time only when ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES is
	 * on. No reservation gives today's check-in time. A checked-out contract also gives today. Any
	 * other reservation gives its reservation date (with check-in time for contracts), clamped to
	 * today when that date lies after today. Example: today 10th, reservation on the 12th gives
	 * the 10th; reservation on the 7th gives the 7th.
	 */
	private Date getDateFromForVesselReceiveFromRezervac(Rezervac rezervac) {
		Date currentDate = getEjbProxy().getSettings().
				getMarinaMarinaBooleanSetting(SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES) ? 
						getEjbProxy().getUtils().getCurrentDBDate() : getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		
		if(rezervac == null) {
			RangeData checkinCheckoutTimes = getEjbProxy().getRezervac()
					.getRangeDataFromCheckinCheckoutTimes(currentDate, currentDate);
			return checkinCheckoutTimes.getDateFrom();
		} else if(rezervac != null && RezervacVrsta.fromCode(rezervac.getVrsta()) == RezervacVrsta.POGODBA) {
			if(RezervacStatusRezervac.fromCode(rezervac.getStatusRezervac()) == RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA) {
				RangeData checkinCheckoutTimes = getEjbProxy().getRezervac()
						.getRangeDataFromCheckinCheckoutTimes(currentDate, currentDate);
				return checkinCheckoutTimes.getDateFrom();
			} else {
				RangeData rezervacDatesWithTimes = getEjbProxy().getRezervac()
						.getRangeDataFromCheckinCheckoutTimes(rezervac.getDatumRezervacije(), rezervac.getDatumRezervacije());
				
				return Utils.isAfterWithoutTimeInstance(rezervacDatesWithTimes.getDateFrom(), currentDate) ? 
						currentDate : rezervacDatesWithTimes.getDateFrom();
			}
		} else {
			return Utils.isAfterWithoutTimeInstance(rezervac.getDatumRezervacije(), currentDate) ? currentDate : rezervac.getDatumRezervacije();
		}
	}
	
	/**
	 * End date, always based on today without time. No reservation gives tomorrow with the
	 * check-out time. A contract gives its end date with the check-out time. Any other reservation
	 * gives its end date as stored. Example: today 10th with no reservation gives the 11th at
	 * check-out time.
	 */
	private Date getDateToForVesselReceiveFromRezervac(Rezervac rezervac) {
		Date currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		
		if(rezervac == null) {
			Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, 1);
			RangeData checkinCheckoutTimes = getEjbProxy().getRezervac()
					.getRangeDataFromCheckinCheckoutTimes(dateTo, dateTo);
			return checkinCheckoutTimes.getDateTo();
		} else if(rezervac != null && RezervacVrsta.fromCode(rezervac.getVrsta()) == RezervacVrsta.POGODBA) {
			RangeData rezervacDatesWithTimes = getEjbProxy().getRezervac()
					.getRangeDataFromCheckinCheckoutTimes(rezervac.getDatumDo(), rezervac.getDatumDo());
			return rezervacDatesWithTimes.getDateTo();
		} else {
			return rezervac.getDatumDo();
		}
	}
	
	
	/**
	 * Reservation filter for the berth selector. Vessel length and width stay null when no vessel
	 * was found, and the dates are the defaults as they stand at init.
	 */
	private VRezervac getRezervacFilterData() {
		VRezervac rezervacFilterData = new VRezervac();
		
		rezervacFilterData.setDolzina(vessel == null ? null : vessel.getDolzina());
		rezervacFilterData.setSirina(vessel == null ? null : vessel.getSirina());
		rezervacFilterData.setRdDateFrom(plovilaMovementData.getDateFrom());
		rezervacFilterData.setRdDateTo(plovilaMovementData.getDateTo());		
		
		return rezervacFilterData;
	}
	
	/**
	 * Berth filter: the "only free" and "only available" flags come from marina settings. With the
	 * locations module, the location is that of the first preselected berth, or null when none is
	 * preselected.
	 */
	private Nnprivez getNnprivezFilterData(List<Long> selectedIdPrivezList) {
		Nnprivez nnprivezFilterData = new Nnprivez();
		
		nnprivezFilterData.setFree(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS));
		nnprivezFilterData.setAvailable(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS));
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			Long idLocation = null;
			if(!Utils.isNullOrEmpty(selectedIdPrivezList)) {
				idLocation = getEjbProxy().getLocation().getLocationIdForBerth(selectedIdPrivezList.get(0));
			}
			
			nnprivezFilterData.setIdLocation(idLocation);
		}
		
		return nnprivezFilterData;
	}
	
	/**
	 * Only the dateFrom and dateTo fields matter here; property IDs are compared after trimming,
	 * and all other fields are ignored.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			doActionOnDateFromFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			doActionOnDateToFieldValueChange();
		}
	}

	private void doActionOnDateFromFieldValueChange() {
		setOrResetIdRezervacFromDates();
	}

	private void doActionOnDateToFieldValueChange() {
		setOrResetIdRezervacFromDates();
	}

	/**
	 * Acts only when both dates are set, on the non-reservation path, with a suggested
	 * reservation. The reservation stays linked while the chosen range overlaps the suggested one.
	 * Example: suggested 1st to 10th, chosen 12th to 15th unlinks it; changing the start to the
	 * 9th links it again.
	 */
	private void setOrResetIdRezervacFromDates() {
		if(!Objects.isNull(plovilaMovementData.getDateFrom()) && !Objects.isNull(plovilaMovementData.getDateTo())) {
			if(!receiveFromReservation && Objects.nonNull(suggestedRezervac)) {
				if(Utils.doDateIntervalsOverlap(
						plovilaMovementData.getDateFromCalc(), plovilaMovementData.getDateToCalc(), 
						suggestedRezervac.getDatumRezervacije(), suggestedRezervac.getDatumDo())) {
					plovilaMovementData.setIdRezervacije(suggestedRezervac.getId());
				} else {
					plovilaMovementData.setIdRezervacije(null);
				}
			}
		}
	}

	/**
	 * Choosing berths in the selector replaces the berth list and goes straight to the receive
	 * chain, without the empty-list warning that doActionOnConfirm gives.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.SelectedIdPrivezListEvent event) {
		plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().
				getNnprivezPlovilaMovementDataListFromIdPrivezList(event.getSelectedIdPrivezList()));
		tryToReceiveVessel();
	}
	
	/**
	 * Cancel only notifies and closes; nothing is sent to the backend.
	 */
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}

	/**
	 * The berth selector is the source of truth here: an empty selection only warns, otherwise its
	 * ids replace the berth list before the receive chain runs.
	 */
	public void doActionOnConfirm() {
		if(berthSelectionMainPresenter.getSelectedIdPrivezList().isEmpty()) {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		} else {
			plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().
					getNnprivezPlovilaMovementDataListFromIdPrivezList(berthSelectionMainPresenter.getSelectedIdPrivezList()));
			tryToReceiveVessel();
		}
	}
	
	/**
	 * Check order matters. A boat that is already checked in goes to the move path and skips the
	 * dimension and situation checks. The dimension dialog is shown until the user answers yes;
	 * after that the decision is stored and this method runs again.
	 */
	private void tryToReceiveVessel() {
		if(isBoatAlreadyInMarina()) {
			doActionOnSituationWhenBoatAlreadyInMarina();
			return;
		}
		
		String problematicVesselDimension = getProblematicVesselDimensionIfAny();
		if(!userDecisions.containsDecision(DIALOG_ID_BOAT_DIMENSION_CHECK)  
				&& StringUtils.isNotBlank(problematicVesselDimension)) {
			showQuestionForVesselDimensionCheck(problematicVesselDimension);
		} else {
			checkAlarmingSituationsAndReceiveBoat();
		}
	}
	
	/**
	 * Any check-in reservation for the vessel counts as "already in marina".
	 */
	private boolean isBoatAlreadyInMarina() {
		List<Rezervac> checkinReservationsForBoat = getEjbProxy().getRezervac()
				.getAllRezervacCheckinByIdPlovila(plovilaMovementData.getIdPlovila());
		if(!Utils.isNullOrEmpty(checkinReservationsForBoat)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The marina setting can skip the question and move the boat at once.
	 */
	private void doActionOnSituationWhenBoatAlreadyInMarina() {
		if(getEjbProxy().getSettings().isAutomaticallyMoveBoatInMarinaOnReceive(false)) {
			moveVessel();
		} else {
			showQuestionForMoveOperation();
		}
	}
	
	private void showQuestionForMoveOperation() {
		String question = getProxy().getTranslation("BOAT_ALREADY_IN_MARINA") + " " + getProxy().getTranslation("MAKE_MOVE_OPERATION_INSTEAD");
		view.showYesNoDialog(question, DIALOG_ID_MAKE_MOVE_OPERATION);
	}
	
	/**
	 * The problem dimension is placed in parentheses, followed by a line break and the continue
	 * question.
	 */
	private void showQuestionForVesselDimensionCheck(String problematicVesselDimension) {
		String question = getProxy().getTranslation("VESSEL_DIMENSIONS_ARE_GREATER_THAN_BERTH_DIMENSIONS") + " (" + 
				problematicVesselDimension + ")" + "<br />" + getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE");
		view.showYesNoDialog(question, DIALOG_ID_BOAT_DIMENSION_CHECK);
	}
	
	/**
	 * The dimension comparison runs only when exactly one berth is chosen; none or several give
	 * null, so no dialog appears. The boat is reloaded by id, not taken from the vessel field.
	 */
	private String getProblematicVesselDimensionIfAny() {
		if(!Utils.isNullOrEmpty(plovilaMovementData.getPrivezi()) && plovilaMovementData.getPrivezi().size() == 1) {
			Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, plovilaMovementData.getIdPlovila());
			Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, plovilaMovementData.getPrivezi().get(0).getIdPrivez());
			return getEjbProxy().getPlovila().getFirstVesselDimensionTranslationThatIsNotOKComparedToBerthDimensions(getMarinaProxy(), boat, berth);
		}
		return null;
	}
	
	/**
	 * Only the PC version checks for situations, and only until they are confirmed. A non-empty
	 * list opens the alarm view and stops here; ConfirmAlarmingEventSituationsEvent resumes with
	 * receiveVessel.
	 */
	private void checkAlarmingSituationsAndReceiveBoat() {
		if(getProxy().isPcVersion() && !alarmingSituationsConfirmed) {
			List<EventSituation> alarmingEventSituations = getEjbProxy().getVesselSituation().getVesselSituationsToBeResolved(getMarinaProxy(),
					NdogodekType.RECEIVING, plovilaMovementData.getIdPlovila(), plovilaMovementData.getDateFrom());
			if(Utils.isNotNullOrEmpty(alarmingEventSituations)) {
				view.showEventSituationAlarmView(alarmingEventSituations);
				return;
			}
		}
		
		receiveVessel();
	}
	
	@Subscribe
	public void handleEvent(SituationEvents.ConfirmAlarmingEventSituationsEvent event) {
		alarmingSituationsConfirmed = true;
		receiveVessel();
	}

	/**
	 * On a CheckException only a warning is shown and the view stays open, so the user can change
	 * the data and confirm again. On success the view closes before the follow-up views open. The
	 * returned reservation feeds the email template, and the success event goes to the global bus.
	 */
	private void receiveVessel() {
		try {
			Rezervac rezervac = getProxy().getEjbProxy().getRezervac().recieveBoat(getProxy().getMarinaProxy(), plovilaMovementData);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			showAdditionalViewsAfterSuccessfulVesselReceive(rezervac);
			getGlobalEventBus().post(new VesselEvents.VesselReceiveSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} 
	}
	
	//Show services manager OR invoice service view, then email template tester proxy view if needed
	private void showAdditionalViewsAfterSuccessfulVesselReceive(Rezervac rezervac) {
		// The service manager takes precedence, and the invoice view opens only when it did not
		// open. The email template view is decided on its own, so it can follow either one.
		boolean viewShowed = false;
		if(!viewShowed) {
			viewShowed = showServiceManagerViewIfNeeded();
		}
		if(!viewShowed) {
			viewShowed = openInvoiceServiceViewIfNeeded();
		}
		showEmailTemplateTesterProxyViewIfNeeded(rezervac);
	}
	
	/**
	 * Shown only when active BOAT_RECEIVE templates exist for the current location.
	 */
	private void showEmailTemplateTesterProxyViewIfNeeded(Rezervac rezervac) {
		if(Utils.isNotNullOrEmpty(getEjbProxy().getEmailTemplate().getAllActiveEmailTemplatesByTypeAndLocation(
				EmailTemplateType.BOAT_RECEIVE.getCode(), getMarinaProxy().getLocationId()))) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForBoatReceive(rezervac));
		}
	}
	
	private EmailTemplateData getEmailTemplateDataForBoatReceive(Rezervac rezervac) {
		// The template query gets the received reservation's id as its ID_REZERVAC parameter.
		QueryParameterData queryParam = new QueryParameterData("ID_REZERVAC", rezervac.getId());
		return new EmailTemplateData(
				EmailTemplateType.BOAT_RECEIVE.getCode(), Arrays.asList(queryParam));
	}
	
	/**
	 * Whenever the condition holds, one of two variants opens, so the method returns true exactly
	 * when shouldServiceManagerViewBeShown is true.
	 */
	private boolean showServiceManagerViewIfNeeded() {
		boolean viewShowed = false;
		if(shouldServiceManagerViewBeShown()) {
			viewShowed = checkChargesAndShowServiceManagerViewIfNeeded();
			if(!viewShowed) {
				showServiceManagerViewForOpenServices();
				viewShowed = true;
			}
		}
		
		return viewShowed;
	}
	
	/**
	 * True only when the setting is on and the backend counts no contracts for the boat in the
	 * edited date range.
	 */
	private boolean shouldServiceManagerViewBeShown() {
		if(getEjbProxy().getSettings().isShowServiceFormOnTemporaryDateToChange(false) && 
				getEjbProxy().getContract().countBoatContractsByDateRange(plovilaMovementData.getIdPlovila(), 
						DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFrom()),
						DateUtils.convertDateToLocalDate(plovilaMovementData.getDateTo())) == 0L) {
			return true;
		}
		return false;
	}
	
	/**
	 * The charged variant wins only when there are no uninvoiced services and at least one
	 * invoiced, unreversed service in the original range. The filter is then switched from
	 * "invoiced and not reversed" to plain "invoiced" before the view opens.
	 */
	private boolean checkChargesAndShowServiceManagerViewIfNeeded() {
		VStoritve openServicesFilterData = getServiceFilterDataForOpenServicesInOriginalReceiveDateRange();
		Long openServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), openServicesFilterData);
		VStoritve chargedServicesFilterData = getServiceFilterDataForChargesInOriginalReceiveDateRange();
		Long chargedServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), chargedServicesFilterData);
		
		if(openServicesCount == 0 && chargedServicesCount > 0) {
			chargedServicesFilterData.setmStoritveInvoicedAndNotReversed(null);
			chargedServicesFilterData.setmStoritveInvoiced(true);
			view.showServiceManagerView(chargedServicesFilterData, 
					getServiceParamDataForNewChargeOrCredit(chargedServicesFilterData))
					.setEnableMultipleDateChange(true);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Matches the original (default) date range rather than the edited one, so it finds services
	 * booked for the stay as first proposed.
	 */
	private VStoritve getServiceFilterDataForChargesInOriginalReceiveDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(plovilaMovementData.getIdPlovila());
		storitveFilterData.setIdLastnika(plovilaMovementData.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoicedAndNotReversed(true);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? 
				getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(originalPlovilaMovementData.getDateFrom()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(originalPlovilaMovementData.getDateTo()));
		
		storitveFilterData.setSelectAllServices(true);
		
		return storitveFilterData;
	}
	
	/**
	 * Starts from the filter and sets the edited dates. A changed end date (to the minute) is
	 * checked first; a changed start only counts when the end is unchanged. Example: end moved
	 * from the 10th to the 12th sets charge date 12th; to the 8th sets credit date 8th. Start
	 * moved from the 5th to the 7th sets credit date 6th with the first part credited; to the 3rd
	 * sets charge date 3rd.
	 */
	private VStoritve getServiceParamDataForNewChargeOrCredit(VStoritve chargedServicesFilterData) {
		VStoritve storitveParamData = new VStoritve(chargedServicesFilterData);
		storitveParamData.setDatumOd(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFrom()));
		storitveParamData.setDatumDo(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateTo()));
		if(!Utils.isEqualToWithMinutePrecision(plovilaMovementData.getDateTo(), originalPlovilaMovementData.getDateTo())) {
			if(Utils.isAfterWithoutTimeInstance(plovilaMovementData.getDateTo(), originalPlovilaMovementData.getDateTo())) {
				storitveParamData.setAdditionalChargeDate(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateTo()));
			} else {
				storitveParamData.setCreditDate(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateTo()));
				storitveParamData.setCreditFirstServicePart(false);
			}
		} else if(!Utils.isEqualToWithMinutePrecision(plovilaMovementData.getDateFrom(), originalPlovilaMovementData.getDateFrom())) {
			if(Utils.isBeforeWithoutTimeInstance(plovilaMovementData.getDateFrom(), originalPlovilaMovementData.getDateFrom())) {
				storitveParamData.setAdditionalChargeDate(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFrom()));
			} else {
				storitveParamData.setCreditDate(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFrom()).minusDays(1L));
				storitveParamData.setCreditFirstServicePart(true);
			}
		}
		
		return storitveParamData;
	}
	
	private void showServiceManagerViewForOpenServices() {
		VStoritve storitveFilterData = getServiceFilterDataForOpenServicesInOriginalReceiveDateRange();
		view.showServiceManagerView(storitveFilterData, getServiceParamDataForNewChargeOrCredit(storitveFilterData))
			.setEnableMultipleDateChange(true);
	}
	
	/**
	 * Open services are the uninvoiced ones in the original date range, with the same
	 * departure-check and location filters as the charged variant.
	 */
	private VStoritve getServiceFilterDataForOpenServicesInOriginalReceiveDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(plovilaMovementData.getIdPlovila());
		storitveFilterData.setIdLastnika(plovilaMovementData.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? 
				getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(originalPlovilaMovementData.getDateFrom()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(originalPlovilaMovementData.getDateTo()));
		return storitveFilterData;
	}
	
	/**
	 * Needs a source that is not a contract: a non-contract reservation, or a vessel with no
	 * contract berth value when received without a reservation. It also needs the PC version with
	 * auto service on receive, or the mobile version with mobile invoicing.
	 */
	private boolean openInvoiceServiceViewIfNeeded() {
		if(((receiveFromReservation && rezervac != null && RezervacVrsta.fromCode(rezervac.getVrsta()) != RezervacVrsta.POGODBA) 
				|| (!receiveFromReservation && vessel != null && StringUtils.isBlank(vessel.getPogodbenaNPriveza()))) && 
				(getProxy().isPcVersion() && getEjbProxy().getSettings().isAutoServiceOnReceive(false) ||
				!getProxy().isPcVersion() && getEjbProxy().getSettings().isMobileInvoicing(false))) {
			view.showInvoiceServiceProxyView(getStoritveFilterData(), getNewStoritveParamData());
			return true;
		}
		return false;
	}
	
	private VStoritve getStoritveFilterData() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setSourceClass(VesselReceivePresenter.class);
		storitveFilterData.setIdPlovila(plovilaMovementData.getIdPlovila());
		storitveFilterData.setIdLastnika(plovilaMovementData.getIdLastnika());
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setIdStoritveList(new ArrayList<>());
		
		return storitveFilterData;
	}
	
	/**
	 * Unlike the service manager data, the service dates here come from the calc dates.
	 */
	private VStoritve getNewStoritveParamData() {
		VStoritve storitveParamData = new VStoritve();
		storitveParamData.setIdPlovila(plovilaMovementData.getIdPlovila());
		storitveParamData.setIdLastnika(plovilaMovementData.getIdLastnika());
		storitveParamData.setmStoritveInvoiced(false);
		storitveParamData.setIdStoritveList(new ArrayList<>());
		storitveParamData.setDatumOd(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFromCalc()));
		storitveParamData.setDatumDo(DateUtils.convertDateToLocalDate(plovilaMovementData.getDateToCalc()));
		storitveParamData.setMarinaAsFilterValue(true);
		storitveParamData.setDefaultServiceAsStoritevValue(true);
		
		return storitveParamData;
	}
	
	/**
	 * Replies from other dialogs are ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DIALOG_ID_MAKE_MOVE_OPERATION)) {
			doActionOnMakeMoveOperationDialogChoice(event.getDialogButtonType());
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), DIALOG_ID_BOAT_DIMENSION_CHECK)) {
			doActionOnBoatDimensionCheckDialogChoice(event.getDialogButtonType());
		}
	}

	/**
	 * Only YES acts; any other button leaves the view open with nothing received.
	 */
	private void doActionOnMakeMoveOperationDialogChoice(DialogButtonType dialogButton) {
		if(dialogButton == DialogButtonType.YES) {
			moveVessel();
		}
	}
	
	/**
	 * Moves the boat using the same movement data as a receive. On success it closes without a
	 * notification and posts a move event, not a receive event.
	 */
	private void moveVessel() {
		try {
			getEjbProxy().getRezervac().moveBoatFromPlovilaMovementData(getMarinaProxy(), plovilaMovementData);
			view.closeView();
			getGlobalEventBus().post(new VesselEvents.VesselMoveSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * YES is stored so the dimension check is skipped when the chain runs again; any other button
	 * stops the receive.
	 */
	private void doActionOnBoatDimensionCheckDialogChoice(DialogButtonType dialogButton) {
		if(dialogButton == DialogButtonType.YES) {
			userDecisions.makeYesDecision(DIALOG_ID_BOAT_DIMENSION_CHECK);
			tryToReceiveVessel();
		}
	}
	
	/**
	 * Runs on every close of a view opened from a web call, whether the receive happened or not.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveViewClosedEvent event) {
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
	}

}
