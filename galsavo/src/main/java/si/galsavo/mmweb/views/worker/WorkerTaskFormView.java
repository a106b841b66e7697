/*
 * Contract for the form that edits a Delavci record. It covers setup from the record and dropdown
 * lists, warnings, errors, notifications and questions, and closing. It also marks fields as
 * required and enables or hides fields and the delete button. Finally it writes derived values
 * into fields: worker code, hours, planned and actual cost, sales price, frequency and period end
 * date. It can also update the list of selectable workers.
 */
package si.galsavo.mmweb.views.worker;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskFormView extends BaseView {

	public void init(Delavci delavciData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	/**
	 * Shows a question; the answer comes back with the senderId through the presenter's event
	 * handling.
	 */
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	void setWorkerTaskTitle(String caption);

	void setSifraFieldInputRequired();

	void setDatumFieldInputRequired();

	void setSteviloUrFieldInputRequired();
	
	void setHoursPlannedInputRequired();

	/**
	 * The by-id setters reach any field by property id. The named setters cover the periodic
	 * field, the approval fields and the delete button.
	 */
	void setFieldEnabledById(String id, boolean value);
	
	void setPeriodicFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setFieldVisibleById(String id, boolean visible);
	
	void setApprovedPlanFieldVisible(boolean visible);

	void setApprovedActualFieldVisible(boolean visible);
	
	void setPeriodicFieldVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	void setWorkerCodeFieldValue(String opis);
	
	void setHourToActualFieldValue(String hoursSpentActual);
	
	void setWorkerCostPlannedFieldValue(BigDecimal workerTaskPricePlan);

	void setWorkerCostFieldValue(BigDecimal workerCost);
	
	void setWorkerSalesPriceFieldValue(BigDecimal workerTaskSellPrice);
	
	void setFrequencyFieldValue(Integer frequency);
	
	void setPeriodDateToFieldValue(LocalDate periodDateTo);
	
	void updateWorkersSelection(List<Nndelavc> workers);

}
