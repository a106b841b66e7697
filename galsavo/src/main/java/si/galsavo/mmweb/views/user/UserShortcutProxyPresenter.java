/*
 * Opens one screen, chosen by a saved user shortcut, as soon as the presenter is constructed. The
 * constructor stores its arguments and calls showViewBasedOnUserShortcut, which reads the
 * shortcut's VIEW_ID parameter, turns it into a MarinaViewType and hands it to a switch. Each case
 * goes to a private method that either passes a fresh empty filter object to the view or builds
 * one from the shortcut's named parameters. Some branches also depend on whether the proxy reports
 * a PC version, on marina settings, or on entities looked up through the EJB proxy. The presenter
 * keeps no state beyond its three fields, and callerClass is only passed on to the views.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;

/**
 * Every private method here is reachable only from the constructor's single call to
 * showViewBasedOnUserShortcut, so each presenter opens at most one screen and does nothing after
 * construction.
 */
public class UserShortcutProxyPresenter extends BasePresenter {
	
	private UserShortcutProxyView view;
	/**
	 * Passed unchanged to the store proxy, invoice service, reservation management and SMS manager
	 * views.
	 */
	private Class<?> callerClass;
	
	/**
	 * Source of every filter value: parameters are read by name through typed getters (string,
	 * long, number, local date, boolean), or by parameter type (VIEW_ID, SUB_VIEW_ID, REPORT_ID).
	 */
	private UserShortcut userShortcut;
	
