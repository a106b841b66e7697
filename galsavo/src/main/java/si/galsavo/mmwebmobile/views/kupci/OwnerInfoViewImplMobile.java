/*
 * Builds a TouchKit tab view that shows one owner (a Kupci bean) with its balance, folder,
 * contract, work-order, service and attachment data, and lets the presenter steer each part of it.
 * init must run first: it binds six Vaadin bean forms to their beans and builds four icon tabs
 * whose groups hold disabled fields and navigation buttons. After that the presenter calls the
 * OwnerInfoView methods to show or hide groups, tabs and buttons, enable fields, push values and
 * add or remove style names, mostly by looking fields up by property id in the forms. Buttons are
 * built with events for the presenter event bus, and the show methods pass that same bus to the
 * proxy's mobile view shower; interface methods with no mobile counterpart have empty bodies.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.VesselInfoEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.kupci.OwnerInfoView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerInfoViewImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.ToggleActionButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webmobilecommon.uiutils.button.EditNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.FileNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.VesselNavigationButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * getProxy, getPresenterEventBus and setContent are not declared here, so they come from the
 * mobile navigation base class. Nearly every method reaches the window manager, view shower, style
 * generator or web utility manager through getProxy. Every setter below reads a field that init
 * assigns, so calling any of them before init throws NullPointerException.
 */
public class OwnerInfoViewImplMobile extends BaseViewNavigationImplMobile implements OwnerInfoView {

	/**
	 * Holds the owner fields built by kupciFieldCreator, including those appended later by
	 * addComponentForOwnerBasicInfoByFormFieldProperty and the add field methods. Most visibility,
	 * enabled and value setters find their component here by property id, so an id works only if a
	 * matching field was created through that creator.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreatorMobile<Kupci> kupciFieldCreator;
	
	/**
	 * Bound to an empty VKupciBalance built in initFormsAndFieldCreators, and no method here
	 * replaces its data source. The balance and deposit fields therefore show only what the
	 * BigDecimal value setters write into them.
	 */
	private BeanFieldGroup<VKupciBalance> kupciBalanceForm;
	/**
	 * Unlike every other creator in this view, this one is the plain FieldCreator rather than
	 * FieldCreatorMobile, so the balance and deposit fields are built by that type.
	 */
	private FieldCreator<VKupciBalance> kupciBalanceFieldCreator;
	
	/**
	 * Folder data for the commercial tab; setNmapeFormDataSource rebinds it to a new bean.
	 */
	private BeanFieldGroup<Nmape> nmapeForm;
	private FieldCreatorMobile<Nmape> nmapeFieldCreator;
	
	/**
	 * Contract data for the communication tab; setContractFormDataSource rebinds it, and only the
	 * five contract fields built in createOwnerContractDataGroup can be found in it.
	 */
	private BeanFieldGroup<VPogodbe> contractForm;
	private FieldCreatorMobile<VPogodbe> contractFieldCreator;
	
	/**
	 * Carries the two status descriptions for work orders and services. No method rebinds this
	 * form to a new bean, so after init its fields change only through setNnstatdnOpisFieldValue
	 * and setNnstatstoOpisFieldValue.
	 */
	private BeanFieldGroup<WorkOrdersServicesViewData> workOrdersServicesDataForm;
	private FieldCreatorMobile<WorkOrdersServicesViewData> workOrdersServicesDataFieldCreator;
	
	/**
	 * Starts bound to an empty Nnpriklj and is filled only when the presenter calls
	 * setNnprikljFormDataSource.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreatorMobile<Nnpriklj> nnprikljFieldCreator;
	
	/**
	 * Assigned by createOwnerBasicDataContent, which returns the same instance that initLayout
	 * keeps in a local of the same name, so both refer to the first tab's content.
	 */
	private CssLayout ownerBasicDataContent;
	private VerticalComponentGroup ownerBasicDataGroup;
	private CssLayout ownerBusinessDataContent;
	private VerticalComponentGroup ownerBusinessDataGroup;
	/**
	 * The six action groups each sit below a toggle button and are shown or hidden only through
	 * the matching setOwner...ActionsVisible method. All start hidden except the basic actions
	 * group, which createOwnerBasicActionsGroup makes visible.
	 */
	private VerticalComponentGroup ownerBasicActionsGroup;
	private VerticalComponentGroup ownerContractActionsGroup;
	private VerticalComponentGroup ownerBasicCommercialActionsGroup;
	private VerticalComponentGroup ownerWorkOrderActionsGroup;
	private VerticalComponentGroup ownerServiceActionsGroup;
	private VerticalComponentGroup ownerAttachmentActionsGroup;
	private VerticalComponentGroup ownerContractDataGroup;
	private VerticalComponentGroup ownerBasicCommercialDataGroup;
	private VerticalComponentGroup ownerWorkOrderDataGroup;
	private VerticalComponentGroup ownerServiceDataGroup;
	private VerticalComponentGroup ownerAttachmentDataGroup;
	
	/**
	 * Only these two toggles are stored, because setWorkOrdersDataVisible and
	 * setAttachmentDataVisible hide them along with their data groups; the other four toggles are
	 * created inline and cannot be reached after init.
	 */
	private ToggleActionButton ownerWorkOrderActionButton;
	private ToggleActionButton ownerAttachmentActionButton;
	
	/**
	 * The two balance fields are kept as components so the red foreground style can be applied to
	 * them directly, while the other balance fields are found through kupciBalanceForm when
	 * styled.
	 */
	private Component saldakontiSitField;
	private Component saldakontiDemField;
	/**
	 * Status description components kept so the green and red background styles can be applied
	 * without a form lookup.
	 */
	private Component nnstatdnOpisTF;
	private Component nnstatstoOpisField;
	/**
	 * Owner action buttons; each is built once in the layout methods and afterwards only shown or
	 * hidden by the matching option setter.
	 */
	private EditNavigationButton editOwnerButton;
	private TableButton ownerCardsButton;
	private TableButton ownerParentCustomersButton;
	private TableButton ownerContactsButton;
	/**
	 * Email, call and SMS buttons sit directly under the contact fields they act on; each has its
	 * own visibility setter so the presenter can hide actions for missing contact data.
	 */
	private EmailButton ownerEmailButton;
	private NormalButton callByGSMButton;
	private NormalButton callByTelephoneButton;
	private NormalButton callBySecondaryTelephoneButton;
	private NormalButton prepareSmsByGSMButton;
	private NormalButton prepareSmsByTelephoneButton;
	private NormalButton prepareSmsBySecondaryTelephoneButton;
	/**
	 * A plain Vaadin Button, unlike the other action buttons, because this view gives it its own
	 * click listener and its caption and caption color are changed later by the presenter.
	 */
	private Button checkInOutButton;
	
	private FileNavigationButton showOwnerCreditCardsButton;
	private FileNavigationButton showOwnerInvoicesButton;
	private FileNavigationButton showOwnerFinancialDocumentsButton;
	
	private FileNavigationButton showWorkOrdersButton;
	private FileNavigationButton showServicesButton;
	private FileNavigationButton showProformaInvoicesButton;
	
	private FileNavigationButton showCRMButton;
	private FileNavigationButton showQuestionnairesButton;
	private VesselNavigationButton showBoatDataButton;
	private VesselNavigationButton addBoatButton;
	private FileNavigationButton showFilesButton;
	private FileNavigationButton showNotesButton;
	private EditNavigationButton addSignatureButton;
	private FileNavigationButton showCardsButton;
	private FileNavigationButton showBerthSublasesButton;
	private FileNavigationButton showBerthOwnersButton;
	
	private FileNavigationButton showAttachmentsButton;
	
	/**
	 * Tab handles returned by addTab, kept so the four setters can hide a whole tab; the tab
	 * contents are not stored separately except the first one.
	 */
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab communicationDataTab;
	private TabSheet.Tab commercialDataTab;
	private TabSheet.Tab workOrdersDataTab;

	/**
	 * Only passes the bus and proxy up; no layout is built here, so init must be called before the
	 * view is used.
	 */
	public OwnerInfoViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Forms must exist before initLayout runs, because every layout builder asks a field creator
	 * for components that it registers in those forms.
	 */
	@Override
	public void init(Kupci kupci, Nmape nmape, VPogodbe contract, WorkOrdersServicesViewData workOrdersServicesViewData, Map<String,
			ListDataSource<?>> dataSourceMap) 
	{
		initFormsAndFieldCreators(kupci, nmape, contract, workOrdersServicesViewData, dataSourceMap);
		
		initLayout();
		
	}
	
