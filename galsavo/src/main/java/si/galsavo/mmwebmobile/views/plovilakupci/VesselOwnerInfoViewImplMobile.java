/*
 * Builds the mobile screen that shows one vessel and its owner, and carries out the display calls
 * of the VesselOwnerInfoView interface. init binds six bean forms, each paired with a field
 * creator, then lays out four icon tabs of read-only field groups, toggle buttons and navigation
 * buttons. The buttons are built with the presenter event bus and an event object, and the
 * check-in/out and trenutnoDo listeners post events on that same bus. The public setters, colour
 * methods and show*View methods are how a presenter fills values, enables fields, shows or hides
 * parts and opens other views. They find fields by property name, so they work only after init,
 * and some also need the matching add*Field call first.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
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
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoView;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.ToggleActionButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webmobilecommon.uiutils.button.EditNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.FileNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.HistoryNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.InsertNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.MoveNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.UserNavigationButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Keeps references to the forms, groups, buttons and tabs it builds so the interface methods
 * further down can reach them after layout. All of them are null until init has run, and the ones
 * set by add*Field stay null until those methods are called.
 */
public class VesselOwnerInfoViewImplMobile extends BaseViewNavigationImplMobile implements VesselOwnerInfoView {
	
	/**
	 * Vessel form: the vessel identity, temporary berth, contract berth and reservation fields are
	 * all bound here, as are the optional "cards", "coowners" and "grez" fields, and the setters
	 * look each one up with getField and its property name.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	/**
	 * Shares plovilaForm with the setters: a component made by this creator is bound into that
	 * form, which is why plovilaForm.getField can return it later.
	 */
	private FieldCreatorMobile<Plovila> plovilaFieldCreator;

	/**
	 * Owner form; besides the fixed owner fields, it can later hold "parentCustomers", "contacts",
	 * "cards" and any fields added through addComponentForOwnerBasicInfoByFormFieldProperty.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreatorMobile<Kupci> kupciFieldCreator;

	/**
	 * Balance form holding saldakontiSit, saldakontiDem, groupBalance, receivedBalance,
	 * commercialBalance and deposit. It starts on an empty bean and is never given a new data
	 * source, so every value shown comes from the set*FieldValue methods.
	 */
	private BeanFieldGroup<VKupciBalance> kupciBalanceForm;
	/**
	 * Declared as the plain FieldCreator type, unlike the other five creators, which are
	 * FieldCreatorMobile.
	 */
	private FieldCreator<VKupciBalance> kupciBalanceFieldCreator;
	
	/**
	 * Folder form behind the NMape and nmaplok components shown at the top of the commercial tab;
	 * setNmapeFormDataSource swaps its bean.
	 */
	private BeanFieldGroup<Nmape> nmapeForm;
	private FieldCreatorMobile<Nmape> nmapeFieldCreator;
	
	/**
	 * Work order and service form; its two fields are looked up with the
	 * WorkOrdersServicesViewData constants NNSTATDN_OPIS and NNSTATSTO_OPIS rather than literal
	 * strings.
	 */
	private BeanFieldGroup<WorkOrdersServicesViewData> workOrdersServicesDataForm;
	private FieldCreatorMobile<WorkOrdersServicesViewData> workOrdersServicesDataFieldCreator;
	
	/**
	 * Attachment form with one field, "opis"; its initial bean is the empty Nnpriklj made in
	 * initFormsAndFieldCreators until setNnprikljFormDataSource replaces it.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreatorMobile<Nnpriklj> nnprikljFieldCreator;
	
	/**
	 * Assigned inside createVesselBasicDataContent; the local of the same name in initLayout holds
	 * the same layout object.
	 */
	private CssLayout vesselBasicDataContent;
	
	/**
	 * Target of every later addition to the vessel section: dynamic fields, the cards and coowners
	 * rows, the dual measure replacements and the caption suffix from
	 * addVesselsForOwnerCountString.
	 */
	private VerticalComponentGroup vesselBasicDataGroup;
	/**
	 * Target of the owner dynamic fields and of the parent customer, contact and owner card rows.
	 */
	private VerticalComponentGroup ownerBasicDataGroup;
	private VerticalComponentGroup vesselBasicCommercialDataGroup;
	/**
	 * The actions groups are kept so the set*ActionsVisible methods can show or hide them; only
	 * the basic one starts visible.
	 */
	private VerticalComponentGroup vesselBasicActionsGroup;
	private VerticalComponentGroup vesselTemporaryBerthActionsGroup;
	private VerticalComponentGroup vesselContractBerthActionsGroup;
	private VerticalComponentGroup vesselReservationActionsGroup;
	private VerticalComponentGroup vesselBasicCommercialActionsGroup;
	private VerticalComponentGroup vesselBasicWorkOrderActionsGroup;
	private VerticalComponentGroup vesselBasicServiceActionsGroup;
	private VerticalComponentGroup vesselAttachmentActionsGroup;
	/**
	 * Data groups are kept so the set*DataVisible methods can hide a whole section without
	 * touching its fields one by one.
	 */
	private VerticalComponentGroup vesselTemporaryBerthDataGroup;
	private VerticalComponentGroup vesselContractBerthDataGroup;
	private VerticalComponentGroup vesselReservationDataGroup;
	private VerticalComponentGroup vesselBasicWorkOrderDataGroup;
	private VerticalComponentGroup vesselBasicServiceDataGroup;
	private VerticalComponentGroup vesselAttachmentDataGroup;
	
	/**
	 * Only these three toggle buttons are stored; the toggles for temporary berth, contract berth,
	 * commercial and service actions are created inline, so no method here can hide them.
	 */
	private ToggleActionButton vesselReservationActionsButton;
	private ToggleActionButton vesselBasicWorkOrderActionButton;
	private ToggleActionButton vesselAttachmentActionsButton;

	/**
	 * Buttons stored in fields are the ones a setter can hide or enable later. Buttons made as
	 * locals (vessel files, event history, contracts, reservations) stay visible as long as their
	 * group is.
	 */
	private EditNavigationButton editVesselButton;
	/**
	 * These table buttons are created only by the add*Field methods, so they stay null until those
	 * methods run.
	 */
	private TableButton boatCardsButton;
	private TableButton coownersButton;
	private TableButton ownerCardsButton;
	private TableButton ownerParentCustomersButton;
	private TableButton ownerContactsButton;
	private EmailButton ownerEmailButton;
	private NormalButton ownerCallByGSMButton;
	private NormalButton ownerPrepareSmsByGSMButton;
	/**
	 * A plain Vaadin Button rather than one of the navigation button types, so its caption and
	 * style can be changed directly by the check-in/out methods.
	 */
	private Button checkInOutButton;
	private MoveNavigationButton receiveVesselButton;
	private MoveNavigationButton moveVesselButton;
	private MoveNavigationButton temporaryExitButton;
	private MoveNavigationButton contractVesselReturnButton;
	private MoveNavigationButton finalDepartureButton;
	/**
	 * The back and forward buttons are placed in the navigation bar by initLayout and not in a
	 * tab.
	 */
	private BackButton showPreviousVesselButton;
	private ForwardButton showNextVesselButton;
	private FileNavigationButton showNotesButton;
	private InsertNavigationButton insertNoteButton;
	private FileNavigationButton showReviewsButton;
	private FileNavigationButton showBoatQuestionnairesButton;
	private FileNavigationButton showVesselFoldersButton;
	private FileNavigationButton showYachtInvoicesButton;
	private FileNavigationButton showOwnerInvoicesButton;
	private FileNavigationButton showWorkOrdersButton;
	private FileNavigationButton showWorkOrdersSumValueButton;
	private FileNavigationButton showServicesButton;
	private FileNavigationButton showServicesSumValueButton;
	private FileNavigationButton showProformaInvoicesButton;
	private UserNavigationButton showOwnerButton;
	private FileNavigationButton showCRMButton;
	private FileNavigationButton showQuestionnairesButton;
	private FileNavigationButton showBoatCardsButton;
	private FileNavigationButton showAttachmentsButton;
	private FileNavigationButton showOwnerCreditCardsButton;
	
	/**
	 * Set by createVesselFolderFields, which must run before createVesselBasicCommercialDataGroup
	 * adds both components to its group.
	 */
	private Component nMapeTF;
	private Component nmaplokCB;
	
	/**
	 * Tab handles returned by addTab; the set*TabVisible methods use them to hide an entire tab,
	 * icon included.
	 */
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab berthDataTab;
	private TabSheet.Tab commercialDataTab;
	private TabSheet.Tab workOrdersDataTab;
	
	/**
	 * Builds no components; init must be called before any other method here, or the fields they
	 * use are still null.
	 */
	public VesselOwnerInfoViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	/**
	 * Takes the starting beans for the vessel, owner, folder and work order forms, plus a map of
	 * list data sources that the field creators use for selection fields.
	 */
	@Override
	public void init(Plovila plovila, Kupci kupci, Nmape nmape,
			WorkOrdersServicesViewData workOrdersServicesData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms and field creators must exist before the layout is built, because every
		// create*Group method reads fields through the field creators.
		initFormsAndFieldCreators(plovila, kupci, nmape, workOrdersServicesData, dataSourceMap);
		// initLayout also stores the groups, buttons and tab handles used by the setters, so no
		// setter may be called before this returns.
		initLayout();
	}
	
