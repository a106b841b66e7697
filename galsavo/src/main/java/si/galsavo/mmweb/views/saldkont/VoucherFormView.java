/*
 * Defines the contract the voucher form presenter uses to drive its window. init binds the voucher
 * and the per-field list data sources. The setters address fields by property id strings such as
 * "idType", "amount" or "expiryDate", which must match the ids the form binds. The show methods
 * open related windows; showOwnerManagerView returns that window's presenter so the caller can
 * close it after an owner is picked.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface VoucherFormView extends BaseView {

	void init(Voucher voucher, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
		
	void showError(String error);

	void showNotification(String notification);
	
	void closeView();
	
	void setFieldInputRequiredById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setOwnerSearchButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void setOwnerSearchButtonVisible(boolean visible);
	
	void setReportButtonVisible(boolean visible);
	
	void setTextFieldValueById(String id, String value);
	
	/**
	 * Takes an untyped value, such as the amounts the presenter reads from VVoucher, and leaves
	 * conversion to text to the implementation.
	 */
	void setTextFieldConvertedValueById(String id, Object value);
	
	void setLocalDateFieldValueById(String id, LocalDate value);
	
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
	void showSaldkontManagerView(VSaldkont saldkontFilterData);
	
	void showBatchPrintFormView(BatchPrint batchPrint);
}
