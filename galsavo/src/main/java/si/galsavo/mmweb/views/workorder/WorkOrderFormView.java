/*
 * Lists every call a caller can make on a work order form screen. These cover setting it up from a
 * work order and its related data sources, messages and questions to the user, captions, required
 * flags, enabled and visible states, values written into labels and fields, and opening related
 * windows. Most members return nothing. A few return the presenter of the table or window they
 * open, so the caller can keep driving it. isServiceTableVisible is the only member that reads
 * screen state back.
 */
package si.galsavo.mmweb.views.workorder;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface WorkOrderFormView extends BaseView {

	/**
	 * Takes the work order to show and named data sources for its related fields, in the same map
	 * shape the create form view hands to its FieldCreator.
	 */
	void init(MDeNa selectedMDeNa, Map<String, ListDataSource<?>> relationsMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	/**
	 * Poses a question to the user; the answer comes back to the presenter with the senderId through
	 * its event bus, not as a return value.
	 */
	void showQuestion(String senderId, String question);

	void showInfo(String message);

	void closeView();

	void setWorkOrderTitle(String title);

	void setFormBackgroundColor(CommonStyleType color);

	/**
	 * Adds a service table for the given VStoritve and returns the presenter that controls it, so
	 * the caller can drive that table from then on.
	 */
	ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve vStoritve);

	void addButtons();

	/**
	 * The caption setters take ready strings, so any translation or counts in a caption come from
	 * the caller.
	 */
	void setVrednostTujaFieldCaption(String value);

	void setIssuesButtonCaption(String value);

	void setWorkOrderFilesCaption(String value);

	void setCranePlanButtonCaption(String value);

	void setReservationButtonCaption(String value);

	void setMaintenancePlanButtonCaption(String value);

	void setSignatureWorkOrderButtonCaption(String value);

	void setWorkOrderReportButtonCaption(String value);

	/**
	 * These two only mark a field as required. Nothing in this interface clears the flag again.
	 */
	void setDatumDnFieldInputRequired();

	void setProfitniCenterInputRequired();

	/**
	 * Addresses any field by its id string, next to the dedicated setters for buttons and search
	 * buttons below. setFieldVisibleById is its visibility counterpart.
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);

	void setIssuesButtonEnabled(boolean enabled);

	void setWorkOrderFilesButtonEnabled(boolean enabled);

	void setCranePlanButtonEnabled(boolean enabled);

	void setReservationButtonEnabled(boolean enabled);

	void setMaintenancePlanButtonEnabled(boolean enabled);

	void setPayerSearchButtonEnabled(boolean enabled);

	void setBoatSearchButtonEnabled(boolean enabled);

	void setIssuesButtonVisible(boolean visible);

	void setWorkOrderFilesButtonVisible(boolean visible);

	void setCranePlanButtonVisible(boolean visible);

	void setReservationButtonVisible(boolean visible);

	void setMaintenancePlanButtonVisible(boolean visible);

	void setWorkOrderQuestionnaireButtonVisible(boolean visible);

	void setWorkersButtonVisible(boolean visible);

	void setCancelButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateWorkOrderButtonVisible(boolean visible);

	void setInsertServiceButtonVisible(boolean visible);

	void setInsertMaterialButtonVisible(boolean visible);

	void setTransferOfferToOpenWorkOrderButtonVisible(boolean visible);

	void setFinishWorkOrderButtonVisible(boolean visible);

	void setInProgressWorkOrderButtonVisible(boolean visible);

	void setReopenWorkOrderButtonVisible(boolean visible);

	void setRegisterWorkOrderButtonVisible(boolean visible);

	void setInvoiceWorkOrderButtonVisible(boolean visible);

	void setAdvancePaymentButtonVisible(boolean visible);

	void setWorkOrderSignatureButtonVisible(boolean visible);

	void setReverseWorkOrderButtonVisible(boolean visible);

	void setDraftWorkOrderButtonVisible(boolean visible);

	void setDraftReverseWorkOrderButtonVisible(boolean visible);

	void setTakeWorkOrderPhotoButtonVisible(boolean visible);

	void setUploadWorkOrderFileButtonVisible(boolean visible);

	void setShowWorkOrderPhotosButtonVisible(boolean visible);

	void setShowWorkOrderReportsButtonVisible(boolean visible);

	void setWorkOrderReportButtonVisible(boolean visible);

	void setStroskiLabelVisible(boolean visible);

	void setStroskiPlannedLabelVisible(boolean visible);

	void setProfitLabelVisible(boolean visible);

	void setServiceHideStornoVisible(boolean visible);

	/**
	 * Lets the caller check the service table's visibility before it updates or refreshes that
	 * table.
	 */
	boolean isServiceTableVisible();

	void setFieldVisibleById(String fieldId, boolean visible);

	void setPayerSearchButtonVisible(boolean visible);

	void setBoatSearchButtonVisible(boolean visible);

	/**
	 * The label setters take formatted strings, so number formatting happens in the caller.
	 */
	void setStroskiLabelValue(String value);

	void setStroskiPlannedLabelValue(String value);

	void setProfitLabelValue(String value);

	/**
	 * The field value setters below take typed values, unlike the labels above, so conversion is
	 * left to the screen.
	 */
	void setOwnerSignatureDateFieldValue(LocalDateTime localDateTime);

	void setVrednostFieldValue(BigDecimal value);

	void setVrednostTujaFieldValue(BigDecimal value);

	void setStatusFieldValue(String value);

	void setPayerFieldValue(String value);

	void setBoatFieldValue(String value);

	void setServiceHideStornoFieldValue(boolean hideStorno);

	/**
	 * Profit colour is chosen by calling one of these two methods, not by passing a style.
	 * setFormBackgroundColor uses a CommonStyleType instead.
	 */
	void colorProfitLabelWithGreenColor();

	void colorProfitLabelWithRedColor();

	/**
	 * Lets the user check a list of MStoritve in one form.
	 */
	void showServiceCheckForm(List<MStoritve> serviceList);

	void showServiceQuickOptionsView(VStoritve vStoritve);

	void showServiceFormView(MStoritve mStoritve);

	void showWarehouseDocumentManagerView(VSDokument sDokument);

	void showWarehouseVariousDocumentManagerView(VSRazniDok sRazniDok);

	/**
	 * Takes a class used as a filter together with the payment data that the invoice window works
	 * on.
	 */
	void showInvoiceServiceView(Class<?> filterClass, PaymentData paymentData);

	void showSignatureFormView(CommonParam commonParam);

	void showFileShowView(FileByteData fileByteData);

	void showDocumentFileSimpleFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType);

	void showImagePreviewView(List<DocumentFile> documentFiles);

	void showDocumentFileManagerView(DocumentFile documentFile);

	void showBatchPrintFormView(BatchPrint batchPrint);

	/**
	 * Opening and closing the owner search are separate calls, so the caller decides when the
	 * search ends, for example once a result arrives.
	 */
	void showOwnerSearchView(Kupci kupci);

	void closeOwnerSearchView();

	void showPaymentFormView(PaymentData paymentData);

	/**
	 * Both dates and both ids are passed as objects, so any of them may be null.
	 */
	void showVesselReceiveView(Date dateFrom, Date dateTo, Long idLastnika, Long idPlovila);

	/**
	 * Returns the crane planning presenter, so the caller can keep working with the planning
	 * window it opened.
	 */
	CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave najaveParamData);

	/**
	 * The reservation and berth filters narrow the timeline; the parameter data carries the work
	 * order, vessel and owner ids.
	 */
	void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData);

	void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskParamData);

	/**
	 * Opens another work order form from inside this one, for example for a related order.
	 */
	void showWorkOrderFormView(MDeNa mde);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);

	void showOwnerFileManagerView(VDatotekeKupcev datoteka);

	/**
	 * This and showIssueTrafficFormView return the presenter of the window they open, for further
	 * calls by the caller.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila vPlovila);

	IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet);

	void showWorkerTaskSimpleManagerView(VDelavci vDelavci);

}