	/**
	 * Builds each form from its bean through the web utility manager, then wraps it in a field
	 * creator that also gets the same bean, the data source map, the presenter bus and the proxy's
	 * field creator data.
	 */
	private void initFormsAndFieldCreators(Plovila plovila, Kupci kupci, Nmape nmape,
			WorkOrdersServicesViewData workOrdersServicesData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The balance and attachment forms start on fresh, empty beans; their values arrive later
		// through the set*FieldValue and set*FormDataSource methods.
		VKupciBalance ownerBalance = new VKupciBalance();
		Nnpriklj nnpriklj = new Nnpriklj();
		// Every form object made here is handed to exactly one field creator below, and that
		// pairing is what lets components created later be found through the form's getField.
		plovilaForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);	
		// ownerBalance is the local created above; the same object goes to
		// kupciBalanceFieldCreator, so the form and its creator start on one bean.
		kupciBalanceForm = getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, ownerBalance);
		nmapeForm = getProxy().getWebUtilityManager().createFormForBean(Nmape.class, nmape);	
		workOrdersServicesDataForm = getProxy().getWebUtilityManager().createFormForBean(WorkOrdersServicesViewData.class, workOrdersServicesData);
		nnprikljForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);	
		
		// Each creator gets both its form and its bean, along with the shared dataSourceMap, which
		// lets select fields draw their item lists from it.
		plovilaFieldCreator = new FieldCreatorMobile<>(Plovila.class, plovilaForm, dataSourceMap, getPresenterEventBus(), plovila, getProxy().getFieldCreatorProxyData());
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci, getProxy().getFieldCreatorProxyData());
		// The balance creator is built from the same arguments as the mobile creators, only as the
		// plain FieldCreator class.
		kupciBalanceFieldCreator = new FieldCreator<>(VKupciBalance.class, kupciBalanceForm, dataSourceMap, getPresenterEventBus(), ownerBalance, getProxy().getFieldCreatorProxyData());
		nmapeFieldCreator = new FieldCreatorMobile<>(Nmape.class, nmapeForm, dataSourceMap, getPresenterEventBus(), nmape, getProxy().getFieldCreatorProxyData());		
		// This creator gets no data source map, so its fields cannot rely on any list data from
		// the map.
		workOrdersServicesDataFieldCreator = new FieldCreatorMobile<>(WorkOrdersServicesViewData.class, workOrdersServicesDataForm, null, getPresenterEventBus(), workOrdersServicesData, getProxy().getFieldCreatorProxyData());	
		// Receives the empty nnpriklj made at the top, the same instance bound to nnprikljForm.
		nnprikljFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, nnprikljForm, dataSourceMap, getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
	}	
	
	/**
	 * Builds one tab per content section, selects the first, puts the vessel paging buttons in the
	 * navigation bar and sets the tab bar as the view content.
	 */
	private void initLayout() {
		// setSizeFull lets the tab bar fill the view, so each tab's CssLayout, which is also full
		// size, can use the whole screen.
		TabBarView tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		// setSelectedTab further down needs this exact component instance, so it is held in a
		// local rather than passed straight to addTab.
		CssLayout vesselBasicDataContent = createVesselBasicDataContent();
		// The tab is added with no caption and only an icon, so the icon alone identifies it in
		// the tab bar.
		basicDataTab = tabBarView.addTab(vesselBasicDataContent, null, new ThemeResource(ThemeResourceType.VESSEL_ICON.getPath()));
		// The order of the addTab calls sets the order in the tab bar: vessel, berth, money, then
		// wrench.
		berthDataTab = tabBarView.addTab(createVesselBerthDataContent(), null, new ThemeResource(ThemeResourceType.BERTH_ICON.getPath()));
		commercialDataTab = tabBarView.addTab(createVesselCommercialDataContent(), null, new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		workOrdersDataTab = tabBarView.addTab(createVesselWorkOrderDataContent(), null, new ThemeResource(ThemeResourceType.WRENCH_ICON.getPath()));		
		// The basic data tab is selected explicitly, so it is the one shown when the view first
		// opens.
		tabBarView.setSelectedTab(vesselBasicDataContent);
		// Previous/next vessel buttons sit in the navigation bar, outside the tabs, so they stay
		// reachable from every tab.
		setRightComponent(createNavigationButtonLayout());
		// The tab bar becomes the only content; every section is reached through a tab.
		setContent(tabBarView);
	}

	/**
	 * Creates the two paging buttons with empty captions and groups them in a spaced horizontal
	 * layout for the navigation bar.
	 */
	private HorizontalLayout createNavigationButtonLayout() {
		// The button stores the presenter bus and a ShowPreviousVesselEvent; the set*Enabled and
		// set*Visible methods for it come later in the class.
		showPreviousVesselButton = new BackButton(getPresenterEventBus(), "", new VesselEvents.ShowPreviousVesselEvent());
		showNextVesselButton = new ForwardButton(getPresenterEventBus(), "", new VesselEvents.ShowNextVesselEvent());
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(showPreviousVesselButton, showNextVesselButton);
		return buttonsLayout;
	}

	/**
	 * Builds the basic tab: vessel data, owner data, then a toggle button followed by the basic
	 * actions group.
	 */
	private CssLayout createVesselBasicDataContent() {
		// The field is assigned here and not in initLayout, so it is already set by the time the
		// caller returns.
		vesselBasicDataContent = new CssLayout();
		vesselBasicDataContent.setSizeFull();
		
		// Components appear top to bottom in the order added: vessel group, owner group, toggle,
		// then actions.
		vesselBasicDataContent.addComponent(createVesselBasicDataGroup());
		vesselBasicDataContent.addComponent(createOwnerBasicDataGroup());
		// This toggle is passed false, while the toggles on the other tabs are passed true. The
		// basic actions group below is also the only actions group created visible.
		vesselBasicDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_BASIC_ACTIONS", false));
		
		// The builder returns its own local group, and it is this assignment that makes the field
		// point to it.
		vesselBasicActionsGroup = createVesselBasicActionsGroup();
		vesselBasicDataContent.addComponent(vesselBasicActionsGroup);

		return vesselBasicDataContent;
	}

	/**
	 * All basic vessel fields are created disabled, which makes them read-only until the presenter
	 * enables them through the set*FieldEnabled methods. Fields added later by
	 * addComponentForVesselBasicInfoByFormFieldProperty and the dual measure replacements also go
	 * into this group, so it must exist first.
	 */
	private VerticalComponentGroup createVesselBasicDataGroup() {
		// A new group each call; calling init twice would leave the field pointing only at the
		// second group.
		vesselBasicDataGroup = new VerticalComponentGroup();
		// Caption comes from the translation key VESSEL_NS; addVesselsForOwnerCountString later
		// appends text to whatever caption is current.
		vesselBasicDataGroup.setCaption(getProxy().getTranslation("VESSEL_NS"));
		vesselBasicDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each id must be a property of Plovila; the same strings are used again by the
		// set*FieldEnabled methods to look the field up in plovilaForm.
		Component imeField = plovilaFieldCreator.createDisabledComponentByPropertyID("ime");
		Component registrskaNField = plovilaFieldCreator.createDisabledComponentByPropertyID("registrskaN");		
		Component ntipField = plovilaFieldCreator.createDisabledComponentByPropertyID("ntip");
		Component proizvajalecField = plovilaFieldCreator.createDisabledComponentByPropertyID("proizvajalec");
		Component nzastavaField = plovilaFieldCreator.createDisabledComponentByPropertyID("nzastava");
		Component dolzinaField = plovilaFieldCreator.createDisabledComponentByPropertyID("dolzina");
		Component sirinaField = plovilaFieldCreator.createDisabledComponentByPropertyID("sirina");
		
		// Screen order is the order of this list; fields and buttons added later by other methods
		// go after sirinaField.
		vesselBasicDataGroup.addComponents(imeField, registrskaNField, ntipField, proizvajalecField, nzastavaField, 
							dolzinaField, sirinaField);		
		
		return vesselBasicDataGroup;
	}
	
	/**
	 * The email, call and SMS buttons are placed between the fields they belong to, so their
	 * position in this list sets their position on screen.
	 */
	private VerticalComponentGroup createOwnerBasicDataGroup() {
		// Same layout rules as the vessel group, filled from kupciFieldCreator with owner
		// properties.
		ownerBasicDataGroup = new VerticalComponentGroup();
		ownerBasicDataGroup.setCaption(getProxy().getTranslation("OWNER_NS"));
		ownerBasicDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Owner fields are created disabled, so they read as display only until the presenter
		// enables any of them by id.
		Component priimekField = kupciFieldCreator.createDisabledComponentByPropertyID("priimek");
		Component imeField = kupciFieldCreator.createDisabledComponentByPropertyID("ime");
		Component yachtClubIdField = kupciFieldCreator.createDisabledComponentByPropertyID("yachtClubId");
		Component naslovField = kupciFieldCreator.createDisabledComponentByPropertyID("naslov");
		Component emailField = kupciFieldCreator.createDisabledComponentByPropertyID("email");
		
		// Clicks post ShowEmailFormViewEvent on the presenter bus; showEmailFormView further down
		// is the method that opens an email form through the view shower.
		ownerEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), false, 
				new EmailEvents.ShowEmailFormViewEvent());
		ownerEmailButton.setWidth(100, Unit.PERCENTAGE);
		
		// The mobile phone country code and telex fields are followed directly by the call and SMS
		// buttons in the list below.
		Component mobilePhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("mobilePhoneCountryCode");
		Component telexField = kupciFieldCreator.createDisabledComponentByPropertyID("telex");
		// Both GSM buttons only post owner events; the call and SMS handling happens in whatever
		// handles those events.
		ownerCallByGSMButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALL_V"), new OwnerEvents.CallOwnerByGSMEvent());
		ownerCallByGSMButton.setWidth(100, Unit.PERCENTAGE);
		ownerPrepareSmsByGSMButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new OwnerEvents.PrepareSmsForOwnerByGSMEvent());
		ownerPrepareSmsByGSMButton.setWidth(100, Unit.PERCENTAGE);
		
		Component mestoField = kupciFieldCreator.createDisabledComponentByPropertyID("mesto");
		Component postaField = kupciFieldCreator.createDisabledComponentByPropertyID("posta");
		Component stateField = kupciFieldCreator.createDisabledComponentByPropertyID("state");
		// idMember is the last fixed owner field; owner fields added later are appended after it.
		Component idMemberField = kupciFieldCreator.createDisabledComponentByPropertyID("idMember");
		
		ownerBasicDataGroup.addComponents(priimekField, imeField, yachtClubIdField, naslovField, emailField, ownerEmailButton,
				mobilePhoneCountryCodeField, telexField, ownerCallByGSMButton, ownerPrepareSmsByGSMButton, mestoField, postaField,
				stateField, idMemberField
				);
		
		return ownerBasicDataGroup;
	}
	
	/**
	 * The basic actions group starts visible, unlike the other actions groups, which start hidden
	 * until their toggle or the presenter shows them.
	 */
	private VerticalComponentGroup createVesselBasicActionsGroup() {
		// This local shadows the field of the same name; the caller stores the returned group in
		// the field.
		VerticalComponentGroup vesselBasicActionsGroup = new VerticalComponentGroup();
		// Set explicitly to true even though the other actions builders set false, so this group
		// is visible from the start.
		vesselBasicActionsGroup.setVisible(true);
		vesselBasicActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each button is built from the presenter bus, a translated caption and the event it
		// carries.
		showCRMButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CRM"), new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		// showQuestionnairesButton and showBoatQuestionnairesButton carry the same event type and
		// differ only in caption key.
		showQuestionnairesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_QUESTIONNAIRES"), new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		showOwnerButton = new UserNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER"), new OwnerEvents.ShowOwnerInfoViewEvent());
		editVesselButton = new EditNavigationButton(getPresenterEventBus(), getProxy().getLocale(), new VesselEvents.ShowVesselFormViewEvent());
		showBoatQuestionnairesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("BOAT_DETAILS"), new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		showVesselFoldersButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("FOLDER_NP"), new FolderEvents.ShowFolderManagerViewEvent());
		// Held only as a local, so unlike the other buttons in this group it has no visibility
		// setter.
		FileNavigationButton showVesselFilesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_FILES"), new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		// Built with the same ShowCardManagerViewEvent(true) as the boatCardsButton made in
		// addBoatCardsField, while the owner cards button uses the no-argument form.
		showBoatCardsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CARDS"), new CardEvents.ShowCardManagerViewEvent(true));
		showNotesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_NOTES"), new VesselNoteEvents.ShowVesselNoteManagerViewEvent());
		insertNoteButton = new InsertNavigationButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_NOTE"), new VesselNoteEvents.ShowVesselNoteFormViewEvent());
		showReviewsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_REVIEWS"), new VesselEvents.ShowVesselReviewManagerViewEvent());	
		// A plain Button is used here instead of a navigation button, so the click goes through
		// checkInOutButtonClickListener. Its caption and colour are updated later by the
		// presenter.
		checkInOutButton = new Button(getProxy().getTranslation("CHECKED_IN"));
		checkInOutButton.addClickListener(checkInOutButtonClickListener);	
		// The full width list and the addComponents list below name the same twelve buttons; a
		// button added to one list and not the other would be shown at its natural width.
		getProxy().getWebUtilityManager().setFullWidthToComponents(showCRMButton, showQuestionnairesButton, showOwnerButton, editVesselButton, 
				showBoatQuestionnairesButton, showVesselFoldersButton, showVesselFilesButton, showBoatCardsButton, showNotesButton, 
						insertNoteButton, showReviewsButton, checkInOutButton);
		// Screen order inside the group follows this list, with checkInOutButton last.
		vesselBasicActionsGroup.addComponents(showCRMButton, showQuestionnairesButton, showOwnerButton, editVesselButton, 
				showBoatQuestionnairesButton, showVesselFoldersButton, showVesselFilesButton, showBoatCardsButton, showNotesButton, 
						insertNoteButton, showReviewsButton, checkInOutButton);
		
		return vesselBasicActionsGroup;
	}
	
	/**
	 * This is a field initializer, so it is already set when createVesselBasicActionsGroup adds it
	 * during init.
	 */
	private Button.ClickListener checkInOutButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// A new CheckInOutEvent is made on every click. The button's caption and colour do not
			// change here; that is left to setCheckInOutButtonCaption and the check-in/out colour
			// methods.
			getPresenterEventBus().post(new OwnerEvents.CheckInOutEvent());
		}
	};
	
	/**
	 * Each berth section follows the same order: data group, toggle button, hidden actions group.
	 * The toggle button must stay directly above the group it controls.
	 */
	private CssLayout createVesselBerthDataContent() {
		// Unlike the basic tab, this layout is not kept in a field; initLayout only passes it to
		// addTab.
		CssLayout vesselBerthDataContent = new CssLayout();
		vesselBerthDataContent.setSizeFull();
		
		// Three sections follow the same pattern: temporary berth, contract berth, reservation.
		vesselBerthDataContent.addComponent(createVesselTemporaryBerthDataGroup());
		// The key passed here names the actions section this toggle belongs to; the true flag
		// matches the other tabs' toggles and the hidden actions group below it.
		vesselBerthDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_TEMPORARY_BERTH_ACTIONS", true));	
		// The builder's return value is stored in the field, because the temporary berth builder
		// fills only a local of the same name.
		vesselTemporaryBerthActionsGroup = createVesselTemporaryBerthActionsGroup();
		vesselBerthDataContent.addComponent(vesselTemporaryBerthActionsGroup);
		
		// The contract berth data group comes right after the temporary berth actions, so hiding
		// the temporary section leaves this one in place.
		vesselBerthDataContent.addComponent(createVesselContractBerthDataGroup());
		vesselBerthDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_CONTRACT_BERTH_ACTIONS", true));
		vesselContractBerthActionsGroup = createVesselContractBerthActionsGroup();
		vesselBerthDataContent.addComponent(vesselContractBerthActionsGroup);
		
		// The reservation data group, toggle and actions group are the last rows of the berth tab.
		vesselBerthDataContent.addComponent(createVesselReservationDataGroup());
		// The reservation and attachment toggles are kept in fields so that set*DataVisible can
		// hide them together with their data group.
		vesselReservationActionsButton = new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_RESERVATION_ACTIONS", true);
		vesselBerthDataContent.addComponent(vesselReservationActionsButton);
		vesselReservationActionsGroup = createVesselReservationActionsGroup();
		vesselBerthDataContent.addComponent(vesselReservationActionsGroup);
		
		return vesselBerthDataContent;
	}
	
	/**
	 * Four temporary berth fields from the vessel form; only trenutnoDo gets a listener.
	 */
	private VerticalComponentGroup createVesselTemporaryBerthDataGroup() {
		vesselTemporaryBerthDataGroup = new VerticalComponentGroup();
		// setContractAreaCaption only changes the contract group's caption; this caption keeps its
		// translation.
		vesselTemporaryBerthDataGroup.setCaption(getProxy().getTranslation("TEMPORARY_A_1ST"));
		vesselTemporaryBerthDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// trenutniObjektPriveza is later set through BasicNativeSelect.selectValueById, so the
		// creator must return that type for this property.
		Component trenutniObjektPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("trenutniObjektPriveza");		
		Component trenutnaNPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnaNPriveza");		
		Component trenutnoOdField = plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnoOd");		
		// The cast requires the field creator to return a DateField for trenutnoDo; any other
		// field type throws ClassCastException here.
		DateField trenutnoDoField = (DateField) plovilaFieldCreator.createDisabledComponentByPropertyID("trenutnoDo");
		// The listener also fires on programmatic changes, such as setTrenutnoDoFieldValue, so the
		// presenter receives a FormFieldValueChangedEvent for those as well.
		trenutnoDoField.addValueChangeListener(trenutnoDoFieldChangeListener);
		
		// The listener is attached before the field is added; what happens on changes does not
		// depend on whether the field is on screen.
		vesselTemporaryBerthDataGroup.addComponents(trenutniObjektPrivezaField, trenutnaNPrivezaField, trenutnoOdField, trenutnoDoField);
		return vesselTemporaryBerthDataGroup;
	}
	
	/**
	 * Only the property id is posted; the presenter has to read the new value from its own form or
	 * bean.
	 */
	private Property.ValueChangeListener trenutnoDoFieldChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			// The string must equal the bound property id, because the event carries only this
			// name to tell which field changed.
			getPresenterEventBus().post(new FormFieldValueChangedEvent("trenutnoDo"));
		}
	};
	
	/**
	 * Local shadows the field; createVesselBerthDataContent stores the returned group.
	 */
	private VerticalComponentGroup createVesselTemporaryBerthActionsGroup() {
		VerticalComponentGroup vesselTemporaryBerthActionsGroup = new VerticalComponentGroup();
		// Starts hidden; it becomes visible through its toggle or through
		// setVesselTemporaryBerthActionsVisible.
		vesselTemporaryBerthActionsGroup.setVisible(false);		
		vesselTemporaryBerthActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The event history button is a local, so it can be hidden only by hiding the whole group.
		HistoryNavigationButton showEventsButton = new HistoryNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_HISTORY_OF_EVENTS"), new EventEvents.ShowEventManagerViewEvent());
		// Each movement button posts its own start event; set*OptionVisible shows or hides it
		// individually and is*OptionVisible reports its own visible flag.
		receiveVesselButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_V"), new VesselEvents.VesselReceiveStartEvent());
		moveVesselButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("MOVE_V"), new VesselEvents.VesselMoveStartEvent());
		temporaryExitButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("TEMPORARY_EXIT"), new VesselEvents.VesselTemporaryExitStartEvent());
		contractVesselReturnButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CONTRACT_VESSEL_RETURN"), new VesselEvents.VesselContractReturnStartEvent());
		finalDepartureButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("FINAL_DEPARTURE"), new VesselEvents.VesselFinalDepartureStartEvent());
		// Width is set for the same six buttons that are added below, in the same order.
		getProxy().getWebUtilityManager().setFullWidthToComponents(showEventsButton, receiveVesselButton, moveVesselButton, temporaryExitButton, 
				contractVesselReturnButton, finalDepartureButton);
		vesselTemporaryBerthActionsGroup.addComponents(showEventsButton, receiveVesselButton, moveVesselButton, temporaryExitButton, 
				contractVesselReturnButton, finalDepartureButton);
		
		return vesselTemporaryBerthActionsGroup;
	}
	
	/**
	 * Four contract berth fields; the group caption can be replaced by setContractAreaCaption.
	 */
	private VerticalComponentGroup createVesselContractBerthDataGroup() {
		vesselContractBerthDataGroup = new VerticalComponentGroup();
		vesselContractBerthDataGroup.setCaption(getProxy().getTranslation("CONTRACT_NS"));
		vesselContractBerthDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component pogodbeniObjektPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("pogodbeniObjektPriveza");		
		Component pogodbenaNPrivezaField = plovilaFieldCreator.createDisabledComponentByPropertyID("pogodbenaNPriveza");
		// contractFrom and contractTo are later filled with LocalDate through setConvertedValue,
		// so their fields must be DateFields with a converter for that type.
		Component contractFromField = plovilaFieldCreator.createDisabledComponentByPropertyID("contractFrom");		
		Component contractToField = plovilaFieldCreator.createDisabledComponentByPropertyID("contractTo");
				
		vesselContractBerthDataGroup.addComponents(pogodbeniObjektPrivezaField, pogodbenaNPrivezaField, contractFromField, contractToField);
		return vesselContractBerthDataGroup;
	}
	
	/**
	 * This builder assigns the field itself and also returns it; the caller's assignment stores
	 * the same object again.
	 */
	private VerticalComponentGroup createVesselContractBerthActionsGroup() {
		vesselContractBerthActionsGroup = new VerticalComponentGroup();
		vesselContractBerthActionsGroup.setVisible(false);		
		vesselContractBerthActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Only one action here; it posts the event for the contract search of this owner and
		// vessel.
		FileNavigationButton showContractsButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_CONTRACTS"), new VesselOwnerEvents.ShowMPogodbeSearchViewForOwnerAndVesselEvent());
		getProxy().getWebUtilityManager().setFullWidthToComponents(showContractsButton);
		vesselContractBerthActionsGroup.addComponents(showContractsButton);
		
		return vesselContractBerthActionsGroup;
	}
	
	/**
	 * Reservation fields from the vessel form; setReservationDataVisible hides this group together
	 * with its toggle.
	 */
	private VerticalComponentGroup createVesselReservationDataGroup() {
		vesselReservationDataGroup = new VerticalComponentGroup();
		vesselReservationDataGroup.setCaption(getProxy().getTranslation("RESERVATION_NS"));
		vesselReservationDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// rezervacObject is later selected by id through BasicNativeSelect, as are the two berth
		// object fields.
		Component rezervacObjectField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacObject");		
		Component rezervacBerthField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacBerth");
		Component rezervacDateFromField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacDateFrom");		
		Component rezervacDateToField = plovilaFieldCreator.createDisabledComponentByPropertyID("rezervacDateTo");
		
		vesselReservationDataGroup.addComponents(rezervacObjectField, rezervacBerthField, rezervacDateFromField, rezervacDateToField);
		return vesselReservationDataGroup;
	}
	
	/**
	 * Same pattern as the contract actions: sets the field directly, starts hidden, holds one
	 * local button.
	 */
	private VerticalComponentGroup createVesselReservationActionsGroup() {
		vesselReservationActionsGroup = new VerticalComponentGroup();
		vesselReservationActionsGroup.setVisible(false);		
		vesselReservationActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		FileNavigationButton showReservationsButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_RESERVATIONS"), new ReservationEvents.ShowReservationManagerViewEvent());
		getProxy().getWebUtilityManager().setFullWidthToComponents(showReservationsButton);
		vesselReservationActionsGroup.addComponents(showReservationsButton);
		
		return vesselReservationActionsGroup;
	}
	
	/**
	 * The folder fields must be created before the commercial data group, because that group adds
	 * nMapeTF and nmaplokCB. If they were created afterwards, null components would be added.
	 */
	private CssLayout createVesselCommercialDataContent() {
		// The commercial tab has a single section: folder fields and balances, a toggle, and the
		// actions group.
		CssLayout vesselCommercialDataContent = new CssLayout();
		vesselCommercialDataContent.setSizeFull();
		
		// Must run before the next line, because createVesselBasicCommercialDataGroup reads
		// nMapeTF and nmaplokCB.
		createVesselFolderFields();
		vesselCommercialDataContent.addComponent(createVesselBasicCommercialDataGroup());
		// Created inline and not stored, so setCommercialDataVisible cannot hide this toggle.
		vesselCommercialDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_BASIC_COMMERCIAL_ACTIONS", true));
		
		vesselBasicCommercialActionsGroup = createVesselBasicCommercialActionsGroup();
		vesselCommercialDataContent.addComponent(vesselBasicCommercialActionsGroup);
		
		return vesselCommercialDataContent;
	}
	
	/**
	 * Builds the balance group; its fields come from the empty balance bean, so they show values
	 * only after the set*FieldValue setters run.
	 */
	private VerticalComponentGroup createVesselBasicCommercialDataGroup() {
		vesselBasicCommercialDataGroup = new VerticalComponentGroup();
		vesselBasicCommercialDataGroup.setCaption(getProxy().getTranslation("COMMERCIAL_INFO"));
		vesselBasicCommercialDataGroup.setWidth(100, Unit.PERCENTAGE);		
		
		// The ids here are the ones the balance setters and colour methods look up; saldakontiSit
		// and saldakontiDem are turned red or cleared by paired methods.
		Component saldakontiSitField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiSit");
		Component saldakontiDemField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiDem");
		Component groupBalanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("groupBalance");
		// Local names differ from the property ids: setTotalReceivedInvoicesFieldValue writes
		// "receivedBalance" and setSaldakontiKomFieldValue writes "commercialBalance".
		Component totalReceivedInvoicesField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("receivedBalance");
		Component saldakontiKomField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		
		// The two folder fields come first, then the five balance fields in the order they were
		// created.
		vesselBasicCommercialDataGroup.addComponents(nMapeTF, nmaplokCB,
				saldakontiSitField, saldakontiDemField, groupBalanceField, totalReceivedInvoicesField, saldakontiKomField
				);		
		
		return vesselBasicCommercialDataGroup;
	}

	/**
	 * Creates both folder components from the Nmape creator and keeps them in fields for the
	 * commercial group builder.
	 */
	private void createVesselFolderFields() {
		// Unlike the other commercial fields, these are created with the plain
		// createComponentByPropertyID call rather than the disabled variant.
		nMapeTF = nmapeFieldCreator.createComponentByPropertyID("NMape", false);
		// "nmaplok" and "NMape" are the same ids used by setNmaplokFieldEnabled and
		// setNMapeFieldEnabled, which need the exact case.
		nmaplokCB = nmapeFieldCreator.createComponentByPropertyID("nmaplok", false);
	}
	
	/**
	 * Sets the field itself; three buttons, each with its own visibility setter.
	 */
	private VerticalComponentGroup createVesselBasicCommercialActionsGroup() {
		vesselBasicCommercialActionsGroup = new VerticalComponentGroup();
		vesselBasicCommercialActionsGroup.setVisible(false);		
		vesselBasicCommercialActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		showOwnerCreditCardsButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_CREDIT_CARDS"), new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());		
		// Yacht and owner invoices use the same event type; only the two boolean flags swap,
		// (true, false) for yacht and (false, true) for owner.
		showYachtInvoicesButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("YACHT_INVOICES"), new InvoiceEvents.ShowInvoiceManagerViewEvent(true, false));
		showOwnerInvoicesButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("OWNER_INVOICES"), new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		getProxy().getWebUtilityManager().setFullWidthToComponents(showOwnerCreditCardsButton, showYachtInvoicesButton, showOwnerInvoicesButton);
		vesselBasicCommercialActionsGroup.addComponents(showOwnerCreditCardsButton, showYachtInvoicesButton, showOwnerInvoicesButton);
		
		return vesselBasicCommercialActionsGroup;
	}
	
	/**
	 * Three sections in the wrench tab: work orders, services, attachments, each with data, toggle
	 * and actions.
	 */
	private CssLayout createVesselWorkOrderDataContent() {
		CssLayout vesselWorkOrderDataContent = new CssLayout();
		vesselWorkOrderDataContent.setSizeFull();
		
		// The work order data group carries the status text field that the green background colour
		// methods style.
		vesselWorkOrderDataContent.addComponent(createVesselBasicWorkOrderDataGroup());		
		// Stored so setWorkOrdersDataVisible can hide it with the data group.
		vesselBasicWorkOrderActionButton = new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_BASIC_WORK_ORDER_ACTIONS", true);	
		vesselWorkOrderDataContent.addComponent(vesselBasicWorkOrderActionButton);
		vesselBasicWorkOrderActionsGroup = createVesselBasicWorkOrderActionsGroup();
		vesselWorkOrderDataContent.addComponent(vesselBasicWorkOrderActionsGroup);		
		
		// The service toggle is created inline, so setServicesDataVisible hides only the data
		// group.
		vesselWorkOrderDataContent.addComponent(createVesselBasicServiceDataGroup());
		vesselWorkOrderDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "VESSEL_BASIC_SERVICE_ACTIONS", true));		
		vesselBasicServiceActionsGroup = createVesselBasicServiceActionsGroup();
		vesselWorkOrderDataContent.addComponent(vesselBasicServiceActionsGroup);
		
		// The attachment toggle is stored and hidden together with its data by
		// setAttachmentDataVisible.
		vesselWorkOrderDataContent.addComponent(createVesselAttachmentDataGroup());
		vesselAttachmentActionsButton = new ToggleActionButton(getPresenterEventBus(), 
						getProxy().getLocale(), "VESSEL_ATTACHMENT_ACTIONS", true);
		vesselWorkOrderDataContent.addComponent(vesselAttachmentActionsButton);
		vesselAttachmentActionsGroup = createVesselAttachmentActionsGroup();
		vesselWorkOrderDataContent.addComponent(vesselAttachmentActionsGroup);
		
		return vesselWorkOrderDataContent;
	}
	
	/**
	 * The group caption labels the single work order status field, whose own caption is removed
	 * below.
	 */
	private VerticalComponentGroup createVesselBasicWorkOrderDataGroup() {
		vesselBasicWorkOrderDataGroup = new VerticalComponentGroup();
		vesselBasicWorkOrderDataGroup.setCaption(getProxy().getTranslation("WORK_ORDERS"));
		vesselBasicWorkOrderDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Made with createComponentByPropertyID and false, unlike the service status field, which
		// uses the disabled variant.
		Component nnstatdnOpisTF = workOrdersServicesDataFieldCreator.createComponentByPropertyID(WorkOrdersServicesViewData.NNSTATDN_OPIS, 
				false);
		// The caption is cleared so that the group caption alone labels the field.
		nnstatdnOpisTF.setCaption(null);
		
		// One field only; its value is set through setNnstatdnOpisFieldValue using the same
		// constant.
		vesselBasicWorkOrderDataGroup.addComponents(nnstatdnOpisTF);
		
		return vesselBasicWorkOrderDataGroup;
	}
	
	/**
	 * Two buttons, the summed value view and the work order list; each has its own visibility
	 * setter.
	 */
	private VerticalComponentGroup createVesselBasicWorkOrderActionsGroup() {
		vesselBasicWorkOrderActionsGroup = new VerticalComponentGroup();
		vesselBasicWorkOrderActionsGroup.setVisible(false);		
		vesselBasicWorkOrderActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		// SHOW_VALUE is also the caption of the service value button; the two differ only in the
		// event they post.
		showWorkOrdersSumValueButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_VALUE"), new OwnerEvents.ShowWorkOrdersSumDataViewEvent());
		showWorkOrdersButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_WORK_ORDERS"), new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		getProxy().getWebUtilityManager().setFullWidthToComponents(showWorkOrdersSumValueButton, showWorkOrdersButton);
		vesselBasicWorkOrderActionsGroup.addComponents(showWorkOrdersSumValueButton, showWorkOrdersButton);
		
		return vesselBasicWorkOrderActionsGroup;
	}
	
	/**
	 * Holds the service status text and the deposit, which come from two different forms.
	 */
	private VerticalComponentGroup createVesselBasicServiceDataGroup() {
		vesselBasicServiceDataGroup = new VerticalComponentGroup();
		vesselBasicServiceDataGroup.setCaption(getProxy().getTranslation("SERVICE_NP"));
		vesselBasicServiceDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The caption is cleared just as for the work order field, so the group caption serves as
		// the label.
		Component nnstatstoOpisField = workOrdersServicesDataFieldCreator.createDisabledComponentByPropertyID(
				WorkOrdersServicesViewData.NNSTATSTO_OPIS);
		nnstatstoOpisField.setCaption(null);
		// The deposit comes from the balance form, not the work order form, so
		// setDepositValueFieldValue writes through kupciBalanceForm.
		Component depositValueField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("deposit");
		
		vesselBasicServiceDataGroup.addComponents(nnstatstoOpisField, depositValueField);
		
		return vesselBasicServiceDataGroup;
	}
	
	/**
	 * Three service buttons; setOpenServicesOptionVisible and setClosedServicesOptionVisible both
	 * act on showServicesButton.
	 */
	private VerticalComponentGroup createVesselBasicServiceActionsGroup() {
		vesselBasicServiceActionsGroup = new VerticalComponentGroup();
		vesselBasicServiceActionsGroup.setVisible(false);		
		vesselBasicServiceActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		showServicesSumValueButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_VALUE"), new OwnerEvents.ShowOpenServicesSumDataViewEvent());
		// Posts ShowServiceManagerViewEvent with true; showServiceManagerView further down is the
		// method that opens the service manager.
		showServicesButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_SERVICES"), new ServiceEvents.ShowServiceManagerViewEvent(true));
		// The proforma button posts a work order offer event, not a service event, although it
		// sits in the service group.
		showProformaInvoicesButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_PROFORMA_INVOICES"), new WorkOrderEvents.ShowOfferManagerViewEvent());
		getProxy().getWebUtilityManager().setFullWidthToComponents(showServicesSumValueButton, showServicesButton, showProformaInvoicesButton);
		vesselBasicServiceActionsGroup.addComponents(showServicesSumValueButton, showServicesButton, showProformaInvoicesButton);
		
		return vesselBasicServiceActionsGroup;
	}
	
	/**
	 * The attachment group shows one text field from the attachment form under the
	 * ATTACHMENT_METERS caption.
	 */
	private VerticalComponentGroup createVesselAttachmentDataGroup() {
		vesselAttachmentDataGroup = new VerticalComponentGroup();
		vesselAttachmentDataGroup.setCaption(getProxy().getTranslation("ATTACHMENT_METERS"));
		vesselAttachmentDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The property read here is "opis" from the attachment form; it has nothing to do with the
		// service status field of the same local name.
		Component nnstatstoOpisField = nnprikljFieldCreator.createDisabledComponentByPropertyID("opis");
		// Clearing the caption lets the group caption serve as the field's label.
		nnstatstoOpisField.setCaption(null);		
		
		vesselAttachmentDataGroup.addComponents(nnstatstoOpisField);
		
		return vesselAttachmentDataGroup;
	}

	/**
	 * One button for the attachment detail manager, hidden with the group until shown.
	 */
	private VerticalComponentGroup createVesselAttachmentActionsGroup() {
		vesselAttachmentActionsGroup = new VerticalComponentGroup();
		vesselAttachmentActionsGroup.setVisible(false);		
		vesselAttachmentActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		showAttachmentsButton = new FileNavigationButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_METERS"), new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
		getProxy().getWebUtilityManager().setFullWidthToComponents(showAttachmentsButton);		
		vesselAttachmentActionsGroup.addComponents(showAttachmentsButton);
		
		return vesselAttachmentActionsGroup;
	}
	
	@Override
	public void showWarning(String warning) {
		// Hands the text and the presenter bus to the mobile window manager, which shows the
		// warning.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public void showNotification(String notification) {
		// Vaadin's static Notification.show shows a tray notification on the current UI; the
		// presenter bus is not involved.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void showQuestion(String id, String question) {
		// Opens a yes/no question dialog with QUESTION severity; the id is passed along with the
		// text, together with the presenter bus.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, id);		
	}

	@Override
	public void closeView() {
		// Leaves this view through the navigation view manager's back navigation, not by removing
		// components.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	protected void onBecomingVisible() {
		// The base class runs first, then the presenter is told to refresh via
		// ViewBecomingVisibleEvent.
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}

	@Override
	public void addComponentForVesselBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// The component is built from the bean property named in formFieldProperty and styled from
		// its settings before it is appended at the end of the vessel group.
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		// Appended after what is already in the group, so the order in which the presenter calls
		// the add methods decides where dynamic fields appear relative to cards and coowners.
		vesselBasicDataGroup.addComponent(component);
	}

	@Override
	public void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Uses the plain createComponentByPropertyID rather than the disabled variant used for the
		// fixed owner fields, so its enabled state comes from that call and from the form field
		// settings applied next.
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		ownerBasicDataGroup.addComponent(component);
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		// The event bus is set before the request is sent, so the response is delivered to this
		// view's presenter.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		// The request JSON goes into the shared component state first, because sendRequest sends
		// what was just stored.
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void selectVesselNotesTab() {
		
	}

	@Override
	public void selectOwnerNotesTab() {
		
	}

	@Override
	public void selectBoatPhotoTab() {
		
	}

	@Override
	public void setBackgroundColor(CommonStyleType color) {
		
	}

	@Override
	public void colorBoatCardsFieldForExistingCards() {
		// The "cards" field is bound only after addBoatCardsField has run. Before that, getField
		// returns null.
		getProxy().getStyleGenerator().addStyle(plovilaForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);		
	}

	@Override
	public void colorBoatCardsFieldForNonexistingCards() {
		// Removes only the light green background; no other style is touched.
		getProxy().getStyleGenerator().removeStyle(plovilaForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);		
	}

	@Override
	public void colorOwnerCardsFieldForExistingCards() {
		// The owner "cards" field exists only after addOwnerCardsField has run.
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);		
	}

	@Override
	public void colorOwnerCardsFieldForNonexistingCards() {
		// Mirror of colorOwnerCardsFieldForExistingCards, with the same dependency on
		// addOwnerCardsField having bound "cards".
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);		
	}

	@Override
	public void colorOwnerAccessesFieldForExistingAccesses() {
		
	}

	@Override
	public void colorOwnerAccessesFieldForNonexistingAccesses() {
		
	}

	@Override
	public void colorPriimekForExistingWorkOrdersOrServices() {
		
	}

	@Override
	public void colorSaldakontiSitForNegativeState() {
		// The red foreground is added and removed as a pair, so negative and positive calls can
		// alternate without piling up styles.
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("saldakontiSit"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorSaldakontiSitForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("saldakontiSit"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorSaldakontiDemForNegativeState() {
		// Same paired add/remove scheme as saldakontiSit, applied to the saldakontiDem balance
		// field.
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("saldakontiDem"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorSaldakontiDemForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("saldakontiDem"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorGroupBalanceForOutstandingState() {
		// groupBalance is turned red in the outstanding state and cleared in the normal state.
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorGroupBalanceForNormalState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.FOREGROUND_COLOR_RED);		
	}

	@Override
	public void colorNnstatdnOpisForExistingWorkOrders() {
		// The work order status field gets a green background while work orders exist; the
		// non-existing call removes it.
		getProxy().getStyleGenerator().addStyle(workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS), CommonStyleType.BACKGROUND_COLOR_GREEN);		
	}

	@Override
	public void colorNnstatdnOpisForNonExistingWorkOrders() {
		getProxy().getStyleGenerator().removeStyle(workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS), CommonStyleType.BACKGROUND_COLOR_GREEN);		
	}

	@Override
	public void colorNnstatstoOpisForExistingServices() {
		// The service status field gets a red background, unlike the green used for work orders.
		getProxy().getStyleGenerator().addStyle(workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS), CommonStyleType.BACKGROUND_COLOR_RED);		
	}

	@Override
	public void colorNnstatstoOpisForNonExistingServices() {
		getProxy().getStyleGenerator().removeStyle(workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS), CommonStyleType.BACKGROUND_COLOR_RED);		
	}

	@Override
	public void colorOwnerBackground(String colorHex) {
		
	}

	@Override
	public void colorCheckInOutButtonCaptionForCheckInState() {
		// Both check-in and check-out call addStyle and neither removes the other's style, so the
		// result depends on how the style generator handles two caption colours.
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_GREEN);				
	}

	@Override
	public void colorCheckInOutButtonCaptionForCheckOutState() {
		// Adds the red caption colour; see the note on the check-in method about the two colours.
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_RED);				
	}
	
	@Override
	public void colorPogodbaDoFieldWithGreenColor() {
		
	}

	@Override
	public void colorPogodbaDoFieldWithBackgroundColor() {
		
	}

	@Override
	public void colorPlovilaContractCaptionWithGreenColor() {
		
	}

	@Override
	public void colorPlovilaContractCaptionWithBackgroundColor() {

	}

	@Override
	public void colorPlovilaContractDataLayoutWithGrayColor() {
		
	}

	@Override
	public void colorPlovilaContractDataLayoutWithGreenColor() {
		
	}

	@Override
	public void colorPlovilaContractDataLayoutWithBackgroundColor() {
		
	}

	@Override
	public void setPlovilaFormFieldEnabledById(String id, boolean enabled) {
		// The id must be a bound property of plovilaForm; an unbound id makes getField return
		// null, and setEnabled then throws NullPointerException.
		plovilaForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setPlovilaImeFieldEnabled(boolean enabled) {
		// Vessel enable setters all follow one pattern: look the field up by its property id in
		// plovilaForm, then set its enabled flag.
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
		// "cards" is bound only after addBoatCardsField, so this setter must not be called before
		// it.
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
		// Enabling trenutnoDo makes it editable by the user, and user edits reach the presenter
		// through trenutnoDoFieldChangeListener.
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
		
	}

	@Override
	public void setNMapeFieldEnabled(boolean enabled) {
		// Folder field setters use nmapeForm; the ids must keep the same case as in
		// createVesselFolderFields.
		nmapeForm.getField("NMape").setEnabled(enabled);
	}

	@Override
	public void setNmaplokFieldEnabled(boolean enabled) {
		nmapeForm.getField("nmaplok").setEnabled(enabled);
	}

	@Override
	public void setKupciFormFieldEnabledById(String id, boolean enabled) {
		// The id must be a bound property of kupciForm, for the same reason as
		// setPlovilaFormFieldEnabledById.
		kupciForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		// Owner enable setters follow the same lookup-then-enable pattern on kupciForm.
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
		// Targets the single "opis" field of the attachment form.
		nnprikljForm.getField("opis").setEnabled(enabled);
	}

	@Override
	public void setCheckInOutButtonEnabled(boolean enabled) {
		// Disabling blocks clicks, so no CheckInOutEvent is posted while the button is disabled.
		checkInOutButton.setEnabled(enabled);
	}

	@Override
	public void setShowPreviousVesselButtonEnabled(boolean enabled) {
		// Enabled state and visibility of the paging buttons are set separately; a visible but
		// disabled button still shows in the bar.
		showPreviousVesselButton.setEnabled(enabled);		
	}

	@Override
	public void setShowNextVesselButtonEnabled(boolean enabled) {
		showNextVesselButton.setEnabled(enabled);		
	}

	@Override
	public void setVesselBasicActionsVisible(boolean visible) {
		// Changes only the group's flag. A button hidden by its own setter stays hidden when the
		// group is shown again, since each component keeps its own visibility.
		vesselBasicActionsGroup.setVisible(visible);		
	}

	@Override
	public void setVesselBasicCommercialActionsVisible(boolean visible) {
		// Hides or shows the three commercial buttons as a block, independent of each button's own
		// visibility flag.
		vesselBasicCommercialActionsGroup.setVisible(visible);		
	}

	@Override
	public void setVesselBasicWorkOrderActionsVisible(boolean visible) {
		vesselBasicWorkOrderActionsGroup.setVisible(visible);		
		
	}

	@Override
	public void setVesselBasicServiceActionsVisible(boolean visible) {
		vesselBasicServiceActionsGroup.setVisible(visible);		
		
	}

	@Override
	public void setBreakContractOptionVisible(boolean visible) {
		
	}

	@Override
	public void setBreakContractOptionChecked(boolean checked) {

	}
	
	@Override
	public void setReviewsOptionVisible(boolean visible) {
		// The reviews button sits in the basic actions group, so it is seen only if that group is
		// visible too.
		showReviewsButton.setVisible(visible);
	}

	@Override
	public void setMergeVesselsOptionVisible(boolean visible) {

	}

	@Override
	public void setFoldersOptionVisible(boolean visible) {
		// Controls the folder button in the basic actions group.
		showVesselFoldersButton.setVisible(visible);
	}

	@Override
	public void setReceiveVesselOptionVisible(boolean visible) {
		// Each movement button's flag is read back by the matching is*OptionVisible method.
		receiveVesselButton.setVisible(visible);		
	}

	@Override
	public void setMoveVesselOptionVisible(boolean visible) {
		moveVesselButton.setVisible(visible);		
	}

	@Override
	public void setTemporaryExitOptionVisible(boolean visible) {
		temporaryExitButton.setVisible(visible);		
	}

	@Override
	public void setContractVesselReturnOptionVisible(boolean visible) {
		contractVesselReturnButton.setVisible(visible);		
	}

	@Override
	public void setFinalDepartureOptionVisible(boolean visible) {
		finalDepartureButton.setVisible(visible);		
	}

	@Override
	public void setUpdateContractStatusOptionVisible(boolean visible) {
		
	}

	@Override
	public void setChangeOwnerOptionVisible(boolean visible) {		
	
	}

	@Override
	public void setDetailsOptionVisible(boolean visible) {
		// The "details" option is the edit vessel button.
		editVesselButton.setVisible(visible);
	}

	@Override
	public void setInsertNoteOptionVisible(boolean visible) {
		insertNoteButton.setVisible(visible);
	}

	@Override
	public void setNotesHistoryOptionVisible(boolean visible) {
		showNotesButton.setVisible(visible);
	}

	@Override
	public void setOwnerAndYachtInvoicesOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerInvoicesOptionVisible(boolean visible) {
		showOwnerInvoicesButton.setVisible(visible);
	}

	@Override
	public void setYachtInvoicesOptionVisible(boolean visible) {
		showYachtInvoicesButton.setVisible(visible);
	}

	@Override
	public void setWorkOrdersOptionVisible(boolean visible) {
		showWorkOrdersButton.setVisible(visible);
	}

	@Override
	public void setOpenServicesOptionVisible(boolean visible) {
		// Both this and setClosedServicesOptionVisible set the one showServicesButton, so the
		// later call wins; for example open true then closed false leaves it hidden.
		showServicesButton.setVisible(visible);		
	}

	@Override
	public void setClosedServicesOptionVisible(boolean visible) {
		showServicesButton.setVisible(visible);			
	}

	@Override
	public void setProformaInvoicesOptionVisible(boolean visible) {
		showProformaInvoicesButton.setVisible(visible);		
	}

	@Override
	public void setOwnerDataOptionVisible(boolean visible) {
		// Controls the button that posts ShowOwnerInfoViewEvent.
		showOwnerButton.setVisible(visible);		
	}

	@Override
	public void setCRMMainOptionVisible(boolean visible) {
		showCRMButton.setVisible(visible);
	}

	@Override
	public void setOwnerCardsOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerCreditLimitsOptionVisible(boolean visible) {
		
	}

	@Override
	public void setLiveaboardOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerSubleaseOptionVisible(boolean visible) {
		
	}

	@Override
	public void setBerthOwnersOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerNotesOptionVisible(boolean visible) {
		
	}

	@Override
	public void setStatementsOfAccountsOptionVisible(boolean visible) {
		
	}

	@Override
	public void setAssignAttachmentOptionVisible(boolean visible) {
		
	}

	@Override
	public void setAttachmentsOptionVisible(boolean visible) {
		// Controls the single button in the attachment actions group.
		showAttachmentsButton.setVisible(visible);
	}

	@Override
	public void setBoatReportsOptionVisible(boolean visible) {
		
	}

	@Override
	public void setStoreRegisterInvoiceOptionVisible(boolean visible) {
		
	}

	@Override
	public void setStoreInvoiceByPostOptionVisible(boolean visible) {
		
	}

	@Override
	public void setBerthReservationSystemOptionVisible(boolean visible) {
		
	}

	@Override
	public void setBoatQuestionnaireOptionVisible(boolean visible) {
		// Controls the BOAT_DETAILS questionnaire button, not the one captioned
		// SHOW_QUESTIONNAIRES.
		showBoatQuestionnairesButton.setVisible(visible);
	}

	@Override
	public void setBoatCardsOptionVisible(boolean visible) {
		// Controls showBoatCardsButton in the actions group, not boatCardsButton, which
		// addBoatCardsField puts next to the cards field.
		showBoatCardsButton.setVisible(visible);
	}

	@Override
	public void setOwnerInsurancesOptionVisible(boolean visible) {
		
	}

	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		// Controls the SHOW_QUESTIONNAIRES button, which posts the same event type as the boat
		// details button.
		showQuestionnairesButton.setVisible(visible);
	}

	@Override
	public void setOwnerAccessesOptionVisible(boolean visible) {
		
	}

	@Override
	public void setQualtricsSurveysOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerVouchersOptionVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerDataVisible(boolean visible) {
		
	}

	/**
	 * Only the data group is hidden; the commercial toggle button and actions group keep their own
	 * visibility.
	 */
	@Override
	public void setCommercialDataVisible(boolean visible) {
		vesselBasicCommercialDataGroup.setVisible(visible);	
	}

	@Override
	public void setTemporaryLocationDataVisible(boolean visible) {
		// Only the data group changes; the temporary berth toggle is not stored and stays on
		// screen.
		vesselTemporaryBerthDataGroup.setVisible(visible);		
	}

	@Override
	public void setContractDataVisible(boolean visible) {
		// Same as for the temporary berth section: the inline toggle and the actions group are
		// unaffected.
		vesselContractBerthDataGroup.setVisible(visible);		
	}

	/**
	 * The toggle button is hidden along with the data. The actions group keeps its own state and
	 * is controlled by setVesselReservationActionsVisible.
	 */
	@Override
	public void setReservationDataVisible(boolean visible) {
		vesselReservationDataGroup.setVisible(visible);
		vesselReservationActionsButton.setVisible(visible);
	}

	/**
	 * This hides the work order data and its toggle but not the actions group, which
	 * setVesselBasicWorkOrderActionsVisible controls.
	 */
	@Override
	public void setWorkOrdersDataVisible(boolean visible) {
		vesselBasicWorkOrderDataGroup.setVisible(visible);
		vesselBasicWorkOrderActionButton.setVisible(visible);
	}

	@Override
	public void setServicesDataVisible(boolean visible) {
		// The service toggle is not stored, so it stays visible when this hides the data.
		vesselBasicServiceDataGroup.setVisible(visible);
	}

	/**
	 * This hides the attachment data and its toggle but not the actions group, which
	 * setVesselAttachmentActionsVisible controls.
	 */
	@Override
	public void setAttachmentDataVisible(boolean visible) {
		vesselAttachmentDataGroup.setVisible(visible);
		vesselAttachmentActionsButton.setVisible(visible);
	}

	@Override
	public void setOtherDataLayoutVisible(boolean visible) {
		
	}

	/**
	 * These hide the whole tab. The tab handles were kept in initLayout for this purpose.
	 */
	@Override
	public void setBasicDataTabVisible(boolean visible) {
		basicDataTab.setVisible(visible);
	}

	@Override
	public void setBerthDataTabVisible(boolean visible) {
		// Hides the berth tab with all three berth sections; the groups inside keep their own
		// visibility flags.
		berthDataTab.setVisible(visible);
	}

	@Override
	public void setCommercialDataTabVisible(boolean visible) {
		commercialDataTab.setVisible(visible);
	}

	@Override
	public void setWorkOrdersAndServicesDataTabVisible(boolean visible) {
		workOrdersDataTab.setVisible(visible);
	}

	@Override
	public void setShowPreviousVesselButtonVisible(boolean visible) {
		// Visibility and enabled state of the paging buttons are independent;
		// isShowPreviousVesselButtonVisible reads back only this flag.
		showPreviousVesselButton.setVisible(visible);
	}

	@Override
	public void setShowNextVesselButtonVisible(boolean visible) {
		showNextVesselButton.setVisible(visible);		
	}

	@Override
	public void setOwnerCreditCardsButtonVisible(boolean visible) {
		// The credit card button is the first entry in the commercial actions group.
		showOwnerCreditCardsButton.setVisible(visible);
	}

	@Override
	public void setOwnerReportButtonVisible(boolean visible) {
		
	}

	@Override
	public void setOwnerEmailButtonVisible(boolean visible) {
		// Hides only the email button; the email field above it stays visible.
		ownerEmailButton.setVisible(visible);
	}

	@Override
	public void setOwnerSmsButtonVisible(boolean visible) {
		
	}
	
	@Override
	public void setOwnerCallByGSMButtonVisible(boolean visible) {
		// The call and SMS buttons are hidden separately from the phone fields they follow.
		ownerCallByGSMButton.setVisible(visible);		
	}
	
	@Override
	public void setOwnerPrepareSmsByGSMButtonVisible(boolean visible) {
		ownerPrepareSmsByGSMButton.setVisible(visible);		
	}

	@Override
	public void setCheckInOutButtonVisible(boolean visible) {
		checkInOutButton.setVisible(visible);
	}

	@Override
	public void setWorkOrdersValueButtonVisible(boolean visible) {
		showWorkOrdersSumValueButton.setVisible(visible);
	}

	@Override
	public void setServicesValueButtonVisible(boolean visible) {
		showServicesSumValueButton.setVisible(visible);
	}
	
	@Override
	public void setRefreshAttachmentsStateOnlineButtonVisible(boolean visible) {
		
	}

	@Override
	public void setMobilePhoneCountryCodeFieldVisible(boolean visible) {
		// Hides the country code field only; telex and the GSM buttons keep their own visibility.
		kupciForm.getField("mobilePhoneCountryCode").setVisible(visible);
	}
	
	@Override
	public void setSaldakontiSitFieldVisible(boolean visible) {
		// Balance field visibility setters look up the field on kupciBalanceForm by the same ids
		// the value setters use.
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
		
	}

	@Override
	public void setTotalReceivedInvoicesFieldVisible(boolean visible) {
		// Uses the property id "receivedBalance", which differs from the method's name.
		kupciBalanceForm.getField("receivedBalance").setVisible(visible);	
	}

	@Override
	public void setSaldakontiKomFieldVisible(boolean visible) {
		kupciBalanceForm.getField("commercialBalance").setVisible(visible);	
	}

	@Override
	public void setNotesLayoutVisible(boolean visible) {
		
	}

	@Override
	public void setGuestsMenuVisible(boolean visible) {
		
	}

	@Override
	public void setLogMenuVisible(boolean visible) {
		
	}

	/**
	 * These report the button's own visibility flag, not whether its enclosing actions group is
	 * currently shown.
	 */
	@Override
	public boolean isReceiveVesselOptionVisible() {
		return receiveVesselButton.isVisible();
	}

	@Override
	public boolean isMoveVesselOptionVisible() {
		return moveVesselButton.isVisible();	
	}

	@Override
	public boolean isTemporaryExitOptionVisible() {
		return temporaryExitButton.isVisible();	
	}

	@Override
	public boolean isReturnVesselOptionVisible() {
		return contractVesselReturnButton.isVisible();	
	}

	@Override
	public boolean isFinalDepartureOptionVisible() {
		return finalDepartureButton.isVisible();	
	}

	@Override
	public boolean isInsertNoteOptionVisible() {
		return insertNoteButton.isVisible();	
	}

	@Override
	public boolean isCheckInOutButtonVisible() {
		// Reports only this button's own flag, not whether the basic actions group or the basic
		// tab is visible.
		return checkInOutButton.isVisible();	
	}
	
	@Override
	public boolean isShowPreviousVesselButtonVisible() {
		// Paging buttons sit outside the tabs, so this flag alone decides whether they show.
		return showPreviousVesselButton.isVisible();
	}
	
	@Override
	public boolean isShowNextVesselButtonVisible() {
		return showNextVesselButton.isVisible();
	}

	/**
	 * Replacing the data source rebinds every kupciForm field to the new bean, including fields
	 * added after init.
	 */
	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		kupciForm.setItemDataSource(kupci);
	}

	@Override
	public void setPlovilaFormDataSource(Plovila plovila) {
		// Rebinds every plovilaForm field, including cards, coowners and dynamically added ones,
		// to the new bean. The components themselves are kept, so enabled states and added styles
		// carry over.
		plovilaForm.setItemDataSource(plovila);		
	}
	
	@Override
	public void setNmapeFormDataSource(Nmape nmape) {
		// Replaces the folder bean behind NMape and nmaplok.
		nmapeForm.setItemDataSource(nmape);		
	}
	
	@Override
	public void setNnprikljFormDataSource(Nnpriklj nnpriklj) {
		// Replaces the empty Nnpriklj created in initFormsAndFieldCreators; before this call,
		// "opis" shows the empty bean's value.
		nnprikljForm.setItemDataSource(nnpriklj);		
	}

	@Override
	public void setVesselTemporaryBerthActionsVisible(boolean visible) {
		// Direct control of the temporary berth actions group, the same group its toggle button
		// opens.
		vesselTemporaryBerthActionsGroup.setVisible(visible);		
	}
	
	@Override
	public void setVesselContractBerthActionsVisible(boolean visible) {
		vesselContractBerthActionsGroup.setVisible(visible);	
	}
	
	@Override
	public void setVesselReservationActionsVisible(boolean visible) {
		// Controls the group only; its toggle is hidden through setReservationDataVisible.
		vesselReservationActionsGroup.setVisible(visible);	
	}
	
	@Override
	public void setVesselAttachmentActionsVisible(boolean visible) {
		vesselAttachmentActionsGroup.setVisible(visible);	
	}

	/**
	 * The "cards" field must already be bound through addBoatCardsField and must be a TextField;
	 * otherwise the call fails.
	 */
	@Override
	public void setBoatCardsFieldValue(String value) {
		((TextField) plovilaForm.getField("cards")).setValue(value);
	}

	/**
	 * The "coowners" field must already be bound through addCoownersField.
	 */
	@Override
	public void setCoownersFieldValue(String value) {
		((TextField) plovilaForm.getField("coowners")).setValue(value);
	}

	/**
	 * The "parentCustomers" field must already be bound through addOwnerParentCustomersField.
	 */
	@Override
	public void setParentCustomersFieldValue(String value) {
		((TextField) kupciForm.getField("parentCustomers")).setValue(value);
	}

	/**
	 * The "contacts" field must already be bound through addOwnerContactsField.
	 */
	@Override
	public void setContactsFieldValue(String value) {
		((TextField) kupciForm.getField("contacts")).setValue(value);		
	}

	/**
	 * The "cards" owner field must already be bound through addOwnerCardsField.
	 */
	@Override
	public void setOwnerCardsFieldValue(String value) {
		((TextField) kupciForm.getField("cards")).setValue(value);
	}

	@Override
	public void setOwnerAccessesFieldValue(String value) {

	}

	@Override
	public void setVesselNotesValue(String value) {
		
	}

	@Override
	public void setOwnerNotesValue(String value) {
		
	}

	/**
	 * The value is an id; selectValueById picks the matching item in the native select.
	 */
	@Override
	public void setTrenutniObjektPrivezaFieldValue(String value) {
		((BasicNativeSelect) plovilaForm.getField("trenutniObjektPriveza")).selectValueById(value);
	}

	/**
	 * The berth number is a TextField set with a plain String.
	 */
	@Override
	public void setTrenutnaNPrivezaFieldValue(String value) {
		((TextField) plovilaForm.getField("trenutnaNPriveza")).setValue(value);
	}

	/**
	 * trenutnoOd takes a java.util.Date directly through setValue, so no converter is involved,
	 * unlike the contract dates.
	 */
	@Override
	public void setTrenutnoOdFieldValue(Date value) {
		((DateField) plovilaForm.getField("trenutnoOd")).setValue(value);
	}

	/**
	 * Setting this value triggers trenutnoDoFieldChangeListener, which posts a
	 * FormFieldValueChangedEvent.
	 */
	@Override
	public void setTrenutnoDoFieldValue(Date value) {
		((DateField) plovilaForm.getField("trenutnoDo")).setValue(value);
	}

	/**
	 * Selects the contract berth object by id in its native select, as for the temporary berth
	 * object.
	 */
	@Override
	public void setPogodbeniObjektPrivezaFieldValue(String value) {
		((BasicNativeSelect) plovilaForm.getField("pogodbeniObjektPriveza")).selectValueById(value);
	}

	@Override
	public void setPogodbenaNPrivezaFieldValue(String value) {
		((TextField) plovilaForm.getField("pogodbenaNPriveza")).setValue(value);
	}

	/**
	 * setConvertedValue runs the value through the field's converter, so a LocalDate can be given
	 * to a Date-based DateField.
	 */
	@Override
	public void setContractFromFieldValue(LocalDate value) {
		((DateField) plovilaForm.getField("contractFrom")).setConvertedValue(value);
	}
	
	/**
	 * Same converter path as contractFrom; the field must be a DateField.
	 */
	@Override
	public void setContractToFieldValue(LocalDate value) {
		((DateField) plovilaForm.getField("contractTo")).setConvertedValue(value);
	}

	@Override
	public void setRezervacObjectFieldValue(String value) {
		((BasicNativeSelect) plovilaForm.getField("rezervacObject")).selectValueById(value);
	}

	/**
	 * The reservation berth is plain text; the reservation object is chosen by id.
	 */
	@Override
	public void setRezervacBerthFieldValue(String value) {
		((TextField) plovilaForm.getField("rezervacBerth")).setValue(value);
	}

	/**
	 * A LocalDateTime is passed through the field's converter in the same way.
	 */
	@Override
	public void setRezervacDateFromFieldValue(LocalDateTime value) {
		((DateField) plovilaForm.getField("rezervacDateFrom")).setConvertedValue(value);
	}

	/**
	 * The reservation end passes through the field converter just like the start.
	 */
	@Override
	public void setRezervacDateToFieldValue(LocalDateTime value) {
		((DateField) plovilaForm.getField("rezervacDateTo")).setConvertedValue(value);
	}

	/**
	 * Work order status text, written through the work order form with the constant key.
	 */
	@Override
	public void setNnstatdnOpisFieldValue(String value) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS)).setValue(value);
	}

	/**
	 * Service status text, written through the same form with the second constant.
	 */
	@Override
	public void setNnstatstoOpisFieldValue(String value) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS)).setValue(value);
	}

	/**
	 * The BigDecimal goes through the TextField's converter, which sets the number format shown.
	 */
	@Override
	public void setDepositValueFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("deposit")).setConvertedValue(value);
	}

	/**
	 * The balance setters pass a BigDecimal through setConvertedValue on a TextField, so the
	 * displayed text comes from the field's converter.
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
		
	}
	
	@Override
	public void setTotalReceivedInvoicesFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("receivedBalance")).setConvertedValue(value);
	}

	@Override
	public void setSaldakontiKomFieldValue(BigDecimal value) {
		((TextField) kupciBalanceForm.getField("commercialBalance")).setConvertedValue(value);
	}
	

	@Override
	public void setBoatImageValue(byte[] image, String extension) {
		
	}

	@Override
	public void setCheckInOutButtonCaption(String caption) {
		// Overwrites the initial CHECKED_IN caption set when the button was created.
		checkInOutButton.setCaption(caption);		
	}

	@Override
	public void setContractAreaCaption(String caption) {
		// Replaces the CONTRACT_NS caption of the contract berth group with the given text.
		vesselContractBerthDataGroup.setCaption(caption);
	}

	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// "dolzina" is always created in the basic vessel group, so no null check is needed here.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", plovilaForm, vesselBasicDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);	
	}
	
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same replacement as for dolzina, applied to sirina, which is also always present in the
		// vessel group.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirina", plovilaForm, vesselBasicDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);		
	}
	
	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// "grez" is not created by default; it exists only if it was added through
		// addComponentForVesselBasicInfoByFormFieldProperty, so the replacement is skipped when it
		// is absent.
		if(Objects.nonNull(plovilaForm.getField("grez"))) {
			WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("grez", plovilaForm, vesselBasicDataGroup, 
					getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
		}
	}
	
	/**
	 * This binds the "cards" field that setBoatCardsFieldValue and the cards colouring methods
	 * rely on, so it must be called before them.
	 */
	@Override
	public void addBoatCardsField() {
		// The cards field and its table button are appended at the end of the vessel group, after
		// anything added before this call.
		Component cardsField = plovilaFieldCreator.createDisabledComponentByPropertyID("cards");
		// The table button posts the same ShowCardManagerViewEvent(true) as showBoatCardsButton in
		// the actions group.
		boatCardsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CARDS"), false, 
				new CardEvents.ShowCardManagerViewEvent(true));
		boatCardsButton.setWidth(100, Unit.PERCENTAGE);
		vesselBasicDataGroup.addComponents(cardsField, boatCardsButton);
	}

	@Override
	public void addCoownersField() {
		// Binds "coowners", which setCoownersFieldValue looks up; its button posts the vessel
		// contact person manager event.
		Component coownersField = plovilaFieldCreator.createDisabledComponentByPropertyID("coowners");
		coownersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTACTS"), false, 
				new VesselContactPersonEvents.ShowVesselContactPersonManagerViewEvent());
		coownersButton.setWidth(100, Unit.PERCENTAGE);
		vesselBasicDataGroup.addComponents(coownersField, coownersButton);
	}
	
	@Override
	public void addOwnerParentCustomersField() {
		// Binds "parentCustomers"; its button posts ShowOwnerContactPersonManagerViewEvent(true),
		// while the contacts button uses false.
		Component parentCustomersField = kupciFieldCreator.createDisabledComponentByPropertyID("parentCustomers");
		ownerParentCustomersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PARENT_CUSTOMER_NP"), false, 
				new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(true));
		ownerParentCustomersButton.setWidth(100, Unit.PERCENTAGE);
		ownerBasicDataGroup.addComponents(parentCustomersField, ownerParentCustomersButton);
	}

	@Override
	public void addOwnerContactsField() {
		// Binds "contacts" for setContactsFieldValue; it is appended to the owner group after any
		// fields already there.
		Component contactsField = kupciFieldCreator.createDisabledComponentByPropertyID("contacts");
		ownerContactsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CONTACT_NP"), false, 
				new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(false));
		ownerContactsButton.setWidth(100, Unit.PERCENTAGE);
		ownerBasicDataGroup.addComponents(contactsField, ownerContactsButton);	
	}

	@Override
	public void addOwnerCardsField() {
		// Binds the owner "cards" field used by setOwnerCardsFieldValue and the owner card colour
		// methods; its button posts the no-argument card event.
		Component cardsField = kupciFieldCreator.createDisabledComponentByPropertyID("cards");
		ownerCardsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CARDS"), false, 
				new CardEvents.ShowCardManagerViewEvent());
		ownerCardsButton.setWidth(100, Unit.PERCENTAGE);
		ownerBasicDataGroup.addComponents(cardsField, ownerCardsButton);		
	}

	@Override
	public void addOwnerAccessesField() {
		
	}

	@Override
	public void addVesselsForOwnerCountString(String string) {
		// The text is appended to the current caption, so each call adds another suffix. For
		// example, calling it with "(3)" twice gives "… (3) (3)".
		vesselBasicDataGroup.setCaption(vesselBasicDataGroup.getCaption() + " " + string);
	}

	@Override
	public void addNumberOfTemporaryBerthsButton(String caption) {
		
	}

	/**
	 * This always returns false, since this view never adds a contract berth count button.
	 */
	@Override
	public boolean isNumberOfContractBerthButtonPresent() {
		return false;
	}

	@Override
	public void addNumberOfContractBerthsButton(String caption) {
		
	}

	@Override
	public void removeNumberOfContractBerthsButton() {
		
	}

	@Override
	public void setNumberOfContractBerthButtonCaption(String caption) {
		
	}

	@Override
	public void showBerthOccupiedView(Long idPlovila, Long idPogodbe) {
		
	}

	@Override
	public void showWorkOrdersSumDataView(Long idLastnika, Long idPlovila) {
		// The show*View methods forward their arguments to the mobile view shower, always putting
		// the presenter bus first.
		getProxy().getViewShowerMobile().showWorkOrderSumDataView(getPresenterEventBus(), idLastnika, idPlovila);
	}

	@Override
	public void showOpenServicesSumDataView(Long idLastnika, Long idPlovila) {
		getProxy().getViewShowerMobile().showOpenServicesSumDataView(getPresenterEventBus(), idLastnika, idPlovila);
	}

	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showInvoiceManagerView(VSaldkont saldkontFilterData, Class<?> callerClass) {
		// Forwards the invoice filter and the caller class unchanged.
		getProxy().getViewShowerMobile().showInvoiceManagerView(getPresenterEventBus(), saldkontFilterData, callerClass);
	}

	@Override
	public void showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShowerMobile().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showOwnerInfoView(Kupci kupci) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showVesselFormView(Plovila plovila) {
		// Passes the vessel bean to the mobile vessel form view.
		getProxy().getViewShowerMobile().showVesselFormView(getPresenterEventBus(), plovila);
	}

	@Override
	public void showVesselNoteManagerView(Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		getProxy().getViewShowerMobile().showVesselNoteManagerView(getPresenterEventBus(), callerClass, plovilabelezkeFilterData);
	}

	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);		
	}

	@Override
	public void showEventView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		getProxy().getViewShowerMobile().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}

	@Override
	public void showContractManagerView(VPogodbe mPogodbeFilterData) {
		// Forwards the contract filter data to the contract manager view.
		getProxy().getViewShowerMobile().showContractManagerView(getPresenterEventBus(), mPogodbeFilterData);
	}

	@Override
	public void showVesselReviewManagerView(Class<?> callerClass, VPregledi preglediFilterData) {
		getProxy().getViewShowerMobile().showVesselReviewManagerView(getPresenterEventBus(), callerClass, preglediFilterData);		
	}

	@Override
	public void showOfferManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShowerMobile().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);		
	}

	@Override
	public void showFolderInsertFormView(Mape mape) {
		// Insert and remove folder forms both take a Mape bean and differ only in the view shower
		// method they call.
		getProxy().getViewShowerMobile().showFolderInsertFormView(getPresenterEventBus(), mape);
	}

	@Override
	public void showFolderRemoveFormView(Mape mape) {
		getProxy().getViewShowerMobile().showFolderRemoveFormView(getPresenterEventBus(), mape);		
	}

	@Override
	public void showFolderManagerView(VMape mapeFilterData) {
		getProxy().getViewShowerMobile().showFolderManagerView(getPresenterEventBus(), mapeFilterData);		
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila,
			String lastPort, String nextPort) {
		// The two nulls and the two false flags are fixed for this view; only the berth list,
		// owner, vessel and ports come from the caller.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, 
				selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort, false, false);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		// Forwards the vessel id and the selected berth ids, in the view shower's argument order.
		getProxy().getViewShowerMobile().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);		
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);		
	}

	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		// The return view is always opened with the flag set to false.
		getProxy().getViewShowerMobile().showVesselContractReturnProxyView(getPresenterEventBus(), idPlovila, false);		
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		// The final departure parameters arrive already packed in PlovilaMovementData and are
		// forwarded as they are.
		getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);		
	}

	@Override
	public void showOwnerCRMView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		getProxy().getViewShowerMobile().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats) {
		// Forwards idPlovila and showOnlyActiveBoats unchanged to the view shower.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, showOnlyActiveBoats);		
	}

	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		// Returns the presenter the view shower gives back, so the caller can keep working with
		// the service manager it opened.
		return getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		// The card view is always opened without the third argument.
		getProxy().getViewShowerMobile().showCardManagerView(getPresenterEventBus(), cardFilterData, null);		
	}

	@Override
	public void showCreditLimitManagerView(VCreditLimit creditLimitFilterData) {
		
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		// Forwards the email, attachments, both flags and the owner id list unchanged.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);		
	}

	@Override
	public void showLiveaboardManagerView(Liveaboard liveaboardFilterData) {
		
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		
	}

	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupcibelezkeFilterData) {
		getProxy().getViewShowerMobile().showOwnerNotesManagerView(getPresenterEventBus(), callerClass, kupcibelezkeFilterData);		
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		getProxy().getViewShowerMobile().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, kupciCreditCardFormData);		
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		
	}

	@Override
	public ReservationManagerPresenter showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData) {
		// Like showServiceManagerView, this passes the view shower's presenter back to the caller.
		return getProxy().getViewShowerMobile().showReservationManagerView(getPresenterEventBus(), callerClass, rezervacFilterData);
	}

	@Override
	public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);						
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);		
	}

	@Override
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj) {
		getProxy().getViewShowerMobile().showAttachmentAssignmentFormView(getPresenterEventBus(), nnpriklj);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {

	}

	@Override
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData) {

	}

	@Override
	public void showVesselMergeFormView(Long vesselIdFrom, Long vesselIdTo) {

	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		
	}

	@Override
	public void showReportGenerateFormView(Porocila porocila) {
		
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass,
			PaymentData paymentData) {
		// This always returns null, so callers receive no invoice service presenter from this
		// view.
		return null;
	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		// Forwards the questionnaire filter; both questionnaire buttons post events whose handling
		// ends up here or elsewhere.
		getProxy().getViewShowerMobile().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		
	}

	@Override
	public void showInsuranceManagerView(VInsurance insuranceFilterData) {
		
	}

	@Override
	public void showAccessDataManagerView(VAccessData accessDataFilterData) {
		
	}

	@Override
	public void showQualtricsManagerView(VSurveyEvents surveyFilterData) {
		
	}

	@Override
	public void showVoucherManagerView(VVoucher voucherFilterData) {
		
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		// Forwards the SMS bean and the owner id list to the mobile SMS form.
		getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		getProxy().getViewShowerMobile().showVesselContactPersonManagerView(getPresenterEventBus(), kontOsbPlovilaFilterData);
	}

	@Override
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		// Forwards the owner contact filter to the owner contact person manager view.
		getProxy().getViewShowerMobile().showOwnerContactPersonManagerView(getPresenterEventBus(), kontOsbLastnikFilterData);
	}

	@Override
	public void showGuestRegistrationView(VPrijave regFilterData) {
		
	}

	@Override
	public void showPersonView(VOsebe personFilterData) {
		
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		
	}

}
