/*
 * Runs the dialog that moves a vessel to other berths, or swaps it with a vessel already on the
 * target berth. Either constructor ends in initFromBoat, which loads the vessel, fills
 * plovilaMovementData with default dates and embeds a berth selection presenter. Confirming calls
 * moveVessel; checks that need an answer throw UserInputRequiredException, the view asks a
 * question keyed by its id, and the dialog handler reruns moveVessel or starts a swap. Each
 * success closes the view, posts VesselMoveSuccessEvent globally and may open a prefilled service
 * form for a subleased berth.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import si.galsavo.common.data.RangeData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class VesselMovePresenter extends BasePresenter {
	
	/**
	 * Dialog ids are passed as keys to the checks and matched again in the dialog handler to tell
	 * which question was answered.
	 */
	private static final String SWAP_BOAT_DIALOG_ID = "swapBoatDialogId";
	private static final String BOAT_DIMENSION_CHECK_DIALOG_ID = "boatDimensionCheckDialogId";
	
	private VesselMoveView view;
	private PlovilaMovementData plovilaMovementData;
	private BerthSelectionMainPresenter berthSelectionMainPresenter;
	private Plovila vessel;
	/**
	 * Remembers questions the user already answered YES to, for the life of this presenter.
	 */
	private UserDecisions userDecisions;
	/**
	 * Set only by the web call constructor; it stays null when the presenter is built from a boat,
	 * which decides whether closing completes a web call.
	 */
	private Long idWebCall;

	public VesselMovePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselMoveView view, Long idWebCall, boolean webCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		initFromWebCall(idWebCall);
	}

	public VesselMovePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselMoveView view, Long idPlovila, List<Long> selectedIdPrivezList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromBoat(idPlovila, selectedIdPrivezList);
	}
	
	private void initFromWebCall(Long idWebCall) {
		// Takes the boat id from the number value of the first BOAT-group parameter; with no such
		// parameter or a null value, initFromBoat gets a null id.
		List<WebCallParam> boatParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode());
		
		Long idPlovila = null;
		if(!Utils.isNullOrEmpty(boatParams)) {
			BigDecimal idValue = boatParams.get(0).getNumberValue();
			idPlovila = idValue == null ? null : idValue.longValue();
		}
		
		initFromBoat(idPlovila, null);
	}

	private void initFromBoat(Long idPlovila, List<Long> selectedIdPrivezList) {
		view.setViewCaption(getProxy().getTranslation("VESSEL_MOVEMENT"));
		vessel = getProxy().getEjbProxy().getUtils().findEntity(Plovila.class, idPlovila);
		userDecisions = new UserDecisions();
		plovilaMovementData = new PlovilaMovementData();
		plovilaMovementData.setIdPlovila(idPlovila);
		// Must run before view.init and getRezervacFilterData, since both use the dates it sets on
		// plovilaMovementData.
		setMovementDatesForBoat(idPlovila);
		if(Utils.isNullOrEmpty(selectedIdPrivezList)) {
			selectedIdPrivezList = getProxy().getEjbProxy().getRezervac().getMovementBerthsForBoat(getProxy().getMarinaProxy(), idPlovila);
		}
		view.init(plovilaMovementData);
		berthSelectionMainPresenter = view.addBerthSelectionMainPresenter(getProxy(), selectedIdPrivezList, 
				getNnprivezFilterData(selectedIdPrivezList), getRezervacFilterData());
	}

	/**
	 * Restricts the reservation search to the vessel's length and width and the movement date
	 * range; without a vessel only the dates are set.
	 */
	private VRezervac getRezervacFilterData(){
		VRezervac rezervacFilterData = new VRezervac();
		if(vessel != null) {
			rezervacFilterData.setDolzina(vessel.getDolzina());
			rezervacFilterData.setSirina(vessel.getSirina());
		}
		rezervacFilterData.setRdDateFrom(plovilaMovementData.getDateFrom());
		rezervacFilterData.setRdDateTo(plovilaMovementData.getDateTo());
		return rezervacFilterData;
	}
	
	private Nnprivez getNnprivezFilterData(List<Long> selectedIdPrivezList){
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setFree(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS));
		nnprivezFilterData.setAvailable(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS));
		// The location filter applies only with the locations module; the location comes from the
		// first preselected berth, else from the vessel's temporary location, else stays null.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)){
			Long idLocation = null;
			if(!Utils.isNullOrEmpty(selectedIdPrivezList)) {
				idLocation = getEjbProxy().getLocation().getLocationIdForBerth(selectedIdPrivezList.get(0));
			} else if(vessel != null) {
				idLocation = getEjbProxy().getPlovila().getMarinaLocationIdForVesselTemporaryLocation(vessel.getId());
			}
			nnprivezFilterData.setIdLocation(idLocation);
		}
		return nnprivezFilterData;
	}
	
	private void setMovementDatesForBoat(Long idPlovila) {
		// This setting decides whether the default start keeps the current time or is the current
		// date without time.
		Date currentDate = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES) ?
				getEjbProxy().getUtils().getCurrentDBDate() : getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		plovilaMovementData.setDateFrom(currentDate);

		Rezervac checkinRezervac = null;
		try {
			// A CheckException here is treated as having no unique check-in reservation, so the
			// default end date is used.
			checkinRezervac = getProxy().getEjbProxy().getRezervac().getUniqueCheckinRezervacFromBoat(getProxy().getMarinaProxy(), idPlovila, false);
		} catch (CheckException e) {
			checkinRezervac = null;
		}

		// Example: today is day 10; a check-in reservation ending day 15 gives dateTo day 15,
		// while one ending day 10 is not after today, so dateTo becomes currentDate plus one day,
		// day 11.
		if (checkinRezervac != null
				&& Utils.isAfterWithoutTimeInstance(checkinRezervac.getDatumDo(), getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime())) {
			plovilaMovementData.setDateTo(checkinRezervac.getDatumDo());
		} else {
			Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, 1);
			plovilaMovementData.setDateTo(dateTo);
		}

		// Whichever end date was chosen is replaced by the end of the range derived from it via
		// the check-in/check-out times, so that adjustment has the last word.
		RangeData checkinCheckoutTimes = getEjbProxy().getRezervac().getRangeDataFromCheckinCheckoutTimes(null, plovilaMovementData.getDateTo());
		plovilaMovementData.setDateTo(checkinCheckoutTimes.getDateTo());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		moveVessel();
	}

	/**
	 * Berth and dimension checks come before setBerths, and setBerths must fill
	 * plovilaMovementData before the swap checks and the move read it. Any exception stops the
	 * chain, so nothing is moved when a check fails.
	 */
	private void moveVessel() {
		try {
			checkBerthSelection();
			checkBoatDimensions();
			setBerths();
			// The swap dialog id passed here is the one the dialog handler matches to start
			// tryToSwapBoats on YES.
			getEjbProxy().getVesselMovement().doChecksForVesselSwap(getMarinaProxy(), SWAP_BOAT_DIALOG_ID, plovilaMovementData);
			getProxy().getEjbProxy().getRezervac().moveBoatFromPlovilaMovementData(getProxy().getMarinaProxy(), plovilaMovementData);
			doActionOnMoveSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(UserInputRequiredException ue) {
			view.showQuestion(ue.getKey(), ue.getMessage());
		} catch(IrmException ie) {
			view.showWarning(ie.getMessage());
		}
	}
	
	private void checkBerthSelection() throws CheckException {
		if(berthSelectionMainPresenter.getSelectedIdPrivezList().isEmpty()) {
			throw new CheckException(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		}
	}
	
	private void checkBoatDimensions() throws UserInputRequiredException {
		// The user has already confirmed moving despite the dimension mismatch
		if(userDecisions.containsDecision(BOAT_DIMENSION_CHECK_DIALOG_ID)) {
			return;
		} else {
			// The dimension check runs only when exactly one berth is selected; with several
			// berths it is skipped.
			if(!Utils.isNullOrEmpty(berthSelectionMainPresenter.getSelectedIdPrivezList()) 
					&& berthSelectionMainPresenter.getSelectedIdPrivezList().size() == 1) {
				Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, plovilaMovementData.getIdPlovila());
				Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, berthSelectionMainPresenter.getSelectedIdPrivezList().get(0));
				String problematicVesselDimension = 
						getEjbProxy().getPlovila().getFirstVesselDimensionTranslationThatIsNotOKComparedToBerthDimensions(getMarinaProxy(), boat, berth);
				if(StringUtils.isNotBlank(problematicVesselDimension)) {
					// The question reads the mismatch message, the offending dimension in
					// parentheses, an HTML line break and the continue prompt, e.g. for a returned
					// dimension X: message (X)<br />prompt.
					String question = new StringBuilder(String.valueOf(getProxy().getTranslation("VESSEL_DIMENSIONS_ARE_GREATER_THAN_BERTH_DIMENSIONS")))
							.append(" (").append(problematicVesselDimension).append(")")
							.append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE"))
							.toString();
					throw new UserInputRequiredException(BOAT_DIMENSION_CHECK_DIALOG_ID, question);
				}
			}
		}
	}

	private void setBerths() {
		plovilaMovementData.setPrivezi(getProxy().getEjbProxy().getNnprivez().getNnprivezPlovilaMovementDataListFromIdPrivezList(
				berthSelectionMainPresenter.getSelectedIdPrivezList()));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers other than YES are ignored and the view stays open. A YES on the dimension
		// question is recorded before moveVessel reruns, so checkBoatDimensions returns at once;
		// the record is never cleared, so later attempts in this presenter skip that check too.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), SWAP_BOAT_DIALOG_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				tryToSwapBoats();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), BOAT_DIMENSION_CHECK_DIALOG_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision(BOAT_DIMENSION_CHECK_DIALOG_ID);
				moveVessel();
			}
		}
	}

	/**
	 * Only the first selected berth is searched for boats to swap with. One boat swaps directly;
	 * several open a selection view whose VesselSelectSuccessEvent supplies the second boat.
	 */
	private void tryToSwapBoats() {
		List<Plovila> boatsOnOccupiedBerth = getEjbProxy().getPlovila().getAllVesselsTemporaryOnOneBerth(
				berthSelectionMainPresenter.getSelectedIdPrivezList().get(0));
		if (Utils.isNullOrEmpty(boatsOnOccupiedBerth)) {
			view.showWarning(getProxy().getTranslation("NO_BOATS_FOUND"));
			return;
		}
		if (boatsOnOccupiedBerth.size() > 1) {
			view.showVesselSelectionView(boatsOnOccupiedBerth);
		} else {
			plovilaMovementData.setIdPlovila2(boatsOnOccupiedBerth.get(0).getId());
			swapBoats();
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselSelectSuccessEvent event) {
		plovilaMovementData.setIdPlovila2(event.getPlovila().getId());
		swapBoats();
	}
	
	/**
	 * A CheckException from the swap shows a warning and keeps the view open.
	 */
	private void swapBoats() {
		try {
			getProxy().getEjbProxy().getRezervac().swapBoatsFromPlovilaMovementData(getMarinaProxy(), plovilaMovementData);
			doActionOnMoveSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * checkForServiceInsertion runs after the view is closed and still reads the berth selection
	 * and movement data held by this presenter.
	 */
	private void doActionOnMoveSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselEvents.VesselMoveSuccessEvent());
		checkForServiceInsertion();
	}
	
	private void checkForServiceInsertion() {
		// Looks for subleases on the selected berths on the calculated start day; if any exist,
		// the first one's berth prefills a service for the moved boat's owner with the calculated
		// dates and the default berth service code, whose filter and code stay null when no code
		// entity is found.
		List<VBerthSublease> berthSubleases = getEjbProxy().getBerthSublease().getAllBerthSubleasesByIdPrivezListAndDate(
				berthSelectionMainPresenter.getSelectedIdPrivezList(), DateUtils.convertDateToLocalDate(plovilaMovementData.getDateFromCalc()));
		if(Utils.isNotNullOrEmpty(berthSubleases)) {
			VBerthSublease berthSublease = berthSubleases.get(0);
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, plovilaMovementData.getIdPlovila());
			MStoritve mStoritve = new MStoritve();
			mStoritve.setIdLastnika(plovila.getIdLastnika());
			mStoritve.setIdPlovila(plovila.getId());
			mStoritve.setDatumOd(plovilaMovementData.getDateFromCalc());
			mStoritve.setDatumDo(plovilaMovementData.getDateToCalc());
			mStoritve.setIdPrivez(berthSublease.getIdPrivez());
			MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, getEjbProxy().getSettings().getDefaultBerthService(true));
			mStoritve.setNnstomarFilter(serviceCode == null ? null : serviceCode.getFilter());
			mStoritve.setStoritev(serviceCode == null ? null : serviceCode.getSifra());
			view.showServiceFormView(mStoritve);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveViewClosedEvent event){
		// Completes the web call on close only when the presenter was opened from one.
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
	}
}
