/*
 * Runs the portal's main screen for the owner from getKupci(). The constructor loads the owner's
 * balance and then fills the view: caption, welcome text, optional logo, buttons chosen by marina
 * settings, resource links, balance fields, meter status and a count of unread notifications.
 * After that, Guava EventBus @Subscribe handlers respond to the view's buttons by opening other
 * views. Requests that may need a location are stored in originalCallerEvent and resumed by the
 * SelectedLocationEvent handler. Requests that need a vessel chosen are stored in
 * vesselOverviewCallerEvent and resumed by the TableLeftClickEvent handler.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonContactUsClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.ShowNotificationsEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.login.LogoutAttemptEvent;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class MainPresenter extends BasePresenter {

	/**
	 * Kept with its MainView type, in addition to the copy passed to super, so the screen-specific
	 * MainView methods can be called.
	 */
	private MainView view;
	/**
	 * Filter objects from getFilterData() are built once and reused by refreshNotifications() on
	 * every RefreshViewEvent. They must be assigned before the first refreshNotifications() call,
	 * which doAfterViewShow guarantees by its order.
	 */
	private VSaldkont saldkontFilterData;
	private VMDeNa mDeNaFilterData;
	private VNajave najaveLiftFilterData;
	private VPregledi preglediFilterData;
	private VSaldkontIzpisek saldkontIzpisekFilterData;
	private VKupciEmail kupciEmailFilterData;
	/**
	 * Loaded in the constructor. addButtons reads it for the debtor check on the orders button,
	 * and doAfterViewShow passes it to the first refreshOwnerBalance call to avoid a second
	 * lookup. Later balance refreshes work on a local variable and do not write this field.
	 */
	private VKupciBalance ownerBalance;
	/**
	 * Holds the event that opened the vessel overview. doActionOnSelectedVessel compares its class
	 * to decide what a picked vessel does. While it is null, vessel row clicks are ignored.
	 */
	private Object vesselOverviewCallerEvent;
	/**
	 * Holds the last main-screen request that may need a location first.
	 * doActionOnSelectedLocation dispatches on its class. Nothing clears it, so a later location
	 * selection repeats the last stored flow.
	 */
	private Object originalCallerEvent;
	/**
	 * Assigned only when more than one crane planner type is found. It is kept so its search view
	 * can be closed once a type is picked.
	 */
	private CranePlannerTypeSearchPresenter cranePlannerTypeSearchPresenter;
	private VesselOverviewPresenter vesselOverviewPresenter;

	/**
	 * A dialog must carry this sender id for a YES click to close the main view in the
	 * DialogButtonClickedEvent handler.
	 */
	public static final String CLOSE_SENDER_ID = "closeSenderId";

	public MainPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, MainView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		// The balance is fetched before init() because init() runs addButtons, which reads
		// ownerBalance for the orders button.
		ownerBalance = getEjbProxy().getOwnerBalance().getOwnerBalance(getMarinaProxy(), getProxy().getKupci().getId());
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAIN_MENU"));
		view.init(getProxy().getKupci());
		// Builds the welcome label: the WELCOME translation, then ", ", then the text CommonUtils
		// forms from the member id, first name and surname.
		view.setWelcomeLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("WELCOME"))).append(", ")
				.append(CommonUtils.getOwnerFromMemberIdNameAndSurname(getProxy().getKupci().getIdMember(),
					getProxy().getKupci().getIme(), getProxy().getKupci().getPriimek())).toString());
		doAfterViewShow();
	}

	/**
	 * The order matters. Buttons are added before setFieldsVisibility, which only adjusts the
	 * exit/return and owner buttons if they were initialized. getFilterData must run before
	 * refreshNotifications, which reads the filter fields.
	 */
	private void doAfterViewShow() {
		addLogo();
		addButtons();
		addResources();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		getFilterData();
		refreshOwnerBalance(ownerBalance);
		refreshMeterStatus();
		refreshNotifications();
	}

	private void addLogo() {
		// The logo is shown only when PORTAL_MAIN_VIEW_SHOW_LOGO is on. Otherwise the logo data is
		// never loaded.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_LOGO)) {
			view.addLogo(getMobileLogo());
		}
	}

	private FileByteData getMobileLogo() {
		FileByteData logoData = getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
		// Both size settings are read as nullable Integers.
		Integer logoHeight = getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_HEIGHT);
		Integer logoWidth = getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_WIDTH);
		// The image is resized only when both width and height are set. For example, width 200 and
		// height 80 give a 200×80 image. If either is null, the original bytes are returned
		// unchanged.
		if (Objects.nonNull(logoHeight) && Objects.nonNull(logoWidth)) {
			logoData.setFileData(
					getEjbProxy().getImage().resizeImageByteData(logoData.getFileData(), logoData.getFileExtension(), logoWidth, logoHeight));
		}
		return logoData;
	}

	private void addButtons() {
		// The boat check runs once and gates both the vessels button and the orders button.
		boolean ownerBoatExists = hasOwnerAnyBoats();
		
		if (getEjbProxy().getSettings().isPortalMainViewShowNotifications(false)) {
			view.addNotificationsButton();
		}
		
		// One button is added for each active questionnaire flagged for the main screen. An empty
		// list adds none.
		List<Questionnaire> questionnaires = getQuestionnairesForMainScreen();
		for(Questionnaire questionnaire : questionnaires) {
			view.addQuestionnaireButton(questionnaire);
		}

		if (getEjbProxy().getSettings().isPortalMainViewShowCamera(false)) {
			view.addCameraButton();
		}
		
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_STATE)) {
			view.addMarinaStateButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowVessels(false) && ownerBoatExists) {
			view.addVesselsButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowOwner(false)) {
			view.addOwnerButton();
		}
		
		// If the owner has no boats, the orders button is never added, whatever the balance.
		if (getEjbProxy().getSettings().isPortalMainViewShowOrders(false) && ownerBoatExists) {
			// With the debtor setting on, the button needs a loaded balance of at least zero. A
			// balance of 0 shows it, -10 hides it, and a null ownerBalance also hides it. With the
			// setting off, the balance is not checked.
			if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_PREVENT_CRANE_ORDERS_FOR_DEBTORS)) {
				if(Objects.nonNull(ownerBalance) && NumberUtils.isBiggerThanOrEqualTo(ownerBalance.getBalance(), BigDecimal.ZERO)) {
					view.addOrdersButton();
				}
			}else {
				view.addOrdersButton();
			}
		}

		// No setting controls this button. It appears whenever at least one open issued invoice
		// exists for the owner.
		if (hasOwnerAnyOutstandingInvoices()) {
			view.addOutstandingInvoicesButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowExitReturn(false)) {
			view.addExitReturnButton();
		}

		if (getEjbProxy().getSettings().isPortalMainViewShowEvents(false)) {
			view.addEventsButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowAssistance(false)) {
			view.addTimeAssistanceButton();
		}
		
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BOAT_ASSISTANCE)) {
			view.addBoatAssistanceButton();
		}
		
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAR_ASSISTANCE)) {
			view.addCarAssistanceButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowMenuOrder(false)) {
			view.addMenuOrderButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowReservation(false)) {
			view.addReservationButton();
		}

		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_RESERVATION_PROCESS)) {
			view.addReservationProcessButton();
		}

		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CHARTER_BOOKING)) {
			view.addCharterBookingButton();
		}

		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_QUESTIONNAIRES)) {
			view.addQuestionnairesButton();
		}

		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_BUSINESSES)) {
			view.addOwnerPublicationButton();
		}
		
		if (getEjbProxy().getSettings().isPortalMainViewShowContactUs(false)) {
			view.addContactUsButton();
		}
		if (getEjbProxy().getSettings().isPortalUserCanLogout(false)) {
			view.addLogoutButton();
		}
	}

	/**
	 * Counts the owner's vessels with the same filter the other vessel queries use. A count of 1
	 * or more returns true.
	 */
	private boolean hasOwnerAnyBoats() {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		if (getEjbProxy().getPlovila().getPlovilaFilterResultsCount(getMarinaProxy(), plovilaFilterData) > 0L) {
			return true;
		}
		return false;
	}

	private boolean hasOwnerAnyOutstandingInvoices() {
		// Uses the same filter as the ShowOutstandingInvoicesEvent handler, so the button appears
		// exactly when the list it opens has entries.
		if (getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), getSaldkontFilterDataForOustandingInvoices()) > 0) {
			return true;
		}
		return false;
	}
	

	/**
	 * Narrows the common filter to open documents that are issued invoices.
	 */
	private VSaldkont getSaldkontFilterDataForOustandingInvoices() {
		VSaldkont saldkontFilterData = getCommonSaldkontFilterData();
		saldkontFilterData.setShowOpenDocuments(true);
		saldkontFilterData.setSaldkontSdkRnPl(SdkRnPlType.INVOICE.getCode());
		saldkontFilterData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		return saldkontFilterData;
	}

	/**
	 * Returns a new object on each call, so each caller can add conditions without affecting the
	 * others. Reversed transactions are always excluded. Deposits are excluded only when
	 * EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS is on.
	 */
	private VSaldkont getCommonSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(getProxy().getKupci().getId());
		saldkontFilterData.setExcludeReversedTransactions(true);
		saldkontFilterData.setExcludeDeposits(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS));
		return saldkontFilterData;
	}
	
	private List<Questionnaire> getQuestionnairesForMainScreen() {
		Questionnaire questionnaireFilterData = new Questionnaire();
		questionnaireFilterData.setPortalMainScreen(YesNoKey.YES.engVal());
		questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		// When a locale is known, results are limited to its language but questionnaires with no
		// language code are still allowed. Without a locale, no language filter is applied.
		if(Objects.nonNull(getProxy().getLocale())) {
			questionnaireFilterData.setLanguageCode(BaseLocaleID.getBaseLocaleIDFromLocale(getProxy().getLocale()).getOldLanguageCode());
			questionnaireFilterData.setLanguageCodeCanBeEmpty(true);
		}
		return getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultList(getMarinaProxy(), -1, -1, questionnaireFilterData, null);
	}

	private void addResources() {
		List<WebResource> webResources = getEjbProxy().getWebResource().getActiveWebResourcesForPortal();

		// The resources layout is visible only when the list is non-empty. Each resource then adds
		// a button with its name and URL.
		view.setResourcesLayoutVisible(Utils.isNotNullOrEmpty(webResources));
		for (WebResource webResource : webResources) {
			view.addResourceButton(webResource.getName(), webResource.getUrl());
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Uses the same setting as the logout button in addButtons.
		view.setBackToLoginButtonEnabled(getEjbProxy().getSettings().isPortalUserCanLogout(false));
	}
	
	private void setFieldsVisibility() {
		boolean showBalance = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BALANCE);
		boolean showOutstandingBalance = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_OUTSTANDING_BALANCE);
		boolean showCommercialBalance = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_COMMERCIAL_BALANCE);
		// The commercial info layout is shown if any of the three balance fields is shown. For
		// example, with only the outstanding balance setting on, the layout appears with just that
		// one field.
		boolean showBalanceLayout = showBalance || showOutstandingBalance || showCommercialBalance;
		
		view.setKupciBalanceFieldVisibleById("balance", showBalance);
		view.setKupciBalanceFieldVisibleById("outstandingBalance", showOutstandingBalance);
		view.setKupciBalanceFieldVisibleById("commercialBalance", showCommercialBalance);
		
		// These buttons exist only if addButtons created them. The guards stop visibility from
		// being set on buttons that were never added.
		if(view.isExitReturnButtonInitialized()) {
			setExitReturnButtonVisibility();
		}
		if(view.isOwnerButtonInitialized()) {
			// A second setting can hide the owner button even after addButtons added it.
			view.setOwnerButtonVisible(getEjbProxy().getSettings().isPortalVesselShowOwnerInfo(false));
		}
		view.setCommercialInfoLayoutVisible(showBalanceLayout);
		// Uses the same setting that decides whether refreshMeterStatus fills the field.
		view.setMeterStatusLayoutVisible(getProxy().getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_METER_STATUS));
		view.setAssistanceLayoutVisible(isAnyAdditionalAssistanceAvailable());
		view.setCameraLayoutVisible(getEjbProxy().getSettings().isPortalMainViewShowCamera(false));
	}

	/**
	 * True when either the boat or the car assistance setting is on. These are the same settings
	 * that add those two buttons.
	 */
	private boolean isAnyAdditionalAssistanceAvailable() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BOAT_ASSISTANCE)
				|| getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAR_ASSISTANCE)) {
			return true;
		}
		return false;
	}

	private void setExitReturnButtonVisibility() {
		// Finds the owner's vessels with an active contract in two queries: first those on
		// temporary exit, then those not on exit but in the marina.
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(getProxy().getKupci().getId());
		plovilaFilterData.setOnTemporaryExit(YesNoKey.YES.engVal());
		plovilaFilterData.setActiveContract(true);
		
		List<VPlovila> contractVesselsOnTempExit = getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData,
				null);
		
		// The same filter object is reused. Only the exit and in-marina flags change, so the owner
		// id and active contract conditions still apply.
		plovilaFilterData.setOnTemporaryExit(YesNoKey.NO.engVal());
		plovilaFilterData.setInMarina(YesNoKey.YES.engVal());
		
		List<VPlovila> contractVesselsInMarina = getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		
		// The button is hidden only when both queries come back empty. One match in either query
		// shows it.
		if (Utils.isNullOrEmpty(contractVesselsOnTempExit) && Utils.isNullOrEmpty(contractVesselsInMarina)) {
			view.setExitReturnButtonVisible(false);
		} else {
			view.setExitReturnButtonVisible(true);
		}
	}

	/**
	 * Stores filters that are built once per presenter, so the notification count uses the same
	 * criteria each time it refreshes.
	 */
	private void getFilterData() {
		saldkontFilterData = getSaldkontFilterData();
		mDeNaFilterData = getMDeNaFilterData();
		najaveLiftFilterData = getNajaveLiftFilterData();
		preglediFilterData = getPreglediFilterData();
		saldkontIzpisekFilterData = getSaldkontIzpisekFilterData();
		kupciEmailFilterData = getKupciEmailFilterData();
	}

	@Subscribe
	public void handleEvent(MarinaEvents.ShowMarinaStateEvent event) {
		// The event is stored before branching so the location selection can resume the marina
		// state flow afterwards.
		originalCallerEvent = event;
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		} else {
			showBoatSelectionOrMarinaStateView();
		}
	}
	
	private void showLocationSelectionFormView() {
		showLocationSelectionFormView(getNnlocationFilterData());
	}

	/**
	 * If exactly one location matches, the form is skipped and the SelectedLocationEvent handler
	 * is called directly. If zero or several match, the form opens with the owner's default
	 * location preselected.
	 */
	private void showLocationSelectionFormView(Nnlocation nnlocationFilterData) {
		List<Nnlocation> locations = getEjbProxy().getLocation().getLocationFilterResultList(getMarinaProxy(), -1, -1, nnlocationFilterData, null);		
		if(locations.size() == 1) {
			handleEvent(new LocationEvents.SelectedLocationEvent(locations.get(0)));
		}else {
			view.showLocationSelectionFormView(nnlocationFilterData, getDefaultLocationIdForOwner());
		}
	}

	/**
	 * Base filter for the location form: quick selection table, no search filters, active
	 * locations only. Some callers add a further condition before using it.
	 */
	private Nnlocation getNnlocationFilterData() {
		Nnlocation nnlocationFilterData = new Nnlocation();
		nnlocationFilterData.setTablePropertySetId("tablePropertyQuickSelection");
		nnlocationFilterData.setShowSearchFilters(false);
		nnlocationFilterData.setAkt(YesNoKey.YES.engVal());
		return nnlocationFilterData;
	}
	
	private Long getDefaultLocationIdForOwner() {
		return getEjbProxy().getKupci().getDefaultLocationIdForOwner(getMarinaProxy(), getProxy().getKupci());
	}

	private void showBoatSelectionOrMarinaStateView() {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		// Only vessels currently in the marina are considered.
		plovilaFilterData.setInMarina(YesNoKey.YES.engVal());

		List<VPlovila> ownerBoats = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), -1, -1, plovilaFilterData, null);

		// Several vessels open the overview, and the map opens after a pick. One vessel zooms the
		// map to its current berth. None opens the map with a null berth id.
		if (Utils.isNotNullOrEmpty(ownerBoats) && ownerBoats.size() > 1) {
			// Copies the stored request so doActionOnSelectedVessel knows to continue with the
			// marina map.
			vesselOverviewCallerEvent = originalCallerEvent;
			vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
		} else if (Utils.isNotNullOrEmpty(ownerBoats) && ownerBoats.size() == 1) {
			showMarinaStateViewAndZoomToBerth(ownerBoats.get(0).getTrenutniIdPriveza());
		} else {
			showMarinaStateViewAndZoomToBerth(null);
		}
	}

	/**
	 * The berth id may be null. The location id comes from the proxy, which holds the selected
	 * location when one was chosen.
	 */
	private void showMarinaStateViewAndZoomToBerth(Long idPrivez) {
		MarinaStateFilterBindData marinaStateFilterBindData = new MarinaStateFilterBindData();
		marinaStateFilterBindData.setIdPrivez(idPrivez);
		view.showMarinaStateView(getProxy().getLocationId(), marinaStateFilterBindData);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewViewEvent event) {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		// Several vessels open the overview, one vessel opens its owner info directly, and no
		// vessels do nothing.
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);

		if (!Utils.isNullOrEmpty(vesselList)) {
			if (vesselList.size() > 1) {
				vesselOverviewCallerEvent = event;
				vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
			} else {
				view.showVesselOwnerInfoView(vesselList.get(0).getId());
			}
		}
	}

	/**
	 * Returns a new filter on each call. The active-only condition is added only when
	 * PORTAL_SHOW_ONLY_ACTIVE_BOATS is on; it is read with false as the second argument.
	 */
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(getProxy().getKupci().getId());
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false)) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
		return plovilaFilterData;
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks with no selected bean are ignored.
		if (event.getSelectedBean() == null) {
			return;
		}
		
		// isAssignableFrom matches when the table's target class is VPlovila or VrstaNajave, or a
		// supertype of one of them. Clicks in tables of other types do nothing here.
		if (event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnSelectedVessel((VPlovila) event.getSelectedBean());
		}else if (event.getTargetClass().isAssignableFrom(VrstaNajave.class)) {
			doActionOnSelectedCranePlannerType((VrstaNajave) event.getSelectedBean());
		}
	}

	private void doActionOnSelectedVessel(VPlovila plovila) {
		// No vessel overview is pending, so the click did not come from one of this presenter's
		// flows.
		if (vesselOverviewCallerEvent == null) {
			return;
		}

		// The class of the stored caller decides what happens next. A caller class that matches no
		// branch does nothing.
		if (vesselOverviewCallerEvent.getClass().isAssignableFrom(MarinaEvents.ShowMarinaStateEvent.class)) {
			// For the marina map, the overview is closed before the map opens. In the owner info
			// branch below, the overview stays open.
			vesselOverviewPresenter.getView().closeView();
			showMarinaStateViewAndZoomToBerth(plovila.getTrenutniIdPriveza());
		} else if (vesselOverviewCallerEvent.getClass().isAssignableFrom(VesselEvents.ShowVesselOverviewViewEvent.class)) {
			view.showVesselOwnerInfoView(plovila.getId());
		}else if(vesselOverviewCallerEvent.getClass().isAssignableFrom(VideoEvents.ShowLiveStreamEvent.class)) {
			tryToShowLiveStreamForBoat(plovila.getId());
		}else if(vesselOverviewCallerEvent.getClass().isAssignableFrom(ReservationEvents.ShowReservationFormViewEvent.class)) {
			// For reservations, the overview is closed only if it is still shown.
			if(Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
				vesselOverviewPresenter.getView().closeView();
			}
			showReservationFormView(plovila.getId());
		}
	}
	
	private void doActionOnSelectedCranePlannerType(VrstaNajave cranePlannerType) {
		// The search view is closed before the crane form opens for the picked type's code.
		cranePlannerTypeSearchPresenter.getCranePlannerTypeSearchView().closeView();
		showCraneFormView(cranePlannerType.getSifra());
	}

	private void showCraneFormView(String vrstaNajave) {
		// Starts a new announcement with only the type code and the owner id filled in.
		Najave najave = new Najave();
		najave.setVrstaNajave(vrstaNajave);
		najave.setIdLastnika(getProxy().getKupci().getId());
		view.showCraneFormView(najave, true, false);
	}

	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationEvent event) {
		doActionOnSelectedLocation(event.getLocation());
	}
	
	private void doActionOnSelectedLocation(Nnlocation nnlocation) {
		// Without a stored request there is nothing to resume.
		if(Objects.isNull(originalCallerEvent)) {
			return;
		}
		
		// The location is set on the marina proxy before dispatching, because later steps read it,
		// for example getVrstaNajaveFilterData filters crane types by it.
		getMarinaProxy().setLocationId(nnlocation.getId());
		if(originalCallerEvent.getClass().isAssignableFrom(MarinaEvents.ShowMarinaStateEvent.class)) {
			showBoatSelectionOrMarinaStateView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(ReservationEvents.ShowReservationFormViewEvent.class)) {
			doActionOnLocationKnownForReservation();
		}else if (originalCallerEvent.getClass().isAssignableFrom(ReservationEvents.ShowReservationProcessFirstViewEvent.class)) {
			showReservationProcessFirstView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(AnnouncementEvents.ShowCraneFormViewEvent.class)) {
			showCranePlannerTypeSearchViewOrCraneFormView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(STCEvents.PortalEvents.class)) {
			showSTCPortalEvents();
		}else if (originalCallerEvent.getClass().isAssignableFrom(AssistanceEvents.ShowAssistanceFormViewEvent.class)) {
			showAssistanceFormView();
		}else if (originalCallerEvent.getClass().isAssignableFrom(AssistanceEvents.ByBoatImmediateAssistanceEvent.class)) {
			createByBoatImmediateAssistance();
		}else if (originalCallerEvent.getClass().isAssignableFrom(AssistanceEvents.ByCarImmediateAssistanceEvent.class)) {
			createByCarImmediateAssistance();
		}else if(originalCallerEvent.getClass().isAssignableFrom(MenuEvents.ShowMenuManagerViewEvent.class)) {
			showMenuManagerView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(ReservationCharterEvents.ShowCharterBookingMenuViewEvent.class)) {
			showCharterBookingMenuView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView.class)) {
			showQuestionnaireAnswerMasterManagerView();
		}else if(originalCallerEvent.getClass().isAssignableFrom(ButtonContactUsClickedEvent.class)) {
			showContactFormView();
		}
	}
	
	private void showCranePlannerTypeSearchViewOrCraneFormView() {
		// With crane planner types on, one matching type opens its form directly. Several types
		// open a search view, and the pick continues through TableLeftClickEvent. No types show
		// NO_TYPE_FOUND. With the setting off, the form uses the CRANE type code.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES, false)) {
			List<VrstaNajave> cranePlannerTypes = getEjbProxy().getNajaveType().getVrstaNajaveFilterResultList(getMarinaProxy(), 0, 2,
					getVrstaNajaveFilterData(), null);
			if (cranePlannerTypes.size() == 1) {
				showCraneFormView(cranePlannerTypes.get(0).getSifra());
			} else if (cranePlannerTypes.size() > 1) {
				cranePlannerTypeSearchPresenter = view.showCranePlannerTypeSearchView(getVrstaNajaveFilterData());
			} else {
				view.showWarning(getProxy().getTranslation("NO_TYPE_FOUND"));
			}
		} else {
			showCraneFormView(VrstaNajaveType.CRANE.getCode());
		}
	}
	
	/**
	 * Limits types to those whose lift belongs to the current location and allows online booking.
	 */
	private VrstaNajave getVrstaNajaveFilterData() {
		VrstaNajave vrstaNajaveFilterData = new VrstaNajave();
		vrstaNajaveFilterData.setTablePropertySetId("tablePropertyQuickSelection");
		vrstaNajaveFilterData.setShowSearchFilters(false);
		vrstaNajaveFilterData.setLiftNnlocationId(getMarinaProxy().getLocationId());
		vrstaNajaveFilterData.setLiftOnlineBooking(true);
		return vrstaNajaveFilterData;
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(getProxy().getKupci().getId());
	}
	

	@Subscribe
	public void handleEvent(LogoutEvent event) {
		// The login token is deleted and the LOGOUT action is written while the session is still
		// open. Only then is the session closed and the browser sent to the base URL.
		getEjbProxy().getOwnerCredential().deleteLoginTokenForOwner(getProxy().getKupci());
		getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGOUT, getProxy().getMarinaProxy().getSfApp(), getProxy().getUser());
		view.closeSession();
		view.redirectToBaseURL();
	}

	/**
	 * Open documents the owner has not yet been notified about. This is the invoice part of the
	 * notification count.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = getCommonSaldkontFilterData();
		saldkontFilterData.setShowOpenDocuments(true);
		saldkontFilterData.setSaldkontLastnikObvescen(YesNoKey.NO.sloVal());
		return saldkontFilterData;
	}

	/**
	 * Offers in OPEN confirmation state that the owner has not yet been notified about.
	 */
	private VMDeNa getMDeNaFilterData() {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(getProxy().getKupci().getId());
		mDeNaFilterData.setStatus(NnstatdnType.OFFER.getCode());
		mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		mDeNaFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		return mDeNaFilterData;
	}

	/**
	 * Present crane announcements that the owner has not yet been notified about.
	 */
	private VNajave getNajaveLiftFilterData() {
		VNajave najaveLiftFilterData = new VNajave();
		najaveLiftFilterData.setIdLastnika(getProxy().getKupci().getId());
		najaveLiftFilterData.setShowOnlyPresent(true);
		najaveLiftFilterData.setVrstaNajave(VrstaNajaveType.CRANE.getCode());
		najaveLiftFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		return najaveLiftFilterData;
	}

	/**
	 * Active reviews that the owner has not yet been notified about.
	 */
	private VPregledi getPreglediFilterData() {
		VPregledi preglediFilterData = new VPregledi();
		preglediFilterData.setIdLastnika(getProxy().getKupci().getId());
		preglediFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		preglediFilterData.setOnlyActive(true);
		return preglediFilterData;
	}

	/**
	 * Published statements that the owner has not yet been notified about.
	 */
	private VSaldkontIzpisek getSaldkontIzpisekFilterData() {
		VSaldkontIzpisek saldkontIzpisekFilterData = new VSaldkontIzpisek();
		saldkontIzpisekFilterData.setSiIdKupca(getProxy().getKupci().getId());
		saldkontIzpisekFilterData.setSiLastnikObvescen(YesNoKey.NO.sloVal());
		saldkontIzpisekFilterData.setPrintDokObjavi(YesNoKey.YES.engVal());
		return saldkontIzpisekFilterData;
	}

	/**
	 * Emails sent successfully that the owner has not yet been notified about.
	 */
	private VKupciEmail getKupciEmailFilterData() {
		VKupciEmail kupciEmailFilterData = new VKupciEmail();
		kupciEmailFilterData.setKupciId(getProxy().getKupci().getId());
		kupciEmailFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		kupciEmailFilterData.setEmailStatus(NnemailStatus.EmailStatus.SENT_OK.getCode());
		return kupciEmailFilterData;
	}

	private void refreshNotifications() {
		// Nothing is counted when the notifications button was not added.
		if(!view.isNotificationsButtonInitialized()) {
			return;
		}
		
		// Sums six counts built from the stored filters. Invoices count only when
		// isPortalOwnerShowInvoices is on; otherwise that part is 0. For example, 2 invoices, 1
		// offer and nothing else give 3.
		Long unreadOwnerNotificationsCount = (getProxy().getEjbProxy().getSettings().isPortalOwnerShowInvoices(true)
				? getProxy().getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData)
				: 0L)
						+ getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultsCount(getMarinaProxy(), mDeNaFilterData)
						+ getProxy().getEjbProxy().getNajave().getVNajaveFilterResultsCount(getMarinaProxy(), najaveLiftFilterData)
						+ getProxy().getEjbProxy().getVesselReview().getPreglediFilterResultsCount(getMarinaProxy(), preglediFilterData)
						+ getProxy().getEjbProxy().getSaldkontIzpiski().getSaldkontIzpisekFilterResultsCount(getMarinaProxy(), saldkontIzpisekFilterData)
						+ getEjbProxy().getOwnerEmail().getVKupciEmailFilterResultsCount(getProxy().getLocale(), kupciEmailFilterData);
		// A positive total shows its value. A total of 0 sets the label to "0" and hides it.
		if (unreadOwnerNotificationsCount > 0L) {
			view.setNotificationsCountLabelValue(unreadOwnerNotificationsCount.toString());
			view.setNotificationsCountLabelVisible(true);
		} else {
			view.setNotificationsCountLabelValue("0");
			view.setNotificationsCountLabelVisible(false);
		}
	}

	@Subscribe
	public void handleEvent(ShowNotificationsEvent event) {
		view.showOwnerNotificationView(getProxy().getKupci().getId());
	}

	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		// Recomputes the count with the filters stored at start-up.
		refreshNotifications();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.UpdateOwnerBalanceEvent event) {
		refreshOwnerBalance();
	}

	public void refreshOwnerBalance() {
		// Passing null forces a fresh balance lookup.
		refreshOwnerBalance(null);
	}

	public void refreshOwnerBalance(VKupciBalance existingBalance) {
		// A non-null balance passed in is used as is. Otherwise the balance is fetched.
		VKupciBalance ownerBalance = Objects.nonNull(existingBalance) ? existingBalance
				: getEjbProxy().getOwnerBalance().getOwnerBalance(getMarinaProxy(), getProxy().getKupci().getId());
		if (Objects.isNull(ownerBalance)) {
			// A missing balance is replaced by an empty VKupciBalance so the field updates below
			// still run.
			ownerBalance = new VKupciBalance();
		}
		// Each value goes through getFinalOwnerBalance before it is shown.
		view.setBalanceFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getBalance()));
		view.setOutstandingBalanceFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getOutstandingBalance()));
		view.setCommercialBalanceFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getCommercialBalance()));

		colorizeViewBasedOnOwnerBalance(ownerBalance);
	}

	private void colorizeViewBasedOnOwnerBalance(VKupciBalance ownerBalance) {
		// Only a negative outstanding balance changes the color. For example, -5 colors the value
		// and 0 leaves it unchanged.
		if (NumberUtils.isSmallerThan(ownerBalance.getOutstandingBalance(), BigDecimal.ZERO)) {
			view.colorOutstandingBalanceValueForNegativeState();
		}
	}

	private void refreshMeterStatus() {
		if (getProxy().getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_METER_STATUS)) {
			// Attachment states are updated first so the uninvoiced text built next reflects
			// current states.
			getEjbProxy().getAttachments().updateAttachmentStateOnlineAndAllWorkingAttachments(getMarinaProxy(), getProxy().getKupci().getId(), null);
			String meterStatus = getEjbProxy().getAttachmentDetail().getUninvoicedAttachmentsForOwnerInString(getMarinaProxy(), getProxy().getKupci().getId(),
					false);
			view.setMeterStatusFieldValue(meterStatus);
		}
	}

	@Subscribe
	public void handleEvent(ButtonContactUsClickedEvent event) {
		// Stored so the location selection can go on to the contact form.
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			showContactFormView();
		}
	}

	private void showContactFormView() {
		ContactData contactData = new ContactData();
		// The name is the surname, with null replaced by an empty string, then a space, then the
		// first name. The email is the owner's first preferred address.
		contactData.setName(new StringBuilder(StringUtils.emptyIfNull(getProxy().getKupci().getPriimek())).append(" ").append(getProxy().getKupci().getIme()).toString());
		contactData.setEmail(getProxy().getEjbProxy().getOwnerCorrespondence().getFirstPreferredEmailAddressForOwner(getProxy().getKupci().getId()));
		view.showContactFormView(contactData);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselTempExitAndReturnForOwnerViewEvent event) {
		view.showVesselTempExitAndReturnForOwnerView(getProxy().getKupci().getId());
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCraneFormViewEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation nnlocationFilterData = getNnlocationFilterData();
			// Only locations that contain a lift with online booking are offered.
			nnlocationFilterData.setContainsLiftWithOnlineBooking(true);
			showLocationSelectionFormView(nnlocationFilterData);
		}else {
			showCranePlannerTypeSearchViewOrCraneFormView();
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.PortalEvents event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			showSTCPortalEvents();
		}
	}

	private void showSTCPortalEvents() {
		view.showSTCPortalEvents();
	}
	
	@Subscribe
	public void handleEvent(LogoutAttemptEvent event) {
		// The question is asked only when logout is allowed. When it is not, the attempt is
		// ignored.
		if (getEjbProxy().getSettings().isPortalUserCanLogout(false)) {
			view.showQuestion(getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_LOGOUT"));
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// The view closes only when the sender id matches CLOSE_SENDER_ID after trimming and the
		// YES button was clicked.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CLOSE_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			view.closeView();
		}
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.ShowAssistanceFormViewEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			showAssistanceFormView();
		}
	}
	
	private void showAssistanceFormView() {
		// Starts a new assistance request with only the owner id filled in.
		Assistance assistance = new Assistance();
		assistance.setIdLastnika(getProxy().getKupci().getId());
		view.showAssistanceFormView(assistance);
	}

	@Subscribe
	public void handleEvent(AssistanceEvents.ByBoatImmediateAssistanceEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			createByBoatImmediateAssistance();	
		}
	}
	
	private void createByBoatImmediateAssistance() {
		// Creates an immediate boat assistance request. On success it shows REQUEST_SENT; a
		// CheckException's message is shown as a warning instead.
		try {
			getEjbProxy().getAssistance().createImmediateAssistanceForOwnerByType(getMarinaProxy(), getProxy().getKupci().getId(),
					Nnassistance.NnassistanceType.BOAT);
			view.showNotification(getProxy().getTranslation("REQUEST_SENT"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.ByCarImmediateAssistanceEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			createByCarImmediateAssistance();
		}
	}
	
	private void createByCarImmediateAssistance() {
		// Same as the boat case, but with the CAR type.
		try {
			getEjbProxy().getAssistance().createImmediateAssistanceForOwnerByType(getMarinaProxy(), getProxy().getKupci().getId(),
					Nnassistance.NnassistanceType.CAR);
			view.showNotification(getProxy().getTranslation("REQUEST_SENT"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		view.showInfoView(getProxy());
	}

	@Subscribe
	public void handleEvent(MenuEvents.ShowMenuManagerViewEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		}else {
			showMenuManagerView();
		}
	}

	private void showMenuManagerView() {
		VMenu menuFilterData = new VMenu();
		// The menu list opens filtered to the current database date.
		menuFilterData.setMenuDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		view.showMenuManagerView(true, menuFilterData);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowLiveStreamEvent event) {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		// Several vessels open the overview, and the stream starts after a pick. One vessel tries
		// its stream directly. No vessels do nothing.
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		
		if (!Utils.isNullOrEmpty(vesselList)) {
			if (vesselList.size() > 1) {
				vesselOverviewCallerEvent = event;
				vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
			} else {
				tryToShowLiveStreamForBoat(vesselList.get(0).getId());
			}
		}
	}
	
	private void tryToShowLiveStreamForBoat(Long idPlovila) {
		List<Nnprivez> temporaryBerths = getEjbProxy().getNnprivez().getTemporaryBerthsByIdPlovila(idPlovila);
		// An empty list, or one holding only nulls, means the boat has no temporary berth, so a
		// warning is shown. Otherwise the first berth's id is used.
		if (Utils.isNullOrEmptyOrFullOfNulls(temporaryBerths)) {
			view.showWarning(getProxy().getTranslation("BOAT_IS_NOT_IN_MARINA"));
		}else {
			showLiveStreamView(temporaryBerths.get(0).getIdPrivez());
		}	
	}
	
	private void showLiveStreamView(Long idPrivez) {
		MobileRequestData requestData = getEjbProxy().getVideo().getMobileRequestDataForLiveStreamOnBerth(idPrivez);
		if (requestData != null) {
			// The request is serialized to JSON with Gson and passed to the view. A null request
			// shows INSUFFICIENT_DATA.
			view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
		} else {
			view.showWarning(getProxy().getTranslation("INSUFFICIENT_DATA"));
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		// Opens the full list with the common filter. The handler below opens only open issued
		// invoices.
		view.showSaldkontManagerView(getCommonSaldkontFilterData());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowOutstandingInvoicesEvent event) {
		view.showSaldkontManagerView(getSaldkontFilterDataForOustandingInvoices());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontManagerViewCloseEvent event) {
		// Payments may change once the invoice list closes, so the balance is reloaded from the
		// service.
		refreshOwnerBalance();
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentDetailManagerViewEvent event) {
		VPriklj prikljFilterData = new VPriklj();
		// Attachments are filtered only by owner id.
		prikljFilterData.setIdLastnika(getProxy().getKupci().getId());
		view.showAttachmentDetailManagerView(prikljFilterData);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationFormViewEvent event) {
		this.originalCallerEvent = event;
		// A blocked owner type stops the flow before any location or vessel selection.
		if(doChecksBeforeReservationShowViewAndReturnIfOk()) {
			if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
				showLocationSelectionFormView();
			}else {
				doActionOnLocationKnownForReservation();
			}
		}
	}
	
	private boolean doChecksBeforeReservationShowViewAndReturnIfOk() {
		// The owner type is looked up by getVrsta(). If the type is not found, the check passes.
		Nnvrskup ownerType = getEjbProxy().getUtils().findEntity(Nnvrskup.class, getProxy().getKupci().getVrsta());
		if(Objects.nonNull(ownerType) && StringUtils.getBoolFromEngStr(ownerType.getBlocked())) {
			String warning = new StringBuilder(String.valueOf(getProxy().getTranslation("YOU_ARE_NOT_ALLOWED_TO_MAKE_A_RESERVATION"))).append("<br />")
					.append(getProxy().getTranslation("CONTACT_US_TO_GET_MORE_INFORMATION")).toString();
			showWarning(warning);
			return false;
		}
		return true;
	}
	
	private void showWarning(String warning) {
		// The PC version shows a warning dialog. Other versions show a separate message view.
		if (getProxy().isPcVersion()) {
			view.showWarning(warning);
		} else {
			view.showMessageShowerView(warning);
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationProcessFirstViewEvent event) {
		this.originalCallerEvent = event;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation nnlocationFilterData = getNnlocationFilterData();
			// Only locations flagged for the reservation process are offered.
			nnlocationFilterData.setReservationProcess(YesNoKey.YES.engVal());
			showLocationSelectionFormView(nnlocationFilterData);
		}else {
			showReservationProcessFirstView();
		}	
	}
	
	private void showReservationProcessFirstView() {
		// Opens the process with the HOURLY duration type and continues at the step where the
		// owner is already known.
		view.showReservationProcessFirstViewAsProxy(getProxy(), Rezervac.ReservationDurationType.HOURLY).performActionsAfterKnownOwner();
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowCharterBookingMenuViewEvent event) {
		this.originalCallerEvent = event;
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showLocationSelectionFormView();
		} else {
			showCharterBookingMenuView();
		}
	}
	private void showCharterBookingMenuView() {
		view.showCharterBookingMenuView();
	}
	
	private void doActionOnLocationKnownForReservation() {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		// No vessels show NO_BOATS_FOUND. Several open the overview, and the form opens after a
		// pick. One vessel opens the form directly.
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if(Utils.isNullOrEmpty(vesselList)) {
			showWarning(getProxy().getTranslation("NO_BOATS_FOUND"));
		}else if(vesselList.size() > 1) {
			vesselOverviewCallerEvent = originalCallerEvent;
			vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
		}else {
			showReservationFormView(vesselList.get(0).getId());
		}
	}
	
	private void showReservationFormView(Long idPlovila) {
		Date dateFrom = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		// The default range runs from today's database date to two days later, for example day D
		// to D+2. The service may adjust it, and the form gets the adjusted range.
		Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(dateFrom, 2);
		RangeData rezervacDateRange = getEjbProxy().getRezervac().getDateRangeDataForReservation(null, dateFrom, dateTo);
		Rezervac rezervac = new Rezervac();
		rezervac.setDatumRezervacije(rezervacDateRange.getDateFrom());
		rezervac.setDatumDo(rezervacDateRange.getDateTo());
		// The reservation's location comes from the proxy's location id, which may have been set
		// by the location selection.
		rezervac.setIdLocation(getProxy().getLocationId());
		rezervac.setIdLastnika(getProxy().getKupci().getId());
		rezervac.setIdPlovila(idPlovila);
		view.showReservationFormView(rezervac);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView event) {
		this.originalCallerEvent = event;
		// A default location setting lets the flow skip the location form even when the locations
		// module is on.
		Long defaultLocationId = getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION);
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && Objects.isNull(defaultLocationId)) {
			showLocationSelectionFormView();
		}else {
			// This assignment also runs when the module is off, so a null default sets the
			// location id to null.
			getMarinaProxy().setLocationId(defaultLocationId);
			showQuestionnaireAnswerMasterManagerView();
		}	
	}
	
	
	private void showQuestionnaireAnswerMasterManagerView() {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		questionnaireAnswerMasterFilterData.setIdLastnika(getProxy().getKupci().getId());
		QuestionnaireAnswerMasterManagerPresenter presenter = view.showQuestionnaireAnswerMasterManagerView(questionnaireAnswerMasterFilterData);
		// When the owner has no answers yet, the insert event is raised at once so a new answer
		// form opens.
		if(Utils.isNullOrEmpty(presenter.getAllResultList())) {
			presenter.handleEvent(new QuestionnaireEvents.InsertQuestionnaireAnswerEvent());
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		// Starts a new answer with the questionnaire id from the event and the owner id.
		questionnaireAnswerMaster.setIdQuestionnaire(event.getIdQuestionnaire());
		questionnaireAnswerMaster.setIdLastnika(getProxy().getKupci().getId());
		view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerPublicationViewEvent event) {
		view.showOwnerPublicationView();
	}
	
	@Subscribe
	public void handleEvent(WebResourceEvents.ShowWebResourceEvent event) {
		// Builds an OPEN_URL_IN_NEW_BROWSER request with a single nameUrl parameter set to the
		// event's URL. It is serialized to JSON the same way as the live stream request.
		MobileRequestData requestData = new MobileRequestData(MobileRequest.OPEN_URL_IN_NEW_BROWSER);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("nameUrl", event.getUrl()));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
}
