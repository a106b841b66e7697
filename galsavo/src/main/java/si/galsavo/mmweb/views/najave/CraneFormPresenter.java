/*
 * Drives a Guava EventBus form for creating or editing one Najave crane record, or the second
 * record of a pair. The constructor resolves the VrstaNajave, the owner's Enquiry and whether this
 * is an insert, and may swap in a newly built opposite record. It then runs init() to fill and
 * configure the view. After that, @Subscribe handlers react to field changes, searches, table
 * selections, buttons and dialog answers, writing picked values into the shared najave field and
 * recomputing enabled, required and visible state. Confirm and move clicks go through the EJB
 * proxy. A UserInputRequiredException opens a dialog; its answer is stored as a user decision and
 * the remembered click is replayed.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonMoveClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class CraneFormPresenter extends BasePresenter {
	
	/**
	 * Sender id of the yes/no question shown for CancelAnnouncementEvent; the
	 * DialogButtonClickedEvent handler matches it to run the delete.
	 */
	private static final String CRANE_DELETE_SENDER_ID = "CRANE_DELETE_SENDER_ID";
	
	private CraneFormView view;
	/**
	 * The record every handler reads and writes. In second-pair mode it is the newly built
	 * opposite record, not the one passed to the constructor.
	 */
	private Najave najave;
	/**
	 * Set only in second-pair mode, where it holds the first, not yet saved record of the pair. It
	 * is passed to the pair insert and to the free-time filter, and its id is used for the email
	 * template.
	 */
	private Najave najaveTemp;
	private VrstaNajave vrstaNajave;
	/**
	 * Loaded in the constructor and reloaded on owner selection for fuel planner types. A non-null
	 * arrival date locks the dateRequested field in enableOrDisableFieldsForMarinaMaster.
	 */
	private Enquiry ownerEnquiry;
	
	/**
	 * Becomes true only at the end of init(). Until then FormFieldValueChangedEvent is ignored, so
	 * values pushed into the view during setup do not trigger the change handlers.
	 */
	private boolean viewInitialized;
	/**
	 * True when the passed record has no id, and forced true in second-pair mode because the built
	 * record is new.
	 */
	private boolean insertOperation;
	/**
	 * When true, the crane and time range come from a free crane time slot rather than from the
	 * crane combo box.
	 */
	private boolean freeTimeCalculation;
	private boolean secondPairOperationProcedure;
	
	/**
	 * The last ButtonConfirmClickedEvent or ButtonMoveClickedEvent. After a dialog answer, its
	 * class decides which action is replayed.
	 */
	private Object buttonConfirmSenderEvent;
	
	/**
	 * Service codes offered in the sifraStoritve field. They are refreshed for the current record
	 * by updateServicesForSelection and also used for the default-service check, the time-unit
	 * lookup and the exclude list of the extra service selection.
	 */
	private List<MNnstomar> mainServiceCodes;
	
	/**
	 * Kept only so that selecting a vessel in its table can close that overview.
	 */
	private VesselOverviewPresenter vesselOverviewPresenter;

	/**
	 * vrstaNajave and ownerEnquiry are read from the record as passed, before any second-pair
	 * swap; the built record copies both vrstaNajave and the owner id from it. UserDecisions must
	 * be non-null because the dialog handlers call makeDecision on it directly.
	 */
	public CraneFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, CraneFormView view, Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.najave = najave;
		this.vrstaNajave = getEjbProxy().getUtils().findEntity(VrstaNajave.class, najave.getVrstaNajave());
		this.ownerEnquiry = getEjbProxy().getEnquiry().getEnquiryByIdKupca(najave.getIdLastnika());
		this.insertOperation = najave.getId() == null;
		this.freeTimeCalculation = freeTimeCalculation;
		this.secondPairOperationProcedure = secondPairOperationProcedure;
		if(Objects.isNull(najave.getUserDecisions())) {
			najave.setUserDecisions(new UserDecisions());
		}
		// The passed record becomes the first of the pair and the form works on a newly built
		// opposite record, so init() must run only after this swap.
		if(secondPairOperationProcedure) {
			insertOperation = true;
			najaveTemp = najave;
			this.najave = getSecondNajaveFromFirstNajaveInPair(najave);
		}
		init();
	}
	
	/**
	 * Copies the first record's owner, vessel, crane, status, reservation, work order, offer,
	 * service link and date. The service code is swapped for the opposite code returned by the EJB
	 * for the planner type. The time range is not copied; free-time calculation or the user fills
	 * it later. For a reservation, init() later resets the date to the reservation end.
	 */
	private Najave getSecondNajaveFromFirstNajaveInPair(Najave firstNajaveInPair) {
		VrstaNajave plannerType = getEjbProxy().getUtils().findEntity(VrstaNajave.class, firstNajaveInPair.getVrstaNajave());
		String oppositeSifraStoritve = getEjbProxy().getNajave().getOppositeCranePlanServiceCode(plannerType, firstNajaveInPair.getSifraStoritve());
		Najave najave = new Najave();
		najave.setUserDecisions(new UserDecisions());
		najave.setVrstaNajave(firstNajaveInPair.getVrstaNajave());
		najave.setIdLastnika(firstNajaveInPair.getIdLastnika());
		najave.setIdPlovila(firstNajaveInPair.getIdPlovila());
		najave.setSifraDvigala(firstNajaveInPair.getSifraDvigala());
		najave.setSifraStoritve(oppositeSifraStoritve);
		najave.setStatus(firstNajaveInPair.getStatus());
		najave.setIdRezervac(firstNajaveInPair.getIdRezervac());
		najave.setIdDn(firstNajaveInPair.getIdDn());
		najave.setPonudba(firstNajaveInPair.getPonudba());
		najave.setIdStoritve(firstNajaveInPair.getIdStoritve());
		najave.setDatum(firstNajaveInPair.getDatum());
		return najave;
	}
	
	/**
	 * Reservation values are applied before the defaults and before view.init, so the view is
	 * built with them. The post-show actions run once the fields exist, and viewInitialized is set
	 * last so change events fired during setup are ignored.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		if(insertOperation && najave.getIdRezervac() != null) {
			setValuesFromRezervac();
		}
		setDefaultValues();
		view.init(najave, getDataSourceMap());
		doActionAfterViewShow();
		viewInitialized = true;
	}
	
	/**
	 * Builds the translated crane title followed by " - " and the insert or edit label, depending
	 * on insertOperation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CRANE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Keys are form property ids. updateServicesForSelection runs here for its side effect of
	 * refreshing mainServiceCodes before that list is wrapped.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("sifraDvigala", new ListDataSource<>(getLiftsForSelection(), Nndvigal.class));
		// Status choices are active NnajaveStatus entries (akt equal to the YES value) ordered by
		// opis.
		dataSourceMap.put("status", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnajaveStatus.class, 
				"akt", YesNoKey.YES.engVal(), "opis"), NnajaveStatus.class));
		updateServicesForSelection();
		dataSourceMap.put("sifraStoritve", new ListDataSource<>(mainServiceCodes, MNnstomar.class));
		
		return dataSourceMap;
	}
	
	private List<Nndvigal> getLiftsForSelection() {
		// Lifts come from the record's location and planner type, so the list depends on najave
		// being set before the view is built.
		return getEjbProxy().getLift().getLiftsOnLocationForPlannerType(getMarinaProxy(), najave.getNnlocationId(), najave.getVrstaNajave());
	}
	
	private void updateServicesForSelection() {
		mainServiceCodes = getEjbProxy().getNajave().getServicesForSelection(getMarinaProxy(), najave);
	}
	
	/**
	 * Called only for inserts with a reservation id. Owner and vessel are taken from the
	 * reservation. The date is its datumDo for the second record of a pair, otherwise
	 * datumRezervacije, and either one passes through the past-date rule of setDateForCrane.
	 */
	private void setValuesFromRezervac() {
		Rezervac rezervac = getEjbProxy().getUtils().findEntity(Rezervac.class, najave.getIdRezervac());
		najave.setIdLastnika(rezervac.getIdLastnika());
		najave.setIdPlovila(rezervac.getIdPlovila());
		if(secondPairOperationProcedure) {
			setDateForCrane(DateUtils.convertDateToLocalDate(rezervac.getDatumDo()));
		}else {
			setDateForCrane(DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()));
		}
	}
	
	/**
	 * A past date is kept only for a MarinaMaster user holding CRANE_DATE_CHG_PAST; anyone else
	 * gets the database's current date. For example, a date two days before the current database
	 * date becomes the current date unless the user has that right. Today or later is kept
	 * unchanged.
	 */
	private void setDateForCrane(LocalDate date) {
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(date.isBefore(currentDate)) {
			if(getProxy().isMarinaMaster() 
					&& getProxy().doesUserHaveRight(RightsPravica.CRANE_DATE_CHG_PAST)) {
				najave.setDatum(date);
			}else {
				najave.setDatum(currentDate);
			}
		}else {
			najave.setDatum(date);
		}
	}
	
	/**
	 * Edits keep their stored values; only new records receive the EJB defaults.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getNajave().setDefaultNajaveValues(getMarinaProxy(), najave);
	}
	
	/**
	 * Field states are set before the insert-only auto-fill, because the vessel selection inside
	 * it calls enableOrDisableFields again once owner and vessel are known. Visibility goes last.
	 */
	private void doActionAfterViewShow() {
		view.setPlanAnotherServiceButtonCaption(getProxy().getTranslation("PLAN_ANOTHER_SERVICE"));
		setCalculatedValues();
		setCaptions();
		
		enableOrDisableFields();
		setRequiredFields();
		if(insertOperation) {
			setFormValuesAfterViewShow();
		}
		
		setFieldsVisibility();
	}
	
	/**
	 * This shows the owner's name, with a light red background when the owner has an alarm
	 * situation, and the vessel label. A missing owner id or a missing row leaves that field
	 * unchanged; a missing vessel id clears the vessel label.
	 */
	private void setCalculatedValues() {
		if(najave.getIdLastnika() != null) {
			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, najave.getIdLastnika());
			if(kupci != null) {
				view.setOwnerFieldValue(CommonUtils.getOwnerFromNameAndSurname(kupci.getIme(), kupci.getPriimek()));
				boolean alarmSituation = getEjbProxy().getKupci().doesOwnerHaveAnyAlarmSituationForColoring(getMarinaProxy(), najave.getIdLastnika(), null, null);
				view.setStyleToOwnerField(alarmSituation ? CommonStyleType.BACKGROUND_COLOR_LIGHT_RED : null);
			}
		}
		if(najave.getIdPlovila() != null) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, najave.getIdPlovila());
			if(plovila != null) {
				view.setVesselFieldValue(getVesselStringValueFromObject(plovila));
			}
		}else {
			view.setVesselFieldValue(null);
		}
	}
	
	/**
	 * Builds the vessel label from the name, then " (objekt nPriveza)" when the vessel has a main
	 * temporary berth, then " - weight T" with the weight formatted for the user's locale, skipped
	 * when the weight is empty or zero. For example, name Ana, berth parts A and 12 and weight 3.5
	 * give "Ana (A 12) - 3.5 T" in an English locale.
	 */
	private String getVesselStringValueFromObject(Plovila plovila) {
		StringBuilder sb = new StringBuilder();
		sb.append(StringUtils.emptyIfNull(plovila.getIme()));
		Nnprivez temporaryBerth = getEjbProxy().getNnprivez().getMainTemporaryBerthByIdPlovila(plovila.getId());
		if(Objects.nonNull(temporaryBerth)) {
			sb.append(" (").append(temporaryBerth.getObjekt()).append(" ").append(temporaryBerth.getNPriveza()).append(")");
		}
		if(!NumberUtils.isEmptyOrZero(plovila.getTeza())) {
			sb.append(" - ").append(FormatUtils.formatNumberByLocale(plovila.getTeza(), getProxy().getLocale())).append(" T");
		}
		return sb.toString();
	}
	
	/**
	 * Each button says show when its link exists and add otherwise. The service button says add
	 * for new records and for saved ones with zero open services, matching
	 * ShowServiceManagerViewEvent, which creates services in that case.
	 */
	private void setCaptions() {
		if(najave.isWorkOrderKnown()) {
			view.setWorkOrderButtonCaption(getProxy().getTranslation("SHOW_WORK_ORDER"));
		}else {
			view.setWorkOrderButtonCaption(getProxy().getTranslation("ADD_WORK_ORDER"));
		}
		if(najave.isOfferKnown()) {
			view.setOfferButtonCaption(getProxy().getTranslation("SHOW_OFFER"));
		}else {
			view.setOfferButtonCaption(getProxy().getTranslation("ADD_OFFER"));
		}
		if(insertOperation 
				|| getEjbProxy().getServices().countOpenServicesForNajave(najave.getId()) == 0 ) {
			view.setServiceButtonCaption(getProxy().getTranslation("ADD_SERVICES"));
		}else {
			view.setServiceButtonCaption(getProxy().getTranslation("SHOW_SERVICES"));
		}
	}
	
	/**
	 * Portal users get a fixed layout; other users get one gated on the crane planning edit right.
	 */
	private void enableOrDisableFields() {
		if(getProxy().isMarinaMasterPortal()) {
			enableOrDisableFieldsForMarinaMasterPortal();
		}else {
			enableOrDisableFieldsForMarinaMaster();
		}
	}
	
	/**
	 * On the portal, owner, vessel and crane are locked. Vessel search stays open only for new
	 * records or an unknown vessel outside second-pair mode, free-time search follows
	 * freeTimeCalculation alone, and confirm is always enabled.
	 */
	private void enableOrDisableFieldsForMarinaMasterPortal() {
		view.setFieldEnabledById("owner", false);
		view.setOwnerSearchButtonEnabled(false);
		view.setOwnerInsertButtonEnabled(false);
		
		view.setFieldEnabledById("vessel", false);
		view.setVesselLocationButtonEnabled(false);
		view.setVesselSearchButtonEnabled(isInsertOperationOrUnknownVessel() && !secondPairOperationProcedure);
		view.setVesselInsertButtonEnabled(false);
		
		view.setFieldEnabledById("status", true);
		view.setFieldEnabledById("datum", true);
		view.setFieldEnabledById("datumKonca", false);
		view.setFieldEnabledById("datumOd", true);
		view.setFieldEnabledById("datumDo", true);
		
		view.setFieldEnabledById("dateRequested", false);
		view.setFieldEnabledById("marina", false);
		view.setFieldEnabledById("berth", false);
		view.setFieldEnabledById("quantity", false);
		view.setFieldEnabledById("sizeOfFill", false);
		view.setFieldEnabledById("fillLocation", false);
		view.setFieldEnabledById("fuelStationHeight", false);
		
		view.setFieldEnabledById("sifraDvigala", false);
		
		view.setFreeTimeCraneFieldEnabled(false);
		view.setFreeTimeCraneSearchButtonEnabled(freeTimeCalculation);
		
		view.setFieldEnabledById("sifraStoritve", true);
		view.setFieldEnabledById("komentar", true);
		
		view.setFieldEnabledById("navodilo", false);
		
		view.setSendEmailFieldEnabled(false);
		view.setSendNotificationFieldEnabled(false);
		
		boolean ownerAndBoatKnown = najave.getIdLastnika() != null && najave.getIdPlovila() != null;
		view.setWorkOrderButtonEnabled(ownerAndBoatKnown);
		view.setOfferButtonEnabled(ownerAndBoatKnown);
		view.setServiceButtonEnabled(ownerAndBoatKnown);
		
		view.setWorkOrderFromTemplateButtonEnabled(ownerAndBoatKnown);
		view.setOfferFromTemplateButtonEnabled(ownerAndBoatKnown);
		
		view.setQuestionnaireButtonEnabled(false);
		
		view.setConfirmButtonEnabled(true);
	}
	
	/**
	 * Every editable control here also needs CRANE_PLANNING_EDIT. Owner and vessel search and
	 * insert are closed in second-pair mode because both are copied from the first record.
	 */
	private void enableOrDisableFieldsForMarinaMaster() {
		boolean cranePlanEditRight = getProxy().doesUserHaveRight(RightsPravica.CRANE_PLANNING_EDIT);
		
		view.setFieldEnabledById("owner", false);
		view.setOwnerSearchButtonEnabled(isInsertOperationOrUnknownOwner() && !secondPairOperationProcedure && cranePlanEditRight);
		view.setOwnerInsertButtonEnabled(insertOperation && !secondPairOperationProcedure && cranePlanEditRight);
		
		view.setFieldEnabledById("vessel", false);
		view.setVesselLocationButtonEnabled(najave.isVesselKnown() && cranePlanEditRight);
		view.setVesselSearchButtonEnabled(isInsertOperationOrUnknownVessel() && !secondPairOperationProcedure && cranePlanEditRight);
		view.setVesselInsertButtonEnabled(insertOperation && !secondPairOperationProcedure && cranePlanEditRight);
		
		view.setFieldEnabledById("status", cranePlanEditRight);
		view.setFieldEnabledById("datum", cranePlanEditRight);
		view.setFieldEnabledById("datumKonca", cranePlanEditRight);
		view.setFieldEnabledById("datumOd", cranePlanEditRight);
		view.setFieldEnabledById("datumDo", cranePlanEditRight);
		
		// dateRequested is editable only while no enquiry or no enquiry arrival date exists, since
		// doActionOnOwnerSelection fills it from that arrival date.
		view.setFieldEnabledById("dateRequested", cranePlanEditRight && (Objects.isNull(ownerEnquiry) || Objects.isNull(ownerEnquiry.getArrivalDate())));
		view.setFieldEnabledById("marina", cranePlanEditRight);
		view.setFieldEnabledById("berth", cranePlanEditRight);
		view.setFieldEnabledById("quantity", cranePlanEditRight);
		view.setFieldEnabledById("sizeOfFill", cranePlanEditRight);
		view.setFieldEnabledById("fillLocation", cranePlanEditRight);
		view.setFieldEnabledById("fuelStationHeight", cranePlanEditRight);
		
		// The crane combo box is locked in second-pair mode, where the crane is copied, and in
		// free-time mode, where the chosen slot sets it.
		view.setFieldEnabledById("sifraDvigala", !secondPairOperationProcedure && !freeTimeCalculation && cranePlanEditRight);
		
		view.setFreeTimeCraneFieldEnabled(false);
		view.setFreeTimeCraneSearchButtonEnabled(freeTimeCalculation && cranePlanEditRight);
		
		view.setFieldEnabledById("sifraStoritve", cranePlanEditRight);
		view.setFieldEnabledById("komentar", cranePlanEditRight);
		
		view.setFieldEnabledById("navodilo", false);
		
		view.setSendEmailFieldEnabled(cranePlanEditRight);
		view.setSendNotificationFieldEnabled(cranePlanEditRight);
		
		boolean ownerAndBoatKnown = najave.getIdLastnika() != null && najave.getIdPlovila() != null;
		// A linked work order or offer can still be opened without the edit right, but creating
		// one needs the right. All of these need both owner and vessel.
		view.setWorkOrderButtonEnabled(ownerAndBoatKnown && (najave.isWorkOrderKnown() || cranePlanEditRight));
		view.setOfferButtonEnabled(ownerAndBoatKnown && (najave.isOfferKnown() || cranePlanEditRight));
		view.setServiceButtonEnabled(ownerAndBoatKnown && cranePlanEditRight);
		
		view.setWorkOrderFromTemplateButtonEnabled(ownerAndBoatKnown && cranePlanEditRight);
		view.setOfferFromTemplateButtonEnabled(ownerAndBoatKnown && cranePlanEditRight);
		
		view.setQuestionnaireButtonEnabled(ownerAndBoatKnown && cranePlanEditRight);
		
		view.setConfirmButtonEnabled(cranePlanEditRight);
	}
	
	/**
	 * Returns false only for an existing record whose owner is known.
	 */
	private boolean isInsertOperationOrUnknownOwner() {
		if(!insertOperation && najave.isOwnerKnown()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns false only for an existing record whose vessel is known.
	 */
	private boolean isInsertOperationOrUnknownVessel() {
		if(!insertOperation && najave.isVesselKnown()) {
			return false;
		}
		return true;
	}
	
	private void setRequiredFields() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_OWNER)) {
			view.setFieldInputRequiredById("owner");
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_BOAT)){
			view.setFieldInputRequiredById("vessel");
		}
		// A missing VrstaNajave is treated as requiring date and times, as is a type whose
		// mandatory flag reads true.
		if(Objects.isNull(vrstaNajave) || StringUtils.getBoolFromEngStr(vrstaNajave.getMandatoryDateTime())) {
			view.setFieldInputRequiredById("datum");
			view.setFieldInputRequiredById("datumOd");
			view.setFieldInputRequiredById("datumDo");
		}
		// In free-time mode the slot field is required instead of the crane, and the
		// CRANE_MANDATORY_CRANE setting is not consulted.
		if(freeTimeCalculation) {
			view.setFieldInputRequiredById("freeTimeCrane");
		}else if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_CRANE)){
			view.setFieldInputRequiredById("sifraDvigala");
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_SERVICE)) {
			view.setFieldInputRequiredById("sifraStoritve");
		}
	}
	
	/**
	 * Rerun after status changes and after work order, offer or service changes, because the
	 * delete, template and additional-service buttons depend on them.
	 */
	private void setFieldsVisibility() {
		view.setOwnerSearchButtonVisible(getProxy().isMarinaMaster());
		view.setOwnerInsertButtonVisible(getProxy().isMarinaMaster());
		
		view.setVesselLocationButtonVisible(getProxy().isMarinaMaster());
		view.setVesselSearchButtonVisible(true);
		view.setVesselInsertButtonVisible(getProxy().isMarinaMaster());
		
		view.setFieldVisibleById("sifraDvigala", getProxy().isMarinaMaster() && !freeTimeCalculation);
		view.setFieldVisibleById("status", getProxy().isMarinaMaster());
		
		view.setFreeTimeCraneFieldVisible(freeTimeCalculation);
		view.setFreeTimeCraneSearchButtonVisible(freeTimeCalculation);
		
		// The additional-services button and the navodilo field are shown on the portal, or
		// elsewhere when CRANE_ADDITIONAL_SERVICES is on.
		boolean craneAdditionalServices = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_ADDITIONAL_SERVICES);
		view.setSelectAdditionalServicesButtonVisible(getProxy().isMarinaMasterPortal() || craneAdditionalServices);
		view.setShowAdditionalServicesButtonVisible(getProxy().isMarinaMaster() && !insertOperation && isAnyCraneServiceInserted());
		
		view.setFieldVisibleById("datumKonca", getProxy().isMarinaMaster() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_DATE_TO));
		view.setFieldVisibleById("datumOd", !freeTimeCalculation);
		view.setFieldVisibleById("datumDo", !freeTimeCalculation);
		
		// The enquiry-based fields (date requested, marina, berth, quantity, fill and fuel station
		// height) appear only for MarinaMaster users on fuel planner types.
		boolean fuelPlannerType = najave.getCranePlannerType().isFuel();
		view.setFieldVisibleById("dateRequested", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("marina", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("berth", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("quantity", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("sizeOfFill", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("fillLocation", getProxy().isMarinaMaster() && fuelPlannerType);
		view.setFieldVisibleById("fuelStationHeight", getProxy().isMarinaMaster() && fuelPlannerType);
		
		view.setFieldVisibleById("navodilo", getProxy().isMarinaMasterPortal() || craneAdditionalServices);
		view.setFieldVisibleById("komentar", true);
		
		view.setSendEmailFieldVisible(getProxy().isMarinaMaster());
		view.setSendNotificationFieldVisible(getProxy().isMarinaMaster());
		
		// Work order, offer and service buttons need the announcement work order insert setting
		// and are hidden while planning the second record of a pair.
		boolean enableWorkCreation = getEjbProxy().getSettings().isAnnouncementWorkOrderInsert(false);
		view.setWorkOrderButtonVisible(getProxy().isMarinaMaster() && enableWorkCreation && !secondPairOperationProcedure);
		view.setOfferButtonVisible(getProxy().isMarinaMaster() && enableWorkCreation && !secondPairOperationProcedure);
		view.setServiceButtonVisible(getProxy().isMarinaMaster() && enableWorkCreation && !secondPairOperationProcedure);
		
		view.setWorkOrderFromTemplateButtonVisible(getProxy().isMarinaMaster() && enableWorkCreation && !secondPairOperationProcedure && !najave.isWorkOrderKnown());
		view.setOfferFromTemplateButtonVisible(getProxy().isMarinaMaster() && enableWorkCreation && !secondPairOperationProcedure && !najave.isOfferKnown());
		
		view.setQuestionnaireButtonVisible(getProxy().isMarinaMaster() && !secondPairOperationProcedure && Objects.nonNull(vrstaNajave) 
				&& Objects.nonNull(vrstaNajave.getIdQuestionnaire()));
		
		view.setCraneReportButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		
		// Planning another service is offered only for new single records and only when the
		// multiple-services setting is on; its default is false.
		view.setPlanAnotherServiceButtonVisible(insertOperation && !secondPairOperationProcedure
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_MULTIPLE_CRANE_SERVICES_PLANNING, false));
		// Deletion is offered only for saved records whose status is cancelled.
		view.setDeleteNajaveButtonVisible(getProxy().isMarinaMaster() && !insertOperation && najave.getNajaveStatus().isCancelled());
		view.setShowActButtonVisible(!insertOperation && getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}
	
	/**
	 * True when at least one NajaveService row exists for the record's id.
	 */
	private boolean isAnyCraneServiceInserted() {
		if(getEjbProxy().getNajaveService().countNajaveServicesByIdNajave(najave.getId()) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Filter for the crane service manager that carries only the record's id.
	 */
	private VNajaveService getNajaveServiceFilterData() {
		VNajaveService najaveServiceFilterData = new VNajaveService();
		najaveServiceFilterData.setIdNajave(najave.getId());
		return najaveServiceFilterData;
	}
	
	/**
	 * Tries the record's vessel first; only when no vessel is set does it try the owner's single
	 * vessel. The crane and free-time steps then run again, which covers records where neither
	 * vessel step applied.
	 */
	private void setFormValuesAfterViewShow() {
		setFormValuesFromVesselIfPossible();
		setFormValuesFromTheOnlyVesselForOwnerIfPossible();
		setFirstCraneSuitableForBoatIfPossible();
		setFirstFreeTimeCraneDataIfPossible();
	}
	
	private void setFormValuesFromVesselIfPossible() {
		if(najave.getIdPlovila() != null) {
			doActionOnVesselSelection(najave.getIdPlovila());
		}
	}
	
	/**
	 * The EJB returns null when the owner has no vessel or several, so a vessel is chosen
	 * automatically only when exactly one exists.
	 */
	private void setFormValuesFromTheOnlyVesselForOwnerIfPossible() {
		if(najave.getIdLastnika() != null && najave.getIdPlovila() == null) {
			VPlovila theOnlyOneVesselForOwner = getProxy().getEjbProxy().getPlovila().getTheOnlyOneVesselForOwnerOrNullOnNonExistOrMany(getMarinaProxy(), najave.getIdLastnika());
			if(theOnlyOneVesselForOwner != null) {
				doActionOnVesselSelection(theOnlyOneVesselForOwner.getId());
			}
		}
	}
	
	/**
	 * Skipped in free-time mode because the slot sets the crane. Otherwise it runs only when no
	 * crane is chosen and the vessel has a weight, taking the first online-booking lift for that
	 * minimum weight; no match clears the field.
	 */
	private void setFirstCraneSuitableForBoatIfPossible() {
		if(freeTimeCalculation) {
			return;
		}
		if(najave.getSifraDvigala() == null && najave.getIdPlovila() != null) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, najave.getIdPlovila());
			if(plovila != null && plovila.getTeza() != null) {
				Nndvigal crane = getEjbProxy().getLift().getFirstAvailableOnlineBookingLiftForMinWeight(getMarinaProxy(), najave.getVrstaNajave(), plovila.getTeza());
				view.setSifraDvigalaFieldValue(crane == null ? null : crane.getSifra());
			}
		}
	}
	
	/**
	 * Reads the automatic creation type setting. Only when the matching work order or offer button
	 * is both visible and enabled does it build an unsaved MDeNa with the record's service code,
	 * open its form, and post create and add-service events to that form's presenter. Any other
	 * type does nothing.
	 */
	public void showWorkOrderFormViewIfNeeded() {
		String workOrderTypeStr = getEjbProxy().getSettings().getAnnouncementAutomaticWorkOrderCreationType(false); 
		MDeNa.WorkOrderType workOrderType = MDeNa.WorkOrderType.fromCode(workOrderTypeStr);
		
		MDeNa mDeNa = null;
		boolean autoInsertWorkOrder = false;
		if(workOrderType == MDeNa.WorkOrderType.WORK_ORDER) {
			if(view.isWorkOrderButtonVisible() && view.isWorkOrderButtonEnabled()) {
				mDeNa = getMDeNa(workOrderType, NnstatdnType.OPEN);
				autoInsertWorkOrder = true;
			}
		}else if(workOrderType == MDeNa.WorkOrderType.OFFER) {
			if(view.isOfferButtonVisible() && view.isOfferButtonEnabled()) {
				mDeNa = getMDeNa(workOrderType, NnstatdnType.OFFER);
				autoInsertWorkOrder = true;
			}
		}
		
		if(autoInsertWorkOrder) {
			mDeNa.setStoritev(najave.getSifraStoritve());
			WorkOrderFormPresenter presenter = view.showWorkOrderFormView(mDeNa);
			presenter.handleEvent(new WorkOrderEvents.CreateWorkOrderEvent());
			presenter.handleEvent(new ServiceEvents.AddNewServiceEvent());
		}
	}
	
	/**
	 * Builds an unsaved MDeNa of the given type for this owner and vessel, with status and
	 * orgStatus both set to the given status code.
	 */
	private MDeNa getMDeNa(MDeNa.WorkOrderType type, NnstatdnType status) {
		MDeNa mDeNa = new MDeNa();
		mDeNa.setType(type.getCode());
		mDeNa.setStatus(status.getCode());
		mDeNa.setOrgStatus(status.getCode());
		mDeNa.setIdLastnika(najave.getIdLastnika());
		mDeNa.setIdPlovila(najave.getIdPlovila());
		return mDeNa;
	}
	
	/**
	 * The id is stored first because the following steps read it from najave. The service list is
	 * refreshed for the new vessel before the default service is chosen. The location-based
	 * default is skipped in second-pair mode, where the opposite code is kept. Field states are
	 * recomputed last because several buttons need owner and vessel.
	 */
	private void doActionOnVesselSelection(Long idPlovila) {
		najave.setIdPlovila(idPlovila);
		setCalculatedValues();
		updateServicesForSelection();
		view.updateSifraStoritveField(mainServiceCodes);
		if(!secondPairOperationProcedure && Objects.nonNull(idPlovila)) {
			setServiceByVesselLocation(idPlovila);
		}
		setPlannedLiftLocation();
		setFirstCraneSuitableForBoatIfPossible();
		setFirstFreeTimeCraneDataIfPossible();
		enableOrDisableFields();
	}
	
	/**
	 * Acts only while no service is chosen, and applies the vessel's default code only if the
	 * current list contains it, compared after trimming.
	 */
	private void setServiceByVesselLocation(Long idPlovila) {
		if(StringUtils.isBlank(najave.getSifraStoritve())) {
			String defaultServiceCode = getEjbProxy().getNajave().getDefaultCraneServiceForBoat(najave.getVrstaNajave(), idPlovila);
			if(Objects.nonNull(mainServiceCodes) && mainServiceCodes.stream()
					.anyMatch(m -> StringUtils.areTrimmedStrEql(m.getSifra(), defaultServiceCode))) {
				view.setSifraStoritveFieldValue(defaultServiceCode);
			}
		}		
	}
	
	/**
	 * Copies the reservation's berth id onto the record, or null when the reservation is gone. The
	 * second record of a pair keeps the berth it already has.
	 */
	private void setPlannedLiftLocation() {
		if(!secondPairOperationProcedure && najave.getIdRezervac() != null) {
			Rezervac rezervac = getEjbProxy().getUtils().findEntity(Rezervac.class, najave.getIdRezervac());
			najave.setIdPrivez(rezervac == null ? null : rezervac.getIdPrivez());
		}
	}

	/**
	 * A nonworking day shows a warning and returns before the past-date rule and the free-time
	 * lookup. Otherwise the date passes through setDateForCrane and is written back to the view,
	 * since it may have become the current date, and the free slot is recomputed for it.
	 */
	private void doActionOnDateSelection() {
		if(najave.getDatum() == null) {
			return;
		}
		if(getProxy().getEjbProxy().getNajave().isNonworkingDay(najave.getDatum())) {
			view.showWarning(getProxy().getTranslation("YOU_HAVE_SELECTED_NONWORKING_DAY") + ". "
					+ getProxy().getTranslation("PLEASE_CHOOSE_ANOTHER_DATE") + ".");
			return;
		}
		setDateForCrane(najave.getDatum());
		
		view.setDatumFieldValue(najave.getDatum());
		
		setFirstFreeTimeCraneDataIfPossible();
	}
	
	/**
	 * Acts only in free-time mode. With a vessel and a date it requests results with arguments 0
	 * and 2 and applies the first one. No vessel, no date or an empty result clears the slot, the
	 * times and the crane ids.
	 */
	private void setFirstFreeTimeCraneDataIfPossible() {
		if(!freeTimeCalculation) {
			return;
		}
		if(najave.getIdPlovila() != null && najave.getDatum() != null) {
			List<FreeCraneTimeData> freeCraneTimeList = getProxy().getEjbProxy().getNajave().getFreeCraneTimeDataResultList(getMarinaProxy(), 0, 2, getFreeCraneTimeFilterData());
			if(!Utils.isNullOrEmpty(freeCraneTimeList)) {
				doActionOnFreeCraneTimeDataSelection(freeCraneTimeList.get(0));
			}else {
				doActionOnFreeCraneTimeDataSelection(null);
			}
		}else {
			doActionOnFreeCraneTimeDataSelection(null);
		}
	}
	
	/**
	 * Requires a vessel id; both callers check it first. A missing weight is sent as zero. In
	 * second-pair mode the unsaved first record is attached through setNajaveNotYetPersisted.
	 */
	private FreeCraneTimeFilterData getFreeCraneTimeFilterData() {
		Plovila plovila = getProxy().getEjbProxy().getEntityManager().find(Plovila.class, najave.getIdPlovila());
		FreeCraneTimeFilterData freeCraneTimeFilterData = new FreeCraneTimeFilterData(najave.getVrstaNajave(), najave.getSifraStoritve(), najave.getDatum(), 0, NumberUtils.zeroIfNull(plovila.getTeza()));
		if(secondPairOperationProcedure) {
			freeCraneTimeFilterData.setNajaveNotYetPersisted(najaveTemp);
		}
		return freeCraneTimeFilterData;
	}
	
	/**
	 * Null clears everything. Times go through the view fields, while the crane code and id are
	 * written straight onto najave because their field is locked or hidden in this mode.
	 */
	private void doActionOnFreeCraneTimeDataSelection(FreeCraneTimeData freeCraneTimeData) {
		view.setDatumOdFieldValue(freeCraneTimeData != null ? freeCraneTimeData.getFreeTimeFrom() : null);
		view.setDatumDoFieldValue(freeCraneTimeData != null ? freeCraneTimeData.getFreeTimeTo() : null);
		najave.setSifraDvigala(freeCraneTimeData != null ? freeCraneTimeData.getFreeCraneId() : null);
		najave.setIdDvigala(freeCraneTimeData != null ? freeCraneTimeData.getFreeCraneSecondaryId() : null);
		view.setFreeTimeCraneFieldValue(freeCraneTimeData != null ? getFreeCraneTimeStringValueFromObject(freeCraneTimeData) : null);
	}
	
	/**
	 * Formats as "from - to  (crane id)", with two spaces before the parenthesis.
	 */
	private String getFreeCraneTimeStringValueFromObject(FreeCraneTimeData freeCraneTimeData) {
		StringBuilder sb = new StringBuilder();
		sb.append(freeCraneTimeData.getFreeTimeFromStr());
		sb.append(" - ");
		sb.append(freeCraneTimeData.getFreeTimeToStr());
		sb.append("  (").append(freeCraneTimeData.getFreeCraneId()).append(")");
		return sb.toString();
	}

	@Subscribe
	public void handleEvent(VesselEvents.FindVesselEvent event) {
		// Opens the marina state view for the record's location to find the vessel.
		view.showMarinaStateView(najave.getNnlocationId(), getMarinaStateFilterBindDataForBoatSearch());
	}
	
	/**
	 * Highlights the reservation detail of the boat's current check-in, with blinking off and the
	 * colour taken from the CRANE_BOAT_SEARCH_COLOR CSV setting converted to an RGB string.
	 */
	private MarinaStateFilterBindData getMarinaStateFilterBindDataForBoatSearch() {
		MarinaStateFilterBindData marinaStateFilterBindData = new MarinaStateFilterBindData();
		marinaStateFilterBindData.setIdRezervacDetail(getRezervacDetailIdForCraneBoatCurrentlyInMarina());
		marinaStateFilterBindData.setBlinkOnSearch(false);
		String boatSearchColorRgb = Utils.getStringRGBFromCSVString(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CRANE_BOAT_SEARCH_COLOR, false));
		marinaStateFilterBindData.setSearchColorRgb(boatSearchColorRgb);
		return marinaStateFilterBindData;
	}
	
	/**
	 * Returns null unless the vessel has a unique check-in reservation and at least one last
	 * completed check-in detail; if several exist, the first one is used.
	 */
	private Long getRezervacDetailIdForCraneBoatCurrentlyInMarina() {
		Rezervac rezervac = getEjbProxy().getRezervac().getUniqueCheckinRezervacFromBoat(getMarinaProxy(), najave.getIdPlovila());
		if(Objects.isNull(rezervac)) {
			return null;
		}
		List<RezervacDetail> lastCompletedRds = getEjbProxy().getRezervacDetail().getLastCompletedCheckinRezervacDetailsByIdRezervac(rezervac.getId());
		return Utils.isNullOrEmpty(lastCompletedRds) ? null : lastCompletedRds.get(0).getIdRezervacDetail();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInsertView event) {
		view.showVesselOwnerInsertView();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		// A newly inserted owner and vessel are applied exactly as if picked from the manager
		// view.
		doActionOnOwnerVesselSelection(event.getIdLastnika(), event.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerManagerViewEvent event) {
		// The sender id says which search button was pressed; any other id is ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderId(), "owner")) {
			doActionOnOwnerSearch();
		}else if(StringUtils.areTrimmedStrEql(event.getSenderId(), "vessel")) {
			doActionOnVesselSearch();
		}
	}
	
	private void doActionOnOwnerSearch() {
		view.showVesselOwnerManagerView(getKupciPlovilaFilterData(), getClass(), true);
	}
	
	private VKupciPlovila getKupciPlovilaFilterData() {
		return new VKupciPlovila();
	}
	
	/**
	 * MarinaMaster users search owners and vessels together. Other users must pick an owner first
	 * and get a vessel overview limited to that owner, whose presenter is kept so a selection can
	 * close it.
	 */
	private void doActionOnVesselSearch() {
		if(getProxy().isMarinaMaster()) {
			view.showVesselOwnerManagerView(getKupciPlovilaFilterData(), getClass(), true);
		}else {
			if(najave.getIdLastnika() == null) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("OWNER_NS")));
			}else {
				vesselOverviewPresenter = view.showVesselOverviewView(getPlovilaFilterDataForVesselOverview());
			}
		}
	}
	
	/**
	 * Portal users see only active boats when PORTAL_SHOW_ONLY_ACTIVE_BOATS is on; that setting
	 * defaults to false.
	 */
	private VPlovila getPlovilaFilterDataForVesselOverview() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(najave.getIdLastnika());
		if(getProxy().isMarinaMasterPortal() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false)) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
		return plovilaFilterData;
	}
	
	@Subscribe
	public void handleSearchInOtherTableEvent(SearchInOtherTableEvent event) {
		// Matches when the target class is FreeCraneTimeData or one of its supertypes.
		if(event.getTargetSearchClass().isAssignableFrom(FreeCraneTimeData.class)) {
			doActionOnFreeTimeCraneSearch();
		}
	}
	
	/**
	 * Vessel and date are checked in that order, each with its own warning, because the free-time
	 * filter needs both.
	 */
	private void doActionOnFreeTimeCraneSearch() {
		if(najave.getIdPlovila() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("VESSEL_NS")));
		}else if(najave.getDatum() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_NS")));
		}else {
			view.showFreeCraneTimeOverviewView(getFreeCraneTimeFilterData());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		// The manager view is closed before the selection is applied.
		view.closeVesselOwnerManagerView();
		doActionOnOwnerVesselSelection(event.getKupciPlovila().getIdLastnika(), event.getKupciPlovila().getPlovilaId());
	}
	
	/**
	 * Both ids are stored first because owner selection reads the owner id from najave. Owner
	 * handling then runs before vessel handling.
	 */
	private void doActionOnOwnerVesselSelection(Long idLastnika, Long idPlovila) {
		najave.setIdLastnika(idLastnika);
		najave.setIdPlovila(idPlovila);
		doActionOnOwnerSelection(idLastnika);
		doActionOnVesselSelection(idPlovila);
	}
	
	/**
	 * Only fuel planner types with an owner reload the enquiry. Its arrival date, boat location,
	 * length of stay, quantity, fill size, fill location and fuel station height fill the fuel
	 * fields, and a missing enquiry clears all seven.
	 */
	private void doActionOnOwnerSelection(Long idLastnika) {
		if(Objects.nonNull(idLastnika) && najave.getCranePlannerType().isFuel()) {
			ownerEnquiry = getEjbProxy().getEnquiry().getEnquiryByIdKupca(najave.getIdLastnika());
			view.setDateRequestedFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getArrivalDate() : null);
			view.setMarinaFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getBoatLocation() : null);
			view.setBerthFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getLengthOfStay() : null);
			view.setQuantityFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getQuantityRequested() : null);
			view.setSizeOfFillFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getSizeOfFill() : null);
			view.setFillLocationFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getFillLocation() : null);
			view.setFuelStationHeightFieldValue(Objects.nonNull(ownerEnquiry) ? ownerEnquiry.getFuelStationHeight() : null);
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		Object selectedBean = event.getSelectedBean();
		if(selectedBean == null) {
			return;
		}
		// The bean's class must be VPlovila or a supertype of it, so an instance of a VPlovila
		// subclass would not match. The same rule holds for FreeCraneTimeData below.
		if(selectedBean.getClass().isAssignableFrom(VPlovila.class)) {
			VPlovila plovila = (VPlovila) selectedBean;
			doActionOnVesselSelection(plovila.getId());
			if(Objects.nonNull(vesselOverviewPresenter)  
					&& vesselOverviewPresenter.getView().isViewVisible()) {
				vesselOverviewPresenter.getView().closeView();
			}
		}else if(selectedBean.getClass().isAssignableFrom(FreeCraneTimeData.class)) {
			FreeCraneTimeData freeCraneTimeData = (FreeCraneTimeData) selectedBean;
			doActionOnFreeCraneTimeDataSelection(freeCraneTimeData);
			view.closeFreeCraneTimeOverviewView();
		}
	}

	/**
	 * Ignored until init() has finished. Only the service, date and status properties, compared
	 * with areTrimmedUpperStrEql, trigger follow-up logic.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if (!StringUtils.isBlank(event.getPropertyID())) {
			if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "sifraStoritve")) {
				doActionOnSifraStoritveFieldValueChange();
			}else if (StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "datum")){
				doActionOnDateSelection();
			}else if (StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "status")) {
				doActionOnStatusFieldValueChange();
			}
		}
	}
	
	/**
	 * In free-time mode a new service recomputes the slot. Otherwise, only for new records with a
	 * start time, the end becomes start plus the minutes of the service's crane time unit; for
	 * example, a start of 08:00 and a 30-minute unit give 08:30. Edited records keep their end
	 * time.
	 */
	private void doActionOnSifraStoritveFieldValueChange() {
		if(freeTimeCalculation) {
			setFirstFreeTimeCraneDataIfPossible();
		}else if(insertOperation && Objects.nonNull(najave.getDatumOd())) {
			MNnstomar selectedServiceCode = getSelectedServiceCode();
			if(Objects.nonNull(selectedServiceCode) && StringUtils.isNotBlank(selectedServiceCode.getCraneTimeUnit())) {
				Najave.TimeUnit timeUnit = Najave.TimeUnit.fromCode(selectedServiceCode.getCraneTimeUnit());
				view.setDatumDoFieldValue(najave.getDatumOd().plusMinutes(timeUnit.getMinutes()));
			}
		}
	}
	
	/**
	 * Returns the first code equal to the record's code after trimming, or null for an empty list
	 * or no match.
	 */
	private MNnstomar getSelectedServiceCode() {
		if(Utils.isNullOrEmpty(mainServiceCodes)) {
			return null;
		}
		return mainServiceCodes.stream().filter(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), najave.getSifraStoritve())).findFirst().orElse(null);
	}
	
	/**
	 * Completing fills an empty date with the database's current date and ticks send email when
	 * the VrstaNajave asks for it. Visibility is recomputed for every status change because the
	 * delete button follows the cancelled status.
	 */
	private void doActionOnStatusFieldValueChange() {
		if(najave.getNajaveStatus().isCompleted()) {
			if(Objects.isNull(najave.getDatum())) {
				view.setDatumFieldValue(getEjbProxy().getUtils().getCurrentDBLocalDate());
			}
			if(Objects.nonNull(vrstaNajave) 
					&& StringUtils.getBoolFromEngStr(vrstaNajave.getSendEmailOnComplete())) {
				view.setSendEmailFieldValue(true);
			}
		}
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
		view.closeView();
	}
	
	/**
	 * The event is remembered so a dialog answer can repeat it. The confirm button is enabled
	 * again after every attempt, whether it failed or succeeded.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		buttonConfirmSenderEvent = event;
		doActionOnButtonConfirmClick();
		view.setConfirmButtonEnabled(true);
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToWriteCurrentRecordInDatabase();
	}
	
	/**
	 * Check failures show a warning, input-required cases open the dialog chosen by the exception
	 * key, and any other IrmException shows an error. In every failing case the form stays open.
	 */
	private void tryToWriteCurrentRecordInDatabase() {
		try {
			writeCurrentRecordInDatabase();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			showQuestionOrIgnoreDialogBasedOnSenderId(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Notification, closing and the email view follow only a successful insert or update, since an
	 * exception skips these lines.
	 */
	private void writeCurrentRecordInDatabase() throws IrmException {
		if(insertOperation) {
			insertNajave();
		}else {
			updateNajave();
		}
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		showAdditionalViewsAfterNajaveInsertOrUpdate();
	}
	
	/**
	 * Ids are cleared first so that a repeated attempt inserts again. In second-pair mode both
	 * records are inserted together.
	 */
	private void insertNajave() throws IrmException {
		resetIds();
		if(secondPairOperationProcedure) {
			getEjbProxy().getNajave().insertNajavePairWithEmailSend(getProxy().getMarinaProxy(), najaveTemp, najave);
		}else {
			getEjbProxy().getNajave().insertNajaveWithEmailSend(getProxy().getMarinaProxy(), najave);
		}
	}
	
	private void resetIds() {
		najave.setId(null);
		if(Objects.nonNull(najaveTemp)) {
			najaveTemp.setId(null);
		}
	}
	
	private void updateNajave() throws IrmException {
		getEjbProxy().getNajave().checkAndInsertOrUpdateNajave(getMarinaProxy(), najave);
	}
	
	private void showAdditionalViewsAfterNajaveInsertOrUpdate() {
		showEmailTemplateTesterProxyViewIfNeeded();
	}
	
	/**
	 * Opens the email template view only when sendEmail is true and reports whether it did; a null
	 * sendEmail goes through getPrimitiveFromBoolean.
	 */
	private boolean showEmailTemplateTesterProxyViewIfNeeded() {
		if(Utils.getPrimitiveFromBoolean(najave.getSendEmail())) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForNajave());
			return true;
		}else {
			return false;
		}
	}
	
	private EmailTemplateData getEmailTemplateDataForNajave() {
		// For a pair, the email uses the first record's id, taken after the insert.
		Long idNajave = secondPairOperationProcedure ? najaveTemp.getId() : najave.getId();
		QueryParameterData queryParam = new QueryParameterData("ID_NAJAVE", idNajave);
		return new EmailTemplateData(EmailTemplateType.CRANE_PLAN.getCode(), Arrays.asList(queryParam));
	}
	
	/**
	 * Only these two keys open a dialog: a cancel/ignore dialog for the lost time slot and a
	 * yes/no question for exceeded capacity. Any other key shows nothing.
	 */
	private void showQuestionOrIgnoreDialogBasedOnSenderId(String id, String message) {
		if(StringUtils.areTrimmedStrEql(id, "TIME_SLOT_IS_NO_LONGER_AVAILABLE")) {
			view.showCancelIgnoreDialog(id, message);
		}else if(StringUtils.areTrimmedStrEql(id, "ENTERED_QUANTITY_EXCEEDES_CARRYING_CAPACITY")) {
			view.showQuestion(id, message);
		}
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.CreateReportEvent event) {
		view.showBatchPrintFormView(getBatchPrintForNajave());
	}
	
	/**
	 * The report filter is the module's filter text followed by the record id, so the record must
	 * already be saved.
	 */
	private BatchPrint getBatchPrintForNajave() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.NAJAVE.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.NAJAVE.getFilter() + najave.getId());
		batchPrint.setId(najave.getId());
		batchPrint.setIdKupca(najave.getIdLastnika());
		return batchPrint;
	}
	
	/**
	 * The move event is remembered like a confirm so a dialog answer can replay it.
	 */
	@Subscribe
	public void handleEvent(ButtonMoveClickedEvent event) {
		buttonConfirmSenderEvent = event;
		doActionOnSecondPairOperationButtonClick();
	}
	
	private void doActionOnSecondPairOperationButtonClick() {
		tryToCheckCurrentNajaveAndOpenFormForSecondPair();
	}
	
	private void tryToCheckCurrentNajaveAndOpenFormForSecondPair() {
		try {
			checkCurrentNajaveAndOpenFormForSecondPair();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			showQuestionOrIgnoreDialogBasedOnSenderId(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * The EJB computes and checks values without saving. This form then closes and a new form
	 * opens with this record as the first of a pair; the pair is saved later by that form's
	 * confirm.
	 */
	private void checkCurrentNajaveAndOpenFormForSecondPair() throws IrmException {
		getEjbProxy().getNajave().setCalculatedValuesAndCheckNajave(getMarinaProxy(), najave);
		view.closeView();
		view.showCraneFormView(najave, freeTimeCalculation, true);
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.CancelAnnouncementEvent event) {
		// The answer comes back through DialogButtonClickedEvent with CRANE_DELETE_SENDER_ID.
		view.showQuestion(CRANE_DELETE_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	/**
	 * Lists active codes, marked for the portal only on the portal and limited to the record's
	 * location (empty location allowed) when the locations module is on. Codes already in
	 * mainServiceCodes are excluded.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceCodeSelectionViewEvent event) {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setPortal(getProxy().isMarinaMasterPortal() ? YesNoKey.YES.engVal() : null);
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(najave.getNnlocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		serviceCodeFilterData.setExcludeCodes(mainServiceCodes.stream().map(MNnstomar::getSifra).collect(Collectors.toList()));
		view.showServiceCodeSelectionView(serviceCodeFilterData);
	}
	
	/**
	 * Each picked code becomes a line "- opis (sifra)" ending in a newline, and the list itself is
	 * stored on the record; an empty selection gives empty text.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceCodeSelectionSuccessEvent event) {
		StringBuilder sb = new StringBuilder();
		for(MNnstomar mNnstomar : event.getSelectedServiceCodes()) {
			sb.append("- ").append(mNnstomar.getOpis()).append(" (").append(mNnstomar.getSifra()).append(")");
			sb.append("\n");
		}
		view.setNavodiloFieldValue(sb.toString());
		najave.setSelectedServices(event.getSelectedServiceCodes());
	}
	
	@Subscribe
	public void handleEvent(CraneServiceEvents.ShowCraneServiceManagerViewEvent event) {
		view.showCraneServiceManagerView(getNajaveServiceFilterData());
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.CraneFormViewCloseEvent event) {
		// Posts to the global bus so other views reload after this form closes.
		getGlobalEventBus().post(new RefreshViewEvent());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		showWorkOrderFormOrManagerView();
	}
	
	/**
	 * Without a linked work order it opens a manager filtered to open work orders of this owner
	 * and vessel, set to show an insert form when nothing is found; otherwise it opens the linked
	 * one.
	 */
	private void showWorkOrderFormOrManagerView() {
		if(!najave.isWorkOrderKnown()) {
			view.showWorkOrderManagerView(getWorkOrderFilterData(MDeNa.WorkOrderType.WORK_ORDER, NnstatdnType.OPEN))
			.showWorkOrderInsertFormOnEmptyResults();
		}else {
			showWorkOrderFormView();
		}
	}
	
	/**
	 * The filter runs in selection mode and excludes work orders already tied to a crane plan.
	 */
	private VMDeNa getWorkOrderFilterData(MDeNa.WorkOrderType type, NnstatdnType status) {
		VMDeNa workOrderFilterData = new VMDeNa();
		workOrderFilterData.setType(type.getCode());
		workOrderFilterData.setStatus(status.getCode());
		workOrderFilterData.setOrgStatus(status.getCode());
		workOrderFilterData.setIdLastnika(najave.getIdLastnika());
		workOrderFilterData.setIdPlovila(najave.getIdPlovila());
		workOrderFilterData.setSelectionProcedure(true);
		workOrderFilterData.setExcludeEntriesWithCranePlan(true);
		return workOrderFilterData;
	}
	
	/**
	 * Opens the work order stored in idDn; nothing happens if it no longer exists.
	 */
	private void showWorkOrderFormView() {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, najave.getIdDn());
		if(Objects.nonNull(mDeNa)) {
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferFormViewEvent event) {
		showOfferFormOrManagerView();
	}
	
	private void showOfferFormOrManagerView() {
		if(!najave.isOfferKnown()) {
			view.showOfferManagerView(getWorkOrderFilterData(MDeNa.WorkOrderType.OFFER, NnstatdnType.OFFER))
			.showWorkOrderInsertFormOnEmptyResults();
		}else {
			showOfferFormView();
		}
	}
	
	/**
	 * Opens the offer stored in ponudba, using the same form as work orders; nothing happens if it
	 * is missing.
	 */
	private void showOfferFormView() {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, najave.getPonudba());
		if(Objects.nonNull(mDeNa)) {
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderSelectionSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}
	
	/**
	 * The MDeNa id goes to idDn for work orders and to ponudba for offers. Captions, field states
	 * and visibility are then refreshed, since they all depend on these links.
	 */
	private void doActionOnKnownWorkOrder(MDeNa mDeNa) {
		if(mDeNa.getWorkOrderType().isWorkOrder()) {
			najave.setIdDn(mDeNa.getIdDn());
		}
		if(mDeNa.getWorkOrderType().isOffer()) {
			najave.setPonudba(mDeNa.getIdDn());
		}
		setCaptions();
		enableOrDisableFields();
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceManagerViewEvent event) {
		// A saved record with zero open services gets them created first, and the form refreshes
		// if any were made. The manager then opens for this owner and vessel, showing uninvoiced
		// services.
		if(!insertOperation 
				&& getEjbProxy().getServices().countOpenServicesForNajave(najave.getId()) == 0) {
			List<MStoritve> services = getEjbProxy().getNajaveService().createOpenServicesForNajave(getMarinaProxy(), najave);
			doActionsAfterSuccessfulServicesWrite(services);
		}
		view.showServiceManagerView(getServiceFilterData(), null);
	}
	
	/**
	 * Refreshes only when at least one service was created.
	 */
	private void doActionsAfterSuccessfulServicesWrite(List<MStoritve> services) {
		if(Utils.isNotNullOrEmpty(services)) {
			setCaptions();
			enableOrDisableFields();
			setFieldsVisibility();
		}
	}
	
	private VStoritve getServiceFilterData() {
		VStoritve serviceFilterData = new VStoritve();
		serviceFilterData.setIdLastnika(najave.getIdLastnika());
		serviceFilterData.setIdPlovila(najave.getIdPlovila());
		serviceFilterData.setmStoritveInvoiced(false);
		serviceFilterData.setNumberOfRows(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		serviceFilterData.setSelectAllServices(true);
		return serviceFilterData;
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		if(najave.getIdLastnika() != null) {
			view.showOwnerInfoView(najave.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselInfoEvent event) {
		if(najave.getIdPlovila() != null) {
			view.showVesselOwnerInfoView(najave.getIdPlovila());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderFromTemplateEvent event) {
		// Template creation is offered only while no work order is linked and at least one active
		// template exists; otherwise it falls back to the manager or the linked form.
		if(!najave.isWorkOrderKnown() && getEjbProxy().getWorkOrderTemplate().countAllActiveWorkOrderTemplates() > 0) {
			view.showWorkOrderCreateFormView(getMDeNa(MDeNa.WorkOrderType.WORK_ORDER, NnstatdnType.OPEN));
		}else {
			showWorkOrderFormOrManagerView();
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertOfferFromTemplateEvent event) {
		// Same rule as for work orders, applied to the offer link.
		if(!najave.isOfferKnown() && getEjbProxy().getWorkOrderTemplate().countAllActiveWorkOrderTemplates() > 0) {
			view.showWorkOrderCreateFormView(getMDeNa(MDeNa.WorkOrderType.OFFER, NnstatdnType.OFFER));
		}else {
			showOfferFormOrManagerView();
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		// An existing answer is opened for editing; otherwise a new answer master is prefilled
		// from the record and its VrstaNajave questionnaire.
		if(Objects.nonNull(najave.getIdQuestionnaireAnswerMaster())) {
			view.showQuestionnaireAnswerFormView(getEjbProxy().getUtils().findEntity(QuestionnaireAnswerMaster.class, najave.getIdQuestionnaireAnswerMaster()));
		}else {
			tryToShowQuestionnaireAnswerFormViewForCranePlanning();
		}
	}
	
	private void tryToShowQuestionnaireAnswerFormViewForCranePlanning() {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(Objects.nonNull(vrstaNajave) ? vrstaNajave.getIdQuestionnaire() : null);
		questionnaireAnswerMaster.setQuestionnaireType(QuestionnaireType.Type.CRANE_PLANNING);
		questionnaireAnswerMaster.setIdNajave(najave.getId());
		questionnaireAnswerMaster.setIdLastnika(najave.getIdLastnika());
		questionnaireAnswerMaster.setIdPlovila(najave.getIdPlovila());
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// The answer id is stored first. If the VrstaNajave is set to complete on questionnaire
		// insert and the status is not already completed, the status becomes completed and the
		// same completion handling as a manual change runs.
		najave.setIdQuestionnaireAnswerMaster(event.getEntity().getId());
		if(Objects.nonNull(vrstaNajave) 
				&& StringUtils.getBoolFromEngStr(vrstaNajave.getCompleteQuestionnaireInsert()) 
				&& !najave.getNajaveStatus().isCompleted()) {
			view.setStatusFieldValue(NnajaveStatus.NajaveStatus.COMPLETED.getCode());
			doActionOnStatusFieldValueChange();
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// The time-slot dialog acts only on ignore, the quantity and delete questions only on yes,
		// and any other button does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "TIME_SLOT_IS_NO_LONGER_AVAILABLE")) {
			if(event.getDialogButtonType().isIgnore()) {
				doActionOnTimeSlotWarningIgnore();
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "ENTERED_QUANTITY_EXCEEDES_CARRYING_CAPACITY")) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnQuantityExceedesCapacityConfirmation();
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CRANE_DELETE_SENDER_ID)){
			if(event.getDialogButtonType().isYes()) {
				doActionOnCraneDeleteConfirmation();
			}
		}
	}
	
	/**
	 * The IGNORE decision stays in the record's UserDecisions, so the replayed write can pass the
	 * same check.
	 */
	private void doActionOnTimeSlotWarningIgnore() {
		najave.getUserDecisions().makeDecision("TIME_SLOT_IS_NO_LONGER_AVAILABLE", "IGNORE");
		doActionAfterDialogCloseBasedOnPreviouslyConfirmButtonClick();
	}
	
	/**
	 * Repeats whichever action raised the dialog. The class test matches only the exact event
	 * class or a supertype of it.
	 */
	private void doActionAfterDialogCloseBasedOnPreviouslyConfirmButtonClick() {
		if(buttonConfirmSenderEvent.getClass().isAssignableFrom(ButtonConfirmClickedEvent.class)) {
			doActionOnButtonConfirmClick();
		}else if(buttonConfirmSenderEvent.getClass().isAssignableFrom(ButtonMoveClickedEvent.class)) {
			doActionOnSecondPairOperationButtonClick();
		}
	}
	
	private void doActionOnQuantityExceedesCapacityConfirmation() {
		// The yes decision is kept on the record before the original action is repeated.
		najave.getUserDecisions().makeYesDecision("ENTERED_QUANTITY_EXCEEDES_CARRYING_CAPACITY");
		doActionAfterDialogCloseBasedOnPreviouslyConfirmButtonClick();
	}
	
	/**
	 * Deletes through the EJB, then closes the form and reports completion.
	 */
	private void doActionOnCraneDeleteConfirmation() {
		getEjbProxy().getNajave().deleteNajave(getMarinaProxy(), najave);
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		// Opens the act log filtered by the event's table name and this record's id, so the record
		// must be saved.
		view.showActManagerView(new VAct(event.getTableName(), najave.getId().toString()));
	}
	
}
