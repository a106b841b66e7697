/*
 * Contract between the maintenance task form and its presenter. init hands over the task and the
 * option lists, and the presenter then drives the form through these calls: showing messages,
 * enabling or hiding fields and buttons, filling display fields and opening related windows.
 * Fields are addressed by property id, while buttons and some fields have their own setters. The
 * methods that open asset search, checklist search, the work order form and the work order manager
 * return the presenter of the opened window. The others return nothing.
 */
package si.galsavo.mmweb.views.asset;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;

public interface MaintenanceTaskFormView extends BaseView {

	void init(MaintenanceTask task, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	/**
	 * senderId is passed with the question so the answer can be matched back to it; how the answer
	 * comes back is not part of this method.
	 */
	void showQuestion(String senderId, String question);

	void closeView();

	/**
	 * Like the other ById methods, this targets the field named by propertyId rather than a
	 * dedicated component.
	 */
	void setFieldInputRequiredById(String propertyId);

	void setWorkOrderButtonCaption(String caption);

	void setWorkersButtonCaption(String caption);

	void setChecklistQuestionnaireButtonCaption(String caption);

	void setFieldEnabledById(String propertyId, boolean enabled);

	void setAssetSearchButtonEnabled(boolean enabled);

	void setChecklistSearchButtonEnabled(boolean enabled);

	void setWorkOrderButtonEnabled(boolean enabled);

	void setChecklistQuestionnaireButtonEnabled(boolean enabled);

	void setChecklistReportButtonEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setFieldVisibleById(String propertyId, boolean visible);

	void setAssetSearchButtonVisible(boolean visible);

	void setChecklistSearchButtonVisible(boolean visible);

	/**
	 * The periodic field has its own visibility setter instead of going through
	 * setFieldVisibleById.
	 */
	void setPeriodicFieldVisible(boolean visible);

	void setWorkOrderButtonVisible(boolean visible);

	void setWorkersButtonVisible(boolean visible);

	void setChecklistQuestionnaireButtonVisible(boolean visible);

	void setChecklistReportButtonVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	void setAssetNameFieldValue(String asset);

	void setChecklistNameFieldValue(String checklist);

	void setDateFromFieldValue(LocalDateTime dateFrom);

	void setDateToFieldValue(LocalDateTime dateTo);

	void setManagerFieldValue(String manager);

	void setFrequencyFieldValue(Integer frequency);

	/**
	 * Takes a LocalDate, while the dateFrom and dateTo setters take LocalDateTime, so only the day
	 * is carried for this value.
	 */
	void setPeriodDateToFieldValue(LocalDate endDateForCreatingWO);

	/**
	 * Returns the presenter of the opened search window, so the caller can work with that window
	 * after opening it.
	 */
	AssetSearchPresenter showAssetSearchView(VAsset vAssetFilterData);

	ChecklistSearchPresenter showChecklistSearchView(VChecklist vChecklistFilterData);

	WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa);

	WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa vMDeNaFilterData);

	/**
	 * Unlike the search and work order windows, this window and the two below return no presenter,
	 * so the caller keeps no handle on them.
	 */
	void showWorkerTaskSimpleManagerView(VDelavci vDelavciFilterData);

	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster qaMaster);

	void showBatchPrintFormView(BatchPrint batchPrint);

}
