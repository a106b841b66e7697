/*
 * Builds the main window's menus and opens views in answer to events. At construction, init() sets
 * each leaf menu item from the user's rights and module settings, adds location, subuser, report
 * and export options, hides parent menus whose counted children are all hidden, creates the extra
 * menu bars, and loads shortcuts and the default search view. After that, the @Subscribe handlers
 * do the work: most build a filter or form entity, often filling it from web call parameters
 * looked up by idWebCall, and hand it to MainView to open the matching view. A location or
 * warehouse choice is stored through the users service, then the dependent menus and options are
 * refreshed, and menu visibility is recomputed by first making every parent visible again. The
 * public methods showFirstViewBasedOnUserSettings, showAdditionalViewsAfterLogin,
 * updateLongOperationsMenuForOperation and refreshAndAddUserShortcuts let other code drive
 * start-up views, progress captions and shortcuts.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.LongOperationType;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.DrzavaType;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.ConfigUtils;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.UploadData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AddNewCustomerSupplierEvent;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.BerthReservationEvent;
import si.galsavo.mmweb.events.main.CarParkEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.CodeTableEvent;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.LongOperationEvents;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.MarinaEventEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MarinaOverviewEvent;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SettingsEvents;
import si.galsavo.mmweb.events.main.SettingsPortalEvent;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.events.main.TableColumnSortEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.mmweb.events.main.UpdateContractStatusEvent;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.folder.FolderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;
import si.galsavo.mmweb.views.user.UserPasswordChangeFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.login.LogoutEvent;

/**
 * Presenter of the main window. It builds the menus from the user's rights, settings and location,
 * and opens views in answer to events posted on the presenter bus.
 */
public class MainPresenter extends BasePresenter {

	/**
	 * Sender id of the confirmation dialog for updating prices on all samples. The
	 * DialogButtonClickedEvent handler matches on it, so it must stay the same in both places.
	 */
	private static final String UPDATE_PRICES_ON_ALL_SAMPLES_SENDER_ID = "UPDATE_PRICES_ON_ALL_SAMPLES_SENDER_ID";

	/**
	 * The same object is passed to the superclass constructor, kept here as MainView so its menu
	 * and show methods can be called without a cast.
	 */
	private MainView view;
	/**
	 * Replaced as a whole each time refreshAndAddUserShortcuts runs. It holds the latest OPEN_VIEW
	 * shortcuts that were handed to the view.
	 */
	private List<UserShortcut> userShortcuts;