	/**
	 * The balance and attachment beans are created empty here; their values are pushed in later
	 * through the setter methods and setNnprikljFormDataSource.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, Nmape nmape, VPogodbe contract,
			WorkOrdersServicesViewData workOrdersServicesViewData,
			Map<String, ListDataSource<?>> dataSourceMap) 
	{
		// Each form is paired with a field creator bound to the same bean, so fields built by a
		// creator are registered in its form and can be found later through getField.
		VKupciBalance ownerBalance = new VKupciBalance();
		// Fresh empty beans: the balance values arrive later through setters and the attachment
		// bean through setNnprikljFormDataSource.
		Nnpriklj nnpriklj = new Nnpriklj();
		
		// The web utility manager builds each BeanFieldGroup around the given bean, so fields
		// bound later read and write that bean's properties.
		kupciForm = this.getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciBalanceForm = this.getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, ownerBalance);
		nmapeForm = this.getProxy().getWebUtilityManager().createFormForBean(Nmape.class, nmape);
		contractForm = this.getProxy().getWebUtilityManager().createFormForBean(VPogodbe.class, contract);
		workOrdersServicesDataForm = this.getProxy().getWebUtilityManager().createFormForBean(WorkOrdersServicesViewData.class, workOrdersServicesViewData);
		nnprikljForm = this.getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		
		// Each creator gets the same bean as its form, the shared data source map for list-backed
		// fields, and the presenter bus, so components it builds are bound into that form and can
		// post events.
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci, getProxy().getFieldCreatorProxyData());
		kupciBalanceFieldCreator = new FieldCreator<>(VKupciBalance.class, kupciBalanceForm, dataSourceMap, getPresenterEventBus(), ownerBalance, getProxy().getFieldCreatorProxyData());
		nmapeFieldCreator = new FieldCreatorMobile<>(Nmape.class, nmapeForm, dataSourceMap, getPresenterEventBus(), nmape, getProxy().getFieldCreatorProxyData());
		contractFieldCreator = new FieldCreatorMobile<>(VPogodbe.class, contractForm, dataSourceMap, getPresenterEventBus(), contract, getProxy().getFieldCreatorProxyData());
		// No data source map is passed for the work-order data, so its fields cannot be built as
		// selects backed by a list.
		workOrdersServicesDataFieldCreator = new FieldCreatorMobile<>(WorkOrdersServicesViewData.class, workOrdersServicesDataForm, null, getPresenterEventBus(), workOrdersServicesViewData, getProxy().getFieldCreatorProxyData());
		nnprikljFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, nnprikljForm, dataSourceMap, getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Tabs are stored in fields so the presenter can hide them later; the basic data tab is
	 * selected explicitly so the view opens on it.
	 */
	private void initLayout() {
		// TabBarView is the TouchKit container with an icon bar; setSizeFull lets each tab's
		// CssLayout fill the screen.
		TabBarView tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		// Kept as a local as well because setSelectedTab needs the same component instance that
		// was added as the tab content.
		CssLayout ownerBasicDataContent = createOwnerBasicDataContent();
		// Tabs get a null caption and only a theme icon, so the icon path alone identifies each
		// tab in the bar.
		basicDataTab = tabBarView.addTab(ownerBasicDataContent, null, new ThemeResource(ThemeResourceType.USER_ICON.getPath()));
		
		// This tab holds both the communication/business group and the contract group, so hiding
		// it with setCommunicationDataTabVisible hides contract data too.
		communicationDataTab = tabBarView.addTab(createOwnerBusinessDataContent(), null, new ThemeResource(ThemeResourceType.SUITCASE_ICON.getPath()));
		
		commercialDataTab = tabBarView.addTab(createOwnerCommercialDataContent(), null, new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		
		workOrdersDataTab = tabBarView.addTab(createOwnerWorkOrderDataContent(), null, new ThemeResource(ThemeResourceType.WRENCH_ICON.getPath()));
		
		// Selects the tab by its content component; passing any component other than the one added
		// as the first tab's content would not select it.
		tabBarView.setSelectedTab(ownerBasicDataContent);
		// The tab view becomes the whole content of this navigation view; nothing else is placed
		// beside it.
		setContent(tabBarView);
	}
	
	/**
	 * The basic actions toggle starts collapsed-off (false) while its group is visible, unlike the
	 * other sections, whose groups start hidden.
	 */
	private CssLayout createOwnerBasicDataContent() {
		// Uses the field, not a local, so the instance returned here is also reachable through
		// ownerBasicDataContent.
		ownerBasicDataContent = new CssLayout();
		ownerBasicDataContent.setSizeFull();

		ownerBasicDataContent.addComponent(createOwnerBasicDataGroup());
		// The toggle receives only the bus, locale, a key string and a flag, never the group it
		// sits above; in this class the group's visibility changes only through
		// setOwnerBasicActionsVisible.
		ownerBasicDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_BASIC_ACTIONS", false));
		ownerBasicActionsGroup = createOwnerBasicActionsGroup();
		ownerBasicDataContent.addComponent(ownerBasicActionsGroup);
		
		return ownerBasicDataContent;
	}
	
	/**
	 * Builds the read-only owner identity and address rows; each field comes from
	 * kupciFieldCreator, which binds it into kupciForm so the enabled and visibility setters can
	 * later find it by the same property id.
	 */
	private VerticalComponentGroup createOwnerBasicDataGroup() {
		ownerBasicDataGroup = new VerticalComponentGroup();
		ownerBasicDataGroup.setCaption(getProxy().getTranslation("OWNER_NS"));
		ownerBasicDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Every field here starts disabled; the presenter enables any of them through the
		// per-field setters or setKupciFormFieldEnabledById.
		Component ntitleField = kupciFieldCreator.createDisabledComponentByPropertyID("ntitle");
		Component priimekField = kupciFieldCreator.createDisabledComponentByPropertyID("priimek");
		Component imeField = kupciFieldCreator.createDisabledComponentByPropertyID("ime");
		Component naslovField = kupciFieldCreator.createDisabledComponentByPropertyID("naslov");
		Component mestoField = kupciFieldCreator.createDisabledComponentByPropertyID("mesto");
		Component postaField = kupciFieldCreator.createDisabledComponentByPropertyID("posta");
		Component ndrzavaField = kupciFieldCreator.createDisabledComponentByPropertyID("ndrzava");
		Component stateField = kupciFieldCreator.createDisabledComponentByPropertyID("state");
		Component valutaPlacilaField = kupciFieldCreator.createDisabledComponentByPropertyID("valutaPlacila");
		Component yachtClubIDField = kupciFieldCreator.createDisabledComponentByPropertyID("yachtClubId");
		Component idMemberField = kupciFieldCreator.createDisabledComponentByPropertyID("idMember");
		Component subleaseBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("subleaseBerth");
		Component ownerOccupiedBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("ownerOccupiedBerth");
		Component privateRentalBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("privateRentalBerth");
		
		// State is placed right after the address, ahead of city and post, so display order
		// differs from creation order.
		ownerBasicDataGroup.addComponents(ntitleField, priimekField, imeField, naslovField, stateField, 
										  mestoField, postaField, ndrzavaField, 
										  valutaPlacilaField, yachtClubIDField, idMemberField, 
										  subleaseBerthField, ownerOccupiedBerthField, privateRentalBerthField);
			
		return ownerBasicDataGroup;
	}
	
	/**
	 * This local shadows the field; the caller assigns the returned group to
	 * ownerBasicActionsGroup.
	 */
	private VerticalComponentGroup createOwnerBasicActionsGroup() {
		VerticalComponentGroup ownerBasicActionsGroup = new VerticalComponentGroup();
		// This is the only action group that starts visible, matching the false flag given to its
		// toggle button.
		ownerBasicActionsGroup.setVisible(true);
		ownerBasicActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
	
		// Each navigation button is built with the presenter bus and an event instance; this view
		// adds no listener to them, unlike checkInOutButton, which gets one on the next lines.
		editOwnerButton = new EditNavigationButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerEvents.ShowOwnerFormViewEvent());
		// The starting caption is the translated CHECKED_IN text; the presenter later replaces it
		// with setCheckInOutButtonCaption and colors it with the check-in or check-out style
		// methods.
		checkInOutButton = new Button(getProxy().getTranslation("CHECKED_IN"));
		// The listener is an instance field initializer, which Java runs only after the super
		// constructor returns, so this works because init is called after construction; it would
		// add a null listener if it ran from the base constructor.
		checkInOutButton.addClickListener(checkInOutButtonClickListener);
		showCRMButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CRM"), new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		showQuestionnairesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_QUESTIONNAIRES"),
				new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		showBoatDataButton = new VesselNavigationButton(getPresenterEventBus(), getProxy().getTranslation("BOAT_DATA"), new VesselInfoEvents.ShowVesselInfoViewEvent());
		addBoatButton = new VesselNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ADD_BOAT"), new VesselOwnerEvents.ShowVesselOwnerInsertView());
		showFilesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_FILES"), new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
		showNotesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_NOTES"), new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
		addSignatureButton = new EditNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SIGNATURE"), new SignatureEvents.ShowSignatureFormViewEvent());
		showCardsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CARDS"), new CardEvents.ShowCardManagerViewEvent());
		showBerthSublasesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SUBLEASE_NP"), new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		showBerthOwnersButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("BERTH_OWNERS"), new BerthEvents.ShowBerthOwnerManagerViewEvent());
		
