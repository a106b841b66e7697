package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmportal.views.charter.CharterBookingFilterFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingPriceDetailsPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingResultsPresenter;
import si.galsavo.mmportal.views.main.SignUpFormPresenter;
import si.galsavo.mmportal.views.owner.OwnerPublicationPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFilterFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingPriceDetailsViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingResultsViewImplMobile;
import si.galsavo.mmportalmobile.views.main.SignUpFormViewImplMobile;
import si.galsavo.mmportalmobile.views.owner.OwnerPublicationViewImplMobile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.alarm.AlarmShowFormPresenter;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryProxyPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelinePresenter;
import si.galsavo.mmweb.views.contract.ContractCancelFormPresenter;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.fb.FbNoteSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbNumpadAndProductSearchPresenter;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbTableSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbViewGroupQuickSelectionPresenter;
import si.galsavo.mmweb.views.file.DocumentFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileFormProxyPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormProxyPresenter;
import si.galsavo.mmweb.views.main.ImagePreviewPresenter;
import si.galsavo.mmweb.views.main.SimpleNumberFormPresenter;
import si.galsavo.mmweb.views.main.SimpleTextFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesFormProxyPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureFormPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormPresenter;
import si.galsavo.mmweb.views.report.BatchPrintFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatSelectionPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessCheckoutPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessMainFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessNewOwnerFormPresenter;
import si.galsavo.mmweb.views.service.SampleFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCheckFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceCreateFormPresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyPresenter;
import si.galsavo.mmweb.views.utils.FileShowPresenter;
import si.galsavo.mmweb.views.utils.FileUploadPresenter;
import si.galsavo.mmweb.views.utils.HtmlShowerPresenter;
import si.galsavo.mmweb.views.utils.MarinaCodeVerifierPresenter;
import si.galsavo.mmweb.views.utils.SignatureFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskOptionsPresenter;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormPresenter;
import si.galsavo.mmwebmobile.views.alarm.AlarmShowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.AssetSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.ChecklistSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskFormViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.CounterInventoryProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterFormViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractCancelFormViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractFormViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNoteSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNumpadAndProductSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderDetailClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbTableSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbViewGroupQuickSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.ImagePreviewViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMenuPresenter;
import si.galsavo.mmwebmobile.views.main.MainMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleNumberFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleTextFormViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthMaintenanceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterClosureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterFlowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.report.BatchPrintFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationLegendViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessCheckoutViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessExistingOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessFirstViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessMainFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessNewOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.SampleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCheckFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCodeSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCreateFormViewImplMobile;
import si.galsavo.mmwebmobile.views.user.UserShortcutProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileShowViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileUploadViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.HtmlShowerViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.MarinaCodeVerifierViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.SignatureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.StoreProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousTrafficFormViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTasksOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.workorder.WorkOrderCreateFormViewImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

/**
 * Builds mobile view implementations and their presenters, then shows them either in
 * the navigation manager or in a window.
 */
public class ViewShowerMobile {
	private ProxyData proxyData;
	private ProxyMobileViewData proxyMobileViewData;
	private NavigationViewManager navigationManager;
	private WindowManagerMobile windowManagerMobile;

