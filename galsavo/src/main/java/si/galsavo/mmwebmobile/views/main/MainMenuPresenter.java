/*
 * Drives the mobile main menu. It sets each option's enabled state and visibility from marina
 * settings and the user's rights, and opens the matching submenu or form when a menu event
 * arrives. Construction runs init(), which captions the view and then applies the enabled and
 * visibility rules. showFirstViewBasedOnUserSettings() opens the user's configured start view by
 * forwarding an event to the owning submenu or to this presenter's own handlers. The vessel-owner
 * picker is shared by search and invoicing. vesselOwnerManagerCallerEvent records which invoicing
 * event opened the picker, so a later owner selection can go to the right invoice flow.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.DayOfWeek;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.RangeData;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmwebmobile.events.all.BerthReservationMenuEvent;
import si.galsavo.mmwebmobile.events.all.CommunicationMenuEvent;
import si.galsavo.mmwebmobile.events.all.ControlMenuEvent;
import si.galsavo.mmwebmobile.events.all.MarinaStateMenuEvent;
import si.galsavo.mmwebmobile.events.all.ReportsMenuEvent;
import si.galsavo.mmwebmobile.events.all.SearchMenuEvent;
import si.galsavo.mmwebmobile.events.all.StatisticsMenuEvent;

public class MainMenuPresenter extends BasePresenter {

	/**
	 * Kept as the concrete MainMenuView type so the presenter can call its menu-specific show and
	 * set methods.
	 */
	private MainMenuView view;
	/**
	 * The invoicing event that last opened the vessel-owner picker. It keeps that value until
	 * another RegisterInvoiceEvent or InvoiceByPostEvent replaces it. The search path opens the
	 * same picker without changing it.
	 */
	private Object vesselOwnerManagerCallerEvent;

	public MainMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MainMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs during construction, so the caption, enabled states and visibility are set before
		// the constructor returns.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAIN_MENU"));
		view.init();
		// The enabled and visibility rules run only after view.init(), and enabled states are
		// applied before visibility.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		// With the locations module on, every listed option depends on whether the user has a
		// current location. With no location id, all of them are disabled. With the module off,
		// all of them are enabled.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			setAllButtonsEnabledOrDisabled(Objects.nonNull(getProxy().getNuser().getCurrentNnlocationId()));
		}else {
			setAllButtonsEnabledOrDisabled(true);
		}
	}
	
	/**
	 * The food-and-beverage option is not in this list, so its enabled state is left as it is
	 * here.
	 */
	private void setAllButtonsEnabledOrDisabled(final boolean enabled) {
		view.setQuickSearchOptionEnabled(enabled);
		view.setControlOptionEnabled(enabled);
		view.setSearchOptionEnabled(enabled);
		view.setStatisticsOptionEnabled(enabled);
		view.setReceiveVesselOptionEnabled(enabled);
		view.setCommunicationOptionEnabled(enabled);
		view.setReportsOptionEnabled(enabled);
		view.setRegisterInvoiceOptionEnabled(enabled);
		view.setInvoiceByPostOptionEnabled(enabled);
		view.setQuestionnaireOptionEnabled(enabled);
		view.setServiceOptionEnabled(enabled);
		view.setStoreRegisterInvoiceButtonEnabled(enabled);
		view.setStoreRegisterInvoiceCustomerSelectionButtonEnabled(enabled);
		view.setRegisterOptionEnabled(enabled);
		view.setReservationOptionEnabled(enabled);
		view.setTimesheetsOptionEnabled(enabled);
		view.setMyTimesheetOptionEnabled(enabled);
		view.setUserSettingsOptionEnabled(enabled);
	}

	private void setFieldsVisibility() {
		setMenuButtonsVisiblity();
	}

	private void setMenuButtonsVisiblity() {
		// Quick search needs both the QUICK_SEARCH_ACTION right and at least one active quick
		// search for the mobile app. A count of 0 hides it even for a user who has the right.
		view.setQuickSearchOptionVisible(getProxy().doesUserHaveRight(RightsPravica.QUICK_SEARCH_ACTION) 
				&& getEjbProxy().getQuickSearch().countAllActiveQuickSearchesForMobileApp() > 0);
		
		view.setSearchOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.VESSEL_OWNER_SEARCH_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setStatisticsOptionVisible(getProxy().doesUserHaveRight(RightsPravica.EIS));
		
		view.setReceiveVesselOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.VESSEL_RECEIVE_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setCommunicationOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.CRM_VIEW,  getProxy().getRightsSetForUser()));
		
		// Reports are shown when the user has at least one report category program, not when a
		// single right is present.
		view.setReportsOptionVisible(doesUserHaveRightToAnyReport());
		
		// Register invoice and invoice-by-post share the same condition: mobile invoicing must be
		// on in settings and INVOICE_SERVICE_VIEW must be allowed for the user's rights set.
		view.setRegisterInvoiceOptionVisible(getEjbProxy().getSettings().isMobileInvoicing(false)
				&& getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
						MarinaViewType.INVOICE_SERVICE_VIEW, getProxy().getRightsSetForUser()));
		view.setInvoiceByPostOptionVisible(getEjbProxy().getSettings().isMobileInvoicing(false)
				&& getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
						MarinaViewType.INVOICE_SERVICE_VIEW, getProxy().getRightsSetForUser()));
		
		view.setQuestionnaireOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.QUESTIONNAIRE_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setServiceOptionVisible(shouldServiceOptionBeVisible());
		
		//TODO: preveri za store
		view.setStoreRegisterInvoiceButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.STORE_REGISTER_INVOICE_VIEW,  getProxy().getRightsSetForUser()));
		view.setStoreRegisterInvoiceCustomerSelectionButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.STORE_REGISTER_INVOICE_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setRegisterOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.REGISTER_TRANSACTION_MANAGER_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setReservationOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.RESERVATION_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setTimesheetsOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.WORKER_TASK_MANAGER_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setMyTimesheetOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.WORKER_TASK_SIMPLE_MANAGER_VIEW,  getProxy().getRightsSetForUser()));
		
		view.setFoodAndBeverageOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.FB_ORDER_MANAGER_VIEW,  getProxy().getRightsSetForUser()));
		
		// User settings are always visible, regardless of rights.
		view.setUserSettingsOptionVisible(true);
	}
	
	/**
	 * True only when the list of report category programs for the current user is neither null nor
	 * empty.
	 */
	private boolean doesUserHaveRightToAnyReport() {
		List<String> reportCategoryPrograms = getEjbProxy().getReportCategory()
				.getAllCategoryProgramsForUser(getProxy().getNuser());
		return Utils.isNotNullOrEmpty(reportCategoryPrograms);
	}

	/**
	 * The service menu groups work orders, crane planning and maintenance planning, so it is
	 * visible if any one of those three views is allowed. The checks short-circuit at the first
	 * view that is allowed.
	 */
	private boolean shouldServiceOptionBeVisible() {
		if (getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.WORK_ORDER_MANAGER_VIEW, getProxy().getRightsSetForUser())
				|| getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
						MarinaViewType.CRANE_PLANNING_VIEW, getProxy().getRightsSetForUser())
				|| getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
						MarinaViewType.MAINTENANCE_PLANNING_VIEW, getProxy().getRightsSetForUser())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Opens the start view stored on the user as a numeric code. It returns silently when the code
	 * maps to no view, to UNKNOWN, or to a view the user's rights set doesn't allow. Most cases
	 * first show the submenu that owns the view and then pass it the event that opens the target
	 * view. A few cases go straight to this presenter's own handlers. Any allowed view without a
	 * case falls to default and leaves the main menu as it is.
	 */
	public void showFirstViewBasedOnUserSettings() {
		Long firstViewToShowId = getProxy().getNuser().getFirstView();
		MarinaViewType marinaViewToShow = MarinaViewType.fromCode(firstViewToShowId);
		if(marinaViewToShow == null || marinaViewToShow == MarinaViewType.UNKNOWN) {
			return;
		}
		if(!getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), 
				marinaViewToShow, getProxy().getRightsSetForUser())) {
			return;
		}
		switch(marinaViewToShow) {
		case MARINA_STATE_VIEW:
			view.showControlMenuView().handleEvent(new MarinaStateMenuEvent());
			break;
		case RESERVATION_VIEW:
			view.showControlMenuView().handleEvent(new BerthReservationMenuEvent());
			break;
		case RESERVATION_MANAGEMENT_VIEW:
			view.showControlMenuView().handleEvent(new ReservationEvents.ShowReservationsManagementViewEvent());
			break;
		case CRM_VIEW:
			view.showCommunicationMenuView().handleEvent(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
			break;
		case ALARM_RECEIVE_MANAGER_VIEW:
			view.showCommunicationMenuView().handleEvent(new AlarmEvents.ShowAlarmManagerViewEvent());
			break;
		case PHYSICAL_INDICATORS_VIEW:
			view.showStatisticsMenuView().handlePhysicalIndicatorsEvent(new StatisticsEvents.
					ShowPhysicalIndicatorsViewEvent());
			break;
		case FINANCIAL_INDICATORS_VIEW:
			view.showStatisticsMenuView().handleFinancialIndicatorsEvent(new StatisticsEvents.
					ShowFinancialIndicatorsViewEvent());
			break;
		case OCCUPANCY_STATISTICS_VIEW:
			view.showStatisticsMenuView().handleOccupancyStatisticsEvent(new StatisticsEvents.
					ShowOccupancyStatisticsViewEvent());
			break;
		case BERTH_INCOME_VIEW:
			view.showStatisticsMenuView().handleEvent(new BerthIncomeEvents.
					ShowBerthIncomeViewEvent());
			break;
		case DOCK_WALK_VIEW:
			view.showControlMenuView().handleEvent(new DockEvents.ShowDockWalkViewEvent());
			break;
		case COUNTER_INVENTORY_VIEW:
			view.showControlMenuView().handleEvent(new AttachmentEvents.ShowCounterInventoryViewEvent());
			break;
		case FINAL_DEPARTURE_MANAGER_VIEW:
			view.showControlMenuView().handleEvent(new VesselEvents.ShowFinalDepartureManagerViewEvent());
			break;
		case CRANE_PLANNING_VIEW:
			view.showServiceMenuView().handleEvent(new AnnouncementEvents.ShowCraneViewEvent());
			break;
		case USER_FORM_VIEW:
			// These views have no submenu of their own, so the event goes to the matching
			// handleEvent method below instead of being posted on a bus.
			handleEvent(new UserEvents.ShowUserFormViewEvent());
			break;
		case STORE_REGISTER_INVOICE_VIEW:
			handleEvent(new InvoiceEvents.StoreRegisterInvoiceEvent());
			break;
		case FAST_BOAT_CHECKIN_VIEW:
			view.showControlMenuView().handleEvent(new DockEvents.ShowFastBoatCheckinCheckoutViewEvent());
			break;
		case RESERVATION_FORM_VIEW:
			handleEvent(new ReservationEvents.ShowReservationFormViewEvent());
			break;
		case FB_ORDER_MANAGER_VIEW:
			view.showFoodAndBeverageMenuView().handleEvent(new FbEvents.ShowFbOrderManagerViewEvent());
			break;
		case FB_TOUCH_ORDER_MANAGER_VIEW:
			view.showFoodAndBeverageMenuView().handleEvent(new FbEvents.ShowFbOrderManagerViewEvent());
			break;
		default:
			break;
		}
	}
	
	
	
	/*****EVENT BUS HANDLES - handle child view events********************************************************************************************
	 ***********************************************************************************************************************************/
	@Subscribe
	public void handleEvent(QuickSearchEvents.ShowQuickSearchSelectViewEvent event) {
		view.showQuickSearchSelectView();
	}
	
	@Subscribe
	public void handleEvent(ControlMenuEvent event) {
		view.showControlMenuView();
	}
	
	@Subscribe
	public void handleEvent(SearchMenuEvent event) {
		// Search opens the vessel-owner picker with an empty filter entity and the flag set to
		// false. It does not set vesselOwnerManagerCallerEvent, so an earlier invoicing event
		// stays stored.
		view.showVesselOwnerManagerView(getClass(), new VKupciPlovila(), false);
	}
	
	@Subscribe
	public void handleEvent(StatisticsMenuEvent event) {
		view.showStatisticsMenuView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent receiveVesselCheckinViewEvent) {
		// Starts vessel receiving with null for all three optional arguments.
		view.showVesselReceiveProxyView(getClass(), null, null, null);
	}
	
	@Subscribe
	public void handleEvent(CommunicationMenuEvent event) {
		view.showCommunicationMenuView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.RegisterInvoiceEvent event) {
		// Recorded before opening the picker, so that the OwnerVesselSelectionEvent later raised
		// by the picker is routed to register invoicing.
		vesselOwnerManagerCallerEvent = event;
		view.showVesselOwnerManagerView(getClass(), new VKupciPlovila(), true);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceByPostEvent event) {
		// Same as register invoicing, but the stored event later selects the BY_POST record type.
		vesselOwnerManagerCallerEvent = event;
		view.showVesselOwnerManagerView(getClass(), new VKupciPlovila(), true);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		// The picker is closed first, then the selected owner is passed on according to the stored
		// caller event.
		view.closeVesselOwnerManagerView();
		doActionOnVesselOwnerSelection(event.getKupciPlovila());
	}

	/**
	 * Acts only when the stored event's class is assignable from RegisterInvoiceEvent or
	 * InvoiceByPostEvent. Otherwise, for example after a plain search, the selection does nothing
	 * further. The record type is REGISTER when the RegisterInvoiceEvent test matches and BY_POST
	 * otherwise.
	 */
	private void doActionOnVesselOwnerSelection(VKupciPlovila vesselOwner) {
		if(Objects.nonNull(vesselOwnerManagerCallerEvent) &&
				(vesselOwnerManagerCallerEvent.getClass().isAssignableFrom(InvoiceEvents.RegisterInvoiceEvent.class) ||
						vesselOwnerManagerCallerEvent.getClass().isAssignableFrom(InvoiceEvents.InvoiceByPostEvent.class))) {
			Nknjizba.NknjizbaType recordType = vesselOwnerManagerCallerEvent.getClass().isAssignableFrom(InvoiceEvents.RegisterInvoiceEvent.class)
					? Nknjizba.NknjizbaType.REGISTER : Nknjizba.NknjizbaType.BY_POST; 
			showInvoiceServiceViewFromVesselOwner(vesselOwner, recordType);
		}
	}

	private void showInvoiceServiceViewFromVesselOwner(VKupciPlovila vesselOwner, Nknjizba.NknjizbaType recordType) {
		PaymentData paymentData = getPaymentDataForInvoiceByPostOrRegisterInvoice(recordType, vesselOwner);
		view.showInvoiceServiceView(getClass(), paymentData);
	}

	/**
	 * The owner and vessel ids are wrapped in a parameter PaymentData. The saldkont service then
	 * builds the PaymentData the invoice view displays for the marina and record type.
	 */
	private PaymentData getPaymentDataForInvoiceByPostOrRegisterInvoice(Nknjizba.NknjizbaType recordType, VKupciPlovila vesselOwner) {
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType,
				getPaymentParamDataForInvoice(vesselOwner));
	}

	private PaymentData getPaymentParamDataForInvoice(VKupciPlovila vesselOwner) {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(vesselOwner.getIdLastnika());
		paramData.setIdPlovila(vesselOwner.getPlovilaId());
		// Asks the service to include details of the services to be invoiced in the result.
		paramData.setAddServiceToBeInvoicedDataDetails(true);//TODO: set what is needed
		return paramData;
	}

	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireProxyViewEvent event) {
		view.showQuestionnaireProxyView();
	}
	
	@Subscribe
	public void handleEvent(MainMenuEvents.ShowServiceMenuViewEvent event) {
		view.showServiceMenuView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.StoreRegisterInvoiceEvent event) {
		// With customer selection, the store proxy view lets the user choose a customer for a
		// REGISTER record. Without it, the invoice view opens at once for the marina's POS
		// customer and switches to its store view.
		if(event.isCustomerSelection()) {
			view.showStoreProxyView(getClass(), Nknjizba.NknjizbaType.REGISTER);
		}else {
			view.showInvoiceServiceView(getClass(), getPaymentDataForRegisterStoreInvoice()).showStoreView();
		}
	}
	
	/**
	 * Only the owner id is filled in, with the marina's POS customer id. No vessel id is set,
	 * unlike the vessel-owner invoice path.
	 */
	private PaymentData getPaymentDataForRegisterStoreInvoice() {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(getEjbProxy().getKupci().getPosCustomerId(getMarinaProxy()));
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), Nknjizba.NknjizbaType.REGISTER,
				paramData);
	}
	
	@Subscribe
	public void handleEvent(MainMenuEvents.ShowRegisterMenuViewEvent event) {
		view.showRegisterMenuView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationFormViewEvent event) {
		//TODO: preveri lokacijo
		Questionnaire reservationQuestionnaire = getEjbProxy().getQuestionnaire().getFirstActiveQuestionnaireByTypeAndLocation(
				QuestionnaireType.Type.RESERVATION, getProxy().getLocationId());
		if (reservationQuestionnaire != null) {
			// A new, unsaved answer master that is linked only to the questionnaire id, so the
			// answer form starts empty for that questionnaire.
			QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
			questionnaireAnswerMaster.setIdQuestionnaire(reservationQuestionnaire.getId());
			view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster, false);
		}else {
			showReservationFormView();
		}
	}
	
	private void showReservationFormView() {
		// The date comes from the database, not the local clock, with the time cleared. dateTo is
		// derived from dateFrom by adding 1 day through Utils.
		Date dateFrom = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(dateFrom, 1);
		
		// The reservation service may adjust the proposed range. The form uses the range it
		// returns rather than the raw dateFrom and dateTo. The first argument is passed as null.
		RangeData rezervacDateRange = getEjbProxy().getRezervac().getDateRangeDataForReservation(null, dateFrom, dateTo);
		Rezervac rezervac = new Rezervac();
		rezervac.setDatumRezervacije(rezervacDateRange.getDateFrom());
		rezervac.setDatumDo(rezervacDateRange.getDateTo());
		//TODO: ali rabi se kaj drugega resetirat?
		view.showReservationFormView(rezervac);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskManagerViewEvent event) {
		VDelavci workerTaskFilterData = new VDelavci();
		// Snaps the current database date to the Monday of its Monday-to-Sunday week. A Thursday
		// moves back three days, and a Sunday moves back six days.
		workerTaskFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate()
				.with(DayOfWeek.MONDAY));
		// Monday plus one week minus one day is the following Sunday, so the filter covers seven
		// days with both ends included.
		workerTaskFilterData.setDateToFilter(workerTaskFilterData.getDateFromFilter().plusWeeks(1).minusDays(1));
		workerTaskFilterData.setFilterTasksBySource(false);
		// For the user's own timesheet, the filter narrows to the worker linked to the current
		// user. If no worker is linked, the view opens with only the date range set.
		if(event.isUserTimesheet()) {
			VNndelavc worker = getEjbProxy().getWorker().getWorkerViewAssignedToUser(getMarinaProxy());
			if(Objects.nonNull(worker)) {
				workerTaskFilterData.setNndelavcManager(worker.getManager());
				workerTaskFilterData.setSifra(worker.getSifra());
				workerTaskFilterData.setNndelavcType(worker.getType());
			}
		}
		view.showWorkerTaskManagerView(workerTaskFilterData);
	}
	
	@Subscribe
	public void handleEvent(MainMenuEvents.ShowFoodAndBeverageMenuViewEvent event) {
		view.showFoodAndBeverageMenuView();
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ShowUserFormViewEvent event) {
		// Opens the settings form for the currently signed-in user.
		view.showUserFormView(getProxy().getNuser());
	}
	
	@Subscribe
	public void handleEvent(ReportsMenuEvent event) {
		view.showReportsMenu();
	}
}
