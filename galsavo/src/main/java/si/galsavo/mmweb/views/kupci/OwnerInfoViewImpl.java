/*
 * Builds and drives the Vaadin window that shows one owner: a submenu bar above five bands of
 * fields bound to six BeanFieldGroups, one per bean. Menu commands, keyboard shortcuts and
 * double-clicks on layouts do no work themselves; each posts an event to the presenter EventBus,
 * and the presenter answers by calling this class's OwnerInfoView methods. Those methods toggle
 * visibility and enabled state, push values, beans, captions, images and style colours, and
 * forward requests to open other views to the proxy's view shower. init must run first, building
 * the forms before the layouts, since most other methods read fields it assigns.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents.LayoutClickEvent;
import com.vaadin.event.LayoutEvents.LayoutClickListener;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.Tab;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mm.entities.QuestionnaireType;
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
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselInfoEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CreditCardButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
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
 * Owner overview window. It lays out the owner's data in five horizontal bands under a submenu
 * bar, and every interaction posts an event to the presenter bus. Field values, visibility,
 * enabled state and colours are pushed in from outside through the OwnerInfoView setters, which
 * are only usable after init has built the forms and layouts.
 */
public class OwnerInfoViewImpl extends BaseViewWindowImpl implements OwnerInfoView {

	/**
	 * Handed to the base window and also kept here. Some handlers post through this field and
	 * others through getPresenterEventBus(), and every FieldCreator receives this same reference
	 * when it is built.
	 */
	private EventBus presenterEventBus;
	/**
	 * Supplies translations, the style generator, the web utility manager, the window manager and
	 * the view shower. Some methods reach the same object through getProxy() instead of this
	 * field.
	 */
	private ProxyViewData proxy;
	/**
	 * Owner group. The enable, visibility, value and colour setters all find owner fields here by
	 * property id, so an id that no builder or add method created gives null from getField and the
	 * setter throws NullPointerException.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	/**
	 * Makes owner components tied to kupciForm. The band builders use it during init, and the
	 * add...Field methods use it again when the presenter calls them afterwards.
	 */
	private FieldCreator<Kupci> kupciFieldCreator;
	private FieldOperationsManager<Kupci> kupciFieldOperationsManager;
	/**
	 * Bound to an empty VKupciBalance built in init and never rebound, so its fields show figures
	 * only once the BigDecimal value setters write them.
	 */
	private BeanFieldGroup<VKupciBalance> kupciBalanceForm;
	private FieldCreator<VKupciBalance> kupciBalanceFieldCreator;
	/**
	 * Holds the two folder fields, NMape and nmaplok. setNmapeFormDataSource swaps the bean behind
	 * both of them at once.
	 */
	private BeanFieldGroup<Nmape> nmapeForm;
	private FieldCreator<Nmape> nmapeFieldCreator;
	/**
	 * Holds the five contract fields of the third band. setContractFormDataSource swaps the bean
	 * behind all of them.
	 */
	private BeanFieldGroup<VPogodbe> contractForm;
	private FieldCreator<VPogodbe> contractFieldCreator;
	/**
	 * Holds the work order and service status descriptions, keyed by the
	 * WorkOrdersServicesViewData constants rather than string literals.
	 */
	private BeanFieldGroup<WorkOrdersServicesViewData> workOrdersServicesDataForm;
	private FieldCreator<WorkOrdersServicesViewData> workOrdersServicesDataFieldCreator;
	/**
	 * Holds only the attachment description "opis". It starts on an empty Nnpriklj until
	 * setNnprikljFormDataSource supplies a real one.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljForm;
	private FieldCreator<Nnpriklj> nnprikljFieldCreator;
	/**
	 * Outer wrapper between the menu bar and the bands. It is the component colorOwnerBackground
	 * recolours.
	 */
	private CustomCssLayout contentWrapLayout;
	/**
	 * Stacks the five bands top to bottom, with margin around them and spacing between them.
	 */
	private VerticalLayout content;
	private VerticalLayout basicOwnerDataVL;
	/**
	 * Kept because the add...Field methods and addComponentForOwnerBasicInfoByFormFieldProperty
	 * append to this grid after init.
	 */
	private GridLayout ownerBasicDataContentGrid;
	/**
	 * Toggled as a whole by setCommunicationDataVisible, which hides the caption together with the
	 * grid.
	 */
	private VerticalLayout communicationBusinessDataVL;
	private GridLayout comunicationBusinessDataContentGrid;
	/**
	 * Built on its own before the commercial grid exists, then placed across that grid's first
	 * row.
	 */
	private GridLayout ownerFolderDataGrid;
	/**
	 * Target of the blue/orange commercial colouring methods.
	 */
	private GridLayout ownerCommercialDataGrid;
	/**
	 * Toggled by setCommercialDataVisible. It holds the commercial caption and the grid, so hiding
	 * it also hides the folder fields.
	 */
	private VerticalLayout ownerBalanceDataLayout;
	/**
	 * Toggled by setContractDataVisible, caption included.
	 */
	private VerticalLayout contractDataVL;
	/**
	 * Target of the gray, green and blue contract colouring methods.
	 */
	private GridLayout contractDataGridLayout;
	/**
	 * Toggled by setWorkOrdersDataVisible.
	 */
	private VerticalLayout workOrdersDataVL;
	/**
	 * Toggled by setServicesDataVisible.
	 */
	private VerticalLayout servicesVL;
	/**
	 * Sits inside a wrapper fixed at 420 points. Hiding it through setOtherDataLayoutVisible
	 * leaves that wrapper in the band, so the services column keeps its place.
	 */
	private VerticalLayout otherDataLayout;
	/**
	 * Toggled by setAttachmentDataVisible. The 420-point spacer to its left stays in the fifth
	 * band.
	 */
	private VerticalLayout attachmentsLayout;
	/**
	 * Kept so setContractCaption and the two caption colour methods can reach the label after
	 * init.
	 */
	private Label contractCaption;

	private Component priimekField;
	/**
	 * Stored references used by the purple negative-balance styling. The visibility and enable
	 * setters for the same properties go through kupciBalanceForm instead.
	 */
	private Component saldakontiSitField;
	private Component saldakontiDemField;
	/**
	 * Stored references to the two status description fields, used by the green and red colour
	 * methods.
	 */
	private Component nnstatdnOpisField;
	private Component nnstatstoOpisField;
	/**
	 * Link buttons kept so their visibility setters can reach them. The four TableButton fields
	 * stay null until the matching add...Field method runs.
	 */
	private CreditCardButton ownerCreditCardsButton;
	private TableButton ownerCardsButton;
	private TableButton ownerAccessesButton;
	private TableButton ownerParentCustomersButton;
	private TableButton ownerContactsButton;
	private PrintButton ownerReportButton;
	private EmailButton ownerEmailButton;
	private SmsButton ownerSmsButton;
	/**
	 * Its caption, colour, enabled state and visibility all come from the presenter, and
	 * isCheckInOutButtonVisible reads the visibility back.
	 */
	private NormalButton checkInOutButton;
	/**
	 * Shown or hidden by setRefreshAttachmentsStateOnlineButtonVisible.
	 */
	private RefreshButton refreshAttachmentsStateOnlineButton;

	/**
	 * Menu items kept for the set...OptionVisible methods. All of them are null until getMenuBar
	 * runs inside init.
	 */
	private MenuBar.MenuItem detailsMI;
	private MenuBar.MenuItem filesMi;
	private MenuBar.MenuItem certificatesMi;
	private MenuBar.MenuItem ownerInvoicesMi;
	private MenuBar.MenuItem financialDocumentsMi;
	private MenuBar.MenuItem	workOrdersMI;
	private MenuBar.MenuItem	openServicesMI;
	private MenuBar.MenuItem	closedServicesMI;
	private MenuBar.MenuItem proformaInvoicesMI;
	private MenuBar.MenuItem crmMainMi;
	private MenuBar.MenuItem boatDataMI;
	private MenuBar.MenuItem addBoatMi;
	private MenuBar.MenuItem questionnairesMi;
	private MenuBar.MenuItem signatureMi;
	private MenuBar.MenuItem cardsMi;
	private MenuBar.MenuItem creditLimitsMi;
	private MenuBar.MenuItem subleaseMi;
	private MenuBar.MenuItem berthOwnerMi;
	private MenuBar.MenuItem notesMi;
	private MenuBar.MenuItem statementsOfAccountsMi;
	private MenuBar.MenuItem assignAttachmentMi;
	private MenuBar.MenuItem boatContactsMi;
	private MenuBar.MenuItem ownerReportsMi;
	private MenuBar.MenuItem storeRegisterInvoiceMi;
	private MenuBar.MenuItem storeInvoiceByPostMi;
	private MenuBar.MenuItem mergeOwnersMi;
	private MenuBar.MenuItem insurancesMi;
	private MenuBar.MenuItem accessesMi;
	private MenuBar.MenuItem onlineInductionMi;
	private MenuBar.MenuItem vouchersMi;
	private MenuBar.MenuItem logMi;
	private MenuBar.MenuItem calculateCrnMi;

	/**
	 * Right half of the first band. The select...Tab methods switch between its tabs, and
	 * setOwnerNotesVisible hides one of them.
	 */
	private TabSheet ownerTabSheet;
	private Tab ownerImageTab;
	private Tab ownerSignatureTab;
	private Tab ownerNotesTab;
	/**
	 * Both containers are 376x180 and take raw image bytes from refreshMainOwnerImage and
	 * refreshSignatureImage.
	 */
	private ImageContainer mainOwnerImageContainer;
	private ImageContainer signatureImageContainer;

