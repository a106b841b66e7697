/*
 * Defines the calls ServiceQuickOptionsPresenter makes on its window: caption and visibility
 * setters for each button, a close call, messages, and show methods that open the follow-up views.
 * The presenter sets captions and visibility once during construction, and calls closeView before
 * most show calls.
 */
package si.galsavo.mmweb.views.service;

import java.time.LocalDate;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceQuickOptionsView extends BaseView {

	void closeView();

	void showNotification(String notification);
	
	void showInfo(String message);

	void showWarning(String message);

	void setCreateServiceReportButtonCaption(String createServiceReportButtonCaption);

	void setShowWorkOrderButtonCaption(String showWorkOrderButtonCaption);

	void setCreateServiceReportButtonVisible(boolean visible);

	void setShowServiceReportsButtonVisible(boolean visible);

	void setShowVesselInformationButtonVisible(boolean visible);

	void setShowWorkOrderButtonVisible(boolean visible);

	void setRefundServiceButtonVisible(boolean visible);

	void setDivideServiceByAmountButtonVisible(boolean visible);

	void setSendQualtricsSurveyButtonVisible(boolean visible);

	void setShowServiceLogButtonVisible(boolean visible);

	void showBatchPrintFormView(BatchPrint batchPrint);
	
	void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData);
	
	void showVesselOwnerInfoView(Long idPlovila);
	
	void showOwnerInfoView(Long idLastnika);

	/**
	 * The id lets the caller pick out the DateInsertedEvent that belongs to this dialog.
	 * currentDate is the date the field starts with.
	 */
	void showSimpleDateInsertView(String id, String viewCaption, String dateCaption, LocalDate currentDate);

	void showServiceDivideFormView(MStoritve mStoritve);

	void showActManagerView(VAct vAct);

	void showWorkOrderFormView(MDeNa mDeNa);
}