		// checkInOutButton is made full width here but added last in the group, after the
		// navigation buttons.
		getProxy().getWebUtilityManager().setFullWidthToComponents(showCRMButton, showQuestionnairesButton, editOwnerButton, checkInOutButton, showBoatDataButton, addBoatButton, showFilesButton, showNotesButton, addSignatureButton, showCardsButton, showBerthSublasesButton, showBerthOwnersButton);
		
		// Display order differs from the width list above: the signature and cards buttons come
		// before notes, and check-in/out is always placed last.
		ownerBasicActionsGroup.addComponents(showCRMButton, showQuestionnairesButton, editOwnerButton, showBoatDataButton, addBoatButton, showFilesButton, addSignatureButton, showCardsButton, showNotesButton, showBerthSublasesButton, showBerthOwnersButton, checkInOutButton);
		
		return ownerBasicActionsGroup;
	}
	
	/**
	 * Check-in/out is a plain Button with its own listener that only posts an event; the presenter
	 * decides the state and updates caption and color.
	 */
	private Button.ClickListener checkInOutButtonClickListener = new Button.ClickListener() {
		
		// Posts a new CheckInOutEvent on every click and keeps no state here; the presenter
		// decides the new state and updates the button through the caption, color and enabled
		// setters.
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.CheckInOutEvent());
		}
	};
	
	/**
	 * The communication group, the contract group and the contract toggle with its hidden actions
	 * group are stacked in this order in one CssLayout.
	 */
	private CssLayout createOwnerBusinessDataContent() {
		ownerBusinessDataContent = new CssLayout();
		ownerBusinessDataContent.setSizeFull();
		
		ownerBusinessDataContent.addComponent(createOwnerBusinessDataGroup());
		
		ownerBusinessDataContent.addComponent(createOwnerContractDataGroup());
		// Flag true here, as for every toggle except the basic one whose group starts visible; the
		// contract actions group below starts hidden.
		ownerBusinessDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_CONTRACT_ACTIONS", true));
		ownerContractActionsGroup = createOwnerContractActionsGroup();
		ownerBusinessDataContent.addComponent(ownerContractActionsGroup);
		
		return ownerBusinessDataContent;
	}
	
	private VerticalComponentGroup createOwnerBusinessDataGroup() {
		ownerBusinessDataGroup = new VerticalComponentGroup();
		// The caption joins two translations with " / ", for example COMMUNICATION_NS and
		// BUSINESS_NS become "Communication / Business" if those are the translated texts.
		ownerBusinessDataGroup.setCaption(getProxy().getTranslation("COMMUNICATION_NS") + " / " + getProxy().getTranslation("BUSINESS_NS"));
		ownerBusinessDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each contact number is followed by its own call and SMS buttons, so hiding a number's
		// buttons through their setters leaves the field rows in place.
		Component emailField = kupciFieldCreator.createDisabledComponentByPropertyID("email");
		ownerEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), false, new EmailEvents.ShowEmailFormViewEvent());
		ownerEmailButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component vrstaField = kupciFieldCreator.createDisabledComponentByPropertyID("vrsta");
		Component mobilePhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("mobilePhoneCountryCode");
		Component telexField = kupciFieldCreator.createDisabledComponentByPropertyID("telex");
		// The three call buttons share the CALL_V caption and differ only in the event they carry,
		// one per number: mobile, primary and secondary telephone.
		callByGSMButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALL_V"), new OwnerEvents.CallOwnerByGSMEvent());
		callByGSMButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		prepareSmsByGSMButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new OwnerEvents.PrepareSmsForOwnerByGSMEvent());
		prepareSmsByGSMButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component primaryPhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("primaryPhoneCountryCode");
		Component telefon1Field = kupciFieldCreator.createDisabledComponentByPropertyID("telefon1");
		callByTelephoneButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALL_V"), new OwnerEvents.CallOwnerByTelephoneEvent());
		callByTelephoneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		prepareSmsByTelephoneButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new OwnerEvents.PrepareSmsForOwnerByTelephoneEvent());
		prepareSmsByTelephoneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component secondaryPhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("secondaryPhoneCountryCode");
		Component telefon2Field = kupciFieldCreator.createDisabledComponentByPropertyID("telefon2");
		callBySecondaryTelephoneButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALL_V"), new OwnerEvents.CallOwnerBySecondaryTelephoneEvent());
		callBySecondaryTelephoneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		prepareSmsBySecondaryTelephoneButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new OwnerEvents.PrepareSmsForOwnerBySecondaryTelephoneEvent());
		prepareSmsBySecondaryTelephoneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Registration and tax fields follow the phone blocks; all are disabled and bound to
		// kupciForm like the rest.
		Component maticnaStevilkaField = kupciFieldCreator.createDisabledComponentByPropertyID("maticnaStevilka");
		Component davcnaStevilkaField = kupciFieldCreator.createDisabledComponentByPropertyID("davcnaStevilka");
		Component davcniZavezanecField = kupciFieldCreator.createDisabledComponentByPropertyID("davcniZavezanec");
		// The cast relies on the field creator returning a BasicNativeSelect for racuniKupcev;
		// selecting the first item gives the disabled field a visible value.
		BasicNativeSelect racunField = (BasicNativeSelect) kupciFieldCreator.createDisabledComponentByPropertyID("racuniKupcev");
		racunField.selectFirstItem();
		
		// The add order here is the on-screen order, interleaving fields and buttons; it differs
		// from the order in which they were created only by where the buttons go.
		ownerBusinessDataGroup.addComponents(emailField, ownerEmailButton, 
											 vrstaField, 
											 mobilePhoneCountryCodeField, telexField, callByGSMButton, prepareSmsByGSMButton,
											 primaryPhoneCountryCodeField, telefon1Field, callByTelephoneButton, prepareSmsByTelephoneButton,
											 secondaryPhoneCountryCodeField, telefon2Field, callBySecondaryTelephoneButton, prepareSmsBySecondaryTelephoneButton,
											 maticnaStevilkaField, davcnaStevilkaField, davcniZavezanecField, 
											 racunField);
			
		return ownerBusinessDataGroup;
	}
	
	private VerticalComponentGroup createOwnerContractDataGroup() {
		ownerContractDataGroup = new VerticalComponentGroup();
		ownerContractDataGroup.setCaption(getProxy().getTranslation("CONTRACT_NS"));
		ownerContractDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Contract fields come from contractFieldCreator, so they are bound to contractForm and
		// follow setContractFormDataSource, not the owner form.
		Component nPogodbeField = contractFieldCreator.createDisabledComponentByPropertyID("nPogodbe");
		Component objektField = contractFieldCreator.createDisabledComponentByPropertyID("nnprivezObjekt");
		Component nPrivezaField = contractFieldCreator.createDisabledComponentByPropertyID("nnprivezPrivez");
		Component datumZacetkaField = contractFieldCreator.createDisabledComponentByPropertyID("datumZacetka");
		Component datumKoncaField = contractFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		
		ownerContractDataGroup.addComponents(nPogodbeField, objektField, nPrivezaField, datumZacetkaField, datumKoncaField);
			
		return ownerContractDataGroup;
	}
	
	/**
	 * The local shadows the field of the same name; the caller stores the result. The group starts
	 * hidden until its toggle button shows it.
	 */
	private VerticalComponentGroup createOwnerContractActionsGroup() {
		VerticalComponentGroup ownerContractActionsGroup = new VerticalComponentGroup();
		// Hidden at start; shown only when the presenter calls setOwnerContractActionsVisible.
		ownerContractActionsGroup.setVisible(false);
		ownerContractActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
	
		// The contracts button is local and not stored, so no setter can hide it; only its whole
		// group can be hidden.
		FileNavigationButton showContractsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTRACTS"), new OwnerEvents.ShowMPogodbeSearchViewForOwnerEvent());
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(showContractsButton);
		
		ownerContractActionsGroup.addComponents(showContractsButton);
		
		return ownerContractActionsGroup;
	}
	
	/**
	 * The content is a local, not a field; the tab is still reachable through commercialDataTab.
	 */
	private CssLayout createOwnerCommercialDataContent() {
		CssLayout ownerCommercialDataContent = new CssLayout();
		ownerCommercialDataContent.setSizeFull();

		// Folder and balance fields share one group but stay bound to different forms, so their
		// setters use nmapeForm or kupciBalanceForm accordingly.
		ownerCommercialDataContent.addComponent(createOwnerBasicCommercialDataGroup());
		ownerCommercialDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_BASIC_COMMERCIAL_ACTIONS", true));
		ownerBasicCommercialActionsGroup = createOwnerBasicCommercialActionsGroup();
		ownerCommercialDataContent.addComponent(ownerBasicCommercialActionsGroup);
		
		return ownerCommercialDataContent;
	}
	
	private VerticalComponentGroup createOwnerBasicCommercialDataGroup() {
		ownerBasicCommercialDataGroup = new VerticalComponentGroup();
		ownerBasicCommercialDataGroup.setCaption(getProxy().getTranslation("COMMERCIAL_INFO"));
		ownerBasicCommercialDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The property id NMape keeps its capitals; setNMapeFieldEnabled looks the field up with
		// the same spelling, and a different case would not match.
		Component nMapeField = nmapeFieldCreator.createDisabledComponentByPropertyID("NMape");
		Component nmaplokField = nmapeFieldCreator.createDisabledComponentByPropertyID("nmaplok");
		// Kept in fields as well as bound in kupciBalanceForm so the negative and positive color
		// methods can style them directly.
		saldakontiSitField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiSit");
		saldakontiDemField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiDem");
		// The group balance component is not stored; its color methods find it through
		// kupciBalanceForm instead.
		Component groupBalanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("groupBalance");
		Component saldakontiReceivedField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("receivedBalance");
		Component saldakontiKomField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		
		ownerBasicCommercialDataGroup.addComponents(nMapeField, nmaplokField, saldakontiSitField, saldakontiDemField, groupBalanceField, saldakontiReceivedField, saldakontiKomField);
			
		return ownerBasicCommercialDataGroup;
	}
	
	/**
	 * Assigns the field directly and the caller assigns it again with the same instance.
	 */
	private VerticalComponentGroup createOwnerBasicCommercialActionsGroup() {
		ownerBasicCommercialActionsGroup = new VerticalComponentGroup();
		ownerBasicCommercialActionsGroup.setVisible(false);
		ownerBasicCommercialActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showOwnerCreditCardsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CREDIT_CARDS"), new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		// The two boolean arguments of this event are fixed here, so every invoice list opened
		// from this button uses the same flags.
		showOwnerInvoicesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("OWNER_INVOICES"), new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		showOwnerFinancialDocumentsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("FINANCIAL_DOCUMENTS"), new OwnerEvents.ShowInvoiceExtractManagerViewEvent());
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(showOwnerCreditCardsButton, showOwnerInvoicesButton, showOwnerFinancialDocumentsButton);
		
		ownerBasicCommercialActionsGroup.addComponents(showOwnerCreditCardsButton, showOwnerInvoicesButton, showOwnerFinancialDocumentsButton);
		
		return ownerBasicCommercialActionsGroup;
	}
	
	/**
	 * This tab stacks three sections, work orders, services and attachment meters, each as a data
	 * group followed by a toggle and a hidden actions group.
	 */
	private CssLayout createOwnerWorkOrderDataContent() {
		CssLayout ownerWorkOrderDataContent = new CssLayout();
		ownerWorkOrderDataContent.setSizeFull();

		ownerWorkOrderDataContent.addComponent(createOwnerWorkOrderDataGroup());
		
		// Stored so setWorkOrdersDataVisible can hide this toggle together with the work-order
		// data group.
		ownerWorkOrderActionButton = new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_WORK_ORDER_ACTIONS", true);
		ownerWorkOrderDataContent.addComponent(ownerWorkOrderActionButton);
		ownerWorkOrderActionsGroup = createOwnerWorkOrderActionsGroup();
		ownerWorkOrderDataContent.addComponent(ownerWorkOrderActionsGroup);
		
		// The services toggle is not stored, so setServicesDataVisible hides only the service data
		// group and leaves this toggle shown.
		ownerWorkOrderDataContent.addComponent(createOwnerServiceDataGroup());
		ownerWorkOrderDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_SERVICE_ACTIONS", true));
		ownerServiceActionsGroup = createOwnerServiceActionsGroup();
		ownerWorkOrderDataContent.addComponent(ownerServiceActionsGroup);
		
		ownerWorkOrderDataContent.addComponent(createOwnerAttachmentDataGroup());
		// Stored so setAttachmentDataVisible can hide it with the attachment data group.
		ownerAttachmentActionButton = new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "OWNER_ATTACHMENT_ACTIONS", true);
		ownerWorkOrderDataContent.addComponent(ownerAttachmentActionButton);
		ownerAttachmentActionsGroup = createOwnerAttachmentActionsGroup();
		ownerWorkOrderDataContent.addComponent(ownerAttachmentActionsGroup);
		
		return ownerWorkOrderDataContent;
	}
	
	/**
	 * The caption is cleared because the group caption already names the section; unlike the other
	 * data fields this one is built as not disabled.
	 */
	private VerticalComponentGroup createOwnerWorkOrderDataGroup() {
		ownerWorkOrderDataGroup = new VerticalComponentGroup();
		ownerWorkOrderDataGroup.setCaption(getProxy().getTranslation("WORK_ORDERS"));
		ownerWorkOrderDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		nnstatdnOpisTF = workOrdersServicesDataFieldCreator.createComponentByPropertyID(WorkOrdersServicesViewData.NNSTATDN_OPIS, false);
		nnstatdnOpisTF.setCaption(null);
		ownerWorkOrderDataGroup.addComponent(nnstatdnOpisTF);
			
		return ownerWorkOrderDataGroup;
	}
	
	private VerticalComponentGroup createOwnerWorkOrderActionsGroup() {
		ownerWorkOrderActionsGroup = new VerticalComponentGroup();
		ownerWorkOrderActionsGroup.setVisible(false);
		ownerWorkOrderActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showWorkOrdersButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_WORK_ORDERS"), new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(showWorkOrdersButton);
		
		ownerWorkOrderActionsGroup.addComponents(showWorkOrdersButton);
		
		return ownerWorkOrderActionsGroup;
	}
	
	/**
	 * The deposit value comes from the balance form, not from the work-order data, so it is set
	 * through setDepositValueFieldValue.
	 */
	private VerticalComponentGroup createOwnerServiceDataGroup() {
		ownerServiceDataGroup = new VerticalComponentGroup();
		ownerServiceDataGroup.setCaption(getProxy().getTranslation("SERVICE_NP"));
		ownerServiceDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Built through the work-order creator, so this field is bound in
		// workOrdersServicesDataForm, where setNnstatstoOpisFieldValue looks it up by the same
		// constant.
		nnstatstoOpisField = workOrdersServicesDataFieldCreator.createDisabledComponentByPropertyID(WorkOrdersServicesViewData.NNSTATSTO_OPIS);
		nnstatstoOpisField.setCaption(null);
		// Although it sits in the service group, this field belongs to kupciBalanceForm, which is
		// where setDepositValueFieldValue finds it.
		Component depositValueField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("deposit");
		
		ownerServiceDataGroup.addComponents(nnstatstoOpisField, depositValueField);
			
		return ownerServiceDataGroup;
	}
	
	private VerticalComponentGroup createOwnerServiceActionsGroup() {
		ownerServiceActionsGroup = new VerticalComponentGroup();
		ownerServiceActionsGroup.setVisible(false);
		ownerServiceActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// One button serves both the open and closed services options; the event is built with a
		// fixed true argument.
		showServicesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SERVICES"), new ServiceEvents.ShowServiceManagerViewEvent(true));
		// The proforma invoice button carries a work-order offer event, so it opens the offer
		// manager through the presenter rather than an invoice view.
		showProformaInvoicesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PROFORMA_INVOICES"), new WorkOrderEvents.ShowOfferManagerViewEvent());
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(showServicesButton, showProformaInvoicesButton);
		
		ownerServiceActionsGroup.addComponents(showServicesButton, showProformaInvoicesButton);
		
		return ownerServiceActionsGroup;
	}
	
	private VerticalComponentGroup createOwnerAttachmentDataGroup() {
		ownerAttachmentDataGroup = new VerticalComponentGroup();
		ownerAttachmentDataGroup.setCaption(getProxy().getTranslation("ATTACHMENT_METERS"));
		ownerAttachmentDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The attachment description is bound to nnprikljForm, so it shows the bean passed to
		// setNnprikljFormDataSource; until then it reflects the empty Nnpriklj from init.
		Component nnprikljOpisField = nnprikljFieldCreator.createDisabledComponentByPropertyID("opis");
		nnprikljOpisField.setCaption(null);
		ownerAttachmentDataGroup.addComponents(nnprikljOpisField);
			
		return ownerAttachmentDataGroup;
	}
	
	private VerticalComponentGroup createOwnerAttachmentActionsGroup() {
		ownerAttachmentActionsGroup = new VerticalComponentGroup();
		ownerAttachmentActionsGroup.setVisible(false);
		ownerAttachmentActionsGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showAttachmentsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_METERS"), new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(showAttachmentsButton);
		
		ownerAttachmentActionsGroup.addComponents(showAttachmentsButton);
		
		return ownerAttachmentActionsGroup;
	}
	
	@Override
	public void showError(String error) {
		// Errors and warnings go through the mobile window manager with the presenter bus, while
		// notifications below are passed the message alone.
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	/**
	 * Left empty: on mobile the navigation stack, not this view, handles leaving the screen.
	 */
	@Override
	public void closeView() {
		//Not needed for mobile view
	}

	/**
	 * Extra owner fields configured by FormFieldProperty are appended at the end of the basic data
	 * group, after the fixed fields.
	 */
	@Override
	public void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Uses the non-disabled creator method, then applies the settings from the
		// FormFieldProperty, so such fields can start enabled and styled unlike the fixed ones;
		// the property name must match a Kupci property for the field to bind.
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		// Appended after any rows already in the group, so the order of these calls and of the add
		// field methods below sets the order on screen.
		ownerBasicDataGroup.addComponent(component);
	}

	/**
	 * Must run before setParentCustomersFieldValue or setParentCustomersFieldEnabled, which look
	 * up the field this method creates.
	 */
	@Override
	public void addOwnerParentCustomersField() {
		// Created only on demand: until this runs, kupciForm has no parentCustomers field and its
		// enabled and value setters cannot find one.
		Component parentCustomersField = kupciFieldCreator.createDisabledComponentByPropertyID("parentCustomers");
		// The same contact-person event type serves both this button and the contacts button; the
		// true argument here and false there is what tells the two lists apart.
		ownerParentCustomersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PARENT_CUSTOMER_NP"), false, new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(true));
		ownerParentCustomersButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		ownerBasicDataGroup.addComponents(parentCustomersField, ownerParentCustomersButton);
	}

	/**
	 * Must run before the contacts value or enabled setters, which need the field created here.
	 */
	@Override
	public void addOwnerContactsField() {
		Component contactsField = kupciFieldCreator.createDisabledComponentByPropertyID("contacts");
		ownerContactsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CONTACT_NP"), false, new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(false));
		ownerContactsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		ownerBasicDataGroup.addComponents(contactsField, ownerContactsButton);
	}

	/**
	 * Must run before the cards setters and color methods, which need the field created here.
	 */
	@Override
	public void addOwnerCardsField() {
		// The owner cards field is the target of the green background methods; the button next to
		// it carries the same card manager event as showCardsButton.
		Component cardsField = kupciFieldCreator.createDisabledComponentByPropertyID("cards");
		ownerCardsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CARDS"), false, new CardEvents.ShowCardManagerViewEvent());
		ownerCardsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		ownerBasicDataGroup.addComponents(cardsField, ownerCardsButton);
	}

	/**
	 * Left empty, so no accesses field exists on mobile; the accesses value and color methods are
	 * empty to match.
	 */
	@Override
	public void addOwnerAccessesField() {
	}
	
	/**
	 * The event bus is set on the shared mobile JS component before sending so the response is
	 * delivered to this view's presenter.
	 */
	@Override
	public void sendMobileRequestData(String requestData) {
		// The bus is set on the shared JS component first so whatever it sends back goes to this
		// view's presenter, then the JSON request is put in the component state, and only then is
		// the request sent; sending before setting the state would send the earlier request data.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}
	
	/**
	 * The three tab selectors do nothing here, since the mobile layout has no image, signature or
	 * notes tab.
	 */
	@Override
	public void selectImageTab() {}
	
	@Override
	public void selectSignatureTab() {}
	
	@Override
	public void selectNotesTab() {}
	
	/**
	 * The action group visibility setters only touch the group; the toggle button above it stays
	 * as it is.
	 */
	@Override
	public void setOwnerBasicActionsVisible(boolean visible) {
		ownerBasicActionsGroup.setVisible(visible);
	}

	@Override
	public void setOwnerBasicCommercialActionsVisible(boolean visible) {
		ownerBasicCommercialActionsGroup.setVisible(visible);
	}

	@Override
	public void setOwnerWorkOrderActionsVisible(boolean visible) {
		ownerWorkOrderActionsGroup.setVisible(visible);
	}

	@Override
	public void setOwnerServiceActionsVisible(boolean visible) {
		ownerServiceActionsGroup.setVisible(visible);
	}

	@Override
	public void setOwnerContractActionsVisible(boolean visible) {
		ownerContractActionsGroup.setVisible(visible);
	}

	@Override
	public void setOwnerAttachmentActionsVisible(boolean visible) {
		ownerAttachmentActionsGroup.setVisible(visible);
	}
	
	/**
	 * Hides only the communication/business group; the contract group in the same tab stays, and
	 * setCommunicationDataTabVisible is the way to hide the whole tab.
	 */
	@Override
	public void setCommunicationDataVisible(boolean visible) {
		ownerBusinessDataGroup.setVisible(visible);
	}

	/**
	 * The commercial group is hidden while its toggle and actions group remain; those are
	 * controlled by setOwnerBasicCommercialActionsVisible.
	 */
	@Override
	public void setCommercialDataVisible(boolean visible) {
		ownerBasicCommercialDataGroup.setVisible(visible);
	}

	@Override
	public void setContractDataVisible(boolean visible) {
		ownerContractDataGroup.setVisible(visible);
	}

	/**
	 * The work-order toggle button is hidden along with its data group so the user cannot expand
	 * actions for a hidden section.
	 */
	@Override
	public void setWorkOrdersDataVisible(boolean visible) {
		// Both the data group and its toggle follow the same flag, while the actions group keeps
		// its own state from setOwnerWorkOrderActionsVisible.
		ownerWorkOrderDataGroup.setVisible(visible);
		ownerWorkOrderActionButton.setVisible(visible);
	}

	@Override
	public void setServicesDataVisible(boolean visible) {
		// Only the data group changes; the services toggle is not stored, so it stays visible when
		// this hides the group.
		ownerServiceDataGroup.setVisible(visible);
	}
	
	@Override
	public void setOtherDataLayoutVisible(boolean visible) {
		//Selector not used in mobile
	}

	/**
	 * Hides the toggle button together with the data group, as for work orders.
	 */
	@Override
	public void setAttachmentDataVisible(boolean visible) {
		ownerAttachmentDataGroup.setVisible(visible);
		ownerAttachmentActionButton.setVisible(visible);
	}

	/**
	 * Each option setter maps one presenter option to one stored button, so hiding a button
	 * removes that navigation path from this view.
	 */
	@Override
	public void setOwnerCreditCardsButtonVisible(boolean visible) {
		showOwnerCreditCardsButton.setVisible(visible);
	}

	@Override
	public void setOwnerReportButtonVisible(boolean visible) {
		//Selector not used in mobile
	}
	
	@Override
	public void setOwnerEmailButtonVisible(boolean visible) {
		ownerEmailButton.setVisible(visible);
	}

	@Override
	public void setOwnerSmsButtonVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setCallByGSMButtonVisible(boolean visible) {
		callByGSMButton.setVisible(visible);
	}
	
	@Override
	public void setCallByTelephoneButtonVisible(boolean visible) {
		callByTelephoneButton.setVisible(visible);
	}
	
	@Override
	public void setCallBySecondaryTelephoneButtonVisible(boolean visible) {
		callBySecondaryTelephoneButton.setVisible(visible);
	}
	
	@Override
	public void setPrepareSmsByGSMButtonVisible(boolean visible) {
		prepareSmsByGSMButton.setVisible(visible);
	}
	
	@Override
	public void setPrepareSmsByTelephoneButtonVisible(boolean visible) {
		prepareSmsByTelephoneButton.setVisible(visible);
	}
	
	@Override
	public void setPrepareSmsBySecondaryTelephoneButtonVisible(boolean visible) {
		prepareSmsBySecondaryTelephoneButton.setVisible(visible);
	}
	
	/**
	 * isCheckInOutButtonVisible reads back the value set here, letting the presenter query the
	 * current state instead of tracking it.
	 */
	@Override
	public void setCheckInOutButtonVisible(boolean visible) {
		checkInOutButton.setVisible(visible);
	}

	@Override
	public void setRefreshAttachmentsStateOnlineButtonVisible(boolean visible) {
		//Selector not used in mobile
	}

	/**
	 * Hiding a tab through its Tab handle leaves its content built, so the field setters still
	 * work on components in a hidden tab.
	 */
	@Override
	public void setBasicDataTabVisible(boolean visible) {
		basicDataTab.setVisible(visible);
	}

	@Override
	public void setCommunicationDataTabVisible(boolean visible) {
		communicationDataTab.setVisible(visible);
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
	public void setMobilePhoneCountryCodeFieldVisible(boolean visible) {
		// The country code and berth visibility setters find fields in kupciForm by id; those ids
		// are all created in init, so they resolve from then on.
		kupciForm.getField("mobilePhoneCountryCode").setVisible(visible);
	}

	@Override
	public void setPrimaryPhoneCountryCodeFieldVisible(boolean visible) {
		kupciForm.getField("primaryPhoneCountryCode").setVisible(visible);
	}

	@Override
	public void setSecondaryPhoneCountryCodeFieldVisible(boolean visible) {
		kupciForm.getField("secondaryPhoneCountryCode").setVisible(visible);
	}

	/**
	 * The balance visibility setters look fields up in kupciBalanceForm, whose fields exist from
	 * init even though their values arrive later.
	 */
	@Override
	public void setSaldakontiSitFieldVisible(boolean visible) {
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

	/**
	 * No outstanding vouchers field is built on mobile, so this setter and its value counterpart
	 * have empty bodies.
	 */
	@Override
	public void setOutstandingVouchersFieldVisible(boolean visible) {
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
	public void setSubleaseBerthFieldVisible(boolean visible) {
		kupciForm.getField("subleaseBerth").setVisible(visible);
	}

	@Override
	public void setOwnerOccupiedBerthFieldVisible(boolean visible) {
		kupciForm.getField("ownerOccupiedBerth").setVisible(visible);
	}

	@Override
	public void setPrivateRentalBerthFieldVisible(boolean visible) {
		kupciForm.getField("privateRentalBerth").setVisible(visible);
	}

	/**
	 * No notes field exists in this layout, so this and setOwnerNotesValue do nothing.
	 */
	@Override
	public void setOwnerNotesVisible(boolean visible) {
	}
	
	/**
	 * The details option is the edit owner button, so hiding it hides the only path from this view
	 * to the owner form.
	 */
	@Override
	public void setDetailsOptionVisible(boolean visible) {
		editOwnerButton.setVisible(visible);
	}

	@Override
	public void setFilesOptionVisible(boolean visible) {
		showFilesButton.setVisible(visible);
	}

	@Override
	public void setCertificatesOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setOwnerInvoicesOptionVisible(boolean visible) {
		showOwnerInvoicesButton.setVisible(visible);
	}

	@Override
	public void setFinancialDocumentsOptionVisible(boolean visible) {
		showOwnerFinancialDocumentsButton.setVisible(visible);
	}

	/**
	 * Option setters for the tab action groups hide single buttons; if every button in a group is
	 * hidden, the group and its toggle are still shown.
	 */
	@Override
	public void setWorkOrdersOptionVisible(boolean visible) {
		showWorkOrdersButton.setVisible(visible);
	}

	/**
	 * Shares showServicesButton with setClosedServicesOptionVisible; the later call wins.
	 */
	@Override
	public void setOpenServicesOptionVisible(boolean visible) {
		showServicesButton.setVisible(visible);
	}

	/**
	 * Open and closed services share one button here, so whichever of this and
	 * setOpenServicesOptionVisible runs last decides its visibility.
	 */
	@Override
	public void setClosedServicesOptionVisible(boolean visible) {
		showServicesButton.setVisible(visible);
	}

	@Override
	public void setProformaInvoicesOptionVisible(boolean visible) {
		showProformaInvoicesButton.setVisible(visible);
	}

	/**
	 * These setters each map one option to one button in the basic actions group.
	 */
	@Override
	public void setCRMMainOptionVisible(boolean visible) {
		showCRMButton.setVisible(visible);
	}

	@Override
	public void setBoatDataOptionVisible(boolean visible) {
		showBoatDataButton.setVisible(visible);
	}

	@Override
	public void setAddBoatOptionVisible(boolean visible) {
		addBoatButton.setVisible(visible);
	}

	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		showQuestionnairesButton.setVisible(visible);
	}

	@Override
	public void setNotesOptionVisible(boolean visible) {
		showNotesButton.setVisible(visible);
	}

	@Override
	public void setSignatureOptionVisible(boolean visible) {
		addSignatureButton.setVisible(visible);
	}

	@Override
	public void setCardsOptionVisible(boolean visible) {
		showCardsButton.setVisible(visible);
	}

	@Override
	public void setCreditLimitsOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setSubleaseOptionVisible(boolean visible) {
		showBerthSublasesButton.setVisible(visible);
	}

	@Override
	public void setBerthOwnerOptionVisible(boolean visible) {
		showBerthOwnersButton.setVisible(visible);
	}

	@Override
	public void setInsurancesOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setStatementsOfAccountsOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setAssignAttachmentOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setAttachmentsOptionVisible(boolean visible) {
		showAttachmentsButton.setVisible(visible);
	}

	@Override
	public void setBoatContactsOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setOwnerReportsOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setStoreRegisterInvoiceOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setStoreInvoiceByPostOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setMergeOwnersOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setAccessesOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setOnlineInductionOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setVouchersOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setLogOptionVisible(boolean visible) {
		//Selector not used in mobile
	}

	@Override
	public void setCalculateCrnVisible(boolean visible) {
		//Selector not used in mobile
	}

	/**
	 * Reports the button's own visible flag only; it can be true while the button sits in a hidden
	 * group or tab.
	 */
	@Override
	public boolean isCheckInOutButtonVisible() {
		return checkInOutButton.isVisible();
	}
	
	//ENABLED
	@Override
	public boolean isOwnerFieldVisibleById(String id) {
		// getField returns null for a property id that was never bound in kupciForm, so an unknown
		// or unrendered id throws NullPointerException here.
		return kupciForm.getField(id).isVisible();
	}

	/**
	 * A generic form of the per-field enabled setters below; it works for any kupciForm id,
	 * including ones added later through addComponentForOwnerBasicInfoByFormFieldProperty.
	 */
	@Override
	public void setKupciFormFieldEnabledById(String id, boolean enabled) {
		// Only ids bound through kupciFieldCreator resolve, for example the parent customers,
		// contacts and cards fields, which exist only after their add methods have run.
		kupciForm.getField(id).setEnabled(enabled);
	}
	
	/**
	 * Enabling or disabling does not change the button's caption or style; those come from the
	 * caption and color methods.
	 */
	@Override
	public void setCheckInOutButtonEnabled(boolean enabled) {
		checkInOutButton.setEnabled(enabled);
	}

	/**
	 * The owner fields start disabled from init, so these setters are how the presenter turns on
	 * any of them; each looks its field up in kupciForm by a fixed id.
	 */
	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		kupciForm.getField("priimek").setEnabled(enabled);
	}

	@Override
	public void setImeFieldEnabled(boolean enabled) {
		kupciForm.getField("ime").setEnabled(enabled);
	}

	@Override
	public void setNtitleFieldEnabled(boolean enabled) {
		kupciForm.getField("ntitle").setEnabled(enabled);
	}

	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		kupciForm.getField("naslov").setEnabled(enabled);
	}

	@Override
	public void setPostaFieldEnabled(boolean enabled) {
		kupciForm.getField("posta").setEnabled(enabled);
	}

	@Override
	public void setMestoFieldEnabled(boolean enabled) {
		kupciForm.getField("mesto").setEnabled(enabled);
	}

	@Override
	public void setNdrzavaFieldEnabled(boolean enabled) {
		kupciForm.getField("ndrzava").setEnabled(enabled);
	}

	@Override
	public void setStateFieldEnabled(boolean enabled) {
		kupciForm.getField("state").setEnabled(enabled);
	}

	@Override
	public void setYachtClubIdFieldEnabled(boolean enabled) {
		kupciForm.getField("yachtClubId").setEnabled(enabled);
	}

	@Override
	public void setValutaPlacilaFieldEnabled(boolean enabled) {
		kupciForm.getField("valutaPlacila").setEnabled(enabled);
	}

	@Override
	public void setIdMemberFieldEnabled(boolean enabled) {
		kupciForm.getField("idMember").setEnabled(enabled);
	}

	/**
	 * The id is bound only by addOwnerParentCustomersField, so this throws NullPointerException if
	 * that method has not run first.
	 */
	@Override
	public void setParentCustomersFieldEnabled(boolean enabled) {
		kupciForm.getField("parentCustomers").setEnabled(enabled);
	}

	/**
	 * Same dependency on addOwnerContactsField as the parent customers setter has on its add
	 * method.
	 */
	@Override
	public void setContactsFieldEnabled(boolean enabled) {
		kupciForm.getField("contacts").setEnabled(enabled);
	}

	/**
	 * Needs addOwnerCardsField to have run, as do the cards value and color methods.
	 */
	@Override
	public void setOwnerCardsFieldEnabled(boolean enabled) {
		kupciForm.getField("cards").setEnabled(enabled);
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
	public void setPrimaryPhoneCountryCodeFieldEnabled(boolean enabled) {
		kupciForm.getField("primaryPhoneCountryCode").setEnabled(enabled);
	}

	@Override
	public void setTelefon1FieldEnabled(boolean enabled) {
		kupciForm.getField("telefon1").setEnabled(enabled);
	}

	@Override
	public void setSecondaryPhoneCountryCodeFieldEnabled(boolean enabled) {
		kupciForm.getField("secondaryPhoneCountryCode").setEnabled(enabled);
	}

	@Override
	public void setTelefon2FieldEnabled(boolean enabled) {
		kupciForm.getField("telefon2").setEnabled(enabled);
	}

	@Override
	public void setMaticnaStevilkaFieldEnabled(boolean enabled) {
		kupciForm.getField("maticnaStevilka").setEnabled(enabled);
	}

	@Override
	public void setDavcnaStevilkaFieldEnabled(boolean enabled) {
		kupciForm.getField("davcnaStevilka").setEnabled(enabled);
	}

	@Override
	public void setVrstaFieldEnabled(boolean enabled) {
		kupciForm.getField("vrsta").setEnabled(enabled);
	}

	/**
	 * racuniKupcev is the native select whose first item is chosen in
	 * createOwnerBusinessDataGroup; enabling it does not change that selection.
	 */
	@Override
	public void setRacuniKupcevFieldEnabled(boolean enabled) {
		kupciForm.getField("racuniKupcev").setEnabled(enabled);
	}

	@Override
	public void setDavcniZavezanecFieldEnabled(boolean enabled) {
		kupciForm.getField("davcniZavezanec").setEnabled(enabled);
	}

	@Override
	public void setSaldakontiSitFieldEnabled(boolean enabled) {
		kupciBalanceForm.getField("saldakontiSit").setEnabled(enabled);
	}

	@Override
	public void setSaldakontiDemFieldEnabled(boolean enabled) {
		kupciBalanceForm.getField("saldakontiDem").setEnabled(enabled);
	}

	@Override
	public void setTotalReceivedInvoicesFieldEnabled(boolean enabled) {
		kupciBalanceForm.getField("receivedBalance").setEnabled(enabled);
	}

	@Override
	public void setSaldakontiKomFieldEnabled(boolean enabled) {
		kupciBalanceForm.getField("commercialBalance").setEnabled(enabled);
	}

	/**
	 * No owner notes field exists in this layout, so there is nothing to enable.
	 */
	@Override
	public void setKupciBelezkeFieldEnabled(boolean enabled) {
	}
	
	/**
	 * The folder setters use nmapeForm, so they keep working after setNmapeFormDataSource rebinds
	 * it, as the field instances stay in the form.
	 */
	@Override
	public void setNMapeFieldEnabled(boolean enabled) {
		nmapeForm.getField("NMape").setEnabled(enabled);
	}

	@Override
	public void setNmaplokFieldEnabled(boolean enabled) {
		nmapeForm.getField("nmaplok").setEnabled(enabled);
	}

	/**
	 * The contract setters use contractForm with the same property ids used when the contract
	 * fields were created.
	 */
	@Override
	public void setMPogodbeNPogodbeFieldEnabled(boolean enabled) {
		contractForm.getField("nPogodbe").setEnabled(enabled);
	}

	@Override
	public void setMPogodbeObjektFieldEnabled(boolean enabled) {
		contractForm.getField("nnprivezObjekt").setEnabled(enabled);
	}

	@Override
	public void setMPogodbeNPrivezaFieldEnabled(boolean enabled) {
		contractForm.getField("nnprivezPrivez").setEnabled(enabled);
	}

	@Override
	public void setMPogodbeDatumZacetkaFieldEnabled(boolean enabled) {
		contractForm.getField("datumZacetka").setEnabled(enabled);
	}

	@Override
	public void setMPogodbeDatumKoncaFieldEnabled(boolean enabled) {
		contractForm.getField("datumKonca").setEnabled(enabled);
	}
	
	@Override
	public void setSubleaseBerthFieldEnabled(boolean enabled) {
		kupciForm.getField("subleaseBerth").setEnabled(enabled);
	}

	@Override
	public void setOwnerOccupiedBerthFieldEnabled(boolean enabled) {
		kupciForm.getField("ownerOccupiedBerth").setEnabled(enabled);
	}

	@Override
	public void setPrivateRentalBerthFieldEnabled(boolean enabled) {
		kupciForm.getField("privateRentalBerth").setEnabled(enabled);
	}
	
	/**
	 * The attachment description field lives in nnprikljForm; this is its only setter besides the
	 * data source one.
	 */
	@Override
	public void setNnprikljOpisFieldEnabled(boolean enabled) {
		nnprikljForm.getField("opis").setEnabled(enabled);
	}
	
	//CAPTION
	@Override
	public void setCheckInOutButtonCaption(String caption) {
		// Replaces the initial CHECKED_IN caption; the presenter picks the text for the current
		// state.
		checkInOutButton.setCaption(caption);
	}
	
	@Override
	public void setContractCaption(String caption) {
		// Overwrites the translated CONTRACT_NS caption set at build time with whatever text the
		// presenter passes.
		ownerContractDataGroup.setCaption(caption);
	}
	
	//VALUE
	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		// setItemDataSource rebinds the form's existing fields to the new bean, so the components
		// built in init, including those appended later, show the new owner without rebuilding the
		// layout.
		kupciForm.setItemDataSource(kupci);
	}
	
	@Override
	public void setContractFormDataSource(VPogodbe contract) {
		// Contract and folder rebinding work the same way, replacing the bean behind the fields
		// created at init.
		contractForm.setItemDataSource(contract);
	}
	
	@Override
	public void setNmapeFormDataSource(Nmape nmape) {
		nmapeForm.setItemDataSource(nmape);
	}
	
	@Override
	public void setNnprikljFormDataSource(Nnpriklj nnpriklj) {
		// The only way the attachment description gets data, since init binds the form to an empty
		// Nnpriklj.
		nnprikljForm.setItemDataSource(nnpriklj);
	}

	/**
	 * The cast to TextField assumes the field creator built a text field for this property; a
	 * different component type would throw ClassCastException here.
	 */
	@Override
	public void setParentCustomersFieldValue(String value) {
		((TextField)kupciForm.getField("parentCustomers")).setValue(value);
	}

	/**
	 * Writes straight into the field, casting it to TextField; the field is still bound to
	 * kupciForm, so the value lands in the bound property.
	 */
	@Override
	public void setContactsFieldValue(String value) {
		((TextField)kupciForm.getField("contacts")).setValue(value);
	}

	@Override
	public void setOwnerCardsFieldValue(String value) {
		((TextField)kupciForm.getField("cards")).setValue(value);
	}

	/**
	 * With no accesses field on mobile, the value is dropped.
	 */
	@Override
	public void setOwnerAccessesFieldValue(String value) {
	}
	
	@Override
	public void setOwnerNotesValue(String value) {
	}

	/**
	 * This form is never rebound to a new bean, so these two setters are the only way the status
	 * descriptions change after init.
	 */
	@Override
	public void setNnstatdnOpisFieldValue(String value) {
		((TextField)workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS)).setValue(value);
	}

	@Override
	public void setNnstatstoOpisFieldValue(String value) {
		((TextField)workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS)).setValue(value);
	}

	/**
	 * setConvertedValue runs the value through the field's converter, so the BigDecimal is
	 * formatted by the field rather than written as raw text.
	 */
	@Override
	public void setDepositValueFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("deposit")).setConvertedValue(value);
	}

	/**
	 * Each balance setter looks its field up in kupciBalanceForm and writes through the field's
	 * converter, like the deposit setter above.
	 */
	@Override
	public void setSaldakontiSitFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("saldakontiSit")).setConvertedValue(value);
	}

	@Override
	public void setSaldakontiDemFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("saldakontiDem")).setConvertedValue(value);
	}

	@Override
	public void setGroupBalanceFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("groupBalance")).setConvertedValue(value);
	}

	/**
	 * No outstanding vouchers field exists here, so the value is discarded.
	 */
	@Override
	public void setOutstandingVouchersFieldValue(BigDecimal value) {
	}

	@Override
	public void setTotalReceivedInvoicesFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("receivedBalance")).setConvertedValue(value);
	}

	@Override
	public void setSaldakontiKomFieldValue(BigDecimal value) {
		((TextField)kupciBalanceForm.getField("commercialBalance")).setConvertedValue(value);
	}

	/**
	 * The berth values arrive as text from the presenter and are written into the fields created
	 * in the basic data group.
	 */
	@Override
	public void setSubleaseBerthFieldValue(String value) {
		((TextField)kupciForm.getField("subleaseBerth")).setValue(value);
	}

	@Override
	public void setOwnerOccupiedBerthFieldValue(String value) {
		((TextField)kupciForm.getField("ownerOccupiedBerth")).setValue(value);
	}

	@Override
	public void setPrivateRentalBerthFieldValue(String value) {
		((TextField)kupciForm.getField("privateRentalBerth")).setValue(value);
	}
	
	//COLOR
	@Override
	public void colorOwnerCardsFieldForExistingCards() {
		// Adds and removes the same light green background style, so the two card color methods
		// can be called in either order and leave at most one such style.
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerCardsFieldForNonexistingCards() {
		// Removing a style that was never added is expected here, for example when the first owner
		// shown has no cards.
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerAccessesFieldForExistingAccesses() {
	}

	@Override
	public void colorOwnerAccessesFieldForNonexistingAccesses() {
	}

	/**
	 * The green and red caption styles are only added, never removed, so switching states leaves
	 * both style names on the button.
	 */
	@Override
	public void colorCheckInOutButtonCaptionForCheckInState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_GREEN);
	}

	/**
	 * Like the check-in method above, this one only adds its style; neither removes the other
	 * color.
	 */
	@Override
	public void colorCheckInOutButtonCaptionForCheckOutState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_RED);
	}
	
	/**
	 * Adds red text for a negative balance; the positive-state method removes it, so calls can
	 * alternate freely.
	 */
	@Override
	public void colorSaldakontiSitForNegativeState() {
		getProxy().getStyleGenerator().addStyle(saldakontiSitField, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	@Override
	public void colorSaldakontiSitForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(saldakontiSitField, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	@Override
	public void colorSaldakontiDemForNegativeState() {
		getProxy().getStyleGenerator().addStyle(saldakontiDemField, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	@Override
	public void colorSaldakontiDemForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(saldakontiDemField, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	/**
	 * Looks the group balance field up in kupciBalanceForm each time, unlike the two stored
	 * balance components, and pairs add with remove the same way.
	 */
	@Override
	public void colorGroupBalanceForOutstandingState() {
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.FOREGROUND_COLOR_RED);
	}

	@Override
	public void colorGroupBalanceForNormalState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.FOREGROUND_COLOR_RED);
	}

	/**
	 * Existing work orders give the status field a green background; the matching remove method
	 * clears it when there are none.
	 */
	@Override
	public void colorNnstatdnOpisForExistingWorkOrders() {
		getProxy().getStyleGenerator().addStyle(nnstatdnOpisTF, CommonStyleType.BACKGROUND_COLOR_GREEN);
	}

	@Override
	public void colorNnstatdnOpisForNonExistingWorkOrders() {
		getProxy().getStyleGenerator().removeStyle(nnstatdnOpisTF, CommonStyleType.BACKGROUND_COLOR_GREEN);
	}

	/**
	 * Existing services use a red background, the opposite color from existing work orders.
	 */
	@Override
	public void colorNnstatstoOpisForExistingServices() {
		getProxy().getStyleGenerator().addStyle(nnstatstoOpisField, CommonStyleType.BACKGROUND_COLOR_RED);
	}

	@Override
	public void colorNnstatstoOpisForNonExistingServices() {
		getProxy().getStyleGenerator().removeStyle(nnstatstoOpisField, CommonStyleType.BACKGROUND_COLOR_RED);
	}

	/**
	 * Owner background and the layout and caption color methods below have empty bodies, as the
	 * mobile layout has no such styled containers.
	 */
	@Override
	public void colorOwnerBackground(String colorHex) {
		//not used for mobile
	}

	@Override
	public void colorCommercialDataLayoutWithOutstandingColor() {
		//not used for mobile
	}

	@Override
	public void colorCommercialDataLayoutWithBackgroundColor() {
		//not used for mobile
	}
	
	@Override
	public void colorContractCaptionWithGreenColor() {
		//not used for mobile
	}

	@Override
	public void colorContractCaptionWithBackgroundColor() {
		//not used for mobile
	}
	
	@Override
	public void colorContractDataLayoutWithGrayColor() {
		//not used for mobile
	}
	
	@Override
	public void colorContractDataLayoutWithGreenColor() {
		//not used for mobile
	}
	
	@Override
	public void colorContractDataLayoutWithBackgroundColor() {
		//not used for mobile
	}
	
	//OTHER
	@Override
	public void refreshMainOwnerImage(byte[] ownerImageByteData) {
		//not used for mobile
	}
	
	/**
	 * Neither image is shown on mobile, so both refresh methods ignore their bytes.
	 */
	@Override
	public void refreshSignatureImage(byte[] signatureImageByteData) {
		//not used for mobile
	}
	
	//Navigation
	@Override
	public boolean isVesselOwnerViewAlreadyOnViewStack() {
		// Checks the navigation stack by class, letting the presenter know whether a vessel owner
		// view is already open below this one.
		return getProxy().getNavigationViewManager().isViewClassAlreadyOnViewStack(VesselOwnerInfoViewImplMobile.class);
	}

	@Override
	public void showOwnerFormView(Kupci kupci) {
		// Every show method passes the presenter bus to the mobile view shower, so the opened view
		// reports back on the same bus.
		getProxy().getViewShowerMobile().showOwnerFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Opens another owner info view for the given owner id rather than reusing this one.
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showInvoiceManagerView(VSaldkont saldkontFilterData, Class<?> callerClass) {
		// The caller class is passed through so the opened invoice list knows which view opened
		// it.
		getProxy().getViewShowerMobile().showInvoiceManagerView(getPresenterEventBus(), saldkontFilterData, callerClass);
	}

	@Override
	public void showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		// Work orders and offers, shown further below, both take a VMDeNa filter and go to
		// separate manager views.
		getProxy().getViewShowerMobile().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupcibelezkeFilterData) {
		getProxy().getViewShowerMobile().showOwnerNotesManagerView(getPresenterEventBus(), callerClass, kupcibelezkeFilterData);
	}

	/**
	 * Certificates are not offered on mobile, so the request does nothing.
	 */
	@Override
	public void showOwnerCertificatesView(Long idKupca) {
	}

	@Override
	public void showInvoiceExtractManagerView(VSaldkontIzpisek saldkontIzpisekFilterData, Class<?> callerClass) {
		getProxy().getViewShowerMobile().showInvoiceExtractManagerView(getPresenterEventBus(), saldkontIzpisekFilterData, callerClass);
	}

	@Override
	public void showContractManagerView(VPogodbe mPogodbeFilterData) {
		// The contract list is opened with the filter from the presenter; the contracts button in
		// the communication tab leads here.
		getProxy().getViewShowerMobile().showContractManagerView(getPresenterEventBus(), mPogodbeFilterData);
	}

	@Override
	public void showOfferManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShowerMobile().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		// Files, notes and correspondence take filter beans; correspondence alone is ignored on
		// mobile.
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showOwnerCorrespondenceManagerView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		//Not used for mobile
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Opens the vessel owner info view by vessel id; isVesselOwnerViewAlreadyOnViewStack lets
		// the presenter check the stack first.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselOverviewView(VPlovila plovilaFilterData) {
		// The vessel overview is opened from a VPlovila filter supplied by the presenter.
		getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		// Services take both a filter bean and a parameter bean, passed through unchanged.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	/**
	 * The webCall flag is not passed on; the mobile view shower takes no such argument.
	 */
	@Override
	public void showOwnerCRMView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		getProxy().getViewShowerMobile().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData);
	}

	@Override
	public void showVesselOwnerInsertView(Long idLastnika, Long idPlovila) {
		// Always opens the insert view with fixed flags false and true.
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idLastnika, idPlovila, false, true);
	}

	/**
	 * Questionnaire answers are opened with the presenter's filter bean.
	 */
	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		// The signature form receives the presenter's CommonParam unchanged.
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	/**
	 * The last argument is passed as null for every card manager call from this view.
	 */
	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		getProxy().getViewShowerMobile().showCardManagerView(getPresenterEventBus(), cardFilterData, null);
	}

	/**
	 * Credit limits, like the other views marked not used below, are not offered on mobile, so
	 * these calls return without doing anything.
	 */
	@Override
	public void showCreditLimitManagerView(VCreditLimit creditLimitFilterData) {
		//Not used for mobile
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			boolean setDefaultValues, List<Long> idKupciList) {
		// All email form arguments are passed through unchanged, including the list of owner ids.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShowerMobile().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// Berth owner and credit card lists are opened with null as the last argument, as card
		// lists are.
		getProxy().getViewShowerMobile().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData) {
		getProxy().getViewShowerMobile().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, null);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		//Not used for mobile
	}

	@Override
	public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		// Attachment detail takes a VPriklj filter while the attachment manager below takes
		// VNnpriklj; they open different views.
		getProxy().getViewShowerMobile().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

	@Override
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj) {
		// Opens the assignment form for the given Nnpriklj bean, passed as is.
		getProxy().getViewShowerMobile().showAttachmentAssignmentFormView(getPresenterEventBus(), nnpriklj);
	}

	@Override
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		getProxy().getViewShowerMobile().showOwnerContactPersonManagerView(getPresenterEventBus(), kontOsbLastnikFilterData);
	}

	/**
	 * Vessel contact persons and owner balances cannot be opened from mobile, so these calls do
	 * nothing.
	 */
	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		//Not supported on mobile
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		//Not supported on mobile
	}

	/**
	 * Folder insert, remove and manager views are not available on mobile, so the folder requests
	 * are ignored.
	 */
	@Override
	public void showFolderInsertFormView(Mape mape) {
		//Method not supported on mobile
		
	}

	@Override
	public void showFolderRemoveFormView(Mape mape) {
		//Method not supported on mobile
		
	}

	@Override
	public void showFolderManagerView(VMape mapeFilterData) {
		//Method not supported on mobile
	}

	
	/**
	 * Report selection and generation do nothing on mobile.
	 */
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		//Method not supported on mobile
	}

	@Override
	public void showReportGenerateFormView(Porocila porocila) {
		//Method not supported on mobile
	}

	@Override
	public void showOwnerMergeFormView(Long ownerIdFrom, Long ownerIdTo) {
		//Not used for mobile
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		//Not used for mobile
	}

	@Override
	public void showInsuranceManagerView(VInsurance insuranceFilterData) {
		//Not used for mobile
	}

	@Override
	public void showAccessDataManagerView(VAccessData accessDataFilterData) {
		//Not used for mobile
	}

	@Override
	public void showVoucherManagerView(VVoucher voucherFilterData) {
		//Not used for mobile
	}

	/**
	 * SMS composition through this method is ignored on mobile; the SMS buttons here only post
	 * their prepare events to the presenter.
	 */
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		//Not used for mobile
	}	

	/**
	 * Always returns null on mobile, so callers must not use the result.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		//Not used for mobile
		return null;
	}

	/**
	 * The act manager is not opened on mobile.
	 */
	@Override
	public void showActManagerView(VAct actFilterData) {
		//Not used for mobile
	}
}