	public void showEmailTemplateTesterView(EventBus globalEventBus, EmailTemplateData emailTemplateData,
			List<EmailAttachmentsData> emailAttachmentsDataList, int numberOfAllEmails) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterViewImplMobile view = new EmailTemplateTesterViewImplMobile(localEventBus, proxyMobileViewData);
		new EmailTemplateTesterPresenter(globalEventBus, localEventBus, proxyData, view, emailTemplateData, emailAttachmentsDataList, numberOfAllEmails, null);
		navigationManager.navigateTo(view);
	}
	
	public EmailTemplateTesterProxyPresenter showEmailTemplateTesterProxyView(EventBus globalEventBus, EmailTemplateData emailTemplateData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImplMobile view = new EmailTemplateTesterProxyViewImplMobile(localEventBus, proxyMobileViewData);
		EmailTemplateTesterProxyPresenter presenter = new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, view, emailTemplateData);
		return presenter;
	}
	
	public FileShowPresenter showFileShowView(EventBus globalEventBus, FileByteData fileByteData) {
		EventBus localEventBus = new EventBus();
		FileShowViewImplMobile view = new FileShowViewImplMobile(localEventBus, proxyMobileViewData);
		FileShowPresenter presenter = new FileShowPresenter(globalEventBus, localEventBus, proxyData, view, fileByteData);
		return presenter;
	}
	
	public FileUploadPresenter showFileUploadView(EventBus globalEventBus, FileSourceType fileSourceType, String fileExtension) {
		EventBus localEventBus = new EventBus();
		FileUploadViewImplMobile view = new FileUploadViewImplMobile(localEventBus, proxyMobileViewData);
		FileUploadPresenter presenter = new FileUploadPresenter(globalEventBus, localEventBus, proxyData, view, fileSourceType, fileExtension);
		return presenter;
	}
	
	public FileUploadPresenter showFileUploadView(EventBus globalEventBus, FileSourceType fileSourceType, String fileExtension, String id) {
		EventBus localEventBus = new EventBus();
		FileUploadViewImplMobile view = new FileUploadViewImplMobile(localEventBus, proxyMobileViewData);
		FileUploadPresenter presenter = new FileUploadPresenter(globalEventBus, localEventBus, proxyData, view, fileSourceType, fileExtension, id);
		return presenter;
	}
	
	public VesselFilesFormProxyPresenter showVesselFilesFormProxyView(EventBus globalEventBus, DatotekePlovil datotekaPlovila, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		VesselFilesFormProxyViewImplMobile view = new VesselFilesFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		VesselFilesFormProxyPresenter presenter = new VesselFilesFormProxyPresenter(globalEventBus, localEventBus, proxyData, view, datotekaPlovila, fileSourceType, saveValuesAfterFileUpload);		
		return presenter;
	}
	
	public MarinaCodeVerifierPresenter showMarinaCodeVerifierView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MarinaCodeVerifierViewImplMobile view = new MarinaCodeVerifierViewImplMobile(localEventBus, proxyMobileViewData);
		MarinaCodeVerifierPresenter presenter = new MarinaCodeVerifierPresenter(globalEventBus, localEventBus, proxyData, view);
		return presenter;
	}
	
	public void showSimpleTextFormView(EventBus globalEventBus, String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired) {
		EventBus localEventBus = new EventBus();
		SimpleTextFormViewImplMobile view = new SimpleTextFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SimpleTextFormPresenter(globalEventBus, localEventBus, proxyData, view, id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, inputRequired);
		windowManagerMobile.showWindow(view);
	}

	public void showFinalDepartureManagerView(EventBus globalEventBus, VFinalDeparture finalDepartureData) {
		EventBus localEventBus = new EventBus();
		FinalDepartureManagerViewImplMobile view = new FinalDepartureManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FinalDepartureManagerPresenter(globalEventBus, localEventBus, proxyData, view, finalDepartureData);
		navigationManager.navigateTo(view);
	}
	
	public void showFinalDepartureClickOptionsView(EventBus globalEventBus, Long finalDepartureId) {
		EventBus localEventBus = new EventBus();
		FinalDepartureClickOptionsViewImplMobile view = new FinalDepartureClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new FinalDepartureClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, finalDepartureId);
		windowManagerMobile.showWindow(view);
	}
	
	public void showSignatureFormView(EventBus globalEventBus, CommonParam commonParam) {
		EventBus localEventBus = new EventBus();
		SignatureFormViewImplMobile view = new SignatureFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SignatureFormPresenter(globalEventBus, localEventBus, proxyData, view, commonParam);
		navigationManager.navigateTo(view);
	}
	
	public void showWorkOrderCreateFormView(EventBus globalEventBus, MDeNa mdena) {
		EventBus localEventBus = new EventBus();
		WorkOrderCreateFormViewImplMobile view = new WorkOrderCreateFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkOrderCreateFormPresenter(globalEventBus, localEventBus, proxyData, view, mdena);
		windowManagerMobile.showWindow(view);
	}
	
	public void showImagePreviewView(EventBus globalEventBus, byte[] imagePreviewData, String fileExtension) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, imagePreviewData, fileExtension);
		navigationManager.navigateTo(view);
	}
	
	public void showImagePreviewView(EventBus globalEventBus, File fileImage) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, fileImage);
		navigationManager.navigateTo(view);
	}
	
	public void showImagePreviewView(EventBus globalEventBus, List<DocumentFile> fileImages) {
		EventBus localEventBus = new EventBus();
		ImagePreviewViewImplMobile view = new ImagePreviewViewImplMobile(localEventBus, proxyMobileViewData); 
		new ImagePreviewPresenter(globalEventBus, localEventBus, proxyData, view, fileImages);
		navigationManager.navigateTo(view);
	}
	
	public ContractFormPresenter showContractFormView(EventBus globalEventBus, MPogodbe contractFilterData) {
		EventBus localEventBus = new EventBus();
		ContractFormViewImplMobile view = new ContractFormViewImplMobile(localEventBus, proxyMobileViewData);
		ContractFormPresenter presenter = new ContractFormPresenter(globalEventBus, localEventBus, proxyData, view, contractFilterData);
		navigationManager.navigateTo(view);
		return presenter;
	}
	
	public void showDocumentFileSimpleFormView(EventBus globalEventBus, DocumentFile documentFileFilterData) {
		EventBus localEventBus = new EventBus();
		DocumentFileSimpleFormViewImplMobile view = new DocumentFileSimpleFormViewImplMobile(localEventBus, proxyMobileViewData);
		new DocumentFileSimpleFormPresenter(globalEventBus, localEventBus, proxyData, view, documentFileFilterData);
		navigationManager.navigateTo(view);
	}
	
	public DocumentFileSimpleFormProxyPresenter showDocumentFileSimpleFormProxyView(EventBus globalEventBus, DocumentFile dokument, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		DocumentFileSimpleFormProxyViewImplMobile view = new DocumentFileSimpleFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		DocumentFileSimpleFormProxyPresenter presenter = new DocumentFileSimpleFormProxyPresenter(globalEventBus, localEventBus, proxyData, view, dokument, fileSourceType, saveValuesAfterFileUpload);
		return presenter;
	}
	
	public void showSampleFormView(EventBus globalEventBus, MVzorciPs mVzorciPs) {
		EventBus localEventBus = new EventBus();
		SampleFormViewImplMobile view = new SampleFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SampleFormPresenter(globalEventBus, localEventBus, proxyData, view, mVzorciPs);
		navigationManager.navigateTo(view);
	}
	
	public void showBatchPrintFormView(EventBus globalEventBus, BatchPrint batchPrint) {
		EventBus localEventBus = new EventBus();
		BatchPrintFormViewImplMobile view = new BatchPrintFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BatchPrintFormPresenter(globalEventBus, localEventBus, proxyData, view, batchPrint);
		navigationManager.navigateTo(view, localEventBus, new ReportEvents.BatchPrintFormViewCloseEvent());
	}
	
	public void showWarehouseVariousTrafficFormView(EventBus globalEventBus, SRdPromet saldo) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousTrafficFormViewImplMobile view = new WarehouseVariousTrafficFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousTrafficFormPresenter(globalEventBus, localEventBus, proxyData, view, saldo);
		navigationManager.navigateTo(view);
	}
	
	public void showWarehouseVariousDocumentFormView(EventBus globalEventBus, SRazniDok razniDok) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousDocumentFormViewImplMobile view = new WarehouseVariousDocumentFormViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousDocumentFormPresenter(globalEventBus, localEventBus, proxyData, view, razniDok);
		navigationManager.navigateTo(view);
	}
	
	public void showWarehouseVariousDocumentManagerView(EventBus globalEventBus, VSRazniDok razniDokFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseVariousDocumentManagerViewImplMobile view = new WarehouseVariousDocumentManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WarehouseVariousDocumentManagerPresenter(globalEventBus, localEventBus, proxyData, view, razniDokFilterData);
		navigationManager.navigateTo(view, localEventBus, new WarehouseEvents.WarehouseVariousDocumentManagerViewCloseEvent());
	}
	
	public void showAlarmShowFormView(EventBus globalEventBus, VAlarmReceive alarm) {
		EventBus localEventBus = new EventBus();
		AlarmShowFormViewImplMobile view = new AlarmShowFormViewImplMobile(localEventBus, proxyMobileViewData);
		new AlarmShowFormPresenter(globalEventBus, localEventBus, proxyData, view, alarm);
		navigationManager.navigateTo(view);
	}
	
	public void showReservationCharterFormView(EventBus globalEventBus, Rezervacije rezervacije) {
		EventBus localEventBus = new EventBus();
		ReservationCharterFormViewImplMobile view = new ReservationCharterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterFormPresenter(globalEventBus, localEventBus, proxyData, view, rezervacije);
		navigationManager.navigateTo(view, localEventBus, null, new ReservationCharterEvents.ReservationCharterFormViewCloseEvent());
	}
	
	public void showReservationCharterTimelineView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationCharterViewImplMobile view = new ReservationCharterViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterTimelinePresenter(globalEventBus, localEventBus, proxyData, view);
		navigationManager.navigateTo(view);
	}
	
	public void showCardFormView(EventBus globalEventBus, Ncard ncard) {
		EventBus localEventBus = new EventBus();
		CardFormViewImplMobile view = new CardFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CardFormPresenter(globalEventBus, localEventBus, proxyData, view, ncard);
		navigationManager.navigateTo(view, localEventBus, null, new CardEvents.CardFormViewCloseEvent());		
	}
	
	public void showCardManagerView(EventBus globalEventBus, VNcard ncardFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		CardManagerViewImplMobile view = new CardManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new CardManagerPresenter(globalEventBus, localEventBus, proxyData, view, ncardFilterData);
		navigationManager.navigateTo(view, localEventBus, new CardEvents.CardManagerViewCloseEvent());
	}
	
	public void showServiceCreateFormView(EventBus globalEventBus, MStoritve mStoritve, VServiceGroupTemplate templateGroup) {
		EventBus localEventBus = new EventBus();
		ServiceCreateFormViewImplMobile view = new ServiceCreateFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCreateFormPresenter(globalEventBus, localEventBus, proxyData, view, mStoritve, templateGroup);
		windowManagerMobile.showWindow(view);
	}
	
	
	public void showQuestionnaireAnswerFormProxyView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormProxyViewImplMobile questionnaireAnswerFormProxyViewImpl =
				new QuestionnaireAnswerFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireAnswerFormProxyPresenter(globalEventBus, localEventBus, proxyData, questionnaireAnswerFormProxyViewImpl, questionnaireFilterData);
	}

	public void showBerthFileManagerView(EventBus globalEventBus, VDatotekePrivezov datotekeFilterdata) {
		EventBus localEventBus = new EventBus();
		BerthFileManagerViewImplMobile fileManagerViewImpl = new BerthFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileManagerPresenter(globalEventBus, localEventBus, proxyData, fileManagerViewImpl, datotekeFilterdata);
		navigationManager.navigateTo(fileManagerViewImpl);
	}
	
	public WorkerSearchPresenter showWorkerSearchView(EventBus globalEventBus, Nndelavc workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerSearchViewImplMobile workerSearchViewImplMobile = new WorkerSearchViewImplMobile(localEventBus, proxyMobileViewData);
		WorkerSearchPresenter workerSearchPresenter =
				new WorkerSearchPresenter(globalEventBus, localEventBus, proxyData, workerSearchViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerSearchViewImplMobile);
		return workerSearchPresenter;
	}
	
	public void showReservationLegendView(EventBus globalEventBus, ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		EventBus localEventBus = new EventBus();
		ReservationLegendViewImplMobile reservationLegendViewImplMobile =
				new ReservationLegendViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationLegendPresenter(globalEventBus, localEventBus, proxyData, reservationLegendViewImplMobile, reservationLegendParam);
		windowManagerMobile.showWindow(reservationLegendViewImplMobile);
	}
	
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String caption, String inputFieldCaption, BigDecimal intialValue) {
		EventBus localEventBus = new EventBus();
		SimpleNumberFormViewImplMobile simpleNumberFormViewImplMobile = new SimpleNumberFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SimpleNumberFormPresenter(globalEventBus, localEventBus, proxyData, simpleNumberFormViewImplMobile, id, caption, inputFieldCaption, intialValue);
		windowManagerMobile.showWindow(simpleNumberFormViewImplMobile);
	}
	
	public void showRegisterClosureFormView(EventBus globalEventBus, Exchange registerParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureFormViewImplMobile registerClosureFormViewImplMobile = new RegisterClosureFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterClosureFormPresenter(globalEventBus, localEventBus, proxyData, registerClosureFormViewImplMobile, registerParamData);
		navigationManager.navigateTo(registerClosureFormViewImplMobile);
	}
	
	public void showRegisterFlowFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		RegisterFlowFormViewImplMobile registerFlowFormViewImplMobile = new RegisterFlowFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterFlowFormPresenter(globalEventBus, localEventBus, proxyData, registerFlowFormViewImplMobile, paymentData);
		navigationManager.navigateTo(registerFlowFormViewImplMobile);
	}
	
	public RegisterMenuPresenter showRegisterMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		RegisterMenuViewImplMobile registerMenuViewImpl = new RegisterMenuViewImplMobile(localEventBus, proxyMobileViewData);
		RegisterMenuPresenter registerMenuPresenter = new RegisterMenuPresenter(globalEventBus, localEventBus, proxyData, registerMenuViewImpl);
		navigationManager.navigateTo(registerMenuViewImpl);
		return registerMenuPresenter;
	}
	
	public void showCharterBookingFilterFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingFilterFormViewImplMobile charterBookingFilterFormViewImplMobile = new CharterBookingFilterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFilterFormPresenter(globalEventBus, localEventBus, proxyData, charterBookingFilterFormViewImplMobile);
		navigationManager.navigateTo(charterBookingFilterFormViewImplMobile);
	}
	
	public void showCharterBookingResultsView(EventBus globalEventBus, VRezervacije charterFilterData, List<VPlovila> freeCharterBoats) {
		EventBus localEventBus = new EventBus();
		CharterBookingResultsViewImplMobile charterBookingResultsViewImplMobile = new CharterBookingResultsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingResultsPresenter(globalEventBus, localEventBus, proxyData, charterBookingResultsViewImplMobile, charterFilterData, freeCharterBoats);
		navigationManager.navigateTo(charterBookingResultsViewImplMobile);
	}
	
	public void showContractCancelFormView(EventBus globalEventBus, ContractCancelData contractCancelData) {
		EventBus localEventBus = new EventBus();
		ContractCancelFormViewImplMobile contractCancelFormViewImplMobile = new ContractCancelFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ContractCancelFormPresenter(globalEventBus, localEventBus, proxyData, contractCancelFormViewImplMobile, contractCancelData);
		navigationManager.navigateTo(contractCancelFormViewImplMobile);
	}
	
	public AssetSearchPresenter showAssetSearchView(EventBus globalEventBus, VAsset vAssetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetSearchViewImplMobile assetSearchViewImplMobile = new AssetSearchViewImplMobile(localEventBus, proxyMobileViewData);
		AssetSearchPresenter assetSearchPresenter = new AssetSearchPresenter(globalEventBus, localEventBus, proxyData, assetSearchViewImplMobile, vAssetFilterData);
		navigationManager.navigateTo(assetSearchViewImplMobile);
		return assetSearchPresenter;
	}
	
	public ChecklistSearchPresenter showChecklistSearchView(EventBus globalEventBus, VChecklist checklistFilterData) {
		EventBus localEventBus = new EventBus();
		ChecklistSearchViewImplMobile checklistSearchViewImplMobile = new ChecklistSearchViewImplMobile(localEventBus, proxyMobileViewData);
		ChecklistSearchPresenter checklistSearchPresenter = new ChecklistSearchPresenter(globalEventBus, localEventBus, proxyData, checklistSearchViewImplMobile, checklistFilterData);
		navigationManager.navigateTo(checklistSearchViewImplMobile);
		return checklistSearchPresenter;
	}
	
	public void showMaintenanceTaskFormView(EventBus globalEventBus, MaintenanceTask maintenanceTask) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskFormViewImplMobile maintenanceTaskFormViewImplMobile = new MaintenanceTaskFormViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskFormViewImplMobile, maintenanceTask);
		navigationManager.navigateTo(maintenanceTaskFormViewImplMobile);
	}
	
	public void showMaintenanceTaskManagerView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskManagerViewImplMobile maintenanceTaskManagerViewImplMobile = new MaintenanceTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskManagerViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskManagerViewImplMobile);
	}
	
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskSearchViewImplMobile maintenanceTaskSearchViewImplMobile = new MaintenanceTaskSearchViewImplMobile(localEventBus, proxyMobileViewData);
		MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter =
				new MaintenanceTaskSearchPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskSearchViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskSearchViewImplMobile);
		return maintenanceTaskSearchPresenter;
	}
	
	public void showOwnerPublicationView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		OwnerPublicationViewImplMobile ownerPublicationViewImplMobile = new OwnerPublicationViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerPublicationPresenter(globalEventBus, localEventBus, proxyData, ownerPublicationViewImplMobile);
		navigationManager.navigateTo(ownerPublicationViewImplMobile);
	}
	
	public void showStoreProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, Nknjizba.NknjizbaType nkniizbaType) {
		EventBus localEventBus = new EventBus();
		StoreProxyViewImplMobile storeProxyViewImplMobile = new StoreProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new StoreProxyPresenter(globalEventBus, localEventBus, proxyData, storeProxyViewImplMobile, callerPresenterClass, nkniizbaType);
	}
	
	public void showUserShortcutProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutProxyViewImplMobile userShortcutProxyViewImplMobile = new UserShortcutProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new UserShortcutProxyPresenter(globalEventBus, localEventBus, proxyData, userShortcutProxyViewImplMobile, callerPresenterClass, userShortcut);
	}
	
	public void showCounterInventoryProxyView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		CounterInventoryProxyViewImplMobile counterInventoryProxyViewImplMobile = new CounterInventoryProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new CounterInventoryProxyPresenter(globalEventBus, localEventBus, proxyData, counterInventoryProxyViewImplMobile, nnprivezFilterData);
	}
	
	public MainMenuPresenter showMainMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MainMenuViewImplMobile mainMenuViewImplMobile = new MainMenuViewImplMobile(localEventBus, proxyMobileViewData);
		MainMenuPresenter mainMenuPresenter = new MainMenuPresenter(globalEventBus, localEventBus, proxyData, mainMenuViewImplMobile);
		navigationManager.navigateTo(mainMenuViewImplMobile);
		return mainMenuPresenter;
	}
	
	public void showWorkerTaskManagerView(EventBus globalEventBus, VDelavci workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskManagerViewImplMobile workerTaskManagerViewImplMobile = new WorkerTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskManagerPresenter(globalEventBus, localEventBus, proxyData, workerTaskManagerViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerTaskManagerViewImplMobile);
	}
	
	public void showWorkerTasksOptionsView(EventBus globalEventBus, List<VDelavci> workerTasks) {
		EventBus localEventBus = new EventBus();
		WorkerTasksOptionsViewImplMobile workerTasksOptionsViewImplMobile = new WorkerTasksOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTasksOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTasksOptionsViewImplMobile, workerTasks);
		windowManagerMobile.showWindow(workerTasksOptionsViewImplMobile);
	}
	
	public void showWorkerTaskOptionsView(EventBus globalEventBus, VDelavci workerTask) {
		EventBus localEventBus = new EventBus();
		WorkerTaskOptionsViewImplMobile workerTaskOptionsViewImplMobile = new WorkerTaskOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTaskOptionsViewImplMobile, workerTask);
		windowManagerMobile.showWindow(workerTaskOptionsViewImplMobile);
	}
	
	public void showHtmlShowerView(EventBus globalEventBus, String caption, String html) {
		EventBus localEventBus = new EventBus();
		HtmlShowerViewImplMobile htmlShowerViewImplMobile = new HtmlShowerViewImplMobile(localEventBus, proxyMobileViewData);
		new HtmlShowerPresenter(globalEventBus, localEventBus, proxyData, htmlShowerViewImplMobile, caption, html);
		navigationManager.navigateTo(htmlShowerViewImplMobile);
	}
	
	public void showSignUpFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SignUpFormViewImplMobile signUpFormViewImpl = new SignUpFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SignUpFormPresenter(globalEventBus, localEventBus, proxyData, signUpFormViewImpl);
		navigationManager.navigateTo(signUpFormViewImpl);
	}
	
	public void showFbTableSelectionView(EventBus globalEventBus, VFbTable filterData) {
		EventBus localEventBus = new EventBus();
		FbTableSelectionViewImplMobile fbTableSelectionViewImplMobile = new FbTableSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbTableSelectionPresenter(globalEventBus, localEventBus, proxyData, fbTableSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbTableSelectionViewImplMobile);
	}
	
	public void showFbReservationSelectionView(EventBus globalEventBus, VFbReservation filterData) {
		EventBus localEventBus = new EventBus();
		FbReservationSelectionViewImplMobile fbReservationSelectionViewImplMobile = new FbReservationSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationSelectionPresenter(globalEventBus, localEventBus, proxyData, fbReservationSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbReservationSelectionViewImplMobile);
	}
	
	public FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(EventBus globalEventBus, VFbViewProduct filterData) {
		EventBus localEventBus = new EventBus();
		FbNumpadAndProductSearchViewImplMobile fbNumpadAndProductSearchViewImplMobile = new FbNumpadAndProductSearchViewImplMobile(localEventBus, proxyMobileViewData);
		FbNumpadAndProductSearchPresenter fbNumpadAndProductSearchPresenter =
				new FbNumpadAndProductSearchPresenter(globalEventBus, localEventBus, proxyData, fbNumpadAndProductSearchViewImplMobile, filterData);
		navigationManager.navigateTo(fbNumpadAndProductSearchViewImplMobile);
		return fbNumpadAndProductSearchPresenter;
	}
	
	public FbOrderFormPresenter showFbOrderFormView(EventBus globalEventBus, FbOrder fbOrderData) {
		EventBus localEventBus = new EventBus();
		FbOrderFormViewImplMobile fbOrderFormViewImplMobile = new FbOrderFormViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderFormPresenter fbOrderFormPresenter = new FbOrderFormPresenter(globalEventBus, localEventBus, proxyData, fbOrderFormViewImplMobile, fbOrderData);
		navigationManager.navigateTo(fbOrderFormViewImplMobile);
		return fbOrderFormPresenter;
	}

	public FbOrderManagerPresenter showFbOrderManagerView(EventBus globalEventBus, VFbOrder fbOrderFilterData) {
		EventBus localEventBus = new EventBus();
		FbOrderManagerViewImplMobile viewImpl = new FbOrderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderManagerPresenter presenter = new FbOrderManagerPresenter(globalEventBus, localEventBus, proxyData,
				viewImpl, fbOrderFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public DocumentFileManagerPresenter showDocumentFileManagerView(EventBus globalEventBus, DocumentFile documentFileFilterData) {
		EventBus localEventBus = new EventBus();
		DocumentFileManagerViewImplMobile viewImpl = new DocumentFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		DocumentFileManagerPresenter presenter = new DocumentFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFileFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showDocumentFileInsertQuickOptionsView(EventBus globalEventBus, DocumentFile documentFile) {
		EventBus localEventBus = new EventBus();
		DocumentFileInsertQuickOptionsViewImplMobile viewImpl = new DocumentFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new DocumentFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFile);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showVesselFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePlovil datotekePlovil) {
		EventBus localEventBus = new EventBus();
		VesselFileInsertQuickOptionsViewImplMobile viewImpl = new VesselFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePlovil);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showBerthFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePrivezov datotekePrivezov) {
		EventBus localEventBus = new EventBus();
		BerthFileInsertQuickOptionsViewImplMobile viewImpl = new BerthFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePrivezov);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showOwnerFileFormProxyView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev,
			FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		OwnerFileFormProxyViewImplMobile viewImpl = new OwnerFileFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileFormProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl,
				datotekeKupcev, fileSourceType, saveValuesAfterFileUpload);
	}

	public void showOwnerFileInsertQuickOptionsView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerFileInsertQuickOptionsViewImplMobile viewImpl = new OwnerFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekeKupcev);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showFbReservationFormView(EventBus globalEventBus, FbReservation fbReservation) {
		EventBus localEventBus = new EventBus();
		FbReservationFormViewImplMobile viewImpl = new FbReservationFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservation);
		navigationManager.navigateTo(viewImpl);
	}

	public void showFbReservationManagerView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationManagerViewImplMobile viewImpl = new FbReservationManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showOwnerContactPersonSelectionView(EventBus globalEventBus, VKontOsbLastnik ownerContactPersonFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonSelectionViewImplMobile viewImpl = new OwnerContactPersonSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerContactPersonFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessFirstView(EventBus globalEventBus, Rezervac.ReservationDurationType reservationDurationType) {
		EventBus localEventBus = new EventBus();
		ReservationProcessFirstViewImplMobile viewImpl = new ReservationProcessFirstViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessFirstPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservationDurationType);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessNewOwnerFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessNewOwnerFormViewImplMobile viewImpl = new ReservationProcessNewOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessNewOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessExistingOwnerFormView(EventBus globalEventBus, Kupci ownerData) {
		EventBus localEventBus = new EventBus();
		ReservationProcessExistingOwnerFormViewImplMobile viewImpl = new ReservationProcessExistingOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessExistingOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessBoatFormView(EventBus globalEventBus, Plovila boat) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatFormViewImplMobile viewImpl = new ReservationProcessBoatFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, boat);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessBoatSelectionView(EventBus globalEventBus, List<Plovila> plovilaList) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatSelectionViewImplMobile viewImpl = new ReservationProcessBoatSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaList);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessMainFormView(EventBus globalEventBus, Rezervac reservation) {
		EventBus localEventBus = new EventBus();
		ReservationProcessMainFormViewImplMobile viewImpl = new ReservationProcessMainFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessMainFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservation);
		navigationManager.navigateTo(viewImpl);
	}

	public void shoReservationProcessCheckoutView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessCheckoutViewImplMobile viewImpl = new ReservationProcessCheckoutViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessCheckoutPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
	}

	public FbViewGroupQuickSelectionPresenter showFbViewGroupQuickSelectionPresenter(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FbViewGroupQuickSelectionViewImplMobile viewImpl = new FbViewGroupQuickSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		FbViewGroupQuickSelectionPresenter presenter = new FbViewGroupQuickSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showFbOrderDetailClickOptionsView(EventBus globalEventBus, FbOrderDetail fbOrderDetail) {
		EventBus localEventBus = new EventBus();
		FbOrderDetailClickOptionsViewImplMobile viewImpl = new FbOrderDetailClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new FbOrderDetailClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderDetail);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showFbNoteSelectionView(EventBus globalEventBus, FbNote fbNoteFilterData) {
		EventBus localEventBus = new EventBus();
		FbNoteSelectionViewImplMobile viewImpl = new FbNoteSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbNoteSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNoteFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public FoodAndBeverageMenuPresenter showFoodAndBeverageMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FoodAndBeverageMenuViewImplMobile viewImpl = new FoodAndBeverageMenuViewImplMobile(localEventBus, proxyMobileViewData);
		FoodAndBeverageMenuPresenter presenter = new FoodAndBeverageMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showReservationCharterManagerView(EventBus globalEventBus, VRezervacije rezervacijeFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationCharterManagerViewImplMobile viewImpl = new ReservationCharterManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rezervacijeFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showCharterBookingMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingMenuViewImplMobile viewImpl = new CharterBookingMenuViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	public void showCharterBookingFormView(EventBus globalEventBus, Rezervacije charterReservation) {
		EventBus localEventBus = new EventBus();
		CharterBookingFormViewImplMobile viewImpl = new CharterBookingFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterReservation);
		navigationManager.navigateTo(viewImpl, localEventBus, new ReservationCharterEvents.CharterBookingFormViewCloseEvent());
	}

	public void showReservationCharterQuickOptionsView(EventBus globalEventBus, Long idRezervacije) {
		EventBus localEventBus = new EventBus();
		ReservationCharterQuickOptionsViewImplMobile viewImpl = new ReservationCharterQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		ReservationCharterQuickOptionsPresenter presenter = new ReservationCharterQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idRezervacije);
		windowManagerMobile.showWindow(viewImpl);
		presenter.closeViewIfNoOptionIsVisible();
	}

	public void showCharterBookingPriceDetailsView(EventBus globalEventBus, MDeNa charterOffer) {
		EventBus localEventBus = new EventBus();
		CharterBookingPriceDetailsViewImplMobile viewImpl = new CharterBookingPriceDetailsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingPriceDetailsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterOffer);
		navigationManager.navigateTo(viewImpl);
	}

	public void showServiceCheckFormView(EventBus globalEventBus, List<MStoritve> storitve) {
		EventBus localEventBus = new EventBus();
		ServiceCheckFormViewImplMobile viewImpl = new ServiceCheckFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCheckFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, storitve);
	}

	public void showServiceCodeSelectionView(EventBus globalEventBus, List<MNnstomar> mNnstomars, String tablePropertySetId) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImplMobile viewImpl = new ServiceCodeSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mNnstomars, tablePropertySetId);
		navigationManager.navigateTo(viewImpl);
	}

	public void showBerthMaintenanceFormView(EventBus globalEventBus, BerthMaintenance berthMaintenance) {
		EventBus localEventBus = new EventBus();
		BerthMaintenanceFormViewImplMobile viewImpl = new BerthMaintenanceFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthMaintenanceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthMaintenance);
		navigationManager.navigateTo(viewImpl);
	}
	
}
