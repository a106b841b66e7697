/*
 * Mobile Vaadin TouchKit form for one MDeNa work order, driven by a presenter through the
 * WorkOrderFormView interface. init must run first: it binds the bean into a BeanFieldGroup,
 * builds disabled fields and two buttons into a full-width group, and adds an empty tableContent
 * placeholder to the layout. The presenter then calls addServiceTable to fill that placeholder and
 * addButtons to append the action buttons, and only after those calls may it use the setters that
 * touch the controls they create. Buttons receive the presenter event bus and an event object,
 * show* methods hand the same bus to the proxy's mobile view shower, and setters for controls this
 * layout never builds have empty bodies and change nothing.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceTableViewImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CameraButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WorkOrderFormViewImplMobile extends BaseViewNavigationImplMobile implements WorkOrderFormView {

	/**
	 * Bean binding created in init; every field setter below looks fields up here by MDeNa
	 * property id, so calling any of them before init throws a NullPointerException.
	 */
	private BeanFieldGroup<MDeNa> mDeNaForm;
	private FieldCreatorMobile<MDeNa> mDeNaFieldCreator;
	
	/**
	 * Placeholder added to the layout by initLayout and left empty until addServiceTable puts the
	 * service table and insert buttons into it.
	 */
	private CssLayout tableContent;
	private ServiceTableViewImplMobile serviceTableViewImplMobile;
	
	/**
	 * Both wrappers are created only in addServiceTable, and the insert visibility setters toggle
	 * the wrapper so the whole group hides; calling those setters before addServiceTable throws a
	 * NullPointerException.
	 */
	private VerticalComponentGroup insertServiceButtonWrapper;
	private VerticalComponentGroup insertMaterialButtonWrapper;
	
	/**
	 * Built in addButtons and passed to setRightComponent; the cancel and confirm visibility
	 * setters find their buttons inside it by CommonButtonType.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	private TableButton issuesButton;
	private InsertButton createWorkOrderButton;
	private EditButton signatureWorkOrderButton;
	private FileButton workOrderQuestionnaireButton;
	private CameraButton takeWorkOrderPhotoButton;
	private NormalButton uploadWorkOrderFileButton;
	private TableButton showWorkOrderPhotosButton;
	private NormalButton workOrderFilesButton;
	private FileButton showWorkOrderReportsButton;
	private FileButton workOrderReportButton;
	private MoveButton inProgressWorkOrderButton;
	private CloseButton finishWorkOrderButton;
	private BackButton reopenWorkOrderButton;
	private MoneyButton registerWorkOrderButton;
	private MoneyButton invoiceWorkOrderButton;
	
	/**
	 * Only hands the bus and proxy to the base class; no component or form exists until init is
	 * called.
	 */
	public WorkOrderFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Forms must come before the layout, because initLayout creates every component through
	 * mDeNaFieldCreator.
	 */
	@Override
	public void init(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mDeNa, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator gets the same BeanFieldGroup and bean as the form, so the components it
	 * builds are bound to the properties that mDeNaForm.getField later returns; dataSourceMap is
	 * passed through unchanged.
	 */
	private void initFormsAndFieldCreators(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaForm = getProxy().getWebUtilityManager().createFormForBean(MDeNa.class, mDeNa);
		mDeNaFieldCreator = new FieldCreatorMobile<>(MDeNa.class, mDeNaForm, dataSourceMap, getPresenterEventBus(), mDeNa, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// All fields start disabled; the presenter can enable single fields later through
		// setFieldEnabledById with the same property id.
		Component datumField = mDeNaFieldCreator.createDisabledComponentByPropertyID("datumDn");
		Component terminDoField = mDeNaFieldCreator.createDisabledComponentByPropertyID("terminDo");
		Component statusField = mDeNaFieldCreator.createDisabledComponentByPropertyID("status");
		Component confirmedField = mDeNaFieldCreator.createDisabledComponentByPropertyID("confirmed");
		Component ownerSignatureDateField = mDeNaFieldCreator.createDisabledComponentByPropertyID("ownerSignatureDate");
		
		// The issues and files buttons are built here rather than in addButtons, so their caption,
		// enabled and visible setters work as soon as init has run, and they appear between the
		// date and status fields and the number and value fields.
		issuesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ISSUE_NP"),
				false, new WarehouseEvents.ShowWarehouseDocumentManagerViewEvent());
		issuesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		workOrderFilesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_FILES"),
				new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		workOrderFilesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component stevilkaField = mDeNaFieldCreator.createDisabledComponentByPropertyID("stevilka");
		Component profitCenterField = mDeNaFieldCreator.createDisabledComponentByPropertyID("profitniCenter");
		Component datumZakljuckaDnField = mDeNaFieldCreator.createDisabledComponentByPropertyID("datumZakljuckaDn");
		Component vrednostField = mDeNaFieldCreator.createDisabledComponentByPropertyID("vrednost");
		Component vrednostTujaField = mDeNaFieldCreator.createDisabledComponentByPropertyID("vrednostTuja");
		Component procentAvansField = mDeNaFieldCreator.createDisabledComponentByPropertyID("procentAvans");
		Component komentarField = mDeNaFieldCreator.createDisabledComponentByPropertyID("komentar");
		
		// The argument order is the top-to-bottom order on screen.
		contentGroup.addComponents(datumField, terminDoField, statusField, confirmedField, 
				ownerSignatureDateField, issuesButton, workOrderFilesButton, stevilkaField, profitCenterField, 
				datumZakljuckaDnField, vrednostField, vrednostTujaField, procentAvansField, komentarField);
		
		getLayout().addComponent(contentGroup);
		
		// Added after the field group, so the service table always sits below the fields
		// regardless of when addServiceTable is called.
		tableContent = new CssLayout();
		tableContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(tableContent);
	}

	/**
	 * Warning, error, question and info dialogs all go through the mobile window manager with the
	 * presenter bus; showQuestion also passes senderId through unchanged.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	/**
	 * Uses Vaadin's static Notification.show in tray style, so unlike the dialogs it needs no
	 * event bus and sends nothing back to the presenter.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

	/**
	 * Closing means navigating back through the navigation manager, which returns to the previous
	 * view rather than closing a window.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Each call appends a new label at the end of the layout at that moment, so a second call adds
	 * a second title and its position depends on whether init, addServiceTable or addButtons ran
	 * before it. The label uses HTML content mode, so the title string is rendered as markup.
	 */
	@Override
	public void setWorkOrderTitle(String title) {
		Label titleLabel = new Label(title);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		
		getLayout().addComponent(titleLabel);
	}

	/**
	 * Empty body; this mobile layout applies no background color.
	 */
	@Override
	public void setFormBackgroundColor(CommonStyleType color) {
	}

	/**
	 * A fresh EventBus is shared only by the table view and its presenter, so table-internal
	 * events stay off the form's bus; the presenter also gets the form bus to reach outside. Each
	 * call adds another table and button pair to tableContent, and the wrapper and table fields
	 * then refer to the latest set.
	 */
	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve mStoritveFilterData) {
		EventBus localEventBus = new EventBus();
		serviceTableViewImplMobile = new ServiceTableViewImplMobile(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, serviceTableViewImplMobile, mStoritveFilterData);
		
		// Both insert buttons post to the form's presenter bus, not the local table bus, so the
		// work order presenter handles adding services and materials.
		InsertButton insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), 
				false, new ServiceEvents.AddNewServiceEvent());
		insertServiceButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		insertServiceButtonWrapper = new VerticalComponentGroup();
		insertServiceButtonWrapper.setWidth(100, Sizeable.Unit.PERCENTAGE);
		insertServiceButtonWrapper.addComponent(insertServiceButton);
		
		InsertButton insertMaterialButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), 
				false, new WarehouseEvents.InsertWarehouseTrafficEvent());
		insertMaterialButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		insertMaterialButtonWrapper = new VerticalComponentGroup();
		insertMaterialButtonWrapper.setWidth(100, Sizeable.Unit.PERCENTAGE);
		insertMaterialButtonWrapper.addComponent(insertMaterialButton);
		
		// Requires initLayout to have created tableContent; the order gives table, then add
		// service, then add material.
		tableContent.addComponents(serviceTableViewImplMobile.getLazyCustomTable(), insertServiceButtonWrapper, insertMaterialButtonWrapper);
		return serviceTablePresenter;
	}

	/**
	 * The wrapper is added to the layout before it is filled, and since it is appended at the end
	 * it appears below the field group and tableContent. Every button setter that uses a field
	 * assigned here depends on this method having run first.
	 */
	@Override
	public void addButtons() {
		VerticalComponentGroup buttonWrapper = new VerticalComponentGroup();
		buttonWrapper.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(buttonWrapper);
		
		createWorkOrderButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getTranslation("CREATE_V"), false, new WorkOrderEvents.CreateWorkOrderEvent());
		createWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(createWorkOrderButton);
		
		signatureWorkOrderButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), 
				false, new WorkOrderEvents.AddWorkOrderSignatureEvent());
		signatureWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(signatureWorkOrderButton);
		
		workOrderQuestionnaireButton = new FileButton(getPresenterEventBus(), 
				getProxy().getTranslation("WORK_ORDER_DETAILS"), false, new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
		workOrderQuestionnaireButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(workOrderQuestionnaireButton);
		
		showWorkOrderReportsButton = new FileButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_DOCUMENTS"), false, new WorkOrderEvents.ShowWorkOrderReportsEvent());
		showWorkOrderReportsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(showWorkOrderReportsButton);
		
		workOrderReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), 
				false, new WorkOrderEvents.CreateReportEvent());
		workOrderReportButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(workOrderReportButton);
		
		invoiceWorkOrderButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), 
				false, new WorkOrderEvents.InvoiceWorkOrderEvent());
		invoiceWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(invoiceWorkOrderButton);
		
		registerWorkOrderButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("REGISTER_NS"), 
				false, new WorkOrderEvents.RegisterWorkOrderEvent());
		registerWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(registerWorkOrderButton);
		
		finishWorkOrderButton = new CloseButton(getPresenterEventBus(), getProxy().getTranslation("FINISH_V"), 
				false, new WorkOrderEvents.FinishWorkOrderEvent());
		finishWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(finishWorkOrderButton);
		
		inProgressWorkOrderButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("IN_PROGRESS"), 
				false, new WorkOrderEvents.InProgressWorkOrderEvent());
		inProgressWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(inProgressWorkOrderButton);
		
		reopenWorkOrderButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REOPEN_V"), 
				false, new WorkOrderEvents.ReopenWorkOrderEvent());
		reopenWorkOrderButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(reopenWorkOrderButton);
		
		// The photo and upload buttons carry the same event type and differ only in
		// FileSourceType, CAMERA versus FILE_SYSTEM, which is what later reaches
		// showDocumentFileSimpleFormProxyView.
		takeWorkOrderPhotoButton = new CameraButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"),
				false, new DocumentFileEvents.ShowDocumentFileSimpleFormProxyViewEvent(FileSourceType.CAMERA));
		takeWorkOrderPhotoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(takeWorkOrderPhotoButton);
		
		uploadWorkOrderFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"),
				new DocumentFileEvents.ShowDocumentFileSimpleFormProxyViewEvent(FileSourceType.FILE_SYSTEM));
		uploadWorkOrderFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(uploadWorkOrderFileButton);
		
		showWorkOrderPhotosButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PHOTOS"),
				false, new WorkOrderEvents.ShowWorkOrderPhotosEvent());
		showWorkOrderPhotosButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonWrapper.addComponent(showWorkOrderPhotosButton);
		
		// The common buttons go beside the view through setRightComponent rather than into
		// buttonWrapper.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	/**
	 * No null check here, unlike setFieldEnabledById; this relies on a field bound to vrednostTuja
	 * existing in mDeNaForm, which initLayout creates.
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

	/**
	 * This layout builds no crane plan, reservation or maintenance plan buttons, so these caption
	 * setters do nothing.
	 */
	@Override
	public void setCranePlanButtonCaption(String caption) {
	}

	@Override
	public void setReservationButtonCaption(String caption) {
	}

	@Override
	public void setMaintenancePlanButtonCaption(String caption) {
	}

	@Override
	public void setSignatureWorkOrderButtonCaption(String caption) {
		signatureWorkOrderButton.setCaption(caption);
	}
	
	@Override
	public void setWorkOrderReportButtonCaption(String caption) {
		workOrderReportButton.setCaption(caption);
	}

	/**
	 * Marks the bound field through the web utility manager; like the profit center variant, it
	 * needs init to have created and bound the field.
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
	 * BeanFieldGroup.getField returns null for an id with no bound field, so an unknown id such as
	 * a property not created in initLayout is skipped silently instead of throwing.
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

	/**
	 * No crane plan, reservation, maintenance, payer search or boat search controls exist here, so
	 * these enabled setters do nothing.
	 */
	@Override
	public void setCranePlanButtonEnabled(boolean enabled) {
	}

	@Override
	public void setReservationButtonEnabled(boolean enabled) {
	}

	@Override
	public void setMaintenancePlanButtonEnabled(boolean enabled) {
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
	}

	@Override
	public void setIssuesButtonVisible(boolean visible) {
		issuesButton.setVisible(visible);
	}
	
	@Override
	public void setWorkOrderFilesButtonVisible(boolean visible) {
		workOrderFilesButton.setVisible(visible);
	}

	/**
	 * No-op setters for controls this mobile layout does not build; the presenter can call them
	 * with no effect.
	 */
	@Override
	public void setCranePlanButtonVisible(boolean visible) {
	}

	@Override
	public void setReservationButtonVisible(boolean visible) {
	}

	@Override
	public void setMaintenancePlanButtonVisible(boolean visible) {
	}

	@Override
	public void setWorkOrderQuestionnaireButtonVisible(boolean visible) {
		workOrderQuestionnaireButton.setVisible(visible);
	}

	@Override
	public void setWorkersButtonVisible(boolean visible) {
	}

	/**
	 * Needs addButtons first, because commonButtonsLayout is null before then; the button is found
	 * by type, not stored in a field.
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

	/**
	 * Hides the wrapper group rather than the button alone, so the group's frame disappears with
	 * the button.
	 */
	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButtonWrapper.setVisible(visible);
	}

	@Override
	public void setInsertMaterialButtonVisible(boolean visible) {
		insertMaterialButtonWrapper.setVisible(visible);
	}

	/**
	 * No transfer-offer control exists here, so this call changes nothing.
	 */
	@Override
	public void setTransferOfferToOpenWorkOrderButtonVisible(boolean visible) {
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

	/**
	 * No advance payment, reverse, draft or draft reverse buttons exist here, so these visibility
	 * setters do nothing.
	 */
	@Override
	public void setAdvancePaymentButtonVisible(boolean visible) {
	}
	
	@Override
	public void setWorkOrderSignatureButtonVisible(boolean visible) {
		signatureWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setReverseWorkOrderButtonVisible(boolean visible) {
	}

	@Override
	public void setDraftWorkOrderButtonVisible(boolean visible) {
	}

	@Override
	public void setDraftReverseWorkOrderButtonVisible(boolean visible) {
	}
	
	@Override
	public void setTakeWorkOrderPhotoButtonVisible(boolean visible) {
		takeWorkOrderPhotoButton.setVisible(visible);
	}

	@Override
	public void setUploadWorkOrderFileButtonVisible(boolean visible) {
		uploadWorkOrderFileButton.setVisible(visible);
	}

	@Override
	public void setShowWorkOrderPhotosButtonVisible(boolean visible) {
		showWorkOrderPhotosButton.setVisible(visible);
	}

	@Override
	public void setShowWorkOrderReportsButtonVisible(boolean visible) {
		showWorkOrderReportsButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderReportButtonVisible(boolean visible) {
		workOrderReportButton.setVisible(visible);
	}
	
	/**
	 * Cost, planned cost, profit and storno controls are not shown on mobile, so these setters do
	 * nothing.
	 */
	@Override
	public void setStroskiLabelVisible(boolean visible) {
	}

	@Override
	public void setStroskiPlannedLabelVisible(boolean visible) {
	}

	@Override
	public void setProfitLabelVisible(boolean visible) {
	}

	@Override
	public void setServiceHideStornoVisible(boolean value) {
	}

	/**
	 * Returns false when addServiceTable has never run, because serviceTableViewImplMobile is
	 * still null; otherwise it reflects the visibility of the table component itself.
	 */
	@Override
	public boolean isServiceTableVisible() {
		if(serviceTableViewImplMobile != null && serviceTableViewImplMobile.getLazyCustomTable().isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same null-tolerant lookup as setFieldEnabledById: an id with no bound field is ignored.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = mDeNaForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}

	/**
	 * Payer and boat search buttons and their labels are not built here, so these setters do
	 * nothing.
	 */
	@Override
	public void setPayerSearchButtonVisible(boolean visible) {
	}

	@Override
	public void setBoatSearchButtonVisible(boolean visible) {
	}

	@Override
	public void setStroskiLabelValue(String value) {
	}

	@Override
	public void setStroskiPlannedLabelValue(String value) {
	}

	@Override
	public void setProfitLabelValue(String value) {
	}

	/**
	 * Casts the bound field to DateField and sets the value through setConvertedValue, which
	 * converts from the model type using the field's converter; if the bound field is of another
	 * type the cast throws a ClassCastException. The value setters below follow the same pattern
	 * with TextField.
	 */
	@Override
	public void setOwnerSignatureDateFieldValue(LocalDateTime value) {
		((DateField) mDeNaForm.getField("ownerSignatureDate")).setConvertedValue(value);
	}

	@Override
	public void setVrednostFieldValue(BigDecimal value) {
		((TextField) mDeNaForm.getField("vrednost")).setConvertedValue(value);
	}

	@Override
	public void setVrednostTujaFieldValue(BigDecimal value) {
		((TextField) mDeNaForm.getField("vrednostTuja")).setConvertedValue(value);
	}

	/**
	 * Chooses the status option by its id through BasicNativeSelect instead of setting the field
	 * value directly.
	 */
	@Override
	public void setStatusFieldValue(String value) {
		((BasicNativeSelect) mDeNaForm.getField("status")).selectValueById(value);
	}

	/**
	 * Payer, boat and storno fields are not part of this form, so these value setters do nothing.
	 */
	@Override
	public void setPayerFieldValue(String value) {
	}

	@Override
	public void setBoatFieldValue(String value) {
	}

	@Override
	public void setServiceHideStornoFieldValue(boolean value) {
	}

	/**
	 * No profit label exists here, so both coloring calls do nothing.
	 */
	@Override
	public void colorProfitLabelWithGreenColor() {
	}

	@Override
	public void colorProfitLabelWithRedColor() {
	}
	
	/**
	 * Like the other delegating show methods, passes the presenter bus so the opened view reports
	 * back to this form's presenter.
	 */
	@Override
	public void showServiceCheckForm(List<MStoritve> services) {
		getProxy().getViewShowerMobile().showServiceCheckFormView(getPresenterEventBus(), services);
	}
	
	/**
	 * No quick options view is opened on mobile; the call has no effect.
	 */
	@Override
	public void showServiceQuickOptionsView(VStoritve service) {
	}
	
	@Override
	public void showServiceFormView(MStoritve mStoritve) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showWarehouseDocumentManagerView(VSDokument dokumentFilterData) {
		getProxy().getViewShowerMobile().showWarehouseDocumentManagerView(getPresenterEventBus(), dokumentFilterData);
	}

	@Override
	public void showWarehouseVariousDocumentManagerView(VSRazniDok dokumentFilterData) {
		getProxy().getViewShowerMobile().showWarehouseVariousDocumentManagerView(getPresenterEventBus(), dokumentFilterData);
	}
	
	@Override
	public void showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
	
	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	/**
	 * Forwards the FileSourceType chosen by the photo or upload button and always passes false as
	 * the last argument.
	 */
	@Override
	public void showDocumentFileSimpleFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType) {
		getProxy().getViewShowerMobile().showDocumentFileSimpleFormProxyView(getPresenterEventBus(), documentFile, fileSourceType, false);
	}

	@Override
	public void showImagePreviewView(List<DocumentFile> documentFiles) {
		getProxy().getViewShowerMobile().showImagePreviewView(getPresenterEventBus(), documentFiles);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		getProxy().getViewShowerMobile().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	/**
	 * Owner search and payment form views are not opened on mobile, so these calls have no effect.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
	}

	@Override
	public void closeOwnerSearchView() {
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
	}

	/**
	 * The mobile view shower takes three more arguments than this method receives; the third,
	 * sixth and seventh are passed as null, and only the dates, owner id and vessel id come from
	 * the caller.
	 */
	@Override
	public void showVesselReceiveView(Date dateFrom, Date dateTo, Long idLastnika, Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, null, idLastnika, idPlovila, null, null);
	}
	
	/**
	 * Returns null without opening a view, so a caller gets no CranePlanningPresenter back.
	 */
	@Override
	public CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave najaveParamData) {
		return null;
	}

	/**
	 * Reservation timeline and maintenance planning views are not opened on mobile.
	 */
	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
	}

	@Override
	public void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskParamData) {
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	/**
	 * Returns null without opening a view, so a caller gets no VesselOverviewPresenter back.
	 */
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return null;
	}

	/**
	 * Unlike most show methods here, returns the presenter created by the view shower so the
	 * caller can work with the issue traffic form directly.
	 */
	@Override
	public IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet) {
		return getProxy().getViewShowerMobile().showIssueTrafficFormView(getPresenterEventBus(), sPromet);
	}

	/**
	 * No worker task view is opened on mobile; the call has no effect.
	 */
	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci delavciFilterData) {
	}
	
}