	public UserShortcutProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, UserShortcutProxyView view, Class<?> callerClass, UserShortcut userShortcut) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.userShortcut = userShortcut;
		// Runs last so that view, callerClass and userShortcut are all assigned before any show
		// method reads them.
		showViewBasedOnUserShortcut();
	}

	/**
	 * Returns without opening anything when the shortcut type does not open a view, when it has no
	 * parameters, or when VIEW_ID is absent or carries no number.
	 */
	private void showViewBasedOnUserShortcut() {
		if(!userShortcut.getUserShortcutType().isOpenView() || Utils.isNullOrEmpty(userShortcut.getUserShortcutParameters())) {
			return;
		}
		UserShortcutParam viewIdParameter = userShortcut.getUserShortcutParameterByType(UserShortcutParam.Type.VIEW_ID);
		if(Objects.isNull(viewIdParameter) || Objects.isNull(viewIdParameter.getNumberValue())) {
			return;
		}
		// longValue drops any fractional part of the stored number before the code is looked up.
		MarinaViewType viewType = MarinaViewType.fromCode(viewIdParameter.getNumberValue().longValue());
		showViewByMarinaViewType(viewType);
	}

	/**
	 * View types with no case fall through to default, so no screen opens for them. Four cases
	 * call the view directly with no filter data: physical indicators, financial indicators,
	 * occupancy statistics and event planning.
	 */
	private void showViewByMarinaViewType(MarinaViewType viewType) {
		switch (viewType) {
		case MARINA_STATE_VIEW:
			showMarinaStateView();
			break;
		case RESERVATION_VIEW:
			showReservationTimelineView();
			break;
		case RESERVATION_MANAGEMENT_VIEW:
			showReservationManagementView();
			break;
		case VESSEL_OWNER_INSERT_VIEW:
			showVesselOwnerInsertView();
			break;
		case CRM_VIEW:
			showOwnerCRMView();
			break;
		case ALARM_RECEIVE_MANAGER_VIEW:
			showAlarmReceiveManagerView();
			break;
		case EMAIL_MANAGER_VIEW:
			showEmailManagerView();
			break;
		case SMS_MANAGER_VIEW:
			showSmsManagerView();
			break;
		case PHYSICAL_INDICATORS_VIEW:
			view.showPhysicalIndicatorsView();
			break;
		case FINANCIAL_INDICATORS_VIEW:
			view.showFinancialIndicatorsView();
			break;
		case OCCUPANCY_STATISTICS_VIEW:
			view.showOccupancyStatisticsView();
			break;
		case DOCK_WALK_VIEW:
			showDockWalkView();
			break;
		case COUNTER_INVENTORY_VIEW:
			showCounterInventoryView();
			break;
		case WORK_ORDER_MANAGER_VIEW:
			showWorkOrderManagerView();
			break;
		case CRANE_PLANNING_VIEW:
			showCranePlanningView();
			break;
		case RESERVATION_CHARTER_TIMELINE_VIEW:
			showReservationCharterTimelineView();
			break;
		case PAYMENT_TRANSACTION_MANAGER_VIEW:
			showPaymentTransactionManagerView();
			break;
		case STORE_REGISTER_INVOICE_VIEW:
			showStoreRegisterInvoiceView();
			break;
		case WAREHOUSE_ISSUE_MANAGER_VIEW:
			showWarehouseIssueManagerView();
			break;
		case SERVICE_MANAGER_VIEW:
			showServiceManagerView();
			break;
		case SALDKONT_MANAGER_VIEW:
			showSaldkontManagerView();
			break;
		case INVOICE_GENERATOR_VIEW:
			showInvoiceGeneratorView();
			break;
		case REPORT_GENERATE_FORM_VIEW:
			showReportGenerateFormView();
			break;
		case OWNER_CRM_MANAGER_VIEW:
			showOwnerCrmManagerView();
			break;
		case EVENT_PLANNING_VIEW:
			view.showEventPlanningView();
			break;
		case REGISTER_CLOSURE_VIEW:
			showRegisterClosureView();
			break;
		case CREDIT_CARDS_CLOSURE_VIEW:
			showCreditCardsClosureView();
			break;
		case STORE_INVOICE_BY_POST_VIEW:
			showStoreInvoiceByPostView();
			break;
		case REGISTER_TRANSACTION_MANAGER_VIEW:
			showRegisterTransactionManagerView();
			break;
		case MAINTENANCE_PLANNING_VIEW:
			showMaintenancePlanningView();
			break;
		case REGISTER_CLOSURES_MANAGER_VIEW:
			showRegisterClosureManagerView();
			break;
		case WAREHOUSE_RECEIPT_MANAGER_VIEW:
			showWarehouseReceiptManagerView();
			break;
		case WAREHOUSE_ARTICLE_MANAGER_VIEW:
			showWarehouseArticleManagerView();
			break;
		case WORKER_TASK_TIMELINE_VIEW:
			showWorkerTaskTimelineView();
			break;
		case CREDIT_CARDS_CLOSURES_MANAGER_VIEW:
			showCreditCardClosureManagerView();
			break;
		case WORKER_TASK_MANAGER_VIEW:
			showWorkerTaskManagerView();
			break;
		case FB_RESERVATION_TIMELINE_VIEW:
			showFbReservationTimelineView();
			break;
		case FB_ORDER_MANAGER_VIEW:
			showFbOrderManagerView();
			break;
		case ACCESS_DATA_MANAGER_VIEW:
			showAccessDataManagerView();
			break;
		case OWNER_LOYALTY_MANAGER_VIEW:
			showOwnerLoyaltyManagerView();
			break;
		case QUESTIONNAIRE_ANSWER_MASTER_MANAGER_VIEW:
			showQuestionnaireAnswerMasterManagerView();
			break;
		case CRANE_MANAGER_VIEW:
			showCraneManagerView();
			break;
		case FB_TOUCH_ORDER_MANAGER_VIEW:
			showFbTouchOrderManagerView();
			break;
		case VOUCHER_MANAGER_VIEW:
			showVoucherManagerView();
			break;
		case USER_MANAGER_VIEW:
			showUserManagerView();
			break;
		case SERVICE_CODE_MANAGER_VIEW:
			showServiceCodeManagerView();
			break;
		case WAITLIST_MANAGER_VIEW:
			showWaitlistManagerView();
			break;
		case VESSEL_FILE_MANAGER_VIEW:
			showVesselFileManagerView();
			break;
		case OWNER_FILE_MANAGER_VIEW:
			showOwnerFileManagerView();
			break;
		case RESERVATION_CHARTER_MANAGER_VIEW:
			showReservationCharterManagerView();
			break;
		default:
			return;
		}
	}

	private void showMarinaStateView() {
		// The location comes from the session proxy, not from the shortcut.
		view.showMarinaStateView(getProxy(), getProxy().getLocationId());
	}

	private void showReservationTimelineView() {
		// Only the berth filter takes shortcut values, idLocation and objekt; the reservation
		// filter passed alongside it is empty.
		Nnprivez berthFilterData = new Nnprivez();
		berthFilterData.setIdLocation(userShortcut.getUserShorcutLongNumberDataParameterByName("idLocation"));
		berthFilterData.setObjekt(userShortcut.getUserShorcutStringDataParameterByName("objekt"));
		
		view.showReservationTimelineView(getProxy(), new VRezervac(), berthFilterData);
	}

	private void showVesselOwnerInsertView() {
		view.showVesselOwnerInsertView(true);
	}

	private void showCranePlanningView() {
		// Built from six string parameters. vrstaNajave is parsed by addPlannerTypesFromString
		// rather than set directly.
		VNajave najaveLiftFilterData = new VNajave();
		najaveLiftFilterData.addPlannerTypesFromString(userShortcut.getUserShorcutStringDataParameterByName("vrstaNajave"));
		najaveLiftFilterData.setSifraDvigala(userShortcut.getUserShorcutStringDataParameterByName("sifraDvigala"));
		najaveLiftFilterData.setLiftOperator(userShortcut.getUserShorcutStringDataParameterByName("liftOperator"));
		najaveLiftFilterData.setSifraStoritve(userShortcut.getUserShorcutStringDataParameterByName("sifraStoritve"));
		najaveLiftFilterData.setImePlovila(userShortcut.getUserShorcutStringDataParameterByName("imePlovila"));
		najaveLiftFilterData.setLastnik(userShortcut.getUserShorcutStringDataParameterByName("lastnik"));
		// Only non-PC versions pin the plan to the current database date; on PC the date is left
		// unset.
		if(!getProxy().isPcVersion()) {
			najaveLiftFilterData.setDatum(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		// Completed plans are always shown here, unlike showCraneManagerView, which reads a marina
		// setting.
		najaveLiftFilterData.setShowCompleted(true);
		
		view.showCranePlanningView(najaveLiftFilterData);
	}

	private void showRegisterClosureView() {
		// Cash register closure and card closure open the same form view and differ only in the
		// ClosureType set here.
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}

	private void showCreditCardsClosureView() {
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CARDS_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}

	private void showStoreRegisterInvoiceView() {
		// The ownerSelection parameter is parsed by getBoolFromEngStr. True opens the store proxy
		// for the REGISTER kind; otherwise payment data for a register store invoice is fetched
		// and the store view is opened directly on the invoice service view that is returned.
		boolean ownerSelection = StringUtils.getBoolFromEngStr(userShortcut.getUserShorcutStringDataParameterByName("ownerSelection"));
		if(ownerSelection) {
			view.showStoreProxyView(callerClass, Nknjizba.NknjizbaType.REGISTER);
		}else {
			view.showInvoiceServiceView(callerClass, getEjbProxy().getSaldkont().getPaymentDataForRegisterStoreInvoice(getMarinaProxy()))
				.showStoreView();
		}
	}
	
	private void showStoreInvoiceByPostView() {
		// Same store proxy as the register path in showStoreRegisterInvoiceView, but with the
		// BY_POST kind.
		view.showStoreProxyView(callerClass, Nknjizba.NknjizbaType.BY_POST);	
	}

	private void showSaldkontManagerView() {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}

	/**
	 * Starts the date range at the current database date. setShowDefaultDatumDo(true) is used
	 * instead of a fixed end date, and the property set id selects the table configuration.
	 */
	private VSaldkont getSaldkontFilterData() {
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontDatumOd(currentDate);
		saldkontFilterData.setShowDefaultDatumDo(true);
		saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER");
		return saldkontFilterData;
	}

	private void showOwnerCRMView() {
		// The sub-view comes from the SUB_VIEW_ID parameter. If it is missing or has no number,
		// nothing opens at all, not even the CRM view.
		UserShortcutParam reportIdParameter = userShortcut.getUserShortcutParameterByType(UserShortcutParam.Type.SUB_VIEW_ID);
		if(Objects.nonNull(reportIdParameter) && Objects.nonNull(reportIdParameter.getNumberValue())) {
			MarinaViewType marinaViewType = MarinaViewType.fromCode(reportIdParameter.getNumberValue().longValue());
			// The CRM view is opened for an empty Kupci, and the returned presenter is then driven
			// to the sub-view.
			OwnerCRMMainPresenter presenter = view.showOwnerCRMView(new Kupci());
			// On PC the matching tab is selected inside the CRM view. Elsewhere the CRM view just
			// opened is closed again and its presenter shows the sub-view on its own.
			if(getProxy().isPcVersion()) {
				presenter.getView().selectTabByViewType(marinaViewType);
			}else {
				presenter.getView().closeView();
				presenter.showViewBasedOnViewType(marinaViewType);
			}
		}
	}
	
	private void showOwnerCrmManagerView() {
		view.showOwnerCRMManagerView(getOwnerCRMManagerFilterData());
	}
	
	/**
	 * Every parameter is read by name, and several are date ranges in From/To pairs.
	 * Comma-separated parameters pass through getListWithTrimmedStringsFromCSVString. The boat,
	 * contract and current location lists then also go through getLongListFromStringList, so they
	 * reach the filter as numbers.
	 */
	private VKupci getOwnerCRMManagerFilterData() {
		VKupci filterData = new VKupci();
		filterData.setOwner(userShortcut.getUserShorcutStringDataParameterByName("owner"));
		filterData.setInitialContactDateFrom(userShortcut.getUserShorcutLocalDateDataParameterByName("initialContactDateFrom"));
		filterData.setInitialContactDateTo(userShortcut.getUserShorcutLocalDateDataParameterByName("initialContactDateTo"));
		filterData.setConversionDateFrom(userShortcut.getUserShorcutLocalDateDataParameterByName("conversionDateFrom"));
		filterData.setConversionDateTo(userShortcut.getUserShorcutLocalDateDataParameterByName("conversionDateTo"));
		filterData.setMembershipStartDateFrom(userShortcut.getUserShorcutLocalDateDataParameterByName("membershipStartDateFrom"));
		filterData.setMembershipStartDateTo(userShortcut.getUserShorcutLocalDateDataParameterByName("membershipStartDateTo"));
		filterData.setManager(userShortcut.getUserShorcutStringDataParameterByName("manager"));
		filterData.setCodeReferral(userShortcut.getUserShorcutStringDataParameterByName("codeReferral"));
		filterData.setNdrzava(userShortcut.getUserShorcutStringDataParameterByName("ndrzava"));
		filterData.setKodaJezika(userShortcut.getUserShorcutStringDataParameterByName("kodaJezika"));
		filterData.setSellPhaseStatus(userShortcut.getUserShorcutStringDataParameterByName("sellPhaseStatus"));
		filterData.setLoyalty(userShortcut.getUserShorcutStringDataParameterByName("loyalty"));
		filterData.setSendText(userShortcut.getUserShorcutStringDataParameterByName("sendText"));
		// The flag is stored as a string parameter and parsed with getBoolFromEngStr, like the
		// other flags in this class except those in getWorkerTaskFilterData.
		filterData.setExcludeUnsubscribed(StringUtils.getBoolFromEngStr(userShortcut.getUserShorcutStringDataParameterByName("excludeUnsubscribed")));
		filterData.setAct(userShortcut.getUserShorcutStringDataParameterByName("act"));
		filterData.setEnquiryBoatLengthId(userShortcut.getUserShorcutStringDataParameterByName("enquiryBoatLengthId"));
		// The boat length bounds use the number getter, while sampleTimekatIdKat uses the long
		// getter.
		filterData.setBoatLengthFrom(userShortcut.getUserShorcutNumberDataParameterByName("boatLengthFrom"));
		filterData.setBoatLengthTo(userShortcut.getUserShorcutNumberDataParameterByName("boatLengthTo"));
		filterData.setBoatTemporaryArea(userShortcut.getUserShorcutStringDataParameterByName("boatTemporaryArea"));
		filterData.setSampleTimekatIdKat(userShortcut.getUserShorcutLongNumberDataParameterByName("sampleTimekatIdKat"));
		filterData.setSampleDateFrom(userShortcut.getUserShorcutLocalDateDataParameterByName("sampleDateFrom"));
		filterData.setSampleDateTo(userShortcut.getUserShorcutLocalDateDataParameterByName("sampleDateTo"));
		filterData.setEnquirySubjectList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("enquirySubjectList")));
		filterData.setEnquiryTermList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("enquiryTermList")));
		filterData.setSellPhaseList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("sellPhaseList")));
		filterData.setOwnerTypeList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("ownerTypeList")));
		filterData.setBoatLocationList(StringUtils.getLongListFromStringList(
				StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("boatLocationList"))));
		filterData.setCountryList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("countryList")));
		filterData.setContractLocationList(StringUtils.getLongListFromStringList(
				StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("contractLocationList"))));
		filterData.setCurrentLocationList(StringUtils.getLongListFromStringList(
				StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("currentLocationList"))));
		filterData.setSampleServiceCodeList(StringUtils.getListWithTrimmedStringsFromCSVString(userShortcut.getUserShorcutStringDataParameterByName("sampleServiceCodeList")));
		return filterData;
	}

	private void showEmailManagerView() {
		view.showEmailManagerView(new VEmail());
	}

	private void showReportGenerateFormView() {
		// REPORT_ID is used as the primary key of a Porocila entity. The form opens only when the
		// parameter has a number and the entity is found.
		UserShortcutParam reportIdParameter = userShortcut.getUserShortcutParameterByType(UserShortcutParam.Type.REPORT_ID);
		if(Objects.isNull(reportIdParameter) || Objects.isNull(reportIdParameter.getNumberValue())) {
			return;
		}
		Porocila report = getEjbProxy().getUtils().findEntity(Porocila.class, reportIdParameter.getNumberValue().longValue());
		if(Objects.nonNull(report)) {
			view.showReportGenerateFormView(report);
		}
	}

	private void showServiceManagerView() {
		VStoritve storitveFilterData = new VStoritve();
		// Restricts the service list to services not yet invoiced.
		storitveFilterData.setmStoritveInvoiced(false);
		view.showServiceManagerView(storitveFilterData);
	}

	private void showMaintenancePlanningView() {
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		// The idType parameter is looked up as a MaintenanceType. When it is found, both its main
		// type code and its id filter the tasks; when it is not, only the main type is set,
		// falling back to ASSET.
		MaintenanceType type = getEjbProxy().getUtils().findEntity(MaintenanceType.class, 
				userShortcut.getUserShorcutLongNumberDataParameterByName("idType"));
		if(Objects.nonNull(type)) {
			maintenanceTaskFilterData.setMainTypeCode(type.getType());
			maintenanceTaskFilterData.setIdType(type.getIdMaintenanceType());
		}else {
			maintenanceTaskFilterData.setMainTypeCode(MaintenanceType.MainType.ASSET.getCode());
		}
		view.showMaintenancePlanningView(maintenanceTaskFilterData);
	}

	private void showReservationCharterTimelineView() {
		view.showReservationCharterTimelineView();
	}
	
	private void showWarehouseIssueManagerView() {
		VSDokument dokumentFilterData = new VSDokument();
		// Issue and receipt managers share one document manager view and differ only in the Tip
		// code set here.
		dokumentFilterData.setTip(SDokument.Tip.ISSUE.getCode());
		view.showWarehouseDocumentManagerView(dokumentFilterData);
	}
	
	private void showWarehouseReceiptManagerView() {
		VSDokument dokumentFilterData = new VSDokument();
		dokumentFilterData.setTip(SDokument.Tip.RECEIPT.getCode());
		view.showWarehouseDocumentManagerView(dokumentFilterData);
	}


	private void showWarehouseArticleManagerView() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setStocks(userShortcut.getUserShorcutStringDataParameterByName("stocks"));
		view.showWarehouseArticleManagerView(articleFilterData);
	}

	private void showCounterInventoryView() {
		// Read once because both branches filter by it. PC opens the work attachment manager with
		// five more filters; other versions open the counter inventory proxy filtered by category
		// alone.
		String kategorija = userShortcut.getUserShorcutStringDataParameterByName("nnprivezKategorija");
		if(getProxy().isPcVersion()) {
			VNnpriklj nnprikljFilterData = new VNnpriklj();
			nnprikljFilterData.setNnprivezKategorija(kategorija);
			nnprikljFilterData.setOznaka(userShortcut.getUserShorcutStringDataParameterByName("oznaka"));
			nnprikljFilterData.setNnprivezNPriveza(userShortcut.getUserShorcutStringDataParameterByName("nnprivezNPriveza"));
			// The occupied, filterContractBoats and filterAlarmStates flags are string parameters
			// parsed with getBoolFromEngStr.
			nnprikljFilterData.setOccupied(StringUtils.getBoolFromEngStr(userShortcut.getUserShorcutStringDataParameterByName("occupied")));
			nnprikljFilterData.setFilterContractBoats(StringUtils.getBoolFromEngStr(userShortcut.getUserShorcutStringDataParameterByName("filterContractBoats")));
			nnprikljFilterData.setFilterAlarmStates(StringUtils.getBoolFromEngStr(userShortcut.getUserShorcutStringDataParameterByName("filterAlarmStates")));
			view.showWorkAttachmentManagerView(nnprikljFilterData);
		}else {
			Nnprivez nnprivezFilterData = new Nnprivez();
			nnprivezFilterData.setKategorija(kategorija);
			view.showCounterInventoryProxyView(nnprivezFilterData);
		}
	}
	
	private void showWorkerTaskTimelineView() {
		view.showWorkerTaskTimelineView(getWorkerTaskFilterData());
	}

	/**
	 * Shared by the worker task timeline and the worker task manager, so both open with identical
	 * filters. timelineTypeCode is turned into a Delavci.TimelineType, and the three flags at the
	 * end use the boolean getter instead of string parsing.
	 */
	private VDelavci getWorkerTaskFilterData() {
		VDelavci workerTaskFilterData = new VDelavci();
		workerTaskFilterData.setTimelineType(Delavci.TimelineType.fromCode(userShortcut.getUserShorcutStringDataParameterByName("timelineTypeCode")));
		workerTaskFilterData.setTimeUnit(userShortcut.getUserShorcutStringDataParameterByName("timeUnit"));
		workerTaskFilterData.setIdTipservis(userShortcut.getUserShorcutStringDataParameterByName("idTipservis"));
		workerTaskFilterData.setNndelavcManager(userShortcut.getUserShorcutStringDataParameterByName("nndelavcManager"));
		workerTaskFilterData.setSifra(userShortcut.getUserShorcutStringDataParameterByName("sifra"));
		workerTaskFilterData.setNndelavcType(userShortcut.getUserShorcutLongNumberDataParameterByName("nndelavcType"));
		workerTaskFilterData.setSourceTypeCode(userShortcut.getUserShorcutStringDataParameterByName("sourceTypeCode"));
		workerTaskFilterData.setIdDn(userShortcut.getUserShorcutLongNumberDataParameterByName("idDn"));
		workerTaskFilterData.setIdStoritve(userShortcut.getUserShorcutLongNumberDataParameterByName("idStoritve"));
		workerTaskFilterData.setShowPlannedTasks(userShortcut.getUserShorcutBooleanDataParameterByName("showPlannedTasks"));
		workerTaskFilterData.setShowActualTasks(userShortcut.getUserShorcutBooleanDataParameterByName("showActualTasks"));
		workerTaskFilterData.setFilterTasksBySource(userShortcut.getUserShorcutBooleanDataParameterByName("filterTasksBySource"));
		return workerTaskFilterData;
	}

	private void showWorkerTaskManagerView() {
		view.showWorkerTaskManagerView(getWorkerTaskFilterData());
	}
	
	private void showWorkOrderManagerView() {
		VMDeNa workOrderFilterData = new VMDeNa();
		// Opens work orders only, and only those with OPEN status, in the manager variant without
		// tabs.
		workOrderFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrderFilterData.setStatus(NnstatdnType.OPEN.getCode());
		view.showWorkOrderManagerWithoutTabsView(workOrderFilterData);
	}
	
	private void showFbReservationTimelineView() {
		// PC shows the F&B reservation timeline; other versions show the F&B reservation manager
		// with the same empty filter.
		if(getProxy().isPcVersion()) {
			view.showFbReservationTimelineView(new VFbReservation());		
		}else {
			view.showFbReservationManagerView(new VFbReservation());
		}
	}

	private void showFbOrderManagerView() {
		view.showFbOrderManagerView(new VFbOrder());
	}
	
	private void showFbTouchOrderManagerView() {
		// The quick-order form is opened straight away on the object returned by the touch order
		// manager view.
		view.showFbTouchOrderManagerView(new VFbOrder()).showFbTouchOrderFormForQuickOrders();
	}

	private void showAlarmReceiveManagerView() {
		view.showAlarmReceiveManagerView(getAlarmReceiveFilterData());
	}

	/**
	 * Lists active, unconfirmed alarms for the logged-in user that are due by the end of the
	 * current database day.
	 */
	private VAlarmReceive getAlarmReceiveFilterData() {
		VAlarmReceive alarmReceiveFilterData = new VAlarmReceive();
		alarmReceiveFilterData.setUserRecieve(getProxy().getUser());
		// Next day at midnight minus one second gives the last second of today: for database day D
		// the limit is 23:59:59 on D.
		alarmReceiveFilterData.setDatumZapadlostDo(getEjbProxy().getUtils().getCurrentDBLocalDate().plusDays(1).atStartOfDay().minusSeconds(1));
		alarmReceiveFilterData.setUnconfirmed(YesNoKey.YES.engVal());
		alarmReceiveFilterData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		// A location filter applies only when the locations module setting is on; otherwise no
		// location is set.
		alarmReceiveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ?
				getProxy().getLocationId() : null);
		return alarmReceiveFilterData;
	}
	
	private void showRegisterTransactionManagerView() {
		view.showRegisterTransactionManagerView(new VMoney());
	}
	
	private void showRegisterClosureManagerView() {
		VZakljucekBlagajne closureParamData = new VZakljucekBlagajne();
		// Cash register closures use 0 here and card closures use 1 in
		// showCreditCardClosureManagerView; this is the only difference between the two lists.
		closureParamData.setKreditKartica(0L);
		view.showRegisterClosureManagerView(closureParamData);
	}
	
	private void showCreditCardClosureManagerView() {
		VZakljucekBlagajne closureParamData = new VZakljucekBlagajne();
		closureParamData.setKreditKartica(1L);
		view.showRegisterClosureManagerView(closureParamData);
	}
	
	private void showAccessDataManagerView() {
		view.showAccessDataManagerView(new VAccessData());
	}
	
	private void showOwnerLoyaltyManagerView() {
		view.showOwnerLoyaltyManagerView(new VKupci());
	}
	
	private void showQuestionnaireAnswerMasterManagerView() {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		// idQuestionnaire is stored as a string and converted only when it is not blank. A blank
		// value leaves the filter without a questionnaire id.
		String questionnaireIdStr = userShortcut.getUserShorcutStringDataParameterByName("idQuestionnaire");
		if(StringUtils.isNotBlank(questionnaireIdStr)) {
			questionnaireAnswerMasterFilterData.setIdQuestionnaire(StringUtils.getLongFromStr(questionnaireIdStr));
		}
		view.showQuestionnaireAnswerMasterManagerView(questionnaireAnswerMasterFilterData);
	}
	
	private void showCraneManagerView() {
		// Planner types come from vrstaNajave, as in showCranePlanningView.
		VNajave najaveFilterData = new VNajave();
		najaveFilterData.addPlannerTypesFromString(userShortcut.getUserShorcutStringDataParameterByName("vrstaNajave"));
		// PC sets the current database date as the start of a date range; other versions set it as
		// the single plan date.
		if(getProxy().isPcVersion()) {
			najaveFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}else {
			najaveFilterData.setDatum(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		// Whether completed plans are shown follows the SHOW_COMPLETED_CRANE_PLANS marina setting,
		// not a shortcut parameter.
		najaveFilterData.setShowCompleted(getProxy().getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS));
		
		view.showCraneManagerView(najaveFilterData);
	}
	
	private void showReservationManagementView() {
		view.showReservationManagementView(callerClass, new VReservation());
	}
	
	private void showSmsManagerView() {
		view.showSmsManagerView(callerClass, new VSms());
	}
	
	private void showVoucherManagerView() {
		VVoucher voucherFilterData = new VVoucher();
		// The voucher list is narrowed by the typeType long parameter.
		voucherFilterData.setTypeType(userShortcut.getUserShorcutLongNumberDataParameterByName("typeType"));
		view.showVoucherManagerView(voucherFilterData);
	}
	
	private void showUserManagerView() {
		view.showUserManagerView(new VNuser());
	}
	
	private void showServiceCodeManagerView() {
		view.showServiceCodeManagerView(new VMNnstomar());
	}
	
	private void showWaitlistManagerView() {
		view.showWaitlistManagerView(new VWaitlist());
	}
	
	private void showVesselFileManagerView() {
		view.showVesselFileManagerView(new VDatotekePlovil());
	}
	
	private void showOwnerFileManagerView() {
		view.showOwnerFileManagerView(new VDatotekeKupcev());
	}
	
	private void showPaymentTransactionManagerView() {
		// The USE_SIMPLIFIED_BANK_FEED setting is read with false as the second argument. When the
		// setting is true, the transaction manager opens with an empty filter; otherwise the main
		// payment transaction view opens.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED, false)) {
			view.showPaymentTransactionManagerView(new VPaymentTransaction());
		}else {
			view.showPaymentTransactionMainView();
		}
	}
	
	private void showInvoiceGeneratorView() {
		view.showInvoiceGeneratorView(new VSaldkont());
	}
	
	private void showDockWalkView() {
		view.showDockWalkProxyView();
	}
	
	private void showReservationCharterManagerView() {
		view.showReservationCharterManagerView(new VRezervacije());
	}
	
}
