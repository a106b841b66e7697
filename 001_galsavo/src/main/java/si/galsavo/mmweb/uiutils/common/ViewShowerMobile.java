package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.alarm.AlarmShowFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelinePresenter;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormPresenter;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormProxyPresenter;
import si.galsavo.mmweb.views.main.ImagePreviewPresenter;
import si.galsavo.mmweb.views.main.SimpleTextFormPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFilesFormProxyPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardManagerPresenter;
import si.galsavo.mmweb.views.report.BatchPrintFormPresenter;
import si.galsavo.mmweb.views.service.SampleFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCreateFormPresenter;
import si.galsavo.mmweb.views.utils.FileShowPresenter;
import si.galsavo.mmweb.views.utils.FileUploadPresenter;
import si.galsavo.mmweb.views.utils.MarinaCodeVerifierPresenter;
import si.galsavo.mmweb.views.utils.SignatureFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormPresenter;
import si.galsavo.mmwebmobile.views.alarm.AlarmShowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterFormViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractFormViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.email.EmailTemplateTesterViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.main.DocumentFileSimpleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.main.ImagePreviewViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleTextFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.FinalDepartureManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFilesFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.CardManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.report.BatchPrintFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.SampleFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCreateFormViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileShowViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.FileUploadViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.MarinaCodeVerifierViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.SignatureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentFormViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousDocumentManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.WarehouseVariousTrafficFormViewImplMobile;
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
	
}
