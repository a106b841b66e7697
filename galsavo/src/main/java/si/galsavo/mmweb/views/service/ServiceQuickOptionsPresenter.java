/*
 * Presents a small options window for one service record (VStoritve) and turns the window's button
 * events into follow-up views or service actions. The constructor loads the related MDeNa through
 * findEntity. It then sets the window caption, the button captions and which buttons are visible,
 * based on marina settings, user rights and the service's own state. Each @Subscribe handler
 * answers one of the events the view's buttons carry. Most handlers close the window first and
 * then open another view or call a backend service. A refund takes two steps: a date-entry view is
 * opened under SERVICE_REFUND_DATE_ID, and the refund runs only when a DateInsertedEvent with that
 * id arrives.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DateInsertedEvent;

public class ServiceQuickOptionsPresenter extends BasePresenter {

	/**
	 * Tags the refund date-entry view, so the DateInsertedEvent handler acts only on dates from
	 * that view and ignores date views with any other id.
	 */
	private static final String SERVICE_REFUND_DATE_ID = "serviceRefundDateId";
	
	private ServiceQuickOptionsView view;
	private VStoritve service;
	/**
	 * Holds null when findEntity finds nothing for the service's getIdDn(). The caption,
	 * visibility and show-work-order code all check for that.
	 */
	private MDeNa workOrder;
	
	public ServiceQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ServiceQuickOptionsView view, VStoritve service) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.service = service;
		// Looked up before init(), because setFieldCaptions and setFieldsVisibility both read
		// workOrder.
		this.workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, service.getIdDn());
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + 
				getProxy().getTranslation("SERVICE_NS"));
		setFieldCaptions();
		setFieldsVisibility();
	}
	
	private void setFieldCaptions() {
		// The same setting also turns on saving the printed document to DATOTEKE_KUPCEV in
		// getBatchPrintForService, so the caption and the behaviour change together.
		view.setCreateServiceReportButtonCaption(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES, false) ? 
						getProxy().getTranslation("CREATE_DOCUMENT") : 
						getProxy().getTranslation("REPORT_NS"));
		// With no MDeNa the caption is left unchanged, and setFieldsVisibility hides the button
		// anyway.
		if(Objects.nonNull(workOrder)) {
			view.setShowWorkOrderButtonCaption(workOrder.getWorkOrderType().isOffer() ? 
					getProxy().getTranslation("SHOW_OFFER") : 
					getProxy().getTranslation("SHOW_WORK_ORDER"));
		}
	}
	
	private void setFieldsVisibility() {
		view.setCreateServiceReportButtonVisible(getProxy().isMarinaMaster());
		view.setShowServiceReportsButtonVisible(getProxy().isMarinaMaster() && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES, false));
		view.setShowVesselInformationButtonVisible(service.isVesselKnown());
		view.setShowWorkOrderButtonVisible(Objects.nonNull(workOrder));
		// Refund is offered only for a service that is not open, and divide only for an open one,
		// so at most one of the two buttons shows.
		view.setRefundServiceButtonVisible(!service.isOpen());
		view.setDivideServiceByAmountButtonVisible(service.isOpen());
		// Because && short-circuits, isServicePartOfSurveys is called only when the user is marina
		// master and the survey setting is on.
		view.setSendQualtricsSurveyButtonVisible(getProxy().isMarinaMaster() && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT, false) &&
				getEjbProxy().getSurvey().isServicePartOfSurveys(service.getStoritev()));
		view.setShowServiceLogButtonVisible(getProxy().isMarinaMaster()
				&& getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.CreateServiceReportEvent event) {
		view.closeView();
		view.showBatchPrintFormView(getBatchPrintForService());
	}
	
	/**
	 * Builds an urgent print job for the SERVICE module. The report filter is the module's filter
	 * string followed by the service id, so for id 42 it is that filter with "42" appended. The
	 * document number is the toString of the service's start date.
	 */
	private BatchPrint getBatchPrintForService() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.SERVICE.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.SERVICE.getFilter() + service.getIdStoritve());
		batchPrint.setId(service.getIdStoritve());
		batchPrint.setIdKupca(service.getIdLastnika());
		batchPrint.setDocumentNumber(service.getDatumOd().toString());
		// When the setting is off, no save table is set and there is no prompt before saving.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES, false)) {
			batchPrint.setReportSaveTableId("DATOTEKE_KUPCEV");
			batchPrint.setPromptBeforeReportSave(true);
		}
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceReportsEvent event) {
		view.closeView();
		view.showOwnerFileManagerView(getServiceReportsFilterData());
	}
	
	/**
	 * Only the service id and the service-document kind are set; every other filter field keeps
	 * its default.
	 */
	private VDatotekeKupcev getServiceReportsFilterData() {
		VDatotekeKupcev filterData = new VDatotekeKupcev();
		filterData.setIdStoritve(service.getIdStoritve());
		filterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.SERVICE_DOCUMENT.getCode());
		return filterData;
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		showVesselOwnerOrOwnerInfoViewFromSelectedService();
	}
	
	private void showVesselOwnerOrOwnerInfoViewFromSelectedService() {
		// zeroIfNull turns a null id into 0, so a null or non-positive vessel id falls through to
		// the owner. If both ids fail the check, no view opens, even though the window is already
		// closed.
		if(NumberUtils.zeroIfNull(service.getIdPlovila()) > 0L) {
			view.showVesselOwnerInfoView(service.getIdPlovila());
		} else if(NumberUtils.zeroIfNull(service.getIdLastnika()) > 0L) {
			view.showOwnerInfoView(service.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		view.closeView();
		if(Objects.nonNull(workOrder)) {
			view.showWorkOrderFormView(workOrder);
		}
	}
	
	/**
	 * Re-posts the same event object on the global bus, so listeners outside this window also see
	 * the info view close.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInfoViewCloseEvent event) {
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.RefundServiceEvent event) {
		view.closeView();
		// The date field starts at the current database date. The refund itself waits for the
		// matching DateInsertedEvent.
		view.showSimpleDateInsertView(SERVICE_REFUND_DATE_ID, getProxy().getTranslation("REFUND_NS"), 
				getProxy().getTranslation("DATE_NS"), getEjbProxy().getUtils().getCurrentDBLocalDate());
	}
	
	@Subscribe
	public void handleEvent(DateInsertedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), SERVICE_REFUND_DATE_ID)) {
			refundService(event.getDate());
		}
	}
	
	/**
	 * A null result from refundService means no notification and no success event. A non-null
	 * result is announced and posted on the global bus.
	 */
	private void refundService(LocalDate refundDate) {
		MStoritve mStoritve = getEjbProxy().getServices().refundService(getMarinaProxy(), 
				service.getIdStoritve(), DateUtils.convertLocalDateToDate(refundDate));
		if(Objects.nonNull(mStoritve)) {
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(mStoritve));
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.DivideServiceByAmountEvent event) {
		view.closeView();
		// Loads a fresh MStoritve by id, because the divide form takes that entity type rather
		// than the VStoritve held here. If no entity is found, nothing opens.
		MStoritve mStoritve = getEjbProxy().getUtils().findEntity(MStoritve.class, service.getIdStoritve());
		if(Objects.nonNull(mStoritve)) {
			view.showServiceDivideFormView(mStoritve);
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.SendSurveyEvent event) {
		view.closeView();
		// Nothing is sent when the entity is not found, and no message is shown either way.
		MStoritve mStoritve = getEjbProxy().getUtils().findEntity(MStoritve.class, service.getIdStoritve());
		if(Objects.nonNull(mStoritve)) {
			getEjbProxy().getSurvey().manualSendServiceToQualtricsSurvey(getMarinaProxy(), mStoritve);
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// Passes success events that reach this presenter on to the global bus unchanged.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The event's table name, here M_STORITVE from the view's log button, is combined with the
		// service id as a string to filter the act manager.
		view.showActManagerView(new VAct(event.getTableName(), service.getIdStoritve().toString()));
	}
}
