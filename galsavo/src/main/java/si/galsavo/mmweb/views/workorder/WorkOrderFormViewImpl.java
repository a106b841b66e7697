/*
 * Builds the Vaadin window for a single MDeNa record: a bordered five-column grid of mostly
 * read-only bound fields, a service table placed under that grid, and a row of action buttons. The
 * calls must come in order. The constructor registers the F9 shortcut. init binds the record and
 * builds the grid. addServiceTable and addButtons come after init, because they reuse components
 * that init creates. Buttons are built with the presenter event bus and an event object, and the
 * presenter then drives the window through the setters for visibility, enablement, captions and
 * values. The show* methods hand the same presenter bus to the proxy's view shower, so child views
 * report to the same presenter.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.service.ServiceTableViewImpl;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkOrderFormViewImpl extends BaseViewWindowImpl implements WorkOrderFormView {
	
	/**
	 * Record passed to init; this class reads it only to decide whether the grid gets an extra
	 * row.
	 */
	private MDeNa mdena;
	
	/**
	 * Binding between the record and its fields; every setter that works by property id looks the
	 * field up here, so it only finds fields that the FieldCreator has already created.
	 */
	private BeanFieldGroup<MDeNa> mDeNaForm;
	
	/**
	 * Creates each component by property id and binds it into mDeNaForm; it is built in
	 * initFormsAndFieldCreators and used by all layout helpers afterwards.
	 */
	private FieldCreator<MDeNa> mDeNaFieldCreator;
	
	/**
	 * Created only in addButtons, so setCancelButtonVisible and setConfirmButtonVisible need
	 * addButtons to have run first.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	/**
	 * Created inside getPayerLayout and getBoatLayout during init; their enable and visibility
	 * setters depend on that.
	 */
	private SearchButton payerSearchButton;
	private SearchButton boatSearchButton;
	
	/**
	 * This button and the action buttons declared below it, down to reverseWorkOrderButton, are
	 * created in addButtons; their setters assume addButtons has run.
	 */
	private InsertButton createWorkOrderButton;
	/**
	 * The grid buttons from here through workersButton are created while init builds the grid.
	 */
	private TableButton issuesButton;
	private FileButton workOrderFilesButton;
	private TableButton cranePlanButton;
	private TableButton reservationButton;
	private TableButton maintenancePlanButton;
	private FileButton workOrderQuestionnaireButton;
	private TableButton workersButton;
	
	/**
	 * Created in addServiceTable; the visibility setters for these two need the service table to
	 * exist.
	 */
	private InsertButton insertServiceButton;
	private InsertButton insertMaterialButton;
	
	private CloseButton finishWorkOrderButton;
	private MoveButton inProgressWorkOrderButton;
	private BackButton reopenWorkOrderButton;
	private MoneyButton registerWorkOrderButton;
	private MoneyButton invoiceWorkOrderButton;
	private MoneyButton advancePaymentButton;
	private EditButton workOrderSignatureButton;
	private FileButton showWorkOrderReportsButton;
	private FileButton workOrderReportButton;
	private NormalButton transferOfferToOpenWorkOrderButton;
	private ReversalButton reverseWorkOrderButton;
	
	/**
	 * Created with the grid in getMainForm but placed later in the service table footer by
	 * addServiceTable, so init has to run before addServiceTable.
	 */
	private CustomCheckBox serviceHideStornoField;
	
	private ControlButton draftWorkOrderButton;
	private ControlButton draftReverseWorkOrderButton;
	
	/**
	 * Kept so that setFormBackgroundColor can restyle the grid and addServiceTable can insert the
	 * table directly after it.
	 */
	private GridLayout mainContentGrid;
	
	/**
	 * Stays null until addServiceTable runs; isServiceTableVisible checks for that.
	 */
	private ServiceTableViewImpl serviceTableViewImpl;
	
	/**
	 * These three labels are created in getCostsProfitLayout, which runs only from
	 * addServiceTable, and each starts with a locale-formatted zero.
	 */
	private Label stroskiLabel;
	private Label stroskiPlannedLabel;
	private Label profitLabel;
	
	/**
	 * Most recent window returned by showOwnerSearchView, kept so closeOwnerSearchView can close
	 * it; another call to showOwnerSearchView replaces the reference.
	 */
	private Window ownerSearchView;
	
	
	/**
	 * The base class receives the bus, the proxy and two fixed arguments. The F9 listener is
	 * already set here, because field initializers run before the constructor body even though it
	 * is declared further down.
	 */
	public WorkOrderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addShortcutListeners();
	}
	
	/**
	 * F9 is the only shortcut this window registers.
	 */
	private void addShortcutListeners() {
		addShortcutListener(f9shortcutListener);
		
	}
	
	/**
	 * Plain F9 with no modifier keys posts the same AdvancePaymentEvent as advancePaymentButton,
	 * so the key and the button reach one presenter handler.
	 */
	private ShortcutListener f9shortcutListener = new ShortcutListener("F9", KeyCode.F9, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WorkOrderEvents.AdvancePaymentEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * The record is stored before the layout is built, because getMainForm reads it to size the
	 * grid. Fields are bound before the layout too, because every layout helper creates components
	 * through mDeNaFieldCreator.
	 */
	@Override
	public void init(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		this.mdena = mDeNa;
		initFormsAndFieldCreators(mDeNa, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The data source map is passed to the FieldCreator untouched, together with the record and
	 * the proxy's field-creator data.
	 */
	private void initFormsAndFieldCreators(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaForm = getProxy().getWebUtilityManager().createFormForBean(MDeNa.class, mDeNa);
		mDeNaFieldCreator = new FieldCreator<>(MDeNa.class, mDeNaForm, dataSourceMap, getPresenterEventBus(), mDeNa, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * The grid is added here as the first component of the window layout; the service table is
	 * later inserted relative to its position.
	 */
	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}

	/**
	 * The grid has five columns and six rows, or seven when the record is an offer or closed
	 * offer. This method fills rows 0 to 5, so for an offer the grid is built with 7 rows and row
	 * 6 receives nothing here.
	 */
	private GridLayout getMainForm() {
		int rows = 6;
		if(mdena.isOfferOrClosedOffer()) {
			rows++;
		}
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, rows, getProxy().getStyleGenerator());
		// Most fields are created disabled. Only payer, boat and mStoritveHideCancelled come from
		// createComponentByPropertyID, and the presenter can change the others through
		// setFieldEnabledById.
		Component datumField = mDeNaFieldCreator.createDisabledComponentByPropertyID("datumDn");
		Component terminDoField = mDeNaFieldCreator.createDisabledComponentByPropertyID("terminDo");
		Component statusField = mDeNaFieldCreator.createDisabledComponentByPropertyID("status");
		Component confirmedField = mDeNaFieldCreator.createDisabledComponentByPropertyID("confirmed");
		Component ownerSignatureDateField = mDeNaFieldCreator.createDisabledComponentByPropertyID("ownerSignatureDate");
		Component stevilkaField = mDeNaFieldCreator.createDisabledComponentByPropertyID("stevilka");
		Component referenceField = mDeNaFieldCreator.createDisabledComponentByPropertyID("userReference");
		Component userKreiranjaField = mDeNaFieldCreator.createDisabledComponentByPropertyID("userKreiranja");
		Component descriptionField = mDeNaFieldCreator.createDisabledComponentByPropertyID("description");
		descriptionField.setWidth(100, Unit.PERCENTAGE);
		// The cast requires FieldCreator to return a CustomCheckBox for this property; the box is
		// sized here but shown later in the service table footer.
		serviceHideStornoField = (CustomCheckBox) mDeNaFieldCreator.createComponentByPropertyID("mStoritveHideCancelled");
		serviceHideStornoField.setWidth(86);
		// Each grid button is built with a translated caption and the event it posts on the
		// presenter bus when clicked; the presenter can replace the caption later through the
		// matching set...Caption method.
		issuesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ISSUE_NP"), new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent());
		issuesButton.setWidth(130, Unit.POINTS);
		workOrderFilesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("FILE_NP"), new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		workOrderFilesButton.setWidth(130, Unit.POINTS);
		cranePlanButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_CRANE_PLAN"), new AnnouncementEvents.ShowCranePlanningViewEvent());
		cranePlanButton.setWidth(130, Unit.POINTS);
		reservationButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_RESERVATION"), new ReservationEvents.ShowReservationTimelineViewEvent());
		reservationButton.setWidth(130, Unit.POINTS);
		maintenancePlanButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_MAINTENANCE_PLAN"), new MaintenanceEvents.ShowMaintenancePlanningViewEvent());
		maintenancePlanButton.setWidth(150, Unit.POINTS);
		
		// Row layout: row 0 holds dates, status, confirmation and signature date; row 1 holds
		// number, payer, boat, value and closure data; row 2 holds description, creator and
		// reference; row 3 is a full-width strip; row 4 holds buttons; row 5 holds the
		// questionnaire and worker buttons.
		int row = 0;
		mainContentGrid.addComponent(datumField, 0, row);
		mainContentGrid.addComponent(terminDoField, 1, row);
		mainContentGrid.addComponent(statusField, 2, row);
		mainContentGrid.addComponent(confirmedField, 3, row);
		mainContentGrid.addComponent(ownerSignatureDateField, 4, row);
		row++;
		mainContentGrid.addComponent(stevilkaField, 0, row);
		mainContentGrid.addComponent(getPayerLayout(), 1, row);
		mainContentGrid.addComponent(getBoatLayout(), 2, row);
		mainContentGrid.addComponent(getValueLayout(), 3, row);
		mainContentGrid.addComponent(getClosurePrepaymentShareLayout(), 4, row);
		row++;
		// The five-argument addComponent spans the description across columns 0 to 2 of this row,
		// leaving columns 3 and 4 for the creator and reference fields.
		mainContentGrid.addComponent(descriptionField, 0, row, 2, row);
		mainContentGrid.addComponent(userKreiranjaField, 3, row);
		mainContentGrid.addComponent(referenceField, 4, row);
		row++;
		// Spans all five columns so the fourth-row layout can share the full grid width.
		mainContentGrid.addComponent(getFourthRowLayout(), 0, row, 4, row);
		row++;
		mainContentGrid.addComponent(issuesButton, 0, row);
		mainContentGrid.addComponent(workOrderFilesButton, 1, row);
		mainContentGrid.addComponent(cranePlanButton, 2, row);
		mainContentGrid.addComponent(reservationButton, 3, row);
		mainContentGrid.addComponent(maintenancePlanButton, 4, row);
		row++;
		mainContentGrid.addComponent(getSixthRowLayout(), 0, row, 4, row);
		
		// Places each button at the bottom-left of its cell instead of the grid's default
		// top-left.
		mainContentGrid.setComponentAlignment(issuesButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(workOrderFilesButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(cranePlanButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(reservationButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(maintenancePlanButton, Alignment.BOTTOM_LEFT);

		return mainContentGrid;
	}
	
	/**
	 * The payer field is one of the few created enabled. Its search link posts
	 * ShowOwnerSearchViewEvent carrying the "PAYER_SEARCH_ID" string, and the presenter receives
	 * that string back with the event.
	 */
	private HorizontalLayout getPayerLayout() {
		Component payerField = mDeNaFieldCreator.createComponentByPropertyID("payer");
		payerField.setWidth(111, Unit.POINTS);
		payerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerSearchViewEvent("PAYER_SEARCH_ID"));
		
		HorizontalLayout payerLayout = new HorizontalLayout();
		payerLayout.setSpacing(true);
		payerLayout.addComponents(payerField, payerSearchButton);
		payerLayout.setComponentAlignment(payerSearchButton, Alignment.BOTTOM_LEFT);
		return payerLayout;
	}
	
	/**
	 * Same pattern as the payer layout: an editable boat field of 111 points followed by a search
	 * link that posts ShowVesselOverviewViewEvent.
	 */
	private HorizontalLayout getBoatLayout() {
		Component boatField = mDeNaFieldCreator.createComponentByPropertyID("boat");
		boatField.setWidth(111, Unit.POINTS);
		boatSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VesselEvents.ShowVesselOverviewViewEvent());
		
		HorizontalLayout boatLayout = new HorizontalLayout();
		boatLayout.setSpacing(true);
		boatLayout.addComponents(boatField, boatSearchButton);
		boatLayout.setComponentAlignment(boatSearchButton, Alignment.BOTTOM_LEFT);
		return boatLayout;
	}
	
	/**
	 * Two value fields share one fixed 130-point cell. The foreign-currency field's caption is
	 * cleared so that only the main value shows a caption, until setVrednostTujaFieldCaption
	 * supplies one.
	 */
	private HorizontalLayout getValueLayout() {
		HorizontalLayout valueLayout = new HorizontalLayout();
		valueLayout.setWidth(130, Unit.POINTS);
		valueLayout.setSpacing(true);
		
		Component vrednostField = mDeNaFieldCreator.createDisabledComponentByPropertyID("vrednost");
		vrednostField.setWidth(100, Unit.PERCENTAGE);
		Component vrednostTujaField = mDeNaFieldCreator.createDisabledComponentByPropertyID("vrednostTuja");
		vrednostTujaField.setCaption(null);
		vrednostTujaField.setWidth(100, Unit.PERCENTAGE);
		
		valueLayout.addComponents(vrednostField, vrednostTujaField);
		return valueLayout;
	}
	
	/**
	 * Fits the closure date and the advance percentage side by side into a single 130-point grid
	 * cell.
	 */
	private HorizontalLayout getClosurePrepaymentShareLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setWidth(130, Unit.POINTS);
		layout.setSpacing(true);
		
		Component datumZakljuckaDnField = mDeNaFieldCreator.createDisabledComponentByPropertyID("datumZakljuckaDn");
		datumZakljuckaDnField.setWidth(100, Unit.PERCENTAGE);
		Component procentAvansField = mDeNaFieldCreator.createDisabledComponentByPropertyID("procentAvans");
		procentAvansField.setWidth(100, Unit.PERCENTAGE);
		
		layout.addComponents(datumZakljuckaDnField, procentAvansField);
		return layout;
	}
	
	/**
	 * Only komentarField gets an expand ratio, so it takes all spare width and the other four
	 * fields keep their natural size. Any positive ratio would give the same split here, since the
	 * others are 0.
	 */
	private HorizontalLayout getFourthRowLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.setSpacing(true);
		
		Component profitniCenterField = mDeNaFieldCreator.createDisabledComponentByPropertyID("profitniCenter");
		Component komentarField = mDeNaFieldCreator.createDisabledComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		Component receivedByField = mDeNaFieldCreator.createDisabledComponentByPropertyID("receivedBy");
		Component approvedByField = mDeNaFieldCreator.createDisabledComponentByPropertyID("approvedBy");
		Component approvedOnField = mDeNaFieldCreator.createDisabledComponentByPropertyID("approvedOn");
		
		layout.addComponents(profitniCenterField, komentarField, receivedByField, approvedByField, approvedOnField);
		layout.setExpandRatio(komentarField, 10.0f);
		return layout;
	}
	
	/**
	 * Row 5 content; unlike the grid's other rows it is a plain horizontal layout without fixed
	 * width.
	 */
	private HorizontalLayout getSixthRowLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		workOrderQuestionnaireButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("WORK_ORDER_DETAILS"), new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		workOrderQuestionnaireButton.setWidth(130, Unit.POINTS);
		workersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WORKER_NP"), new WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent());
		workersButton.setWidth(130, Unit.POINTS);
		
		layout.addComponents(workOrderQuestionnaireButton, workersButton);
		return layout;
	}

	/**
	 * Warnings, errors, questions and infos go through the window manager with the presenter bus.
	 * showQuestion also passes senderId so the answer can be matched to its question.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	/**
	 * Unlike the other message methods, this shows a tray notification directly and does not use
	 * the window manager.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Each call creates and appends a new label, so calling it twice shows two titles. HTML
	 * content mode renders the given string as markup, not as plain text.
	 */
	@Override
	public void setWorkOrderTitle(String title) {
		Label titleLabel = new Label(title);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}

	/**
	 * Both background styles are removed before the new one is added, so switching from light blue
	 * to light orange never leaves both on the grid.
	 */
	@Override
	public void setFormBackgroundColor(CommonStyleType color) {
		getProxy().getStyleGenerator().removeStyle(mainContentGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE, CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
		getProxy().getStyleGenerator().addStyle(mainContentGrid, color);
	}

	/**
	 * The table view gets its own EventBus, and the presenter gets both that bus and the window's
	 * bus, which keeps table-internal events apart from window events. The returned presenter is
	 * left for the caller to keep.
	 */
	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve mStoritveFilterData) {
		EventBus localEventBus = new EventBus();
		serviceTableViewImpl = new ServiceTableViewImpl(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, serviceTableViewImpl, mStoritveFilterData);
		
		// The footer stacks the button and cost row above the hide-cancelled checkbox that was
		// created during init.
		VerticalLayout footerLayout = new VerticalLayout();
		
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		
		tableFooterLayout.setSpacing(true);
		insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), new ServiceEvents.AddNewServiceEvent());
		tableFooterLayout.addComponent(insertServiceButton);
		insertMaterialButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), new WarehouseEvents.InsertWarehouseTrafficEvent());
		tableFooterLayout.addComponent(insertMaterialButton);
		GridLayout costsProfitLayout = getCostsProfitLayout();
		tableFooterLayout.addComponents(costsProfitLayout);
		tableFooterLayout.setComponentAlignment(costsProfitLayout, Alignment.BOTTOM_LEFT);
		
		footerLayout.addComponents(tableFooterLayout, serviceHideStornoField);
		// The footer sits inside the table's paging component, placed before the navigation
		// controls.
		serviceTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(footerLayout);
		// Inserting at the grid's index plus one puts the table directly under the grid. For a
		// layout of [grid, title], the table goes to index 1, giving [grid, table, title].
		getLayout().addComponent(serviceTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		return serviceTablePresenter;
	}

	/**
	 * Every action button is created here with its event and attached through
	 * addButtonAfterCommonButton against CANCEL; the presenter then decides which ones show
	 * through the visibility setters.
	 */
	@Override
	public void addButtons() {
		createWorkOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), new WorkOrderEvents.CreateWorkOrderEvent());
		transferOfferToOpenWorkOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("WORK_ORDER"), new WorkOrderEvents.TransferOfferToWorkOrderEvent());
		finishWorkOrderButton = new CloseButton(getPresenterEventBus(), getProxy().getTranslation("FINISH_V"), new WorkOrderEvents.FinishWorkOrderEvent());
		inProgressWorkOrderButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("IN_PROGRESS"), new WorkOrderEvents.InProgressWorkOrderEvent());
		reopenWorkOrderButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REOPEN_V"), new WorkOrderEvents.ReopenWorkOrderEvent());
		registerWorkOrderButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("REGISTER_NS"), new WorkOrderEvents.RegisterWorkOrderEvent());
		invoiceWorkOrderButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), new WorkOrderEvents.InvoiceWorkOrderEvent());
		advancePaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADVANCE_PAYMENT"), new WorkOrderEvents.AdvancePaymentEvent());
		showWorkOrderReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DOCUMENTS"), new WorkOrderEvents.ShowWorkOrderReportsEvent());
		workOrderReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), new WorkOrderEvents.CreateReportEvent());
		workOrderSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), new WorkOrderEvents.AddWorkOrderSignatureEvent());
		reverseWorkOrderButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), new WorkOrderEvents.ReverseWorkOrderEvent());
		draftWorkOrderButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_AS_DRAFT"), new WorkOrderEvents.DraftWorkOrderEvent());
		// This caption is the translation with " =>" appended.
		draftReverseWorkOrderButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("OPEN_A_1SM") + " =>", new WorkOrderEvents.ReverseDraftWorkOrderEvent());
		
		// The layout brings its own common buttons; CANCEL and CONFIRM are later fetched from it
		// by type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, transferOfferToOpenWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, finishWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, inProgressWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reopenWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, registerWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, invoiceWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, advancePaymentButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, workOrderReportButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, showWorkOrderReportsButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, workOrderSignatureButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reverseWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, draftWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, draftReverseWorkOrderButton);
		
		getLayout().addComponent(commonButtonsLayout);
	}
	
	/**
	 * Four columns and one row are declared, and addComponents fills the first three cells in
	 * order with cost, planned cost and profit.
	 */
	private GridLayout getCostsProfitLayout() {
		GridLayout costsProfitLayout = new GridLayout(4, 1);
		costsProfitLayout.setSpacing(true);
		
		// The starting text is the translated prefix plus a locale-formatted zero.
		// setStroskiLabelValue and the other value setters replace the whole text, so the
		// presenter has to supply the prefix itself.
		stroskiLabel = new Label(getProxy().getTranslation("COST_NP")+ ": " + FormatUtils.formatNumberByLocale(BigDecimal.ZERO, getProxy().getLocale()));
		getProxy().getStyleGenerator().addStyle(stroskiLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		stroskiPlannedLabel = new Label(getProxy().getTranslation("PLANNED_COST_NP")+ ": " + FormatUtils.formatNumberByLocale(BigDecimal.ZERO, getProxy().getLocale()));
		getProxy().getStyleGenerator().addStyle(stroskiPlannedLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		profitLabel = new Label(getProxy().getTranslation("PROFIT_NS")+ ": " + FormatUtils.formatNumberByLocale(BigDecimal.ZERO, getProxy().getLocale()));
		getProxy().getStyleGenerator().addStyle(profitLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		
		costsProfitLayout.addComponents(stroskiLabel, stroskiPlannedLabel, profitLabel);
		return costsProfitLayout;
	}


	/**
	 * Gives back a caption to the field whose caption getValueLayout cleared.
	 */
	@Override
	public void setVrednostTujaFieldCaption(String caption) {
		mDeNaForm.getField("vrednostTuja").setCaption(caption);
	}

	@Override
	public void setIssuesButtonCaption(String caption) {
		issuesButton.setCaption(caption);
	}

	@Override
	public void setWorkOrderFilesCaption(String caption) {
		workOrderFilesButton.setCaption(caption);
	}

	@Override
	public void setCranePlanButtonCaption(String caption) {
		cranePlanButton.setCaption(caption);
	}

	@Override
	public void setReservationButtonCaption(String caption) {
		reservationButton.setCaption(caption);
	}

	@Override
	public void setMaintenancePlanButtonCaption(String caption) {
		maintenancePlanButton.setCaption(caption);
	}

	@Override
	public void setSignatureWorkOrderButtonCaption(String caption) {
		workOrderSignatureButton.setCaption(caption);
	}

	@Override
	public void setWorkOrderReportButtonCaption(String caption) {
		workOrderReportButton.setCaption(caption);
	}

	/**
	 * Required-input marking goes through the web utility manager against the bound field.
	 */
	@Override
	public void setDatumDnFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mDeNaForm.getField("datumDn"));
	}

	@Override
	public void setProfitniCenterInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mDeNaForm.getField("profitniCenter"));
	}

	/**
	 * Unknown or unbound ids are silently ignored because getField yields no field for them.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> field = mDeNaForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}

	@Override
	public void setIssuesButtonEnabled(boolean enabled) {
		issuesButton.setEnabled(enabled);
	}

	@Override
	public void setWorkOrderFilesButtonEnabled(boolean enabled) {
		workOrderFilesButton.setEnabled(enabled);
	}

	@Override
	public void setCranePlanButtonEnabled(boolean enabled) {
		cranePlanButton.setEnabled(enabled);
	}

	@Override
	public void setReservationButtonEnabled(boolean enabled) {
		reservationButton.setEnabled(enabled);
	}

	@Override
	public void setMaintenancePlanButtonEnabled(boolean enabled) {
		maintenancePlanButton.setEnabled(enabled);
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		payerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		boatSearchButton.setEnabled(enabled);
	}

	@Override
	public void setIssuesButtonVisible(boolean visible) {
		issuesButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderFilesButtonVisible(boolean visible) {
		workOrderFilesButton.setVisible(visible);
	}

	@Override
	public void setCranePlanButtonVisible(boolean visible) {
		cranePlanButton.setVisible(visible);
	}

	@Override
	public void setReservationButtonVisible(boolean visible) {
		reservationButton.setVisible(visible);
	}

	@Override
	public void setMaintenancePlanButtonVisible(boolean visible) {
		maintenancePlanButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderQuestionnaireButtonVisible(boolean visible) {
		workOrderQuestionnaireButton.setVisible(visible);
	}

	@Override
	public void setWorkersButtonVisible(boolean visible) {
		workersButton.setVisible(visible);
	}

	/**
	 * The CANCEL and CONFIRM buttons come from CommonButtonsLayout by type, not from fields of
	 * this class.
	 */
	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateWorkOrderButtonVisible(boolean visible) {
		createWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButton.setVisible(visible);
	}

	@Override
	public void setInsertMaterialButtonVisible(boolean visible) {
		insertMaterialButton.setVisible(visible);
	}

	@Override
	public void setTransferOfferToOpenWorkOrderButtonVisible(boolean visible) {
		transferOfferToOpenWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setFinishWorkOrderButtonVisible(boolean visible) {
		finishWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setInProgressWorkOrderButtonVisible(boolean visible) {
		inProgressWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setReopenWorkOrderButtonVisible(boolean visible) {
		reopenWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setRegisterWorkOrderButtonVisible(boolean visible) {
		registerWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setInvoiceWorkOrderButtonVisible(boolean visible) {
		invoiceWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setAdvancePaymentButtonVisible(boolean visible) {
		advancePaymentButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderSignatureButtonVisible(boolean visible) {
		workOrderSignatureButton.setVisible(visible);
	}

	@Override
	public void setReverseWorkOrderButtonVisible(boolean visible) {
		reverseWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setDraftWorkOrderButtonVisible(boolean visible) {
		draftWorkOrderButton.setVisible(visible);
		
	}

	@Override
	public void setDraftReverseWorkOrderButtonVisible(boolean visible) {
		draftReverseWorkOrderButton.setVisible(visible);
		
	}

	@Override
	public void setTakeWorkOrderPhotoButtonVisible(boolean visible) {
		
	}

	@Override
	public void setUploadWorkOrderFileButtonVisible(boolean visible) {
		
	}

	@Override
	public void setShowWorkOrderPhotosButtonVisible(boolean visible) {

	}

	@Override
	public void setShowWorkOrderReportsButtonVisible(boolean visible) {
		showWorkOrderReportsButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderReportButtonVisible(boolean visible) {
		workOrderReportButton.setVisible(visible);
	}

	@Override
	public void setStroskiLabelVisible(boolean visible) {
		stroskiLabel.setVisible(visible);
	}

	@Override
	public void setStroskiPlannedLabelVisible(boolean visible) {
		stroskiPlannedLabel.setVisible(visible);
	}

	@Override
	public void setProfitLabelVisible(boolean visible) {
		profitLabel.setVisible(visible);
	}

	@Override
	public void setServiceHideStornoVisible(boolean value) {
		serviceHideStornoField.setVisible(value);
	}

	/**
	 * True only when addServiceTable has run and the table component is visible; false before the
	 * table exists.
	 */
	@Override
	public boolean isServiceTableVisible() {
		if(serviceTableViewImpl != null && serviceTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Like setFieldEnabledById, an id with no bound field is skipped.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = mDeNaForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}

	@Override
	public void setPayerSearchButtonVisible(boolean visible) {
		payerSearchButton.setVisible(visible);
	}

	@Override
	public void setBoatSearchButtonVisible(boolean visible) {
		boatSearchButton.setVisible(visible);
	}

	@Override
	public void setStroskiLabelValue(String value) {
		stroskiLabel.setValue(value);
	}

	@Override
	public void setStroskiPlannedLabelValue(String value) {
		stroskiPlannedLabel.setValue(value);
	}

	@Override
	public void setProfitLabelValue(String value) {
		profitLabel.setValue(value);
	}

	/**
	 * setConvertedValue turns the model-side value into the field's display value through the
	 * field's converter, so a LocalDateTime can be given even though this is a DateField.
	 */
	@Override
	public void setOwnerSignatureDateFieldValue(LocalDateTime value) {
		((DateField) mDeNaForm.getField("ownerSignatureDate")).setConvertedValue(value);
	}

	/**
	 * The field is cast to TextField and given a BigDecimal, which its converter turns into the
	 * text shown.
	 */
	@Override
	public void setVrednostFieldValue(BigDecimal value) {
		((TextField) mDeNaForm.getField("vrednost")).setConvertedValue(value);
	}

	@Override
	public void setVrednostTujaFieldValue(BigDecimal value) {
		((TextField) mDeNaForm.getField("vrednostTuja")).setConvertedValue(value);
	}

	/**
	 * The status value is taken as an id and looked up among the combo box's entries, not set as
	 * the displayed text.
	 */
	@Override
	public void setStatusFieldValue(String value) {
		((BasicComboBox) mDeNaForm.getField("status")).selectValueById(value);
	}

	/**
	 * Unlike the value fields, payer and boat receive the display string directly with no
	 * conversion.
	 */
	@Override
	public void setPayerFieldValue(String value) {
		((TextField) mDeNaForm.getField("payer")).setValue(value);
	}

	@Override
	public void setBoatFieldValue(String value) {
		((TextField) mDeNaForm.getField("boat")).setValue(value);
	}

	@Override
	public void setServiceHideStornoFieldValue(boolean value) {
		serviceHideStornoField.setComponentValue(value);
	}

	/**
	 * Both colour styles are removed first, so after any sequence of green and red calls exactly
	 * one foreground colour remains.
	 */
	@Override
	public void colorProfitLabelWithGreenColor() {
		getProxy().getStyleGenerator().removeStyle(profitLabel, CommonStyleType.FOREGROUND_COLOR_GREEN, CommonStyleType.FOREGROUND_COLOR_RED);
		getProxy().getStyleGenerator().addStyle(profitLabel, CommonStyleType.FOREGROUND_COLOR_GREEN);
	}

	@Override
	public void colorProfitLabelWithRedColor() {
		getProxy().getStyleGenerator().removeStyle(profitLabel, CommonStyleType.FOREGROUND_COLOR_GREEN, CommonStyleType.FOREGROUND_COLOR_RED);
		getProxy().getStyleGenerator().addStyle(profitLabel, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	/**
	 * This and the following show* methods pass the presenter bus to the view shower, so each
	 * child view posts its results to this window's presenter.
	 */
	@Override
	public void showServiceCheckForm(List<MStoritve> services) {
		getProxy().getViewShower().showServiceCheckFormView(getPresenterEventBus(), services);		
	}

	@Override
	public void showServiceQuickOptionsView(VStoritve service) {
		getProxy().getViewShower().showServiceQuickOptionsView(getPresenterEventBus(), service);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showWarehouseDocumentManagerView(VSDokument dokumentFilterData) {
		getProxy().getViewShower().showWarehouseDocumentManagerView(getPresenterEventBus(), dokumentFilterData);
	}

	@Override
	public void showWarehouseVariousDocumentManagerView(VSRazniDok dokumentFilterData) {
		getProxy().getViewShower().showWarehouseVariousDocumentManagerView(getPresenterEventBus(), dokumentFilterData);
	}

	@Override
	public void showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showDocumentFileSimpleFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType) {
		
	}

	@Override
	public void showImagePreviewView(List<DocumentFile> documentFiles) {
		
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	/**
	 * The window returned is remembered so the presenter can close it once a payer or owner has
	 * been picked.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}

	/**
	 * Does nothing when no owner search window has been opened yet.
	 */
	@Override
	public void closeOwnerSearchView() {
		if(ownerSearchView != null) {
			ownerSearchView.close();
		}
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

	/**
	 * The dates and the two ids are forwarded, and null is passed for the third, sixth and seventh
	 * parameters of showVesselReceiveView.
	 */
	@Override
	public void showVesselReceiveView(Date dateFrom, Date dateTo, Long idLastnika, Long idPlovila) {
		getProxy().getViewShower().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, null, idLastnika, idPlovila, null, null);
		
	}

	/**
	 * This method, showVesselOverviewView and showIssueTrafficFormView return the child presenter
	 * so the caller can work with the opened view.
	 */
	@Override
	public CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave najaveParamData) {
		return getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), najaveFilterData, najaveParamData);	
	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData, reservationParamData);
		
	}

	@Override
	public void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskParamData) {
		getProxy().getViewShower().showMaintenancePlanningView(getPresenterEventBus(), maintenanceTaskFilterData, maintenanceTaskParamData);
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet) {
		return getProxy().getViewShower().showIssueTrafficFormView(getPresenterEventBus(), sPromet);
	}

	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci delavciFilterData) {
		getProxy().getViewShower().showWorkerTaskSimpleManagerView(getPresenterEventBus(), delavciFilterData);
	}

}