	/**
	 * The view field is assigned before init() runs, because every step of init() calls view.
	 */
	public MainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MainView view) {
		// The superclass receives both buses, the proxy and the view. The inherited getters used
		// throughout this class, such as getProxy(), getEjbProxy(), getMarinaProxy() and the bus
		// getters, come from it.
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// init() makes many service calls, so when the constructor returns, the menus, extra bars,
		// shortcuts and default view are all in place.
		init();
	}

	/**
	 * The order matters. Menu items are added and made visible before
	 * setParentMenuItemsVisibility() counts them, so a parent stays visible only if it has visible
	 * children, including the export and report items added in addOrRemoveMenuOptions().
	 */
	private void init() {
		// getProxy().getUser() is the same user later set as the alarm receiver and used to load
		// shortcuts.
		view.setUser(getProxy().getUser());
		setMenuItemVisiblity();
		addOrRemoveMenuOptions();
		setParentMenuItemsVisibility();
		// The extra menu bars are created after the parent recount, so they are not yet present
		// when setParentMenuItemsVisibility() counts visible items.
		createAdditionalMenus();
		// Shortcuts and the default search view come last. Neither reads the menu visibility set
		// above.
		addOrReplaceComponents();
	}

	/**
	 * Sets one leaf menu item at a time. Most are shown only when the user's rights set allows the
	 * matching MarinaViewType. Some items share a view type, so they always appear or hide
	 * together (vouchers and gift cards, for example).
	 */
	private void setMenuItemVisiblity() {
		// Each call in this method asks the users service separately, with the marina proxy, one
		// MarinaViewType and the user's rights set. A false result hides the item. Repeating a
		// view type in two calls gives the same answer to both.
		view.setMarinaStateMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MARINA_STATE_VIEW, getProxy().getRightsSetForUser()));
		// RESERVATION_VIEW is also a case in showFirstViewBasedOnUserSettings, where it posts
		// BerthReservationEvent.
		view.setBerthReservationMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_VIEW, getProxy().getRightsSetForUser()));
		// RESERVATION_MANAGEMENT_VIEW also maps, in the first-view switch, to
		// ShowReservationsManagementViewEvent. Its handler opens the manager with an empty
		// VReservation.
		view.setReservationsManagementMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_MANAGEMENT_VIEW, getProxy().getRightsSetForUser()));
		// The waitlist handler opens the manager with an empty VWaitlist, so this check is the
		// only gate on that view from the menu.
		view.setWaitlistOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAITLIST_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// Its handler passes only the event's web call id, inside a VPrespr filter.
		view.setPreliminaryReceptionOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PRELIMINARY_RECEPTION_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// RESERVATION_CHARTER_TIMELINE_VIEW has no case in showFirstViewBasedOnUserSettings. The
		// item can be shown here, but the view is never opened as a user's first view.
		view.setCharterBookingOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_CHARTER_TIMELINE_VIEW, getProxy().getRightsSetForUser()));
		// FINAL_DEPARTURE_MANAGER_VIEW gates the item whose handler opens the manager with an
		// empty VFinalDeparture.
		view.setFinalDeparturesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FINAL_DEPARTURE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The review manager handler for this type fills a default date range from yesterday to
		// today, using the database date.
		view.setVesselReviewsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VESSEL_REVIEW_SEARCH_VIEW, getProxy().getRightsSetForUser()));
		// The berth review handler uses the same yesterday-to-today range as the vessel review
		// handler, but sets no web call id.
		view.setBerthReviewsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.BERTH_REVIEW_SEARCH_VIEW, getProxy().getRightsSetForUser()));
		// The weather handler carries only the event's web call id into its VWeather filter.
		view.setWeatherMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WEATHER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setPeopleCounterMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PEOPLE_COUNTER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setMenusOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MENU_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The attachment states item and the location options added in addOrRemoveMenuOptions()
		// lead to the same view, which honours a default location only when the locations module
		// is on.
		view.setAttachmentStatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ATTACHMENT_STATES_VIEW, getProxy().getRightsSetForUser()));
		// The counter inventory handler passes null as its first argument, followed by the event's
		// web call id.
		view.setCounterInventoryOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.COUNTER_INVENTORY_VIEW, getProxy().getRightsSetForUser()));
		view.setCardsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CARD_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setCarParkOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CAR_PARK_CALC_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setAccessesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ACCESS_DATA_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// Adding a customer depends on OWNER_MANAGER_VIEW, while the next item depends on
		// VESSEL_OWNER_INSERT_VIEW. The two items can therefore differ for the same user.
		view.setAddNewCustomerMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.OWNER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// AddNewCustomerSupplierEvent opens the vessel owner insert view. Only a null web call id
		// gives true as its last argument.
		view.setAddNewCustomerSupplierMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VESSEL_OWNER_INSERT_VIEW, getProxy().getRightsSetForUser()));
		// The application form handler calls a separate overload when the event carries a web call
		// id.
		view.setApplicationFormMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.APPLICATION_FORM_VIEW, getProxy().getRightsSetForUser()));
		view.setMassServiceInputMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MASS_SERVICE_INPUT_VIEW, getProxy().getRightsSetForUser()));
		// The contract extension handler puts only the web call id on an otherwise empty VPogodbe.
		view.setContractExtensionMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CONTRACT_EXTENSION_VIEW, getProxy().getRightsSetForUser()));
		view.setLoyaltyManagementOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.OWNER_LOYALTY_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setQualtricsSurveysOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUALTRICS_MANAGER_VIEW,	getProxy().getRightsSetForUser()));
		// The voucher handler tells its listings apart only by the main type code on the event.
		view.setVouchersOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VOUCHER_MANAGER_VIEW,	getProxy().getRightsSetForUser()));
		// Gift cards reuse VOUCHER_MANAGER_VIEW, so this result is the same as the vouchers item
		// above.
		view.setGiftCardsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VOUCHER_MANAGER_VIEW,	getProxy().getRightsSetForUser()));
		// Vessel files and owner files use separate view types. Each handler has a branch for web
		// call ids and another for a blank filter entity.
		view.setBoatFilesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VESSEL_FILE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setOwnerFilesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.OWNER_FILE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// WORK_ORDER_MANAGER_VIEW gates the item whose handler builds a WORK_ORDER filter from the
		// web call's owner and boat parameters.
		view.setWorkOrdersOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORK_ORDER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// CRANE_PLANNING_VIEW is also a first-view case, which posts ShowCranePlanningViewEvent.
		view.setCranePlanningOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CRANE_PLANNING_VIEW, getProxy().getRightsSetForUser()));
		// The warehouse items each have their own view type. The document manager handler then
		// picks issues, receipts or transfers from the event's type and transfer flag.
		view.setWarehouseIssuesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAREHOUSE_ISSUE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setWarehouseReceiptsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAREHOUSE_RECEIPT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setWarehouseTransferOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAREHOUSE_TRANSFER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setWarehouseInventoryOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAREHOUSE_INVENTORY_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setWarehouseArticlesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WAREHOUSE_ARTICLE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// PURCHASE_ORDER_MANAGER_VIEW is also the last case in the first-view switch.
		view.setPurchaseOrderOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PURCHASE_ORDER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// Online induction also needs at least one questionnaire of type ONLINE_INDUCTION at the
		// current location. The rights check alone is not enough.
		view.setOnlineInductionOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUESTIONNAIRE_ANSWER_MASTER_MANAGER_VIEW, getProxy().getRightsSetForUser())
					&& getEjbProxy().getQuestionnaire()
							.isAnyQuestionnairePresentByTypeAndLocation(QuestionnaireType.Type.ONLINE_INDUCTION, getMarinaProxy().getLocationId()));
		// Assets and asset work orders both depend on ASSET_MANAGER_VIEW.
		view.setAssetsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ASSET_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setChecklistsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CHECKLIST_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// This repeats the assets check with the same view type, so this item always shows or
		// hides together with the assets item.
		view.setAssetsWorkOrderOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ASSET_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The maintenance planning handler opens its view with no filter or arguments.
		view.setMaintenancePlanningOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MAINTENANCE_PLANNING_VIEW, getProxy().getRightsSetForUser()));
		view.setWorkersOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORKER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// Workers calendar and timesheet calendar share WORKER_TASK_TIMELINE_VIEW. The timeline
		// handler tells them apart by the event's timeline type and user-timesheet flag.
		view.setWorkersCalendarOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORKER_TASK_TIMELINE_VIEW, getProxy().getRightsSetForUser()));
		view.setTimesheetCalendarOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORKER_TASK_TIMELINE_VIEW, getProxy().getRightsSetForUser()));
		// My timesheet has its own type, WORKER_TASK_SIMPLE_MANAGER_VIEW, so it can be visible
		// while the calendars are hidden.
		view.setMyTimesheetOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORKER_TASK_SIMPLE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// STORE_REGISTER_INVOICE_VIEW also maps, in the first-view switch, to a plain
		// StoreRegisterInvoiceEvent.
		view.setStoreRegisterInvoiceOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.STORE_REGISTER_INVOICE_VIEW, getProxy().getRightsSetForUser()));
		// The specific-customer option reuses STORE_REGISTER_INVOICE_VIEW. In the
		// StoreRegisterInvoiceEvent handler, isCustomerSelection() alone splits the two paths.
		view.setStoreRegisterInvoiceForSpecificCustomerOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.STORE_REGISTER_INVOICE_VIEW, getProxy().getRightsSetForUser()));
		// The by-post handler opens the store view directly only when a web call names an owner.
		// Otherwise it opens the proxy view.
		view.setStoreInvoiceByPostOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.STORE_INVOICE_BY_POST_VIEW, getProxy().getRightsSetForUser()));
		view.setRegisterTransactionsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.REGISTER_TRANSACTION_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The closure forms set ClosureType CASH_REGISTER_CLOSURE or CARDS_CLOSURE. The closure
		// lists set kreditKartica to 0 or 1.
		view.setRegisterClosureOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.REGISTER_CLOSURE_VIEW, getProxy().getRightsSetForUser()));
		view.setCreditCardsClosureOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CREDIT_CARDS_CLOSURE_VIEW, getProxy().getRightsSetForUser()));
		view.setRegisterClosuresOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.REGISTER_CLOSURES_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setCreditCardsClosuresOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CREDIT_CARDS_CLOSURES_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// CURRENCY_LIST_MANAGER_VIEW gates the item whose handler opens with an empty Teclist.
		view.setCurrencyListOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CURRENCY_LIST_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setServicesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SERVICE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// SALDKONT_MANAGER_VIEW gates the manager that opens filtered from the current database
		// date.
		view.setStatementsOfAccountsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SALDKONT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setInvoiceGeneratorOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.INVOICE_GENERATOR_VIEW, getProxy().getRightsSetForUser()));
		// The debtor refund item is gated by INVOICE_PAYMENT_MANAGER_VIEW, the view its handler
		// opens when the sublease service returns filter data.
		view.setDebtorRefoundPaymentsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.INVOICE_PAYMENT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The payment transaction handler picks between two views by the USE_SIMPLIFIED_BANK_FEED
		// setting. This one rights check covers both.
		view.setPaymentTransactionsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PAYMENT_TRANSACTION_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The F&B items depend only on rights here. The separate F&B location menu bar also needs
		// the FB_MODULE setting and the FOOD_AND_BEVERAGE right.
		view.setFbReservationsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FB_RESERVATION_TIMELINE_VIEW, getProxy().getRightsSetForUser()));
		view.setFbPriceListsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FB_PRICE_LIST_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setFbOrdersOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FB_ORDER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The touch order manager handler also opens the quick order form on the presenter it gets
		// back.
		view.setFbOrdersTouchOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FB_TOUCH_ORDER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// EVENT_VIEW and EVENT_TIMELINE_VIEW are first-view cases posting STCEvents.Events and
		// STCEvents.EventPlan.
		view.setEventsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EVENT_VIEW, getProxy().getRightsSetForUser()));
		view.setEventPlanningMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EVENT_TIMELINE_VIEW, getProxy().getRightsSetForUser()));
		// CRM_VIEW gates the main CRM item. The CRM query item below uses OWNER_CRM_MANAGER_VIEW.
		view.setCrmCommunicationMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CRM_VIEW, getProxy().getRightsSetForUser()));
		view.setCrmQueryMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.OWNER_CRM_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// This rights check covers only the menu item. The after-login alarm popup instead depends
		// on the alarm module, the user's alarm flag and the count of matching alarms.
		view.setAlarmsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ALARM_RECEIVE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setEmailsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EMAIL_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setSmsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SMS_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setMarinaEventsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MARINA_EVENT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// This uses the same view type as online induction, but without the questionnaire presence
		// check. It can be visible while online induction is hidden.
		view.setQuestionnaireAnswersOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUESTIONNAIRE_ANSWER_MASTER_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		
		// Guest items need both the guest book and the GUEST_REGISTRATION right. The export item
		// also needs SLOVENIJA as the default country.
		boolean hasGB = getEjbProxy().getGuestBook().hasGuestBook() && getProxy().doesUserHaveRight(RightsPravica.GUEST_REGISTRATION);
		// Guests is set here as a leaf and is later a parent that setParentMenuItemsVisibility()
		// may hide. On a reset it is forced visible first and then set back to hasGB here.
		view.setGuestsMiVisible(hasGB);
		view.setGuestListMiVisible(hasGB);
		// The constant's code is compared with equals on that side, so a null default country
		// gives false and hides the export item.
		view.setExportToAjpesMiVisible(hasGB && DrzavaType.SLOVENIJA.getCode().equals(getEjbProxy().getSettings().getDefaultCountry(false)));
		
		// All Puls items share one flag, which needs both the Puls module and the PULS right.
		boolean hasPuls = getEjbProxy().getPuls().hasPuls() && getProxy().doesUserHaveRight(RightsPravica.PULS);
		// The four items here use one flag, so none of them can be visible without the others.
		view.setPulsMiVisible(hasPuls);
		view.setPulsMainMiVisible(hasPuls);
		view.setPulsReadingsMiVisible(hasPuls);
		view.setPulsExportReadingsMiVisible(hasPuls);
		
		// Reports starts out visible here. setParentMenuItemsVisibility() hides it later if it has
		// no visible children.
		view.setReportsOptionVisible(true);
		// USER_QUERY_MANAGER_VIEW gates custom queries. The separate SQL query item below uses
		// only isInfoUser().
		view.setCustomSqlQueriesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.USER_QUERY_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setPhysicalIndicatorsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PHYSICAL_INDICATORS_VIEW, getProxy().getRightsSetForUser()));
		view.setFinancialIndicatorsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FINANCIAL_INDICATORS_VIEW,	getProxy().getRightsSetForUser()));
		view.setOccupancyStatisticsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.OCCUPANCY_STATISTICS_VIEW, getProxy().getRightsSetForUser()));
		view.setSpreadsheetMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SPREADSHEET_VIEW, getProxy().getRightsSetForUser()));
		// The boat berth yield item uses BERTH_INCOME_VIEW, the type that the first-view switch
		// maps to ShowBerthIncomeViewEvent.
		view.setBoatBerthYieldMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.BERTH_INCOME_VIEW, getProxy().getRightsSetForUser()));
		// REPORT_MANAGER_VIEW gates this statistics reports item and the tools reports item
		// further down.
		view.setReportsStatisticsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.REPORT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The settings form and the portal settings form have separate view types, so either can
		// be shown alone.
		view.setSettingsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SETTINGS_FORM_VIEW, getProxy().getRightsSetForUser()));
		view.setSettingsPortalMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SETTINGS_PORTAL_FORM_VIEW, getProxy().getRightsSetForUser()));
		// CODELIST_VIEW gates the code table item, whose handler passes only the proxy.
		view.setCodeTableMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CODELIST_VIEW, getProxy().getRightsSetForUser()));
		view.setPriceListOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PRICE_LIST_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setFilesMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FILE_DATA_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setTimersMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.TIMER_DATA_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setQueriesMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUERY_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setContactsMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CONTACT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setTableColumnSortMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.TABLE_COLUMN_SORT_VIEW, getProxy().getRightsSetForUser()));
		view.setFormFieldProperyMiVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FORM_FIELD_PROPERTY_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// This is the same REPORT_MANAGER_VIEW check as the statistics reports item, so both
		// reports items always share visibility.
		view.setReportsToolsOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.REPORT_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setQuickSearchOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUICK_SEARCH_MANAGER_VIEW,	getProxy().getRightsSetForUser()));
		view.setAlarmChecksOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ALARM_CHECK_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setPrintModulesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PRINT_MODULE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The data exchange item depends on IMPORT_LINKS_MANAGER_VIEW. Its handler opens the
		// import links manager with an empty filter.
		view.setDataExchangeOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.IMPORT_LINKS_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The user log uses ACT_MANAGER_VIEW. Its handler opens the manager with an empty VAct.
		view.setUserLogOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ACT_MANAGER_VIEW,	getProxy().getRightsSetForUser()));
		// The server log and SQL query items depend only on isInfoUser(), not on a view rights
		// check.
		view.setGetServerlogVisible(getProxy().isInfoUser());
		view.setSqlQueryOptionVisible(getProxy().isInfoUser());
		// Each template item has its own manager view type. The matching handlers open every
		// manager with an empty filter entity.
		view.setEmailTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EMAIL_TEMPLATE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setSmsTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SMS_TEMPLATE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setQuestionnairesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.QUESTIONNAIRE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setWebPageTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WEB_PAGE_TEMPLATE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setInvoiceTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.INVOICE_SCRIPT_MANAGER_VIEW, 	getProxy().getRightsSetForUser()));
		view.setWorkOrderTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WORK_ORDER_TEMPLATE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		view.setServiceGroupTemplatesOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.SERVICE_GROUP_TEMPLATE_MANAGER_VIEW, getProxy().getRightsSetForUser()));
		// The transaction export handler fills a Knjizbe with the web call id and customer type
		// code, and sets exportInvoices false.
		view.setExportTransactionDataOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.TRANSACTION_EXPORT_FORM_VIEW, getProxy().getRightsSetForUser()));
		view.setExportInvoicesDataOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.INVOICES_EXPORT_FORM_VIEW, getProxy().getRightsSetForUser()));
		// The GL journal export reuses TRANSACTION_EXPORT_FORM_VIEW, so it always matches the
		// transaction data export item above.
		view.setExportGlJournalTransactionDataOptionVisible(getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.TRANSACTION_EXPORT_FORM_VIEW, getProxy().getRightsSetForUser()));
		// The Greentree export needs the marina locations module on top of the transaction export
		// right.
		view.setExportGreentreeTransactionDataOptionVisible(
				getEjbProxy().getSettings().isMarinaLocationsModule(false)
						&& getEjbProxy().getUsers()
						.isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.TRANSACTION_EXPORT_FORM_VIEW, getProxy().getRightsSetForUser()));		
		// Contract status update depends on one right, not a view type. Its handler rechecks all
		// reservations in a single service call.
		view.setUpdateContractStatusMiVisible(getProxy().doesUserHaveRight(RightsPravica.ASPOGODB));
		// The right is read once and used for both sublease items, so they always share
		// visibility.
		boolean subleaseEditRight = getProxy().doesUserHaveRight(RightsPravica.SUBLEASE_EDIT);
		view.setUpdateSubleaseServicesOptionVisible(subleaseEditRight);
		view.setCreateInvoicesForSubleaseOptionVisible(subleaseEditRight);
		// CRN calculation depends on the LASTNIK right. Its handler runs
		// calculateAndFillCRNsForAllOwners for every owner at once.
		view.setCalculateCRNForCustomersOptionVisible(getProxy().doesUserHaveRight(RightsPravica.LASTNIK));
		// The sample price update and the file transfer are offered only to info users, like the
		// server log and SQL query items.
		view.setUpdateAllSamplePricesOptionVisible(getProxy().isInfoUser());
		view.setTransferFilesFromDatabaseToFileSystemOptionVisible(getProxy().isInfoUser());
		// These help and user items are always visible, whatever the rights.
		view.setUserManualsOptionVisible(true);
		view.setHelpMiVisible(true);
		view.setHelpdeskMiVisible(true);
		view.setSupportOptionVisible(true);
		// Only the SHOW_NEW_RELEASES setting decides this item. It is read with the one-argument
		// overload.
		view.setNewVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_NEW_RELEASES));
		view.setUserSettingsMiVisible(true);
		view.setUserShortcutsOptionVisible(true);
	}

	/**
	 * Location options are added only when the locations module is on and the user may switch
	 * location. Subuser options are added only when subusers are enabled.
	 */
	private void addOrRemoveMenuOptions() {
		// SWITCH_LOCATION also decides whether getMarinaLocationsForSelection() returns anything.
		// A user who gets no options here also gets an empty location list.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			// Marina state and berth income each get a default and a select option. Attachment
			// states gets only the default one.
			view.addDefaultLocationOption();
			view.addSelectLocationOption();
			view.addDefaultLocationOptionForBerthIncome();
			view.addSelectLocationOptionForBerthIncome();
			view.addDefaultLocationOptionForAttachmentStates();
		}
		// ENABLE_SUBUSERS is checked once at start-up. Subuser options are not rebuilt on a
		// location or warehouse change.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_SUBUSERS)) {
			addMenuItemsForSubusers();
		}
		addMenuItemsForReports();
		refreshToolsExportsOptions();
	}

	/**
	 * Child subusers are tried first. Parent subusers are used only when the user has no children.
	 * Subusers with a blank code get no menu option.
	 */
	private void addMenuItemsForSubusers() {
		// Both lookups are keyed by the current Nuser's id. Only the fallback asks for parent
		// subusers.
		List<Nuser> subusers = getEjbProxy().getUsers().getAllChildSubusersForUser(getMarinaProxy(), getProxy().getNuser().getId());
		if(Utils.isNullOrEmpty(subusers)) {
			subusers = getEjbProxy().getUsers().getAllParentSubusersForUser(getMarinaProxy(), getProxy().getNuser().getId());
		}
		// The fallback result is checked again, because it too may be null or empty.
		if(Utils.isNotNullOrEmpty(subusers)) {
			subusers.stream()
					.filter(su -> StringUtils.isNotBlank(su.getCode()))
					.forEach(su -> view.addSubuserOption(su));
		}
	}

	/**
	 * Only main program types get a menu option. The list is already sorted by translation, so
	 * options appear in that order.
	 */
	private void addMenuItemsForReports() {
		// The list is loaded for the current Nuser. Its order is the order in which options are
		// added.
		List<String> reportCategoryPrograms = getEjbProxy().getReportCategory()
				.getAllCategoryProgramsForUserSortedByTranslation(getMarinaProxy(), getProxy().getNuser());
		for (String reportCategoryProgram : reportCategoryPrograms) {
			Kategorije.ProgramType programType = Kategorije.ProgramType.fromCode(reportCategoryProgram);
			if(programType.isMain()) {
				// The option carries the ProgramType. The report selection handler puts an event's
				// program type into the Porocila filter.
				view.addReportCategoryProgramOption(programType);
			}
		}
	}
	
	/**
	 * Runs at start-up and again after every location change, because both export lists are
	 * filtered by the current location.
	 */
	private void refreshToolsExportsOptions() {
		refreshToolsTransactionExportsOptions();
		refreshToolsDataExportsOptions();
	}
	
	/**
	 * Without EXPORT_TRANS_DATA the existing options are left untouched and none are added.
	 */
	private void refreshToolsTransactionExportsOptions() {
		if(!getProxy().doesUserHaveRight(RightsPravica.EXPORT_TRANS_DATA)) {
			return;
		}
		// Existing options with this id prefix are removed first, so a repeated refresh does not
		// duplicate them.
		view.removeToolsExportsOptionsStartingWithId("TRANSACTION_EXPORT");
		// The service's default order decides the order of these options in the menu.
		List<VTransactionExport> transactionExports = getEjbProxy().getTransactionExport()
				.getAllTransactionExportFilterResultListByDefaultOrder(getMarinaProxy(), getTransactionExportFilterData());
		for (VTransactionExport transactionExport : transactionExports) {
			// The id is the prefix followed by the export id: id 42 gives "TRANSACTION_EXPORT42".
			// It must keep the prefix used by the removal above.
			String menuItemId = new StringBuilder("TRANSACTION_EXPORT")
					.append(transactionExport.getIdTransactionExport()).toString();
			// The whole export entity goes with the option. The ShowExportTransactionFormViewEvent
			// handler loads it again by id before opening the form.
			view.addToolsExportsTransactionExportOptionById(menuItemId, transactionExport);
		}
	}
	
	/**
	 * Builds the filter for active transaction exports of the current location, with no export
	 * subtype.
	 */
	private VTransactionExport getTransactionExportFilterData() {
		VTransactionExport transactionExportFilterData = new VTransactionExport();
		// The id comes from the marina proxy at call time, so after a location change the rebuilt
		// list follows the new location.
		transactionExportFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		// When the location is not known, the flag is set to null rather than false.
		transactionExportFilterData.setLocationCanBeEmpty(getMarinaProxy().isLocationKnown() ? true : null);
		// Exports with a subtype are never listed, so they never get a tools option.
		transactionExportFilterData.setExportSubtypeMustBeEmpty(true);
		transactionExportFilterData.setActive(YesNoKey.YES.engVal());
		return transactionExportFilterData;
	}
	
	/**
	 * Without CUSTOM_DATA_EXPORTS the existing options are left untouched and none are added.
	 */
	private void refreshToolsDataExportsOptions() {
		if(!getProxy().doesUserHaveRight(RightsPravica.CUSTOM_DATA_EXPORTS)) {
			return;
		}
		// Existing options are removed before the list is rebuilt, so no duplicates remain.
		view.removeToolsExportsOptionsStartingWithId("NNDATA_EXPORT");
		// The filter is built fresh on each refresh, so it always carries the location id current
		// at that moment.
		List<VNndataExport> dataExports = getEjbProxy().getDataExport()
				.getDataExportFilterResultList(getMarinaProxy(), -1, -1, getDataExportFilterData(), null);
		for (VNndataExport dataExport : dataExports) {
			// Example: export id 7 gives "NNDATA_EXPORT7". The id must start with the prefix
			// removed above.
			String menuItemId = new StringBuilder("NNDATA_EXPORT")
					.append(dataExport.getIdNndataExport()).toString();
			// As with transaction exports, the data export form handler loads the NndataExport
			// again by the id of this option's entity.
			view.addToolsExportsDataExportOptionById(menuItemId, dataExport);
		}
	}
	
	/**
	 * Builds the filter for active data exports of the current location. Exports with no location
	 * are also matched.
	 */
	private VNndataExport getDataExportFilterData() {
		VNndataExport dataExportFilterData = new VNndataExport();
		dataExportFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		// Unlike the transaction export filter, this flag is always true, even when no location is
		// known. No subtype restriction is applied.
		dataExportFilterData.setLocationCanBeEmpty(true);
		dataExportFilterData.setActive(YesNoKey.YES.engVal());
		return dataExportFilterData;
	}

	/**
	 * This method only hides parents, never shows them. Children are checked before their parents:
	 * warehouse before boatyard, and the three tools submenus before tools. If that order changes,
	 * a parent can stay visible with nothing visible inside it.
	 */
	private void setParentMenuItemsVisibility() {
		// Each test asks the view how many visible items a parent holds and hides that parent at
		// zero. A parent with at least one visible child keeps whatever visibility it had.
		if(view.countVisibleControlMenuItems() == 0) {
			view.setControlMiVisible(false);
		}
		if(view.countVisibleOwnerAndBoatMenuItems() == 0) {
			view.setOwnerAndBoatMiVisible(false);
		}
		if(view.countVisibleBoatyardWarehouseMenuItems() == 0) {
			view.setWarehouseOptionVisible(false);
		}
		if(view.countVisibleBoatyardMenuItems() == 0) {
			view.setBoatyardOptionVisible(false);
		}
		// The store register invoice item was set from rights in setMenuItemVisiblity(). It can
		// still be hidden here when its own count is zero.
		if(view.countVisibleStoreRegisterInvoiceMenuItems() == 0) {
			view.setStoreRegisterInvoiceOptionVisible(false);
		}
		if(view.countVisibleRegisterMenuItems() == 0) {
			view.setRegisterOptionVisible(false);
		}
		if(view.countVisibleAssetsAndMaintenaceMenuItems() == 0) {
			view.setAssetsAndMaintenanceOptionVisible(false);
		}
		if(view.countVisibleTimesheetsMenuItems() == 0) {
			view.setTimesheetsOptionVisible(false);
		}
		if(view.countVisiblePosMenuItems() == 0) {
			view.setPosOptionVisible(false);
		}
		if(view.countVisibleAccountsMenuItems() == 0) {
			view.setAccountsOptionVisible(false);
		}
		if(view.countVisibleFbMenuItems() == 0) {
			view.setFbOptionVisible(false);
		}
		if(view.countVisibleEventMenuItems() == 0) {
			view.setEventsMainMiVisible(false);
		}
		if(view.countVisibleCrmMenuItems() == 0) {
			view.setCrmMiVisible(false);
		}
		// Reports was set true unconditionally in setMenuItemVisiblity(), so this test is the only
		// thing that hides it.
		if(view.countVisibleReportsMenuItems() == 0) {
			view.setReportsOptionVisible(false);
		}
		if(view.countVisibleStatisticsMenuItems() == 0) {
			view.setStatisticsMiVisible(false);
		}
		if(view.countVisibleToolsTemplatesItems() == 0) {
			view.setToolsTemplatesOptionVisible(false);
		}
		if(view.countVisibleToolsExportsItems() == 0) {
			view.setToolsExportsOptionVisible(false);
		}
		if(view.countVisibleToolsProceduresItems() == 0) {
			view.setToolsProceduresOptionVisible(false);
		}
		if(view.countVisibleToolsMenuItems() == 0) {
			view.setToolsMiVisible(false);
		}
		// Guests is the last parent tested. Its earlier hasGB value survives only if its count is
		// above zero.
		if(view.countVisibleGuestsMenuItems() == 0) {
			view.setGuestsMiVisible(false);
		}
	}
	
	/**
	 * Every parent is set visible first, because the hide-only pass above cannot bring back a
	 * parent hidden earlier.
	 */
	private void resetCurrentAndParentMenuItemVisibility() {
		setParentMenuItemsVisibile();
		// Leaf items are set again between the two passes. Their checks run anew with whatever
		// warehouse or location has just been stored.
		setMenuItemVisiblity();
		setParentMenuItemsVisibility();
	}
	
	/**
	 * Makes the parent menus visible again, ready for the next recount.
	 */
	private void setParentMenuItemsVisibile() {
		// Every call sets true, so their order here does not matter. What matters is that this
		// runs before the recount.
		view.setControlMiVisible(true);
		view.setOwnerAndBoatMiVisible(true);
		view.setBoatyardOptionVisible(true);
		view.setWarehouseOptionVisible(true);
		view.setAssetsAndMaintenanceOptionVisible(true);
		view.setPosOptionVisible(true);
		view.setRegisterOptionVisible(true);
		view.setAccountsOptionVisible(true);
		view.setEventsMainMiVisible(true);
		view.setCrmMiVisible(true);
		view.setReportsOptionVisible(true);
		view.setStatisticsMiVisible(true);
		view.setToolsTemplatesOptionVisible(true);
		view.setToolsExportsOptionVisible(true);
		view.setToolsProceduresOptionVisible(true);
		view.setToolsMiVisible(true);
		view.setGuestsMiVisible(true);
	}

	/**
	 * Opens the user's first view. Nothing happens if the stored code is unknown or maps to
	 * nothing, if the user's rights no longer allow that view, or if the view has no case in the
	 * switch below.
	 */
	public void showFirstViewBasedOnUserSettings() {
		// The stored first view is a numeric code. fromCode turns it into a MarinaViewType, and
		// the checks below handle null and UNKNOWN.
		Long firstViewToShowId = getProxy().getNuser().getFirstView();
		MarinaViewType marinaViewToShow = MarinaViewType.fromCode(firstViewToShowId);
		if(marinaViewToShow == null || marinaViewToShow == MarinaViewType.UNKNOWN) {
			return;
		}
		// Rights are checked again here, because the stored first view may be one the user has
		// since lost access to.
		if(!getEjbProxy().getUsers()
				.isMarinaViewAvailableForRightsSet(getMarinaProxy(), marinaViewToShow, getProxy().getRightsSetForUser())) {
			return;
		}
		// Each case only posts, on the presenter bus, an event that this class also handles. So a
		// first view opens through the same handler as any other poster of that event.
		switch (marinaViewToShow) {
		case MARINA_STATE_VIEW:
			getPresenterEventBus().post(new MarinaOverviewEvent());
			break;
		case RESERVATION_VIEW:
			getPresenterEventBus().post(new BerthReservationEvent());
			break;
		case RESERVATION_MANAGEMENT_VIEW:
			getPresenterEventBus().post(new ReservationEvents.ShowReservationsManagementViewEvent());
			break;
		case EVENT_VIEW:
			getPresenterEventBus().post(new STCEvents.Events());
			break;
		case EVENT_TIMELINE_VIEW:
			getPresenterEventBus().post(new STCEvents.EventPlan());
			break;
		case CRM_VIEW:
			getPresenterEventBus().post(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
			break;
		case ALARM_RECEIVE_MANAGER_VIEW:
			getPresenterEventBus().post(new AlarmEvents.ShowAlarmManagerViewEvent());
			break;
		case EMAIL_MANAGER_VIEW:
			getPresenterEventBus().post(new EmailEvents.ShowEmailManagerViewEvent());
			break;
		case SMS_MANAGER_VIEW:
			getPresenterEventBus().post(new SmsEvents.ShowSmsManagerViewEvent());
			break;
		case PHYSICAL_INDICATORS_VIEW:
			getPresenterEventBus().post(new StatisticsEvents.ShowPhysicalIndicatorsViewEvent());
			break;
		case FINANCIAL_INDICATORS_VIEW:
			getPresenterEventBus().post(new StatisticsEvents.ShowFinancialIndicatorsViewEvent());
			break;
		case OCCUPANCY_STATISTICS_VIEW:
			getPresenterEventBus().post(new StatisticsEvents.ShowOccupancyStatisticsViewEvent());
			break;
		case BERTH_INCOME_VIEW:
			getPresenterEventBus().post(new BerthIncomeEvents.ShowBerthIncomeViewEvent());
			break;
		case CRANE_PLANNING_VIEW:
			getPresenterEventBus().post(new AnnouncementEvents.ShowCranePlanningViewEvent());
			break;
		case CAR_PARK_CALC_MANAGER_VIEW:
			getPresenterEventBus().post(new CarParkEvents.ShowCarParkCalcManagerViewEvent());
			break;
		case USER_FORM_VIEW:
			getPresenterEventBus().post(new UserEvents.ShowUserFormViewEvent());
			break;
		case STORE_REGISTER_INVOICE_VIEW:
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
			break;
		case FB_RESERVATION_TIMELINE_VIEW:
			getPresenterEventBus().post(new FbEvents.ShowFbReservationTimelineViewEvent());
			break;
		case FB_ORDER_MANAGER_VIEW:
			getPresenterEventBus().post(new FbEvents.ShowFbOrderManagerViewEvent());
			break;
		case FB_TOUCH_ORDER_MANAGER_VIEW:
			getPresenterEventBus().post(new FbEvents.ShowFbTouchOrderManagerViewEvent());
			break;
		case PURCHASE_ORDER_MANAGER_VIEW:
			getPresenterEventBus().post(new PurchaseOrderEvents.ShowPurchaseOrderManagerViewEvent());
			break;
		default:
			break;
		}
	}
	
	/**
	 * The order of these steps decides the order in which the dialogs appear after login.
	 */
	public void showAdditionalViewsAfterLogin() {
		showMarinaLocationSelectionIfNeeded();
		showAlarmReceiveManagerViewIfNeeded();
		showUserPasswordChangeFormIfNeeded();
	}
	
	/**
	 * The selection is shown only with the locations module on, the setting enabled and more than
	 * one selectable location. With a single location there is nothing to choose.
	 */
	private void showMarinaLocationSelectionIfNeeded() {
		// Both settings must be on. If either is off, the location list is not even loaded.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MARINA_LOCATION_SELECTION_AFTER_LOGIN, false)) {
			List<Nnlocation> marinaLocations = getMarinaLocationsForSelection();
			// The null-or-empty check runs first, so size() is never called on null. The result
			// must exceed one.
			if(Utils.isNotNullOrEmpty(marinaLocations)
					&& marinaLocations.size() > 1) {
				// The current location id is passed alongside the list.
				view.showLocationSelectionFormView(marinaLocations, getProxy().getLocationId());				
			}
		}
	}

	/**
	 * Alarms open only when the alarm module is on, the user has alarms shown, and at least one
	 * alarm matches the filter.
	 */
	private void showAlarmReceiveManagerViewIfNeeded() {
		// When the alarm module is off, neither the user's alarm flag nor the alarm count is
		// looked at.
		if(!getEjbProxy().getSettings().isAlarmModule(false)) {
			return;
		}
		// getShowAlarm() holds an English yes/no string, which getBoolFromEngStr turns into a
		// boolean.
		if(StringUtils.getBoolFromEngStr(getMarinaProxy().getNuser().getShowAlarm())) {
			// The filter is built here for the count, and again in showAlarmReceiveManagerView().
			// Both use the same criteria, including the end-of-today limit.
			if(getEjbProxy().getAlarm().getAlarmReceiveFilterResultsCount(getMarinaProxy(), getAlarmReceiveFilterData()) > 0) {
				showAlarmReceiveManagerView();
			}
		}
	}

	private void showAlarmReceiveManagerView() {
		// The ShowAlarmManagerViewEvent handler also calls this. That path opens the manager
		// without the module, user-flag or count checks.
		view.showAlarmReceiveManagerView(getAlarmReceiveFilterData());
	}

	/**
	 * Builds the filter for unconfirmed, active alarms for the current user that are due by the
	 * end of today.
	 */
	private VAlarmReceive getAlarmReceiveFilterData() {
		VAlarmReceive alarmReceiveFilterData = new VAlarmReceive();
		alarmReceiveFilterData.setUserRecieve(getProxy().getUser());
		// Sets the due limit to the last second of the current database date: for a date D, this
		// is D 23:59:59.
		alarmReceiveFilterData.setDatumZapadlostDo(getEjbProxy().getUtils().getCurrentDBLocalDate().plusDays(1).atStartOfDay().minusSeconds(1));
		alarmReceiveFilterData.setUnconfirmed(YesNoKey.YES.engVal());
		alarmReceiveFilterData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		// The filter is limited to a location only when the locations module is on. Otherwise the
		// location is null and does not restrict it.
		alarmReceiveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		return alarmReceiveFilterData;
	}
	
	/**
	 * A required change or an expired password opens the change form.
	 */
	private void showUserPasswordChangeFormIfNeeded() {
		// Either check is enough. With || the expiry check is skipped when a change is already
		// required.
		if(getEjbProxy().getUserCredential().checkIfUserMustChangePassword(getMarinaProxy(), getProxy().getNuser())
				|| getEjbProxy().getUserCredential().checkIfPasswordExpired(getMarinaProxy(), getProxy().getNuser())) {
			// The view returns the form presenter. This is what allows the closing restriction to
			// be set right after the form opens.
			UserPasswordChangeFormPresenter userPasswordChangeFormPresenter = view.showUserPasswordChangeFormView();
			// The form cannot be closed, so the user cannot go on with the old password.
			userPasswordChangeFormPresenter.preventFromClosing();
		}
	}
	
	private void createAdditionalMenus() {
		// Only the long-operations bar is added without conditions. The other three each check
		// their own module setting or right first.
		createLongOperationsMenu();
		createFbLocationsMenu();
		createWarehousesMenu();
		createLocationsMenu();
	}
	
	private void createLongOperationsMenu() {
		view.addLongOperationsMenuBarAndItem();
		// The caption starts as the bare translation with false.
		// updateLongOperationsMenuForOperation later passes true with the bracketed progress.
		view.setLongOperationsMenuItemCaption(getProxy().getTranslation("OPERATION_NP"), false);
	}

	/**
	 * Shows progress as "counter/total - percent". For example, counter 3 of 10 at 30% gives
	 * "(3/10 - 30%)". A null counter or total is shown as 0.
	 */
	public void updateLongOperationsMenuForOperation(LongOperation longOperation) {
		String progressStr = NumberUtils.zeroIfNull(longOperation.getExecutionCounter()) + "/"
								+ NumberUtils.zeroIfNull(longOperation.getNumberOfExecutions()) + " - "
								+ longOperation.getComplete() + "%";
		// The same translation key starts the caption, so only the bracketed progress changes
		// between updates.
		view.setLongOperationsMenuItemCaption(getProxy().getTranslation("OPERATION_NP") + " (" + progressStr + ")", true);
		// Completion is reported once per update that carries a completed status. A detailed info
		// box is shown only when the setting is on.
		if(longOperation.getOperationStatus().isCompleted()) {
			if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_INFO_ON_LONG_OPERATION_COMPLETE)) {
				// The type is looked up by the operation's type key each time a completed update
				// arrives. The result is not kept.
				LongOperationType longOperationType = getEjbProxy().getUtils().findEntity(LongOperationType.class, longOperation.getType());
				// If the operation type is not found, the type name is empty.
				String operationTypeName = Objects.nonNull(longOperationType) ? longOperationType.getDescription() : "";
				// The type description is passed as the translation argument. It is an empty
				// string when the lookup found nothing.
				view.showInfo(getProxy().getTranslation("SPECIFIC_OPERATION_WAS_SUCCESSFULLY_COMPLETED", operationTypeName), true);
			} else {
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"), true);
			}
		}
	}
	
	/**
	 * The F&B menu needs both the FB_MODULE setting and the FOOD_AND_BEVERAGE right.
	 */
	private void createFbLocationsMenu() {
		// With either condition missing, no F&B bar is added and refreshFbLocationsMenu is not run
		// at start-up.
		if(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false)
				|| !getProxy().doesUserHaveRight(RightsPravica.FOOD_AND_BEVERAGE)) {
			return;
		}
		view.addFbLocationsMenuBarAndItem();
		// The bar is filled at once, by the same refresh that runs after a marina location change.
		refreshFbLocationsMenu();
	}

	/**
	 * When the current F&B location is not found, the caption asks the user to select an area.
	 */
	private void refreshFbLocationsMenu() {
		// The marina proxy is passed to the filter. After a location change this list is loaded
		// again, for the new location.
		List<FbLocation> fbLocations = getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
		FbLocation currentFbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId());
		String currentFbLocationStr = Objects.isNull(currentFbLocation) ? getProxy().getTranslation("SELECT_FB_AREA")
											: currentFbLocation.getDescription();
		// The caption is set before the item list is refreshed. A selection later updates only the
		// caption, through the SelectedFbLocationEvent handler.
		view.setFbLocationsMenuItemCaption(currentFbLocationStr);
		view.refreshFbLocationsMenuItem(fbLocations);
	}

	private void createWarehousesMenu() {
		if(!getEjbProxy().getSettings().isWarehouseModule(false)) {
			return;
		}
		view.addWarehousesMenuBarAndItem();
		// As with F&B, the menu is filled right after the bar is added.
		refreshWarehousesMenu();
	}
	
	/**
	 * When the current warehouse is not found, the caption asks the user to select a warehouse.
	 */
	private void refreshWarehousesMenu() {
		// true is passed as the second argument here. The location-change path instead takes only
		// the first warehouse from getFirstWarehouseByLocation.
		List<SLokacije> warehouses = getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), true);
		SLokacije currentWarehouse = getEjbProxy().getUtils().findEntity(SLokacije.class, getProxy().getWarehouseId());
		// The caption uses the locale description, as the location caption and the
		// SelectedWarehouseEvent handler also do.
		String currentWarehouseStr = Objects.isNull(currentWarehouse) ? getProxy().getTranslation("SELECT_WAREHOUSE")
										: currentWarehouse.getDescriptionByLocale(getProxy().getLocale());
		view.setWarehousesMenuItemCaption(currentWarehouseStr);
		view.refreshWarehousesMenuItem(warehouses);
	}
	
	private void createLocationsMenu() {
		// The locations module is the only gate on this bar. The SWITCH_LOCATION right affects
		// only which locations it lists.
		if(!getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			return;
		}
		view.addLocationsMenuBarAndItem();
		refreshLocationsMenu();
	}
	
	private void refreshLocationsMenu() {
		Nnlocation currentLocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
		String currentLocationStr = currentLocation == null ? getProxy().getTranslation("SELECT_LOCATION")
										: currentLocation.getDescriptionByLocale(getProxy().getLocale());
		view.setLocationsMenuItemCaption(currentLocationStr);
		// This is the same list that feeds the after-login selection form. Without
		// SWITCH_LOCATION, the menu item is refreshed with an empty list.
		view.refreshLocationsMenuItem(getMarinaLocationsForSelection());
	}
	
	/**
	 * Without SWITCH_LOCATION the list is empty, so the menu has no choices and no selection form
	 * is shown.
	 */
	private List<Nnlocation> getMarinaLocationsForSelection() {
		if(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			return getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser());
		}
		return Collections.emptyList();
	}

	private void addOrReplaceComponents() {
		refreshAndAddUserShortcuts(false);
		addDefaultView();
	}
	
	/**
	 * The list is kept in the field and passed to the view. accessUi is false during init() and is
	 * handed straight to the view.
	 */
	public void refreshAndAddUserShortcuts(boolean accessUi) {
		// Only OPEN_VIEW shortcuts of the current user are loaded, with their parameters. The list
		// replaces the one held before.
		userShortcuts = getEjbProxy().getUserShortcut()
				.getUserShortcutsWithParametersByType(getMarinaProxy(), getProxy().getUser(), UserShortcut.Type.OPEN_VIEW);
		view.refreshUserShortcuts(userShortcuts, accessUi);
	}

	/**
	 * The default search view is added only for users with MAIN_SEARCH.
	 */
	private void addDefaultView() {
		if (getProxy().doesUserHaveRight(RightsPravica.MAIN_SEARCH)) {
			// this.getClass() is passed as the caller class, as with the other manager views
			// opened from here. The empty VKupciPlovila carries no criteria of its own.
			view.addVesselOwnerManagerView(getProxy(), this.getClass(), new VKupciPlovila());
		}
	}

	@Subscribe
	public void handleEvent(UserShortcutEvents.UserShortcutClickEvent event) {
		// The clicked shortcut from the event is opened through a proxy view, with this class as
		// the caller.
		view.showUserShortcutProxyView(this.getClass(), event.getUserShortcut());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SelectedFbLocationEvent event) {
		// The choice is stored for the user first, and then the caption is updated.
		getEjbProxy().getUsers().setCurrentFbLocationForCurrentUser(getMarinaProxy(), event.getFbLocation().getIdFbLocation());
		// Only the caption changes here. Unlike a warehouse change, an F&B area change does not
		// recompute menu visibility.
		view.setFbLocationsMenuItemCaption(event.getFbLocation().getDescription());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.SelectedWarehouseEvent event) {
		// The warehouse id is stored first, then the caption is updated, and only then is the full
		// visibility reset run.
		getEjbProxy().getUsers().setCurrentWarehouseForCurrentUser(getMarinaProxy(), event.getSLokacije().getIdLokacija());
		view.setWarehousesMenuItemCaption(event.getSLokacije().getDescriptionByLocale(getProxy().getLocale()));
		// Visibility is recomputed because a warehouse change can change which menu items are
		// available.
		resetCurrentAndParentMenuItemVisibility();
	}

	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationEvent event) {
		// Local handling finishes before the event is passed on, so other listeners see the stored
		// location and refreshed menus.
		doActionOnSelectedLocation(event.getLocation());
		// After local handling, the same event is posted again on the global bus so other
		// listeners learn of the new location.
		getGlobalEventBus().post(event);
	}

	/**
	 * Stores the new location, then re-syncs the F&B area, the warehouse and the export options
	 * that depend on it.
	 */
	private void doActionOnSelectedLocation(Nnlocation location) {
		// The location is stored before the refreshes below, which build their filters from the
		// proxy's current location.
		getEjbProxy().getUsers().setCurrentLocationForCurrentUser(getMarinaProxy(), location.getId());		
		view.setLocationsMenuItemCaption(location.getDescriptionByLocale(getProxy().getLocale()));
		// The F&B area is re-synced only with the F&B module on. Warehouses are re-synced only
		// when the warehouse module is on and warehouses are kept per location.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false)) {
			refreshFbLocationsOnMarinaLocationSelection(location);
		}
		if(getEjbProxy().getSettings().isWarehouseModule(false)
					&& getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			refreshWarehousesOnMarinaLocationSelection(location);
		}
		// Exports are refreshed in every case, because both export filters use the location id.
		refreshToolsExportsOptions();
	}
	
	private void refreshFbLocationsOnMarinaLocationSelection(Nnlocation location) {
		List<FbLocation> fbLocations = getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
		// If the current F&B area is not among those at the new location, the first one there is
		// chosen. With none, it is set to null.
		if(fbLocations.stream().noneMatch(fl -> NumberUtils.isEqualTo(fl.getIdFbLocation(), getProxy().getFbLocationId()))) {
			// The first area in the service's order is chosen. For example, with areas 5 and 8 at
			// the new location and 3 current, 5 is stored.
			FbLocation firstFbLocation = fbLocations.isEmpty() ? null : fbLocations.get(0);
			getEjbProxy().getUsers().setCurrentFbLocationForCurrentUser(getMarinaProxy(), Objects.nonNull(firstFbLocation)
																							? firstFbLocation.getIdFbLocation() : null);
		}
		// The menu refresh runs whether or not the area changed, so the caption and list always
		// match the new location.
		refreshFbLocationsMenu();
	}

	private void refreshWarehousesOnMarinaLocationSelection(Nnlocation location) {
		// Picks the first warehouse at the new location, or null if there is none. Menu visibility
		// is then recomputed for it.
		SLokacije warehouseForLocation = getEjbProxy().getWarehouse().getFirstWarehouseByLocation(location.getId());
		getEjbProxy().getUsers().setCurrentWarehouseForCurrentUser(getMarinaProxy(), Objects.nonNull(warehouseForLocation)
																							? warehouseForLocation.getIdLokacija() : null);
		refreshWarehousesMenu();
		// The reset runs after the new warehouse is stored and the menu refreshed.
		resetCurrentAndParentMenuItemVisibility();
	}

	@Subscribe
	public void handleEvent(MarinaOverviewEvent event) {
		// With locations, the location-based state view is shown. Without them, an SVG plan must
		// be uploaded, or a warning is shown.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			// true means the default location is used when one is set. Otherwise the location
			// proxy view opens.
			showMarinaStateView(true);
		} else if (UploadData.getPcSvgFile() != null) {
			// The plan-based view gets the proxy and the event's web call id, which may be null.
			view.showMarinaStateView(getProxy(), event.getIdWebCall());
		} else {
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
		}
	}

	@Subscribe
	public void handleEvent(StatisticsEvents.ShowPhysicalIndicatorsViewEvent event) {
		view.showPhysicalIndicatorsView(getProxy());
	}

	@Subscribe
	public void handleEvent(StatisticsEvents.ShowFinancialIndicatorsViewEvent event) {
		view.showFinancialIndicatorsView(getProxy());
	}

	@Subscribe
	public void handleEvent(SettingsEvents.ShowSettingsFormViewEvent event) {
		view.showSettingsFormView(getProxy());
	}

	/**
	 * The login token is deleted and logout is recorded before the session closes, since both use
	 * the proxy's current user.
	 */
	@Subscribe
	public void handleEvent(LogoutEvent event) {
		// The login token is removed for the current Nuser before the logout is recorded.
		getEjbProxy().getUserCredential().deleteLoginTokenForUser(getProxy().getNuser());
		// The logout entry takes its app id and user from the marina proxy. ActSfact.LOGOUT marks
		// the kind of entry.
		getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGOUT, getProxy().getMarinaProxy().getSfApp(),
				getProxy().getMarinaProxy().getUser());
		// The session is closed before the redirect. SwitchUserEvent reuses this whole handler
		// after writing its cookie.
		view.closeSession();
		view.redirectToBaseURL();
	}

	@Subscribe
	public void handleEvent(StatisticsEvents.ShowOccupancyStatisticsViewEvent event) {
		view.showOccupancyStatisticsView(getProxy());
	}

	@Subscribe
	public void handleEvent(BerthReservationEvent event) {
		// The web call id may be null, in which case the helper leaves the boat filter unset.
		VRezervac rezervacFilterData = getRezervacFilterDataForReservationTimeline(event.getIdWebCall());
		// An empty Nnprivez is passed alongside the filter.
		view.showReservationTimelineView(getProxy(), rezervacFilterData, new Nnprivez());
	}
	
	/**
	 * Reads the boat id from the first BOAT parameter of the web call. A missing parameter or a
	 * null number leaves it null.
	 */
	private VRezervac getRezervacFilterDataForReservationTimeline(Long idWebCall) {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setIdWebCall(idWebCall);
		if(Objects.nonNull(idWebCall)) {
			List<WebCallParam> boatParams =
					getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode());
			// Only the first matching parameter is used. Any later ones are ignored.
			BigDecimal idValue = Utils.isNotNullOrEmpty(boatParams) ? boatParams.get(0).getNumberValue() : null;
			// Unlike getFirstLongParameterFromWebCallByIdGroup, a null number here gives null
			// rather than 0.
			rezervacFilterData.setIdPlovilaParam(Objects.isNull(idValue) ? null : idValue.longValue());
		}
		return rezervacFilterData;
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationsManagementViewEvent event) {
		view.showReservationsManagementView(this.getClass(), new VReservation(), false);
	}

	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteFormViewEvent event) {
		// An existing note is loaded by its NOTE id. Without one, a new note is made for the BOAT
		// from the same web call.
		Long idPlbelezke = getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.NOTE);
		Plovilabelezke plovilaBelezke = null;
		if(idPlbelezke != null) {
			plovilaBelezke = getEjbProxy().getUtils().findEntity(Plovilabelezke.class, idPlbelezke);
		} else {
			plovilaBelezke = new Plovilabelezke();
			plovilaBelezke.setIdplovila(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT));
		}
		// The web call id is copied onto both a loaded note and a new one.
		plovilaBelezke.setIdWebCall(event.getIdWebCall());
		view.showVesselNoteFormView(plovilaBelezke);
	}

	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteManagerViewEvent event) {
		VPlovilabelezke plovilaBelezkeFilterData = new VPlovilabelezke();
		// Without a web call, both the boat id and the web call id on the filter stay null,
		// because the helper returns null first.
		plovilaBelezkeFilterData.setIdplovila(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT));
		plovilaBelezkeFilterData.setIdWebCall(event.getIdWebCall());
		view.showVesselNoteManagerView(this.getClass(), plovilaBelezkeFilterData);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNotesFormViewEvent event) {
		// This follows the vessel note pattern. A NOTE id loads an existing entry; otherwise a new
		// entry gets the OWNER parameter.
		Long idKpbelezke = getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.NOTE);
		Kupcibelezke kupciBelezke = null;
		if(idKpbelezke != null) {
			kupciBelezke = getEjbProxy().getUtils().findEntity(Kupcibelezke.class, idKpbelezke);
		} else {
			kupciBelezke = new Kupcibelezke();
			kupciBelezke.setIdkupca(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.OWNER));
		}
		kupciBelezke.setIdWebCall(event.getIdWebCall());
		view.showOwnerNoteFormView(kupciBelezke);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNotesManagerViewEvent event) {
		VKupcibelezke kupciBelezkeFilterData = new VKupcibelezke();
		// Only the OWNER parameter and the web call id are set on the note filter.
		kupciBelezkeFilterData.setIdkupca(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.OWNER));
		kupciBelezkeFilterData.setIdWebCall(event.getIdWebCall());
		view.showOwnerNoteManagerView(this.getClass(), kupciBelezkeFilterData);
	}

	@Subscribe
	public void handleEvent(BerthNoteEvents.ShowBerthNoteFormViewEvent event) {
		// This is the same pattern with the BERTH group, whose id goes into idPrivez.
		Long idPrbelezke = getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.NOTE);
		Privezibelezke priveziBelezke = null;
		if(idPrbelezke != null) {
			priveziBelezke = getEjbProxy().getUtils().findEntity(Privezibelezke.class, idPrbelezke);
		} else {
			priveziBelezke = new Privezibelezke();
			priveziBelezke.setIdPrivez(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BERTH));
		}
		priveziBelezke.setIdWebCall(event.getIdWebCall());
		view.showBerthNoteFormView(priveziBelezke);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.ShowBerthNoteManagerViewEvent event) {
		VPrivezibelezke priveziBelezkeFilterData = new VPrivezibelezke();
		// The berth note manager is opened without a caller class, unlike the vessel and owner
		// note managers.
		priveziBelezkeFilterData.setIdPrivez(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BERTH));
		priveziBelezkeFilterData.setIdWebCall(event.getIdWebCall());
		view.showBerthNoteManagerView(priveziBelezkeFilterData);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewFormViewEvent event) {
		// An existing review is loaded by its REVIEW id. Without one, a new review is made for the
		// boat and owner from the web call.
		Long idPregledi = getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.REVIEW);
		Pregledi pregledi = null;
		if(idPregledi != null) {
			pregledi = getEjbProxy().getUtils().findEntity(Pregledi.class, idPregledi);
		} else {
			pregledi = new Pregledi();
			pregledi.setIdPlovila(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT));
			pregledi.setIdLastnika(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.OWNER));
		}
		// The review gets the web call id whether it was loaded or newly made.
		pregledi.setIdWebCall(event.getIdWebCall());		
		view.showVesselReviewFormView(pregledi);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewManagerViewEvent event) {
		VPregledi preglediFilterData = new VPregledi();
		LocalDate dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		// The default range runs from yesterday to today by the database date.
		preglediFilterData.setDateFrom(dateNow.minusDays(1));
		preglediFilterData.setDateTo(dateNow);
		// The boat filter is null without a web call, so the manager then lists all boats in the
		// date range.
		preglediFilterData.setIdPlovila(getFirstLongParameterFromWebCallByIdGroup(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT));
		preglediFilterData.setIdWebCall(event.getIdWebCall());
		view.showVesselReviewManagerView(this.getClass(), preglediFilterData);
	}
	
	/**
	 * Returns null when there is no web call or no parameter. A parameter with a null number gives
	 * 0, not null.
	 */
	private Long getFirstLongParameterFromWebCallByIdGroup(Long idWebCall, WebCall.WebCallIdGroupType idGroup) {
		if(idWebCall == null) {
			return null;
		}
		List<WebCallParam> params =
				getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, idGroup.getCode());
		// For example, a number of 15.7 gives 15, because longValue() drops the fraction. A
		// missing number gives 0, and an empty list gives null.
		return Utils.isNullOrEmpty(params) ? null : NumberUtils.zeroIfNull(params.get(0).getNumberValue()).longValue();
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewManagerViewEvent event) {
		VPreglediPrivez preglediPrivezFilterData = new VPreglediPrivez();
		LocalDate dateNow = getEjbProxy().getUtils().getCurrentDBLocalDate();
		// The default range runs from yesterday to today by the database date.
		preglediPrivezFilterData.setDateFrom(dateNow.minusDays(1));
		// The range is the same as in the vessel review handler. No boat or web call id is set
		// here.
		preglediPrivezFilterData.setDateTo(dateNow);
		view.showBerthReviewManagerView(this.getClass(), preglediPrivezFilterData);
	}

	@Subscribe
	public void handleEvent(UpdateContractStatusEvent event) {
		// All reservations are rechecked in one service call, with no question asked and no notice
		// shown.
		getProxy().getEjbProxy().getRezervac().recheckinAllReservations(getMarinaProxy());
	}

	@Subscribe
	public void handleEvent(SettingsPortalEvent event) {
		view.showSettingsPortalFormView();
	}

	@Subscribe
	public void handleEvent(AddNewCustomerSupplierEvent event) {
		// Without a web call, the insert view is opened with its last argument true.
		if(event.getIdWebCall() != null) {
			view.showVesselOwnerInsertView(null, null, event.getIdWebCall(), false);
		} else {
			view.showVesselOwnerInsertView(null, null, null, true);
		}
	}

	@Subscribe
	public void handleEvent(StatisticsEvents.ShowSpreadsheetViewEvent event) {
		view.showSpreadsheetView(getProxy());
	}

	@Subscribe
	public void handleEvent(CodeTableEvent event) {
		view.showCodeTableView(getProxy());
	}

	@Subscribe
	public void handleEvent(YachtClubEvents.ShowApplicationFormViewEvent event) {
		// Like several handlers below, a non-null web call id picks the overload that takes it.
		// Otherwise a blank entity or an argument-free overload is used.
		if(event.getIdWebCall() != null) {
			view.showApplicationFormView(event.getIdWebCall(), true);
		} else {
			view.showApplicationFormView(true);
		}
	}

	@Subscribe
	public void handleEvent(STCEvents.Events event) {
		// The event's value is handed to the view unchanged, together with the proxy.
		view.showSTCEvents(getProxy(), event.getValue());
	}

	@Subscribe
	public void handleEvent(STCEvents.EventPlan event) {
		view.showSTCEventPlan(getProxy(), event.getValue());
	}

	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryManagerViewEvent event) {
		// These managers open with false and an empty filter entity.
		view.showQueryManagerView(false, new QueryDB());
	}

	@Subscribe
	public void handleEvent(FileDataEvents.ShowFileDataManagerViewEvent event) {
		view.showFileDataManagerView(false, new FileData());
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.ShowTimerDataManagerViewEvent event) {
		view.showTimerDataManagerView(false, new TimerData());
	}

	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailManagerViewEvent event) {
		view.showEmailManagerView(new VEmail());
	}

	@Subscribe
	public void handleEvent(ContractEvents.ShowContractExtensionViewEvent event) {
		VPogodbe contract = new VPogodbe();
		// The extension view reads its context only from the web call id on an otherwise empty
		// VPogodbe.
		contract.setIdWebCall(event.getIdWebCall());
		view.showContractExtensionView(contract);
	}

	@Subscribe
	public void handleEvent(ContactEvents.ShowContactManagerViewEvent event) {
		view.showContactManagerView(new Contact());
	}

	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMMainViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showOwnerCRMView(event.getIdWebCall());
		} else {
			view.showOwnerCRMView(new Kupci());
		}
	}

	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMManagerViewEvent event) {
		view.showOwnerCRMManagerView(new VKupci());
	}

	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showEmailFormView(event.getIdWebCall(), true);
		} else {
			// The no-web-call branch passes a new Email with null, false and null.
			view.showEmailFormView(new Email(), null, false, null);
		}
	}

	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerFileManagerViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showOwnerFileManagerView(event.getIdWebCall());
		} else {
			view.showOwnerFileManagerView(new VDatotekeKupcev());
		}
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesManagerViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showVesselFilesManagerView(event.getIdWebCall());
		} else {
			// The two branches call differently named view methods: one takes the web call id, the
			// other a blank VDatotekePlovil filter.
			view.showVesselFileManagerView(new VDatotekePlovil());
		}
	}

	@Subscribe
	public void handleEvent(TableColumnSortEvents.ShowTableColumnSortViewEvent event) {
		view.showTableColumnSortView();
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ShowMassServiceInputViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showMassServiceInputView(event.getIdWebCall());
		} else {
			view.showMassServiceInputView();
		}
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.ShowEmailTemplateTesterProxyViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showEmailTemplateTesterProxyView(event.getIdWebCall());
		} else {
			view.showEmailTemplateTesterProxyView(new EmailTemplateData());
		}
	}

	@Subscribe
	public void handleEvent(FormFieldPropertyEvents.ShowFormFieldPropertyManagerViewEvent event) {
		view.showFormFieldPropertyManagerView(new VFormFieldProperty());
	}

	@Subscribe
	public void handleEvent(AlarmEvents.ShowAlarmManagerViewEvent event) {
		showAlarmReceiveManagerView();
	}

	@Subscribe
	public void handleEvent(AlarmEvents.InsertAlarmDataEvent event) {
		// A blank AlarmData opens the form for a new alarm.
		view.showAlarmDataFormView(new AlarmData());
	}

	@Subscribe
	public void handleEvent(LocationEvents.ShowLocationStateViewEvent event) {
		// The match uses isAssignableFrom against each presenter class, and the first branch that
		// matches wins. Other callers are ignored.
		if(event.getCallerClass().isAssignableFrom(MarinaStatePresenter.class)) {
			// Each branch passes the event's default-location flag through. Berth income also gets
			// a null web call id.
			showMarinaStateView(event.isUseDefaultLocation());
		} else if(event.getCallerClass().isAssignableFrom(BerthIncomePresenter.class)) {
			showBerthIncomeView(event.isUseDefaultLocation(), null);
		} else if(event.getCallerClass().isAssignableFrom(AttachmentStatesPresenter.class)) {
			showAttachmentStatesView(event.isUseDefaultLocation());
		}
	}
	
	/**
	 * The default location is used only when one is set. Otherwise the user must pick one in the
	 * proxy view.
	 */
	private void showMarinaStateView(boolean useDefaultLocation) {
		if(useDefaultLocation && getProxy().getLocationId() != null) {
			view.showMarinaStateView(getProxy().getLocationId());
		} else {
			view.showLocationStateProxyView(MarinaStatePresenter.class);
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		if(Objects.nonNull(event.getIdWebCall())) {
			// A web call leads to the insert flow below. A plain call opens the manager with owner
			// info on table selection.
			showOwnerManagerViewFromWebCall(event.getIdWebCall());
		} else {
			showOwnerManagerViewFromRegularCall();
		}
	}

	/**
	 * Owner parameters are looked up by the literal groups "Owner" and "ShowOwnerForm". A
	 * non-blank owner value becomes the surname filter.
	 */
	private void showOwnerManagerViewFromWebCall(Long idWebCall) {
		Kupci kupciFilterData = new Kupci();
		List<WebCallParam> ownerParams =
				getProxy().getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "Owner");
		// The list must be non-empty and not all nulls, and its first value must be non-blank,
		// before that value becomes the surname filter.
		if (!Utils.isNullOrEmptyOrFullOfNulls(ownerParams) && !StringUtils.isBlank(ownerParams.get(0).getStringValue())) {
			kupciFilterData.setPriimek(ownerParams.get(0).getStringValue());
		}
		List<WebCallParam> ownerFormParams =
				getProxy().getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "ShowOwnerForm");
		// The manager opens only when ShowOwnerForm is true. An insert click is then simulated on
		// it.
		if (!Utils.isNullOrEmptyOrFullOfNulls(ownerFormParams)
				&& StringUtils.getBoolFromStr(ownerFormParams.get(0).getStringValue(), true)) {
			// The filter and a fresh Kupci are passed with three flags, the web call id and null.
			// The presenter is used right away.
			OwnerManagerPresenter ownerManagerPresenter = view.showOwnerManagerView(kupciFilterData, new Kupci(), true, false, idWebCall,
					null, true);
			// The insert click is driven by calling the presenter's handler directly, not by
			// posting the event.
			ownerManagerPresenter.handleEvent(new ButtonInsertClickedEvent());
		}
	}
	
	private void showOwnerManagerViewFromRegularCall() {
		// The regular call passes true for the second flag, where the web call path passes false,
		// and gives no web call id.
		OwnerManagerPresenter ownerManagerPresenter =
				view.showOwnerManagerView(new Kupci(), new Kupci(), true, true, null, null, true);
		// A regular call opens the owner manager and shows owner info when a table row is
		// selected.
		ownerManagerPresenter.setShowOwnerInfoViewOnTableSelection(true);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselFormViewEvent event) {
		view.showVesselFormView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerFormViewEvent event) {
		view.showOwnerFormView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(WeatherEvents.ShowWeatherManagerViewEvent event) {
		VWeather weatherFilterData = new VWeather();
		// The weather filter carries only the web call id.
		weatherFilterData.setIdWebCall(event.getIdWebCall());
		view.showWeatherManagerView(weatherFilterData);
	}

	@Subscribe
	public void handleEvent(PeopleCounterEvents.ShowPeopleCounterManagerViewEvent event) {
		VPeopleCounter peopleCounterFilterData = new VPeopleCounter();
		peopleCounterFilterData.setIdWebCall(event.getIdWebCall());
		view.showPeopleCounterManagerView(peopleCounterFilterData);
	}

	@Subscribe
	public void handleEvent(MarinaEventEvents.ShowMarinaEventManagerViewEvent event) {
		view.showMarinaEventManagerView(new MarinaEvent());
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.ShowBerthIncomeViewEvent event) {
		// With locations, the default location decides. Without them, a null location and the web
		// call id are passed.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showBerthIncomeView(true, event.getIdWebCall());
		} else {
			view.showBerthIncomeView(null, event.getIdWebCall());
		}
	}
	
	/**
	 * The default location is used only when one is set. Otherwise the user picks one in the proxy
	 * view.
	 */
	private void showBerthIncomeView(boolean useDefaultLocation, Long idWebCall) {
		if(useDefaultLocation && getProxy().getLocationId() != null) {
			view.showBerthIncomeView(getProxy().getLocationId(), idWebCall);
		} else {
			// The proxy view is opened without the web call id.
			view.showLocationStateProxyView(BerthIncomePresenter.class);
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselFinalDepartureViewEvent event) {
		view.showVesselFinalDepartureView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsManagerViewEvent event) {
		view.showSmsManagerView(this.getClass(), new VSms());
	}

	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		if(event.getIdWebCall() != null) {
			view.showSmsFormView(event.getIdWebCall());
		} else {
			view.showSmsFormView(new Sms());
		}
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ShowCounterInventoryStateFormViewEvent event) {
		// null is passed as the first argument, with only the web call id after it.
		view.showCounterInventoryStateFormView(null, event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(UserEvents.ShowUserFormViewEvent event) {
		// The form opens for the logged-in Nuser from the proxy.
		view.showUserFormView(getProxy().getNuser());
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.HelpdeskEvent event) {
		// The helpdesk link is read from settings each time the event arrives and is opened in a
		// new tab.
		String helpdeskUrl = getEjbProxy().getSettings().getHelpdeskLink(false);
		view.showPageInNewTab(helpdeskUrl);
	}

	@Subscribe
	public void handleEvent(MenuEvents.ShowMenuManagerViewEvent event) {
		view.showMenuManagerView(new VMenu(), event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderManagerWithoutTabsViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		// The filter is fixed to work orders with OPEN status. No web call parameters are read
		// here, unlike the tabbed manager handler.
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		mDeNaFilterData.setStatus(NnstatdnType.OPEN.getCode());
		view.showWorkOrderManagerWithoutTabsView(mDeNaFilterData);
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ShowWorkAttachmentManagerViewEvent event) {
		view.showWorkAttachmentManagerView(new VNnpriklj(), event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(ReportEvents.ShowReportManagerViewEvent event) {
		VPorocila porocilaFilterData = new VPorocila();
		// Statistics mode clears the table property set and turns off the timer filter, options on
		// click and insert.
		porocilaFilterData.setTablePropertySetId(event.isStatistics() ? null : "reportDetailsTablePropertySetId");
		// timerDataInserted follows the flag directly, while the next three take its inverse.
		porocilaFilterData.setTimerDataInserted(event.isStatistics());
		porocilaFilterData.setShowTimerDataFilter(!event.isStatistics());
		porocilaFilterData.setShowOptionsOnClick(!event.isStatistics());
		porocilaFilterData.setInsertOperationEnabled(!event.isStatistics());
		view.showReportManagerView(porocilaFilterData);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowFinalDepartureManagerViewEvent event) {
		view.showFinalDepartureManagerView(new VFinalDeparture());
	}

	/**
	 * Nothing opens without a web call or a SERVICE entity. A null number value is looked up as id
	 * 0.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceFormViewEvent event) {
		if(Objects.isNull(event.getIdWebCall())) {
			return;
		}
		List<WebCallParam> webCallParam =
				getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(event.getIdWebCall(), WebCall.WebCallIdGroupType.SERVICE.getCode(), false);
		MStoritve mStoritve = Utils.isNullOrEmpty(webCallParam) ? null :
				getEjbProxy().getUtils().findEntity(MStoritve.class, NumberUtils.zeroIfNull(webCallParam.get(0).getNumberValue()).longValue());
		if(Objects.isNull(mStoritve)) {
			return;
		}
		// The web call id is set on the loaded service before the form opens.
		mStoritve.setIdWebCall(event.getIdWebCall());
		view.showServiceFormView(mStoritve);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.UpdateSubleaseServicesEvent event) {
		// Unlike invoice creation below, no CheckException is caught here, so the notice follows
		// only a normal return.
		getEjbProxy().getBerthSublease().updateSubleaseServices(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.CreateInvoicesForSubleaseEvent event) {
		try {
			getEjbProxy().getBerthSublease().createSubleaseOwnerReceivedInvoicesFromAllSubleaseServices(getMarinaProxy());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch(CheckException e) {
			// A check failure shows its message as a warning instead of the completion notice.
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.DebtorRefundPaymentsEvent event) {
		// When no filter data is returned, no view is opened.
		VSaldkont saldkontFilterData = getEjbProxy().getBerthSublease().getInvoiceFilterDataForDebtorRefundPayments();
		if(saldkontFilterData != null) {
			// The event's web call id is passed along with the filter from the sublease service.
			view.showInvoicePaymentManagerView(saldkontFilterData, event.getIdWebCall());
		}
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCranePlanningViewEvent event) {
		VNajave najaveFilterData = new VNajave();
		najaveFilterData.setIdWebCall(event.getIdWebCall());
		// Completed announcements are included, with showCompleted set to true.
		najaveFilterData.setShowCompleted(true);
		view.showCranePlanningView(najaveFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.CalculateCRNForCustomersEvent event) {
		getEjbProxy().getKupci().calculateAndFillCRNsForAllOwners(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaMasterHelpEvent event) {
		// The manual link is a string setting, read each time the event arrives.
		view.showPageInNewTab(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.USER_MANUAL_LINK, false));
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReceiveViewEvent event) {
		// Each vessel action handler here passes only the web call id to its view.
		view.showVesselReceiveView(event.getIdWebCall());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselTemporaryExitViewEvent event) {
		view.showVesselTemporaryExitView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselContractReturnViewEvent event) {
		view.showVesselContractReturnView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselMoveViewEvent event) {
		view.showVesselMoveView(event.getIdWebCall());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterViewEvent event) {
		view.showReservationCharterTimelineView();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		view.showCardManagerView(new VNcard(), event.getIdWebCall());
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		// The filter comes from the web call's ID and TABLE parameters, and the web call id is
		// also passed on its own.
		view.showDocumentFileManagerView(getDocumentFileFilterDataFromWebCall(event.getIdWebCall()), event.getIdWebCall());
	}
	
	private DocumentFile getDocumentFileFilterDataFromWebCall(Long idWebCall) {
		DocumentFile documentFileFilterData = new DocumentFile();
		List<WebCallParam> idParams =
				getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.ID.getCode());
		if(!Utils.isNullOrEmpty(idParams)) {
			BigDecimal idValue = idParams.get(0).getNumberValue();
			// A null number leaves idMaster null, unlike
			// getFirstLongParameterFromWebCallByIdGroup, which gives 0.
			documentFileFilterData.setIdMaster(idValue == null ? null : idValue.longValue());
		}
		List<WebCallParam> tableParams =
				getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.TABLE.getCode());
		if(!Utils.isNullOrEmpty(tableParams)) {
			// The table name comes from the first TABLE parameter's string value.
			documentFileFilterData.setTablename(tableParams.get(0).getStringValue());
		}
		return documentFileFilterData;
	}

	@Subscribe
	public void handleEvent(QuickSearchEvents.ShowQuickSearchProxyViewEvent event) {
		view.showQuickSearchProxyView(event.getIdWebCall());
	}

	@Subscribe
	public void handleEvent(SampleEvents.UpdatePricesOnAllSamplesEvent event) {
		// String.valueOf turns a null translation into text, so the builder never receives null.
		String question = new StringBuilder(String.valueOf(getProxy().getTranslation("UPDATE_PRICES_ON_ALL_SAMPLES_MIGRATION")))
				.append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE")).toString();
		view.showQuestion(UPDATE_PRICES_ON_ALL_SAMPLES_SENDER_ID, question);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Sender ids are compared trimmed. Other dialogs' clicks are ignored here.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), UPDATE_PRICES_ON_ALL_SAMPLES_SENDER_ID)) {
			doActionOnUpdatePricesOnAllSamples(event);
		}
	}

	private void doActionOnUpdatePricesOnAllSamples(DialogButtonClickedEvent event) {
		// Only YES runs the update. Any other button closes the dialog without action.
		if(event.getDialogButtonType() == DialogButtonType.YES) {
			getEjbProxy().getSample().updatePricesOnAllSamples(getMarinaProxy());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowTransactionRecordExportFormViewEvent event) {
		Knjizbe knjizbe = new Knjizbe();
		knjizbe.setIdWebCall(event.getIdWebCall());
		// The transaction export passes the event's customer type code with exportInvoices false.
		// The invoices handler below sets only exportInvoices true.
		knjizbe.setExportCustomerTypeCode(event.getExportCustomerTypeCode());
		knjizbe.setExportInvoices(false);
		view.showTransactionRecordExportFormView(knjizbe);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoicesExportFormViewEvent event) {
		Knjizbe knjizbe = new Knjizbe();
		knjizbe.setExportInvoices(true);
		view.showTransactionRecordExportFormView(knjizbe);
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowPaymentTransactionMainViewEvent event) {
		// With the simplified bank feed setting on, the plain transaction manager opens; otherwise
		// the main view opens.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED, false)) {
			view.showPaymentTransactionManagerView(new VPaymentTransaction());
		} else {
			view.showPaymentTransactionMainView();
		}
	}

	@Subscribe
	public void handleEvent(ContractEvents.ShowContractFormViewEvent event) {
		MPogodbe mPogodbe = new MPogodbe();
		mPogodbe.setIdWebCall(event.getIdWebCall());
		view.showContractFormView(mPogodbe);
	}

	@Subscribe
	public void handleEvent(SignatureEvents.ShowSignatureFormViewEvent event) {
		// The CommonParam is built with only the web call id.
		CommonParam commonParam = new CommonParam.Builder()
				.setIdWebCall(event.getIdWebCall()).build();
		view.showSignatureFormView(commonParam);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.SupportEvent event) {
		// A fixed support page opens in a new browser tab.
		view.showPageInNewTab("https://www.islonline.net/start/ISLLightClient?custom=YOUR_ISL_CUSTOM_ID");
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.NewReleasesEvent event) {
		view.showPageInNewTab("https://vendor.example/newreleases.php");
	}

	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdWebCall(event.getIdWebCall());
		// The OWNER parameter of the web call becomes the card list's owner id.
		kupciCreditCardFilterData.setIdKupca(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.OWNER.getCode()));
		// Confirming a selection is offered only when the view is opened from a web call.
		kupciCreditCardFilterData.setShowConfirmSelection(Objects.nonNull(event.getIdWebCall()));
		view.showOwnerCreditCardManagerView(kupciCreditCardFilterData);
	}

	@Subscribe
	public void handleEvent(CarParkEvents.ShowCarParkCalcManagerViewEvent event) {
		view.showCarParkCalcManagerView(new VCarparkCalc());
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderManagerViewEvent event) {
		// The shared web call filter supplies owner and boat, and the type is then narrowed to
		// WORK_ORDER.
		VMDeNa mDeNaFilterData = getMDeNaFilterDataFromWebCall(event.getIdWebCall());
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		// The returned presenter is kept so that a work order named in the web call can be opened
		// on it.
		WorkOrderManagerPresenter workOrderManagerPresenter = view.showWorkOrderManagerView(mDeNaFilterData);
		Long idDn = getEjbProxy().getWebcall()
				.getLongWebCallParameterForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.WORK_ORDER.getCode());
		if (Objects.nonNull(idDn)) {
			// When the web call names a work order, its form opens on top of the manager.
			workOrderManagerPresenter.showWorkOrderForm(idDn);
		}
	}
	
	private VMDeNa getMDeNaFilterDataFromWebCall(Long idWebCall) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		// The owner parameter goes to idLastnika and the boat parameter to idPlovila, both from
		// the same web call. The work order and offer handlers reuse this.
		mDeNaFilterData.setIdWebCall(idWebCall);
		mDeNaFilterData.setIdLastnika(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.OWNER.getCode()));
		mDeNaFilterData.setIdPlovila(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode()));
		return mDeNaFilterData;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferManagerViewEvent event) {
		VMDeNa mDeNaFilterData = getMDeNaFilterDataFromWebCall(event.getIdWebCall());
		// Offers reuse the work order filter with type OFFER, and confirmed is set to OPEN.
		mDeNaFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		view.showOfferManagerView(mDeNaFilterData);
	}

	@Subscribe
	public void handleEvent(PriceListEvents.ShowPriceListManagerViewEvent event) {
		view.showPriceListManagerView(new VMNncenmar());
	}

	@Subscribe
	public void handleEvent(FileDataEvents.TransferAllFilesFromDatabaseToFileSystemEvent event) {
		view.showFileSystemDataTransferFormView();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerBalanceManagerViewEvent event) {
		VKupciBalance kupciBalanceFilterData = getKupciBalanceFilterDataFromWebCall(event.getIdWebCall());
		view.showOwnerBalanceManagerView(kupciBalanceFilterData);
	}
	
	private VKupciBalance getKupciBalanceFilterDataFromWebCall(Long idWebCall) {
		VKupciBalance kupciBalanceFilterData = new VKupciBalance();
		kupciBalanceFilterData.setIdWebCall(idWebCall);
		// The OWNER parameter becomes kupciId, and the web call id is kept on the filter.
		kupciBalanceFilterData.setKupciId(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.OWNER.getCode()));
		return kupciBalanceFilterData;
	}
	
	/**
	 * The user code is written to the cookie before logout, because logout closes the session and
	 * redirects.
	 */
	@Subscribe
	public void handleEvent(UserEvents.SwitchUserEvent event) {
		if(Objects.nonNull(event.getUser())) {
			// USER_CODE_WEB is the cookie key. A null user leads to neither the cookie nor the
			// logout.
			view.setValueToCookie("USER_CODE_WEB", event.getUser().getCode());
			// The logout handler is called directly with a LogoutEvent built from null, so the
			// session ends in this same call.
			handleEvent(new LogoutEvent(null));
		}
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportSelectionViewEvent event) {
		Porocila porocilaFilterData = new Porocila();
		// The event's program type becomes the report category filter.
		porocilaFilterData.setCategoryProgramType(event.getProgramType());
		view.showReportSelectionView(porocilaFilterData);
	}

	@Subscribe
	public void handleEvent(SampleEvents.ShowSampleFormViewEvent event) {
		// This is the same lookup as the service form, with the SAMPLE group and the two-argument
		// lookup. No web call or no entity means nothing opens.
		if(Objects.isNull(event.getIdWebCall())) {
			return;
		}
		List<WebCallParam> webCallParam =
				getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.SAMPLE.getCode());
		MVzorciPs mVzorciPs = Utils.isNullOrEmpty(webCallParam) ? null :
				getEjbProxy().getUtils().findEntity(MVzorciPs.class, NumberUtils.zeroIfNull(webCallParam.get(0).getNumberValue()).longValue());
		if(Objects.isNull(mVzorciPs)) {
			return;
		}
		mVzorciPs.setIdWebCall(event.getIdWebCall());
		view.showSampleFormView(mVzorciPs);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselChangeOwnerViewEvent event) {
		ChangeVesselOwnerData changeVesselOwnerData = new ChangeVesselOwnerData();
		changeVesselOwnerData.setIdWebCall(event.getIdWebCall());
		// Only the BOAT parameter is read. The new owner is left for the view to fill.
		changeVesselOwnerData.setIdPlovila(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT.getCode()));
		view.showVesselChangeOwnerView(changeVesselOwnerData);
	}

	@Subscribe
	public void handleEvent(ContractEvents.ShowContractManagerViewEvent event) {
		VPogodbe pogodbeFilterData = new VPogodbe();
		pogodbeFilterData.setIdWebCall(event.getIdWebCall());
		pogodbeFilterData.setIdPlovila(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.BOAT.getCode()));
		pogodbeFilterData.setIdLastnika(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(event.getIdWebCall(), WebCall.WebCallIdGroupType.OWNER.getCode()));
		// The caller class and the open-contracts flag are fixed for this entry point.
		pogodbeFilterData.setCallerClass(this.getClass());
		pogodbeFilterData.setListOpenContracts(true);
		view.showContractManagerView(pogodbeFilterData);
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.StoreRegisterInvoiceEvent event) {
		// Both ids come from the web call and are null without one.
		Long idLastnika = getIdLastnikaFromWebCall(event.getIdWebCall());
		Long idPlovila = getIdPlovilaFromWebCall(event.getIdWebCall());
		// With no owner in the web call, the POS customer is used.
		if(Objects.isNull(idLastnika)) {
			idLastnika = getEjbProxy().getKupci().getPosCustomerId(getMarinaProxy());
		}
		// Customer selection opens the proxy view, and the owner and boat ids found above are not
		// used.
		if(event.isCustomerSelection()) {
			view.showStoreProxyView(this.getClass(), Nknjizba.NknjizbaType.REGISTER);
		} else {
			// The REGISTER record type is used. The saldkont service prepares the payment data
			// from the owner and boat ids.
			PaymentData storeData = getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.REGISTER, idLastnika, idPlovila);
			// The invoice service presenter returned by the view is told at once to show its store
			// view.
			view.showInvoiceServiceView(this.getClass(), storeData).showStoreView();			
		}
	}
	
	private Long getIdLastnikaFromWebCall(Long idWebCall) {
		// A null web call gives null without any service call.
		return Objects.nonNull(idWebCall) ?
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.OWNER.getCode())
				: null;
	}

	private Long getIdPlovilaFromWebCall(Long idWebCall) {
		return Objects.nonNull(idWebCall) ?
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode())
				: null;
	}

	private PaymentData getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType recordType, Long idLastnika, Long idPlovila) {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(idLastnika);
		paramData.setIdPlovila(idPlovila);
		// The service receives the record type and the partly filled PaymentData, and its result
		// is what the store view gets.
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, paramData);
	}

	/**
	 * The store view opens directly only when the web call names an owner. Otherwise the proxy
	 * view lets the user pick one.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreInvoiceByPostEvent event) {
		if(Objects.nonNull(event.getIdWebCall())) {
			Long idLastnika = getIdLastnikaFromWebCall(event.getIdWebCall());
			Long idPlovila = getIdPlovilaFromWebCall(event.getIdWebCall());
			// A web call without an owner falls back to the proxy view, the same as no web call at
			// all.
			if(Objects.nonNull(idLastnika)) {
				PaymentData storeData = getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.BY_POST, idLastnika, idPlovila);
				view.showInvoiceServiceView(this.getClass(), storeData).showStoreView();
			} else {
				view.showStoreProxyView(this.getClass(), Nknjizba.NknjizbaType.BY_POST);
			}
		} else {
			view.showStoreProxyView(this.getClass(), Nknjizba.NknjizbaType.BY_POST);
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseDocumentManagerViewEvent event) {
		// The event's type code and transfer flag are the only filter values. They choose which
		// documents the manager lists.
		VSDokument dokumentFilterData = new VSDokument();
		dokumentFilterData.setTip(event.getType().getCode());
		dokumentFilterData.setTransfer(event.getTransfer());
		view.showWarehouseDocumentManagerView(dokumentFilterData);
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent event) {
		VPrespr presprFilterData = new VPrespr();
		// Only the web call id is set on the VPrespr filter.
		presprFilterData.setIdWebCall(event.getIdWebCall());
		view.showPreliminaryReceptionManagerView(presprFilterData);
	}

	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderCodeManagerViewEvent event) {
		VNmape nmapeFilterData = new VNmape();
		nmapeFilterData.setIdWebCall(event.getIdWebCall());
		// The code list view is opened first, and the folder code manager is opened through the
		// presenter it returns.
		view.showCodeListView()
			.showFolderCodeManagerView(nmapeFilterData);
	}

	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderManagerViewEvent event) {
		showFolderManagerView(event.getIdWebCall());
	}

	/**
	 * The manager presenter is returned so the insert and remove handlers can open their forms on
	 * top of it.
	 */
	private FolderManagerPresenter showFolderManagerView(Long idWebCall) {
		VMape mapeFilterData = new VMape();
		mapeFilterData.setIdWebCall(idWebCall);
		mapeFilterData.setIdPlovila(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode()));
		mapeFilterData.setIdLastnika(
				getEjbProxy().getWebcall()
						.getLongWebCallParameterForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.OWNER.getCode()));
		return view.showFolderManagerView(mapeFilterData);
	}

	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderInsertFormViewEvent event) {
		showFolderManagerView(event.getIdWebCall()).showFolderInsertFormView();
	}

	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderRemoveFormViewEvent event) {
		showFolderManagerView(event.getIdWebCall()).showFolderRemoveFormView();
	}
	
	@Subscribe
	public void handleEvent(UserManualEvents.ShowUserManualManagerViewEvent event) {
		// Each of these managers opens with an empty filter entity.
		view.showUserManualManagerView(new UserManual());
	}
	
	@Subscribe
	public void handleEvent(QuickSearchEvents.ShowQuickSearchManagerViewEvent event) {
		view.showQuickSearchManagerView(new Nniskanje());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.ShowAlarmCheckManagerViewEvent event) {
		view.showAlarmCheckManagerView(new AlarmCheck());
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowPrintModuleManagerViewEvent event) {
		view.showPrintModuleManagerView(new VPrintModuli());
	}
	
	@Subscribe
	public void handleEvent(EmailTemplateEvents.ShowEmailTemplateManagerViewEvent event) {
		view.showEmailTemplateManagerView(new VEmailTemplate());
	}
	
	@Subscribe
	public void handleEvent(SmsTemplateEvents.ShowSmsTemplateManagerViewEvent event) {
		view.showSmsTemplateManagerView(new VSmsTemplate());
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireManagerViewEvent event) {
		view.showQuestionnaireManagerView(new Questionnaire());
	}

	@Subscribe
	public void handleEvent(WebPageTemplateEvents.ShowWebPageTemplateManagerViewEvent event) {
		view.showWebPageTemplateManagerView(new VWebPageTemplate());
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceScriptManagerViewEvent event) {
		view.showInvoiceScriptManagerView(new VRacunSkripte());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderTemplateManagerViewEvent event) {
		view.showWorkOrderTemplateManagerView(new VWorkOrderTemplate());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceGroupTemplateManagerViewEvent event) {
		view.showServiceGroupTemplateManagerView(new VServiceGroupTemplate());
	}

	@Subscribe
	public void handleEvent(TransactionExportEvents.ShowExportTransactionFormViewEvent event) {
		// The event carries an export entity, but only its id is used to load the
		// VTransactionExport that the form receives.
		VTransactionExport transactionExport = getEjbProxy().getUtils()
				.findEntity(VTransactionExport.class, event.getTransactionExport().getIdTransactionExport());
		view.showExportTransactionFormView(transactionExport);
	}

	@Subscribe
	public void handleEvent(DataExportEvents.ShowDataExportFormViewEvent event) {
		// As above, the data export is loaded again by the event entity's id.
		NndataExport dataExport = getEjbProxy().getUtils()
				.findEntity(NndataExport.class, event.getDataExport().getIdNndataExport());
		view.showDataExportFormView(dataExport);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentStatesViewEvent event) {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			showAttachmentStatesView(true);
		} else {
			// Without the locations module, null is passed as the location id.
			view.showAttachmentStatesView(null);
		}
	}
	
	/**
	 * Unlike the marina and berth variants, this one tests isLocationKnown() instead of checking
	 * the id for null.
	 */
	private void showAttachmentStatesView(boolean useDefaultLocation) {
		if(useDefaultLocation && getProxy().isLocationKnown()) {
			view.showAttachmentStatesView(getProxy().getLocationId());
		} else {
			view.showLocationStateProxyView(AttachmentStatesPresenter.class);
		}
	}
	
	@Subscribe
	public void handleEvent(CurrencyEvents.ShowTeclistManagerViewEvent event) {
		Teclist recordFilterData = new Teclist();
		view.showCurrencyListManagerView(recordFilterData);
	}
	
	@Subscribe
	public void handleEvent(UserQueryEvents.ShowUserQueryManagerViewEvent event) {
		SqlScripts recordFilterData = new SqlScripts();
		view.showUserQueryManagerView(recordFilterData);
	}
	
	@Subscribe
	public void handleEvent(UserQueryEvents.ShowUserQueryReportFormViewEvent event) {
		SqlScripts recordFilterData = new SqlScripts();
		// The report form starts with its name set to the SQL translation.
		recordFilterData.setNaziv(getMarinaProxy().getTranslation("SQL"));
		view.showUserQueryReportFormView(recordFilterData);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceManagerViewEvent event) {
		VStoritve storitveFilterData = new VStoritve();
		// Open services are shown as not invoiced. The flag is the inverse of isOpen().
		storitveFilterData.setmStoritveInvoiced(!event.isOpen());
		view.showServiceManagerView(storitveFilterData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}
	
	/**
	 * The default filter starts at the current database date and shows the default end date.
	 */
	private VSaldkont getSaldkontFilterData() {
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontDatumOd(currentDate);
		saldkontFilterData.setShowDefaultDatumDo(true);
		// A fixed table property set id goes with this filter.
		saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER");
		return saldkontFilterData;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceGeneratorViewEvent event) {
		view.showInvoiceGeneratorView(new VSaldkont());
	}
	
	@Subscribe
	public void handleEvent(LongOperationEvents.ShowLongOperationManagerViewEvent event) {
		showLongOperationManagerView();
	}
	
	private void showLongOperationManagerView() {
		// The long operations manager opens with an empty VLongOperation.
		view.showLongOperationManagerView(new VLongOperation());
	}
	
	@Subscribe
	public void handleEvent(UserShortcutEvents.ShowUserShortcutManagerViewEvent event) {
		view.showUserShortcutManagerView(new UserShortcut());
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.ShowRegisterTransactionManagerViewEvent event) {
		view.showRegisterTransactionManagerView(new VMoney());
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterClosureEvent event) {
		Exchange registerParamData = new Exchange();
		// The closure form gets only the closure type. The cards closure handler below uses
		// CARDS_CLOSURE.
		registerParamData.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.OpenRegisterClosuresEvent event) {
		VZakljucekBlagajne closureParamData = new VZakljucekBlagajne();
		// 0 lists register closures, while the credit card closures handler uses 1 for the same
		// field.
		closureParamData.setKreditKartica(0L);
		view.showRegisterClosureManagerView(closureParamData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.OpenCreditCardsClosuresEvent event) {
		VZakljucekBlagajne closureParamData = new VZakljucekBlagajne();
		closureParamData.setKreditKartica(1L);
		view.showRegisterClosureManagerView(closureParamData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.CreditCardsClosureEvent event) {
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CARDS_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseInventoryManagerViewEvent event) {
		view.showWarehouseInventoryManagerView(new VSInventura());
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleManagerViewEvent event) {
		view.showWarehouseArticleManagerView(new VSArtikli());
	}
	
	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetManagerViewEvent event) {
		view.showAssetManagerView(new VAsset());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ShowChecklistManagerViewEvent event) {
		view.showChecklistManagerView(new VChecklist());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowAssetWorkOrderManagerViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		// Asset work orders are filtered by WORK_ORDER type and ASSET mode, with no web call
		// parameters.
		mDeNaFilterData.setWorkOrderMode(MDeNa.WorkOrderModeType.ASSET);
		view.showWorkOrderManagerView(mDeNaFilterData);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenancePlanningViewEvent event) {
		view.showMaintenancePlanningView();
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.ShowImportLinksManagerFormViewEvent event) {
		VImportLinks importLinksFilterData = new VImportLinks();
		view.showImportLinksManagerView(importLinksFilterData);
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ShowSurveyEventsManagerViewEvent event) {
		VSurveyEvents surveyEventsFilterData = new VSurveyEvents();
		view.showQualtricsManagerView(surveyEventsFilterData);
	}
	
	/**
	 * The server log is offered as a download named "server.log". Read errors are only printed and
	 * nothing is shown.
	 */
	@Subscribe
	public void handleEvent(MainMenuEvents.GetServerLogEvent event) {
		File file = ConfigUtils.getServerLog();
		try {
			// The whole log is read into memory as a byte array before the view gets it.
			byte[] fileByte = FileUtils.convertFileToByteArray(file);
			FileByteData fileByteData = new FileByteData();
			fileByteData.setFileData(fileByte);
			// The download name is always server.log, whatever the file from getServerLog is
			// called.
			fileByteData.setFilename("server.log");
			view.showGetServerLogView(fileByteData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerManagerViewEvent event) {
		view.showWorkerManagerView(new Nndelavc());
	}

	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskTimelineViewEvent event) {
		VDelavci workerTaskFilterData = new VDelavci();
		// The timeline type is taken from the event unchanged.
		workerTaskFilterData.setTimelineType(event.getTimelineType());
		// A user's own timesheet is filtered by the worker assigned to that user. With no assigned
		// worker, the filter stays unfiltered.
		if (event.isUserTimesheet()) {
			VNndelavc worker = getEjbProxy().getWorker().getWorkerViewAssignedToUser(getMarinaProxy());
			if (Objects.nonNull(worker)) {
				// The assigned worker's manager, code and type narrow the timeline to that worker.
				workerTaskFilterData.setNndelavcManager(worker.getManager());
				workerTaskFilterData.setSifra(worker.getSifra());
				workerTaskFilterData.setNndelavcType(worker.getType());
			}
		}
		view.showWorkerTaskTimelineView(workerTaskFilterData);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationTimelineViewEvent event) {
		view.showFbReservationTimelineView(new VFbReservation());
	}

	@Subscribe
	public void handleEvent(FbEvents.ShowFbPriceListManagerViewEvent event) {
		view.showFbPriceListManagerView(new VFbPriceList());
	}

	@Subscribe
	public void handleEvent(FbEvents.ShowFbOrderManagerViewEvent event) {
		// The order manager opens with an empty VFbOrder.
		view.showFbOrderManagerView(new VFbOrder());
	}
	
	/**
	 * The touch order manager opens straight into the quick order form.
	 */
	@Subscribe
	public void handleEvent(FbEvents.ShowFbTouchOrderManagerViewEvent event) {
		view.showFbTouchOrderManagerView(new VFbOrder())
			.showFbTouchOrderFormForQuickOrders();
	}

	@Subscribe
	public void handleEvent(AccessDataEvents.ShowAccessDataManagerViewEvent event) {
		view.showAccessDataManagerView(new VAccessData());
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.ShowOwnerLoyaltyManagerViewEvent event) {
		// Owner loyalty opens with an empty VKupci.
		view.showOwnerLoyaltyManagerView(new VKupci());
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView event) {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		// A null questionnaire type leaves the type filter empty.
		questionnaireAnswerMasterFilterData.setQuestionnaireType(Objects.nonNull(event.getQuestionnaireType()) ? event.getQuestionnaireType().getCode() : null);
		view.showQuestionnaireAnswerMasterManagerView(questionnaireAnswerMasterFilterData);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.ShowVoucherManagerViewEvent event) {
		VVoucher voucherFilterData = new VVoucher();
		// The event's main type code becomes the type filter, and it is the only value set.
		voucherFilterData.setTypeType(event.getMainType().getCode());
		view.showVoucherManagerView(voucherFilterData);
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.showActManagerView(new VAct());
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.ShowWaitlistManagerViewEvent event) {
		view.showWaitlistManagerView(new VWaitlist());
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.ShowPersonViewEvent event) {
		// The person view opens with an empty VOsebe.
		view.showPersonView(new VOsebe());
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.ShowExportToAjpesEvent event) {
		view.showExportToAjpesFormView();
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ShowPurchaseOrderManagerViewEvent event) {
		VPurchaseOrder recordFilterData = new VPurchaseOrder();
		// The purchase order manager opens with an empty VPurchaseOrder.
		view.showPurchaseOrderManagerView(recordFilterData);
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.ShowPulsMainViewEvent event) {
		// These last handlers open their views with no arguments.
		view.showPulsMainView();
	}

	@Subscribe
    public void handleEvent(PulsEvents.ShowPulsReadingsViewEvent event) {
        view.showPulsReadingsView();
    }

    @Subscribe
    public void handleEvent(PulsEvents.ShowPulsExportReadingsViewEvent event) {
        view.showPulsExportReadingsView();
    }
}
