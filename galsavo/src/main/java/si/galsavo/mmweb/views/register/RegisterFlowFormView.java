/*
 * Form operations the register-flow presenter calls: binding PaymentData and combo lists, setting
 * field states and values by field id, showing messages, closing, and opening the owner and worker
 * pickers, whose presenters are handed back.
 */
package si.galsavo.mmweb.views.register;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;

public interface RegisterFlowFormView extends BaseView {

	/**
	 * The dataSourceMap keys are field ids, such as idCards, idTransdet and paymentCurrency.
	 */
	void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setFieldInputRequiredById(String fieldId);
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setOwnerSearchButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setOwnerSearchButtonVisible(boolean visible);
	
	void setTextFieldConvertedValueById(String fieldId, Object convertedValue);
	
	void setComboboxFieldValueByid(String fieldId, Object comboboxFieldValue);
	
	void setOwnerFieldValue(String owner);
	
	void setWorkerFieldValue(String worker);
	
	/**
	 * Returns the picker's presenter so the caller can close the picker's view after a row is
	 * selected.
	 */
	OwnerManagerPresenter showOwnerView(Kupci owner, Kupci ownerSearchFields);
	
	/**
	 * Opens the worker picker with the given worker and returns its presenter for the same closing
	 * step.
	 */
	WorkerSearchPresenter showWorkerSearchView(Nndelavc worker);
	
}
