package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.alarm.AlarmShowFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmShowFormViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterFormPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterFormViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelinePresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterTimelineViewImpl;
import si.galsavo.mmweb.views.codelist.CardTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.CardTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.CardTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.CardTypeManagerViewImpl;
import si.galsavo.mmweb.views.file.DocumentFileFormPresenter;
import si.galsavo.mmweb.views.file.DocumentFileFormViewImpl;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmweb.views.file.DocumentFileManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteTypeManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthDimensionManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.CardFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardFormViewImpl;
import si.galsavo.mmweb.views.plovilakupci.CardManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.CardManagerViewImpl;
import si.galsavo.mmweb.views.report.BatchPrintFormPresenter;
import si.galsavo.mmweb.views.report.BatchPrintFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationSourceTypeManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTypeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateFormPresenter;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateFormViewImpl;
import si.galsavo.mmweb.views.utils.SignatureFormPresenter;
import si.galsavo.mmweb.views.utils.SignatureFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTemplateManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTrafficTemplateFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTrafficTemplateFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Opens the various form and manager windows, each with its own local event bus,
 * view implementation and presenter, shown through the window manager.
 */
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public void showWarehouseDocumentTemplateManagerView(EventBus parentEventBus, VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTemplateManagerViewImpl viewImpl = new WarehouseDocumentTemplateManagerViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTemplateManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseDocumentTemplateFormView(EventBus parentEventBus, IssueDocumentTemplate warehouseDocumentTemplate) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTemplateFormViewImpl viewImpl = new WarehouseDocumentTemplateFormViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTemplateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseDocumentTrafficTemplateFormView(EventBus prentEventBus, IssueDocTrafficTemplate warehouseDocumentTrafficTemplate) {
		EventBus eventBus = new EventBus();
		WarehouseDocumentTrafficTemplateFormViewImpl viewImpl = new WarehouseDocumentTrafficTemplateFormViewImpl(eventBus, proxyViewData);
		new WarehouseDocumentTrafficTemplateFormPresenter(prentEventBus, eventBus, proxyData, viewImpl, warehouseDocumentTrafficTemplate);
		windowManager.showWindow(viewImpl);
	}

	public void showWorkOrderCreateFormView(EventBus parentEventBus, MDeNa mDeNa) {
		EventBus eventBus = new EventBus();
		WorkOrderCreateFormViewImpl viewImpl = new WorkOrderCreateFormViewImpl(eventBus, proxyViewData);
		new WorkOrderCreateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, mDeNa);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthDimensionFormView(EventBus parentEventBus, BerthDimension berthDimension) {
		EventBus eventBus = new EventBus();
		BerthDimensionFormViewImpl viewImpl = new BerthDimensionFormViewImpl(eventBus, proxyViewData);
		new BerthDimensionFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthDimension);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthDimensionManagerView(EventBus parentEventBus, BerthDimension berthDimensionFilterData) {
		EventBus eventBus = new EventBus();
		BerthDimensionManagerViewImpl viewImpl = new BerthDimensionManagerViewImpl(eventBus, proxyViewData);
		new BerthDimensionManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthDimensionFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthMaintenanceFormView(EventBus parentEventBus, BerthMaintenance berthMaintenance) {
		EventBus eventBus = new EventBus();
		BerthMaintenanceFormViewImpl viewImpl = new BerthMaintenanceFormViewImpl(eventBus, proxyViewData);
		new BerthMaintenanceFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthMaintenance);
		windowManager.showWindow(viewImpl);
	}

	public void showBerthMaintenanceManagerView(EventBus parentEventBus, BerthMaintenance berthMaintenanceFilterData) {
		EventBus eventBus = new EventBus();
		BerthMaintenanceManagerViewImpl viewImpl = new BerthMaintenanceManagerViewImpl(eventBus, proxyViewData);
		new BerthMaintenanceManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, berthMaintenanceFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showSignatureFormView(EventBus parentEventBus, CommonParam commonParam) {
		EventBus eventBus = new EventBus();
		SignatureFormViewImpl viewImpl = new SignatureFormViewImpl(eventBus, proxyViewData);
		new SignatureFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, commonParam);
		windowManager.showWindow(eventBus, viewImpl, commonParam.getIdWebCall() != null, new SignatureEvents.SignatureFormViewCloseEvent());
	}

	public void showDocumentFileFormView(EventBus parentEventBus, DocumentFile documentFile) {
		EventBus eventBus = new EventBus();
		DocumentFileFormViewImpl viewImpl = new DocumentFileFormViewImpl(eventBus, proxyViewData);
		new DocumentFileFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFile);
		windowManager.showWindow(viewImpl);
	}

	public DocumentFileManagerPresenter showDocumentFileManagerView(EventBus parentEventBus, DocumentFile documentFileFilterData) {
		EventBus eventBus = new EventBus();
		DocumentFileManagerViewImpl viewImpl = new DocumentFileManagerViewImpl(eventBus, proxyViewData);
		DocumentFileManagerPresenter presenter = new DocumentFileManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFileFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	public void showDocumentFileManagerView(EventBus parentEventBus, DocumentFile documentFileFilterData, Long idWebCall) {
		EventBus eventBus = new EventBus();
		DocumentFileManagerViewImpl viewImpl = new DocumentFileManagerViewImpl(eventBus, proxyViewData);
		new DocumentFileManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, documentFileFilterData);		
		windowManager.showWindow(viewImpl, true, idWebCall != null);
	}

	public void showBatchPrintFormView(EventBus parentEventBus, BatchPrint batchPrint) {
		EventBus eventBus = new EventBus();
		BatchPrintFormViewImpl viewImpl = new BatchPrintFormViewImpl(eventBus, proxyViewData);
		new BatchPrintFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, batchPrint);
		windowManager.showWindow(viewImpl);
	}

	public void showCardFormView(EventBus parentEventBus, Ncard ncard) {
		EventBus eventBus = new EventBus();
		CardFormViewImpl view = new CardFormViewImpl(eventBus, proxyViewData);
		new CardFormPresenter(parentEventBus, eventBus, proxyData, view, ncard);
		windowManager.showWindow(eventBus, view, new CardEvents.CardFormViewCloseEvent());
	}

	public void showCardManagerView(EventBus parentEventBus, VNcard cardFilterData, Long idWebCall) {
		EventBus eventBus = new EventBus();
		CardManagerViewImpl view = new CardManagerViewImpl(eventBus, proxyViewData);
		new CardManagerPresenter(parentEventBus, eventBus, proxyData, view, cardFilterData);
		windowManager.showWindow(eventBus, view, idWebCall != null, new CardEvents.CardManagerViewCloseEvent());
	}

	public void showCardTypeFormView(EventBus parentEventBus, NcardType ncardType) {
		EventBus eventBus = new EventBus();
		CardTypeFormViewImpl viewImpl = new CardTypeFormViewImpl(eventBus, proxyViewData);
		new CardTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, ncardType);
		windowManager.showWindow(viewImpl);
	}

	public void showCardTypeManagerView(EventBus parentEventBus, NcardType cardTypeFilterData) {
		EventBus eventBus = new EventBus();
		CardTypeManagerViewImpl viewImpl = new CardTypeManagerViewImpl(eventBus, proxyViewData);
		new CardTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, cardTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteTypeFormView(EventBus parentEventBus, NplovilabelezkeType plovilabelezkeType) {
		EventBus eventBus = new EventBus();
		VesselNoteTypeFormViewImpl viewImpl = new VesselNoteTypeFormViewImpl(eventBus, proxyViewData);
		new VesselNoteTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, plovilabelezkeType);
		windowManager.showWindow(viewImpl);
	}

	public void showVesselNoteTypeManagerView(EventBus parentEventBus, NplovilabelezkeType plovilabelezkeTypeFilterData) {
		EventBus eventBus = new EventBus();
		VesselNoteTypeManagerViewImpl viewImpl = new VesselNoteTypeManagerViewImpl(eventBus, proxyViewData);
		new VesselNoteTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, plovilabelezkeTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerNoteTypeFormView(EventBus parentEventBus, NkupcibelezkeType kupcibelezkeType) {
		EventBus eventBus = new EventBus();
		OwnerNoteTypeFormViewImpl viewImpl = new OwnerNoteTypeFormViewImpl(eventBus, proxyViewData);
		new OwnerNoteTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, kupcibelezkeType);
		windowManager.showWindow(viewImpl);
	}

	public void showOwnerNoteTypeManagerView(EventBus parentEventBus, NkupcibelezkeType kupcibelezkeTypeFilterData) {
		EventBus eventBus = new EventBus();
		OwnerNoteTypeManagerViewImpl viewImpl = new OwnerNoteTypeManagerViewImpl(eventBus, proxyViewData);
		new OwnerNoteTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, kupcibelezkeTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousTrafficFormView(EventBus parentEventBus, SRdPromet sRdPromet) {
		EventBus eventBus = new EventBus();
		WarehouseVariousTrafficFormViewImpl viewImpl = new WarehouseVariousTrafficFormViewImpl(eventBus, proxyViewData);
		new WarehouseVariousTrafficFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, sRdPromet);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousDocumentFormView(EventBus parentEventBus, SRazniDok sRazniDok) {
		EventBus eventBus = new EventBus();
		WarehouseVariousDocumentFormViewImpl viewImpl = new WarehouseVariousDocumentFormViewImpl(eventBus, proxyViewData);
		new WarehouseVariousDocumentFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, sRazniDok);
		windowManager.showWindow(viewImpl);
	}

	public void showWarehouseVariousDocumentManagerView(EventBus parentEventBus, VSRazniDok dokumentFilterData) {
		EventBus eventBus = new EventBus();
		WarehouseVariousDocumentManagerViewImpl view = new WarehouseVariousDocumentManagerViewImpl(eventBus, proxyViewData);
		new WarehouseVariousDocumentManagerPresenter(parentEventBus, eventBus, proxyData, view, dokumentFilterData);
		windowManager.showWindow(eventBus, view, new WarehouseEvents.WarehouseVariousDocumentManagerViewCloseEvent());
	}

	public void showReservationSourceTypeFormView(EventBus parentEventBus, NvirRezervac nvirRezervac) {
		EventBus eventBus = new EventBus();
		ReservationSourceTypeFormViewImpl viewImpl = new ReservationSourceTypeFormViewImpl(eventBus, proxyViewData);
		new ReservationSourceTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, nvirRezervac);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationSourceTypeManagerView(EventBus parentEventBus, NvirRezervac nvirRezervacFilterData) {
		EventBus eventBus = new EventBus();
		ReservationSourceTypeManagerViewImpl viewImpl = new ReservationSourceTypeManagerViewImpl(eventBus, proxyViewData);
		new ReservationSourceTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, nvirRezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationCharterTimelineView(EventBus parentEventBus) {
		EventBus eventBus = new EventBus();
		ReservationCharterTimelineViewImpl viewImpl = new ReservationCharterTimelineViewImpl(eventBus, proxyViewData);
		new ReservationCharterTimelinePresenter(parentEventBus, eventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationCharterFormView(EventBus parentEventBus, Rezervacije rezervacije) {
		EventBus eventBus = new EventBus();
		ReservationCharterFormViewImpl viewImpl = new ReservationCharterFormViewImpl(eventBus, proxyViewData);
		new ReservationCharterFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, rezervacije);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTypeFormView(EventBus parentEventBus, NtipRezervac ntipRezervac) {
		EventBus eventBus = new EventBus();
		ReservationTypeFormViewImpl viewImpl = new ReservationTypeFormViewImpl(eventBus, proxyViewData);
		new ReservationTypeFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, ntipRezervac);
		windowManager.showWindow(viewImpl);
	}

	public void showReservationTypeManagerView(EventBus parentEventBus, NtipRezervac ntipRezervacFilterData) {
		EventBus eventBus = new EventBus();
		ReservationTypeManagerViewImpl viewImpl = new ReservationTypeManagerViewImpl(eventBus, proxyViewData);
		new ReservationTypeManagerPresenter(parentEventBus, eventBus, proxyData, viewImpl, ntipRezervacFilterData);
		windowManager.showWindow(viewImpl);
	}

	public void showAlarmShowFormView(EventBus parentEventBus, VAlarmReceive alarmReceive) {
		EventBus eventBus = new EventBus();
		AlarmShowFormViewImpl viewImpl = new AlarmShowFormViewImpl(eventBus, proxyViewData);
		new AlarmShowFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, alarmReceive);
		windowManager.showWindow(viewImpl, true, false, false);
	}

	public void showServiceGroupTemplateFormView(EventBus parentEventBus, ServiceGroupTemplate serviceGroupTemplate) {
		EventBus eventBus = new EventBus();
		ServiceGroupTemplateFormViewImpl viewImpl = new ServiceGroupTemplateFormViewImpl(eventBus, proxyViewData);
		new ServiceGroupTemplateFormPresenter(parentEventBus, eventBus, proxyData, viewImpl, serviceGroupTemplate);
		windowManager.showWindow(viewImpl);
	}

}
