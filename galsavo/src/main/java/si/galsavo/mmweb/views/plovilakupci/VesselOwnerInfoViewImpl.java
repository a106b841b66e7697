/*
 * Builds and drives the read-only vessel-and-owner window. init must run first:
 * initFormsAndFieldCreators binds six BeanFieldGroups to their beans, then initLayout creates the
 * fixed fields through the matching FieldCreator while it lays out the menu and six rows. Later
 * setters reach those same fields again by property id through the forms. After that the presenter
 * pushes beans, converted values, styles, captions and visibility through the public setters, may
 * append optional fields with the add... methods, and opens other windows through the show...
 * methods, which hand the proxy's view shower this window's bus. Two values carry state from one
 * call to the next: the stored background style, which the ...WithBackgroundColor methods reapply,
 * and the contract berth button reference, which add, remove and the presence check all read.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents.LayoutClickEvent;
import com.vaadin.event.LayoutEvents.LayoutClickListener;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.ImageUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LiveaboardEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.events.main.UpdateContractStatusEvent;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CalcButton;
import si.galsavo.webcommon.uiutils.button.CreditCardButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCssLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.FieldOperationsManager;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

/**
 * Window presenting one vessel and its owner side by side as read-only panels, each bound to its
 * own bean form. Every user action (menu item, shortcut, double-click on a panel, link button)
 * only posts an event on the presenter event bus; the presenter decides what happens and calls
 * back into the view setters, colorers and show methods below. None of the panels edit data
 * directly: fields are created disabled and the presenter toggles them.
 */
public class VesselOwnerInfoViewImpl extends BaseViewWindowImpl implements VesselOwnerInfoView {

	/**
	 * Kept so the anonymous listeners and layout builders can post to it directly. Several
	 * handlers use this field while others call getPresenterEventBus(); the constructor stores the
	 * same object that it also passes to the base window.
	 */
	private EventBus presenterEventBus;
	/**
	 * Supplies translations, the style generator, the web utility manager, the window manager and
	 * the view shower used throughout the class. The base window receives the same object in the
	 * constructor.
	 */
	private ProxyViewData proxy;
	
	/**
	 * Vessel form, bound in initFormsAndFieldCreators. Nearly all vessel setters look fields up
	 * here by property id. getField finds a field only after plovilaFieldCreator has created it,
	 * either while the layout is built or in an add...Field call.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	private FieldCreator<Plovila> plovilaFieldCreator;
	/**
	 * Used only by setVesselNotesValue and setOwnerNotesValue. Both look up their text areas by id
	 * instead of casting a field taken from plovilaForm.
	 */
	private FieldOperationsManager<Plovila> plovilaFieldOperationsManager;
	/**
	 * Owner form. The fields cards, accesses, parentCustomers and contacts are bound here only
	 * after addOwnerCardsField, addOwnerAccessesField, addOwnerParentCustomersField or
	 * addOwnerContactsField has run.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreator<Kupci> kupciFieldCreator;
	/**
	 * Bound once to an empty balance bean, and never rebound in this class. The balance setters
	 * write converted BigDecimal values straight into the fields, not into a new bean.
	 */
	private BeanFieldGroup<VKupciBalance> kupciBalanceForm;
	private FieldCreator<VKupciBalance> kupciBalanceFieldCreator;
	/**
	 * Folder form, holding the NMape and nmaplok fields shown in the first row of the commercial
	 * panel. setNmapeFormDataSource swaps its bean.
	 */
	private BeanFieldGroup<Nmape> nmapeForm;
	private FieldCreator<Nmape> nmapeFieldCreator;
	/**
	 * Work order and service status form. Its property ids come from the
	 * WorkOrdersServicesViewData constants, not from string literals, so a renamed constant
	 * changes both the field creation and the lookups.
	 */
	private BeanFieldGroup<WorkOrdersServicesViewData> workOrdersServicesDataForm;
	private FieldCreator<WorkOrdersServicesViewData> workOrdersServicesDataFieldCreator;
	/**
	 * Starts on an empty attachment bean. The opis field shows nothing useful until
	 * setNnprikljFormDataSource binds a real one.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreator<Nnpriklj> nnprikljFieldCreator;
	/**
	 * Null until setBackgroundColor runs. The three ...WithBackgroundColor methods add this stored
	 * style back to the caption, the contract grid and the contractTo field.
	 */
	private CommonStyleType currentBackgroundStyle;
	
	/**
	 * These six link buttons are assigned only inside the add...Field methods. They stay null if
	 * the presenter never adds the matching optional field, and no method here reads them
	 * afterwards.
	 */
	private TableButton boatCardsButton;
	private TableButton coownersButton;
	private TableButton ownerCardsButton;
	private TableButton ownerAccessesButton;
	private TableButton ownerParentCustomersButton;
	private TableButton ownerContactsButton;
	
	/**
	 * The report, email and SMS link buttons are created as side effects of getImeLayout,
	 * getEmailLayout and getMobilePhoneLayout during init. The set...ButtonVisible methods
	 * therefore need init to have run.
	 */
	private PrintButton ownerReportButton;
	private EmailButton ownerEmailButton;
	private SmsButton ownerSmsButton;
	/**
	 * A plain Button with no caption at creation. The presenter supplies the caption through
	 * setCheckInOutButtonCaption and the colour through the two caption colour methods.
	 */
	private Button checkInOutButton;
	private CreditCardButton ownerCreditCardsButton;
	
	/**
	 * Menu item references. The set...OptionVisible methods hide or show these items, and the few
	 * is...OptionVisible getters read the current state back for the presenter.
	 */
	private MenuBar.MenuItem detailsMI;
	private MenuBar.MenuItem insertNoteMI;
	private MenuBar.MenuItem notesHistoryMI;
	private MenuBar.MenuItem reviewsMI;
	private MenuBar.MenuItem breakContractMI;
	private MenuBar.MenuItem foldersMI;
	private MenuBar.MenuItem ownerAndYachtInvoicesMI;
	private MenuBar.MenuItem ownerInvoicesMI;
	private MenuBar.MenuItem yachtInvoicesMI;
	private MenuBar.MenuItem receiveVesselMI;
	private MenuBar.MenuItem moveVesselMI;
	private MenuBar.MenuItem temporaryExitMI;
	private MenuBar.MenuItem contractVesselReturnMI;
	private MenuBar.MenuItem finalDepartureMI;
	private MenuBar.MenuItem updateContractStatusMi;
	private MenuBar.MenuItem workOrdersMI;
	private MenuBar.MenuItem openServicesMI;
	private MenuBar.MenuItem closedServicesMI;
	private MenuBar.MenuItem proformaInvoicesMI;
	private MenuBar.MenuItem ownerDataMi;
	private MenuBar.MenuItem crmMainMi;
	private MenuBar.MenuItem ownerCardsMi;
	private MenuBar.MenuItem ownerCreditLimitsMi;
	private MenuBar.MenuItem liveaboardMi;
	private MenuBar.MenuItem ownerSubleaseMi;
	private MenuBar.MenuItem berthOwnersMi;
	private MenuBar.MenuItem ownerNotesMi;
	private MenuBar.MenuItem statementsOfAccountsMi;
	private MenuBar.MenuItem assignAttachmentMi;
	private MenuBar.MenuItem changeOwnerMi;
	private MenuBar.MenuItem mergeVesselsMi;
	private MenuBar.MenuItem boatReportsMi;
	private MenuBar.MenuItem storeRegisterInvoiceMi;
	private MenuBar.MenuItem storeInvoiceByPostMi;
	private MenuBar.MenuItem berthReservationSystemMi;
	private MenuBar.MenuItem boatQuestionnaireMi;
	private MenuBar.MenuItem boatCardsMi;
	private MenuBar.MenuItem ownerInsurancesMi;
	private MenuBar.MenuItem questionnairesMi;
	private MenuBar.MenuItem ownerAccessesMi;
	private MenuBar.MenuItem qualtricsSurveysMi;
	private MenuBar.MenuItem ownerVouchersMi;
	private MenuBar.MenuItem guestsMi;
	private MenuBar.MenuItem logMi;
	
	/**
	 * The three tab references let selectVesselNotesTab, selectOwnerNotesTab and
	 * selectBoatPhotoTab switch tabs by object rather than by index.
	 */
	private TabSheet vesselTabSheet;
	private TabSheet.Tab vesselNotesTab;
	private TabSheet.Tab ownerNotesTab;
	private TabSheet.Tab vesselPictureTab;
	/**
	 * Holds the six rows but not the menu bar. setBackgroundColor styles only this layout, so the
	 * menu keeps its own look.
	 */
	private VerticalLayout content;
	private VerticalLayout yachtVL;
	/**
	 * The basic data grids are kept so that addComponentFor...ByFormFieldProperty, the add...Field
	 * methods and the dual measure replacements can reach them after init.
	 */
	private GridLayout plovilaBasicDataContentGrid;
	private CustomCssLayout ownerWrapLayout;
	private VerticalLayout ownerVL;
	private GridLayout kupciBasicDataContentGrid;
	private GridLayout plovilaContractDataGrid;
	/**
	 * The section wrappers from here on are the targets of the set...DataVisible methods. Each
	 * hides its caption label and its grid together.
	 */
	private VerticalLayout temporaryVL;
	private GridLayout vesselTemporaryDataGrid;
	private GridLayout vesselFolderDataGrid;
	private GridLayout reservationDataGrid;
	private VerticalLayout ownerBalanceDataLayout;
	private VerticalLayout otherDataLayout;
	private VerticalLayout workOrdersVL;
	private VerticalLayout contractVL;
	private VerticalLayout servicesVL;
	private VerticalLayout reservationLayout;
	private VerticalLayout attachmentsLayout;
	/**
	 * Wraps the contract berth number field inside its grid cell. addNumberOfContractBerthsButton
	 * and removeNumberOfContractBerthsButton rearrange the field and the button inside this layout
	 * without touching the grid.
	 */
	private HorizontalLayout pogodbenaNPrivezaLayout;
	
	/**
	 * Caption of the contract section. setContractAreaCaption replaces its text, and the contract
	 * caption colour methods style it.
	 */
	private Label contractCaption;
	/**
	 * Caption of the vessel section. addVesselsForOwnerCountString appends to its current value.
	 */
	private Label plovilaBasicDataCaption;
	
	private BackButton showPreviousVesselButton;
	private ForwardButton showNextVesselButton;
	/**
	 * The work orders and services sum buttons. Each posts its own sum data event, and each can be
	 * hidden on its own.
	 */
	private CalcButton workOrdersValueButton;
	private CalcButton servicesValueButton;
	/**
	 * Non-null exactly while a contract berths button sits in pogodbenaNPrivezaLayout. Add sets
	 * it, remove clears it, and isNumberOfContractBerthButtonPresent tests it.
	 */
	private Button numberOfContractBerthsButton;
	private RefreshButton refreshAttachmentsStateOnlineButton;
	
	/**
	 * Photo component for the third tab. setBoatImageValue refreshes it with resized image data.
	 */
	private ImageContainer boatImage;
	