	/**
	 * The shortcut listeners are registered here rather than in init. They only post events to the
	 * bus and touch no layout field, so they work before the content exists.
	 */
	public OwnerInfoViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData, true, -1);
		// Both references are also stored locally, because the command and listener fields read
		// presenterEventBus and the layout builders read proxy directly.
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxyData;
		// The shortcut listener fields are instance initializers, which Java runs as soon as
		// super(...) returns, so they are already non-null when this call registers them.
		addShortcutListeners();
	}

	/**
	 * Registers all eight keyboard shortcuts on this window. F4, F9 and F11 each carry two
	 * listeners that differ only in their modifier array.
	 */
	private void addShortcutListeners() {
		addShortcutListener(f3shortcutListener);
		addShortcutListener(f4shortcutListener);
		addShortcutListener(shiftf4shortcutListener);
		addShortcutListener(f9shortcutListener);
		addShortcutListener(ctrlf9shortcutListener);
		addShortcutListener(f10shortcutListener);
		addShortcutListener(f11shortcutListener);
		addShortcutListener(ctrlf11shortcutListener);
	}

	/**
	 * Each shortcut mirrors a menu entry or a double-click target, posting the same event, so both
	 * paths open the same view.
	 */
	private ShortcutListener f3shortcutListener = new ShortcutListener("F3", KeyCode.F3, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			// F3 posts the same event as a double-click on the folder fields in the commercial
			// block.
			getPresenterEventBus().post(new FolderEvents.ShowFolderManagerViewEvent());
		}
	};

	/**
	 * F4 posts the same event as the work orders menu entry and a double-click on the work order
	 * status grid.
	 */
	private ShortcutListener f4shortcutListener = new ShortcutListener("F4", KeyCode.F4, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		}
	};

	/**
	 * SHIFT+F4 and plain F4 share the key code. The modifier array alone tells them apart.
	 */
	private ShortcutListener shiftf4shortcutListener = new ShortcutListener("SHIFT+F4", KeyCode.F4, new int[] { ModifierKey.SHIFT }) {
		@Override
		public void handleAction(Object sender, Object target) {
			// SHIFT+F4 posts the same event as the store register invoice entry of the services
			// menu.
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};

	private ShortcutListener f9shortcutListener = new ShortcutListener("F9", KeyCode.F9, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};

	/**
	 * CTRL+F9 posts the same event as the pro-forma invoices entry and a double-click on the
	 * commercial balance row.
	 */
	private ShortcutListener ctrlf9shortcutListener = new ShortcutListener("CTRL+F9", KeyCode.F9, new int[] { ModifierKey.CTRL }) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowOfferManagerViewEvent());
		}
	};

	/**
	 * F10 posts the same event, with the same two flags, as the owner invoices entry of the
	 * finance menu.
	 */
	private ShortcutListener f10shortcutListener = new ShortcutListener("F10", KeyCode.F10, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		}
	};

	/**
	 * F11 posts the same event as the statements of accounts entry and as double-clicks on the
	 * saldakontiSit, saldakontiDem and receivedBalance rows.
	 */
	private ShortcutListener f11shortcutListener = new ShortcutListener("F11", KeyCode.F11, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};

	/**
	 * This listener reacts only when CTRL is held. Plain F11 is handled by the listener above,
	 * which opens the manager instead of the close view.
	 */
	private ShortcutListener ctrlf11shortcutListener = new ShortcutListener("F11", KeyCode.F11, new int[] { ModifierKey.CTRL }) {
		@Override
		public void handleAction(Object sender, Object target) {
			// CTRL+F11 is the only trigger in this class for the saldkont close event.
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontCloseViewEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		// Sets the window title. The presenter supplies the text.
		setCaption(caption);
	}

	@Override
	public void init(Kupci kupci, Nmape nmape, VPogodbe mPogodbe, WorkOrdersServicesViewData workOrdersServicesDataForForm, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms first: every band builder in initLayout creates its components through the field
		// creators assigned here, so reversing the two calls throws NullPointerException at the
		// first band.
		initFormsAndFieldCreators(kupci, nmape, mPogodbe, workOrdersServicesDataForForm, dataSourceMap);
		initLayout();
	}

	/**
	 * Builds one BeanFieldGroup and one FieldCreator per bound bean. The setters later look fields
	 * up by property id in these groups, so every id used there must be created here or in a
	 * layout builder.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, Nmape nmape, VPogodbe mPogodbe, WorkOrdersServicesViewData workOrdersServicesDataForForm,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The balance bean and the attachment bean start empty. Their fields are filled later
		// through the value setters and setNnprikljFormDataSource, not from init arguments.
		VKupciBalance kupciBalance = new VKupciBalance();
		Nnpriklj nnpriklj = new Nnpriklj();
		// createFormForBean builds a BeanFieldGroup over the given bean. kupci, nmape, mPogodbe
		// and the work order data come straight from init, and the other two groups get the empty
		// beans made above.
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciBalanceForm = getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, kupciBalance);
		nmapeForm = getProxy().getWebUtilityManager().createFormForBean(Nmape.class, nmape);
		contractForm = getProxy().getWebUtilityManager().createFormForBean(VPogodbe.class, mPogodbe);
		workOrdersServicesDataForm = getProxy().getWebUtilityManager().createFormForBean(WorkOrdersServicesViewData.class, workOrdersServicesDataForForm);
		nnprikljForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		// The operations manager is tied to kupciForm only. It is used for the notes field, which
		// is set by id instead of by a cast.
		kupciFieldOperationsManager = new FieldOperationsManager<>(kupciForm);
		// Each creator gets the group built above and the same bean instance, so the setters can
		// later find each component it makes through that group's getField.
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, presenterEventBus, kupci, getProxy().getFieldCreatorProxyData());
		kupciBalanceFieldCreator = new FieldCreator<>(VKupciBalance.class, kupciBalanceForm, dataSourceMap, presenterEventBus, kupciBalance, getProxy().getFieldCreatorProxyData());
		nmapeFieldCreator = new FieldCreator<>(Nmape.class, nmapeForm, dataSourceMap, presenterEventBus, nmape, getProxy().getFieldCreatorProxyData());
		contractFieldCreator = new FieldCreator<>(VPogodbe.class, contractForm, dataSourceMap, presenterEventBus, mPogodbe, getProxy().getFieldCreatorProxyData());
		// This creator gets no data source map. Its fields are plain text fields whose values
		// arrive through setNnstatdnOpisFieldValue and setNnstatstoOpisFieldValue.
		workOrdersServicesDataFieldCreator = new FieldCreator<>(WorkOrdersServicesViewData.class, workOrdersServicesDataForm, null, presenterEventBus, workOrdersServicesDataForForm,
				getProxy().getFieldCreatorProxyData());
		// The attachment creator takes the shared data source map, like four of the other five;
		// only the work order creator gets null.
		nnprikljFieldCreator = new FieldCreator<>(Nnpriklj.class, nnprikljForm, dataSourceMap, presenterEventBus, nnpriklj, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The menu bar sits above the scrollable content wrapper. The wrapper is kept in a field
	 * because colorOwnerBackground recolours it later.
	 */
	private void initLayout() {
		// Menu bar and content share one vertical layout, which becomes the window content at the
		// end of this method.
		VerticalLayout menuAndContentVL = new VerticalLayout();
		menuAndContentVL.addComponent(getMenuBar());
		
		contentWrapLayout = new CustomCssLayout();
		content = new VerticalLayout();
		content.setMargin(true);
		content.setSpacing(true);
		
		// Light blue sits on the inner content layout. colorOwnerBackground styles the wrapper
		// outside it, never this layout.
		proxy.getStyleGenerator().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		// The call order sets the top-to-bottom order of the bands. Each builder also stores the
		// section layouts that the visibility setters toggle, so all five must run before any of
		// those setters is called.
		content.addComponent(getFirstHorizontalLayout());
		content.addComponent(getSecondHorizontalLayout());
		content.addComponent(getThirdHorizontalLayout());
		content.addComponent(getFourthHorizontalLayout());
		content.addComponent(getFifthHorizontalLayout());
		
		contentWrapLayout.addComponent(content);
		menuAndContentVL.addComponent(contentWrapLayout);
		// setContent replaces whatever the window held before, so a second init would build fresh
		// forms and layouts and reassign every field to the new components.
		setContent(menuAndContentVL);
	}

	/**
	 * Top-level items get a null command, so they only open their submenu. Every leaf item that
	 * the presenter can hide is kept in a field for the matching set...OptionVisible method.
	 */
	private MenuBar getMenuBar() {
		MenuBar menuBar = new MenuBar();
		// With auto open, submenus open on hover instead of waiting for a click on the top-level
		// entry.
		menuBar.setAutoOpen(true);
		// The submenubar style name is matched by the theme's CSS. Full size stretches the bar
		// across the window width.
		menuBar.setStyleName("submenubar");
		menuBar.setSizeFull();

		// Labels come from translation keys, so renaming a key changes the caption, not the
		// behaviour.
		MenuBar.MenuItem ownerMI = menuBar.addItem(proxy.getTranslation("OWNER_NS"), null);
		// The command fields passed here are instance initializers further down. They are already
		// assigned, because init only runs on an object that has finished construction.
		boatDataMI = ownerMI.addItem(proxy.getTranslation("BOAT_DATA"), boatDataCommand);
		detailsMI = ownerMI.addItem(proxy.getTranslation("DETAIL_NP"), ownerDetailsCommand);
		notesMi = ownerMI.addItem(proxy.getTranslation("NOTES_HISTORY"), notesCommand);
		// The contracts and contacts entries are not stored in fields, so no setter can hide them.
		ownerMI.addItem(proxy.getTranslation("CONTRACT_NP"), ownerContractsCommand);
		certificatesMi = ownerMI.addItem(proxy.getTranslation("STC_CERTIFICATES"), certificatesCommand);
		filesMi = ownerMI.addItem(proxy.getTranslation("FILE_NP"), filesCommand);
		cardsMi = ownerMI.addItem(proxy.getTranslation("CARD_NP"), cardsCommand);
		vouchersMi = ownerMI.addItem(proxy.getTranslation("VOUCHER_NP"), vouchersCommand);
		accessesMi = ownerMI.addItem(proxy.getTranslation("ACCESS_NP"), accessesCommand);
		creditLimitsMi = ownerMI.addItem(proxy.getTranslation("CREDIT_LIMIT_NP"), creditLimitsCommand);
		subleaseMi = ownerMI.addItem(proxy.getTranslation("SUBLEASE_NP"), subleaseCommand);
		berthOwnerMi = ownerMI.addItem(proxy.getTranslation("BERTH_OWNER"), berthOwnerCommand);
		insurancesMi = ownerMI.addItem(proxy.getTranslation("INSURANCE_NP"), insurancesCommand);
		ownerMI.addItem(proxy.getTranslation("CONTACT_NP"), ownerContactsCommand);
		boatContactsMi = ownerMI.addItem(proxy.getTranslation("BOAT_CONTACTS"), boatContactsCommand);
		onlineInductionMi = ownerMI.addItem(proxy.getTranslation("ONLINE_INDUCTION"), onlineInductionCommand);
		ownerReportsMi = ownerMI.addItem(proxy.getTranslation("REPORT_NP"), ownerReportsCommand);
		logMi = ownerMI.addItem(proxy.getTranslation("LOG_NS"), logCommand);

		// Each of the five tools entries is kept in a field, so the presenter can hide any of them
		// on its own.
		MenuBar.MenuItem toolsMI = menuBar.addItem(proxy.getTranslation("TOOL_NP"), null);
		mergeOwnersMi = toolsMI.addItem(proxy.getTranslation("MERGE_CUSTOMERS"), mergeOwnersCommand);
		addBoatMi = toolsMI.addItem(proxy.getTranslation("ADD_BOAT"), addBoatCommand);
		signatureMi = toolsMI.addItem(proxy.getTranslation("ADD_SIGNATURE"), signatureCommand);
		assignAttachmentMi = toolsMI.addItem(proxy.getTranslation("ASSIGN_ATTACHMENT"), assignAttachmentCommand);
		calculateCrnMi = toolsMI.addItem(proxy.getTranslation("CALCULATE_CRN"), calculateCrnCommand);

		// All six services entries are stored, each with its own visibility setter.
		MenuBar.MenuItem servicesMI = menuBar.addItem(proxy.getTranslation("SERVICE_NP"), null);
		workOrdersMI = servicesMI.addItem(proxy.getTranslation("WORK_ORDERS"), workOrdersCommand);
		openServicesMI = servicesMI.addItem(proxy.getTranslation("OPEN_SERVICES"), openServicesCommand);
		closedServicesMI = servicesMI.addItem(proxy.getTranslation("CLOSED_SERVICES"), closedServicesCommand);
		storeRegisterInvoiceMi = servicesMI.addItem(getProxy().getTranslation("STORE_REGISTER_INVOICE"), storeRegisterInvoiceCommand);
		storeInvoiceByPostMi = servicesMI.addItem(getProxy().getTranslation("STORE_INVOICE_BY_POST"), storeInvoiceByPostCommand);
		proformaInvoicesMI = servicesMI.addItem(proxy.getTranslation("PRO_FORMA_INVOICES"), proformaInvoicesCommand);
		
		// In the finance menu, owner invoices posts the same event as F10 and statements of
		// accounts the same event as F11.
		MenuBar.MenuItem financesMI = menuBar.addItem(proxy.getTranslation("FINANCE_NP"), null);
		ownerInvoicesMi = financesMI.addItem(proxy.getTranslation("OWNER_INVOICES"), ownerInvoicesCommand);
		financialDocumentsMi = financesMI.addItem(proxy.getTranslation("FINANCIAL_DOCUMENTS"), financialDocumentsCommand);
		statementsOfAccountsMi = financesMI.addItem(proxy.getTranslation("STATEMENTS_OF_ACCOUNTS"), statementsOfAccountsCommand);

		crmMainMi = menuBar.addItem(proxy.getTranslation("CRM"), null);
		// The CRM top-level item only opens its submenu. This leaf, with the same caption, is what
		// actually posts the CRM event. Hiding crmMainMi hides both the CRM entry and the
		// questionnaires entry.
		crmMainMi.addItem(proxy.getTranslation("CRM"), crmCommand);
		questionnairesMi = crmMainMi.addItem(proxy.getTranslation("QUESTIONNAIRE_NP"), questionnairesCommand);

		return menuBar;
	}

	/**
	 * Each menu command is a stateless anonymous class that posts a fresh event per click. The
	 * presenter decides what the event opens.
	 */
	private MenuBar.Command ownerDetailsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as a double-click anywhere on the basic owner data grid.
			presenterEventBus.post(new OwnerEvents.ShowOwnerFormViewEvent());
		}
	};

	private MenuBar.Command ownerContractsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as a double-click on the contract grid in the third band.
			presenterEventBus.post(new OwnerEvents.ShowMPogodbeSearchViewForOwnerEvent());
		}
	};

	private MenuBar.Command workOrdersCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		}
	};

	private MenuBar.Command ownerInvoicesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		}
	};

	/**
	 * The boolean selects open (true) or closed (false) services. The F9 shortcut and the services
	 * double-click also pass true.
	 */
	private MenuBar.Command openServicesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(true));
		}
	};

	private MenuBar.Command closedServicesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(false));
		}
	};

	private MenuBar.Command proformaInvoicesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowOfferManagerViewEvent());
		}
	};

	private MenuBar.Command filesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as double-clicks on both the image tab and the signature tab.
			presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
		}
	};

	private MenuBar.Command certificatesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.OwnerCertificates());
		}
	};

	private MenuBar.Command financialDocumentsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerEvents.ShowInvoiceExtractManagerViewEvent());
		}
	};

	private MenuBar.Command crmCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		}
	};

	private MenuBar.Command boatDataCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselInfoEvents.ShowVesselInfoViewEvent());
		}
	};

	private MenuBar.Command addBoatCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VesselOwnerEvents.ShowVesselOwnerInsertView());
		}
	};

	private MenuBar.Command questionnairesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// No questionnaire type is passed here, unlike the online induction entry, which sends
			// the same event narrowed to one type.
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		}
	};

	private MenuBar.Command signatureCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new SignatureEvents.ShowSignatureFormViewEvent());
		}
	};

	private MenuBar.Command cardsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as the cards table button that addOwnerCardsField creates.
			presenterEventBus.post(new CardEvents.ShowCardManagerViewEvent());
		}
	};

	private MenuBar.Command creditLimitsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new CreditLimitEvents.ShowCreditLimitManagerViewEvent());
		}
	};

	private MenuBar.Command subleaseCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as a double-click on the sublease berth field in the fourth band.
			presenterEventBus.post(new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		}
	};

	private MenuBar.Command berthOwnerCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as double-clicks on the owner-occupied and private-rental berth fields.
			presenterEventBus.post(new BerthEvents.ShowBerthOwnerManagerViewEvent());
		}
	};

	private MenuBar.Command insurancesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InsuranceEvents.ShowInsuranceManagerViewEvent());
		}
	};

	private MenuBar.Command notesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as a double-click on the notes tab.
			presenterEventBus.post(new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
		}
	};

	private MenuBar.Command statementsOfAccountsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};

	private MenuBar.Command assignAttachmentCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Opens the attachment manager. A double-click on the attachments block posts the
			// attachment detail event instead.
			getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentManagerViewEvent());
		}
	};

	private MenuBar.Command calculateCrnCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new OwnerEvents.CalculateCRNForCustomerEvent());
		}
	};

	private MenuBar.Command ownerContactsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// The no-argument form of the event, unlike the table buttons, which pass true for
			// parent customers and false for contacts.
			getPresenterEventBus().post(new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent());
		}
	};

	private MenuBar.Command boatContactsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new VesselContactPersonEvents.ShowVesselContactPersonManagerViewEvent());
		}
	};

	private MenuBar.Command ownerReportsCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Opens report selection, while the report link button beside the first name carries a
			// report generate event instead.
			getPresenterEventBus().post(new ReportEvents.ShowReportSelectionViewEvent());
		}
	};

	private MenuBar.Command storeRegisterInvoiceCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}
	};

	private MenuBar.Command storeInvoiceByPostCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// No shortcut maps to store-by-post, so this entry is its only trigger in this class.
			getPresenterEventBus().post(new InvoiceEvents.StoreInvoiceByPostEvent());
		}
	};

	private MenuBar.Command mergeOwnersCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Only trigger for the merge form event in this class.
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerMergeFormViewEvent());
		}
	};

	private MenuBar.Command accessesCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Same event as the accesses table button that addOwnerAccessesField creates.
			getPresenterEventBus().post(new AccessDataEvents.ShowAccessDataManagerViewEvent());
		}
	};

	/**
	 * Same event class as the questionnaires entry, narrowed to the online induction questionnaire
	 * type.
	 */
	private MenuBar.Command onlineInductionCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView(QuestionnaireType.Type.ONLINE_INDUCTION));
		}
	};

	/**
	 * Vouchers are opened with the VOUCHER type. The outstanding-vouchers double-click posts the
	 * same event.
	 */
	private MenuBar.Command vouchersCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			presenterEventBus.post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
		}
	};

	private MenuBar.Command logCommand = new MenuBar.Command() {

		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			// Only trigger for the owner log event in this class.
			presenterEventBus.post(new OwnerEvents.OwnerLogEvent());
		}
	};

	/**
	 * First band: basic owner data on the left, and a tab sheet on the right with image, signature
	 * and notes.
	 */
	private HorizontalLayout getFirstHorizontalLayout() {
		HorizontalLayout firstHL = new HorizontalLayout();
		firstHL.setSpacing(true);
		
		basicOwnerDataVL = new VerticalLayout();
		Label customerCaption = new Label(proxy.getTranslation("CUSTOMER_NS"));
		// Every section caption in the five bands gets this same bold, small-font pair of styles.
		proxy.getStyleGenerator().addStyle(customerCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		basicOwnerDataVL.addComponents(customerCaption, createOwnerBasicDataContent());
		
		// The tab references are kept so selectImageTab, selectSignatureTab, selectNotesTab and
		// setOwnerNotesVisible can address them.
		ownerTabSheet = new TabSheet();
		ownerImageTab = ownerTabSheet.addTab(createMainOwnerImageContent(), proxy.getTranslation("IMAGE_NS"));
		ownerImageTab.setClosable(false);
		ownerSignatureTab = ownerTabSheet.addTab(createSignatureImageContent(), proxy.getTranslation("SIGNATURE_NS"));
		ownerSignatureTab.setClosable(false);
		ownerNotesTab = ownerTabSheet.addTab(createOwnerNotesDataContent(), proxy.getTranslation("NOTE_NP"));
		ownerNotesTab.setClosable(false);
		// Index 0 is the image tab, because it is added first.
		ownerTabSheet.setSelectedTab(0);
		
		// Owner data on the left and the tab sheet on the right, with the layout's spacing between
		// them.
		firstHL.addComponents(basicOwnerDataVL, ownerTabSheet);
		
		return firstHL;
	}

	/**
	 * Second band: communication/business data, and the commercial block with balances.
	 */
	private HorizontalLayout getSecondHorizontalLayout() {
		HorizontalLayout secondHL = new HorizontalLayout();
		secondHL.setSpacing(true);
		
		communicationBusinessDataVL = new VerticalLayout();
		// The caption joins two translated strings with a slash, so each half follows its own
		// translation key.
		Label communicationCaption = new Label(proxy.getTranslation("COMMUNICATION_NS") + " / " + proxy.getTranslation("BUSINESS_NS"));
		proxy.getStyleGenerator().addStyle(communicationCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		communicationBusinessDataVL.addComponents(communicationCaption, createOwnerCommunicationBusinessDataContent());
		
		ownerBalanceDataLayout = new VerticalLayout();
		Label commercialCaption = new Label(proxy.getTranslation("COMMERCIAL_INFO"));
		proxy.getStyleGenerator().addStyle(commercialCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		// This must run before createOwnerCommercialDataContent. It assigns ownerFolderDataGrid,
		// which that method places in its first row; if the order is swapped, a null component is
		// added.
		createOwnerFolderDataContent();
		// Caption first, then the commercial grid, which by now already contains the folder grid
		// in its first row.
		ownerBalanceDataLayout.addComponents(commercialCaption, createOwnerCommercialDataContent());
		
		secondHL.addComponents(communicationBusinessDataVL, ownerBalanceDataLayout);
		
		return secondHL;
	}

	/**
	 * Third band: contract summary and work order status. contractCaption is kept so its text and
	 * colour can change later.
	 */
	private HorizontalLayout getThirdHorizontalLayout() {
		HorizontalLayout thirdHL = new HorizontalLayout();
		thirdHL.setSpacing(true);
		
		contractDataVL = new VerticalLayout();
		contractCaption = new Label(proxy.getTranslation("CONTRACT_NS"));
		proxy.getStyleGenerator().addStyle(contractCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		contractDataVL.addComponents(contractCaption, createOwnerContractDataContent());
		
		workOrdersDataVL = new VerticalLayout();
		Label workOrdersCaption = new Label(proxy.getTranslation("WORK_ORDERS"));
		proxy.getStyleGenerator().addStyle(workOrdersCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		// The work order block follows the contract block in the same band, so the two sit side by
		// side.
		workOrdersDataVL.addComponents(workOrdersCaption, createOwnerWorkingOrdersDataContent());
		
		thirdHL.addComponents(contractDataVL, workOrdersDataVL);
		
		return thirdHL;
	}

	/**
	 * Fourth band: check-in/out button and berth fields, then services and deposits.
	 */
	private HorizontalLayout getFourthHorizontalLayout() {
		HorizontalLayout fourthHL = new HorizontalLayout();
		fourthHL.setSpacing(true);
		
		otherDataLayout = new VerticalLayout();
		Label otherCaption = new Label(proxy.getTranslation("OTHER_P"));
		proxy.getStyleGenerator().addStyle(otherCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		otherDataLayout.addComponents(otherCaption, createOwnerOtherDataContent());
		
		// The wrapper, not otherDataLayout, carries the fixed width, so the width survives when
		// otherDataLayout is hidden.
		VerticalLayout otherDataWrapperLayout = new VerticalLayout();
		// This fixed 420-point width matches the 420-point spacer in the fifth band, so the
		// attachments block lines up under the services column.
		otherDataWrapperLayout.setWidth(420, Unit.POINTS);
		otherDataWrapperLayout.addComponent(otherDataLayout);
		
		servicesVL = new VerticalLayout();
		Label servicesCaption = new Label(proxy.getTranslation("SERVICE_NP"));
		proxy.getStyleGenerator().addStyle(servicesCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		servicesVL.addComponents(servicesCaption, createOwnerServicesAndDepositsDataContent());
		
		// The services block sits right of the 420-point wrapper, in the column that the fifth
		// band's spacer lines the attachments under.
		fourthHL.addComponents(otherDataWrapperLayout, servicesVL);
		
		return fourthHL;
	}
	
	/**
	 * Fifth band: a blank spacer under the "other" column, with the attachments block to its
	 * right.
	 */
	private HorizontalLayout getFifthHorizontalLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		attachmentsLayout = new VerticalLayout();
		Label attachmentsCaption = new Label(getProxy().getTranslation("ATTACHMENT_METERS"));
		getProxy().getStyleGenerator().addStyle(attachmentsCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		attachmentsLayout.addComponents(attachmentsCaption, createAttachmentsDataContent());
		
		layout.addComponents(getProxy().getWebUtilityManager().createHorizontalSpacer(420), attachmentsLayout);
		
		return layout;
	}

	/**
	 * A bordered 3x4 grid. Rows 0–3 are filled explicitly below. Later calls to
	 * addComponentForOwnerBasicInfoByFormFieldProperty and the add...Field methods append at the
	 * grid cursor after the last filled cell, and GridLayout adds rows when the cursor runs past
	 * the end.
	 */
	private GridLayout createOwnerBasicDataContent() {
		// Columns come first: three columns (0–2) and four rows (0–3), as the addComponent
		// coordinates below use.
		ownerBasicDataContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 4, proxy.getStyleGenerator());
		// A double-click anywhere in the grid opens the full owner form. Single clicks are
		// ignored, so the fields inside stay usable.
		ownerBasicDataContentGrid.addLayoutClickListener(showKupciFormViewLayoutClickListener);
		
		// Kept in a field, although later enabling goes through kupciForm.getField("priimek").
		priimekField = kupciFieldCreator.createComponentByPropertyID("priimek", false);
		// Full width lets the surname fill its cell in column 0 instead of keeping its default
		// size.
		priimekField.setWidth(100, Unit.PERCENTAGE);
		Component ntitleCB = kupciFieldCreator.createComponentByPropertyID("ntitle", false);
		Component naslovTF = kupciFieldCreator.createComponentByPropertyID("naslov", false);
		Component postaTF = kupciFieldCreator.createComponentByPropertyID("posta", false);
		Component mestoTF = kupciFieldCreator.createComponentByPropertyID("mesto", false);
		Component ndrzavaTF = kupciFieldCreator.createComponentByPropertyID("ndrzava", false);
		Component stateTF = kupciFieldCreator.createComponentByPropertyID("state", false);
		Component yachtClubIDTF = kupciFieldCreator.createComponentByPropertyID("yachtClubId", false);
		Component valutaPlacilaCB = kupciFieldCreator.createComponentByPropertyID("valutaPlacila", false);
		// These ten fixed-row components use the two-argument overload with false; only ime, built
		// in getImeLayout, uses the disabled variant.
		Component idMemberTF = kupciFieldCreator.createComponentByPropertyID("idMember", false);
		
		int row = 0;
		ownerBasicDataContentGrid.addComponent(priimekField, 0, row);
		ownerBasicDataContentGrid.addComponent(getImeLayout(), 1, row);
		ownerBasicDataContentGrid.addComponent(ntitleCB, 2, row);
		row++;
		// The address spans columns 0–1 of row 1, so column 2 holds the state field.
		ownerBasicDataContentGrid.addComponent(naslovTF, 0, row, 1, row);
		ownerBasicDataContentGrid.addComponent(stateTF, 2, row);
		row++;
		ownerBasicDataContentGrid.addComponent(postaTF, 0, row);
		ownerBasicDataContentGrid.addComponent(mestoTF, 1, row);
		ownerBasicDataContentGrid.addComponent(ndrzavaTF, 2, row);
		row++;
		ownerBasicDataContentGrid.addComponent(yachtClubIDTF, 0, row);
		ownerBasicDataContentGrid.addComponent(valutaPlacilaCB, 1, row);
		// Filling cells in reading order moves the grid cursor past (2,3). The first appended
		// field, for example from addOwnerParentCustomersField, therefore goes to column 0 of a
		// new row 4, and the next call to column 1.
		ownerBasicDataContentGrid.addComponent(idMemberTF, 2, row);
		
		return ownerBasicDataContentGrid;
	}

	/**
	 * Shared pattern for all layout click listeners in this class: only a double-click posts the
	 * event.
	 */
	private LayoutClickListener showKupciFormViewLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerEvents.ShowOwnerFormViewEvent());
			}
		}
	};

	/**
	 * The first-name field is created disabled, with the report button placed next to it. The
	 * button is stored so setOwnerReportButtonVisible can hide it.
	 */
	private HorizontalLayout getImeLayout() {
		// Created disabled. setImeFieldEnabled later finds this same field as "ime" in kupciForm.
		Component imeField = kupciFieldCreator.createDisabledComponentByPropertyID("ime");
		// A fixed 110 points, so the field and the 15-point report button beside it stay narrow
		// within column 1.
		imeField.setWidth(110, Unit.POINTS);
		ownerReportButton = getReportLinkButtonForOwner();
		HorizontalLayout imeLayout = new HorizontalLayout();
		imeLayout.setSpacing(true);
		imeLayout.addComponents(imeField, ownerReportButton);
		// Bottom alignment puts the icon level with the input box rather than with the field
		// caption above it.
		imeLayout.setComponentAlignment(ownerReportButton, Alignment.BOTTOM_LEFT);
		
		return imeLayout;
	}

	/**
	 * The null caption leaves an icon-only link button. The 15x16-point size keeps it beside the
	 * field.
	 */
	private PrintButton getReportLinkButtonForOwner() {
		// The report generate event instance is created once here and handed to the button at
		// build time.
		PrintButton reportButton = new PrintButton(getPresenterEventBus(), null, new ReportEvents.ShowReportGenerateViewEvent());
		// The link style, used by all the small icon buttons in this window, draws the button as a
		// link rather than a framed button.
		reportButton.addStyleName("link");
		reportButton.setWidth(15, Unit.POINTS);
		reportButton.setHeight(16, Unit.POINTS);
		reportButton.setEnabled(true);
		
		return reportButton;
	}

	/**
	 * A 1x1 grid wraps the image so a double-click on the image area can be caught. ImageContainer
	 * itself gets no click listener here.
	 */
	private GridLayout createMainOwnerImageContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.addLayoutClickListener(mainImageLayoutClickListener);
		// The image and signature containers use the same 376x180 size, so switching tabs does not
		// resize the tab sheet.
		mainOwnerImageContainer = new ImageContainer(376, 180);
		contentGrid.addComponent(mainOwnerImageContainer, 0, 0);
		
		return contentGrid;
	}

	private LayoutClickListener mainImageLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
			}
		}
	};

	/**
	 * Built like the image tab: a 1x1 grid around a 376x180 container, with its own double-click
	 * listener.
	 */
	private GridLayout createSignatureImageContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.addLayoutClickListener(signatureImageLayoutClickListener);
		signatureImageContainer = new ImageContainer(376, 180);
		contentGrid.addComponent(signatureImageContainer, 0, 0);
		
		return contentGrid;
	}

	/**
	 * A double-click on the signature opens the owner file manager, the same as the main image,
	 * not the signature form.
	 */
	private LayoutClickListener signatureImageLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerFileEvents.ShowOwnerFileManagerViewEvent());
			}
		}
	};

	private GridLayout createOwnerNotesDataContent() {
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.addLayoutClickListener(showKupcibelezkeOverviewViewLayoutClickListener);
		
		// The cast assumes the creator returns a TextArea for "kupcibelezke". Any other component
		// type fails here at build time.
		TextArea notesTA = (TextArea) kupciFieldCreator.createComponentByPropertyID("kupcibelezke", false);
		notesTA.setWidth(283, Unit.POINTS);
		notesTA.setHeight(134, Unit.POINTS);
		// The caption is cleared because the tab title already labels the notes.
		notesTA.setCaption(null);
		contentGrid.addComponent(notesTA, 0, 0);
		
		return contentGrid;
	}

	private LayoutClickListener showKupcibelezkeOverviewViewLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
			}
		}
	};

	/**
	 * A bordered 3x4 grid of disabled fields. A double-click opens correspondence, not the owner
	 * form.
	 */
	private GridLayout createOwnerCommunicationBusinessDataContent() {
		// Also three columns by four rows, but nothing is appended to it later, so the last cell
		// of row 3 stays empty.
		comunicationBusinessDataContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 4, proxy.getStyleGenerator());
		comunicationBusinessDataContentGrid.addLayoutClickListener(comunicationBusinessDataLayoutClickListener);
		
		// Every field in this block is created disabled, so only the enable setters can make any
		// of them editable.
		Component vrstaField = kupciFieldCreator.createDisabledComponentByPropertyID("vrsta");
		Component maticnaStevilkaField = kupciFieldCreator.createDisabledComponentByPropertyID("maticnaStevilka");
		Component davcnaStevilkaField = kupciFieldCreator.createDisabledComponentByPropertyID("davcnaStevilka");
		Component davcniZavezanecField = kupciFieldCreator.createDisabledComponentByPropertyID("davcniZavezanec");
		// The cast requires the creator to return a BasicComboBox for racuniKupcev, or this line
		// throws ClassCastException during init.
		BasicComboBox racunField = (BasicComboBox) kupciFieldCreator.createDisabledComponentByPropertyID("racuniKupcev");
		// Preselects the first entry of the accounts combo box so it does not show empty when the
		// owner has entries.
		racunField.selectFirstItem();
		
		int row = 0;
		// The email row spans columns 0–1, leaving column 2 for the type field.
		comunicationBusinessDataContentGrid.addComponent(getEmailLayout(), 0, row, 1, row);
		comunicationBusinessDataContentGrid.addComponent(vrstaField, 2, row);
		row++;
		// Each phone cell is its own 130-point horizontal layout, so the three cells of row 1 are
		// built by three separate methods.
		comunicationBusinessDataContentGrid.addComponent(getMobilePhoneLayout(), 0, row);
		comunicationBusinessDataContentGrid.addComponent(getPrimaryPhoneLayout(), 1, row);
		comunicationBusinessDataContentGrid.addComponent(getSecondaryPhoneLayout(), 2, row);
		row++;
		comunicationBusinessDataContentGrid.addComponent(maticnaStevilkaField, 0, row);
		comunicationBusinessDataContentGrid.addComponent(davcnaStevilkaField, 1, row);
		comunicationBusinessDataContentGrid.addComponent(davcniZavezanecField, 2, row);
		row++;
		// The accounts combo box spans columns 0–1 of row 3, beneath the registration and tax
		// numbers.
		comunicationBusinessDataContentGrid.addComponent(racunField, 0, row, 1, row);
		// Bottom alignment lines the tax-payer field up with its captioned neighbours in row 2.
		comunicationBusinessDataContentGrid.setComponentAlignment(davcniZavezanecField, Alignment.BOTTOM_LEFT);
		
		return comunicationBusinessDataContentGrid;
	}

	private LayoutClickListener comunicationBusinessDataLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerCorrespondenceEvents.ShowOwnerCorrespondenceManagerViewEvent());
			}
		}
	};

	private HorizontalLayout getEmailLayout() {
		Component emailField = kupciFieldCreator.createDisabledComponentByPropertyID("email");
		// 245 points, wider than the other fields, since the email row spans two grid columns.
		emailField.setWidth(245, Unit.POINTS);
		ownerEmailButton = getEmailLinkButtonForOwner();
		HorizontalLayout emailLayout = new HorizontalLayout();
		emailLayout.setSpacing(true);
		emailLayout.addComponents(emailField, ownerEmailButton);
		// The button aligns to the bottom, like the report button beside the first name.
		emailLayout.setComponentAlignment(ownerEmailButton, Alignment.BOTTOM_LEFT);
		
		return emailLayout;
	}

	private EmailButton getEmailLinkButtonForOwner() {
		// The explicit casts pick one constructor overload when the caption argument is null.
		EmailButton emailButton = new EmailButton(getPresenterEventBus(), (String) null, (Object) new EmailEvents.ShowEmailFormViewEvent());
		emailButton.addStyleName("link");
		emailButton.setWidth(15, Unit.POINTS);
		emailButton.setHeight(16, Unit.POINTS);
		emailButton.setEnabled(true);
		
		return emailButton;
	}

	/**
	 * A 130-point row with country code, number and SMS button. With ratios 0.45/0.45/0.10, the
	 * code and number get about 58.5 points each and the button about 13 points.
	 */
	private HorizontalLayout getMobilePhoneLayout() {
		Component mobilePhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("mobilePhoneCountryCode");
		// Full relative width lets the expand ratios below decide how much of the 130 points this
		// field receives.
		mobilePhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telexField = kupciFieldCreator.createDisabledComponentByPropertyID("telex");
		telexField.setWidth(100, Unit.PERCENTAGE);
		// The SMS button is kept in ownerSmsButton so setOwnerSmsButtonVisible can hide it.
		ownerSmsButton = getSmsLinkButtonForOwner();

		HorizontalLayout mobilePhoneLayout = new HorizontalLayout();
		mobilePhoneLayout.setWidth(130, Unit.POINTS);
		mobilePhoneLayout.setSpacing(true);
		mobilePhoneLayout.addComponents(mobilePhoneCountryCodeField, telexField, ownerSmsButton);
		mobilePhoneLayout.setComponentAlignment(ownerSmsButton, Alignment.BOTTOM_LEFT);
		mobilePhoneLayout.setExpandRatio(mobilePhoneCountryCodeField, 0.45f);
		mobilePhoneLayout.setExpandRatio(telexField, 0.45f);
		mobilePhoneLayout.setExpandRatio(ownerSmsButton, 0.10f);
		
		return mobilePhoneLayout;
	}

	private SmsButton getSmsLinkButtonForOwner() {
		SmsButton smsButton = new SmsButton(getPresenterEventBus(), null, new SmsEvents.ShowSmsFormViewEvent());
		smsButton.addStyleName("link");
		smsButton.setWidth(15, Unit.POINTS);
		smsButton.setHeight(16, Unit.POINTS);
		smsButton.setEnabled(true);
		
		return smsButton;
	}

	/**
	 * Same 130-point width as the mobile row, so the three phone cells in row 1 stay equal. There
	 * is no button here, so the two fields take the full width.
	 */
	private HorizontalLayout getPrimaryPhoneLayout() {
		Component primaryPhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("primaryPhoneCountryCode");
		primaryPhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telefon1Field = kupciFieldCreator.createDisabledComponentByPropertyID("telefon1");
		telefon1Field.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout primaryPhoneLayout = new HorizontalLayout();
		primaryPhoneLayout.setWidth(130, Unit.POINTS);
		primaryPhoneLayout.setSpacing(true);
		primaryPhoneLayout.addComponents(primaryPhoneCountryCodeField, telefon1Field);
		
		return primaryPhoneLayout;
	}

	/**
	 * Same shape as the primary row, bound to secondaryPhoneCountryCode and telefon2.
	 */
	private HorizontalLayout getSecondaryPhoneLayout() {
		Component secondaryPhoneCountryCodeField = kupciFieldCreator.createDisabledComponentByPropertyID("secondaryPhoneCountryCode");
		secondaryPhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telefon2Field = kupciFieldCreator.createDisabledComponentByPropertyID("telefon2");
		telefon2Field.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout secondaryPhoneLayout = new HorizontalLayout();
		secondaryPhoneLayout.setWidth(130, Unit.POINTS);
		secondaryPhoneLayout.setSpacing(true);
		secondaryPhoneLayout.addComponents(secondaryPhoneCountryCodeField, telefon2Field);
		
		return secondaryPhoneLayout;
	}

	/**
	 * A bordered 2x4 grid. Row 0 is the folder grid across both columns, and rows 1–3 hold the
	 * balance fields. The grid is kept in a field so the outstanding/background colour methods can
	 * restyle it.
	 */
	private GridLayout createOwnerCommercialDataContent() {
		// Two columns by four rows; row 0 is taken by the folder grid, leaving six cells for
		// balance figures.
		ownerCommercialDataGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(2, 4, proxy.getStyleGenerator());
		
		int row = 0;
		ownerCommercialDataGrid.addComponent(ownerFolderDataGrid, 0, row, 1, row);
		row++;
		// The cells end up as (0,1) saldakontiSit, (1,1) saldakontiDem, (0,2) groupBalance, (1,2)
		// outstandingVouchers, (0,3) receivedBalance and (1,3) commercialBalance.
		ownerCommercialDataGrid.addComponent(createSaldakontiSitLayout(), 0, row);
		ownerCommercialDataGrid.addComponent(createSaldakontiDemLayout(), 1, row);
		row++;
		ownerCommercialDataGrid.addComponent(createGroupBalanceLayout(), 0, row);
		ownerCommercialDataGrid.addComponent(createVouchersLayout(), 1, row);
		row++;
		ownerCommercialDataGrid.addComponent(createTotalReceivedInvoicesLayout(), 0, row);
		ownerCommercialDataGrid.addComponent(createSaldakontiKomLayout(), 1, row);
		
		return ownerCommercialDataGrid;
	}
	
	/**
	 * The field and button are kept in fields, for the colour methods and
	 * setOwnerCreditCardsButtonVisible. A double-click on this row opens the statements view; the
	 * credit card button posts its own event.
	 */
	private HorizontalLayout createSaldakontiSitLayout() {
		saldakontiSitField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiSit");
		// 105 points leaves room for the credit card button in the same cell.
		saldakontiSitField.setWidth(105, Unit.POINTS);
		ownerCreditCardsButton = new CreditCardButton(presenterEventBus, null, new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		// setStyleName replaces the button's existing style names with link, whereas the other
		// icon buttons add link through addStyleName.
		ownerCreditCardsButton.setStyleName("link");
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(saldakontiSitField, ownerCreditCardsButton);
		layout.setComponentAlignment(ownerCreditCardsButton, Alignment.BOTTOM_LEFT);
		layout.addLayoutClickListener(saldakontiSitLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener saldakontiSitLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	private HorizontalLayout createSaldakontiDemLayout() {
		// Stored for the purple negative-balance methods, like saldakontiSit.
		saldakontiDemField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("saldakontiDem");

		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(saldakontiDemField);
		// A double-click posts the same event as the statements of accounts entry, as the
		// saldakontiSit row does.
		layout.addLayoutClickListener(saldakontiDemLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener saldakontiDemLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	private HorizontalLayout createGroupBalanceLayout() {
		// Not stored in a field. Its pink colouring reaches it through
		// kupciBalanceForm.getField("groupBalance").
		Component groupBalanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("groupBalance");

		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(groupBalanceField);
		// A double-click opens the owner balance manager, an event that no menu entry or shortcut
		// posts.
		layout.addLayoutClickListener(groupBalanceLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener groupBalanceLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerBalanceManagerViewEvent());
			}
		}
	};

	private HorizontalLayout createVouchersLayout() {
		// Outstanding vouchers has no colour method. Its value comes only from
		// setOutstandingVouchersFieldValue.
		Component outstandingVouchersField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("outstandingVouchers");
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(outstandingVouchersField);
		layout.addLayoutClickListener(vouchersLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener vouchersLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new VoucherEvents.ShowVoucherManagerViewEvent(VoucherType.Type.VOUCHER));
			}
		}
	};

	/**
	 * The label says received invoices, but the bound property is "receivedBalance". The setters
	 * use that id.
	 */
	private HorizontalLayout createTotalReceivedInvoicesLayout() {
		Component totalReceivedInvoicesField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("receivedBalance");
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(totalReceivedInvoicesField);
		layout.addLayoutClickListener(totalReceivedInvoicesLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener totalReceivedInvoicesLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	/**
	 * Bound to "commercialBalance". A double-click opens the offer manager, the same target as
	 * CTRL+F9.
	 */
	private HorizontalLayout createSaldakontiKomLayout() {
		Component saldakontiKomField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(saldakontiKomField);
		layout.addLayoutClickListener(saldakontiKomLayoutClickListener);
		
		return layout;
	}

	private LayoutClickListener saldakontiKomLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new WorkOrderEvents.ShowOfferManagerViewEvent());
			}
		}
	};

	/**
	 * This only builds and stores the folder grid. createOwnerCommercialDataContent places it, and
	 * it must not be added anywhere else as well, since a component can have only one parent.
	 */
	private void createOwnerFolderDataContent() {
		// The property id is "NMape" with this capitalisation; setNMapeFieldEnabled uses the same
		// spelling, and a mismatch would make getField return null.
		Component nMapeTF = nmapeFieldCreator.createComponentByPropertyID("NMape", false);
		Component nmaplokCB = nmapeFieldCreator.createComponentByPropertyID("nmaplok", false);
		// Two columns by one row. addComponents fills them in order, NMape then nmaplok.
		ownerFolderDataGrid = new GridLayout(2, 1);
		ownerFolderDataGrid.setSpacing(true);
		ownerFolderDataGrid.addComponents(nMapeTF, nmaplokCB);
		ownerFolderDataGrid.addLayoutClickListener(folderLayoutClickListener);
	}

	private LayoutClickListener folderLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new FolderEvents.ShowFolderManagerViewEvent());
			}
		}
	};

	/**
	 * The five contract fields fill the 5x1 grid left to right through addComponents. Their fixed
	 * widths keep the row compact.
	 */
	private GridLayout createOwnerContractDataContent() {
		// Five columns by one row, filled left to right by addComponents.
		contractDataGridLayout = proxy.getWebUtilityManager().createGridLayoutWithBorder(5, 1, proxy.getStyleGenerator());
		// Same event as the contracts entry of the owner menu.
		contractDataGridLayout.addLayoutClickListener(showMPogodbeSearchViewLayoutClickListener);
		
		Component nPogodbeField = contractFieldCreator.createDisabledComponentByPropertyID("nPogodbe");
		// The five widths add up to 72 + 80 + 80 + 75 + 75 = 382 points.
		nPogodbeField.setWidth(72, Unit.POINTS);
		Component objektField = contractFieldCreator.createDisabledComponentByPropertyID("nnprivezObjekt");
		objektField.setWidth(80, Unit.POINTS);
		Component nPrivezaField = contractFieldCreator.createDisabledComponentByPropertyID("nnprivezPrivez");
		nPrivezaField.setWidth(80, Unit.POINTS);
		Component datumZacetkaField = contractFieldCreator.createDisabledComponentByPropertyID("datumZacetka");
		datumZacetkaField.setWidth(75, Unit.POINTS);
		Component datumKoncaField = contractFieldCreator.createDisabledComponentByPropertyID("datumKonca");
		datumKoncaField.setWidth(75, Unit.POINTS);
		
		contractDataGridLayout.addComponents(nPogodbeField, objektField, nPrivezaField, datumZacetkaField, datumKoncaField);
		
		return contractDataGridLayout;
	}

	private LayoutClickListener showMPogodbeSearchViewLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new OwnerEvents.ShowMPogodbeSearchViewForOwnerEvent());
			}
		}
	};

	/**
	 * The spacer of 130 in column 1 pads the work order status to the width of the band.
	 */
	private GridLayout createOwnerWorkingOrdersDataContent() {
		// Two columns by one row: the status text in column 0 and the spacer in column 1.
		GridLayout mainContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(2, 1, proxy.getStyleGenerator());
		mainContentGrid.addLayoutClickListener(showMDeNaSearchViewLayoutClickListener);
		
		// Made with createComponentByPropertyID rather than the disabled variant.
		// setNnstatdnOpisFieldValue casts it to TextField, so the creator must return one for this
		// id.
		nnstatdnOpisField = workOrdersServicesDataFieldCreator.createComponentByPropertyID(WorkOrdersServicesViewData.NNSTATDN_OPIS, false);
		// The caption is removed because the section label above already names the block.
		nnstatdnOpisField.setCaption(null);
		mainContentGrid.addComponents(nnstatdnOpisField, proxy.getWebUtilityManager().createHorizontalSpacer(130));
		
		return mainContentGrid;
	}

	private LayoutClickListener showMDeNaSearchViewLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
			}
		}
	};

	/**
	 * The check-in/out button has no caption at first. The presenter sets it later through
	 * setCheckInOutButtonCaption and colours it by state.
	 */
	private GridLayout createOwnerOtherDataContent() {
		// Three columns by one row: the check-in/out button in column 0 and the berth row across
		// columns 1–2.
		GridLayout mainContentGrid = proxy.getWebUtilityManager().createGridLayoutWithBorder(3, 1, proxy.getStyleGenerator());
		
		// The button carries a CheckInOutEvent created once here at build time.
		checkInOutButton = new NormalButton(getPresenterEventBus(), "", new OwnerEvents.CheckInOutEvent());
		checkInOutButton.setWidth(130, Unit.POINTS);
		// Added without coordinates, so it lands at the cursor (0,0). Column 0 is therefore taken
		// before berthLayout claims columns 1–2.
		mainContentGrid.addComponent(checkInOutButton);
		mainContentGrid.setComponentAlignment(checkInOutButton, Alignment.BOTTOM_LEFT);
		
		Component subleaseBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("subleaseBerth");
		// The berth widths are 85, 85 and 87 points, 257 in total beside the 130-point button.
		subleaseBerthField.setWidth(85, Unit.POINTS);
		// Each berth field sits in a layout that already carries a click listener for its manager
		// view. Owner-occupied and private-rental both open the berth owner manager.
		HorizontalLayout subleaseLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithLayoutClickListener(getPresenterEventBus(), new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		subleaseLayout.addComponent(subleaseBerthField);
		Component ownerOccupiedBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("ownerOccupiedBerth");
		ownerOccupiedBerthField.setWidth(85, Unit.POINTS);
		HorizontalLayout ownerOccupiedLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithLayoutClickListener(getPresenterEventBus(), new BerthEvents.ShowBerthOwnerManagerViewEvent());
		ownerOccupiedLayout.addComponent(ownerOccupiedBerthField);
		Component privateRentalBerthField = kupciFieldCreator.createDisabledComponentByPropertyID("privateRentalBerth");
		privateRentalBerthField.setWidth(87, Unit.POINTS);
		HorizontalLayout privateRentalLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithLayoutClickListener(getPresenterEventBus(), new BerthEvents.ShowBerthOwnerManagerViewEvent());
		privateRentalLayout.addComponent(privateRentalBerthField);

		HorizontalLayout berthLayout = new HorizontalLayout();
		// Full width spreads the three berth wrappers across the two spanned columns.
		berthLayout.setWidth(100, Unit.PERCENTAGE);
		berthLayout.setSpacing(true);
		berthLayout.addComponents(subleaseLayout, ownerOccupiedLayout, privateRentalLayout);
		// Spans columns 1–2 of row 0. This only works because the grid was created with 3 columns.
		mainContentGrid.addComponent(berthLayout, 1, 0, 2, 0);
		
		return mainContentGrid;
	}
	
	/**
	 * Services and deposits sit side by side in a 2x1 grid, filled in order by addComponent.
	 */
	private GridLayout createOwnerServicesAndDepositsDataContent() {
		// Two columns by one row. The coordinate-free addComponent calls below put services at
		// (0,0) and deposits at (1,0).
		GridLayout servicesAndDepositsLayout = proxy.getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());

		GridLayout kupciServicesLayout = createOwnerServicesDataContent();
		servicesAndDepositsLayout.addComponent(kupciServicesLayout);
		servicesAndDepositsLayout.addComponent(createOwnerDepositsDataContent());
		// Bottom alignment applies only to the services cell within row 0.
		servicesAndDepositsLayout.setComponentAlignment(kupciServicesLayout, Alignment.BOTTOM_LEFT);
		
		return servicesAndDepositsLayout;
	}
	
	private GridLayout createOwnerServicesDataContent() {
		// Spacing and margin are off, so only the field takes space inside the cell that the
		// double-click listener covers.
		GridLayout serviceContentLayout = new GridLayout(1, 1);
		serviceContentLayout.setSpacing(false);
		serviceContentLayout.setMargin(false);
		serviceContentLayout.addLayoutClickListener(showOpenAndClosedServicesViewLayoutClickListener);
		
		// Created disabled. Its value comes from setNnstatstoOpisFieldValue, which casts it to
		// TextField.
		nnstatstoOpisField = workOrdersServicesDataFieldCreator.createDisabledComponentByPropertyID(WorkOrdersServicesViewData.NNSTATSTO_OPIS);
		// A single-space caption keeps the caption row, so the services field lines up vertically
		// with the captioned deposit field beside it.
		nnstatstoOpisField.setCaption(" ");
		serviceContentLayout.addComponent(nnstatstoOpisField);
		
		return serviceContentLayout;
	}

	private LayoutClickListener showOpenAndClosedServicesViewLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new ServiceEvents.ShowServiceManagerViewEvent(true));
			}
		}
	};

	private GridLayout createOwnerDepositsDataContent() {
		GridLayout depositContentLayout = new GridLayout(1, 1);
		depositContentLayout.setSpacing(false);
		depositContentLayout.setMargin(false);
		// A double-click posts the deposits event, which no menu entry or shortcut posts.
		depositContentLayout.addLayoutClickListener(depositsLayoutClickListener);
		
		// Bound to "deposit" on the balance form. Only setDepositValueFieldValue writes it.
		Component depositValueField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("deposit");
		depositContentLayout.addComponent(depositValueField);
				
		return depositContentLayout;
	}
	
	private LayoutClickListener depositsLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				presenterEventBus.post(new InvoiceEvents.ShowDepositsEvent());
			}
		}
	};
	
	/**
	 * The attachment description and refresh button share a 2x1 grid. The whole grid takes a
	 * double-click for the attachment detail view; the button posts its own refresh event.
	 */
	private GridLayout createAttachmentsDataContent() {
		// Two columns by one row: the description field and the refresh button.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		mainContentGrid.addLayoutClickListener(attachmentsLayoutClickListener);
		
		Component nnprikljOpisField = nnprikljFieldCreator.createDisabledComponentByPropertyID("opis");
		// 241 points and no caption, since the section label above already names the block.
		nnprikljOpisField.setWidth(241, Unit.POINTS);
		nnprikljOpisField.setCaption(null);
		// Built with an empty caption and a refresh event.
		// setRefreshAttachmentsStateOnlineButtonVisible hides or shows it.
		refreshAttachmentsStateOnlineButton = new RefreshButton(getPresenterEventBus(), "", new AttachmentEvents.RefreshAttachmentsStateOnlineEvent());
		// setStyleName here replaces the existing style names, as on the credit card button.
		refreshAttachmentsStateOnlineButton.setStyleName("link");
		
		mainContentGrid.addComponents(nnprikljOpisField, refreshAttachmentsStateOnlineButton);
		// Both cells align to the bottom, so the icon sits level with the field.
		mainContentGrid.setComponentAlignment(nnprikljOpisField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(refreshAttachmentsStateOnlineButton, Alignment.BOTTOM_LEFT);
		
		return mainContentGrid;
	}

	private LayoutClickListener attachmentsLayoutClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
			}
		}
	};

	@Override
	public void showError(String error) {
		// Errors and warnings are shown with the presenter bus, while notifications are shown
		// without it.
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		// Vaadin's Window.close removes this window from the UI.
		close();
	}

	/**
	 * The field is appended to the basic-data grid at its cursor, after the fixed rows. The call
	 * order of these add methods sets where the extra fields appear.
	 */
	@Override
	public void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// The one-argument overload is used here, unlike the fixed fields. The FormFieldProperty
		// settings are then applied to the new component with the proxy's locale.
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName());
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		// Each call takes the next free cell of the basic-data grid, so the first call after init
		// lands at column 0 of row 4.
		ownerBasicDataContentGrid.addComponent(component);
	}

	/**
	 * Optional row element, added only when the presenter calls it. Until then
	 * ownerParentCustomersButton stays null, and "parentCustomers" is not bound, so its setters
	 * would fail.
	 */
	@Override
	public void addOwnerParentCustomersField() {
		Component parentCustomersField = kupciFieldCreator.createDisabledComponentByPropertyID("parentCustomers");
		parentCustomersField.setWidth(110, Unit.POINTS);
		ownerParentCustomersButton = getOwnerParentCustomersButton();
		HorizontalLayout ownerParentCustomersLayout = new HorizontalLayout();
		// Only this one of the four optional rows gets a layout listener. A double-click posts
		// ShowOwnerParentEvent, while the button carries the contact person event.
		ownerParentCustomersLayout.addLayoutClickListener(ownerParentCustomersFieldClickListener);
		ownerParentCustomersLayout.setSpacing(true);
		ownerParentCustomersLayout.addComponents(parentCustomersField, ownerParentCustomersButton);
		ownerParentCustomersLayout.setComponentAlignment(ownerParentCustomersButton, Alignment.BOTTOM_LEFT);
		ownerBasicDataContentGrid.addComponent(ownerParentCustomersLayout);
	}

	private LayoutClickListener ownerParentCustomersFieldClickListener = new LayoutClickListener() {

		@Override
		public void layoutClick(LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerParentEvent());
			}
		}
	};

	private TableButton getOwnerParentCustomersButton() {
		// Parent customers and contacts post the same event. true here and false for contacts
		// select which list is shown.
		TableButton ownerParentCustomersButton = new TableButton(getPresenterEventBus(), null, new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(true));
		ownerParentCustomersButton.addStyleName("link");
		ownerParentCustomersButton.setWidth(15, Unit.POINTS);
		ownerParentCustomersButton.setHeight(16, Unit.POINTS);
		ownerParentCustomersButton.setEnabled(true);
		
		return ownerParentCustomersButton;
	}

	/**
	 * Like the parent customers field, "contacts" exists in kupciForm only after this call.
	 */
	@Override
	public void addOwnerContactsField() {
		// The contacts field is disabled at creation. setContactsFieldEnabled and
		// setContactsFieldValue both need this method to have run.
		Component contactsField = kupciFieldCreator.createDisabledComponentByPropertyID("contacts");
		contactsField.setWidth(110, Unit.POINTS);
		ownerContactsButton = getOwnerContactsButton();
		HorizontalLayout ownerContactsLayout = new HorizontalLayout();
		ownerContactsLayout.setSpacing(true);
		ownerContactsLayout.addComponents(contactsField, ownerContactsButton);
		ownerContactsLayout.setComponentAlignment(ownerContactsButton, Alignment.BOTTOM_LEFT);
		// No layout click listener here, unlike the parent customers row, so only the button posts
		// an event.
		ownerBasicDataContentGrid.addComponent(ownerContactsLayout);
	}

	private TableButton getOwnerContactsButton() {
		TableButton ownerContactsButton = new TableButton(getPresenterEventBus(), null, new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent(false));
		ownerContactsButton.addStyleName("link");
		ownerContactsButton.setWidth(15, Unit.POINTS);
		ownerContactsButton.setHeight(16, Unit.POINTS);
		ownerContactsButton.setEnabled(true);
		
		return ownerContactsButton;
	}

	@Override
	public void addOwnerCardsField() {
		// Creates "cards", which setOwnerCardsFieldValue, setOwnerCardsFieldEnabled and the two
		// card colour methods all look up.
		Component cardsField = kupciFieldCreator.createDisabledComponentByPropertyID("cards");
		cardsField.setWidth(110, Unit.POINTS);
		ownerCardsButton = getOwnerCardsButton();
		HorizontalLayout ownerCardsLayout = new HorizontalLayout();
		ownerCardsLayout.setSpacing(true);
		ownerCardsLayout.addComponents(cardsField, ownerCardsButton);
		ownerCardsLayout.setComponentAlignment(ownerCardsButton, Alignment.BOTTOM_LEFT);
		ownerBasicDataContentGrid.addComponent(ownerCardsLayout);
	}

	private TableButton getOwnerCardsButton() {
		TableButton cardsButton = new TableButton(getPresenterEventBus(), null, new CardEvents.ShowCardManagerViewEvent());
		cardsButton.addStyleName("link");
		cardsButton.setWidth(15, Unit.POINTS);
		cardsButton.setHeight(16, Unit.POINTS);
		cardsButton.setEnabled(true);
		
		return cardsButton;
	}

	@Override
	public void addOwnerAccessesField() {
		// Creates "accesses". Its value setter and both access colour methods need this call to
		// have run first.
		Component accessesField = kupciFieldCreator.createDisabledComponentByPropertyID("accesses");
		accessesField.setWidth(110, Unit.POINTS);
		ownerAccessesButton = getOwnerAccessesButton();
		HorizontalLayout ownerAccessesLayout = new HorizontalLayout();
		ownerAccessesLayout.setSpacing(true);
		ownerAccessesLayout.addComponents(accessesField, ownerAccessesButton);
		ownerAccessesLayout.setComponentAlignment(ownerAccessesButton, Alignment.BOTTOM_LEFT);
		ownerBasicDataContentGrid.addComponent(ownerAccessesLayout);
	}

	private TableButton getOwnerAccessesButton() {
		TableButton accessesButton = new TableButton(getPresenterEventBus(), null, new AccessDataEvents.ShowAccessDataManagerViewEvent());
		accessesButton.addStyleName("link");
		accessesButton.setWidth(15, Unit.POINTS);
		accessesButton.setHeight(16, Unit.POINTS);
		accessesButton.setEnabled(true);
		
		return accessesButton;
	}
	
	@Override
	public void sendMobileRequestData(String requestData) {
	}

	@Override
	public void selectImageTab() {
		// The Tab object, not an index, is passed, so the right tab is selected whatever the order
		// of tabs.
		ownerTabSheet.setSelectedTab(ownerImageTab);
	}

	@Override
	public void selectSignatureTab() {
		ownerTabSheet.setSelectedTab(ownerSignatureTab);
	}

	@Override
	public void selectNotesTab() {
		ownerTabSheet.setSelectedTab(ownerNotesTab);
	}

	@Override
	public void setOwnerBasicActionsVisible(boolean visible) {
	}

	@Override
	public void setOwnerBasicCommercialActionsVisible(boolean visible) {
	}

	@Override
	public void setOwnerWorkOrderActionsVisible(boolean visible) {
	}

	@Override
	public void setOwnerServiceActionsVisible(boolean visible) {
	}

	@Override
	public void setOwnerContractActionsVisible(boolean visible) {
	}

	@Override
	public void setOwnerAttachmentActionsVisible(boolean visible) {
	}

	/**
	 * The section setters hide the whole band half, caption included, not only the inner grid.
	 */
	@Override
	public void setCommunicationDataVisible(boolean visible) {
		communicationBusinessDataVL.setVisible(visible);
	}

	@Override
	public void setCommercialDataVisible(boolean visible) {
		ownerBalanceDataLayout.setVisible(visible);
	}

	@Override
	public void setContractDataVisible(boolean visible) {
		contractDataVL.setVisible(visible);
	}

	@Override
	public void setWorkOrdersDataVisible(boolean visible) {
		workOrdersDataVL.setVisible(visible);
	}

	@Override
	public void setServicesDataVisible(boolean visible) {
		servicesVL.setVisible(visible);
	}

	@Override
	public void setOtherDataLayoutVisible(boolean visible) {
		otherDataLayout.setVisible(visible);
	}

	@Override
	public void setAttachmentDataVisible(boolean visible) {
		attachmentsLayout.setVisible(visible);
	}

	@Override
	public void setOwnerCreditCardsButtonVisible(boolean visible) {
		// Button visibility setters assume init ran, because each button is built inside a band
		// builder.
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
	public void setCallByGSMButtonVisible(boolean visible) {
	}

	@Override
	public void setCallByTelephoneButtonVisible(boolean visible) {
	}

	@Override
	public void setCallBySecondaryTelephoneButtonVisible(boolean visible) {
	}

	@Override
	public void setPrepareSmsByGSMButtonVisible(boolean visible) {
	}

	@Override
	public void setPrepareSmsByTelephoneButtonVisible(boolean visible) {
	}

	@Override
	public void setPrepareSmsBySecondaryTelephoneButtonVisible(boolean visible) {
	}

	@Override
	public void setCheckInOutButtonVisible(boolean visible) {
		// Pairs with isCheckInOutButtonVisible, which reads back the flag set here.
		checkInOutButton.setVisible(visible);
	}

	@Override
	public void setRefreshAttachmentsStateOnlineButtonVisible(boolean visible) {
		refreshAttachmentsStateOnlineButton.setVisible(visible);
	}

	@Override
	public void setBasicDataTabVisible(boolean visible) {
	}

	@Override
	public void setCommunicationDataTabVisible(boolean visible) {
	}

	@Override
	public void setCommercialDataTabVisible(boolean visible) {
	}

	@Override
	public void setWorkOrdersAndServicesDataTabVisible(boolean visible) {
	}

	/**
	 * These setters look fields up by property id. getField returns null for an id never created,
	 * so each must follow the method that built that field.
	 */
	@Override
	public void setMobilePhoneCountryCodeFieldVisible(boolean visible) {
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

	@Override
	public void setSaldakontiSitFieldVisible(boolean visible) {
		// Balance fields are looked up in kupciBalanceForm, not kupciForm. Each id must match the
		// one used when the field was created.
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
	public void setSubleaseBerthFieldVisible(boolean visible) {
		// Hides only the field. Its clickable wrapper layout stays in the berth row.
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
	 * Hides only the notes tab. The notes field keeps its value.
	 */
	@Override
	public void setOwnerNotesVisible(boolean visible) {
		ownerNotesTab.setVisible(visible);
	}

	@Override
	public void setDetailsOptionVisible(boolean visible) {
		// Each option setter hides one stored item. Only setCRMMainOptionVisible acts on a
		// top-level entry; every other one acts on a leaf.
		detailsMI.setVisible(visible);
	}

	@Override
	public void setFilesOptionVisible(boolean visible) {
		filesMi.setVisible(visible);
	}

	@Override
	public void setCertificatesOptionVisible(boolean visible) {
		certificatesMi.setVisible(visible);
	}

	@Override
	public void setOwnerInvoicesOptionVisible(boolean visible) {
		ownerInvoicesMi.setVisible(visible);
	}

	@Override
	public void setFinancialDocumentsOptionVisible(boolean visible) {
		financialDocumentsMi.setVisible(visible);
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
	public void setCRMMainOptionVisible(boolean visible) {
		crmMainMi.setVisible(visible);
	}

	@Override
	public void setBoatDataOptionVisible(boolean visible) {
		boatDataMI.setVisible(visible);
	}

	@Override
	public void setAddBoatOptionVisible(boolean visible) {
		addBoatMi.setVisible(visible);
	}

	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		questionnairesMi.setVisible(visible);
	}

	@Override
	public void setNotesOptionVisible(boolean visible) {
		notesMi.setVisible(visible);
	}

	@Override
	public void setSignatureOptionVisible(boolean visible) {
		signatureMi.setVisible(visible);
	}

	@Override
	public void setCardsOptionVisible(boolean visible) {
		cardsMi.setVisible(visible);
	}

	@Override
	public void setCreditLimitsOptionVisible(boolean visible) {
		creditLimitsMi.setVisible(visible);
	}

	@Override
	public void setSubleaseOptionVisible(boolean visible) {
		subleaseMi.setVisible(visible);
	}

	@Override
	public void setBerthOwnerOptionVisible(boolean visible) {
		berthOwnerMi.setVisible(visible);
	}

	@Override
	public void setInsurancesOptionVisible(boolean visible) {
		insurancesMi.setVisible(visible);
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
	}

	@Override
	public void setBoatContactsOptionVisible(boolean visible) {
		boatContactsMi.setVisible(visible);
	}

	@Override
	public void setOwnerReportsOptionVisible(boolean visible) {
		ownerReportsMi.setVisible(visible);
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
	public void setMergeOwnersOptionVisible(boolean visible) {
		mergeOwnersMi.setVisible(visible);
	}

	@Override
	public void setAccessesOptionVisible(boolean visible) {
		accessesMi.setVisible(visible);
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
	public void setLogOptionVisible(boolean visible) {
		logMi.setVisible(visible);
	}
	
	@Override
	public void setCalculateCrnVisible(boolean visible) {
		// Hides the CRN calculation entry of the tools menu, the same way as the other option
		// setters.
		calculateCrnMi.setVisible(visible);
	}

	@Override
	public boolean isCheckInOutButtonVisible() {
		// Reports the button's own visibility flag only, not whether the band around it is shown.
		return checkInOutButton.isVisible();
	}

	/**
	 * Valid only for ids already bound in kupciForm; an unknown id yields a null field.
	 */
	@Override
	public boolean isOwnerFieldVisibleById(String id) {
		return kupciForm.getField(id).isVisible();
	}

	@Override
	public void setKupciFormFieldEnabledById(String id, boolean enabled) {
		// Generic form of the named enable setters, with the same lookup and the same null outcome
		// for an unknown id.
		kupciForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setCheckInOutButtonEnabled(boolean enabled) {
		checkInOutButton.setEnabled(enabled);
	}

	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		kupciForm.getField("priimek").setEnabled(enabled);
	}

	@Override
	public void setImeFieldEnabled(boolean enabled) {
		// ime is created disabled in getImeLayout, so this setter is how it becomes editable.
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

	@Override
	public void setParentCustomersFieldEnabled(boolean enabled) {
		// Needs addOwnerParentCustomersField to have run, just as the contacts and cards setters
		// below need their add methods.
		kupciForm.getField("parentCustomers").setEnabled(enabled);
	}

	@Override
	public void setContactsFieldEnabled(boolean enabled) {
		kupciForm.getField("contacts").setEnabled(enabled);
	}

	@Override
	public void setOwnerCardsFieldEnabled(boolean enabled) {
		kupciForm.getField("cards").setEnabled(enabled);
	}

	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		// The communication fields are all created disabled, so each of these setters decides its
		// field's state.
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
		// Balance enable setters use kupciBalanceForm ids. The two invoice-named setters map to
		// receivedBalance and commercialBalance.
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

	@Override
	public void setKupciBelezkeFieldEnabled(boolean enabled) {
		// The notes TextArea is found under the same id used to create it and to set its value.
		kupciForm.getField("kupcibelezke").setEnabled(enabled);
	}

	@Override
	public void setNMapeFieldEnabled(boolean enabled) {
		// Folder ids live in nmapeForm, and "NMape" must keep the capitalisation used when it was
		// created.
		nmapeForm.getField("NMape").setEnabled(enabled);
	}

	@Override
	public void setNmaplokFieldEnabled(boolean enabled) {
		nmapeForm.getField("nmaplok").setEnabled(enabled);
	}

	@Override
	public void setMPogodbeNPogodbeFieldEnabled(boolean enabled) {
		// The contract setters carry MPogodbe names but map to VPogodbe ids, for example objekt to
		// nnprivezObjekt and nPriveza to nnprivezPrivez.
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
		// The berth enable setters act on the disabled fields inside the clickable berth wrappers.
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

	@Override
	public void setNnprikljOpisFieldEnabled(boolean enabled) {
		// The attachment description lives in nnprikljForm under "opis".
		nnprikljForm.getField("opis").setEnabled(enabled);
	}

	/**
	 * The caption is set separately from the colour. The presenter must also call the matching
	 * colour method when the state changes.
	 */
	@Override
	public void setCheckInOutButtonCaption(String caption) {
		checkInOutButton.setCaption(caption);
	}

	@Override
	public void setContractCaption(String caption) {
		// Label.setValue replaces only the text, so the caption's colour styles stay as they were.
		contractCaption.setValue(caption);
	}

	/**
	 * Rebinds the form to a new bean, replacing the values shown in every kupciForm field without
	 * rebuilding the layout.
	 */
	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		kupciForm.setItemDataSource(kupci);
	}

	@Override
	public void setContractFormDataSource(VPogodbe mPogodbe) {
		// Rebinding swaps the bean behind all five contract fields at once.
		contractForm.setItemDataSource(mPogodbe);
	}

	@Override
	public void setNmapeFormDataSource(Nmape nmape) {
		nmapeForm.setItemDataSource(nmape);
	}

	@Override
	public void setNnprikljFormDataSource(Nnpriklj nnpriklj) {
		// Replaces the empty Nnpriklj that was bound during init.
		nnprikljForm.setItemDataSource(nnpriklj);
	}

	/**
	 * These value setters cast to TextField. They assume the field creator produced a text field
	 * for the id; any other type throws ClassCastException.
	 */
	@Override
	public void setParentCustomersFieldValue(String parentCustomersValue) {
		((TextField) kupciForm.getField("parentCustomers")).setValue(parentCustomersValue);
	}

	@Override
	public void setContactsFieldValue(String contactsValue) {
		((TextField) kupciForm.getField("contacts")).setValue(contactsValue);
	}

	@Override
	public void setOwnerCardsFieldValue(String cardsValue) {
		((TextField) kupciForm.getField("cards")).setValue(cardsValue);
	}

	@Override
	public void setOwnerAccessesFieldValue(String accessesValue) {
		((TextField) kupciForm.getField("accesses")).setValue(accessesValue);
	}

	@Override
	public void setOwnerNotesValue(String notesValue) {
		// Goes through the operations manager because the notes field is a TextArea, not a
		// TextField.
		kupciFieldOperationsManager.setFieldValueById("kupcibelezke", notesValue);
	}

	/**
	 * Looked up with the WorkOrdersServicesViewData constant, the same one that created the field.
	 */
	@Override
	public void setNnstatdnOpisFieldValue(String nnstatdnOpisValue) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATDN_OPIS)).setValue(nnstatdnOpisValue);
	}

	@Override
	public void setNnstatstoOpisFieldValue(String nnstatstoOpisValue) {
		((TextField) workOrdersServicesDataForm.getField(WorkOrdersServicesViewData.NNSTATSTO_OPIS)).setValue(nnstatstoOpisValue);
	}

	/**
	 * setConvertedValue passes the BigDecimal through the field's converter, so it shows in the
	 * field's number format rather than as a raw toString.
	 */
	@Override
	public void setDepositValueFieldValue(BigDecimal depositValueFieldValue) {
		((TextField) kupciBalanceForm.getField("deposit")).setConvertedValue(depositValueFieldValue);
	}

	/**
	 * Same converter path as the deposit setter, and the same need for the creator to have
	 * returned a TextField.
	 */
	@Override
	public void setSaldakontiSitFieldValue(BigDecimal saldakontiSitValue) {
		((TextField) kupciBalanceForm.getField("saldakontiSit")).setConvertedValue(saldakontiSitValue);
	}

	@Override
	public void setSaldakontiDemFieldValue(BigDecimal saldakontiDemValue) {
		((TextField) kupciBalanceForm.getField("saldakontiDem")).setConvertedValue(saldakontiDemValue);
	}

	@Override
	public void setGroupBalanceFieldValue(BigDecimal groupBalanceValue) {
		((TextField) kupciBalanceForm.getField("groupBalance")).setConvertedValue(groupBalanceValue);
	}

	@Override
	public void setOutstandingVouchersFieldValue(BigDecimal outstandingVouchersValue) {
		((TextField) kupciBalanceForm.getField("outstandingVouchers")).setConvertedValue(outstandingVouchersValue);
	}

	@Override
	public void setTotalReceivedInvoicesFieldValue(BigDecimal totalReceivedInvoicesValue) {
		((TextField) kupciBalanceForm.getField("receivedBalance")).setConvertedValue(totalReceivedInvoicesValue);
	}

	@Override
	public void setSaldakontiKomFieldValue(BigDecimal saldakontiKomValue) {
		((TextField) kupciBalanceForm.getField("commercialBalance")).setConvertedValue(saldakontiKomValue);
	}

	/**
	 * Berth values are plain strings written with setValue, not through the converter.
	 */
	@Override
	public void setSubleaseBerthFieldValue(String subleaseBerthValue) {
		((TextField) kupciForm.getField("subleaseBerth")).setValue(subleaseBerthValue);
	}

	@Override
	public void setOwnerOccupiedBerthFieldValue(String ownerOccupiedBerthValue) {
		((TextField) kupciForm.getField("ownerOccupiedBerth")).setValue(ownerOccupiedBerthValue);
	}

	@Override
	public void setPrivateRentalBerthFieldValue(String privateRentalBerthValue) {
		((TextField) kupciForm.getField("privateRentalBerth")).setValue(privateRentalBerthValue);
	}

	/**
	 * The existing/nonexisting pairs add or remove one style. The presenter must call the opposite
	 * one to clear a previous state.
	 */
	@Override
	public void colorOwnerCardsFieldForExistingCards() {
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerCardsFieldForNonexistingCards() {
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("cards"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}
 
	@Override
	public void colorOwnerAccessesFieldForExistingAccesses() {
		// Same add and remove pair as the cards field, applied to "accesses".
		getProxy().getStyleGenerator().addStyle(kupciForm.getField("accesses"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorOwnerAccessesFieldForNonexistingAccesses() {
		getProxy().getStyleGenerator().removeStyle(kupciForm.getField("accesses"), CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	/**
	 * Check-in and check-out only add their colour style. Switching state leaves the other colour
	 * style on the button.
	 */
	@Override
	public void colorCheckInOutButtonCaptionForCheckInState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_GREEN);
	}

	@Override
	public void colorCheckInOutButtonCaptionForCheckOutState() {
		getProxy().getStyleGenerator().addStyle(checkInOutButton, CommonStyleType.BUTTON_CAPTION_COLOR_RED);
	}

	/**
	 * The negative/positive pairs toggle one purple background. Positive removes it instead of
	 * adding another colour.
	 */
	@Override
	public void colorSaldakontiSitForNegativeState() {
		getProxy().getStyleGenerator().addStyle(saldakontiSitField, CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiSitForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(saldakontiSitField, CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiDemForNegativeState() {
		getProxy().getStyleGenerator().addStyle(saldakontiDemField, CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorSaldakontiDemForPositiveState() {
		getProxy().getStyleGenerator().removeStyle(saldakontiDemField, CommonStyleType.BACKGROUND_COLOR_LIGHT_PURPLE);
	}

	@Override
	public void colorGroupBalanceForOutstandingState() {
		// Pink marks an outstanding group balance; colorGroupBalanceForNormalState removes it
		// again.
		getProxy().getStyleGenerator().addStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.BACKGROUND_COLOR_LIGHT_PINK);
	}

	@Override
	public void colorGroupBalanceForNormalState() {
		getProxy().getStyleGenerator().removeStyle(kupciBalanceForm.getField("groupBalance"), CommonStyleType.BACKGROUND_COLOR_LIGHT_PINK);
	}

	@Override
	public void colorNnstatdnOpisForExistingWorkOrders() {
		// Green marks existing work orders. The non-existing method does not add another colour;
		// it only removes this one.
		getProxy().getStyleGenerator().addStyle(nnstatdnOpisField, CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorNnstatdnOpisForNonExistingWorkOrders() {
		getProxy().getStyleGenerator().removeStyle(nnstatdnOpisField, CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
	}

	@Override
	public void colorNnstatstoOpisForExistingServices() {
		// Services use red where work orders use green, and the pair toggles that single style.
		getProxy().getStyleGenerator().addStyle(nnstatstoOpisField, CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
	}

	@Override
	public void colorNnstatstoOpisForNonExistingServices() {
		getProxy().getStyleGenerator().removeStyle(nnstatstoOpisField, CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
	}

	/**
	 * The colour is given as a comma-separated RGB string and applied to the wrapper, so it sits
	 * behind all five bands.
	 */
	@Override
	public void colorOwnerBackground(String colorRGBCSV) {
		contentWrapLayout.setBackgroundColorCSVRGB(colorRGBCSV);
	}

	/**
	 * Both alternatives are removed before one is added, so exactly one of blue or orange stays on
	 * the grid whatever the previous state was.
	 */
	@Override
	public void colorCommercialDataLayoutWithOutstandingColor() {
		getProxy().getStyleGenerator().removeStyle(ownerCommercialDataGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
		getProxy().getStyleGenerator().addStyle(ownerCommercialDataGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
	}

	@Override
	public void colorCommercialDataLayoutWithBackgroundColor() {
		getProxy().getStyleGenerator().removeStyle(ownerCommercialDataGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
		getProxy().getStyleGenerator().addStyle(ownerCommercialDataGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
	}

	/**
	 * Adds green without removing light blue. colorContractCaptionWithBackgroundColor undoes only
	 * the green.
	 */
	@Override
	public void colorContractCaptionWithGreenColor() {
		proxy.getStyleGenerator().addStyle(contractCaption, CommonStyleType.BACKGROUND_COLOR_GREEN4);
	}

	@Override
	public void colorContractCaptionWithBackgroundColor() {
		getProxy().getStyleGenerator().removeStyle(contractCaption, CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(contractCaption, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
	}

	/**
	 * The three contract layout colours are mutually exclusive. Each method clears all three
	 * before adding its own.
	 */
	@Override
	public void colorContractDataLayoutWithGrayColor() {
		getProxy().getStyleGenerator().removeStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY);
	}

	@Override
	public void colorContractDataLayoutWithGreenColor() {
		getProxy().getStyleGenerator().removeStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_GREEN4);
	}

	@Override
	public void colorContractDataLayoutWithBackgroundColor() {
		getProxy().getStyleGenerator().removeStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY,
				CommonStyleType.BACKGROUND_COLOR_GREEN4);
		getProxy().getStyleGenerator().addStyle(contractDataGridLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
	}

	@Override
	public void refreshMainOwnerImage(byte[] imageByteData) {
		// The byte array goes straight to the container, and this view does no decoding of its
		// own.
		mainOwnerImageContainer.refreshImage(imageByteData);
	}

	@Override
	public void refreshSignatureImage(byte[] signatureByteData) {
		signatureImageContainer.refreshImage(signatureByteData);
	}

	/**
	 * Lets the presenter avoid opening a second vessel owner window when one is already on the
	 * view stack.
	 */
	@Override
	public boolean isVesselOwnerViewAlreadyOnViewStack() {
		return getProxy().getWebUtilityManager().isWindowClassAlreadyOnViewStack(VesselOwnerInfoViewImpl.class);
	}

	@Override
	public void showOwnerFormView(Kupci selectedKupci) {
		// Every show method forwards its arguments plus the presenter bus to the proxy's view
		// shower and keeps no reference to the opened view.
		getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), selectedKupci);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showInvoiceManagerView(VSaldkont filterData, Class<?> callerClass) {
		getProxy().getViewShower().showInvoiceManagerView(getPresenterEventBus(), filterData, callerClass);
	}

	@Override
	public void showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupcibelezkeFilterData) {
		getProxy().getViewShower().showOwnerNotesManagerView(getPresenterEventBus(), callerClass, kupcibelezkeFilterData);
	}

	@Override
	public void showOwnerCertificatesView(Long idKupca) {
		getProxy().getViewShower().showOwnerCertificatesView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showInvoiceExtractManagerView(VSaldkontIzpisek filterData, Class<?> callerClass) {
		getProxy().getViewShower().showInvoiceExtractManagerView(getPresenterEventBus(), filterData, callerClass);
	}

	@Override
	public void showContractManagerView(VPogodbe mPogodbeFilterData) {
		getProxy().getViewShower().showContractManagerView(getPresenterEventBus(), mPogodbeFilterData);
	}

	@Override
	public void showOfferManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShower().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showOwnerCorrespondenceManagerView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		getProxy().getViewShower().showOwnerCorrespondenceManagerView(getPresenterEventBus(), kupciCorrespondenceFilterData);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselOverviewView(VPlovila vesselFilterData) {
		getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), vesselFilterData);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}

	@Override
	public void showOwnerCRMView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData, webCall);
	}

	/**
	 * The two fixed flags are passed through unchanged to the view shower for every insert opened
	 * from this window.
	 */
	@Override
	public void showVesselOwnerInsertView(Long idKupca, Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), idKupca, idPlovila, false, true);
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		// This view shower overload takes one more argument, which this window always passes as
		// null.
		getProxy().getViewShower().showCardManagerView(getPresenterEventBus(), cardFilterData, null);
	}

	@Override
	public void showCreditLimitManagerView(VCreditLimit creditLimitFilterData) {
		getProxy().getViewShower().showCreditLimitManagerView(getPresenterEventBus(), creditLimitFilterData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, setDefaultValues, idKupciList);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// As with the card manager, the extra argument is passed as null.
		getProxy().getViewShower().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData) {
		// As with the card manager, the extra argument is passed as null.
		getProxy().getViewShower().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, null);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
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
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		getProxy().getViewShower().showOwnerContactPersonManagerView(getPresenterEventBus(), kontOsbLastnikFilterData);
	}

	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		getProxy().getViewShower().showVesselContactPersonManagerView(getPresenterEventBus(), kontOsbPlovilaFilterData);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		getProxy().getViewShower().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}

	@Override
	public void showFolderInsertFormView(Mape mapeParamData) {
		// Reaches the view shower through the proxy field rather than getProxy().
		proxy.getViewShower().showFolderInsertFormView(getPresenterEventBus(), mapeParamData);
	}

	@Override
	public void showFolderRemoveFormView(Mape mapeParamData) {
		proxy.getViewShower().showFolderRemoveFormView(getPresenterEventBus(), mapeParamData);
	}
	
	@Override
	public void showFolderManagerView(VMape mapeFilterData) {
		getProxy().getViewShower().showFolderManagerView(getPresenterEventBus(), mapeFilterData);
	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}

	@Override
	public void showReportGenerateFormView(Porocila porociloParamData) {
		getProxy().getViewShower().showReportGenerateFormView(getPresenterEventBus(), porociloParamData);
	}

	/**
	 * Returns the presenter of the opened view so the caller can keep working with it.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showOwnerMergeFormView(Long idKupcaFrom, Long idKupcaTo) {
		getProxy().getViewShower().showOwnerMergeFormView(getPresenterEventBus(), idKupcaFrom, idKupcaTo);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkontParamData);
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
	public void showVoucherManagerView(VVoucher voucherFilterData) {
		getProxy().getViewShower().showVoucherManagerView(getPresenterEventBus(), voucherFilterData);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		// idKupciList is passed on unchanged, as in showEmailFormView.
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
