/*
 * Builds the main screen of a Vaadin application. Its parts are a full-width menu bar of nested
 * MenuItems whose commands each post a new event object on the presenter EventBus, an optional row
 * of user shortcut buttons under it, and extra single-item menu bars appended after it in the same
 * row. A presenter drives the screen through the MainView methods: it toggles item visibility,
 * reads counts of visible children, appends location, subuser, report and export entries, and
 * fills the extra bars from entity lists. The item fields, idToMenuItemMap and the lazily created
 * userShortcutLayout are the state those calls share. The show...View methods forward to the
 * proxy's view shower with the presenter bus, and the accessUi variants wrap their UI work in
 * ui.access.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar.Command;
import com.vaadin.ui.MenuBar.MenuItem;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Kategorije.ProgramType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AddNewCustomerSupplierEvent;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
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
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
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
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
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
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.login.LogoutEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.UserManual;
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
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.codelist.CodeListPresenter;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.folder.FolderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.user.UserPasswordChangeFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerManagerViewImpl;

/**
 * Main view: sets up the view's layouts, its menu item fields and the F4
 * shortcut, and builds the menu bar.
 */
public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {
	/**
	 * Bus that the menu commands post to. It is assigned in the constructor body, after the field
	 * initializers have already built the Command objects. Those commands read it only when an
	 * item is selected, and by then it is set.
	 */
	private EventBus presenterEventBus;
	/**
	 * UI handed in by the creator and used by the accessUi variants. They call ui.access so that a
	 * thread with no current UI, where UI.getCurrent() returns null, can still change components
	 * under the session lock.
	 */
	private UI ui;

	/**
	 * Full-size horizontal row added first to this vertical layout. createMenuBar puts the main
	 * menu bar into it, and each add...MenuBarAndItem call appends another small menu bar after
	 * that one.
	 */
	private HorizontalLayout menuLayout;
	/**
	 * Vertical container added after menuLayout in the constructor, so whatever it holds appears
	 * below the menu row. In this class it only ever receives the user shortcut row.
	 */
	private VerticalLayout submenuLayout;

	/**
	 * Null while no shortcut row is shown. clearAndAddUserShortcuts creates it when a non-empty
	 * list arrives and sets it back to null after taking it out of submenuLayout.
	 * isUserShortcutLayoutPresent tests only this null state, so the field must not point at a
	 * layout that has left submenuLayout.
	 */
	private HorizontalLayout userShortcutLayout;

	/**
	 * Only item of the long operations menu bar, and it carries its own command. It stays null
	 * until addLongOperationsMenuBarAndItem runs, so an earlier call to
	 * setLongOperationsMenuItemCaption throws NullPointerException.
	 */
	private MenuBar.MenuItem longOperationsMenuItem;
	/**
	 * Parent item of the FB locations bar, created without a command. refreshFbLocationsMenuItem
	 * rebuilds its children. That method and setFbLocationsMenuItemCaption both need
	 * addFbLocationsMenuBarAndItem to have run first, or they dereference null.
	 */
	private MenuBar.MenuItem fbLocationsMenuItem;
	/**
	 * Parent item of the warehouses bar. It is null until addWarehousesMenuBarAndItem runs and
	 * gets its children from refreshWarehousesMenuItem.
	 */
	private MenuBar.MenuItem warehousesMenuItem;
	/**
	 * Parent item of the locations bar. It is null until addLocationsMenuBarAndItem runs and gets
	 * its children from refreshLocationsMenuItem.
	 */
	private MenuBar.MenuItem locationsMenuItem;

	/**
	 * Tracks, by caller-chosen id, the export entries added at runtime under toolsExportsMi, so
	 * they can be removed later by id prefix. Putting an id that is already present replaces the
	 * mapping but leaves the earlier MenuItem in the menu, and removal by id can no longer reach
	 * that item.
	 */
	private Map<String, MenuItem> idToMenuItemMap = new HashMap<>();

	/**
	 * Items are kept in fields so the visibility setters, the countVisible methods and the
	 * add...Option methods can reach them after createMenuBar. Top-level entries such as this one
	 * are added with a null command and serve only as submenu parents.
	 */
	private MenuItem controlMi;

	/**
	 * Besides its own command, this item becomes a parent once addDefaultLocationOption or
	 * addSelectLocationOption append location choices to it.
	 */
	private MenuItem marinaStateMi;
	private MenuItem statisticsMi;
	private MenuItem physicalIndicatorsMi;
	private MenuItem financialIndicatorsMi;
	private MenuItem occupancyStatisticsMi;
	private MenuItem spreadsheetMi;
	private MenuItem toolsMi;
	private MenuItem settingsMi;
	/**
	 * Last entry of the main bar. It is created with an empty caption that setUser fills later,
	 * and it is the parent of settings, shortcuts, logout and any subuser entries.
	 */
	private MenuItem userMi;
	private MenuItem berthReservationMi;
	private MenuItem reservationsManagementMi;
	private MenuItem vesselReviewsMi;
	private MenuItem berthReviewsMi;
	private MenuItem ownerAndBoatMi;
	private MenuItem updateContractStatusMi;
	private MenuItem applicationFormMi;
	private MenuItem settingsPortalMi;
	private MenuItem addNewCustomerSupplierMi;
	private MenuItem filesMi;
	private MenuItem timersMi;
	private MenuItem queriesMi;
	private MenuItem emailsMi;
	private MenuItem contractExtensionMi;
	private MenuItem eventsMainMi;
	private MenuItem eventsMi;
	private MenuItem eventPlanningMi;
	private MenuItem crmCommunicationMi;
	private MenuItem crmQueryMi;
	private MenuItem tableColumnSortMi;
	private MenuItem massServiceInputMi;
	private MenuItem formFieldPropertyMi;
	private MenuItem crmMi;
	private MenuItem alarmsMi;
	private MenuItem addNewCustomerMi;
	private MenuItem weatherMi;
	private MenuItem peopleCounterMi;
	private MenuItem marinaEventsMi;
	private MenuItem smsMi;
	private MenuItem codeTableMi;
	private MenuItem contactsMi;
	/**
	 * Carries berthIncomeCommand itself. It also becomes the parent of the location choices that
	 * addDefaultLocationOptionForBerthIncome and addSelectLocationOptionForBerthIncome append.
	 */
	private MenuItem boatBerthYieldMi;
	/**
	 * Insertion anchor for addSubuserOption, which places each subuser entry directly before this
	 * item inside userMi.
	 */
	private MenuItem userSettingsMi;
	private MenuItem helpMi;
	private MenuItem helpdeskMi;
	private MenuItem menusMi;
	private MenuItem boatyardMi;
	private MenuItem workOrdersMi;
	private MenuItem counterInventoryMi;
	private MenuItem reportsStatisticsMi;
	private MenuItem reportsToolsMi;
	private MenuItem finalDeparturesMi;
	private MenuItem updateSubleaseServicesMi;
	private MenuItem createInvoicesForSubleaseMi;
	private MenuItem debtorRefoundPaymentsMi;
	private MenuItem cranePlanningMi;
	private MenuItem calculateCRNForCustomersMi;
	private MenuItem marinaMasterHelpMi;
	private MenuItem charterBookingMi;
	private MenuItem cardsMi;
	private MenuItem updateAllSamplePricesMi;
	private MenuItem exportTransactionDataMi;
	private MenuItem paymentTransactionsMi;
	private MenuItem supportMi;
	private MenuItem carParkMi;
	/**
	 * Holds four fixed export entries. Entries added at runtime by the
	 * addToolsExports...OptionById methods go after them and are tracked in idToMenuItemMap.
	 */
	private MenuItem toolsExportsMi;
	private MenuItem toolsProceduresMi;
	private MenuItem exportGlJournalTransactionDataMi;
	private MenuItem exportGreentreeTransactionDataMi;
	private MenuItem priceListMi;
	private MenuItem transferFilesFromDatabaseToFileSystemMi;
	/**
	 * Starts with one child, the custom queries entry. addReportCategoryProgramOption appends one
	 * entry per report category program after it.
	 */
	private MenuItem reportsMi;
	/**
	 * Selectable on its own, posting the same no-argument store event as F4. It is also the parent
	 * of the by-post entry and the specific-customer entry.
	 */
	private MenuItem storeRegisterInvoiceMi;
	private MenuItem storeInvoiceByPostMi;
	private MenuItem storeRegisterInvoiceForSpecificCustomerMi;
	private MenuItem warehouseMi;
	private MenuItem warehouseIssuesMi;
	private MenuItem warehouseReceiptsMi;
	private MenuItem preliminaryReceptionMi;
	private MenuItem userManualsMi;
	private MenuItem quickSearchMi;
	private MenuItem alarmChecksMi;
	private MenuItem printModulesMi;
	private MenuItem toolsTemplatesMi;
	private MenuItem emailTemplatesMi;
	private MenuItem smsTemplatesMi;
	private MenuItem questionnairesMi;
	private MenuItem invoiceTemplatesMi;
	private MenuItem workOrderTemplatesMi;
	private MenuItem serviceGroupTemplatesMi;
	private MenuItem webPageTemplatesMi;
	/**
	 * Starts with the counter inventory child. It later receives the graphical view entry and the
	 * location selection entry from the add...ForAttachmentStates methods.
	 */
	private MenuItem attachmentStatesMi;
	private MenuItem posMi;
	private MenuItem accountsMi;
	private MenuItem servicesMi;
	private MenuItem statementsOfAccountsMi;
	private MenuItem invoiceGeneratorMi;
	private MenuItem userShortcutsMi;
	private MenuItem registerMi;
	private MenuItem registerTransactionsMi;
	private MenuItem registerClosureMi;
	private MenuItem creditCardsClosureMi;
	private MenuItem registerClosuresMi;
	private MenuItem creditCardsClosuresMi;
	private MenuItem warehouseTransferMi;
	private MenuItem warehouseInventoryMi;
	private MenuItem warehouseArticlesMi;
	private MenuItem assetsAndMaintenanceMi;
	private MenuItem assetsMi;
	private MenuItem checklistsMi;
	private MenuItem assetsWorkOrderMi;
	private MenuItem maintenancePlanningMi;
	private MenuItem dataExchangeMi;
	private MenuItem qualtricsSurveysMi;
	private MenuItem timesheetsMi;
	private MenuItem workersMi;
	private MenuItem workersCalendarMi;
	private MenuItem timesheetCalendarMi;
	private MenuItem myTimesheetMi;
	private MenuItem fbMi;
	private MenuItem fbReservationsMi;
	private MenuItem fbPriceListsMi;
	private MenuItem fbOrdersMi;
	private MenuItem fbOrdersTouchMi;
	private MenuItem accessesMi;
	private MenuItem loyaltyManagementMi;
	private MenuItem questionnaireAnswersMi;
	private MenuItem onlineInductionMi;
	private MenuItem getServerLogMi;
	private MenuItem vouchersMi;
	private MenuItem giftCardsMi;
	private MenuItem newMi;
	private MenuItem userLogMi;
	private MenuItem waitlistMi;
	private MenuItem boatFilesMi;
	private MenuItem ownerFilesMi;
	private MenuItem guestsMi;
	private MenuItem guestListMi;
	private MenuItem exportToAjpesMi;
	private MenuItem currencyListMi;
	private MenuItem customSqlQueriesMi;
	private MenuItem sqlQueryMi;
	private MenuItem exportInvoicesDataMi;
	private MenuItem purchaseOrdersMi;
	private MenuItem pulsMi;
	private MenuItem pulsMainMi;
	private MenuItem pulsReadingsMi;
	private MenuItem pulsExportReadingsMi;

	/**
	 * Registers F4 and builds the menu before adding submenuLayout. This order fixes the vertical
	 * order: the menu row comes first, then the shortcut row.
	 */
	public MainViewImpl(EventBus presenterEventBus, ProxyViewData proxy, UI ui) {
		super(presenterEventBus, proxy, true, false, false);
		this.presenterEventBus = presenterEventBus;
		this.ui = ui;
		
		// Java runs instance field initializers right after super(...) returns. So
		// f4shortcutListener and every Command field already exist when they are used here and in
		// createMenu.
		addShortcutListeners();
		createMenu();

		// Must exist before refreshUserShortcuts is ever called, because addUserShortcutLayout
		// adds the shortcut row into it.
		submenuLayout = new VerticalLayout();
		addComponent(submenuLayout);
	}

	/**
	 * Captions passed here are discarded; nothing in this class stores or displays them.
	 */
	@Override
	public void setViewCaption(String caption) {}
	
	private void addShortcutListeners() {
		// F4 is the only keyboard shortcut this class registers; every other action is reached
		// through the menu.
		addShortcutListener(f4shortcutListener);
	}
	
	/**
	 * Uses caption "F4", key F4 and null modifiers, so no Ctrl, Alt or Shift is involved. It posts
	 * the same no-argument StoreRegisterInvoiceEvent as storeRegisterInvoiceCommand, but through
	 * getPresenterEventBus() from the base class rather than the presenterEventBus field.
	 */
	private ShortcutListener f4shortcutListener = new ShortcutListener("F4", KeyCode.F4, null) {
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};
	
	/**
	 * Creates menuLayout, adds it to this view, then lets createMenuBar fill it. The expand ratio
	 * is set only after createMenuBar has put the bar into menuLayout, because Vaadin's
	 * setExpandRatio rejects a component that is not yet in the layout.
	 */
	private void createMenu() {
		menuLayout = new HorizontalLayout();
		menuLayout.setSizeFull();
		addComponent(menuLayout);

		MenuBar menuBar = createMenuBar(menuLayout);
		// With auto-open on, top-level submenus open as soon as the pointer moves over them
		// instead of waiting for a click.
		menuBar.setAutoOpen(true);
		// menu bar width to 100%
		menuLayout.setExpandRatio(menuBar, 1);
	}

	// Builds the main menu bar and its nested menu items, each with a translated caption and a command.
	private MenuBar createMenuBar(HorizontalLayout hl) {
		MenuBar menuBar = new MenuBar();
		menuBar.setSizeFull();
		// Top-level entries get a null command, so selecting them only opens their submenu. Every
		// caption is fetched from getProxy().getTranslation once, here. The menu therefore keeps
		// the language that was active when the view was built.
		controlMi = menuBar.addItem(getProxy().getTranslation("CONTROL_NS"), null);
		marinaStateMi = controlMi.addItem(getProxy().getTranslation("MARINA_STATE"), showMarinaStateCommand);
		berthReservationMi = controlMi.addItem(getProxy().getTranslation("BERTH_RESERVATION_SYSTEM"), berthReservationCommand);
		reservationsManagementMi = controlMi.addItem(getProxy().getTranslation("RESERVATIONS_MANAGEMENT"), reservationsManagementCommand);
		waitlistMi = controlMi.addItem(getProxy().getTranslation("WAITLIST_NS"), waitlistCommand);
		preliminaryReceptionMi = controlMi.addItem(getProxy().getTranslation("PRELIMINARY_RECEPTION"), preliminaryReceptionCommand);
		charterBookingMi = controlMi.addItem(getProxy().getTranslation("CHARTER_BOOKING"), charterBookingCommand);
		finalDeparturesMi = controlMi.addItem(getProxy().getTranslation("FINAL_DEPARTURES"), finalDeparturesCommand);
		vesselReviewsMi = controlMi.addItem(getProxy().getTranslation("BOAT_REVIEWS"), showVesselReviewsCommand);
		berthReviewsMi = controlMi.addItem(getProxy().getTranslation("BERTH_REVIEWS"), showBerthReviewsCommand);
		weatherMi = controlMi.addItem(getProxy().getTranslation("WEATHER_NS"), weatherCommand);
		peopleCounterMi = controlMi.addItem(getProxy().getTranslation("COUNTER_NP"), peopleCounterCommand);
		menusMi = controlMi.addItem(getProxy().getTranslation("MENU_NP"), menusCommand);
		// attachmentStatesMi has a command of its own, and the next line nests counter inventory
		// under it rather than under controlMi. Hiding attachmentStatesMi therefore hides counter
		// inventory as well.
		attachmentStatesMi = controlMi.addItem(getProxy().getTranslation("ATTACHMENT_METERS"), attachmentStatesCommand);
		counterInventoryMi = attachmentStatesMi.addItem(getProxy().getTranslation("COUNTER_INVENTORY"), counterInventoryCommand);
		cardsMi = controlMi.addItem(getProxy().getTranslation("CARD_NP"), cardsCommand);
		carParkMi = controlMi.addItem(getProxy().getTranslation("CAR_PARK"), carParkCommand);
		accessesMi = controlMi.addItem(getProxy().getTranslation("ACCESS_NP"), accessesCommand);

		// Owner and boat menu: eleven direct entries, all with commands and none nested further.
		ownerAndBoatMi = menuBar.addItem(getProxy().getTranslation("OWNER_AND_BOAT"), null);
		addNewCustomerMi = ownerAndBoatMi.addItem(getProxy().getTranslation("ADD_NEW_CUSTOMER"), addNewCustomerCommand);
		addNewCustomerSupplierMi = ownerAndBoatMi.addItem(getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"), addNewCustomerSupplierCommand);
		applicationFormMi = ownerAndBoatMi.addItem(getProxy().getTranslation("APPLICATION_FORM"), showApplicationFormCommand);
		contractExtensionMi = ownerAndBoatMi.addItem(getProxy().getTranslation("CONTRACT_EXTENSION"), contractExtensionCommand);
		massServiceInputMi = ownerAndBoatMi.addItem(getProxy().getTranslation("MASS_INPUT_OF_SERVICES"), massServiceInputCommand);
		loyaltyManagementMi = ownerAndBoatMi.addItem(getProxy().getTranslation("LOYALTY_MANAGEMENT"), loyaltyManagementCommand);
		qualtricsSurveysMi = ownerAndBoatMi.addItem(getProxy().getTranslation("SURVEY_MANAGEMENT"), qualtricsSurveysCommand);
		vouchersMi = ownerAndBoatMi.addItem(getProxy().getTranslation("VOUCHER_NP"), vouchersCommand);
		giftCardsMi = ownerAndBoatMi.addItem(getProxy().getTranslation("GIFT_CARD_NP"), giftCardsCommand);
		boatFilesMi = ownerAndBoatMi.addItem(getProxy().getTranslation("VESSEL_FILES"), boatFilesCommand);
		ownerFilesMi = ownerAndBoatMi.addItem(getProxy().getTranslation("OWNER_FILES"), ownerFilesCommand);

		// The boatyard menu mixes direct entries with the warehouseMi submenu. purchaseOrdersMi
		// and onlineInductionMi are added after the warehouse children but belong to boatyardMi
		// itself.
		boatyardMi = menuBar.addItem(getProxy().getTranslation("BOATYARD_NS"), null);
		workOrdersMi = boatyardMi.addItem(getProxy().getTranslation("WORK_ORDERS"), workOrdersCommand);
		cranePlanningMi = boatyardMi.addItem(getProxy().getTranslation("CRANE_PLANNING"), cranePlanningCommand);
		// Null command: warehouseMi only groups the five warehouse entries added beneath it.
		warehouseMi = boatyardMi.addItem(getProxy().getTranslation("WAREHOUSE_NS"), null);
		warehouseIssuesMi = warehouseMi.addItem(getProxy().getTranslation("ISSUE_NP"), warehouseIssuesCommand);
		warehouseReceiptsMi = warehouseMi.addItem(getProxy().getTranslation("RECEIPT_NP"), warehouseReceiptsCommand);
		warehouseTransferMi = warehouseMi.addItem(getProxy().getTranslation("TRANSFER_NS"), warehouseTransferCommand);
		warehouseInventoryMi = warehouseMi.addItem(getProxy().getTranslation("INVENTORY_NS"), warehouseInventoryCommand);
		warehouseArticlesMi = warehouseMi.addItem(getProxy().getTranslation("MATERIAL_NP"), warehouseArticlesCommand);
		purchaseOrdersMi = boatyardMi.addItem(getProxy().getTranslation("PURCHASE_ORDER_NP"), purchaseOrdersCommand);
		onlineInductionMi = boatyardMi.addItem(getProxy().getTranslation("ONLINE_INDUCTION"), onlineInductionCommand);

		// Four entries. assetsWorkOrderMi reuses the WORK_ORDERS caption of workOrdersMi under
		// boatyard, but posts an asset work order event instead.
		assetsAndMaintenanceMi = menuBar.addItem(getProxy().getTranslation("ASSETS_AND_MAINTENANCE"), null);
		assetsMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("ASSET_NP"), assetsCommand);
		checklistsMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("CHECKLIST_NP"), checklistsCommand);
		assetsWorkOrderMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("WORK_ORDERS"), assetsWorkOrderCommand);
		maintenancePlanningMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("MAINTENANCE_PLANNING"), maintenancePlanningCommand);

		// Timesheet menu. Three of its four entries post the same worker timeline event type and
		// differ only in the arguments their commands pass.
		timesheetsMi = menuBar.addItem(getProxy().getTranslation("TIMESHEET_NP"), null);
		workersMi = timesheetsMi.addItem(getProxy().getTranslation("WORKER_NP"), workersCommand);
		workersCalendarMi = timesheetsMi.addItem(getProxy().getTranslation("WORKERS_CALENDAR"), workersCalendarCommand);
		timesheetCalendarMi = timesheetsMi.addItem(getProxy().getTranslation("TIMESHEET_CALENDAR"), timesheetCalendarCommand);
		myTimesheetMi = timesheetsMi.addItem(getProxy().getTranslation("MY_TIMESHEET"), myTimesheetCommand);

		// POS menu. storeRegisterInvoiceMi is both selectable and a parent of two store variants,
		// while registerMi has no command and only groups five register entries.
		posMi = menuBar.addItem(getProxy().getTranslation("POS"), null);
		storeRegisterInvoiceMi = posMi.addItem(getProxy().getTranslation("STORE_NS"), storeRegisterInvoiceCommand);
		storeInvoiceByPostMi = storeRegisterInvoiceMi.addItem(getProxy().getTranslation("STORE_INVOICE_BY_POST"), storeInvoiceByPostCommand);
		storeRegisterInvoiceForSpecificCustomerMi = storeRegisterInvoiceMi.addItem(getProxy().getTranslation("STORE_REGISTER_INVOICE"), storeRegisterInvoiceForSpecificCustomerCommand);
		registerMi = posMi.addItem(getProxy().getTranslation("REGISTER_NS"), null);
		registerTransactionsMi = registerMi.addItem(getProxy().getTranslation("REGISTER_TRANSACTION_NP"), registerTransactionsCommand);
		registerClosureMi = registerMi.addItem(getProxy().getTranslation("REGISTER_CLOSURE"), registerClosureCommand);
		creditCardsClosureMi = registerMi.addItem(getProxy().getTranslation("CREDIT_CARDS_CLOSURE"), creditCardsClosureCommand);
		registerClosuresMi = registerMi.addItem(getProxy().getTranslation("REGISTER_CLOSURE_HISTORY"), registerClosuresCommand);
		creditCardsClosuresMi = registerMi.addItem(getProxy().getTranslation("CREDIT_CARD_CLOSURE_HISTORY"), creditCardsClosuresCommand);
		// Accounts menu: six direct entries with no further nesting.
		accountsMi = menuBar.addItem(getProxy().getTranslation("ACCOUNT_STATEMENT_NP"), null);
		currencyListMi = accountsMi.addItem(getProxy().getTranslation("CURRENCY_EXCHANGE_RATE_LIST"), currencyListCommand);
		servicesMi = accountsMi.addItem(getProxy().getTranslation("SERVICE_NP"), servicesCommand);
		statementsOfAccountsMi = accountsMi.addItem(getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS"), statementsOfAccountsCommand);
		invoiceGeneratorMi = accountsMi.addItem(getProxy().getTranslation("INVOICE_GENERATOR"), invoiceGeneratorCommand);
		debtorRefoundPaymentsMi = accountsMi.addItem(getProxy().getTranslation("DEBTOR_REFUND_PAYMENTS"), debtorRefundPaymentsCommand);
		paymentTransactionsMi = accountsMi.addItem(getProxy().getTranslation("PAYMENT_TRANSACTIONS"), paymentTransactionsCommand);

		fbMi = menuBar.addItem(getProxy().getTranslation("FOOD_AND_BEVERAGE"), null);
		fbReservationsMi = fbMi.addItem(getProxy().getTranslation("TABLE_RESERVATION_NP"), fbReservationsCommand);
		fbPriceListsMi = fbMi.addItem(getProxy().getTranslation("PRICE_LISTS"), fbPriceListsCommand);
		fbOrdersMi = fbMi.addItem(getProxy().getTranslation("ORDER_NP"), fbOrdersCommand);
		// The caption joins two translations with " - ". For translations "Order" and "Touch
		// screen" it reads "Order - Touch screen".
		fbOrdersTouchMi = fbMi.addItem(getProxy().getTranslation("ORDER_NP") + " - " + getProxy().getTranslation("TOUCH_SCREEN_NS"), fbOrdersTouchCommand);

		eventsMainMi = menuBar.addItem(getProxy().getTranslation("EVENT_NP"), null);
		// The only other child of eventsMainMi reuses its parent's EVENT_NP caption, so both
		// levels show the same text.
		eventsMi = eventsMainMi.addItem(getProxy().getTranslation("EVENT_NP"), stcEventsCommand);
		eventPlanningMi = eventsMainMi.addItem(getProxy().getTranslation("STC_EVENT_PLANNING"), stcEventPlanCommand);

		crmMi = menuBar.addItem(getProxy().getTranslation("CRM"), null);
		crmCommunicationMi = crmMi.addItem(getProxy().getTranslation("COMMUNICATION_NS"), ownerCommunicationCommand);
		crmQueryMi = crmMi.addItem(getProxy().getTranslation("CRM_QUERY"), crmQueryCommand);
		// alarmsMi, emailsMi and smsMi are stored in fields, but their two children each are not.
		// Those children can only be hidden together with their parent.
		alarmsMi = crmMi.addItem(getProxy().getTranslation("ALARM_NP"), null);
		alarmsMi.addItem(getProxy().getTranslation("ALARMS_LOG"), alarmsCommand);
		alarmsMi.addItem(getProxy().getTranslation("CREATE_ALARM"), createAlarmCommand);
		emailsMi = crmMi.addItem(getProxy().getTranslation("EMAIL_NP"), null);
		emailsMi.addItem(getProxy().getTranslation("EMAILS_LOG"), emailLogCommand);
		emailsMi.addItem(getProxy().getTranslation("SEND_EMAIL"), sendEmailCommand);
		smsMi = crmMi.addItem(getProxy().getTranslation("SMS"), null);
		smsMi.addItem(getProxy().getTranslation("SMS_LOG"), smsLogCommand);
		smsMi.addItem(getProxy().getTranslation("SEND_SMS"), sendSmsCommand);
		marinaEventsMi = crmMi.addItem(getProxy().getTranslation("EXTERNAL_EVENTS"), marinaEventsCommand);
		questionnaireAnswersMi = crmMi.addItem(getProxy().getTranslation("QUESTIONNAIRE_NP"), questionnaireAnswersCommand);

		guestsMi = menuBar.addItem(getProxy().getTranslation("GUEST_NP"), null);
		// This child reuses the GUEST_NP caption of its parent.
		guestListMi = guestsMi.addItem(getProxy().getTranslation("GUEST_NP"), showGuestListCommand);
		exportToAjpesMi = guestsMi.addItem(getProxy().getTranslation("GUESTS_EXPORT_TO_AJPES"), showExportToAjpesCommand);

		// Puls menu: three entries, each posting a different PulsEvents event.
		pulsMi = menuBar.addItem(getProxy().getTranslation("PULS_NS"), null);
		pulsMainMi = pulsMi.addItem(getProxy().getTranslation("METER_NP"), showPulsMainCommand);
		pulsReadingsMi = pulsMi.addItem(getProxy().getTranslation("METER_READINGS"), showPulsReadingsCommand);
		pulsExportReadingsMi = pulsMi.addItem(getProxy().getTranslation("EXPORT_METER_READINGS"), showPulsExportReadingsCommand);

		reportsMi = menuBar.addItem(getProxy().getTranslation("REPORT_NP"), null);
		// First fixed child of reportsMi. Entries added later by addReportCategoryProgramOption
		// follow it.
		customSqlQueriesMi = reportsMi.addItem(getProxy().getTranslation("QUERY_REPORTS"), customSqlQueriesCommand);

		statisticsMi = menuBar.addItem(getProxy().getTranslation("STATISTICS_NP"), null);
		physicalIndicatorsMi = statisticsMi.addItem(getProxy().getTranslation("PHYSICAL_INDICATORS"), showPhysicalIndicatorsCommand);
		financialIndicatorsMi = statisticsMi.addItem(getProxy().getTranslation("FINANCIAL_INDICATORS"), showFinancialIndicatorsCommand);
		occupancyStatisticsMi = statisticsMi.addItem(getProxy().getTranslation("OCCUPANCY_STATISTICS"), showOccupancyStatisticsCommand);
		spreadsheetMi = statisticsMi.addItem(getProxy().getTranslation("SPREADSHEET_NS"), spreadsheetCommand);
		// This entry later also gets location sub-entries from the ...ForBerthIncome methods.
		boatBerthYieldMi = statisticsMi.addItem(getProxy().getTranslation("BOAT_AND_BERTH_YIELD_ANALYSIS"), berthIncomeCommand);
		// Same REPORT_NP caption and event type as reportsToolsMi under tools.
		// reportsStatisticsCommand passes true where reportsToolsCommand passes false.
		reportsStatisticsMi = statisticsMi.addItem(getProxy().getTranslation("REPORT_NP"), reportsStatisticsCommand);

		// Tools menu: eighteen direct entries followed by three submenu parents, for templates,
		// exports and procedures.
		toolsMi = menuBar.addItem(getProxy().getTranslation("TOOL_NP"), null);
		settingsMi = toolsMi.addItem(getProxy().getTranslation("SETTING_NP"), openSettingsCommand);
		settingsPortalMi = toolsMi.addItem(getProxy().getTranslation("PORTAL_SETTINGS"), openSettingsPortalCommand);
		codeTableMi = toolsMi.addItem(getProxy().getTranslation("CODE_TABLE"), codeTableCommand);
		priceListMi = toolsMi.addItem(getProxy().getTranslation("PRICE_LIST"), priceListCommand);
		filesMi = toolsMi.addItem(getProxy().getTranslation("FILE_NP"), fileManagerCommand);
		timersMi = toolsMi.addItem(getProxy().getTranslation("TIMER_NP"), timersCommand);
		queriesMi = toolsMi.addItem(getProxy().getTranslation("QUERY_NP"), queriesCommand);
		contactsMi = toolsMi.addItem(getProxy().getTranslation("CONTACT_NP"), contactsCommand);
		tableColumnSortMi = toolsMi.addItem(getProxy().getTranslation("TABLE_COLUMNS_SORT"), tableColumnsSortCommand);
		formFieldPropertyMi = toolsMi.addItem(getProxy().getTranslation("FORM_FIELD_PROPERTIES"), formFieldPropertyCommand);
		reportsToolsMi = toolsMi.addItem(getProxy().getTranslation("REPORT_NP"), reportsToolsCommand);
		quickSearchMi = toolsMi.addItem(getProxy().getTranslation("QUICK_SEARCH"), quickSearchCommand);
		alarmChecksMi = toolsMi.addItem(getProxy().getTranslation("ALARM_NP"), alarmCheckCommand);
		printModulesMi = toolsMi.addItem(getProxy().getTranslation("PRINT_MODULES"), printModulesCommand);
		dataExchangeMi = toolsMi.addItem(getProxy().getTranslation("DATA_EXCHANGE"), importLinksCommand);
		userLogMi = toolsMi.addItem(getProxy().getTranslation("USER_LOG_NS"), userLogCommand);
		sqlQueryMi = toolsMi.addItem(getProxy().getTranslation("SQL"), sqlQueryCommand);
		// The caption is two translations joined by one space; "Server" and "Log" would give
		// "Server Log".
		getServerLogMi = toolsMi.addItem(getProxy().getTranslation("SERVER_NS") + " " + getProxy().getTranslation("LOG_NS"), getServerLogCommand);
		// Templates submenu without a command, holding seven template entries.
		toolsTemplatesMi = toolsMi.addItem(getProxy().getTranslation("TEMPLATE_NP"), null);
		emailTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("EMAIL_TEMPLATES"), emailTemplatesCommand);
		smsTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("SMS_TEMPLATES"), smsTemplatesCommand);
		questionnairesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("QUESTIONNAIRE_NP"), questionnaireCommand);
		webPageTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("WEB_PAGE_TEMPLATES"), webPageTemplatesCommand);
		invoiceTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("INVOICE_TEMPLATES"), invoiceScriptCommand);
		workOrderTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("WORK_ORDER_TEMPLATES"), workOrderTemplatesCommand);
		serviceGroupTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("SERVICE_GROUP_TEMPLATES"), serviceGroupTemplatesCommand);

		// Exports parent. Its four fixed children come first, and runtime export entries added by
		// the addToolsExports methods are appended after them.
		toolsExportsMi = toolsMi.addItem(getProxy().getTranslation("EXPORT_NP"), null);
		exportTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_TRANSACTION_DATA"), exportTransactionDataCommand);
		// The caption joins two translations with ": ". For "Export transaction data" and
		// "Invoices" it shows "Export transaction data: Invoices".
		exportInvoicesDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_TRANSACTION_DATA") + ": " + getProxy().getTranslation("INVOICE_NP"), exportInvoicesDataCommand);
		exportGlJournalTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_GL_JOURNAL"), exportGlJournalTransactionDataCommand);
		exportGreentreeTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_GREENTREE"), exportGreentreeTransactionDataCommand);

		// Procedures submenu with six entries, each posting a one-off procedure event.
		toolsProceduresMi = toolsMi.addItem(getProxy().getTranslation("PROCEDURE_NP"), null);
		updateContractStatusMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_CONTRACT_STATUS"), updateContractStatusCommand);
		updateSubleaseServicesMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_SUBLEASE_SERVICES"), updateSubleaseServicesCommand);
		createInvoicesForSubleaseMi = toolsProceduresMi.addItem(getProxy().getTranslation("CREATE_INVOICES_FOR_SUBLEASE"), createInvoicesForSubleaseCommand);
		calculateCRNForCustomersMi = toolsProceduresMi.addItem(getProxy().getTranslation("CALCULATE_CRN_FOR_EXISTING_CUSTOMERS"), calculateCRNForCustomersCommand);
		updateAllSamplePricesMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_PRICES_ON_ALL_SAMPLES_MIGRATION"), updateAllSamplePricesCommand);
		transferFilesFromDatabaseToFileSystemMi = toolsProceduresMi.addItem(getProxy().getTranslation("TRANSFER_ALL_FILES_FROM_DATABASE_TO_FILE_SYSTEM"), transferAllFilesFromDatabaseToFileSystemCommand);

		helpMi = menuBar.addItem(getProxy().getTranslation("HELP_NS"), null);
		marinaMasterHelpMi = helpMi.addItem(getProxy().getTranslation("HELP_NS"), marinaMasterHelpCommand);
		userManualsMi = helpMi.addItem(getProxy().getTranslation("USER_MANUALS"), userManualsCommand);
		helpdeskMi = helpMi.addItem(getProxy().getTranslation("HELPDESK_NS"), helpdeskCommand);
		supportMi = helpMi.addItem(getProxy().getTranslation("SUPPORT_NS"), supportCommand);

		// Top-level entry with its own command and no children, so selecting it posts at once
		// instead of opening a submenu.
		newMi = menuBar.addItem(getProxy().getTranslation("NEW_A_1PM"), newCommand);
		// Has an empty caption until setUser supplies one. It is added last, so it sits at the end
		// of the bar.
		userMi = menuBar.addItem("", null);

		// Fixed children of userMi. addSubuserOption later inserts subuser entries ahead of
		// userSettingsMi.
		userSettingsMi = userMi.addItem(getProxy().getTranslation("SETTING_NP"), userSettingsCommand);
		userShortcutsMi = userMi.addItem(getProxy().getTranslation("SHORTCUT_NP"), userShortcutsCommand);
		// The logout entry is not kept in a field, so no visibility setter in this class can hide
		// it.
		userMi.addItem(getProxy().getTranslation("LOGOUT_NS"), logoutCommand);

		// The bar is placed in hl before it is returned, and createMenu relies on that for its
		// setExpandRatio call.
		hl.addComponent(menuBar);
		return menuBar;
	}
	
	/**
	 * Each MenuBar.Command below is an instance field; selecting its item posts a new event object
	 * on presenterEventBus. Guava's EventBus delivers the event synchronously, on the selecting
	 * thread, to subscribers of that event type. An event with no subscriber is reposted as a
	 * DeadEvent. This command belongs to marinaStateMi in the control menu.
	 */
	private MenuBar.Command showMarinaStateCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaOverviewEvent());
		}
	};
	
	/**
	 * Attached to physicalIndicatorsMi in the statistics menu.
	 */
	private MenuBar.Command showPhysicalIndicatorsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowPhysicalIndicatorsViewEvent());
		}
	};
	
	/**
	 * Attached to financialIndicatorsMi in the statistics menu.
	 */
	private MenuBar.Command showFinancialIndicatorsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowFinancialIndicatorsViewEvent());
		}
	};
	
	/**
	 * Attached to settingsMi, the first tools entry. Its event type differs from
	 * userSettingsCommand, which sits under userMi.
	 */
	private MenuBar.Command openSettingsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SettingsEvents.ShowSettingsFormViewEvent());
		}
	};
	
	/**
	 * Attached to the logout entry of userMi. LogoutEvent comes from the webcommon login package
	 * and is built with null as its only argument.
	 */
	private MenuBar.Command logoutCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LogoutEvent(null));
		}
	};
	
	/**
	 * Attached to berthReservationMi in the control menu.
	 */
	private MenuBar.Command berthReservationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthReservationEvent());
		}
	};
	
	/**
	 * Attached to occupancyStatisticsMi in the statistics menu.
	 */
	private MenuBar.Command showOccupancyStatisticsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowOccupancyStatisticsViewEvent());
		}
	};
	
	/**
	 * Attached to reservationsManagementMi in the control menu.
	 */
	private MenuBar.Command reservationsManagementCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReservationEvents.ShowReservationsManagementViewEvent());
		}
	};
	
	/**
	 * Attached to vesselReviewsMi in the control menu.
	 */
	private MenuBar.Command showVesselReviewsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new VesselEvents.ShowVesselReviewManagerViewEvent());
		}
	};
	
	/**
	 * Attached to berthReviewsMi in the control menu.
	 */
	private MenuBar.Command showBerthReviewsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthReviewManagerViewEvent());
		}
	};
	
	/**
	 * Attached to updateContractStatusMi in the procedures submenu of tools.
	 */
	private MenuBar.Command updateContractStatusCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new UpdateContractStatusEvent());
		}
	};
	
	/**
	 * Attached to settingsPortalMi in the tools menu.
	 */
	private MenuBar.Command openSettingsPortalCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SettingsPortalEvent());
		}
	};
	
	/**
	 * Attached to addNewCustomerSupplierMi, the ADD_NEW_CUSTOMER_AND_BOAT entry of the owner and
	 * boat menu.
	 */
	private MenuBar.Command addNewCustomerSupplierCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AddNewCustomerSupplierEvent());
		}
	};
	
	/**
	 * Attached to spreadsheetMi in the statistics menu.
	 */
	private MenuBar.Command spreadsheetCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowSpreadsheetViewEvent());
		}
	};
	
	/**
	 * Attached to applicationFormMi in the owner and boat menu; the event type comes from
	 * YachtClubEvents.
	 */
	private MenuBar.Command showApplicationFormCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new YachtClubEvents.ShowApplicationFormViewEvent());
		}
	};
	
	/**
	 * Attached to eventsMi, the only EVENT_NP child of eventsMainMi.
	 */
	private MenuBar.Command stcEventsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.Events());
		}
	};
	
	/**
	 * Attached to eventPlanningMi under eventsMainMi.
	 */
	private MenuBar.Command stcEventPlanCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.EventPlan());
		}
	};
	
	/**
	 * Attached to queriesMi in the tools menu.
	 */
	private MenuBar.Command queriesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new QueryEvents.ShowQueryManagerViewEvent());
		}
	};
	
	/**
	 * Attached to codeTableMi in the tools menu.
	 */
	private MenuBar.Command codeTableCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CodeTableEvent());
		}
	};
	
	/**
	 * Attached to filesMi in the tools menu.
	 */
	private MenuBar.Command fileManagerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new FileDataEvents.ShowFileDataManagerViewEvent());
		}
	};
	
	/**
	 * Attached to timersMi in the tools menu.
	 */
	private MenuBar.Command timersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new TimerDataEvents.ShowTimerDataManagerViewEvent());
		}
	};
	
	/**
	 * Attached to the log child of emailsMi in the CRM menu.
	 */
	private MenuBar.Command emailLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new EmailEvents.ShowEmailManagerViewEvent());
		}
	};
	
	/**
	 * Attached to contractExtensionMi in the owner and boat menu.
	 */
	private MenuBar.Command contractExtensionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ContractEvents.ShowContractExtensionViewEvent());
		}
	};
	
	/**
	 * Attached to contactsMi in the tools menu.
	 */
	private MenuBar.Command contactsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ContactEvents.ShowContactManagerViewEvent());
		}
	};
	
	/**
	 * Attached to crmCommunicationMi. It posts the main-view event, while crmQueryCommand posts
	 * the manager-view event of the same OwnerCRMEvents family.
	 */
	private MenuBar.Command ownerCommunicationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		}
	};
	
	/**
	 * Attached to crmQueryMi in the CRM menu.
	 */
	private MenuBar.Command crmQueryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerCRMEvents.ShowOwnerCRMManagerViewEvent());
		}
	};
	
	/**
	 * Attached to the send child of emailsMi in the CRM menu.
	 */
	private MenuBar.Command sendEmailCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new EmailEvents.ShowEmailFormViewEvent());
		}
	};
	
	/**
	 * Attached to tableColumnSortMi in the tools menu.
	 */
	private MenuBar.Command tableColumnsSortCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new TableColumnSortEvents.ShowTableColumnSortViewEvent());
		}
	};
	
	/**
	 * Attached to massServiceInputMi in the owner and boat menu.
	 */
	private MenuBar.Command massServiceInputCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowMassServiceInputViewEvent());
		}
	};
	
	/**
	 * Attached to formFieldPropertyMi in the tools menu.
	 */
	private MenuBar.Command formFieldPropertyCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new FormFieldPropertyEvents.ShowFormFieldPropertyManagerViewEvent());
		}
	};
	
	/**
	 * Attached to the log child of alarmsMi in the CRM menu.
	 */
	private MenuBar.Command alarmsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.ShowAlarmManagerViewEvent());
		}
	};
	
	/**
	 * Attached to the create child of alarmsMi. It posts an insert event rather than a show-view
	 * event.
	 */
	private MenuBar.Command createAlarmCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.InsertAlarmDataEvent());
		}
	};
	
	/**
	 * Not attached in createMenuBar; addDefaultLocationOption appends it under marinaStateMi. It
	 * posts the location state event for MarinaStatePresenter with true, while
	 * selectLocationCommand posts the same event with false.
	 */
	private MenuBar.Command defaultLocationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, true));
		}
	};
	
	/**
	 * Appended under marinaStateMi by addSelectLocationOption. It differs from
	 * defaultLocationCommand only by the false flag.
	 */
	private MenuBar.Command selectLocationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, false));
		}
	};
	
	/**
	 * Attached to addNewCustomerMi. The event it posts is OwnerEvents.ShowOwnerViewEvent, built
	 * without arguments.
	 */
	private MenuBar.Command addNewCustomerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerEvents.ShowOwnerViewEvent());
		}
	};
	
	/**
	 * Attached to weatherMi in the control menu.
	 */
	private MenuBar.Command weatherCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new WeatherEvents.ShowWeatherManagerViewEvent());
		}
	};
	
	/**
	 * Attached to peopleCounterMi in the control menu.
	 */
	private MenuBar.Command peopleCounterCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PeopleCounterEvents.ShowPeopleCounterManagerViewEvent());
		}
	};
	
	/**
	 * Attached to marinaEventsMi, the EXTERNAL_EVENTS entry of the CRM menu.
	 */
	private MenuBar.Command marinaEventsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEventEvents.ShowMarinaEventManagerViewEvent());
		}
	};
	
	/**
	 * Attached to boatBerthYieldMi in the statistics menu.
	 */
	private MenuBar.Command berthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthIncomeEvents.ShowBerthIncomeViewEvent());
		}
	};
	
	/**
	 * Attached to the log child of smsMi in the CRM menu.
	 */
	private MenuBar.Command smsLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SmsEvents.ShowSmsManagerViewEvent());
		}
	};
	
	/**
	 * Attached to the send child of smsMi in the CRM menu.
	 */
	private MenuBar.Command sendSmsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SmsEvents.ShowSmsFormViewEvent());
		}
	};
	
	/**
	 * Appended under boatBerthYieldMi by addDefaultLocationOptionForBerthIncome. It posts the
	 * location state event for BerthIncomePresenter with true.
	 */
	private MenuBar.Command defaultLocationBerthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, true));
		}
	};
	
	/**
	 * Appended under boatBerthYieldMi by addSelectLocationOptionForBerthIncome. It posts the same
	 * BerthIncomePresenter event with false.
	 */
	private MenuBar.Command selectLocationBerthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, false));
		}
	};
	
	/**
	 * Attached to userSettingsMi under userMi.
	 */
	private MenuBar.Command userSettingsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new UserEvents.ShowUserFormViewEvent());
		}
	};
	
	/**
	 * Attached to helpdeskMi in the help menu.
	 */
	private MenuBar.Command helpdeskCommand = new MenuBar.Command() { 
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.HelpdeskEvent());
		}
	};
	
	/**
	 * Attached to menusMi in the control menu.
	 */
	private MenuBar.Command menusCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MenuEvents.ShowMenuManagerViewEvent());
		}
	};
	
	/**
	 * Attached to workOrdersMi in the boatyard menu. It posts the without-tabs variant of the work
	 * order event.
	 */
	private MenuBar.Command workOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderManagerWithoutTabsViewEvent());
		}
	};
	
	/**
	 * Attached to counterInventoryMi, nested under attachmentStatesMi. It posts
	 * AttachmentEvents.ShowWorkAttachmentManagerViewEvent.
	 */
	private MenuBar.Command counterInventoryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowWorkAttachmentManagerViewEvent());
		}
	};
	
	/**
	 * Attached to reportsStatisticsMi and passes true. The tools twin below passes false to the
	 * same event type.
	 */
	private MenuBar.Command reportsStatisticsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowReportManagerViewEvent(true));
		}
	};
	
	/**
	 * Attached to reportsToolsMi in the tools menu; false is the only difference from
	 * reportsStatisticsCommand.
	 */
	private MenuBar.Command reportsToolsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowReportManagerViewEvent(false));
		}
	};
	
	/**
	 * Attached to finalDeparturesMi in the control menu.
	 */
	private MenuBar.Command finalDeparturesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new VesselEvents.ShowFinalDepartureManagerViewEvent());
		}
	};
	
	/**
	 * Attached to updateSubleaseServicesMi in the procedures submenu.
	 */
	private MenuBar.Command updateSubleaseServicesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.UpdateSubleaseServicesEvent());
		}
	};
	
	/**
	 * Attached to createInvoicesForSubleaseMi in the procedures submenu.
	 */
	private MenuBar.Command createInvoicesForSubleaseCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.CreateInvoicesForSubleaseEvent());
		}
	};
	
	/**
	 * Attached to debtorRefoundPaymentsMi in the accounts menu.
	 */
	private MenuBar.Command debtorRefundPaymentsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.DebtorRefundPaymentsEvent());
		}
	};
	
	/**
	 * Attached to cranePlanningMi in the boatyard menu; the event type comes from
	 * AnnouncementEvents.
	 */
	private MenuBar.Command cranePlanningCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AnnouncementEvents.ShowCranePlanningViewEvent());
		}
	};
	
	/**
	 * Attached to calculateCRNForCustomersMi in the procedures submenu.
	 */
	private MenuBar.Command calculateCRNForCustomersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerEvents.CalculateCRNForCustomersEvent());		
		}
	};
	
	/**
	 * Attached to marinaMasterHelpMi, the first help entry.
	 */
	private MenuBar.Command marinaMasterHelpCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.MarinaMasterHelpEvent());		
		}
	};
	
	/**
	 * Attached to charterBookingMi in the control menu.
	 */
	private MenuBar.Command charterBookingCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReservationCharterEvents.ShowReservationCharterViewEvent());		
		}
	};
	
	/**
	 * Attached to cardsMi in the control menu.
	 */
	private MenuBar.Command cardsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CardEvents.ShowCardManagerViewEvent());		
		}
	};
	
	/**
	 * Attached to updateAllSamplePricesMi in the procedures submenu.
	 */
	private MenuBar.Command updateAllSamplePricesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SampleEvents.UpdatePricesOnAllSamplesEvent());		
		}
	};
	
	/**
	 * Attached to exportTransactionDataMi and uses the no-argument constructor. The GL journal and
	 * GREENTREE commands post the same event type with an export customer code.
	 */
	private MenuBar.Command exportTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent());		
		}
	};
	
	/**
	 * Attached to exportInvoicesDataMi, the second fixed exports entry.
	 */
	private MenuBar.Command exportInvoicesDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoicesExportFormViewEvent());		
		}
	};
	
	/**
	 * Attached to paymentTransactionsMi in the accounts menu.
	 */
	private MenuBar.Command paymentTransactionsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowPaymentTransactionMainViewEvent());		
		}
	};
	
	/**
	 * Attached to supportMi in the help menu.
	 */
	private MenuBar.Command supportCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.SupportEvent());		
		}
	};
	
	/**
	 * Attached to newMi, the top-level entry that has a command of its own.
	 */
	private MenuBar.Command newCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.NewReleasesEvent());		
		}
	};
	
	/**
	 * Attached to priceListMi in the tools menu.
	 */
	private MenuBar.Command priceListCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PriceListEvents.ShowPriceListManagerViewEvent());		
		}
	};
		
	/**
	 * Attached to carParkMi in the control menu.
	 */
	private MenuBar.Command carParkCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CarParkEvents.ShowCarParkCalcManagerViewEvent());
		}
	};

	/**
	 * Attached to exportGlJournalTransactionDataMi. It passes
	 * ExportCustomerType.GL_JOURNAL.getCode() to the same event that exportTransactionDataCommand
	 * posts without an argument.
	 */
	private MenuBar.Command exportGlJournalTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent(ExportCustomerType.GL_JOURNAL.getCode()));
		}
	};

	/**
	 * Attached to exportGreentreeTransactionDataMi and passes the GREENTREE code of
	 * ExportCustomerType to the same event type.
	 */
	private MenuBar.Command exportGreentreeTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent(ExportCustomerType.GREENTREE.getCode()));
		}
	};

	/**
	 * Attached to transferFilesFromDatabaseToFileSystemMi in the procedures submenu.
	 */
	private MenuBar.Command transferAllFilesFromDatabaseToFileSystemCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FileDataEvents.TransferAllFilesFromDatabaseToFileSystemEvent());
		}
	};

	/**
	 * Attached to storeRegisterInvoiceMi. It posts the same no-argument StoreRegisterInvoiceEvent
	 * as the F4 shortcut.
	 */
	private MenuBar.Command storeRegisterInvoiceCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};

	/**
	 * Attached to storeInvoiceByPostMi, nested under storeRegisterInvoiceMi.
	 */
	private MenuBar.Command storeInvoiceByPostCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreInvoiceByPostEvent());
		}
	};

	/**
	 * Attached to storeRegisterInvoiceForSpecificCustomerMi. It posts StoreRegisterInvoiceEvent
	 * with true, unlike the no-argument form used by F4 and the store entry.
	 */
	private MenuBar.Command storeRegisterInvoiceForSpecificCustomerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.StoreRegisterInvoiceEvent(true));
		}
	};

	/**
	 * Attached to warehouseIssuesMi and posts Tip.ISSUE with false. warehouseTransferCommand posts
	 * the same type with true.
	 */
	private MenuBar.Command warehouseIssuesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.ISSUE, false));
		}
	};

	/**
	 * Attached to warehouseReceiptsMi. It uses the one-argument constructor with Tip.RECEIPT and
	 * no boolean.
	 */
	private MenuBar.Command warehouseReceiptsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.RECEIPT));
		}
	};

	/**
	 * Attached to preliminaryReceptionMi in the control menu.
	 */
	private MenuBar.Command preliminaryReceptionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent());
		}
	};

	/**
	 * Attached to userManualsMi in the help menu.
	 */
	private MenuBar.Command userManualsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserManualEvents.ShowUserManualManagerViewEvent());
		}
	};

	/**
	 * Attached to quickSearchMi in the tools menu.
	 */
	private MenuBar.Command quickSearchCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuickSearchEvents.ShowQuickSearchManagerViewEvent());
		}
	};

	/**
	 * Attached to alarmChecksMi, the ALARM_NP entry of tools, which is distinct from alarmsMi in
	 * CRM.
	 */
	private MenuBar.Command alarmCheckCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.ShowAlarmCheckManagerViewEvent());
		}
	};

	/**
	 * Attached to printModulesMi in the tools menu; the event type comes from ReportEvents.
	 */
	private MenuBar.Command printModulesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowPrintModuleManagerViewEvent());
		}
	};

	/**
	 * Attached to dataExchangeMi in the tools menu.
	 */
	private MenuBar.Command importLinksCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new DataImportEvents.ShowImportLinksManagerFormViewEvent());
		}
	};

	/**
	 * Attached to qualtricsSurveysMi, the SURVEY_MANAGEMENT entry of the owner and boat menu. The
	 * event type comes from SurveyDaysEvents.
	 */
	private MenuBar.Command qualtricsSurveysCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveyEventsManagerViewEvent());
		}
	};

	/**
	 * Attached to getServerLogMi. The resulting log bytes come back through showGetServerLogView.
	 */
	private MenuBar.Command getServerLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MainMenuEvents.GetServerLogEvent());
		}
	};

	/**
	 * Attached to emailTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command emailTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new EmailTemplateEvents.ShowEmailTemplateManagerViewEvent());
		}
	};

	/**
	 * Attached to smsTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command smsTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SmsTemplateEvents.ShowSmsTemplateManagerViewEvent());
		}
	};

	/**
	 * Attached to questionnairesMi in the templates submenu, which is separate from
	 * questionnaireAnswersMi in CRM.
	 */
	private MenuBar.Command questionnaireCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireManagerViewEvent());
		}
	};

	/**
	 * Attached to invoiceTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command invoiceScriptCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoiceScriptManagerViewEvent());
		}
	};

	/**
	 * Attached to workOrderTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command workOrderTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderTemplateManagerViewEvent());
		}
	};

	/**
	 * Attached to serviceGroupTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command serviceGroupTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceGroupTemplateManagerViewEvent());
		}
	};

	/**
	 * Attached to webPageTemplatesMi in the templates submenu.
	 */
	private MenuBar.Command webPageTemplatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WebPageTemplateEvents.ShowWebPageTemplateManagerViewEvent());
		}
	};

	/**
	 * Attached to attachmentStatesMi itself, which also holds counter inventory and any location
	 * entries added later.
	 */
	private MenuBar.Command attachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowAttachmentStatesViewEvent());
		}
	};

	/**
	 * Appended under attachmentStatesMi by addDefaultLocationOptionForAttachmentStates, with the
	 * GRAPHICAL_VIEW_NS caption. It posts the location state event for AttachmentStatesPresenter
	 * with true.
	 */
	private MenuBar.Command defaultLocationAttachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, true));
		}
	};

	/**
	 * Appended by addSelectLocationOptionForAttachmentStates. It posts the same
	 * AttachmentStatesPresenter event with false.
	 */
	private MenuBar.Command selectLocationAttachmentStatesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, false));
		}
	};

	/**
	 * Attached to currencyListMi in the accounts menu; it posts
	 * CurrencyEvents.ShowTeclistManagerViewEvent.
	 */
	private MenuBar.Command currencyListCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CurrencyEvents.ShowTeclistManagerViewEvent());
		}
	};

	/**
	 * Attached to customSqlQueriesMi, the QUERY_REPORTS child of reportsMi.
	 */
	private MenuBar.Command customSqlQueriesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserQueryEvents.ShowUserQueryManagerViewEvent());
		}
	};

	/**
	 * Attached to servicesMi in the accounts menu; it passes true to the service manager event.
	 */
	private MenuBar.Command servicesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};

	/**
	 * Attached to statementsOfAccountsMi in the accounts menu.
	 */
	private MenuBar.Command statementsOfAccountsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};

	/**
	 * Attached to invoiceGeneratorMi in the accounts menu.
	 */
	private MenuBar.Command invoiceGeneratorCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoiceGeneratorViewEvent());
		}
	};

	/**
	 * Attached to userShortcutsMi under userMi.
	 */
	private MenuBar.Command userShortcutsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserShortcutEvents.ShowUserShortcutManagerViewEvent());
		}
	};

	/**
	 * Attached to registerTransactionsMi under registerMi.
	 */
	private MenuBar.Command registerTransactionsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.ShowRegisterTransactionManagerViewEvent());
		}
	};

	/**
	 * Attached to registerClosureMi. It posts an action event, whereas registerClosuresCommand
	 * opens the closure history.
	 */
	private MenuBar.Command registerClosureCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.RegisterClosureEvent());
		}
	};

	/**
	 * Attached to creditCardsClosureMi under registerMi.
	 */
	private MenuBar.Command creditCardsClosureCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.CreditCardsClosureEvent());
		}
	};

	/**
	 * Attached to registerClosuresMi, the REGISTER_CLOSURE_HISTORY entry.
	 */
	private MenuBar.Command registerClosuresCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.OpenRegisterClosuresEvent());
		}
	};

	/**
	 * Attached to creditCardsClosuresMi, the CREDIT_CARD_CLOSURE_HISTORY entry.
	 */
	private MenuBar.Command creditCardsClosuresCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new RegisterEvents.OpenCreditCardsClosuresEvent());
		}
	};

	/**
	 * Attached to warehouseTransferMi. It reuses Tip.ISSUE and sets the boolean to true, the only
	 * difference from warehouseIssuesCommand.
	 */
	private MenuBar.Command warehouseTransferCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent(SDokument.Tip.ISSUE, true));
		}
	};

	/**
	 * Attached to warehouseInventoryMi under warehouseMi.
	 */
	private MenuBar.Command warehouseInventoryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseInventoryManagerViewEvent());
		}
	};

	/**
	 * Attached to warehouseArticlesMi, the MATERIAL_NP entry under warehouseMi.
	 */
	private MenuBar.Command warehouseArticlesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WarehouseEvents.ShowWarehouseArticleManagerViewEvent());
		}
	};

	/**
	 * Attached to purchaseOrdersMi in the boatyard menu.
	 */
	private MenuBar.Command purchaseOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new PurchaseOrderEvents.ShowPurchaseOrderManagerViewEvent());
		}
	};

	/**
	 * Attached to assetsMi in the assets and maintenance menu.
	 */
	private MenuBar.Command assetsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AssetEvents.ShowAssetManagerViewEvent());
		}
	};

	/**
	 * Attached to checklistsMi in the assets and maintenance menu.
	 */
	private MenuBar.Command checklistsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ChecklistEvents.ShowChecklistManagerViewEvent());
		}
	};

	/**
	 * Attached to assetsWorkOrderMi. Its event type differs from the boatyard workOrdersCommand.
	 */
	private MenuBar.Command assetsWorkOrderCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowAssetWorkOrderManagerViewEvent());
		}
	};

	/**
	 * Attached to maintenancePlanningMi in the assets and maintenance menu.
	 */
	private MenuBar.Command maintenancePlanningCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MaintenanceEvents.ShowMaintenancePlanningViewEvent());
		}
	};

	/**
	 * Attached to workersMi in the timesheet menu.
	 */
	private MenuBar.Command workersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerManagerViewEvent());
		}
	};

	/**
	 * Attached to workersCalendarMi and passes TimelineType.WORKER.
	 */
	private MenuBar.Command workersCalendarCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.WORKER));
		}
	};

	/**
	 * Attached to timesheetCalendarMi and passes TimelineType.TIMESHEET with no second argument.
	 */
	private MenuBar.Command timesheetCalendarCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.TIMESHEET));
		}
	};

	/**
	 * Attached to myTimesheetMi. It passes TIMESHEET plus true, the only difference from
	 * timesheetCalendarCommand.
	 */
	private MenuBar.Command myTimesheetCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType.TIMESHEET, true));
		}
	};

	/**
	 * Attached to fbReservationsMi, the TABLE_RESERVATION_NP entry of the food and beverage menu.
	 */
	private MenuBar.Command fbReservationsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbReservationTimelineViewEvent());
		}
	};

	/**
	 * Attached to fbPriceListsMi in the food and beverage menu.
	 */
	private MenuBar.Command fbPriceListsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbPriceListManagerViewEvent());
		}
	};

	/**
	 * Attached to fbOrdersMi in the food and beverage menu.
	 */
	private MenuBar.Command fbOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbOrderManagerViewEvent());
		}
	};

	/**
	 * Attached to fbOrdersTouchMi, whose caption joins two translations.
	 */
	private MenuBar.Command fbOrdersTouchCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new FbEvents.ShowFbTouchOrderManagerViewEvent());
		}
	};

	/**
	 * Attached to accessesMi, the last control entry.
	 */
	private MenuBar.Command accessesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new AccessDataEvents.ShowAccessDataManagerViewEvent());
		}
	};

	/**
	 * Attached to loyaltyManagementMi in the owner and boat menu; the event type comes from
	 * MembershipEvents.
	 */
	private MenuBar.Command loyaltyManagementCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new MembershipEvents.ShowOwnerLoyaltyManagerViewEvent());
		}
	};

	/**
	 * Attached to questionnaireAnswersMi in the CRM menu and uses the no-argument constructor.
	 */
	private MenuBar.Command questionnaireAnswersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		}
	};

	/**
	 * Attached to onlineInductionMi in the boatyard menu. It posts the same event type as
	 * questionnaireAnswersCommand but narrowed to QuestionnaireType.Type.ONLINE_INDUCTION.
	 */
	private MenuBar.Command onlineInductionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView(QuestionnaireType.Type.ONLINE_INDUCTION));
		}
	};

	/**
	 * Attached to vouchersMi and passes VoucherType.Type.VOUCHER.
	 */
	private MenuBar.Command vouchersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
		}
	};

	/**
	 * Attached to giftCardsMi. It passes GIFT_CARD to the same event type as vouchersCommand.
	 */
	private MenuBar.Command giftCardsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.GIFT_CARD));
		}
	};

	/**
	 * Attached to userLogMi in the tools menu; the event type comes from ActEvents.
	 */
	private MenuBar.Command userLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ActEvents.ShowActManagerViewEvent());
		}
	};

	/**
	 * Attached to sqlQueryMi, the SQL entry of tools. It opens the report form of UserQueryEvents,
	 * while customSqlQueriesCommand opens the manager.
	 */
	private MenuBar.Command sqlQueryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new UserQueryEvents.ShowUserQueryReportFormViewEvent());
		}
	};

	/**
	 * Attached to waitlistMi in the control menu.
	 */
	private MenuBar.Command waitlistCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WaitlistEvents.ShowWaitlistManagerViewEvent());
		}
	};

	/**
	 * Attached to boatFilesMi in the owner and boat menu.
	 */
	private MenuBar.Command boatFilesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		}
	};

	/**
	 * Attached to ownerFilesMi in the owner and boat menu.
	 */
	private MenuBar.Command ownerFilesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
		}
	};

	/**
	 * Attached to guestListMi. Here the short Command import is used, which is the same
	 * MenuBar.Command type as above.
	 */
	private Command showGuestListCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new GuestBookEvents.ShowPersonViewEvent());
		}
	};

	/**
	 * Attached to exportToAjpesMi in the guests menu.
	 */
	private Command showExportToAjpesCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new GuestBookEvents.ShowExportToAjpesEvent());
		}
	};

	/**
	 * Attached to pulsMainMi, the METER_NP entry of the puls menu.
	 */
	private Command showPulsMainCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsMainViewEvent());
		}
	};

	/**
	 * Attached to pulsReadingsMi in the puls menu.
	 */
	private Command showPulsReadingsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsReadingsViewEvent());

		}
	};

	/**
	 * Attached to pulsExportReadingsMi in the puls menu.
	 */
	private Command showPulsExportReadingsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PulsEvents.ShowPulsExportReadingsViewEvent());

		}
	};

	/**
	 * Closes the VaadinSession first, then invalidates the underlying HTTP session through its
	 * wrapper. Only the invalidation step sits in the try: any exception there is logged through
	 * Logger.log and swallowed. An exception from close() itself propagates to the caller.
	 */
	@Override
	public void closeSession() {
		getSession().close();
		try {
			getSession().getSession().invalidate();
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * Shorthand for showInfo(info, false). The message is shown on the calling thread, so that
	 * thread must already hold the session lock, as a request thread does.
	 */
	@Override
	public void showInfo(String info) {
		showInfo(info, false);
	}

	/**
	 * With accessUi true, the window manager call runs inside ui.access, which Vaadin executes
	 * under this UI's session lock, possibly after this method has returned. With false it runs
	 * straight away on the calling thread.
	 */
	@Override
	public void showInfo(String info, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {

				@Override
				public void run() {
					getProxy().getWindowManager().showInfo(presenterEventBus, info);
				}
			});
		} else {
			getProxy().getWindowManager().showInfo(presenterEventBus, info);
		}
	}

	/**
	 * Unlike showInfo, this has no ui.access path; the warning is always shown on the calling
	 * thread.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(presenterEventBus, warning);
	}


	/**
	 * Shorthand for showNotification(notification, false).
	 */
	@Override
	public void showNotification(String notification) {
		showNotification(notification, false);
	}

	/**
	 * Same two paths as showInfo(String, boolean), but the window manager's showNotification takes
	 * only the text and no event bus.
	 */
	@Override
	public void showNotification(String notification, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {
				@Override
				public void run() {
					getProxy().getWindowManager().showNotification(notification);
				}
			});
		} else {
			getProxy().getWindowManager().showNotification(notification);
		}
	}

	/**
	 * Passes senderId and the question to the window manager, together with the presenter bus.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(presenterEventBus, senderId, question);
	}

	/**
	 * Fills the caption of userMi, which createMenuBar left empty.
	 */
	@Override
	public void setUser(String user) {
		userMi.setText(user);
	}

	/**
	 * Delegates to the proxy's web utility manager without touching any state of this view.
	 */
	@Override
	public void redirectToBaseURL() {
		getProxy().getWebUtilityManager().redirectToBaseURL();
	}

	/**
	 * Delegates to the proxy's cookie manager; this class keeps no cookie state of its own.
	 */
	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	/**
	 * Hands the URL to the web utility manager's showPage.
	 */
	@Override
	public void showPageInNewTab(String url) {
		getProxy().getWebUtilityManager().showPage(url);
	}

	/**
	 * With accessUi true the rebuild is queued through ui.access, so a background thread can
	 * refresh the row. With false the caller must already hold the session lock.
	 */
	@Override
	public void refreshUserShortcuts(List<UserShortcut> userShortcuts, boolean accessUi) {
		if (accessUi) {
			ui.access(() -> clearAndAddUserShortcuts(userShortcuts));
		} else {
			clearAndAddUserShortcuts(userShortcuts);
		}
	}

	/**
	 * Keeps the shortcut row in step with the list. For three shortcuts and no row yet, it creates
	 * the row, clears it (nothing to clear), then adds three buttons. A later empty list removes
	 * those buttons, removes the row and nulls the field. A further empty list then does nothing.
	 */
	private void clearAndAddUserShortcuts(List<UserShortcut> userShortcuts) {
		if (!Utils.isNullOrEmpty(userShortcuts)) {
			if (!isUserShortcutLayoutPresent()) {
				addUserShortcutLayout();
			}
			// Old buttons are cleared before re-adding, so the row reflects only the latest list.
			// Repeated refreshes with the same list do not stack duplicate buttons.
			removeAllUserShortcuts();
			for (UserShortcut userShortcut : userShortcuts) {
				addUserShortcutButton(userShortcut);
			}
		} else {
			// This branch covers every list for which Utils.isNullOrEmpty is true. The row is torn
			// down only if one exists, which keeps removeAllUserShortcuts from dereferencing a
			// null layout.
			if (isUserShortcutLayoutPresent()) {
				removeAllUserShortcuts();
				removeUserShortcutLayout();
			}
		}
	}

	/**
	 * Presence is judged only by the field being non-null; it does not check whether the layout is
	 * attached.
	 */
	private boolean isUserShortcutLayoutPresent() {
		return Objects.nonNull(userShortcutLayout);
	}

	/**
	 * Requires userShortcutLayout to be non-null; both callers check or create it first.
	 */
	private void removeAllUserShortcuts() {
		userShortcutLayout.removeAllComponents();
	}

	/**
	 * Spaced row with small padding from the style generator, added at the end of submenuLayout.
	 */
	private void addUserShortcutLayout() {
		userShortcutLayout = new HorizontalLayout();
		userShortcutLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(userShortcutLayout, CommonStyleType.PADDING_ALL_SMALL);
		submenuLayout.addComponent(userShortcutLayout);
	}

	/**
	 * The field is nulled after removal, so the next non-empty list creates a fresh row.
	 */
	private void removeUserShortcutLayout() {
		submenuLayout.removeComponent(userShortcutLayout);
		userShortcutLayout = null;
	}

	/**
	 * The button gets the shortcut's name as caption, plus the presenter bus and a
	 * UserShortcutClickEvent carrying this shortcut.
	 */
	private void addUserShortcutButton(UserShortcut userShortcut) {
		NormalButton userShortcutButton = new NormalButton(getPresenterEventBus(), userShortcut.getName(), new UserShortcutEvents.UserShortcutClickEvent(userShortcut));
		userShortcutLayout.addComponent(userShortcutButton);
	}

	/**
	 * Each call appends a new menu bar to menuLayout and repoints longOperationsMenuItem at the
	 * newest item. Calling it twice leaves two bars, and only the second one is reachable through
	 * the field.
	 */
	@Override
	public void addLongOperationsMenuBarAndItem() {
		MenuBar longOperationsMenuBar = new MenuBar();
		longOperationsMenuBar.setAutoOpen(true);
		// Starts with an empty caption, which setLongOperationsMenuItemCaption supplies later.
		// Unlike the other extra bars, its single item is itself selectable.
		longOperationsMenuItem = longOperationsMenuBar.addItem("", longOperationsCommand);
		menuLayout.addComponent(longOperationsMenuBar);
	}

	/**
	 * Attached directly to longOperationsMenuItem, so selecting the item posts the long operation
	 * manager event.
	 */
	private Command longOperationsCommand = new Command() {

		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LongOperationEvents.ShowLongOperationManagerViewEvent());
		}
	};

	/**
	 * Same append-per-call behaviour as addLongOperationsMenuBarAndItem, but the item has no
	 * command; it only becomes useful once refreshFbLocationsMenuItem gives it children.
	 */
	@Override
	public void addFbLocationsMenuBarAndItem() {
		MenuBar fbLocationsMenuBar = new MenuBar();
		fbLocationsMenuBar.setAutoOpen(true);
		fbLocationsMenuItem = fbLocationsMenuBar.addItem("", null);
		menuLayout.addComponent(fbLocationsMenuBar);
	}

	/**
	 * Appends a warehouses bar whose item has no command; children come from
	 * refreshWarehousesMenuItem.
	 */
	@Override
	public void addWarehousesMenuBarAndItem() {
		MenuBar warehousesMenuBar = new MenuBar();
		warehousesMenuBar.setAutoOpen(true);
		warehousesMenuItem = warehousesMenuBar.addItem("", null);
		menuLayout.addComponent(warehousesMenuBar);
	}

	/**
	 * Appends a locations bar whose item has no command; children come from
	 * refreshLocationsMenuItem.
	 */
	@Override
	public void addLocationsMenuBarAndItem() {
		MenuBar locationsMenuBar = new MenuBar();
		locationsMenuBar.setAutoOpen(true);
		locationsMenuItem = locationsMenuBar.addItem("", null);
		menuLayout.addComponent(locationsMenuBar);
	}

	/**
	 * The only caption setter with an accessUi path. The other three caption setters must run on a
	 * thread that holds the session lock.
	 */
	@Override
	public void setLongOperationsMenuItemCaption(String caption, boolean accessUi) {
		if (accessUi) {
			ui.access(new Runnable() {

				@Override
				public void run() {
					longOperationsMenuItem.setText(caption);
				}
			});
		} else {
			longOperationsMenuItem.setText(caption);
		}
	}

	/**
	 * Requires addFbLocationsMenuBarAndItem to have run; otherwise fbLocationsMenuItem is null.
	 */
	@Override
	public void setFbLocationsMenuItemCaption(String caption) {
		fbLocationsMenuItem.setText(caption);
	}

	/**
	 * Requires addWarehousesMenuBarAndItem to have run first.
	 */
	@Override
	public void setWarehousesMenuItemCaption(String caption) {
		warehousesMenuItem.setText(caption);
	}

	/**
	 * Requires addLocationsMenuBarAndItem to have run first.
	 */
	@Override
	public void setLocationsMenuItemCaption(String caption) {
		locationsMenuItem.setText(caption);
	}

	/**
	 * Replaces all children. With locations A and B, it removes the old entries, then adds two
	 * entries captioned by getDescription, each posting SelectedFbLocationEvent with its own
	 * FbLocation. An empty list leaves the item childless, and a null list throws
	 * NullPointerException in the loop.
	 */
	@Override
	public void refreshFbLocationsMenuItem(List<FbLocation> fbLocations) {
		fbLocationsMenuItem.removeChildren();
		for (final FbLocation fbLocation : fbLocations) {
			fbLocationsMenuItem.addItem(fbLocation.getDescription(), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new FbEvents.SelectedFbLocationEvent(fbLocation));
				}
			});
		}
	}

	/**
	 * Captions use getDescriptionByLocale with the proxy's locale at call time. A later locale
	 * change shows only after another refresh. Each entry posts SelectedWarehouseEvent carrying
	 * its own SLokacije.
	 */
	@Override
	public void refreshWarehousesMenuItem(List<SLokacije> warehouses) {
		warehousesMenuItem.removeChildren();
		for (final SLokacije warehouse : warehouses) {
			warehousesMenuItem.addItem(warehouse.getDescriptionByLocale(getProxy().getLocale()), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new WarehouseEvents.SelectedWarehouseEvent(warehouse));
				}
			});
		}
	}

	/**
	 * Same rebuild as the warehouse version, with locale-based captions. Each entry posts
	 * SelectedLocationEvent carrying its own Nnlocation.
	 */
	@Override
	public void refreshLocationsMenuItem(List<Nnlocation> locations) {
		locationsMenuItem.removeChildren();
		for (final Nnlocation location : locations) {
			locationsMenuItem.addItem(location.getDescriptionByLocale(getProxy().getLocale()), new Command() {

				@Override
				public void menuSelected(MenuItem selectedItem) {
					presenterEventBus.post(new LocationEvents.SelectedLocationEvent(location));
				}
			});
		}
	}

	/**
	 * Each set...Visible method below flips one stored item's visibility. Hiding a parent such as
	 * controlMi hides its whole submenu, whatever flags its children carry, and showing it again
	 * brings back each child as its own flag stands.
	 */
	@Override
	public void setControlMiVisible(boolean visible) {
		controlMi.setVisible(visible);
	}

	/**
	 * Hiding marinaStateMi also hides the location entries that addDefaultLocationOption and
	 * addSelectLocationOption appended to it.
	 */
	@Override
	public void setMarinaStateMiVisible(boolean visible) {
		marinaStateMi.setVisible(visible);
	}

	@Override
	public void setBerthReservationMiVisible(boolean visible) {
		berthReservationMi.setVisible(visible);
	}

	@Override
	public void setReservationsManagementMiVisible(boolean visible) {
		reservationsManagementMi.setVisible(visible);
	}

	@Override
	public void setVesselReviewsMiVisible(boolean visible) {
		vesselReviewsMi.setVisible(visible);
	}

	@Override
	public void setBerthReviewsMiVisible(boolean visible) {
		berthReviewsMi.setVisible(visible);
	}

	/**
	 * Hides the whole statistics menu, including boatBerthYieldMi and its location entries.
	 */
	@Override
	public void setStatisticsMiVisible(boolean visible) {
		statisticsMi.setVisible(visible);
	}

	@Override
	public void setPhysicalIndicatorsMiVisible(boolean visible) {
		physicalIndicatorsMi.setVisible(visible);
	}

	@Override
	public void setFinancialIndicatorsMiVisible(boolean visible) {
		financialIndicatorsMi.setVisible(visible);
	}

	@Override
	public void setOccupancyStatisticsMiVisible(boolean visible) {
		occupancyStatisticsMi.setVisible(visible);
	}

	@Override
	public void setSpreadsheetMiVisible(boolean visible) {
		spreadsheetMi.setVisible(visible);
	}

	/**
	 * Also hides the berth income location entries nested under this item.
	 */
	@Override
	public void setBoatBerthYieldMiVisible(boolean visible) {
		boatBerthYieldMi.setVisible(visible);
	}

	/**
	 * Hides the whole tools menu, including the templates, exports and procedures submenus and any
	 * runtime export entries.
	 */
	@Override
	public void setToolsMiVisible(boolean visible) {
		toolsMi.setVisible(visible);
	}

	@Override
	public void setSettingsMiVisible(boolean visible) {
		settingsMi.setVisible(visible);
	}

	@Override
	public void setUpdateContractStatusMiVisible(boolean visible) {
		updateContractStatusMi.setVisible(visible);
	}

	@Override
	public void setApplicationFormMiVisible(boolean visible) {
		applicationFormMi.setVisible(visible);
	}

	@Override
	public void setSettingsPortalMiVisible(boolean visible) {
		settingsPortalMi.setVisible(visible);
	}

	@Override
	public void setAddNewCustomerSupplierMiVisible(boolean visible) {
		addNewCustomerSupplierMi.setVisible(visible);
	}

	@Override
	public void setFilesMiVisible(boolean visible) {
		filesMi.setVisible(visible);
	}

	@Override
	public void setTimersMiVisible(boolean visible) {
		timersMi.setVisible(visible);
	}

	@Override
	public void setQueriesMiVisible(boolean visible) {
		queriesMi.setVisible(visible);
	}

	/**
	 * emailsMi is the only handle on its two children, so both are hidden or shown together.
	 */
	@Override
	public void setEmailsMiVisible(boolean visible) {
		emailsMi.setVisible(visible);
	}

	@Override
	public void setContractExtensionMiVisible(boolean visible) {
		contractExtensionMi.setVisible(visible);
	}

	/**
	 * Hides the whole CRM menu, including the alarm, email and SMS submenus.
	 */
	@Override
	public void setCrmMiVisible(boolean visible) {
		crmMi.setVisible(visible);
	}

	@Override
	public void setCrmCommunicationMiVisible(boolean visible) {
		crmCommunicationMi.setVisible(visible);
	}

	@Override
	public void setCrmQueryMiVisible(boolean visible) {
		crmQueryMi.setVisible(visible);
	}

	@Override
	public void setEventsMainMiVisible(boolean visible) {
		eventsMainMi.setVisible(visible);
	}

	@Override
	public void setEventsMiVisible(boolean visible) {
		eventsMi.setVisible(visible);
	}

	@Override
	public void setEventPlanningMiVisible(boolean visible) {
		eventPlanningMi.setVisible(visible);
	}

	@Override
	public void setTableColumnSortMiVisible(boolean visible) {
		tableColumnSortMi.setVisible(visible);
	}

	@Override
	public void setMassServiceInputMiVisible(boolean visible) {
		massServiceInputMi.setVisible(visible);
	}

	@Override
	public void setFormFieldProperyMiVisible(boolean visible) {
		formFieldPropertyMi.setVisible(visible);
	}

	/**
	 * alarmsMi is the only handle on its two children, so they follow its visibility.
	 */
	@Override
	public void setAlarmsMiVisible(boolean visible) {
		alarmsMi.setVisible(visible);
	}

	@Override
	public void setAddNewCustomerMiVisible(boolean visible) {
		addNewCustomerMi.setVisible(visible);
	}

	@Override
	public void setWeatherMiVisible(boolean visible) {
		weatherMi.setVisible(visible);
	}

	@Override
	public void setPeopleCounterMiVisible(boolean visible) {
		peopleCounterMi.setVisible(visible);
	}

	@Override
	public void setMarinaEventsMiVisible(boolean visible) {
		marinaEventsMi.setVisible(visible);
	}

	/**
	 * smsMi is the only handle on its two children, so they follow its visibility.
	 */
	@Override
	public void setSmsMiVisible(boolean visible) {
		smsMi.setVisible(visible);
	}

	@Override
	public void setCodeTableMiVisible(boolean visible) {
		codeTableMi.setVisible(visible);
	}

	@Override
	public void setContactsMiVisible(boolean visible) {
		contactsMi.setVisible(visible);
	}

	@Override
	public void setUserSettingsMiVisible(boolean visible) {
		userSettingsMi.setVisible(visible);
	}

	/**
	 * Hides the whole owner and boat menu.
	 */
	@Override
	public void setOwnerAndBoatMiVisible(boolean visible) {
		ownerAndBoatMi.setVisible(visible);
	}

	/**
	 * Hides every help entry at once.
	 */
	@Override
	public void setHelpMiVisible(boolean visible) {
		helpMi.setVisible(visible);
	}

	@Override
	public void setHelpdeskMiVisible(boolean visible) {
		helpdeskMi.setVisible(visible);
	}

	@Override
	public void setMenusOptionVisible(boolean visible) {
		menusMi.setVisible(visible);
	}

	/**
	 * Hides the boatyard menu, including the warehouse submenu and its five entries.
	 */
	@Override
	public void setBoatyardOptionVisible(boolean visible) {
		boatyardMi.setVisible(visible);
	}

	@Override
	public void setWorkOrdersOptionVisible(boolean visible) {
		workOrdersMi.setVisible(visible);
	}

	@Override
	public void setCounterInventoryOptionVisible(boolean visible) {
		counterInventoryMi.setVisible(visible);
	}

	@Override
	public void setReportsStatisticsOptionVisible(boolean visible) {
		reportsStatisticsMi.setVisible(visible);
	}

	@Override
	public void setReportsToolsOptionVisible(boolean visible) {
		reportsToolsMi.setVisible(visible);
	}

	@Override
	public void setFinalDeparturesOptionVisible(boolean visible) {
		finalDeparturesMi.setVisible(visible);
	}

	@Override
	public void setUpdateSubleaseServicesOptionVisible(boolean visible) {
		updateSubleaseServicesMi.setVisible(visible);
	}

	@Override
	public void setCreateInvoicesForSubleaseOptionVisible(boolean visible) {
		createInvoicesForSubleaseMi.setVisible(visible);
	}

	@Override
	public void setDebtorRefoundPaymentsOptionVisible(boolean visible) {
		debtorRefoundPaymentsMi.setVisible(visible);
	}

	@Override
	public void setCranePlanningOptionVisible(boolean visible) {
		cranePlanningMi.setVisible(visible);
	}
	
	@Override
	public void setCalculateCRNForCustomersOptionVisible(boolean visible) {
		calculateCRNForCustomersMi.setVisible(visible);
	}

	@Override
	public void setMarinaMasterHelpOptionVisible(boolean visible) {
		marinaMasterHelpMi.setVisible(visible);
	}

	@Override
	public void setCharterBookingOptionVisible(boolean visible) {
		charterBookingMi.setVisible(visible);
	}

	@Override
	public void setCardsOptionVisible(boolean visible) {
		cardsMi.setVisible(visible);
	}

	@Override
	public void setUpdateAllSamplePricesOptionVisible(boolean visible) {
		updateAllSamplePricesMi.setVisible(visible);
	}

	@Override
	public void setExportTransactionDataOptionVisible(boolean visible) {
		exportTransactionDataMi.setVisible(visible);
	}

	@Override
	public void setExportInvoicesDataOptionVisible(boolean visible) {
		exportInvoicesDataMi.setVisible(visible);
	}

	@Override
	public void setPaymentTransactionsOptionVisible(boolean visible) {
		paymentTransactionsMi.setVisible(visible);
	}

	@Override
	public void setSupportOptionVisible(boolean visible) {
		supportMi.setVisible(visible);
	}
	
	/**
	 * newMi has no children, so this toggles a single selectable top-level entry.
	 */
	@Override
	public void setNewVisible(boolean visible) {
		newMi.setVisible(visible);
	}
	
	@Override
	public void setCarParkOptionVisible(boolean visible) {
		carParkMi.setVisible(visible);
	}
	
	/**
	 * Also hides every export entry added at runtime, since they are children of toolsExportsMi.
	 */
	@Override
	public void setToolsExportsOptionVisible(boolean visible) {
		toolsExportsMi.setVisible(visible);
	}

	@Override
	public void setToolsProceduresOptionVisible(boolean visible) {
		toolsProceduresMi.setVisible(visible);
	}

	@Override
	public void setExportGlJournalTransactionDataOptionVisible(boolean visible) {
		exportGlJournalTransactionDataMi.setVisible(visible);
	}

	@Override
	public void setExportGreentreeTransactionDataOptionVisible(boolean visible) {
		exportGreentreeTransactionDataMi.setVisible(visible);
	}
	
	@Override
	public void setPriceListOptionVisible(boolean visible) {
		priceListMi.setVisible(visible);
	}
	
	@Override
	public void setPurchaseOrderOptionVisible(boolean visible) {
		purchaseOrdersMi.setVisible(visible);
	}

	/**
	 * Each call appends another entry, so calling it twice shows the option twice. The entry posts
	 * the MarinaStatePresenter location state event with true.
	 */
	@Override
	public void addDefaultLocationOption() {
		marinaStateMi.addItem(getProxy().getTranslation("DEFAULT_LOCATION"), defaultLocationCommand);
	}

	/**
	 * Appends, on each call, the select-location entry under marinaStateMi, which posts the same
	 * event with false.
	 */
	@Override
	public void addSelectLocationOption() {
		marinaStateMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationCommand);
	}

	/**
	 * Appends the default-location entry under boatBerthYieldMi; repeated calls add repeated
	 * entries.
	 */
	@Override
	public void addDefaultLocationOptionForBerthIncome() {
		boatBerthYieldMi.addItem(getProxy().getTranslation("DEFAULT_LOCATION"), defaultLocationBerthIncomeCommand);
	}

	/**
	 * Appends the select-location entry under boatBerthYieldMi.
	 */
	@Override
	public void addSelectLocationOptionForBerthIncome() {
		boatBerthYieldMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationBerthIncomeCommand);
	}

	/**
	 * Appends under attachmentStatesMi with the GRAPHICAL_VIEW_NS caption, although the command is
	 * the default-location one for AttachmentStatesPresenter.
	 */
	@Override
	public void addDefaultLocationOptionForAttachmentStates() {
		attachmentStatesMi.addItem(getProxy().getTranslation("GRAPHICAL_VIEW_NS"), defaultLocationAttachmentStatesCommand);
	}

	/**
	 * Appends the select-location entry under attachmentStatesMi, after any earlier children.
	 */
	@Override
	public void addSelectLocationOptionForAttachmentStates() {
		attachmentStatesMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationAttachmentStatesCommand);
	}

	/**
	 * Inserts the subuser directly before userSettingsMi. With subusers "sub1" then "sub2", the
	 * user menu lists sub1, sub2, settings, shortcuts, logout, because each insert lands just
	 * ahead of settings. The same subuser added twice appears twice. Selecting an entry posts
	 * SwitchUserEvent with that Nuser.
	 */
	@Override
	public void addSubuserOption(Nuser subuser) {
		Command subuserCommand = new Command() {
			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new UserEvents.SwitchUserEvent(subuser));
			}
		};
		userMi.addItemBefore(StringUtils.emptyIfNull(subuser.getUser()), null, subuserCommand, userSettingsMi);
	}
	
	/**
	 * Appends one entry to reportsMi, captioned by translating the program's getTransKey(). Its
	 * command posts ShowReportSelectionViewEvent carrying that ProgramType.
	 */
	@Override
	public void addReportCategoryProgramOption(ProgramType reportCategoryProgram) {
		Command reportProgramCommand = new Command() {
			
			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new ReportEvents.ShowReportSelectionViewEvent(reportCategoryProgram));
			}
		};
		reportsMi.addItem(getProxy().getTranslation(reportCategoryProgram.getTransKey()), reportProgramCommand);
	}
	
	/**
	 * Appends an entry captioned by getDescription after the existing exports children and records
	 * it under id. Its command posts ShowExportTransactionFormViewEvent with this
	 * VTransactionExport.
	 */
	@Override
	public void addToolsExportsTransactionExportOptionById(String id, VTransactionExport transactionExport) {
		Command transactionExportOptionCommand = new Command() {

			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new TransactionExportEvents.ShowExportTransactionFormViewEvent(transactionExport));
			}
		};
		
		MenuItem exportMenuItem = toolsExportsMi.addItem(transactionExport.getDescription(), transactionExportOptionCommand);
		idToMenuItemMap.put(id, exportMenuItem);
	}
	
	/**
	 * Like the transaction version, but the caption comes from getName and the command posts
	 * ShowDataExportFormViewEvent. Both kinds share idToMenuItemMap, so their ids must not
	 * collide.
	 */
	@Override
	public void addToolsExportsDataExportOptionById(String id, VNndataExport dataExport) {
		Command dataExportOptionCommand = new Command() {

			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new DataExportEvents.ShowDataExportFormViewEvent(dataExport));
			}
		};
		
		MenuItem exportMenuItem = toolsExportsMi.addItem(dataExport.getName(), dataExportOptionCommand);
		idToMenuItemMap.put(id, exportMenuItem);
	}
	
	/**
	 * Removes every tracked export whose id starts with the given prefix. With keys "TX-4", "TX-7"
	 * and "DX-2", the prefix "TX-" removes the first two from both the map and the menu. Matching
	 * keys are copied into a set first, because removing from the map while streaming its keySet
	 * would throw ConcurrentModificationException. A null prefix throws NullPointerException once
	 * any key is tested.
	 */
	@Override
	public void removeToolsExportsOptionsStartingWithId(String id) {
		Set<String> keysToRemove = idToMenuItemMap.keySet().stream()
		        .filter(key -> key.startsWith(id))
		        .collect(Collectors.toSet());
		
		for(String keyToRemove : keysToRemove) {
			toolsExportsMi.removeChild(idToMenuItemMap.remove(keyToRemove));
		}
	}
	
	@Override
	public void setTransferFilesFromDatabaseToFileSystemOptionVisible(boolean visible) {
		transferFilesFromDatabaseToFileSystemMi.setVisible(visible);
	}

	/**
	 * Also hides any report category entries appended by addReportCategoryProgramOption.
	 */
	@Override
	public void setReportsOptionVisible(boolean visible) {
		reportsMi.setVisible(visible);
	}

	/**
	 * Hides the store entry along with its by-post and specific-customer children.
	 */
	@Override
	public void setStoreRegisterInvoiceOptionVisible(boolean visible) {
		storeRegisterInvoiceMi.setVisible(visible);
	}

	/**
	 * Hides all five warehouse entries along with their parent.
	 */
	@Override
	public void setWarehouseOptionVisible(boolean visible) {
		warehouseMi.setVisible(visible);
	}

	@Override
	public void setWarehouseIssuesOptionVisible(boolean visible) {
		warehouseIssuesMi.setVisible(visible);
	}

	@Override
	public void setWarehouseReceiptsOptionVisible(boolean visible) {
		warehouseReceiptsMi.setVisible(visible);
	}

	@Override
	public void setPreliminaryReceptionOptionVisible(boolean visible) {
		preliminaryReceptionMi.setVisible(visible);
	}

	@Override
	public void setUserManualsOptionVisible(boolean visible) {
		userManualsMi.setVisible(visible);
	}

	@Override
	public void setQuickSearchOptionVisible(boolean visible) {
		quickSearchMi.setVisible(visible);
	}
	
	@Override
	public void setAlarmChecksOptionVisible(boolean visible) {
		alarmChecksMi.setVisible(visible);
	}

	@Override
	public void setPrintModulesOptionVisible(boolean visible) {
		printModulesMi.setVisible(visible);
	}

	/**
	 * Hides all seven template entries at once.
	 */
	@Override
	public void setToolsTemplatesOptionVisible(boolean visible) {
		toolsTemplatesMi.setVisible(visible);
	}

	@Override
	public void setEmailTemplatesOptionVisible(boolean visible) {
		emailTemplatesMi.setVisible(visible);
	}

	@Override
	public void setSmsTemplatesOptionVisible(boolean visible) {
		smsTemplatesMi.setVisible(visible);
	}

	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		questionnairesMi.setVisible(visible);
	}

	@Override
	public void setWebPageTemplatesOptionVisible(boolean visible) {
		webPageTemplatesMi.setVisible(visible);
	}

	@Override
	public void setInvoiceTemplatesOptionVisible(boolean visible) {
		invoiceTemplatesMi.setVisible(visible);
	}

	@Override
	public void setWorkOrderTemplatesOptionVisible(boolean visible) {
		workOrderTemplatesMi.setVisible(visible);
	}
	
	@Override
	public void setServiceGroupTemplatesOptionVisible(boolean visible) {
		serviceGroupTemplatesMi.setVisible(visible);
	}

	/**
	 * Hides counter inventory and any location entries along with the attachment states entry.
	 */
	@Override
	public void setAttachmentStatesOptionVisible(boolean visible) {
		attachmentStatesMi.setVisible(visible);
	}

	/**
	 * Hides the whole POS menu, including the store and register submenus.
	 */
	@Override
	public void setPosOptionVisible(boolean visible) {
		posMi.setVisible(visible);
	}

	@Override
	public void setAccountsOptionVisible(boolean visible) {
		accountsMi.setVisible(visible);
	}
	
	@Override
	public void setCurrencyListOptionVisible(boolean visible) {
		currencyListMi.setVisible(visible);
	}
	
	@Override
	public void setCustomSqlQueriesOptionVisible(boolean visible) {
		customSqlQueriesMi.setVisible(visible);
	}
	
	@Override
	public void setSqlQueryOptionVisible(boolean visible) {
		sqlQueryMi.setVisible(visible);
	}
	
	@Override
	public void setServicesOptionVisible(boolean visible) {
		servicesMi.setVisible(visible);
	}

	@Override
	public void setStatementsOfAccountsOptionVisible(boolean visible) {
		statementsOfAccountsMi.setVisible(visible);
	}

	@Override
	public void setInvoiceGeneratorOptionVisible(boolean visible) {
		invoiceGeneratorMi.setVisible(visible);
	}

	@Override
	public void setUserShortcutsOptionVisible(boolean visible) {
		userShortcutsMi.setVisible(visible);
	}

	/**
	 * Hides the five register entries with their parent.
	 */
	@Override
	public void setRegisterOptionVisible(boolean visible) {
		registerMi.setVisible(visible);
	}

	@Override
	public void setRegisterTransactionsOptionVisible(boolean visible) {
		registerTransactionsMi.setVisible(visible);
	}

	@Override
	public void setRegisterClosureOptionVisible(boolean visible) {
		registerClosureMi.setVisible(visible);
	}

	@Override
	public void setCreditCardsClosureOptionVisible(boolean visible) {
		creditCardsClosureMi.setVisible(visible);
	}

	@Override
	public void setRegisterClosuresOptionVisible(boolean visible) {
		registerClosuresMi.setVisible(visible);
	}

	@Override
	public void setCreditCardsClosuresOptionVisible(boolean visible) {
		creditCardsClosuresMi.setVisible(visible);
	}

	@Override
	public void setStoreRegisterInvoiceForSpecificCustomerOptionVisible(boolean visible) {
		storeRegisterInvoiceForSpecificCustomerMi.setVisible(visible);
	}

	@Override
	public void setStoreInvoiceByPostOptionVisible(boolean visible) {
		storeInvoiceByPostMi.setVisible(visible);
	}

	@Override
	public void setWarehouseTransferOptionVisible(boolean visible) {
		warehouseTransferMi.setVisible(visible);
	}

	@Override
	public void setWarehouseInventoryOptionVisible(boolean visible) {
		warehouseInventoryMi.setVisible(visible);
	}

	@Override
	public void setWarehouseArticlesOptionVisible(boolean visible) {
		warehouseArticlesMi.setVisible(visible);
	}

	/**
	 * Hides the four asset and maintenance entries.
	 */
	@Override
	public void setAssetsAndMaintenanceOptionVisible(boolean visible) {
		assetsAndMaintenanceMi.setVisible(visible);
	}

	@Override
	public void setAssetsOptionVisible(boolean visible) {
		assetsMi.setVisible(visible);
	}

	@Override
	public void setChecklistsOptionVisible(boolean visible) {
		checklistsMi.setVisible(visible);
	}

	@Override
	public void setAssetsWorkOrderOptionVisible(boolean visible) {
		assetsWorkOrderMi.setVisible(visible);
	}

	@Override
	public void setMaintenancePlanningOptionVisible(boolean visible) {
		maintenancePlanningMi.setVisible(visible);
	}

	@Override
	public void setDataExchangeOptionVisible(boolean visible) {
		dataExchangeMi.setVisible(visible);
	}

	@Override
	public void setQualtricsSurveysOptionVisible(boolean visible) {
		qualtricsSurveysMi.setVisible(visible);
	}
	
	@Override
	public void setGetServerlogVisible(boolean visible) {
		getServerLogMi.setVisible(visible);
	}

	/**
	 * Hides all four timesheet entries.
	 */
	@Override
	public void setTimesheetsOptionVisible(boolean visible) {
		timesheetsMi.setVisible(visible);
	}

	@Override
	public void setWorkersOptionVisible(boolean visible) {
		workersMi.setVisible(visible);
	}

	@Override
	public void setWorkersCalendarOptionVisible(boolean visible) {
		workersCalendarMi.setVisible(visible);
	}

	@Override
	public void setTimesheetCalendarOptionVisible(boolean visible) {
		timesheetCalendarMi.setVisible(visible);
	}

	@Override
	public void setMyTimesheetOptionVisible(boolean visible) {
		myTimesheetMi.setVisible(visible);
	}
	
	/**
	 * Hides all four food and beverage entries.
	 */
	@Override
	public void setFbOptionVisible(boolean visible) {
		fbMi.setVisible(visible);
	}
	
	@Override
	public void setFbReservationsOptionVisible(boolean visible) {
		fbReservationsMi.setVisible(visible);
	}
	
	@Override
	public void setFbPriceListsOptionVisible(boolean visible) {
		fbPriceListsMi.setVisible(visible);
	}
	
	@Override
	public void setFbOrdersOptionVisible(boolean visible) {
		fbOrdersMi.setVisible(visible);
	}
	
	@Override
	public void setFbOrdersTouchOptionVisible(boolean visible) {
		fbOrdersTouchMi.setVisible(visible);
	}

	@Override
	public void setAccessesOptionVisible(boolean visible) {
		accessesMi.setVisible(visible);
	}

	@Override
	public void setLoyaltyManagementOptionVisible(boolean visible) {
		loyaltyManagementMi.setVisible(visible);
	}

	@Override
	public void setQuestionnaireAnswersOptionVisible(boolean visible) {
		questionnaireAnswersMi.setVisible(visible);
	}
	
	@Override
	public void setOnlineInductionOptionVisible(boolean visible) {
		onlineInductionMi.setVisible(visible);
	}
	
	@Override
	public void setVouchersOptionVisible(boolean visible) {
		vouchersMi.setVisible(visible);
	}
	
	@Override
	public void setGiftCardsOptionVisible(boolean visible) {
		giftCardsMi.setVisible(visible);
	}

	@Override
	public void setUserLogOptionVisible(boolean visible) {
		userLogMi.setVisible(visible);
	}

	@Override
	public void setWaitlistOptionVisible(boolean visible) {
		waitlistMi.setVisible(visible);
	}

	@Override
	public void setBoatFilesOptionVisible(boolean visible) {
		boatFilesMi.setVisible(visible);
	}

	@Override
	public void setOwnerFilesOptionVisible(boolean visible) {
		ownerFilesMi.setVisible(visible);
	}
	
	/**
	 * Hides both guest entries.
	 */
	@Override
	public void setGuestsMiVisible(boolean visible) {
		guestsMi.setVisible(visible);
	}
	
	@Override
	public void setGuestListMiVisible(boolean visible) {
		guestListMi.setVisible(visible);
	}
	
	@Override
	public void setExportToAjpesMiVisible(boolean visible) {
		exportToAjpesMi.setVisible(visible);
	}

	/**
	 * Hides all three puls entries.
	 */
	@Override
	public void setPulsMiVisible(boolean visible) {
		pulsMi.setVisible(visible);
	}
	
	@Override
	public void setPulsMainMiVisible(boolean visible) {
		pulsMainMi.setVisible(visible);
	}

	@Override
	public void setPulsReadingsMiVisible(boolean visible) {
		pulsReadingsMi.setVisible(visible);
	}
	
	@Override
	public void setPulsExportReadingsMiVisible(boolean visible) {
		pulsExportReadingsMi.setVisible(visible);
	}

	/**
	 * Returns whatever the web utility manager's countVisibleChildrenMenuItemsForMenuItem reports
	 * for controlMi. The count methods below differ only in the parent item they pass.
	 */
	@Override
	public int countVisibleControlMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(controlMi);
	}

	@Override
	public int countVisibleOwnerAndBoatMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(ownerAndBoatMi);
	}

	@Override
	public int countVisibleBoatyardMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(boatyardMi);
	}

	@Override
	public int countVisibleEventMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(eventsMainMi);
	}

	@Override
	public int countVisibleCrmMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(crmMi);
	}

	@Override
	public int countVisibleStatisticsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(statisticsMi);
	}

	@Override
	public int countVisibleToolsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsMi);
	}

	/**
	 * Counts within the templates submenu, not within toolsMi as a whole.
	 */
	@Override
	public int countVisibleToolsTemplatesItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsTemplatesMi);
	}

	/**
	 * The exports count includes any runtime entries added through the addToolsExports methods,
	 * since they are children of toolsExportsMi.
	 */
	@Override
	public int countVisibleToolsExportsItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsExportsMi);
	}

	@Override
	public int countVisibleToolsProceduresItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsProceduresMi);
	}

	@Override
	public int countVisibleReportsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(reportsMi);
	}

	/**
	 * Counts the two children of storeRegisterInvoiceMi, the by-post and the specific-customer
	 * entries.
	 */
	@Override
	public int countVisibleStoreRegisterInvoiceMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(storeRegisterInvoiceMi);
	}

	@Override
	public int countVisibleRegisterMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(registerMi);
	}

	@Override
	public int countVisiblePosMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(posMi);
	}

	@Override
	public int countVisibleAccountsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(accountsMi);
	}

	@Override
	public int countVisibleTimesheetsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(timesheetsMi);
	}

	@Override
	public int countVisibleFbMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(fbMi);
	}

	@Override
	public int countVisibleGuestsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(guestsMi);
	}

	/**
	 * Each show...View method from here on forwards to the proxy's view shower and puts
	 * getPresenterEventBus() first. Methods that return a presenter hand back what the view shower
	 * returns.
	 */
	@Override
	public void showVesselNoteFormView(Plovilabelezke vesselNote) {
		getProxy().getViewShower().showVesselNoteFormView(getPresenterEventBus(), vesselNote);
	}

	@Override
	public void showVesselNoteManagerView(Class<?> callerPresenterClass, VPlovilabelezke vesselNote) {
		getProxy().getViewShower().showVesselNoteManagerView(getPresenterEventBus(), callerPresenterClass, vesselNote);
	}

	@Override
	public void showBerthNoteFormView(Privezibelezke berthNote) {
		getProxy().getViewShower().showBerthNoteFormView(getPresenterEventBus(), berthNote);
	}

	@Override
	public void showBerthNoteManagerView(VPrivezibelezke towPlpointNote) {
		getProxy().getViewShower().showBerthNoteManagerView(getPresenterEventBus(), towPlpointNote);
	}

	@Override
	public void showVesselReviewFormView(Pregledi vesselReview) {
		getProxy().getViewShower().showVesselReviewFormView(getPresenterEventBus(), vesselReview);
	}

	@Override
	public void showVesselReviewManagerView(Class<?> callerPresenterClass, VPregledi vesselReview) {
		getProxy().getViewShower().showVesselReviewManagerView(getPresenterEventBus(), callerPresenterClass, vesselReview);
	}

	@Override
	public void showBerthReviewManagerView(Class<?> callerPresenterClass, VPreglediPrivez berthReview) {
		getProxy().getViewShower().showBerthReviewManagerView(getPresenterEventBus(), callerPresenterClass, berthReview);
	}

	@Override
	public void showQueryManagerView(boolean viewOnly, QueryDB query) {
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), viewOnly, query);
	}

	@Override
	public void showFileDataManagerView(boolean viewOnly, FileData fileData) {
		getProxy().getViewShower().showFileDataManagerView(getPresenterEventBus(), viewOnly, fileData);
	}

	@Override
	public void showTimerDataManagerView(boolean viewOnly, TimerData timerData) {
		getProxy().getViewShower().showTimerDataManagerView(getPresenterEventBus(), viewOnly, timerData);
	}

	@Override
	public void showEmailManagerView(VEmail vEmail) {
		getProxy().getViewShower().showEmailManagerView(getPresenterEventBus(), vEmail);
	}

	@Override
	public void showContactManagerView(Contact contact) {
		getProxy().getViewShower().showContactManagerView(getPresenterEventBus(), contact);
	}

	@Override
	public void showOwnerCRMView(Kupci owner) {
		getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), owner);
	}

	@Override
	public void showOwnerCRMManagerView(VKupci ownerCRM) {
		getProxy().getViewShower().showOwnerCRMManagerView(getPresenterEventBus(), ownerCRM);
	}

	@Override
	public void showEmailFormView(Long berthRequestId, boolean initialRequest) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), berthRequestId, initialRequest);
	}

	@Override
	public void showLocationStateProxyView(Class<?> callerPresenterClass) {
		getProxy().getViewShower().showLocationStateProxyView(getPresenterEventBus(), callerPresenterClass);
	}

	@Override
	public void showTableColumnSortView() {
		getProxy().getViewShower().showTableColumnSortView(getPresenterEventBus());
	}

	@Override
	public void showMassServiceInputView() {
		getProxy().getViewShower().showMassServiceInputView(getPresenterEventBus());
	}

	/**
	 * This overload also forwards areaId; the parameterless one above does not.
	 */
	@Override
	public void showMassServiceInputView(Long areaId) {
		getProxy().getViewShower().showMassServiceInputView(getPresenterEventBus(), areaId);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	/**
	 * Passes a Long hash code of the caller's presenter class instead of an EmailTemplateData
	 * object.
	 */
	@Override
	public void showEmailTemplateTesterProxyView(Long callerPresenterClassHashCode) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), callerPresenterClassHashCode);
	}

	@Override
	public void showFormFieldPropertyManagerView(VFormFieldProperty entity) {
		getProxy().getViewShower().showFormFieldPropertyManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showAlarmReceiveManagerView(VAlarmReceive entity) {
		getProxy().getViewShower().showAlarmReceiveManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		getProxy().getViewShower().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}

	/**
	 * Returns the OwnerManagerPresenter built by the view shower, forwarding all seven arguments
	 * in their declared order.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci identifier, Kupci ownerSplit, boolean viewOnly, 
			boolean ownerDependentContractSearch, Long splitId, Long vesselId, boolean newOwner) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), identifier, ownerSplit, viewOnly, ownerDependentContractSearch, splitId, vesselId, newOwner);
	}

	@Override
	public void showSmsManagerView(Class<?> callerPresenterClass, VSms entity) {
		getProxy().getViewShower().showSmsManagerView(getPresenterEventBus(), callerPresenterClass, entity);
	}

	@Override
	public void showCounterInventoryStateFormView(Long identifier, Long areaId) {
		getProxy().getViewShower().showCounterInventoryStateFormView(getPresenterEventBus(), identifier, areaId);
	}

	@Override
	public void showUserFormView(Nuser entity) {
		getProxy().getViewShower().showUserFormView(getPresenterEventBus(), entity);
	}

	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa entity) {
		getProxy().getViewShower().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), entity);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}

	@Override
	public void showVesselTemporaryExitView(Long contractId) {
		getProxy().getViewShower().showVesselTemporaryExitView(getPresenterEventBus(), contractId);
	}

	@Override
	public void showVesselContractReturnView(Long contractId) {
		getProxy().getViewShower().showVesselContractReturnView(getPresenterEventBus(), contractId);
	}

	@Override
	public void showReservationCharterTimelineView() {
		getProxy().getViewShower().showReservationCharterTimelineView(getPresenterEventBus());
	}

	@Override
	public void showCardManagerView(VNcard vNcard, Long usersId) {
		getProxy().getViewShower().showCardManagerView(getPresenterEventBus(), vNcard, usersId);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFile, Long mDeNaId) {
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFile, mDeNaId);
	}

	@Override
	public void showQuickSearchProxyView(Long usersId) {
		getProxy().getViewShower().showQuickSearchProxyView(getPresenterEventBus(), usersId);
	}

	@Override
	public void showTransactionRecordExportFormView(Knjizbe knjizbe) {
		getProxy().getViewShower().showTransactionRecordExportFormView(getPresenterEventBus(), knjizbe);
	}

	@Override
	public void showPaymentTransactionMainView() {
		getProxy().getViewShower().showPaymentTransactionMainView(getPresenterEventBus());
	}

	@Override
	public void showContractFormView(MPogodbe mPogodba) {
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodba);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showCarParkCalcManagerView(VCarparkCalc vCarparkCalc) {
		getProxy().getViewShower().showCarParkCalcManagerView(getPresenterEventBus(), vCarparkCalc);
	}

	/**
	 * Returns the presenter from the view shower, so the caller can keep working with the opened
	 * work order manager.
	 */
	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa vWorkOrderData) {
		return getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), vWorkOrderData);
	}

	@Override
	public void showOfferManagerView(VMDeNa vOfferData) {
		getProxy().getViewShower().showOfferManagerView(getPresenterEventBus(), vOfferData);
	}

	@Override
	public void showPriceListManagerView(VMNncenmar vNncenmar) {
		getProxy().getViewShower().showPriceListManagerView(getPresenterEventBus(), vNncenmar);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance vKupciBalance) {
		getProxy().getViewShower().showOwnerBalanceManagerView(getPresenterEventBus(), vKupciBalance);
	}

	@Override
	public void showReportSelectionView(Porocila porocila) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocila);
	}

	@Override
	public void showSampleFormView(MVzorciPs mvzorciPs) {
		getProxy().getViewShower().showSampleFormView(getPresenterEventBus(), mvzorciPs);
	}

	@Override
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeOwnerData) {
		getProxy().getViewShower().showVesselChangeOwnerView(getPresenterEventBus(), changeOwnerData);
	}

	@Override
	public void showContractManagerView(VPogodbe vPogodbe) {
		getProxy().getViewShower().showContractManagerView(getPresenterEventBus(), vPogodbe);
	}

	/**
	 * Returns the InvoiceServicePresenter created by the view shower for this payment data.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerPresenterClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerPresenterClass, paymentData);
	}

	@Override
	public void showWarehouseDocumentManagerView(VSDokument sDokument) {
		getProxy().getViewShower().showWarehouseDocumentManagerView(getPresenterEventBus(), sDokument);
	}

	@Override
	public void showPreliminaryReceptionManagerView(VPrespr vPrespr) {
		getProxy().getViewShower().showPreliminaryReceptionManagerView(getPresenterEventBus(), vPrespr);
	}

	@Override
	public void showOwnerInfoView(Long identifier) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), identifier);
	}

	/**
	 * Returns the folder manager presenter produced by the view shower.
	 */
	@Override
	public FolderManagerPresenter showFolderManagerView(VMape vMape) {
		return getProxy().getViewShower().showFolderManagerView(getPresenterEventBus(), vMape);
	}

	@Override
	public void showFolderInsertFormView(Mape mape) {
		getProxy().getViewShower().showFolderInsertFormView(getPresenterEventBus(), mape);
	}

	@Override
	public void showFolderRemoveFormView(Mape mape) {
		getProxy().getViewShower().showFolderRemoveFormView(getPresenterEventBus(), mape);
	}

	@Override
	public void showQuickSearchManagerView(Nniskanje nniskanje) {
		getProxy().getViewShower().showQuickSearchManagerView(getPresenterEventBus(), nniskanje);
	}

	@Override
	public void showAlarmCheckManagerView(AlarmCheck alarmCheck) {
		getProxy().getViewShower().showAlarmCheckManagerView(getPresenterEventBus(), alarmCheck);
	}

	@Override
	public void showPrintModuleManagerView(VPrintModuli vPrintModuli) {
		getProxy().getViewShower().showPrintModuleManagerView(getPresenterEventBus(), vPrintModuli);
	}

	@Override
	public void showEmailTemplateManagerView(VEmailTemplate vEmailTemplate) {
		getProxy().getViewShower().showEmailTemplateManagerView(getPresenterEventBus(), vEmailTemplate);
	}

	@Override
	public void showSmsTemplateManagerView(VSmsTemplate vSmsTemplate) {
		getProxy().getViewShower().showSmsTemplateManagerView(getPresenterEventBus(), vSmsTemplate);
	}

	@Override
	public void showQuestionnaireManagerView(Questionnaire questionnaire) {
		getProxy().getViewShower().showQuestionnaireManagerView(getPresenterEventBus(), questionnaire);
	}

	@Override
	public void showWebPageTemplateManagerView(VWebPageTemplate vWebPageTemplate) {
		getProxy().getViewShower().showWebPageTemplateManagerView(getPresenterEventBus(), vWebPageTemplate);
	}

	@Override
	public void showWorkOrderTemplateManagerView(VWorkOrderTemplate vWorkOrderTemplate) {
		getProxy().getViewShower().showWorkOrderTemplateManagerView(getPresenterEventBus(), vWorkOrderTemplate);
	}

	@Override
	public void showServiceGroupTemplateManagerView(VServiceGroupTemplate vServiceGroupTemplate) {
		getProxy().getViewShower().showServiceGroupTemplateManagerView(getPresenterEventBus(), vServiceGroupTemplate);
	}

	@Override
	public void showExportTransactionFormView(VTransactionExport vTransactionExport) {
		getProxy().getViewShower().showExportTransactionFormView(getPresenterEventBus(), vTransactionExport);
	}

	@Override
	public void showAttachmentStatesView(Long mDeNaId) {
		getProxy().getViewShower().showAttachmentStatesView(getPresenterEventBus(), mDeNaId);
	}

	@Override
	public void showCurrencyListManagerView(Teclist currencyData) {
		getProxy().getViewShower().showCurrencyListManagerView(getPresenterEventBus(), currencyData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont invoice) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), invoice);
	}

	@Override
	public void showInvoiceGeneratorView(VSaldkont invoice) {
		getProxy().getViewShower().showInvoiceGeneratorView(getPresenterEventBus(), invoice);
	}

	@Override
	public void showLongOperationManagerView(VLongOperation operation) {
		getProxy().getViewShower().showLongOperationManagerView(getPresenterEventBus(), operation);
	}

	@Override
	public void showUserShortcutProxyView(Class<?> callerPresenterClass, UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutProxyView(getPresenterEventBus(), callerPresenterClass, userShortcut);
	}

	@Override
	public void showUserShortcutManagerView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutManagerView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showRegisterTransactionManagerView(VMoney vMoney) {
		getProxy().getViewShower().showRegisterTransactionManagerView(getPresenterEventBus(), vMoney);
	}

	@Override
	public void showRegisterClosureFormView(Exchange exchange) {
		getProxy().getViewShower().showRegisterClosureFormView(getPresenterEventBus(), exchange);
	}

	@Override
	public void showStoreProxyView(Class<?> callerPresenterClass, Nknjizba.NknjizbaType nknjizba) {
		getProxy().getViewShower().showStoreProxyView(getPresenterEventBus(), callerPresenterClass, nknjizba);
	}

	@Override
	public void showWarehouseInventoryManagerView(VSInventura vSInventura) {
		getProxy().getViewShower().showWarehouseInventoryManagerView(getPresenterEventBus(), vSInventura);
	}

	@Override
	public void showAssetManagerView(VAsset vAsset) {
		getProxy().getViewShower().showAssetManagerView(getPresenterEventBus(), vAsset);
	}

	@Override
	public void showChecklistManagerView(VChecklist vChecklist) {
		getProxy().getViewShower().showChecklistManagerView(getPresenterEventBus(), vChecklist);
	}

	@Override
	public void showDataExportFormView(NndataExport nndataExport) {
		getProxy().getViewShower().showDataExportFormView(getPresenterEventBus(), nndataExport);
	}

	@Override
	public void showRegisterClosureManagerView(VZakljucekBlagajne vZakljucekBlagajne) {
		getProxy().getViewShower().showRegisterClosureManagerView(getPresenterEventBus(), vZakljucekBlagajne);
	}

	@Override
	public void showQualtricsManagerView(VSurveyEvents surveyEvents) {
		getProxy().getViewShower().showQualtricsManagerView(getPresenterEventBus(), surveyEvents);
	}

	@Override
	public void showWorkerManagerView(Nndelavc entity) {
		getProxy().getViewShower().showWorkerManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showWorkerTaskTimelineView(VDelavci selectedVDelavec) {
		getProxy().getViewShower().showWorkerTaskTimelineView(getPresenterEventBus(), selectedVDelavec);
	}

	@Override
	public void showFbReservationTimelineView(VFbReservation vFbReservation) {
		getProxy().getViewShower().showFbReservationTimelineView(getPresenterEventBus(), vFbReservation);
	}

	@Override
	public void showFbOrderManagerView(VFbOrder vFbOrder) {
		getProxy().getViewShower().showFbOrderManagerView(getPresenterEventBus(), vFbOrder);
	}

	/**
	 * Returns the touch order presenter created by the view shower.
	 */
	@Override
	public FbTouchOrderManagerPresenter showFbTouchOrderManagerView(VFbOrder vFbOrder) {
		return getProxy().getViewShower().showFbTouchOrderManagerView(getPresenterEventBus(), vFbOrder);
	}

	@Override
	public void showPaymentTransactionManagerView(VPaymentTransaction vPaymentTransaction) {
		getProxy().getViewShower().showPaymentTransactionManagerView(getPresenterEventBus(), vPaymentTransaction);
	}

	@Override
	public void showAccessDataManagerView(VAccessData vAccessData) {
		getProxy().getViewShower().showAccessDataManagerView(getPresenterEventBus(), vAccessData);
	}

	@Override
	public void showOwnerLoyaltyManagerView(VKupci vKupci) {
		getProxy().getViewShower().showOwnerLoyaltyManagerView(getPresenterEventBus(), vKupci);
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), vQuestionnaireAnswerMaster);
	}

	@Override
	public void showVoucherManagerView(VVoucher vVoucher) {
		getProxy().getViewShower().showVoucherManagerView(getPresenterEventBus(), vVoucher);
	}

	@Override
	public void showActManagerView(VAct vAct) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), vAct);
	}

	@Override
	public void showWaitlistManagerView(VWaitlist vWaitlist) {
		getProxy().getViewShower().showWaitlistManagerView(getPresenterEventBus(), vWaitlist);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), vDatotekeKupcev);
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli vSArtikli) {
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), vSArtikli);
	}

	@Override
	public void showFileSystemDataTransferFormView() {
		getProxy().getViewShower().showFileSystemDataTransferFormView(getPresenterEventBus());
	}

	@Override
	public void showUserQueryManagerView(SqlScripts qsSqlScript) {
		getProxy().getViewShower().showUserQueryManagerView(getPresenterEventBus(), qsSqlScript);
	}

	@Override
	public void showPurchaseOrderManagerView(VPurchaseOrder vPurchaseOrder) {
		getProxy().getViewShower().showPurchaseOrderManagerView(getPresenterEventBus(), vPurchaseOrder);
	}

	/**
	 * Counts the five entries of the warehouse submenu under boatyard.
	 */
	@Override
	public int countVisibleBoatyardWarehouseMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(warehouseMi);
	}

	@Override
	public int countVisibleAssetsAndMaintenaceMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(assetsAndMaintenanceMi);
	}

	/**
	 * Unlike the show methods, this builds the view itself. It gives the new
	 * VesselOwnerManagerViewImpl a fresh local EventBus, passes both buses to
	 * VesselOwnerManagerPresenter with two false flags, and adds the view into this layout below
	 * submenuLayout.
	 */
	@Override
	public void addVesselOwnerManagerView(ProxyData proxyData, Class<?> callerPresenterClass, VKupciPlovila vesselOwner) {
		EventBus localEventBus = new EventBus();
		VesselOwnerManagerViewImpl viewImpl = new VesselOwnerManagerViewImpl(localEventBus, getProxy());
		new VesselOwnerManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, vesselOwner, callerPresenterClass, false, false);
		// the search view sets its own fixed height (see VesselOwnerSearchPresenter)
		addComponent(viewImpl);
	}

	@Override
	public void showApplicationFormView(boolean initialData) {
		getProxy().getViewShower().showApplicationFormView(getPresenterEventBus());
	}

	/**
	 * Forwards only the request id to the view shower's two-argument overload.
	 */
	@Override
	public void showApplicationFormView(Long mooringRequestId, boolean emailData) {
		getProxy().getViewShower().showApplicationFormView(getPresenterEventBus(), mooringRequestId);
	}

	@Override
	public void showBerthIncomeView(Long locationId, Long entity) {
		getProxy().getViewShower().showBerthIncomeView(getPresenterEventBus(), locationId, entity);
	}

	/**
	 * Returns the CodeListPresenter created by the view shower.
	 */
	@Override
	public CodeListPresenter showCodeListView() {
		return getProxy().getViewShower().showCodeListView(getPresenterEventBus());
	}

	/**
	 * Opens the same code list view as showCodeListView, without returning the presenter.
	 */
	@Override
	public void showCodeTableView(ProxyData proxyData) {
		getProxy().getViewShower().showCodeListView(getPresenterEventBus());
	}

	@Override
	public void showContractExtensionView(VPogodbe vPogodbe) {
		// Passes null for the view shower's third argument.
		getProxy().getViewShower().showContractExtensionView(getPresenterEventBus(), vPogodbe, null);
	}

	@Override
	public void showCranePlanningView(VNajave vNajave) {
		// Passes null for the view shower's third argument.
		getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), vNajave, null);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailsAttaches, boolean attachmentVisible, List<Long> contactIds) {
		// Inserts a fixed true between attachmentVisible and contactIds.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailsAttaches, attachmentVisible, true, contactIds);
	}

	@Override
	public void showExportToAjpesFormView() {
		// Forwards to the view shower's showExportToAjpesFormFiew, under that method name.
		getProxy().getViewShower().showExportToAjpesFormFiew(getPresenterEventBus());
	}

	@Override
	public void showFbPriceListManagerView(VFbPriceList vFbPriceList) {
		getProxy().getViewShower().showFbPriceListManagerView(getPresenterEventBus(), vFbPriceList);
	}

	@Override
	public void showFinalDepartureManagerView(VFinalDeparture entity) {
		getProxy().getViewShower().showFinalDepartureManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showFinancialIndicatorsView(ProxyData proxyData) {
		getProxy().getViewShower().showFinancialIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showGetServerLogView(FileByteData logData) {
		// The server log bytes are shown through the view shower's generic file download view.
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), logData);
	}

	@Override
	public void showImportLinksManagerView(VImportLinks vImportLinks) {
		getProxy().getViewShower().showImportLinksManagerView(getPresenterEventBus(), vImportLinks);
	}

	@Override
	public void showInvoicePaymentManagerView(VSaldkont vSaldkont, Long bucketId) {
		getProxy().getViewShower().showInvoicePaymentManagerView(getPresenterEventBus(), vSaldkont, bucketId);
	}

	@Override
	public void showInvoiceScriptManagerView(VRacunSkripte vRacunSkripte) {
		getProxy().getViewShower().showInvoiceScriptManagerView(getPresenterEventBus(), vRacunSkripte);
	}

	@Override
	public void showLocationSelectionFormView(List<Nnlocation> locationsList, Long selectedLocationId) {
		getProxy().getViewShower().showLocationSelectionFormView(getPresenterEventBus(), locationsList, selectedLocationId);
	}

	@Override
	public void showMaintenancePlanningView() {
		// Passes null for both trailing arguments of the view shower call.
		getProxy().getViewShower().showMaintenancePlanningView(getPresenterEventBus(), null, null);
	}

	@Override
	public void showMarinaEventManagerView(MarinaEvent entity) {
		getProxy().getViewShower().showMarinaEventManagerView(getPresenterEventBus(), entity);
	}

	/**
	 * The flag is locationId != null, so 7 gives true and null gives false.
	 */
	@Override
	public void showMarinaStateView(ProxyData proxyData, Long locationId) {
		// called with the web call id of the event
		getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), locationId, locationId != null);
	}

	/**
	 * Passes null as the third argument, where the other overload passes a computed flag.
	 */
	@Override
	public void showMarinaStateView(Long berthId) {
		// called with the default location id
		getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), berthId, null);
	}

	@Override
	public void showMenuManagerView(VMenu entity, Long userId) {
		// Passes false ahead of the entity and userId.
		getProxy().getViewShower().showMenuManagerView(getPresenterEventBus(), false, entity, userId);
	}

	@Override
	public void showOccupancyStatisticsView(ProxyData proxyData) {
		getProxy().getViewShower().showOccupancyStatisticsView(getPresenterEventBus());
	}

	@Override
	public void showOwnerCRMView(Long ownerId) {
		getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), ownerId);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard vViKupciCreditCard) {
		// Passes null for the view shower's third argument.
		getProxy().getViewShower().showOwnerCreditCardManagerView(getPresenterEventBus(), vViKupciCreditCard, null);
	}

	@Override
	public void showOwnerFileManagerView(Long ownerId) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), ownerId);
	}

	@Override
	public void showOwnerFormView(Long identifier) {
		getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), identifier);
	}

	@Override
	public void showOwnerNoteFormView(Kupcibelezke kupciB) {
		// Forwards to the view shower's plural-named showOwnerNotesFormView.
		getProxy().getViewShower().showOwnerNotesFormView(getPresenterEventBus(), kupciB);
	}

	@Override
	public void showOwnerNoteManagerView(Class<?> callerPresenterClass, VKupcibelezke kupciB) {
		getProxy().getViewShower().showOwnerNotesManagerView(getPresenterEventBus(), callerPresenterClass, kupciB);
	}

	@Override
	public void showPeopleCounterManagerView(VPeopleCounter entity) {
		getProxy().getViewShower().showPeopleCounterManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showPersonView(VOsebe vOsebe) {
		// Opens the person manager view with a fixed false ahead of vOsebe.
		getProxy().getViewShower().showPersonManagerView(getPresenterEventBus(), false, vOsebe);
	}

	@Override
	public void showPhysicalIndicatorsView(ProxyData proxyData) {
		getProxy().getViewShower().showPhysicalIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showPulsMainView() {
		// Passes a freshly constructed PlsMeter, not an entity chosen by the caller.
		getProxy().getViewShower().showPulsView(getPresenterEventBus(), new PlsMeter());
	}

	@Override
	public void showPulsReadingsView() {
		// Passes a new VPlsReading instance.
		getProxy().getViewShower().showPulsReadingsView(getPresenterEventBus(), new VPlsReading());
	}

	@Override
	public void showPulsExportReadingsView() {
		// Passes a new VPlsReadingExp instance.
		getProxy().getViewShower().showPulsExportReadingsView(getPresenterEventBus(), new VPlsReadingExp());
	}

	@Override
	public void showReportManagerView(VPorocila vPorocila) {
		getProxy().getViewShower().showReportManagerView(getPresenterEventBus(), vPorocila);
	}

	@Override
	public void showReservationTimelineView(ProxyData proxyData, VRezervac vRezervac, Nnprivez berth) {
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), vRezervac, berth);
	}

	@Override
	public void showReservationsManagementView(Class<?> callerPresenterClass, VReservation reservation, boolean berthReservation) {
		// Forwards to the view shower's showReservationManagementView, whose name is singular.
		getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(), callerPresenterClass, reservation, berthReservation);
	}

	@Override
	public void showSTCEventPlan(ProxyData proxyData, Long key) {
		getProxy().getViewShower().showSTCEventPlan(getPresenterEventBus(), key);
	}

	@Override
	public void showSTCEvents(ProxyData proxyData, Long key) {
		getProxy().getViewShower().showSTCEvents(getPresenterEventBus(), key);
	}

	@Override
	public void showServiceManagerView(VStoritve vStoritve) {
		// Passes null for the view shower's third argument.
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), vStoritve, null);
	}

	@Override
	public void showSettingsFormView(ProxyData proxyData) {
		getProxy().getViewShower().showSettingsFormView(getPresenterEventBus());
	}

	@Override
	public void showSettingsPortalFormView() {
		getProxy().getViewShower().showSettingsPortalFormView(getPresenterEventBus());
	}

	@Override
	public void showSmsFormView(Sms entity) {
		// Passes null after the entity.
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), entity, null);
	}

	@Override
	public void showSmsFormView(Long usersId) {
		// called with the web call id of the event
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), usersId);
	}

	@Override
	public void showSpreadsheetView(ProxyData proxyData) {
		getProxy().getViewShower().showSpreadsheetView(getPresenterEventBus());
	}

	@Override
	public void showUserManualManagerView(UserManual userManual) {
		getProxy().getViewShower().showUserManualManagerView(getPresenterEventBus(), userManual);
	}

	@Override
	public UserPasswordChangeFormPresenter showUserPasswordChangeFormView() {
		return getProxy().getViewShower().showUserPasswordChangeFormView(getPresenterEventBus());
	}

	/**
	 * sqlScript must not be null, since its getNaziv() is read here. That value goes along as a
	 * separate argument, followed by true.
	 */
	@Override
	public void showUserQueryReportFormView(SqlScripts sqlScript) {
		// the SQL query option of the menu: the user writes the SQL
		getProxy().getViewShower().showUserQueryReportFormView(getPresenterEventBus(), sqlScript, sqlScript.getNaziv(), true);
	}

	@Override
	public void showVesselFileManagerView(VDatotekePlovil vDatotekePlovil) {
		// Entity-based overload; showVesselFilesManagerView(Long) reaches the same view shower
		// method name with an id instead.
		getProxy().getViewShower().showVesselFilesManagerView(getPresenterEventBus(), vDatotekePlovil);
	}

	@Override
	public void showVesselFilesManagerView(Long vesselId) {
		// called with the web call id of the event
		getProxy().getViewShower().showVesselFilesManagerView(getPresenterEventBus(), vesselId);
	}

	@Override
	public void showVesselFinalDepartureView(Long vesselContractId) {
		// called with the web call id of the event
		getProxy().getViewShower().showVesselFinalDepartureView(getPresenterEventBus(), vesselContractId, vesselContractId != null);
	}

	@Override
	public void showVesselFormView(Long identifier) {
		getProxy().getViewShower().showVesselFormView(getPresenterEventBus(), identifier);
	}

	@Override
	public void showVesselMoveView(Long contractId) {
		// called with the web call id of the event
		getProxy().getViewShower().showVesselMoveView(getPresenterEventBus(), contractId, contractId != null);
	}

	@Override
	public void showVesselOwnerInsertView(Long vesselId, Long vesselSplitId, Long vesselContractId, boolean assignOwnerOnly) {
		// called as (null, null, web call id, false) or (null, null, null, true): owner id, vessel id, web call id, show info after insert
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), vesselId, vesselSplitId, vesselContractId, false, assignOwnerOnly);
	}

	@Override
	public void showVesselReceiveView(Long contractId) {
		// called with the web call id of the event
		getProxy().getViewShower().showVesselReceiveView(getPresenterEventBus(), contractId, contractId != null);
	}

	@Override
	public void showWeatherManagerView(VWeather entity) {
		getProxy().getViewShower().showWeatherManagerView(getPresenterEventBus(), entity);
	}

	@Override
	public void showWorkAttachmentManagerView(VNnpriklj entity, Long mDeNaId) {
		// called with the web call id of the event
		getProxy().getViewShower().showWorkAttachmentManagerView(getPresenterEventBus(), entity, mDeNaId);
	}
}