	/**
	 * @wbp.parser.constructor
	 */
	public VesselOwnerInfoViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The third argument is passed to the base window in addition to the bus and proxy; its
		// meaning is defined there.
		super(presenterEventBus, proxy, true);
		// Stored locally so the listener fields defined below can post without going through the
		// base class.
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		// Lets the presenter clean up when the window is closed by any route, including the
		// window's own close button.
		addCloseListener(closeListener);
		// The base window's F12 listener is removed so that F12 can be bound again below to quick
		// service input without two handlers on one key.
		removeF12ShortcutListener();
		// Registers sixteen key bindings. The close listener and these shortcut listeners are
		// instance fields, and Java runs field initialisers after super(...) returns and before
		// the rest of the constructor body, so they already exist here.
		addShortcutListeners();
	}
	
	/**
	 * Runs on every close, including closeView, because Window.close fires the close event.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			// Only posts the event. The presenter decides what to release when this window goes
			// away.
			presenterEventBus.post(new VesselOwnerEvents.VesselOwnerInfoViewCloseEvent());
		}
	};
	
	/**
	 * Several listeners share a key and differ only by modifier (F4, F8, F9, F11); Vaadin matches
	 * the full key and modifier combination, so for example plain F8 and SHIFT+F8 do not
	 * interfere.
	 */
	private void addShortcutListeners() {
		// Key map in order: F2 guests, F3 folders, F4 work orders, SHIFT+F4 register invoice, F6
		// new vessel note, SHIFT+F7 receive, ALT+F8 temporary exit, F8 move, SHIFT+F8 contract
		// return, CTRL+F8 final departure, F9 open services, CTRL+F9 offers, F10 all invoices, F11
		// statements, CTRL+F11 statement close, F12 quick services.
		addShortcutListener(f2shortcutListener);
		addShortcutListener(f3shortcutListener);
		addShortcutListener(f4shortcutListener);
		addShortcutListener(shiftf4shortcutListener);
		addShortcutListener(f6shortcutListener);
		addShortcutListener(shiftf7shortcutListener);
		addShortcutListener(altf8shortcutListener);
		addShortcutListener(f8shortcutListener);
		addShortcutListener(shiftf8shortcutListener);
		addShortcutListener(ctrlf8shortcutListener);
		addShortcutListener(f9shortcutListener);
		addShortcutListener(ctrlf9shortcutListener);
		addShortcutListener(f10shortcutListener);
		addShortcutListener(f11shortcutListener);
		addShortcutListener(ctrlf11shortcutListener);
		addShortcutListener(f12shortcutListener);
	}
	
	/**
	 * A null modifier array binds the bare key. It posts the same event as the Guests menu entry.
	 */
	private ShortcutListener f2shortcutListener = new ShortcutListener("F2", KeyCode.F2, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new GuestBookEvents.ShowPersonViewEvent());
		}
	};
	
	/**
	 * Same event as the Folders menu item and a double-click on the folder row of the commercial
	 * panel.
	 */
	private ShortcutListener f3shortcutListener = new ShortcutListener("F3", KeyCode.F3, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new FolderEvents.ShowFolderManagerViewEvent());
		}
	};
	
	/**
	 * Same event as the Work orders menu item and a double-click on the work orders panel.
	 */
	private ShortcutListener f4shortcutListener = new ShortcutListener("F4", KeyCode.F4, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		}
	};
	
	/**
	 * Same event as the Store register invoice menu item.
	 */
	private ShortcutListener shiftf4shortcutListener = 
			new ShortcutListener("SHIFT+F4", KeyCode.F4, new int[]{ModifierKey.SHIFT}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};
	
	/**
	 * Opens the form for a new vessel note, like the Insert note menu item. A double-click on the
	 * notes tab opens the notes manager instead.
	 */
	private ShortcutListener f6shortcutListener = new ShortcutListener("F6", KeyCode.F6, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselNoteEvents.ShowVesselNoteFormViewEvent());
		}
	};
	
	/**
	 * Starts vessel reception, the same event as the first Control menu item.
	 */
	private ShortcutListener shiftf7shortcutListener = 
			new ShortcutListener("SHIFT+F7", KeyCode.F7, new int[]{ModifierKey.SHIFT}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent());
		}
	};
	
	/**
	 * The four F8 bindings map to the four vessel movement items of the Control menu: ALT
	 * temporary exit, bare move, SHIFT contract return, CTRL final departure.
	 */
	private ShortcutListener altf8shortcutListener = 
			new ShortcutListener("ALT+F8", KeyCode.F8, new int[]{ModifierKey.ALT}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselEvents.VesselTemporaryExitStartEvent());
		}
	};
	
	private ShortcutListener f8shortcutListener = new ShortcutListener("F8", KeyCode.F8, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselEvents.VesselMoveStartEvent());
		}
	};
	
	private ShortcutListener shiftf8shortcutListener = 
			new ShortcutListener("SHIFT+F8", KeyCode.F8, new int[]{ModifierKey.SHIFT}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselEvents.VesselContractReturnStartEvent());
		}
	};
	
	private ShortcutListener ctrlf8shortcutListener = 
			new ShortcutListener("CTRL+F8", KeyCode.F8, new int[]{ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselEvents.VesselFinalDepartureStartEvent());
		}
	};
	
	/**
	 * The true flag selects open services, as in the Open services menu item. Closed services,
	 * which pass false, have no shortcut.
	 */
	private ShortcutListener f9shortcutListener = new ShortcutListener("F9", KeyCode.F9, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};
	
	/**
	 * Posts the offer manager event, also used by the Pro forma invoices menu item and a
	 * double-click on the commercial balance.
	 */
	private ShortcutListener ctrlf9shortcutListener = 
			new ShortcutListener("CTRL+F9", KeyCode.F9, new int[]{ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowOfferManagerViewEvent());
		}
	};
	
	/**
	 * Both flags true, the same as the Owner and yacht invoices menu item. The menu commands show
	 * that the first flag belongs to the yacht and the second to the owner.
	 */
	private ShortcutListener f10shortcutListener = new ShortcutListener("F10", KeyCode.F10, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceManagerViewEvent(true, true));
		}
	};
	
	/**
	 * Opens the statements of accounts, the same event as the menu item and the double-clicks on
	 * three of the balance fields.
	 */
	private ShortcutListener f11shortcutListener = new ShortcutListener("F11", KeyCode.F11, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};
	
	/**
	 * Listed under caption "F11" although it is bound to CTRL+F11.
	 */
	private ShortcutListener ctrlf11shortcutListener = 
			new ShortcutListener("F11", KeyCode.F11, new int[]{ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontCloseViewEvent());
		}
	};
	
	/**
	 * The base window's F12 listener was removed in the constructor, so this is the only F12
	 * handler. Quick services input has no menu item in this window.
	 */
	private ShortcutListener f12shortcutListener = new ShortcutListener("F12", KeyCode.F12, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.QuickServicesInputEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Must be called once, before any setter, colourer or add method, because those look up
	 * components that only exist after this runs.
	 */
	@Override
	public void init(Plovila plovila, Kupci kupci, Nmape nmape, WorkOrdersServicesViewData workOrdersServicesData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first: the layout builders ask the field creators for fields, and the
		// creators bind those fields into these forms.
		initFormsAndFieldCreators(plovila, kupci, nmape, workOrdersServicesData, dataSourceMap);
		// Builds the menu and the six rows. Many component fields used by later setters are
		// assigned only here.
		initLayout();
	}

	/**
	 * Creates one bean form and one field creator per bound bean. VKupciBalance and Nnpriklj start
	 * as empty beans because their values are pushed in later through the value setters or
	 * setNnprikljFormDataSource. The work orders field creator gets no data source map because its
	 * two fields are plain text fields.
	 */
	private void initFormsAndFieldCreators(Plovila plovila, Kupci kupci, Nmape nmape, 
			WorkOrdersServicesViewData workOrdersServicesData, Map<String, ListDataSource<?>> dataSourceMap) {
		VKupciBalance kupciBalance = new VKupciBalance();
		Nnpriklj nnpriklj = new Nnpriklj();
		
		// Every form is created by the web utility manager for its bean class. The field creator
		// built for it below gets both the same form and the same bean instance.
		plovilaForm = proxy.getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		kupciForm = proxy.getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciBalanceForm = proxy.getWebUtilityManager().createFormForBean(VKupciBalance.class, kupciBalance);
		nmapeForm = proxy.getWebUtilityManager().createFormForBean(Nmape.class, nmape);
		workOrdersServicesDataForm = proxy.getWebUtilityManager()
				.createFormForBean(WorkOrdersServicesViewData.class, workOrdersServicesData);
		nnprikljForm = proxy.getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		
		// Only the vessel form gets an operations manager, used to set the notes and owner notes
		// values by id.
		plovilaFieldOperationsManager = new FieldOperationsManager<>(plovilaForm);
		
		// Each creator receives the shared data source map and the presenter bus. Nothing is
		// created here; the fields are made on demand by the layout builders and the add methods.
		plovilaFieldCreator = new FieldCreator<>(Plovila.class, plovilaForm, dataSourceMap, presenterEventBus, 
				plovila, proxy.getFieldCreatorProxyData());
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, presenterEventBus, 
				kupci, proxy.getFieldCreatorProxyData());
		kupciBalanceFieldCreator = new FieldCreator<>(VKupciBalance.class, kupciBalanceForm, dataSourceMap, presenterEventBus, 
				kupciBalance, proxy.getFieldCreatorProxyData());
		nmapeFieldCreator = new FieldCreator<>(Nmape.class, nmapeForm, dataSourceMap, presenterEventBus, 
				nmape, proxy.getFieldCreatorProxyData());
		workOrdersServicesDataFieldCreator = new FieldCreator<>(WorkOrdersServicesViewData.class, workOrdersServicesDataForm, 
				null, presenterEventBus, workOrdersServicesData, proxy.getFieldCreatorProxyData());
		nnprikljFieldCreator = new FieldCreator<>(Nnpriklj.class, nnprikljForm, dataSourceMap, presenterEventBus, 
				nnpriklj, proxy.getFieldCreatorProxyData());
	}

	/**
	 * The six horizontal rows are added in display order, top to bottom, under the menu bar.
	 * Fields are created while building these rows, so init must run before any setter that looks
	 * up a field by id.
	 */
	private void initLayout() {
		// The menu bar sits outside content, so the background style applied to content leaves the
		// menu unstyled.
		VerticalLayout menuAndContentVL = new VerticalLayout();
		menuAndContentVL.addComponent(getMenuBar());
		
		// Margin and spacing go on content only; the menu bar spans the full width directly above
		// it.
		content = new VerticalLayout();
		content.setMargin(true);
		content.setSpacing(true);
		
		// Rows are built in this order, and each builder assigns section fields that later setters
		// dereference. The second row also depends on the folder grid being built inside it before
		// the commercial grid uses it.
		content.addComponent(getFirstHorizontalLayout());
		content.addComponent(getSecondHorizontalLayout());
		content.addComponent(getThirdHorizontalLayout());
		content.addComponent(getFourthHorizontalLayout());
		content.addComponent(getFifthHorizontalLayout());
		content.addComponent(getSixthHorizontalLayout());
		
		menuAndContentVL.addComponent(content);
		// Replaces the window content with the menu and rows. init is meant to run once, and a
		// second run would build everything again with fresh forms.
		setContent(menuAndContentVL);
	}
	
	/**
	 * Every item keeps a field reference so the presenter can hide options by permission through
	 * the set...OptionVisible methods. The "Contracts" item has no reference and therefore can
	 * never be hidden.
	 */
	private MenuBar getMenuBar() {
		MenuBar menuBar = new MenuBar();
		// With auto open on, submenus open on hover once the menu bar has been clicked, rather
		// than needing a click on each top item.
		menuBar.setAutoOpen(true);
		menuBar.setStyleName("submenubar");
		menuBar.setSizeFull();
		//	Control
		MenuBar.MenuItem controlMI = menuBar.addItem(proxy.getTranslation("CONTROL_NS"), null);
		receiveVesselMI = controlMI.addItem(proxy.getTranslation("RECEIVE_V"), 
				receiveVesselCommand);
		moveVesselMI = controlMI.addItem(proxy.getTranslation("MOVE_V"), 
				moveVesselCommand);
		temporaryExitMI = controlMI.addItem(proxy.getTranslation("TEMPORARY_EXIT"), 
				temporaryExitCommand);
		contractVesselReturnMI = controlMI.addItem(proxy.getTranslation("CONTRACT_VESSEL_RETURN"), 
				contractVesselReturnCommand);
		finalDepartureMI = controlMI.addItem(proxy.getTranslation("FINAL_DEPARTURE"), 
				finalDepartureCommand);
		// Separates the four movement actions from the reservation timeline entry.
		controlMI.addSeparator();
		// Opens the reservation timeline, the only way to reach it from this window.
		berthReservationSystemMi = controlMI.addItem(proxy.getTranslation("BERTH_RESERVATION_SYSTEM"), 
				berthReservationSystemCommand);
		//	Vessel
		MenuBar.MenuItem yachtsMI = menuBar.addItem(proxy.getTranslation("VESSEL_NS"), null);
		changeOwnerMi = yachtsMI.addItem(proxy.getTranslation("CHANGE_OWNER"), changeOwnerCommand);
		detailsMI = yachtsMI.addItem(proxy.getTranslation("DETAIL_NP"), yachtDetailsCommand);
		reviewsMI = yachtsMI.addItem(proxy.getTranslation("REVIEW_NP"), reviewsCommand);
		insertNoteMI = yachtsMI.addItem(proxy.getTranslation("INSERT_NOTE"), insertNoteCommand);
		notesHistoryMI = yachtsMI.addItem(proxy.getTranslation("NOTES_HISTORY"), notesHistoryCommand);
		boatCardsMi = yachtsMI.addItem(proxy.getTranslation("CARD_NP"), boatCardsCommand);
		yachtsMI.addItem(proxy.getTranslation("CONTRACT_NP"), yachtContractsCommand);
		// Checkable, so breakContractCommand reads the new checked state when the click posts the
		// event.
		breakContractMI = yachtsMI.addItem(proxy.getTranslation("MARK_AS_BREAK_CONTRACT"), breakContractCommand);
		breakContractMI.setCheckable(true);
		// Liveaboard manager entry. Its visibility is toggled by setLiveaboardOptionVisible.
		liveaboardMi = yachtsMI.addItem(proxy.getTranslation("LIVEABOARD_NS"), liveaboardCommand); 
		boatReportsMi = yachtsMI.addItem(proxy.getTranslation("REPORT_NP"), boatReportsCommand);
		boatQuestionnaireMi = yachtsMI.addItem(proxy.getTranslation("BOAT_DETAILS"), boatQuestionnaireCommand);
		// The vessel log entry. setLogMenuVisible hides it, and its command posts VesselLogEvent.
		logMi = yachtsMI.addItem(proxy.getTranslation("LOG_NS"), logCommand);
		//	Owner
		MenuBar.MenuItem ownerMI = menuBar.addItem(proxy.getTranslation("OWNER_NS"), null);
		// Owner details entry, the same event as a double-click on the owner panel.
		ownerDataMi = ownerMI.addItem(proxy.getTranslation("DETAIL_NP"), ownerDataCommand);
		ownerNotesMi = ownerMI.addItem(proxy.getTranslation("NOTES_HISTORY"), ownerNotesCommand);
		ownerCardsMi = ownerMI.addItem(proxy.getTranslation("CARD_NP"), ownerCardsCommand);
		ownerVouchersMi = ownerMI.addItem(proxy.getTranslation("VOUCHER_NP"), ownerVouchersCommand);
		ownerAccessesMi = ownerMI.addItem(proxy.getTranslation("ACCESS_NP"), ownerAccessesCommand);
		ownerCreditLimitsMi = ownerMI.addItem(proxy.getTranslation("CREDIT_LIMIT_NP"), ownerCreditLimitsCommand);
		ownerSubleaseMi = ownerMI.addItem(proxy.getTranslation("SUBLEASE_NP"), ownerSubleaseCommand); 
		berthOwnersMi = ownerMI.addItem(proxy.getTranslation("BERTH_OWNERS"), berthOwnersCommandCommand); 
		ownerInsurancesMi = ownerMI.addItem(proxy.getTranslation("INSURANCE_NP"), ownerInsurancesCommandCommand); 
		// Survey management entry, toggled by setQualtricsSurveysOptionVisible.
		qualtricsSurveysMi = ownerMI.addItem(proxy.getTranslation("SURVEY_MANAGEMENT"), qualtricsSurveysCommand);
		
		//	Tools
		MenuBar.MenuItem toolsMI = menuBar.addItem(proxy.getTranslation("TOOL_NP"), null);
		// The Tools items merge vessels, open folders, assign attachments and check contract
		// status. All four are hideable.
		mergeVesselsMi = toolsMI.addItem(proxy.getTranslation("MERGE_VESSELS"), mergeVesselsCommand);
		foldersMI = toolsMI.addItem(proxy.getTranslation("FOLDER_NP"), showFoldersCommand);
		assignAttachmentMi = toolsMI.addItem(proxy.getTranslation("ASSIGN_ATTACHMENT"), assignAttachmentCommand);
		updateContractStatusMi = toolsMI.addItem(proxy.getTranslation("CHECK_CONTRACT_STATUS"), updateContractStatusCommand);
		//	Services
		MenuBar.MenuItem servicesMI = menuBar.addItem(proxy.getTranslation("SERVICE_NP"), null);
		// Open and closed services share one event class and differ only by its flag.
		workOrdersMI = servicesMI.addItem(proxy.getTranslation("WORK_ORDERS"), workOrdersCommand);
		openServicesMI = servicesMI.addItem(proxy.getTranslation("OPEN_SERVICES"), openServicesCommand);
		closedServicesMI = servicesMI.addItem(proxy.getTranslation("CLOSED_SERVICES"), closedServicesCommand);
		storeRegisterInvoiceMi = servicesMI.addItem(proxy.getTranslation("STORE_REGISTER_INVOICE"), storeRegisterInvoiceCommand);
		storeInvoiceByPostMi = servicesMI.addItem(proxy.getTranslation("STORE_INVOICE_BY_POST"), storeInvoiceByPostCommand);
		proformaInvoicesMI = servicesMI.addItem(proxy.getTranslation("PRO_FORMA_INVOICES"), proformaInvoicesCommand);
		//	Finances
		MenuBar.MenuItem financesMI = menuBar.addItem(proxy.getTranslation("FINANCE_NP"), null);
		// The three invoice entries post one event class with different flag pairs, the same as
		// F10 for the combined one.
		ownerAndYachtInvoicesMI = financesMI.addItem(proxy.getTranslation("OWNER_AND_YACHT_INVOICES"), ownerAndYachtInvoicesCommand);
		ownerInvoicesMI = financesMI.addItem(proxy.getTranslation("OWNER_INVOICES"), ownerInvoicesCommand);
		yachtInvoicesMI = financesMI.addItem(proxy.getTranslation("YACHT_INVOICES"), yachtInvoicesCommand);
		statementsOfAccountsMi = financesMI.addItem(proxy.getTranslation("STATEMENTS_OF_ACCOUNTS"), statementsOfAccountsCommand);
		//	CRM
		crmMainMi = menuBar.addItem(proxy.getTranslation("CRM"), null);
		crmMainMi.addItem(proxy.getTranslation("CRM"), crmCommand);
		// The questionnaires entry can still be hidden alone even while the CRM menu is visible.
		questionnairesMi = crmMainMi.addItem(proxy.getTranslation("QUESTIONNAIRE_NP"), questionnairesCommand);
		//	Guests
		guestsMi = menuBar.addItem(proxy.getTranslation("GUEST_NP"), null);
		guestsMi.addItem(proxy.getTranslation("GUEST_NP"), showGuestListCommand); 

		return menuBar;
	}
	
	/**
	 * Same event as a double-click on the owner panel.
	 */
	private MenuBar.Command ownerDataCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
		}
	};
	
	/**
	 * Opens the change owner flow. The presenter later answers by calling
	 * showVesselChangeOwnerView with the data.
	 */
	private MenuBar.Command changeOwnerCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.ShowVesselChangeOwnerViewEvent());
		}
	};
	
	/**
	 * Same event as a double-click on the vessel basic data panel.
	 */
	private MenuBar.Command yachtDetailsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.ShowVesselFormViewEvent());
		}
	};
	
	private MenuBar.Command insertNoteCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselNoteEvents.ShowVesselNoteFormViewEvent());
		}
	};
	
	/**
	 * Same event as a double-click on the vessel notes tab.
	 */
	private MenuBar.Command notesHistoryCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselNoteEvents.ShowVesselNoteManagerViewEvent());
		}
	};
	
	private MenuBar.Command workOrdersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		}
	};
	
	/**
	 * Both flags true: invoices for yacht and owner together.
	 */
	private MenuBar.Command ownerAndYachtInvoicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceManagerViewEvent(true, true));
		}
	};
	
	/**
	 * Flags (false, true): owner invoices only.
	 */
	private MenuBar.Command ownerInvoicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		}
	};
	
	/**
	 * Flags (true, false): yacht invoices only.
	 */
	private MenuBar.Command yachtInvoicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceManagerViewEvent(true, false));
		}
	};
	
	/**
	 * Same event as a double-click on the contract panel.
	 */
	private MenuBar.Command yachtContractsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselOwnerEvents.ShowMPogodbeSearchViewForOwnerAndVesselEvent());
		}
	};
	
	private MenuBar.Command reviewsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.ShowVesselReviewManagerViewEvent());
		}
	};
	
	/**
	 * Vaadin toggles a checkable item before calling its command, so isChecked already gives the
	 * state the user just chose.
	 */
	private MenuBar.Command breakContractCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.MarkAsBreakContractEvent(breakContractMI.isChecked()));
		}
	};
	
	private MenuBar.Command mergeVesselsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.ShowVesselMergeFormViewEvent());
		}
	};
	
	private MenuBar.Command showFoldersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new FolderEvents.ShowFolderManagerViewEvent());
		}
	};
	
	/**
	 * true means open services. It matches the F9 shortcut and the double-click on the services
	 * panel.
	 */
	private MenuBar.Command openServicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};
	
	/**
	 * false means closed services. This menu item is their only trigger in the window.
	 */
	private MenuBar.Command closedServicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ServiceEvents.ShowServiceManagerViewEvent(false));
		}
	};
	
	/**
	 * Pro forma invoices open the offer manager, the same event as CTRL+F9 and a double-click on
	 * the commercial balance.
	 */
	private MenuBar.Command proformaInvoicesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowOfferManagerViewEvent());
		}
	};

	/**
	 * The five Control commands post the same start events as the SHIFT+F7 and F8-family
	 * shortcuts.
	 */
	private MenuBar.Command receiveVesselCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent());
		}
	};

	private MenuBar.Command moveVesselCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.VesselMoveStartEvent());
		}
	};

	private MenuBar.Command temporaryExitCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.VesselTemporaryExitStartEvent());
		}
	};

	private MenuBar.Command contractVesselReturnCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.VesselContractReturnStartEvent());
		}
	};

	private MenuBar.Command finalDepartureCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselEvents.VesselFinalDepartureStartEvent());
		}
	};
	
	/**
	 * Asks the presenter to recheck the contract status. The presenter may then recolour the
	 * contract caption and grid through the colour methods.
	 */
	private MenuBar.Command updateContractStatusCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new UpdateContractStatusEvent());
		}
	};
	
	/**
	 * Opens the main CRM view, the only command reachable from the inner CRM entry.
	 */
	private MenuBar.Command crmCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		}
	};
	
	/**
	 * Posts the questionnaire manager event without a type. The boat questionnaire item below
	 * passes QuestionnaireType.Type.BOAT.
	 */
	private MenuBar.Command questionnairesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		}
	};
	
	/**
	 * false for the owner's cards. The boat cards item and the boat cards link button pass true.
	 */
	private MenuBar.Command ownerCardsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new CardEvents.ShowCardManagerViewEvent(false));
		}
	};
	
	/**
	 * Opens the credit limit manager. The presenter calls showCreditLimitManagerView with the
	 * filter.
	 */
	private MenuBar.Command ownerCreditLimitsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CreditLimitEvents.ShowCreditLimitManagerViewEvent());
		}
	};
	
	/**
	 * Opens the liveaboard manager for the current vessel or owner.
	 */
	private MenuBar.Command liveaboardCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new LiveaboardEvents.ShowLiveaboardManagerViewEvent());
		}
	};
	
	/**
	 * The sublease and berth owner entries post separate events from the same BerthEvents class.
	 */
	private MenuBar.Command ownerSubleaseCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		}
	};
	
	private MenuBar.Command berthOwnersCommandCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthOwnerManagerViewEvent());
		}
	};
	
	private MenuBar.Command ownerInsurancesCommandCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InsuranceEvents.ShowInsuranceManagerViewEvent());
		}
	};
	
	/**
	 * Opens survey event management, answered by showQualtricsManagerView.
	 */
	private MenuBar.Command qualtricsSurveysCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SurveyDaysEvents.ShowSurveyEventsManagerViewEvent());
		}
	};
	
	/**
	 * Same event as a double-click on the owner notes tab.
	 */
	private MenuBar.Command ownerNotesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
		}
	};
	
	/**
	 * Same event as F11 and as a double-click on three of the balance fields.
	 */
	private MenuBar.Command statementsOfAccountsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};
	
	/**
	 * Opens the attachment manager. A double-click on the attachments panel opens the attachment
	 * detail manager instead.
	 */
	private MenuBar.Command assignAttachmentCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentManagerViewEvent());
		}
	};
	
	/**
	 * Opens the report selection. The owner name report link button posts a different event,
	 * ShowReportGenerateViewEvent.
	 */
	private MenuBar.Command boatReportsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ReportEvents.ShowReportSelectionViewEvent());
		}
	};
	
	private MenuBar.Command storeRegisterInvoiceCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};
	
	/**
	 * Store invoice by post has no shortcut, unlike store register invoice, which also answers
	 * SHIFT+F4.
	 */
	private MenuBar.Command storeInvoiceByPostCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.StoreInvoiceByPostEvent());
		}
	};
	
	private MenuBar.Command berthReservationSystemCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationTimelineViewEvent());
		}
	};
	
	/**
	 * Same event class as the Questionnaires entry, narrowed to the BOAT type.
	 */
	private MenuBar.Command boatQuestionnaireCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new QuestionnaireEvents
					.ShowQuestionnaireAnswerMasterManagerView(QuestionnaireType.Type.BOAT));
		}
	};
	
	/**
	 * true marks the vessel's cards, as in the boat cards link button.
	 */
	private MenuBar.Command boatCardsCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new CardEvents.ShowCardManagerViewEvent(true));
		}
	};
	
	/**
	 * Same event as the owner accesses link button.
	 */
	private MenuBar.Command ownerAccessesCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new AccessDataEvents.ShowAccessDataManagerViewEvent());
		}
	};
	
	/**
	 * VOUCHER type, the same event as a double-click on the outstanding vouchers field.
	 */
	private MenuBar.Command ownerVouchersCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
		}
	};
	
	/**
	 * Same event as F2.
	 */
	private MenuBar.Command showGuestListCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new GuestBookEvents.ShowPersonViewEvent());
		}
	};
	
	private MenuBar.Command logCommand = new MenuBar.Command() {
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselEvents.VesselLogEvent());
		}
	};
	
	/**
	 * First row: the vessel basic panel on the left and the notes and photo tab sheet on the
	 * right.
	 */
	private HorizontalLayout getFirstHorizontalLayout() {
		HorizontalLayout firstHL = new HorizontalLayout();
		firstHL.setSpacing(true);
		
		yachtVL = new VerticalLayout(); 
		plovilaBasicDataCaption = new Label(proxy.getTranslation("VESSEL_NS"));
		// Every section caption gets bold small-font styling through the style generator in the
		// same way.
		proxy.getStyleGenerator().addStyle(plovilaBasicDataCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		
		yachtVL.addComponents(plovilaBasicDataCaption, createPlovilaBasicDataContent());
		
		vesselTabSheet = new TabSheet();
		// Tabs are added in the order vessel notes, owner notes, photo. setSelectedTab(0) below
		// therefore opens on the vessel notes.
		vesselNotesTab = vesselTabSheet.addTab(createVesselNotesContent(), proxy.getTranslation("VESSEL_NOTES"));
		// Non-closable, so the tab references used by the select methods always remain in the
		// sheet.
		vesselNotesTab.setClosable(false);
		ownerNotesTab = vesselTabSheet.addTab(createOwnerNotesContent(), proxy.getTranslation("OWNER_NOTES"));
		ownerNotesTab.setClosable(false);
		vesselPictureTab = vesselTabSheet.addTab(createVesselPhotoContent(), proxy.getTranslation("BOAT_PHOTO_NS"));
		vesselPictureTab.setClosable(false);
		vesselTabSheet.setSelectedTab(0);
		
		firstHL.addComponents(yachtVL,vesselTabSheet);
		
		return firstHL;
	}
	
	/**
	 * The three tab contents are 283 by 134 points, the same size as the photo resize in
	 * setBoatImageValue, so switching tabs does not change the layout height.
	 */
	private GridLayout createVesselNotesContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		// The listener sits on the grid around the text area, so a double-click on the tab content
		// opens the vessel notes manager.
		contentGrid.addLayoutClickListener(vesselNotesLayoutClickListener);
		// The cast requires the vessel field creator to return a TextArea for "notes"; any other
		// field type throws ClassCastException here during init.
		TextArea notesField = (TextArea)plovilaFieldCreator.createDisabledComponentByPropertyID("notes");
		// 283 by 134 points, shared with the owner notes field and the photo container.
		notesField.setWidth(283, Unit.POINTS);
		notesField.setHeight(134, Unit.POINTS);
		// The tab title already names the content, so the field caption is removed.
		notesField.setCaption(null);
		int row = 0;
		// A 1 by 1 grid holds only this field. The grid exists to carry the double-click listener.
		contentGrid.addComponent(notesField, 0, row);
		return contentGrid;
	}
	
	private LayoutClickListener vesselNotesLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			// Single clicks do nothing; only a double-click posts.
			if(event.isDoubleClick()) {
				presenterEventBus.post(new VesselNoteEvents.ShowVesselNoteManagerViewEvent());
			}
		}
	};
	
	private GridLayout createOwnerNotesContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.addLayoutClickListener(ownerNotesLayoutClickListener);
		// The owner notes text is a property of the vessel bean, so it comes from the vessel field
		// creator. setOwnerNotesValue writes it through plovilaFieldOperationsManager.
		TextArea ownerNotesField = (TextArea)plovilaFieldCreator.createDisabledComponentByPropertyID("ownerNotes");
		ownerNotesField.setWidth(283, Unit.POINTS);
		ownerNotesField.setHeight(134, Unit.POINTS);
		// No caption, for the same reason as the vessel notes field.
		ownerNotesField.setCaption(null);
		int row = 0;
		contentGrid.addComponent(ownerNotesField, 0, row);
		return contentGrid;
	}
	
	private LayoutClickListener ownerNotesLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				presenterEventBus.post(new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
			}
		}
	};
	
	private GridLayout createVesselPhotoContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.addLayoutClickListener(vesselPhotoLayoutClickListener);
		// The container gets the bus and the same 283 by 134 size that setBoatImageValue resizes
		// images to.
		boatImage = new ImageContainer(presenterEventBus, 283, 134);
		boatImage.setWidth(283, Unit.POINTS);
		boatImage.setHeight(134, Unit.POINTS);
		boatImage.setCaption(null);
		int row = 0;
		contentGrid.addComponent(boatImage, 0, row);
		return contentGrid;
	}
	
	private LayoutClickListener vesselPhotoLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// A double-click on the photo opens the vessel files manager, the same event as
				// the file button in the vessel basic panel.
				presenterEventBus.post(new VesselFileEvents.ShowVesselFilesManagerViewEvent());
			}
		}
	};

	private HorizontalLayout getSecondHorizontalLayout() {
		HorizontalLayout secondHL = new HorizontalLayout();
		secondHL.setSpacing(true);
		
		// A custom CSS layout wraps the owner panel so colorOwnerBackground can set an RGB
		// background on it. setOwnerDataVisible hides only the inner panel.
		ownerWrapLayout = new CustomCssLayout();
		ownerVL = new VerticalLayout();
		
		Label kupciCaption = new Label(proxy.getTranslation("OWNER_NS"));
		proxy.getStyleGenerator().addStyle(kupciCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		ownerVL.addComponents(kupciCaption, createKupciBasicDataContent());
		
		ownerWrapLayout.addComponent(ownerVL);
		
		// The commercial section. setCommercialDataVisible hides this layout with its caption.
		ownerBalanceDataLayout = new VerticalLayout();	
		Label commercialCaption = new Label(proxy.getTranslation("COMMERCIAL_INFO"));
		proxy.getStyleGenerator().addStyle(commercialCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);	
		
		// Must run before createKupciCommercialDataContent, which places vesselFolderDataGrid in
		// its first row; otherwise that grid is still null.
		createVesselFolderDataContent();
		ownerBalanceDataLayout.addComponents(commercialCaption, createKupciCommercialDataContent());
		
		secondHL.addComponents(ownerWrapLayout, ownerBalanceDataLayout);
		
		return secondHL;
	}
	
	/**
	 * Third row: temporary berth data on the left and work orders on the right.
	 */
	private HorizontalLayout getThirdHorizontalLayout() {
		HorizontalLayout thirdHL = new HorizontalLayout();
		thirdHL.setSpacing(true);
		
		temporaryVL = new VerticalLayout(); 
		Label temporaryCaption = new Label(proxy.getTranslation("TEMPORARY_A_1ST"));
		proxy.getStyleGenerator().addStyle(temporaryCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		temporaryVL.addComponents(temporaryCaption,createPlovilaTemporaryDataContent());
		
		workOrdersVL = new VerticalLayout();	
		Label workOrdersCaption = new Label(proxy.getTranslation("WORK_ORDERS"));
		proxy.getStyleGenerator().addStyle(workOrdersCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		// The work orders grid holds the status text field, the sum button and a spacer.
		workOrdersVL.addComponents(workOrdersCaption, createKupciWorkingOrdersDataContent());
		
		thirdHL.addComponents(temporaryVL, workOrdersVL);
		
		return thirdHL;
	}
	
	/**
	 * Fourth row: contract data on the left and services with deposits on the right.
	 */
	private HorizontalLayout getFourthHorizontalLayout() {
		HorizontalLayout fourthHL = new HorizontalLayout();
		fourthHL.setSpacing(true);
		
		contractVL = new VerticalLayout();
		// Kept as a field because the contract caption colour methods and setContractAreaCaption
		// change this label later.
		contractCaption = new Label(proxy.getTranslation("CONTRACT_NS"));
		proxy.getStyleGenerator().addStyle(contractCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		contractVL.addComponents(contractCaption, createPlovilaContractDataContent());
		
		servicesVL = new VerticalLayout();	
		Label servicesCaption = new Label(proxy.getTranslation("SERVICE_NP"));
		proxy.getStyleGenerator().addStyle(servicesCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		servicesVL.addComponents(servicesCaption, createKupciServicesAndDepositsDataContent());
		
		fourthHL.addComponents(contractVL, servicesVL);
		
		return fourthHL;
	}
	
	/**
	 * Fifth row: reservation data and attachments.
	 */
	private HorizontalLayout getFifthHorizontalLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		reservationLayout = new VerticalLayout();
		Label reservationCaption = new Label(getProxy().getTranslation("RESERVATION_NS"));
		getProxy().getStyleGenerator().addStyle(reservationCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		reservationLayout.addComponents(reservationCaption, createReservationDataContent());
		
		attachmentsLayout = new VerticalLayout();
		Label attachmentsCaption = new Label(getProxy().getTranslation("ATTACHMENT_METERS"));
		getProxy().getStyleGenerator().addStyle(attachmentsCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		attachmentsLayout.addComponents(attachmentsCaption, createAttachmentsDataContent());
		
		layout.addComponents(reservationLayout, attachmentsLayout);
		
		return layout;
	}
	
	/**
	 * Sixth row: a single section holding check-in or out and vessel navigation.
	 */
	private HorizontalLayout getSixthHorizontalLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		otherDataLayout = new VerticalLayout();
		Label otherCaption = new Label(getProxy().getTranslation("OTHER_P"));
		proxy.getStyleGenerator().addStyle(otherCaption, 
				CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		otherDataLayout.addComponents(otherCaption, createPlovilaOtherDataContent());
		
		layout.addComponent(otherDataLayout);
		
		return layout;
	}
	
	private GridLayout createPlovilaBasicDataContent() {
		// A 3 by 3 grid exactly filled by the fixed fields below; extra presenter-driven fields go
		// into rows added after these.
		plovilaBasicDataContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 3, proxy.getStyleGenerator());
		plovilaBasicDataContentGrid.addLayoutClickListener(showPlovilaFormViewLayoutClickListener);
		// All seven fixed vessel fields are created disabled, so they display values only until
		// the presenter enables one by id.
		Component imeField = plovilaFieldCreator.createDisabledComponentByPropertyID("ime");
		Component registrskaNField = plovilaFieldCreator.createDisabledComponentByPropertyID("registrskaN");
		Component ntipField = plovilaFieldCreator.createDisabledComponentByPropertyID("ntip");
		Component proizvajalecField = plovilaFieldCreator.createDisabledComponentByPropertyID("proizvajalec");
		Component nzastavaField = plovilaFieldCreator.createDisabledComponentByPropertyID("nzastava");
		Component dolzinaField = plovilaFieldCreator.createDisabledComponentByPropertyID("dolzina");
		Component sirinaField = plovilaFieldCreator.createDisabledComponentByPropertyID("sirina");
		
		FileButton showFilesButton = new FileButton(presenterEventBus, proxy.getLocale(), 
				new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		// The file button fills its cell width and is bottom-aligned with the width field beside
		// it.
		showFilesButton.setWidth(100, Unit.PERCENTAGE);
		
		int row = 0;
		// The name spans columns 0 and 1 because it is usually longer than the other values.
		plovilaBasicDataContentGrid.addComponent(imeField, 0, row, 1, row);
		plovilaBasicDataContentGrid.addComponent(registrskaNField, 2, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(ntipField, 0, row);
		plovilaBasicDataContentGrid.addComponent(proizvajalecField, 1, row);
		plovilaBasicDataContentGrid.addComponent(nzastavaField, 2, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(dolzinaField, 0, row);
		plovilaBasicDataContentGrid.addComponent(sirinaField, 1, row);
		// The last cell of the 3 by 3 grid. After this the grid has no free cell, so added
		// components start a new row.
		plovilaBasicDataContentGrid.addComponent(showFilesButton, 2, row);
		plovilaBasicDataContentGrid.setComponentAlignment(showFilesButton, Alignment.BOTTOM_CENTER);
		
		return plovilaBasicDataContentGrid;
	}
	
	/**
	 * A double-click anywhere on the vessel basic grid opens the vessel form, like the Details
	 * menu item.
	 */
	private LayoutClickListener showPlovilaFormViewLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				presenterEventBus.post(new VesselEvents.ShowVesselFormViewEvent());
			}
		}
	};
	
	private GridLayout createPlovilaTemporaryDataContent() {
		// A bordered 4 by 1 grid for the temporary berth object, berth number and date range.
		vesselTemporaryDataGrid = 
				proxy.getWebUtilityManager().createGridLayoutWithBorder(4, 1, proxy.getStyleGenerator());
		vesselTemporaryDataGrid.addLayoutClickListener(temporaryLayoutClickListener);
		Component trenutniObjektPrivezaField = 
				plovilaFieldCreator.createDisabledComponentByPropertyID("trenutniObjektPriveza");
		// The widths 70, 95, 110 and 110 points are repeated in the contract and reservation
		// grids, so the three berth rows have the same shape.
		trenutniObjektPrivezaField.setWidth(70, Unit.POINTS);
		Component trenutnaNPrivezaField = 
				plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnaNPriveza");
		// addNumberOfTemporaryBerthsButton later reads this 95-point width and reduces it.
		trenutnaNPrivezaField.setWidth(95, Unit.POINTS);
		Component trenutnoOdField = plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnoOd");
		trenutnoOdField.setWidth(110, Unit.POINTS);
		Component trenutnoDoField = plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnoDo");
		trenutnoDoField.setWidth(110, Unit.POINTS);
		
		int row = 0;
		vesselTemporaryDataGrid.addComponent(trenutniObjektPrivezaField, 0, row);
		vesselTemporaryDataGrid.addComponent(trenutnaNPrivezaField, 1, row);
		vesselTemporaryDataGrid.addComponent(trenutnoOdField, 2, row);
		vesselTemporaryDataGrid.addComponent(trenutnoDoField, 3, row);
		
		return vesselTemporaryDataGrid;
	}
	
	private LayoutClickListener temporaryLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// A double-click on the temporary berth row opens the event manager, not a berth
				// view.
				presenterEventBus.post(new EventEvents.ShowEventManagerViewEvent());
			}
		}
	};
	
	private GridLayout createPlovilaContractDataContent() {
		// A bordered 4 by 1 grid. The contract grid colour methods swap background styles on this
		// grid.
		plovilaContractDataGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(4, 1, proxy.getStyleGenerator());
		plovilaContractDataGrid.addLayoutClickListener(showMPogodbeSearchViewLayoutClickListener);
		
		Component pogodbeniObjektPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("pogodbeniObjektPriveza");
		pogodbeniObjektPrivezaField.setWidth(70, Unit.POINTS);
		Component pogodbenaNPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("pogodbenaNPriveza");
		pogodbenaNPrivezaField.setWidth(95, Unit.POINTS);
		// The berth number field sits in its own horizontal layout, so the contract berths button
		// can be added beside it and removed again without changing the grid cell.
		pogodbenaNPrivezaLayout = getPogodbenaNPrivezaLayout(pogodbenaNPrivezaField);
		Component contractFromField = plovilaFieldCreator.createDisabledComponentByPropertyID("contractFrom");
		contractFromField.setWidth(110, Unit.POINTS);
		Component contractToField = plovilaFieldCreator.createDisabledComponentByPropertyID("contractTo");
		contractToField.setWidth(110, Unit.POINTS);
		
		int row = 0;
		plovilaContractDataGrid.addComponent(pogodbeniObjektPrivezaField, 0, row);
		// The second cell holds the wrapper layout rather than the field itself.
		plovilaContractDataGrid.addComponent(pogodbenaNPrivezaLayout, 1, row);
		plovilaContractDataGrid.addComponent(contractFromField, 2, row);
		plovilaContractDataGrid.addComponent(contractToField, 3, row);
		
		return plovilaContractDataGrid;
	}
	
	private LayoutClickListener showMPogodbeSearchViewLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// Same event as the Contracts menu item, the one item with no stored reference.
				presenterEventBus.post(new VesselOwnerEvents.ShowMPogodbeSearchViewForOwnerAndVesselEvent());
			}
		}
	};
	
	/**
	 * The local variable shadows the field of the same name; the caller assigns the returned
	 * layout to the field.
	 */
	private HorizontalLayout getPogodbenaNPrivezaLayout(Component pogodbenaNPrivezaField) {
		HorizontalLayout pogodbenaNPrivezaLayout = new HorizontalLayout();
		pogodbenaNPrivezaLayout.setSpacing(true);
		pogodbenaNPrivezaLayout.addComponents(pogodbenaNPrivezaField);
		return pogodbenaNPrivezaLayout;
	}
	
	private GridLayout createReservationDataContent() {
		// Same 4 by 1 bordered shape and widths as the temporary and contract grids.
		reservationDataGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 1, getProxy().getStyleGenerator());
		reservationDataGrid.addLayoutClickListener(reservationLayoutClickListener);
		
		// The reservation fields are vessel bean properties and come from the vessel field
		// creator.
		Component rezervacObjectField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacObject");
		rezervacObjectField.setWidth(70, Unit.POINTS);
		
		Component rezervacBerthField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacBerth");
		rezervacBerthField.setWidth(95, Unit.POINTS);
		
		Component rezervacDateFromField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacDateFrom");
		rezervacDateFromField.setWidth(110, Unit.POINTS);
		
		Component rezervacDateToField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacDateTo");
		rezervacDateToField.setWidth(110, Unit.POINTS);
		
		int row = 0;
		reservationDataGrid.addComponent(rezervacObjectField, 0, row);
		reservationDataGrid.addComponent(rezervacBerthField, 1, row);
		reservationDataGrid.addComponent(rezervacDateFromField, 2, row);
		reservationDataGrid.addComponent(rezervacDateToField, 3, row);
		
		return reservationDataGrid;
	}
	
	private LayoutClickListener reservationLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// A double-click on the reservation row opens the reservation manager. The
				// presenter answers with showReservationManagerView, which returns that manager's
				// presenter.
				presenterEventBus.post(new ReservationEvents.ShowReservationManagerViewEvent());
			}
		}
	};
	
	/**
	 * Six rows: three are filled here, the fourth holds only the file button in column 0, and the
	 * rest are left for optional fields (cards, accesses, contacts, parent customers and
	 * configurable ones) added later with addComponent into the next free cell.
	 */
	private GridLayout createKupciBasicDataContent() {
		kupciBasicDataContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 6, proxy.getStyleGenerator());
		kupciBasicDataContentGrid.addLayoutClickListener(showKupciInfoLayoutClickListener);
		// Owner fields are created disabled, like the vessel fields, and come from the owner field
		// creator.
		Component priimekField = kupciFieldCreator.createDisabledComponentByPropertyID("priimek");
		Component yachtClubIdField = kupciFieldCreator.createDisabledComponentByPropertyID("yachtClubId");
		Component naslovField = kupciFieldCreator.createDisabledComponentByPropertyID("naslov");
		// Fixed point widths: address 130, city 93, post code 65, state 98.
		naslovField.setWidth(130, Unit.POINTS);
		Component mestoField = kupciFieldCreator.createDisabledComponentByPropertyID("mesto");
		mestoField.setWidth(93, Unit.POINTS);
		Component postaField = kupciFieldCreator.createDisabledComponentByPropertyID("posta");
		postaField.setWidth(65, Unit.POINTS);
		Component stateField = kupciFieldCreator.createDisabledComponentByPropertyID("state");
		stateField.setWidth(98, Unit.POINTS);
		Component idMemberField = kupciFieldCreator.createDisabledComponentByPropertyID("idMember");
		
		HorizontalLayout addressLayout = new HorizontalLayout();
		addressLayout.setSpacing(true);
		// City, post code and state are grouped so the two-column span placed below holds all
		// three.
		addressLayout.addComponents(mestoField, postaField, stateField);
		
		// This file button carries a translated caption, unlike the vessel file button, which is
		// built with the locale.
		FileButton showOwnerFilesButton = new FileButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_OWNER_FILES"), 
				new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
		showOwnerFilesButton.setWidth(100, Unit.PERCENTAGE);
		
		int row = 0;
		kupciBasicDataContentGrid.addComponent(priimekField, 0, row);
		// getImeLayout also assigns ownerReportButton.
		kupciBasicDataContentGrid.addComponent(getImeLayout(), 1, row);
		kupciBasicDataContentGrid.addComponent(yachtClubIdField, 2, row);
		row++;
		kupciBasicDataContentGrid.addComponent(naslovField, 0, row);
		// getEmailLayout assigns ownerEmailButton, and getMobilePhoneLayout assigns ownerSmsButton
		// in the next line.
		kupciBasicDataContentGrid.addComponent(getEmailLayout(), 1, row);
		kupciBasicDataContentGrid.addComponent(getMobilePhoneLayout(), 2, row);
		row++;
		// City, post code and state share one horizontal layout across two columns so their fixed
		// point widths sit in a single row.
		kupciBasicDataContentGrid.addComponent(addressLayout, 0, row, 1, row);
		kupciBasicDataContentGrid.addComponent(idMemberField, 2, row);
		row++;
		// The fourth row starts with the owner files button in column 0. Later additions land in
		// the remaining cells.
		kupciBasicDataContentGrid.addComponent(showOwnerFilesButton, 0, row);
		kupciBasicDataContentGrid.setComponentAlignment(showOwnerFilesButton, Alignment.BOTTOM_LEFT);
		
		return kupciBasicDataContentGrid;
	}
	
	private LayoutClickListener showKupciInfoLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			// A double-click on the owner grid opens the owner info view, the same event as the
			// owner Details menu item.
			if(event.isDoubleClick()) {
				presenterEventBus.post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
	private HorizontalLayout getImeLayout() {
		Component imeField = kupciFieldCreator.createDisabledComponentByPropertyID("ime");	
		// 110 points, the width the optional text fields beside link buttons also use.
		imeField.setWidth(110, Unit.POINTS);
		ownerReportButton = getReportLinkButtonForOwner();
		
		HorizontalLayout imeLayout = new HorizontalLayout();
		imeLayout.setSpacing(true);
		// Name field and report link side by side; the button is bottom-aligned with the field's
		// input.
		imeLayout.addComponents(imeField, ownerReportButton);
		imeLayout.setComponentAlignment(ownerReportButton, Alignment.BOTTOM_LEFT);
		
		return imeLayout;
	}
	
	private PrintButton getReportLinkButtonForOwner() {
		// No caption; a 15 by 16 point link-styled icon button.
		PrintButton reportButton = new PrintButton(getPresenterEventBus(), null, 
				new ReportEvents.ShowReportGenerateViewEvent());
		reportButton.addStyleName("link");
		reportButton.setWidth(15, Unit.POINTS);
		reportButton.setHeight(16, Unit.POINTS);
		// Enabled explicitly. It is a separate component from the disabled field beside it.
		reportButton.setEnabled(true);
		
		return reportButton;
	}
	
	private HorizontalLayout getEmailLayout() {
		Component emailField = kupciFieldCreator.createDisabledComponentByPropertyID("email");	
		emailField.setWidth(110, Unit.POINTS);
		ownerEmailButton = getEmailLinkButtonForOwner();
		
		HorizontalLayout emailLayout = new HorizontalLayout();
		emailLayout.setSpacing(true);
		emailLayout.addComponents(emailField, ownerEmailButton);
		emailLayout.setComponentAlignment(ownerEmailButton, Alignment.BOTTOM_LEFT);
		
		return emailLayout;
	}
	
	private EmailButton getEmailLinkButtonForOwner() {
		EmailButton emailButton = new EmailButton(getPresenterEventBus(), 
				(String)null, (Object)new EmailEvents.ShowEmailFormViewEvent());
		emailButton.addStyleName("link");
		emailButton.setWidth(15, Unit.POINTS);
		emailButton.setHeight(16, Unit.POINTS);
		emailButton.setEnabled(true);
		
		return emailButton;
	}

	/**
	 * The layout is fixed at 130 points; the expand ratios split it 45/45/10 between country code,
	 * number and SMS button. For example 130 points gives about 58, 58 and 13 points before
	 * spacing.
	 */
	private HorizontalLayout getMobilePhoneLayout() {
		Component mobilePhoneCountryCodeField = 
				kupciFieldCreator.createDisabledComponentByPropertyID("mobilePhoneCountryCode");
		// Percentage widths let the expand ratios set on the layout size the two fields.
		mobilePhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telexField = kupciFieldCreator.createDisabledComponentByPropertyID("telex");
		telexField.setWidth(100, Unit.PERCENTAGE);
		
		ownerSmsButton = getSmsLinkButtonForOwner();	
		
		HorizontalLayout mobilePhoneLayout = new HorizontalLayout();
		mobilePhoneLayout.setWidth(130, Unit.POINTS);
		mobilePhoneLayout.setSpacing(true);
		mobilePhoneLayout.addComponents(mobilePhoneCountryCodeField, telexField, ownerSmsButton);
		mobilePhoneLayout.setComponentAlignment(ownerSmsButton, Alignment.BOTTOM_LEFT);
		mobilePhoneLayout.setExpandRatio(mobilePhoneCountryCodeField, 0.45f);
		mobilePhoneLayout.setExpandRatio(telexField, 0.45f);
		mobilePhoneLayout.setExpandRatio(ownerSmsButton, 0.1f);
		
		return mobilePhoneLayout;
	}
	
	private SmsButton getSmsLinkButtonForOwner() {
		// Same 15 by 16 point link style as the report and email buttons.
		SmsButton smsButton = new SmsButton(getPresenterEventBus(), null, 
				new SmsEvents.ShowSmsFormViewEvent());
		smsButton.addStyleName("link");
		smsButton.setWidth(15, Unit.POINTS);
		smsButton.setHeight(16, Unit.POINTS);
		smsButton.setEnabled(true);
		
		return smsButton;
	}
	
	/**
	 * Two-column grid: the folder row spans both columns, and three rows of balances follow. Each
	 * balance cell has its own double-click target.
	 */
	private GridLayout createKupciCommercialDataContent() {
		GridLayout kupciCommercialDataGL = 
				proxy.getWebUtilityManager().createGridLayoutWithBorder(2, 4, proxy.getStyleGenerator());
		
		int row = 0;
		// The folder grid spans both columns. It has to be non-null already, so it is built
		// earlier in getSecondHorizontalLayout.
		kupciCommercialDataGL.addComponent(vesselFolderDataGrid, 0, row, 1, row);
		row++;
		// Each balance is wrapped in its own horizontal layout so each can carry its own
		// double-click listener.
		kupciCommercialDataGL.addComponent(createSaldakontiSitLayout(), 0, row);
		kupciCommercialDataGL.addComponent(createSaldakontiDemLayout(), 1, row);
		row++;
		kupciCommercialDataGL.addComponent(createGroupBalanceLayout(), 0, row);
		kupciCommercialDataGL.addComponent(createVouchersLayout(), 1, row);
		row++;
		kupciCommercialDataGL.addComponent(createTotalReceivedInvoicesLayout(), 0, row);
		kupciCommercialDataGL.addComponent(createSaldakontiKomLayout(), 1, row);
		
		return kupciCommercialDataGL;
	}
	
	private HorizontalLayout createSaldakontiSitLayout() {
		Component saldakontiSitField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiSit");
		// The 105-point width leaves room for the credit card link button in the same cell.
		saldakontiSitField.setWidth(105, Unit.POINTS);
		
		ownerCreditCardsButton = new CreditCardButton(presenterEventBus, null, 
				new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		// setStyleName replaces any earlier user styles on the button, whereas the other link
		// buttons use addStyleName.
		ownerCreditCardsButton.setStyleName("link");
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(saldakontiSitField, ownerCreditCardsButton);
		layout.setComponentAlignment(ownerCreditCardsButton, Alignment.BOTTOM_LEFT);
		
		// The double-click listener is on the wrapper layout, so it covers both the field and the
		// button area.
		layout.addLayoutClickListener(saldakontiSitLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener saldakontiSitLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// The saldakontiSit, saldakontiDem and receivedBalance cells all open the
				// statements of accounts.
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};
	
	private HorizontalLayout createSaldakontiDemLayout() {
		Component saldakontiDemField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiDem");
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(saldakontiDemField);
		
		layout.addLayoutClickListener(saldakontiDemLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener saldakontiDemLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};
	
	private HorizontalLayout createGroupBalanceLayout() {
		Component groupBalanceField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("groupBalance");
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(groupBalanceField);
		
		layout.addLayoutClickListener(groupBalanceLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener groupBalanceLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// The group balance opens the owner balance manager, answered through
				// showOwnerBalanceManagerView.
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerBalanceManagerViewEvent());
			}
		}
	};
	
	private HorizontalLayout createVouchersLayout() {
		Component outstandingVouchersField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("outstandingVouchers");
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(outstandingVouchersField);
		
		layout.addLayoutClickListener(vouchersLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener vouchersLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// Outstanding vouchers open the voucher manager with the VOUCHER type.
				getPresenterEventBus().post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
			}
		}
	};
	
	private HorizontalLayout createTotalReceivedInvoicesLayout() {
		Component totalReceivedInvoicesField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("receivedBalance");
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(totalReceivedInvoicesField);
		
		layout.addLayoutClickListener(totalReceivedInvoicesLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener totalReceivedInvoicesLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};
	
	private HorizontalLayout createSaldakontiKomLayout() {
		Component saldakontiKomField = 
				kupciBalanceFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(saldakontiKomField);
		
		layout.addLayoutClickListener(saldakontiKomLayoutClickListener);
		
		return layout;
	}
	
	private LayoutClickListener saldakontiKomLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// The commercial balance opens the offer manager, the same event as the Pro forma
				// invoices menu item.
				getPresenterEventBus().post(new WorkOrderEvents.ShowOfferManagerViewEvent());
			}
		}
	};
	
	/**
	 * Builds the folder grid but does not attach it; the commercial data grid places it.
	 */
	private void createVesselFolderDataContent() {
		// The property id is written "NMape" with capitals, as in setNMapeFieldEnabled; it has to
		// match the Nmape bean property name.
		Component nMapeField = nmapeFieldCreator.createDisabledComponentByPropertyID("NMape");
		Component nmaplokField = nmapeFieldCreator.createDisabledComponentByPropertyID("nmaplok");
		
		// A plain 2 by 1 grid without a border; the bordered commercial grid around it supplies
		// the frame.
		vesselFolderDataGrid = new GridLayout(2,1);
		vesselFolderDataGrid.setSpacing(true);
		// addComponents fills the two cells left to right: folder number, then folder location.
		vesselFolderDataGrid.addComponents(nMapeField, nmaplokField);
		vesselFolderDataGrid.addLayoutClickListener(folderLayoutClickListener);
	}
	
	private LayoutClickListener folderLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// Same event as F3 and the Folders menu item.
				presenterEventBus.post(new FolderEvents.ShowFolderManagerViewEvent());
			}
		}
	};
	
	private GridLayout createKupciWorkingOrdersDataContent() {
		// A bordered 3 by 1 grid: status text, sum button, spacer.
		GridLayout mainContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 1, proxy.getStyleGenerator());
		mainContentGrid.addLayoutClickListener(showMDeNaSearchViewLayoutClickListener);
		
		// Created with the second argument false, unlike the other fields, which are created
		// disabled.
		Component nnstatdnOpisTF = workOrdersServicesDataFieldCreator
				.createComponentByPropertyID(WorkOrdersServicesViewData.NNSTATDN_OPIS, false);
		// No caption; the section label names it.
		nnstatdnOpisTF.setCaption(null);
		// Posts the work orders sum event on click. A double-click on the surrounding grid opens
		// the work order manager instead.
		workOrdersValueButton = new CalcButton(presenterEventBus, null, 
				new OwnerEvents.ShowWorkOrdersSumDataViewEvent());
		workOrdersValueButton.addStyleName("link");
		
		// The spacer size 102 equals the deposit field width in the services row below.
		mainContentGrid.addComponents(nnstatdnOpisTF, workOrdersValueButton, 
				proxy.getWebUtilityManager().createHorizontalSpacer(102));
		
		return mainContentGrid;
	}
	
	private LayoutClickListener showMDeNaSearchViewLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
			}
		}
	};
	
	private GridLayout createKupciServicesAndDepositsDataContent() {
		// A bordered 2 by 1 grid: services on the left, deposit on the right.
		GridLayout servicesAndDepositsLayout = proxy.getWebUtilityManager()
				.createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		
		GridLayout kupciServicesLayout = createKupciServicesDataContent();
		// Added without coordinates, so the services grid takes the first cell and the deposit
		// grid the second.
		servicesAndDepositsLayout.addComponent(kupciServicesLayout);
		servicesAndDepositsLayout.addComponent(createKupciDepositsDataContent());
		// Bottom-aligned, so the services status and button line up with the captioned deposit
		// field.
		servicesAndDepositsLayout.setComponentAlignment(kupciServicesLayout, Alignment.BOTTOM_LEFT);
		
		return servicesAndDepositsLayout;
	}
	
	private GridLayout createKupciServicesDataContent() {
		// An unbordered inner grid, so it does not draw a second frame inside the bordered one.
		GridLayout serviceContentLayout = new GridLayout(2, 1);
		serviceContentLayout.setSpacing(true);
		serviceContentLayout.setMargin(false);
		serviceContentLayout.addLayoutClickListener(showOpenAndClosedServicesViewLayoutClickListener);
		
		Component nnstatstoOpisField = workOrdersServicesDataFieldCreator
				.createDisabledComponentByPropertyID(WorkOrdersServicesViewData.NNSTATSTO_OPIS);
		// A single-space caption rather than null keeps the caption row so the field lines up with
		// the captioned deposit field beside it.
		nnstatstoOpisField.setCaption(" ");
		serviceContentLayout.addComponent(nnstatstoOpisField);
		
		// Posts the open services sum event. A double-click elsewhere in this grid opens the open
		// services manager.
		servicesValueButton = new CalcButton(presenterEventBus, null, 
				new OwnerEvents.ShowOpenServicesSumDataViewEvent());
		servicesValueButton.addStyleName("link");
		serviceContentLayout.addComponent(servicesValueButton);
		serviceContentLayout.setComponentAlignment(servicesValueButton, Alignment.BOTTOM_LEFT);
		
		return serviceContentLayout;
	}
	
	private LayoutClickListener showOpenAndClosedServicesViewLayoutClickListener = new LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// true selects open services, the same as F9.
				presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(true));
			}
		}
	};
	
	private GridLayout createKupciDepositsDataContent() {
		GridLayout depositContentLayout = new GridLayout(1, 1);
		// No spacing and no margin, so the deposit field sits tight in its cell.
		depositContentLayout.setSpacing(false);
		depositContentLayout.setMargin(false);
		depositContentLayout.addLayoutClickListener(depositsLayoutClickListener);
		
		Component depositValueField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("deposit");
		// 102 points, the value the work orders spacer repeats.
		depositValueField.setWidth(102, Unit.POINTS);
		depositContentLayout.addComponent(depositValueField);
		
		return depositContentLayout;
	}

	private LayoutClickListener depositsLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				// A double-click on the deposit opens deposits through a dedicated invoice event.
				presenterEventBus.post(new InvoiceEvents.ShowDepositsEvent());
			}
		}
	};
	
	private GridLayout createAttachmentsDataContent() {
		// A bordered 2 by 1 grid: attachment description and refresh button.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		mainContentGrid.addLayoutClickListener(attachmentsLayoutClickListener);
		
		Component nnprikljOpisField = 
				nnprikljFieldCreator.createDisabledComponentByPropertyID("opis");
		nnprikljOpisField.setWidth(241, Unit.POINTS);
		nnprikljOpisField.setCaption(null);
		// An empty-string caption, where the other icon buttons pass null.
		refreshAttachmentsStateOnlineButton = new RefreshButton(getPresenterEventBus(), "", 
				new AttachmentEvents.RefreshAttachmentsStateOnlineEvent());
		// setStyleName replaces earlier user styles with "link".
		refreshAttachmentsStateOnlineButton.setStyleName("link");
		
		mainContentGrid.addComponents(nnprikljOpisField, refreshAttachmentsStateOnlineButton);
		mainContentGrid.setComponentAlignment(nnprikljOpisField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(refreshAttachmentsStateOnlineButton, Alignment.BOTTOM_LEFT);
		
		return mainContentGrid;
	}

	private LayoutClickListener attachmentsLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				// A double-click opens the attachment detail manager. The refresh button posts its
				// own refresh event instead.
				getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
			}
		}
	};
	
	/**
	 * Vessel navigation sits here; the presenter enables or hides previous and next depending on
	 * whether there is another vessel in the list it holds.
	 */
	private GridLayout createPlovilaOtherDataContent() {
		// A bordered 3 by 1 grid: check-in or out, previous vessel, next vessel.
		GridLayout mainContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 1, proxy.getStyleGenerator());
		
		// Created without a caption; the presenter sets the caption and colour after it knows the
		// vessel's check-in state.
		checkInOutButton = new Button();
		checkInOutButton.setWidth(130, Unit.POINTS);
		// Each click only posts CheckInOutEvent. Which action runs depends on the state the
		// presenter holds, not on the button.
		checkInOutButton.addClickListener(checkInCheckOutButtonClickListner);
		showPreviousVesselButton = new BackButton(presenterEventBus, proxy.getTranslation("SHOW_PREVIOUS_BOAT"), 
				new VesselEvents.ShowPreviousVesselEvent());
		// All three buttons are 130 points wide, the same as the mobile phone layout.
		showPreviousVesselButton.setWidth(130, Unit.POINTS);
		showNextVesselButton = new ForwardButton(presenterEventBus, proxy.getTranslation("SHOW_NEXT_BOAT"), 
				new VesselEvents.ShowNextVesselEvent());
		showNextVesselButton.setWidth(130, Unit.POINTS);
		
		mainContentGrid.addComponents(checkInOutButton, showPreviousVesselButton, showNextVesselButton);
		
		return mainContentGrid;
	}
	
	private Button.ClickListener checkInCheckOutButtonClickListner = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// No state goes with the event; the presenter knows the current vessel.
			presenterEventBus.post(new OwnerEvents.CheckInOutEvent());
		}
	};

	@Override
	public void showWarning(String warning) {
		// The window manager shows the warning and receives the bus along with the text.
		proxy.getWindowManager().showWarning(presenterEventBus, warning);
	}
	
	@Override
	public void showNotification(String notification) {
		// A tray notification with no bus involved; nothing is posted back when it closes.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showQuestion(String id, String question) {
		// The id is passed through unchanged with a YES_NO dialog and QUESTION severity, so the
		// presenter can tell which question an answer belongs to. The boolean argument's meaning
		// lies in the window manager.
		proxy.getWindowManager().showDialog(presenterEventBus, DialogType.YES_NO, Severity.QUESTION, question, true, id);
	}

	@Override
	public void closeView() {
		// close() fires the close listener registered in the constructor, so the presenter
		// receives VesselOwnerInfoViewCloseEvent even when it closed the window itself.
		close();
	}
	
	/**
	 * Adds a presenter-configured extra vessel field to the next free cell of the 3 by 3 basic
	 * data grid. The grid starts full after createPlovilaBasicDataContent, and GridLayout grows by
	 * rows when there is no free cell.
	 */
	@Override
	public void addComponentForVesselBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Unlike the fixed fields, this uses createComponentByPropertyID rather than the disabled
		// variant. The form field property then configures the component through WebCommonUtils.
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), 
				getProxy().getWebUtilityManager(), component, formFieldProperty);
		// Placed with addComponent and no coordinates, so calls land in the order the presenter
		// makes them.
		plovilaBasicDataContentGrid.addComponent(component);
	}
	
	/**
	 * Same as the vessel variant, for the owner basic data grid, which has free cells in its last
	 * row after the fixed fields.
	 */
	@Override
	public void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Same flow as the vessel variant, with the owner field creator. The component binds into
		// kupciForm, so the enabled-by-id setter can reach it later.
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), 
				getProxy().getWebUtilityManager(), component, formFieldProperty);
		kupciBasicDataContentGrid.addComponent(component);
	}
	
	/**
	 * Left empty; a request posted here has no effect in this view.
	 */
	@Override
	public void sendMobileRequestData(String requestData) {
		// TODO --- implement if first used.
	}

	@Override
	public void selectVesselNotesTab() {
		// Selecting by tab object keeps working if the tab order changes.
		vesselTabSheet.setSelectedTab(vesselNotesTab);
	}

	@Override
	public void selectOwnerNotesTab() {
		vesselTabSheet.setSelectedTab(ownerNotesTab);
	}

	@Override
	public void selectBoatPhotoTab() {
		vesselTabSheet.setSelectedTab(vesselPictureTab);
	}

	/**
	 * The chosen style is stored so that later resets of the contract caption, contract grid and
	 * contractTo field to "background" use the same colour as the whole content.
	 */
	@Override
	public void setBackgroundColor(CommonStyleType color) {
		this.currentBackgroundStyle = color;
		// The style generator applies the colour to content, the layout holding all six rows.
		proxy.getStyleGenerator().setStyle(content, color);
	}

	/**
	 * Each colour pair here adds or removes one specific style, so the remove call returns the
	 * field to its base look however often the add ran.
	 */
	@Override
	public void colorBoatCardsFieldForExistingCards() {
		// "cards" exists in the vessel form only after addBoatCardsField; getField returns null
		// before that.
		getProxy().getStyleGenerator().addStyle(plovilaForm.getField("cards"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorBoatCardsFieldForNonexistingCards() {
		getProxy().getStyleGenerator().removeStyle(plovilaForm.getField("cards"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerCardsFieldForExistingCards() {
		// Depends on addOwnerCardsField having bound "cards" in the owner form.
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("cards"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerCardsFieldForNonexistingCards() {
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("cards"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerAccessesFieldForExistingAccesses() {
		// Depends on addOwnerAccessesField having bound "accesses".
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("accesses"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerAccessesFieldForNonexistingAccesses() {
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("accesses"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorPriimekForExistingWorkOrdersOrServices() {
		// The light red style stays on the surname field until removed; setKupciFormDataSource
		// only rebinds the bean and leaves field styles in place.
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("priimek"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
	}

	/**
	 * Negative balances are marked by adding a purple background and positive ones by removing it,
	 * so calling the same method twice does no harm.
	 */
	@Override
	public void colorSaldakontiSitForNegativeState() {
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("saldakontiSit"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiSitForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("saldakontiSit"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiDemForNegativeState() {
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("saldakontiDem"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiDemForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("saldakontiDem"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorGroupBalanceForOutstandingState() {
		// The pink style marks an outstanding group balance, and the next method removes it.
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("groupBalance"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PINK);
	}

	@Override
	public void colorGroupBalanceForNormalState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("groupBalance"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_PINK);
	}

	@Override
	public void colorNnstatdnOpisForExistingWorkOrders() {
		// Green marks existing work orders on the status field created in
		// createKupciWorkingOrdersDataContent.
		getProxy().getStyleGenerator().addStyle(
				workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorNnstatdnOpisForNonExistingWorkOrders() {
		getProxy().getStyleGenerator().removeStyle(
				workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorNnstatstoOpisForExistingServices() {
		// Light red marks existing services on the services status field.
		getProxy().getStyleGenerator().addStyle(
				workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
	}

	@Override
	public void colorNnstatstoOpisForNonExistingServices() {
		getProxy().getStyleGenerator().removeStyle(
				workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
	}

	@Override
	public void colorOwnerBackground(String colorRGBCSV) {
		// The string goes to the wrap layout unchanged; its expected format is set by
		// setBackgroundColorCSVRGB.
		ownerWrapLayout.setBackgroundColorCSVRGB(colorRGBCSV);
	}

	/**
	 * The two check-in/out colour methods only add a style and never remove the other one, so
	 * switching state on the same view leaves both styles on the button.
	 */
	@Override
	public void colorCheckInOutButtonCaptionForCheckInState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_GREEN);
	}

	@Override
	public void colorCheckInOutButtonCaptionForCheckOutState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_RED);
	}

	@Override
	public void colorPogodbaDoFieldWithGreenColor() {
		// Green on contractTo, which colorPogodbaDoFieldWithBackgroundColor later covers with the
		// stored background style.
		getProxy().getStyleGenerator().addStyle(plovilaForm.getField("contractTo"),
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	/**
	 * Restores the contractTo field to the window's current background style. Depends on
	 * setBackgroundColor having been called first; before that the stored style is null.
	 */
	@Override
	public void colorPogodbaDoFieldWithBackgroundColor() {
		// Adds the background style without removing the green one, so whichever style the style
		// generator gives precedence decides the visible colour.
		getProxy().getStyleGenerator().addStyle(plovilaForm.getField("contractTo"), currentBackgroundStyle);
	}

	@Override
	public void colorPlovilaContractCaptionWithGreenColor() {
		// Adds green to the caption label only; the contract grid has its own colour methods.
		proxy.getStyleGenerator().addStyle(contractCaption, CommonStyleType.BACKGROUND_COLOR_GREEN4);
	}

	/**
	 * Drops the green caption highlight and repaints the caption with the window background, so it
	 * blends in again after colorPlovilaContractCaptionWithGreenColor.
	 */
	@Override
	public void colorPlovilaContractCaptionWithBackgroundColor() {
		getProxy().getStyleGenerator().removeStyle(contractCaption, CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(contractCaption, currentBackgroundStyle);
	}
	
	/**
	 * The three contract-grid colourings first strip all three known backgrounds, so only the
	 * newly added colour is left no matter which state came before.
	 */
	@Override
	public void colorPlovilaContractDataLayoutWithGrayColor() {
		getProxy().getStyleGenerator().removeStyle(plovilaContractDataGrid,
				CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(plovilaContractDataGrid,
				CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY);
	}
	
	@Override
	public void colorPlovilaContractDataLayoutWithGreenColor() {
		getProxy().getStyleGenerator().removeStyle(plovilaContractDataGrid,
				CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(plovilaContractDataGrid,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
	}
	
	/**
	 * Leaves the contract grid in the window background colour. It relies on
	 * currentBackgroundStyle being set already.
	 */
	@Override
	public void colorPlovilaContractDataLayoutWithBackgroundColor() {
		getProxy().getStyleGenerator().removeStyle(plovilaContractDataGrid,
				CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(plovilaContractDataGrid, currentBackgroundStyle);
	}
	
	/**
	 * The id must name a field already bound in the vessel form, fixed or added. For an unknown id
	 * getField returns null and the call throws NullPointerException.
	 */
	@Override
	public void setPlovilaFormFieldEnabledById(String id, boolean enabled) {
		plovilaForm.getField(id).setEnabled(enabled);
	}
	
	/**
	 * The fixed-id setters that follow each toggle one field created by the layout builders. They
	 * are safe to call any time after init.
	 */
	@Override
	public void setPlovilaImeFieldEnabled(boolean enabled) {
		plovilaForm.getField("ime").setEnabled(enabled);
	}
	
	@Override
	public void setRegistrskaNFieldEnabled(boolean enabled) {
		plovilaForm.getField("registrskaN").setEnabled(enabled);
	}

	@Override
	public void setNtipFieldEnabled(boolean enabled) {
		plovilaForm.getField("ntip").setEnabled(enabled);
	}

	@Override
	public void setProizvajalecFieldEnabled(boolean enabled) {
		plovilaForm.getField("proizvajalec").setEnabled(enabled);
	}

	@Override
	public void setNzastavaFieldEnabled(boolean enabled) {
		plovilaForm.getField("nzastava").setEnabled(enabled);
	}

	@Override
	public void setDolzinaFieldEnabled(boolean enabled) {
		plovilaForm.getField("dolzina").setEnabled(enabled);
	}

	@Override
	public void setSirinaFieldEnabled(boolean enabled) {
		plovilaForm.getField("sirina").setEnabled(enabled);
	}

	@Override
	public void setBoatCardsFieldEnabled(boolean enabled) {
		// Needs addBoatCardsField first, as with the cards colour and value methods.
		plovilaForm.getField("cards").setEnabled(enabled);
	}

	@Override
	public void setTrenutniObjektPrivezaFieldEnabled(boolean enabled) {
		plovilaForm.getField("trenutniObjektPriveza").setEnabled(enabled);
	}

	@Override
	public void setTrenutnaNPrivezaFieldEnabled(boolean enabled) {
		plovilaForm.getField("trenutnaNPriveza").setEnabled(enabled);
	}

	@Override
	public void setTrenutnoOdFieldEnabled(boolean enabled) {
		plovilaForm.getField("trenutnoOd").setEnabled(enabled);
	}

	@Override
	public void setTrenutnoDoFieldEnabled(boolean enabled) {
		plovilaForm.getField("trenutnoDo").setEnabled(enabled);
	}

	@Override
	public void setPogodbeniObjektPrivezaFieldEnabled(boolean enabled) {
		plovilaForm.getField("pogodbeniObjektPriveza").setEnabled(enabled);
	}

	@Override
	public void setPogodbenaNPrivezaFieldEnabled(boolean enabled) {
		plovilaForm.getField("pogodbenaNPriveza").setEnabled(enabled);
	}

	@Override
	public void setContractFromFieldEnabled(boolean enabled) {
		plovilaForm.getField("contractFrom").setEnabled(enabled);
	}
	
	@Override
	public void setContractToFieldEnabled(boolean enabled) {
		plovilaForm.getField("contractTo").setEnabled(enabled);
	}
	
	@Override
	public void setRezervacObjectFieldEnabled(boolean enabled) {
		plovilaForm.getField("rezervacObject").setEnabled(enabled);
	}
	
	@Override
	public void setRezervacBerthFieldEnabled(boolean enabled) {
		plovilaForm.getField("rezervacBerth").setEnabled(enabled);
	}
	
	@Override
	public void setRezervacDateFromFieldEnabled(boolean enabled) {
		plovilaForm.getField("rezervacDateFrom").setEnabled(enabled);
	}
	
	@Override
	public void setRezervacDateToFieldEnabled(boolean enabled) {
		plovilaForm.getField("rezervacDateTo").setEnabled(enabled);
	}
	
	@Override
	public void setNotesFieldEnabled(boolean enabled) {
		// Toggles the vessel notes text area inside the first tab.
		plovilaForm.getField("notes").setEnabled(enabled);
	}

	@Override
	public void setNMapeFieldEnabled(boolean enabled) {
		// Uses the capitalised id "NMape", matching createVesselFolderDataContent.
		nmapeForm.getField("NMape").setEnabled(enabled);
	}

	@Override
	public void setNmaplokFieldEnabled(boolean enabled) {
		nmapeForm.getField("nmaplok").setEnabled(enabled);
	}

	/**
	 * Same contract as the vessel variant: the id must be bound in the owner form.
	 */
	@Override
	public void setKupciFormFieldEnabledById(String id, boolean enabled) {
		kupciForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		kupciForm.getField("priimek").setEnabled(enabled);
	}

	@Override
	public void setKupciImeFieldEnabled(boolean enabled) {
		kupciForm.getField("ime").setEnabled(enabled);
	}

	@Override
	public void setYachtClubIdFieldEnabled(boolean enabled) {
		kupciForm.getField("yachtClubId").setEnabled(enabled);
	}

	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		kupciForm.getField("naslov").setEnabled(enabled);
	}

	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		kupciForm.getField("email").setEnabled(enabled);
	}

	@Override
	public void setMobilePhoneCountryCodeFieldEnabled(boolean enabled) {
		// The country code field's visibility is set separately by
		// setMobilePhoneCountryCodeFieldVisible.
		kupciForm.getField("mobilePhoneCountryCode").setEnabled(enabled);
	}

	@Override
	public void setTelexFieldEnabled(boolean enabled) {
		kupciForm.getField("telex").setEnabled(enabled);
	}

	@Override
	public void setMestoFieldEnabled(boolean enabled) {
		kupciForm.getField("mesto").setEnabled(enabled);
	}

	@Override
	public void setPostaFieldEnabled(boolean enabled) {
		kupciForm.getField("posta").setEnabled(enabled);
	}

	@Override
	public void setStateFieldEnabled(boolean enabled) {
		kupciForm.getField("state").setEnabled(enabled);
	}

	@Override
	public void setIdMemberFieldEnabled(boolean enabled) {
		kupciForm.getField("idMember").setEnabled(enabled);
	}

	@Override
	public void setNnprikljOpisFieldEnabled(boolean enabled) {
		// The attachment description field lives in its own form, separate from the vessel and
		// owner forms.
		nnprikljForm.getField("opis").setEnabled(enabled);
	}

	@Override
	public void setCheckInOutButtonEnabled(boolean enabled) {
		// Disabling the button also stops its click listener, so no CheckInOutEvent is posted.
		checkInOutButton.setEnabled(enabled);
	}

	@Override
	public void setShowPreviousVesselButtonEnabled(boolean enabled) {
		// Enabled state is separate from visibility; the presenter has both setters and the
		// matching is...Visible getters.
		showPreviousVesselButton.setEnabled(enabled);
	}

	@Override
	public void setShowNextVesselButtonEnabled(boolean enabled) {
		showNextVesselButton.setEnabled(enabled);
	}
	
	/**
	 * These visibility hooks are part of the view interface for other layouts; this layout has no
	 * matching sections, so they do nothing.
	 */
	@Override
	public void setVesselBasicActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselBasicCommercialActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselBasicWorkOrderActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselBasicServiceActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselTemporaryBerthActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselContractBerthActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselReservationActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setVesselAttachmentActionsVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setBreakContractOptionVisible(boolean visible) {
		// Hides the checkable break contract item.
		breakContractMI.setVisible(visible);
	}
	
	@Override
	public void setBreakContractOptionChecked(boolean checked) {
		// Setting the check state from code does not run breakContractCommand, so no
		// MarkAsBreakContractEvent is posted; only a user click posts one.
		breakContractMI.setChecked(checked);
	}
	
	@Override
	public void setReviewsOptionVisible(boolean visible) {
		reviewsMI.setVisible(visible);
	}

	@Override
	public void setMergeVesselsOptionVisible(boolean visible) {
		mergeVesselsMi.setVisible(visible);
	}
	
	@Override
	public void setFoldersOptionVisible(boolean visible) {
		foldersMI.setVisible(visible);
	}
	
	@Override
	public void setReceiveVesselOptionVisible(boolean visible) {
		// The five movement options each have an is...Visible getter, so the presenter can read
		// back which movement actions it allowed.
		receiveVesselMI.setVisible(visible);
	}
	
	@Override
	public void setMoveVesselOptionVisible(boolean visible) {
		moveVesselMI.setVisible(visible);
	}
	
	@Override
	public void setTemporaryExitOptionVisible(boolean visible) {
		temporaryExitMI.setVisible(visible);
	}
	
	@Override
	public void setContractVesselReturnOptionVisible(boolean visible) {
		contractVesselReturnMI.setVisible(visible);
	}

	@Override
	public void setFinalDepartureOptionVisible(boolean visible) {
		finalDepartureMI.setVisible(visible);
	}

	@Override
	public void setUpdateContractStatusOptionVisible(boolean visible) {
		updateContractStatusMi.setVisible(visible);
	}
	
	@Override
	public void setChangeOwnerOptionVisible(boolean visible) {
		// Hides the change owner entry at the top of the Vessel menu.
		changeOwnerMi.setVisible(visible);
	}

	@Override
	public void setDetailsOptionVisible(boolean visible) {
		detailsMI.setVisible(visible);
	}

	@Override
	public void setInsertNoteOptionVisible(boolean visible) {
		insertNoteMI.setVisible(visible);
	}

	@Override
	public void setNotesHistoryOptionVisible(boolean visible) {
		notesHistoryMI.setVisible(visible);
	}

	@Override
	public void setOwnerAndYachtInvoicesOptionVisible(boolean visible) {
		ownerAndYachtInvoicesMI.setVisible(visible);
	}

	@Override
	public void setOwnerInvoicesOptionVisible(boolean visible) {
		ownerInvoicesMI.setVisible(visible);
	}

	@Override
	public void setYachtInvoicesOptionVisible(boolean visible) {
		yachtInvoicesMI.setVisible(visible);
	}

	@Override
	public void setWorkOrdersOptionVisible(boolean visible) {
		workOrdersMI.setVisible(visible);
	}

	@Override
	public void setOpenServicesOptionVisible(boolean visible) {
		openServicesMI.setVisible(visible);
	}

	@Override
	public void setClosedServicesOptionVisible(boolean visible) {
		closedServicesMI.setVisible(visible);
	}

	@Override
	public void setProformaInvoicesOptionVisible(boolean visible) {
		proformaInvoicesMI.setVisible(visible);
	}
	
	@Override
	public void setOwnerDataOptionVisible(boolean visible) {
		ownerDataMi.setVisible(visible);
	}

	/**
	 * The reference is to the top-level CRM item, so this hides both CRM entries at once.
	 */
	@Override
	public void setCRMMainOptionVisible(boolean visible) {
		crmMainMi.setVisible(visible);
	}
	
	@Override
	public void setOwnerCardsOptionVisible(boolean visible) {
		ownerCardsMi.setVisible(visible);
	}

	@Override
	public void setOwnerCreditLimitsOptionVisible(boolean visible) {
		ownerCreditLimitsMi.setVisible(visible);
	}
	
	@Override
	public void setLiveaboardOptionVisible(boolean visible) {
		liveaboardMi.setVisible(visible);
	}

	@Override
	public void setOwnerSubleaseOptionVisible(boolean visible) {
		ownerSubleaseMi.setVisible(visible);
	}
	
	@Override
	public void setBerthOwnersOptionVisible(boolean visible) {
		berthOwnersMi.setVisible(visible);
	}
	
	@Override
	public void setOwnerNotesOptionVisible(boolean visible) {
		ownerNotesMi.setVisible(visible);
	}
	
	@Override
	public void setStatementsOfAccountsOptionVisible(boolean visible) {
		statementsOfAccountsMi.setVisible(visible);
	}
	
	@Override
	public void setAssignAttachmentOptionVisible(boolean visible) {
		assignAttachmentMi.setVisible(visible);
	}
	
	@Override
	public void setAttachmentsOptionVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setBoatReportsOptionVisible(boolean visible) {
		// Hides the report selection entry only; the owner report link button has its own
		// visibility setter.
		boatReportsMi.setVisible(visible);
	}
	
	@Override
	public void setStoreRegisterInvoiceOptionVisible(boolean visible) {
		storeRegisterInvoiceMi.setVisible(visible);
	}
	
	@Override
	public void setStoreInvoiceByPostOptionVisible(boolean visible) {
		storeInvoiceByPostMi.setVisible(visible);
	}
	
	@Override
	public void setBerthReservationSystemOptionVisible(boolean visible) {
		berthReservationSystemMi.setVisible(visible);
	}
	
	@Override
	public void setBoatQuestionnaireOptionVisible(boolean visible) {
		boatQuestionnaireMi.setVisible(visible);
	}
	
	@Override
	public void setBoatCardsOptionVisible(boolean visible) {
		boatCardsMi.setVisible(visible);
	}
	
	@Override
	public void setOwnerInsurancesOptionVisible(boolean visible) {
		ownerInsurancesMi.setVisible(visible);
	}
	
	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		// Hides only the questionnaires entry inside the CRM menu.
		questionnairesMi.setVisible(visible);
	}

	@Override
	public void setOwnerAccessesOptionVisible(boolean visible) {
		ownerAccessesMi.setVisible(visible);
	}
	
	@Override
	public void setQualtricsSurveysOptionVisible(boolean visible) {
		qualtricsSurveysMi.setVisible(visible);
	}

	@Override
	public void setOwnerVouchersOptionVisible(boolean visible) {
		ownerVouchersMi.setVisible(visible);
	}
	
	@Override
	public void setOwnerDataVisible(boolean visible) {
		// Hides the inner owner panel with its caption. The wrapping CSS layout stays in the row.
		ownerVL.setVisible(visible);
	}

	@Override
	public void setCommercialDataVisible(boolean visible) {
		// Hides the whole commercial section, including the folder row and all balances.
		ownerBalanceDataLayout.setVisible(visible);
	}

	@Override
	public void setTemporaryLocationDataVisible(boolean visible) {
		// The section setters hide the whole caption-plus-grid wrapper, not just the grid.
		temporaryVL.setVisible(visible);
	}

	@Override
	public void setContractDataVisible(boolean visible) {
		contractVL.setVisible(visible);
	}
	
	@Override
	public void setReservationDataVisible(boolean visible) {
		reservationLayout.setVisible(visible);
	}

	@Override
	public void setWorkOrdersDataVisible(boolean visible) {
		workOrdersVL.setVisible(visible);
	}

	@Override
	public void setServicesDataVisible(boolean visible) {
		servicesVL.setVisible(visible);
	}
	
	@Override
	public void setAttachmentDataVisible(boolean visible) {
		// Hides the attachments section of the fifth row; the reservation section beside it is
		// unaffected.
		attachmentsLayout.setVisible(visible);
	}
	
	@Override
	public void setOtherDataLayoutVisible(boolean visible) {
		// Hides check-in or out and both navigation buttons together.
		otherDataLayout.setVisible(visible);
	}
	
	@Override
	public void setBasicDataTabVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setBerthDataTabVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setCommercialDataTabVisible(boolean visible) {
		// no action.
	}
	
	@Override
	public void setWorkOrdersAndServicesDataTabVisible(boolean visible) {
		// no action.
	}

	@Override
	public void setShowPreviousVesselButtonVisible(boolean visible) {
		// Visibility and enabled state of the navigation buttons are set separately, so a hidden
		// button keeps whatever enabled state it had.
		showPreviousVesselButton.setVisible(visible);
	}

	@Override
	public void setShowNextVesselButtonVisible(boolean visible) {
		showNextVesselButton.setVisible(visible);
	}

	@Override
	public void setOwnerCreditCardsButtonVisible(boolean visible) {
		// The credit card link button sits beside saldakontiSit, and hiding the field does not
		// hide the button.
		ownerCreditCardsButton.setVisible(visible);
	}
	
	@Override
	public void setOwnerReportButtonVisible(boolean visible) {
		ownerReportButton.setVisible(visible);
	}

	@Override
	public void setOwnerEmailButtonVisible(boolean visible) {
		ownerEmailButton.setVisible(visible);
	}

	@Override
	public void setOwnerSmsButtonVisible(boolean visible) {
		ownerSmsButton.setVisible(visible);
	}

	@Override
	public void setOwnerCallByGSMButtonVisible(boolean visible) {
		// no action.
	}

	@Override
	public void setOwnerPrepareSmsByGSMButtonVisible(boolean visible) {
		// no action.
	}

	@Override
	public void setCheckInOutButtonVisible(boolean visible) {
		// The presenter can read this back through isCheckInOutButtonVisible.
		checkInOutButton.setVisible(visible);
	}

	@Override
	public void setWorkOrdersValueButtonVisible(boolean visible) {
		// Hides the work orders sum button only; the status field stays.
		workOrdersValueButton.setVisible(visible);
	}

	@Override
	public void setServicesValueButtonVisible(boolean visible) {
		servicesValueButton.setVisible(visible);
	}

	@Override
	public void setRefreshAttachmentsStateOnlineButtonVisible(boolean visible) {
		refreshAttachmentsStateOnlineButton.setVisible(visible);
	}
	
	@Override
	public void setMobilePhoneCountryCodeFieldVisible(boolean visible) {
		// Hides only the country code field; the telex field and SMS button stay in the 130-point
		// layout.
		kupciForm.getField("mobilePhoneCountryCode").setVisible(visible);
	}

	@Override
	public void setSaldakontiSitFieldVisible(boolean visible) {
		// Hides the field but not its wrapper layout, so the credit card button and the
		// double-click area remain.
		kupciBalanceForm.getField("saldakontiSit").setVisible(visible);
	}

	@Override
	public void setSaldakontiDemFieldVisible(boolean visible) {
		kupciBalanceForm.getField("saldakontiDem").setVisible(visible);
	}

	@Override
	public void setGroupBalanceFieldVisible(boolean visible) {
		kupciBalanceForm.getField("groupBalance").setVisible(visible);
	}

	@Override
	public void setOutstandingVouchersFieldVisible(boolean visible) {
		kupciBalanceForm.getField("outstandingVouchers").setVisible(visible);
	}

	@Override
	public void setTotalReceivedInvoicesFieldVisible(boolean visible) {
		kupciBalanceForm.getField("receivedBalance").setVisible(visible);
	}
	
	@Override
	public void setSaldakontiKomFieldVisible(boolean visible) {
		kupciBalanceForm.getField("commercialBalance").setVisible(visible);
	}
	
	@Override
	public void setNotesLayoutVisible(boolean visible) {
		// Hides the whole tab sheet, photo tab included, not just the notes tabs.
		vesselTabSheet.setVisible(visible);
	}
	
	@Override
	public void setGuestsMenuVisible(boolean visible) {
		// Hides the top-level Guests menu.
		guestsMi.setVisible(visible);
	}
	
	@Override
	public void setLogMenuVisible(boolean visible) {
		logMi.setVisible(visible);
	}
	
	@Override
	public boolean isReceiveVesselOptionVisible() {
		// Returns the item's current visibility: true until set...OptionVisible(false) is called,
		// since Vaadin menu items start visible.
		return receiveVesselMI.isVisible();
	}
	
	@Override
	public boolean isMoveVesselOptionVisible() {
		return moveVesselMI.isVisible();
	}
	
	@Override
	public boolean isTemporaryExitOptionVisible() {
		return temporaryExitMI.isVisible();
	}
	
	@Override
	public boolean isReturnVesselOptionVisible() {
		return contractVesselReturnMI.isVisible();
	}

	@Override
	public boolean isFinalDepartureOptionVisible() {
		return finalDepartureMI.isVisible();
	}
	
	@Override
	public boolean isInsertNoteOptionVisible() {
		return insertNoteMI.isVisible();
	}
	
	@Override
	public boolean isCheckInOutButtonVisible() {
		// Reports visibility only, not whether the button is enabled.
		return checkInOutButton.isVisible();
	}

	@Override
	public boolean isShowPreviousVesselButtonVisible() {
		return showPreviousVesselButton.isVisible();
	}

	@Override
	public boolean isShowNextVesselButtonVisible() {
		return showNextVesselButton.isVisible();
	}
	
	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		// Rebinds the existing owner fields to the new bean. Fields keep their enabled state and
		// styles, and optional fields added earlier stay bound.
		kupciForm.setItemDataSource(kupci);
	}
	
	@Override
	public void setPlovilaFormDataSource(Plovila plovila) {
		// Rebinds the vessel form, so the notes, owner notes, berth and reservation fields show
		// the new bean's values unless a setter overrides them afterwards.
		plovilaForm.setItemDataSource(plovila);
	}
	
	@Override
	public void setNmapeFormDataSource(Nmape nmape) {
		// Rebinds the folder number and location fields.
		nmapeForm.setItemDataSource(nmape);
	}
	
	@Override
	public void setNnprikljFormDataSource(Nnpriklj nnpriklj) {
		// Replaces the empty bean bound in initFormsAndFieldCreators.
		nnprikljForm.setItemDataSource(nnpriklj);
	}

	/**
	 * The field-value setters below cast to the concrete field type the field creator produced.
	 * They throw if the field was never created, for example cards or coowners before the matching
	 * add...Field call, or if the property maps to another field type.
	 */
	@Override
	public void setBoatCardsFieldValue(String value) {
		((TextField) plovilaForm.getField("cards")).setValue(value);
	}

	/**
	 * "coowners" is bound only after addCoownersField.
	 */
	@Override
	public void setCoownersFieldValue(String value) {
		((TextField) plovilaForm.getField("coowners")).setValue(value);
	}

	/**
	 * "parentCustomers" is bound only after addOwnerParentCustomersField.
	 */
	@Override
	public void setParentCustomersFieldValue(String value) {
		((TextField) kupciForm.getField("parentCustomers")).setValue(value);
	}

	/**
	 * "contacts" is bound only after addOwnerContactsField.
	 */
	@Override
	public void setContactsFieldValue(String value) {
		((TextField) kupciForm.getField("contacts")).setValue(value);
	}

	/**
	 * Needs addOwnerCardsField first; the vessel and owner cards fields share the id "cards" but
	 * live in different forms.
	 */
	@Override
	public void setOwnerCardsFieldValue(String value) {
		((TextField) kupciForm.getField("cards")).setValue(value);
	}

	/**
	 * "accesses" is bound only after addOwnerAccessesField.
	 */
	@Override
	public void setOwnerAccessesFieldValue(String value) {
		((TextField) kupciForm.getField("accesses")).setValue(value);
	}

	@Override
	public void setVesselNotesValue(String value) {
		// The operations manager finds the field by id and sets the value, avoiding a direct cast
		// here.
		plovilaFieldOperationsManager.setFieldValueById("notes", value);
	}

	@Override
	public void setOwnerNotesValue(String value) {
		plovilaFieldOperationsManager.setFieldValueById("ownerNotes", value);
	}

	/**
	 * Combo boxes are set by selectValueById, so the value must be an id present in the combo's
	 * data source.
	 */
	@Override
	public void setTrenutniObjektPrivezaFieldValue(String value) {
		((BasicComboBox) plovilaForm.getField("trenutniObjektPriveza")).selectValueById(value);
	}

	@Override
	public void setTrenutnaNPrivezaFieldValue(String value) {
		((TextField) plovilaForm.getField("trenutnaNPriveza")).setValue(value);
	}

	/**
	 * The temporary dates are java.util.Date values set directly. The contract and reservation
	 * dates use java.time types and go through the converter.
	 */
	@Override
	public void setTrenutnoOdFieldValue(Date value) {
		((DateField) plovilaForm.getField("trenutnoOd")).setValue(value);
	}

	@Override
	public void setTrenutnoDoFieldValue(Date value) {
		((DateField) plovilaForm.getField("trenutnoDo")).setValue(value);
	}

	/**
	 * Same combo id selection as the temporary berth object.
	 */
	@Override
	public void setPogodbeniObjektPrivezaFieldValue(String value) {
		((BasicComboBox) plovilaForm.getField("pogodbeniObjektPriveza")).selectValueById(value);
	}

	@Override
	public void setPogodbenaNPrivezaFieldValue(String value) {
		((TextField) plovilaForm.getField("pogodbenaNPriveza")).setValue(value);
	}

	/**
	 * setConvertedValue is used because the field holds a Date while the value is a java.time
	 * type; the field's converter does the conversion.
	 */
	@Override
	public void setContractFromFieldValue(LocalDate value) {
		((DateField) plovilaForm.getField("contractFrom")).setConvertedValue(value);
	}

	@Override
	public void setContractToFieldValue(LocalDate value) {
		((DateField) plovilaForm.getField("contractTo")).setConvertedValue(value);
	}
	
	/**
	 * Reservation object, chosen by id like the other berth object combos.
	 */
	@Override
	public void setRezervacObjectFieldValue(String value) {
		((BasicComboBox) plovilaForm.getField("rezervacObject")).selectValueById(value);
	}
	
	@Override
	public void setRezervacBerthFieldValue(String value) {
		((TextField) plovilaForm.getField("rezervacBerth")).setValue(value);
	}
	
	/**
	 * The reservation dates take LocalDateTime, while the contract dates take LocalDate; the field
	 * converter must handle the respective type.
	 */
	@Override
	public void setRezervacDateFromFieldValue(LocalDateTime value) {
		((DateField) plovilaForm.getField("rezervacDateFrom")).setConvertedValue(value);
	}
	
	@Override
	public void setRezervacDateToFieldValue(LocalDateTime value) {
		((DateField) plovilaForm.getField("rezervacDateTo")).setConvertedValue(value);
	}

	/**
	 * Sets the work order status text directly; no converter is involved.
	 */
	@Override
	public void setNnstatdnOpisFieldValue(String value) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS)).setValue(value);
	}

	@Override
	public void setNnstatstoOpisFieldValue(String value) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS)).setValue(value);
	}

	/**
	 * BigDecimal amounts go through the text field's converter so they are formatted like the
	 * bound values.
	 */
	@Override
	public void setDepositValueFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("deposit")).setConvertedValue(value);
	}

	/**
	 * Same converted setter as the deposit, here for the saldakontiSit balance.
	 */
	@Override
	public void setSaldakontiSitFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("saldakontiSit")).setConvertedValue(value);
	}

	@Override
	public void setSaldakontiDemFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("saldakontiDem")).setConvertedValue(value);
	}

	@Override
	public void setGroupBalanceFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("groupBalance")).setConvertedValue(value);
	}

	@Override
	public void setOutstandingVouchersFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("outstandingVouchers")).setConvertedValue(value);
	}

	/**
	 * Writes to the "receivedBalance" field.
	 */
	@Override
	public void setTotalReceivedInvoicesFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("receivedBalance")).setConvertedValue(value);
	}
	
	/**
	 * Writes to the "commercialBalance" field.
	 */
	@Override
	public void setSaldakontiKomFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("commercialBalance")).setConvertedValue(value);
	}
	
	/**
	 * The image is resized to 283 by 134, the same size as the boatImage container and the tab
	 * size set in createVesselPhotoContent, so the photo fills the tab without overflow.
	 */
	@Override
	public void setBoatImageValue(byte[] image, String extension) {
		boatImage.refreshImage(ImageUtils.resizeImageByteData(image, extension, 283, 134));
	}

	@Override
	public void setCheckInOutButtonCaption(String caption) {
		// The presenter sets the caption to match its current check-in state; the button has no
		// caption until then.
		checkInOutButton.setCaption(caption);
	}
	
	@Override
	public void setContractAreaCaption(String caption) {
		// Replaces the whole caption text, unlike addVesselsForOwnerCountString, which appends to
		// the vessel caption.
		contractCaption.setValue(caption);
	}
	
	/**
	 * Replaces the length field in the vessel basic grid with a two-unit measuring component. It
	 * needs createPlovilaBasicDataContent to have placed the field in plovilaBasicDataContentGrid
	 * first.
	 */
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(proxy.getWebUtilityManager(), 
				"dolzina", plovilaForm, plovilaBasicDataContentGrid, presenterEventBus, proxy.getLocale(), 
				secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same grid replacement for the width field; it can be called whether or not the length
		// has been replaced.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(proxy.getWebUtilityManager(), 
				"sirina", plovilaForm, plovilaBasicDataContentGrid, presenterEventBus, proxy.getLocale(), 
				secondaryMeasureComponentEnabled);
	}
	
	/**
	 * Unlike dolzina and sirina, grez is not placed by this class; it only exists if the presenter
	 * added it through addComponentForVesselBasicInfoByFormFieldProperty. The null check skips the
	 * replacement when that field was never bound.
	 */
	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		if(Objects.nonNull(plovilaForm.getField("grez"))) {
			WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(proxy.getWebUtilityManager(), 
					"grez", plovilaForm, plovilaBasicDataContentGrid, presenterEventBus, proxy.getLocale(), 
					secondaryMeasureComponentEnabled);
		}
	}
	
	/**
	 * Optional field shown only when the presenter calls this. It goes into the next free cell of
	 * the vessel basic grid, so the order of the add...Field calls sets the order on screen. The
	 * field must exist before any cards colour or value method is used.
	 */
	@Override
	public void addBoatCardsField() {
		Component cardsField = plovilaFieldCreator.createDisabledComponentByPropertyID("cards");
		cardsField.setWidth(110, Unit.POINTS);
		boatCardsButton = getBoatCardsButton();
		
		HorizontalLayout boatCardsLayout = new HorizontalLayout();
		boatCardsLayout.setSpacing(true);
		boatCardsLayout.addComponents(cardsField, boatCardsButton);
		boatCardsLayout.setComponentAlignment(boatCardsButton, Alignment.BOTTOM_LEFT);
		
		// Added without coordinates, so it goes after the full 3 by 3 block.
		plovilaBasicDataContentGrid.addComponent(boatCardsLayout);
	}
	
	private TableButton getBoatCardsButton() {
		// true selects the vessel's cards, as in the Boat cards menu item.
		TableButton cardsButton = new TableButton(getPresenterEventBus(), null, 
				new CardEvents.ShowCardManagerViewEvent(true));
		cardsButton.addStyleName("link");
		cardsButton.setWidth(15, Unit.POINTS);
		cardsButton.setHeight(16, Unit.POINTS);
		cardsButton.setEnabled(true);
		
		return cardsButton;
	}
	
	@Override
	public void addCoownersField() {
		// Same 110-point width and link button layout as the cards field.
		Component coownersField = plovilaFieldCreator.createDisabledComponentByPropertyID("coowners");
		coownersField.setWidth(110, Unit.POINTS);
		coownersButton = getCoownersButton();
		
		HorizontalLayout coownersLayout = new HorizontalLayout();
		coownersLayout.setSpacing(true);
		coownersLayout.addComponents(coownersField, coownersButton);
		coownersLayout.setComponentAlignment(coownersButton, Alignment.BOTTOM_LEFT);
		
		plovilaBasicDataContentGrid.addComponent(coownersLayout);
	}
	
	private TableButton getCoownersButton() {
		// The local variable shadows the field, and addCoownersField stores the returned button.
		TableButton coownersButton = new TableButton(getPresenterEventBus(), null, 
				new VesselContactPersonEvents.ShowVesselContactPersonManagerViewEvent());
		coownersButton.addStyleName("link");
		coownersButton.setWidth(15, Unit.POINTS);
		coownersButton.setHeight(16, Unit.POINTS);
		coownersButton.setEnabled(true);
		
		return coownersButton;
	}
	
	/**
	 * Parent customers and contacts open the same owner contact person manager; the flag, true
	 * here and false in getOwnerContactsButton, picks which list is shown.
	 */
	@Override
	public void addOwnerParentCustomersField() {
		Component parentCustomersField = kupciFieldCreator.createDisabledComponentByPropertyID("parentCustomers");
		parentCustomersField.setWidth(110, Unit.POINTS);
		ownerParentCustomersButton = getOwnerParentCustomersButton();
		
		HorizontalLayout ownerParentCustomersLayout = new HorizontalLayout();
		ownerParentCustomersLayout.setSpacing(true);
		ownerParentCustomersLayout.addComponents(parentCustomersField, ownerParentCustomersButton);
		ownerParentCustomersLayout.setComponentAlignment(ownerParentCustomersButton, Alignment.BOTTOM_LEFT);
		
		// Goes into the owner grid's next free cell, after the owner files button.
		kupciBasicDataContentGrid.addComponent(ownerParentCustomersLayout);
	}
	
	private TableButton getOwnerParentCustomersButton() {
		TableButton ownerParentCustomersButton = new TableButton(getPresenterEventBus(), null, 
				new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(true));
		ownerParentCustomersButton.addStyleName("link");
		ownerParentCustomersButton.setWidth(15, Unit.POINTS);
		ownerParentCustomersButton.setHeight(16, Unit.POINTS);
		ownerParentCustomersButton.setEnabled(true);
		
		return ownerParentCustomersButton;
	}
	
	@Override
	public void addOwnerContactsField() {
		Component contactsField = kupciFieldCreator.createDisabledComponentByPropertyID("contacts");
		contactsField.setWidth(110, Unit.POINTS);
		ownerContactsButton = getOwnerContactsButton();
		
		HorizontalLayout ownerContactsLayout = new HorizontalLayout();
		ownerContactsLayout.setSpacing(true);
		ownerContactsLayout.addComponents(contactsField, ownerContactsButton);
		ownerContactsLayout.setComponentAlignment(ownerContactsButton, Alignment.BOTTOM_LEFT);
		
		kupciBasicDataContentGrid.addComponent(ownerContactsLayout);
	}
	
	private TableButton getOwnerContactsButton() {
		// false selects the contacts list, as the Javadoc on addOwnerParentCustomersField notes.
		TableButton ownerContactsButton = new TableButton(getPresenterEventBus(), null, 
				new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(false));
		ownerContactsButton.addStyleName("link");
		ownerContactsButton.setWidth(15, Unit.POINTS);
		ownerContactsButton.setHeight(16, Unit.POINTS);
		ownerContactsButton.setEnabled(true);
		
		return ownerContactsButton;
	}
	
	@Override
	public void addOwnerCardsField() {
		// The owner's cards field, bound in the owner form under the same id as the vessel's
		// cards.
		Component cardsField = kupciFieldCreator.createDisabledComponentByPropertyID("cards");
		cardsField.setWidth(110, Unit.POINTS);
		ownerCardsButton = getOwnerCardsButton();
		
		HorizontalLayout ownerCardsLayout = new HorizontalLayout();
		ownerCardsLayout.setSpacing(true);
		ownerCardsLayout.addComponents(cardsField, ownerCardsButton);
		ownerCardsLayout.setComponentAlignment(ownerCardsButton, Alignment.BOTTOM_LEFT);
		
		// Appended to the owner grid; the order of the add...Field calls sets the order of the
		// cells.
		kupciBasicDataContentGrid.addComponent(ownerCardsLayout);
	}
	
	/**
	 * Built without the flag the boat cards button passes, so the card manager opens for the owner
	 * instead of the vessel.
	 */
	private TableButton getOwnerCardsButton() {
		TableButton cardsButton = new TableButton(getPresenterEventBus(), null, 
				new CardEvents.ShowCardManagerViewEvent());
		cardsButton.addStyleName("link");
		cardsButton.setWidth(15, Unit.POINTS);
		cardsButton.setHeight(16, Unit.POINTS);
		cardsButton.setEnabled(true);
		
		return cardsButton;
	}
	
	@Override
	public void addOwnerAccessesField() {
		// Accesses use the same 110-point field and link button layout.
		Component accessesField = kupciFieldCreator.createDisabledComponentByPropertyID("accesses");
		accessesField.setWidth(110, Unit.POINTS);
		ownerAccessesButton = getOwnerAccessesButton();
		
		HorizontalLayout ownerAccessesLayout = new HorizontalLayout();
		ownerAccessesLayout.setSpacing(true);
		ownerAccessesLayout.addComponents(accessesField, ownerAccessesButton);
		ownerAccessesLayout.setComponentAlignment(ownerAccessesButton, Alignment.BOTTOM_LEFT);
		
		kupciBasicDataContentGrid.addComponent(ownerAccessesLayout);
	}
	
	private TableButton getOwnerAccessesButton() {
		// Same event as the owner accesses menu item.
		TableButton accessesButton = new TableButton(getPresenterEventBus(), null, 
				new AccessDataEvents.ShowAccessDataManagerViewEvent());
		accessesButton.addStyleName("link");
		accessesButton.setWidth(15, Unit.POINTS);
		accessesButton.setHeight(16, Unit.POINTS);
		accessesButton.setEnabled(true);
		
		return accessesButton;
	}
	
	/**
	 * Appends to the current caption instead of replacing it, so each call adds the text again; it
	 * is meant to be called once per vessel shown.
	 */
	@Override
	public void addVesselsForOwnerCountString(String string) {
		// With a caption value of "A" and an argument of "(2)", the label becomes "A (2)"; a
		// second call gives "A (2) (2)".
		plovilaBasicDataCaption.setValue(plovilaBasicDataCaption.getValue() + " " + string);
	}
	
	/**
	 * Swaps the temporary berth field in its grid cell for a layout holding the field plus a small
	 * count button. The cell area is read before removal because removeComponent forgets where the
	 * field was. There is no matching remove and no presence check, so each call narrows the field
	 * by another 25 points and adds another button.
	 */
	@Override
	public void addNumberOfTemporaryBerthsButton(String caption) {
		// The field is looked up through the form because it is only reachable that way after
		// init.
		Component trenutnaNPrivezaField = plovilaForm.getField("trenutnaNPriveza");
		GridLayout.Area fieldArea = vesselTemporaryDataGrid.getComponentArea(trenutnaNPrivezaField);
		vesselTemporaryDataGrid.removeComponent(trenutnaNPrivezaField);
		// getWidth is taken in the unit it was set in, points here (95), so the field becomes 70
		// points and the 20 point button fits in about the old space.
		trenutnaNPrivezaField.setWidth(trenutnaNPrivezaField.getWidth() - 25, Unit.POINTS);
		Button numberOfTemporaryBerthsButton = new Button(caption);
		// 20 points, close to the 25 taken from the field; spacing uses up the rest.
		numberOfTemporaryBerthsButton.setWidth(20, Unit.POINTS);
		// The click posts ShowTemporaryBerthsEvent, and the caption from the presenter is the only
		// per-call content.
		numberOfTemporaryBerthsButton.addClickListener(numberOfTemporaryBerthsButtonClickListener);
		HorizontalLayout temporaryDataLayout = new HorizontalLayout();
		temporaryDataLayout.setSpacing(true);
		temporaryDataLayout.addComponents(trenutnaNPrivezaField, numberOfTemporaryBerthsButton);
		temporaryDataLayout.setComponentAlignment(numberOfTemporaryBerthsButton, Alignment.BOTTOM_LEFT);
		// Reinserted at the old top-left cell so the column order of the temporary berth row is
		// unchanged.
		vesselTemporaryDataGrid.addComponent(temporaryDataLayout, fieldArea.getColumn1(), fieldArea.getRow1());
	}

	Button.ClickListener numberOfTemporaryBerthsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			presenterEventBus.post(new VesselEvents.ShowTemporaryBerthsEvent());
		}
	};

	/**
	 * This is the only marker of whether the contract berths button is in the layout; add and
	 * remove keep it in step.
	 */
	@Override
	public boolean isNumberOfContractBerthButtonPresent() {
		return Objects.nonNull(numberOfContractBerthsButton);
	}
	
	/**
	 * Narrows the contract berth field by 25 points and appends a 20 point button in the same
	 * layout, so the pair keeps roughly the original width: 95 becomes 70 plus 20 plus spacing.
	 * Callers should check isNumberOfContractBerthButtonPresent first; a second call would shrink
	 * the field again to 45 and leave the first button orphaned in the layout while the field
	 * points at the new one.
	 */
	@Override
	public void addNumberOfContractBerthsButton(String caption) {
		// The same field object is moved inside pogodbenaNPrivezaLayout; the grid cell itself is
		// not touched.
		Component pogodbenaNPrivezaField = plovilaForm.getField("pogodbenaNPriveza");
		// The field is removed and re-added so that it stays to the left of the button appended
		// afterwards.
		pogodbenaNPrivezaLayout.removeComponent(pogodbenaNPrivezaField);
		pogodbenaNPrivezaField.setWidth(pogodbenaNPrivezaField.getWidth() - 25, Unit.POINTS);
		pogodbenaNPrivezaLayout.addComponent(pogodbenaNPrivezaField);
		// The presenter's caption goes on the button and can be changed later through
		// setNumberOfContractBerthButtonCaption.
		numberOfContractBerthsButton = new Button(caption);
		numberOfContractBerthsButton.setWidth(20, Unit.POINTS);
		// The click posts ShowContractBerthsEvent.
		numberOfContractBerthsButton.addClickListener(numberOfContractBerthsButtonClickListener);
		pogodbenaNPrivezaLayout.addComponents(numberOfContractBerthsButton);
		pogodbenaNPrivezaLayout.setComponentAlignment(numberOfContractBerthsButton, Alignment.BOTTOM_LEFT);
	}
	
	Button.ClickListener numberOfContractBerthsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Only the event is posted; the presenter answers with showBerthOccupiedView or
			// similar for the contract berths.
			presenterEventBus.post(new VesselEvents.ShowContractBerthsEvent());
		}
	};
	
	/**
	 * Undoes addNumberOfContractBerthsButton. It must only be called while the button exists,
	 * otherwise removeComponent gets null and the field is widened by 25 points without having
	 * been narrowed first. Clearing the reference keeps isNumberOfContractBerthButtonPresent in
	 * step with the layout.
	 */
	@Override
	public void removeNumberOfContractBerthsButton() {
		pogodbenaNPrivezaLayout.removeComponent(numberOfContractBerthsButton);
		// Cleared so that isNumberOfContractBerthButtonPresent reports false and a later add
		// creates a fresh button.
		numberOfContractBerthsButton = null;
		Component pogodbenaNPrivezaField = plovilaForm.getField("pogodbenaNPriveza");
		pogodbenaNPrivezaLayout.removeComponent(pogodbenaNPrivezaField);
		// Gives back the 25 points taken when the button was added, so an add followed by a remove
		// leaves the field at its original 95 points.
		pogodbenaNPrivezaField.setWidth(pogodbenaNPrivezaField.getWidth() + 25, Unit.POINTS);
		// Re-adding puts the field back as the layout's only component.
		pogodbenaNPrivezaLayout.addComponent(pogodbenaNPrivezaField);
	}
	
	@Override
	public void setNumberOfContractBerthButtonCaption(String caption) {
		// Valid only while the button exists, that is between addNumberOfContractBerthsButton and
		// removeNumberOfContractBerthsButton; isNumberOfContractBerthButtonPresent tells which.
		numberOfContractBerthsButton.setCaption(caption);
	}
	
	@Override
	public void showBerthOccupiedView(Long idPlovila, Long idPogodbe) {
		// Every show method below passes getPresenterEventBus() as the first argument to the view
		// shower, together with the presenter's filter or form data.
		proxy.getViewShower().showBerthOccupiedView(getPresenterEventBus(), idPlovila, idPogodbe);
	}
	
	@Override
	public void showWorkOrdersSumDataView(Long idLastnika, Long idPlovila) {
		proxy.getViewShower().showWorkOrdersSumDataView(getPresenterEventBus(), idLastnika, idPlovila);
	}
	
	@Override
	public void showOpenServicesSumDataView(Long idLastnika, Long idPlovila) {
		proxy.getViewShower().showOpenServicesSumDataView(getPresenterEventBus(), idLastnika, idPlovila);
	}
	
	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		proxy.getViewShower().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}
	
	@Override
	public void showInvoiceManagerView(VSaldkont saldkontFilterData, Class<?> callerClass) {
		// callerClass is passed through so the opened invoice manager receives which class opened
		// it.
		proxy.getViewShower().showInvoiceManagerView(getPresenterEventBus(), saldkontFilterData, callerClass);
	}
	
	@Override
	public void showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		proxy.getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public void showOwnerInfoView(Kupci kupci) {
		proxy.getViewShower().showOwnerInfoView(getPresenterEventBus(), kupci);
	}
	
	@Override
	public void showVesselFormView(Plovila plovila) {
		proxy.getViewShower().showVesselFormView(getPresenterEventBus(), plovila);
	}
	
	@Override
	public void showVesselNoteManagerView(Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		proxy.getViewShower().showVesselNoteManagerView(getPresenterEventBus(), callerClass, plovilabelezkeFilterData);
	}
	
	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		proxy.getViewShower().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}
	
	@Override
	public void showEventView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		proxy.getViewShower().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}
	
	@Override
	public void showContractManagerView(VPogodbe mPogodbeFilterData) {
		proxy.getViewShower().showContractManagerView(getPresenterEventBus(), mPogodbeFilterData);
	}
	
	@Override
	public void showVesselReviewManagerView(Class<?> callerClass, VPregledi preglediFilterData) {
		proxy.getViewShower().showVesselReviewManagerView(getPresenterEventBus(), callerClass, preglediFilterData);
	}
	
	@Override
	public void showOfferManagerView(VMDeNa mDeNaFilterData) {
		proxy.getViewShower().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public void showFolderInsertFormView(Mape mape) {
		proxy.getViewShower().showFolderInsertFormView(getPresenterEventBus(), mape);
	}
	
	@Override
	public void showFolderRemoveFormView(Mape mape) {
		proxy.getViewShower().showFolderRemoveFormView(getPresenterEventBus(), mape);
	}
	
	@Override
	public void showFolderManagerView(VMape mapeFilterData) {
		proxy.getViewShower().showFolderManagerView(getPresenterEventBus(), mapeFilterData);
	}
	
	/**
	 * The two null arguments and the two false flags are fixed for calls from this view; only the
	 * berth list, owner, vessel and port values come from the presenter.
	 */
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList,
			Long idLastnika, Long idPlovila, String lastPort, String nextPort) {
		// The presenter's values come after the fixed null pair, in the order the view shower's
		// method expects them.
		proxy.getViewShower().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, 
				null, null, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort, false, false);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		// The berth list is passed on to the move view unchanged.
		proxy.getViewShower().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
		
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		proxy.getViewShower().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		// The trailing false is fixed for calls from this window.
		proxy.getViewShower().showVesselContractReturnProxyView(getPresenterEventBus(), idPlovila, false);
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		proxy.getViewShower().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
	
	@Override
	public void showOwnerCRMView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		proxy.getViewShower().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData, webCall);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats) {
		// Can open another vessel-and-owner window for a given vessel; the flag limits it to
		// active boats.
		proxy.getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, showOnlyActiveBoats);
	}
	
	/**
	 * Returns the opened presenter so the caller can keep working with that window, for example to
	 * refresh it.
	 */
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData,
			VStoritve storitveParamData) {
		return proxy.getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		proxy.getViewShower().showServiceFormView(getPresenterEventBus(), mStoritve);
	}
	
	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		// The card manager gets null as its last argument when opened from here.
		proxy.getViewShower().showCardManagerView(getPresenterEventBus(), cardFilterData, null);
	}
	
	@Override
	public void showCreditLimitManagerView(VCreditLimit creditLimitFilterData) {
		getProxy().getViewShower().showCreditLimitManagerView(getPresenterEventBus(), creditLimitFilterData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		proxy.getViewShower().showEmailFormView(getPresenterEventBus(), email, 
				emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}
	
	@Override
	public void showLiveaboardManagerView(Liveaboard liveaboardFilterData) {
		proxy.getViewShower().showLiveaboardManagerView(getPresenterEventBus(), liveaboardFilterData);
	}
	
	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		proxy.getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// The berth owner manager also gets null as its last argument.
		proxy.getViewShower().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}
	
	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupcibelezkeFilterData) {
		proxy.getViewShower().showOwnerNotesManagerView(getPresenterEventBus(), callerClass, kupcibelezkeFilterData);
	}
	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData,
			KupciCreditCard kupciCreditCardFormData) {
		proxy.getViewShower().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData,
				kupciCreditCardFormData);
	}
	
	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}
	
	@Override
	public ReservationManagerPresenter showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData) {
		// Returns the opened reservation manager's presenter to the caller, as
		// showServiceManagerView does for services.
		return getProxy().getViewShower().showReservationManagerView(getPresenterEventBus(), callerClass, rezervacFilterData);
	}
	
	@Override
	public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		getProxy().getViewShower().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
	}
	
	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShower().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}
	
	@Override
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj) {
		getProxy().getViewShower().showAttachmentAssignmentFormView(getPresenterEventBus(), nnpriklj);
	}
	
	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		getProxy().getViewShower().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}
	
	@Override
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData) {
		getProxy().getViewShower().showVesselChangeOwnerView(getPresenterEventBus(), changeVesselOwnerData);
	}

	@Override
	public void showVesselMergeFormView(Long vesselIdFrom, Long vesselIdTo) {
		getProxy().getViewShower().showVesselMergeFormView(getPresenterEventBus(), vesselIdFrom, vesselIdTo);
	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}
	
	@Override
	public void showReportGenerateFormView(Porocila porocila) {
		getProxy().getViewShower().showReportGenerateFormView(getPresenterEventBus(), porocila);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		// Returns the invoice service presenter so the caller can keep working with that window.
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
	
	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		// Both a reservation filter and a berth filter go to the timeline view.
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}
	
	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}
	
	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkontParamData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}
	
	@Override
	public void showInsuranceManagerView(VInsurance insuranceFilterData) {
		getProxy().getViewShower().showInsuranceManagerView(getPresenterEventBus(), insuranceFilterData);	
	}

	@Override
	public void showAccessDataManagerView(VAccessData accessDataFilterData) {
		getProxy().getViewShower().showAccessDataManagerView(getPresenterEventBus(), accessDataFilterData);
	}

	
	@Override
	public void showQualtricsManagerView(VSurveyEvents surveyFilterData) {
		getProxy().getViewShower().showQualtricsManagerView(getPresenterEventBus(),surveyFilterData);
		
	}
	
	@Override
	public void showVoucherManagerView(VVoucher voucherFilterData) {
		getProxy().getViewShower().showVoucherManagerView(getPresenterEventBus(), voucherFilterData);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
	
	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		getProxy().getViewShower().showVesselContactPersonManagerView(getPresenterEventBus(), 
				kontOsbPlovilaFilterData);
	}
	
	@Override
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		getProxy().getViewShower().showOwnerContactPersonManagerView(getPresenterEventBus(), 
				kontOsbLastnikFilterData);
	}
	
	@Override
	public void showGuestRegistrationView(VPrijave regFilterData) {
		// Guest registrations open through the view shower's registration manager method.
		getProxy().getViewShower().showRegistrationManagerView(getPresenterEventBus(), regFilterData);
	}
	
	@Override
	public void showPersonView(VOsebe personFilterData) {
		// false is fixed here for the person manager's second argument.
		getProxy().getViewShower().showPersonManagerView(getPresenterEventBus(), false, personFilterData);
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
		// Passes the act filter to the act manager view.
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
