/*
 * Declares what the rule form presenter needs from its window. It covers building the bound form
 * from a rule and per-field list sources, and messages and closing. It also covers setting field
 * values, enablement and required marks by property id, the Delete button state, and opening the
 * item search windows.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceCodeSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;

public interface VoucherPaymentRuleFormView extends BaseView  {
	
	void init(VoucherPaymentRule voucherPaymentRule, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setItemDescriptionFieldInputRequired();
	void setFieldEnabledById(String id, boolean enabled);
	void setDeleteButtonEnabled(boolean enabled);
	void setDeleteButtonVisible(boolean visible);
	void selectOptionGroupFieldValueById(String id, String value);
	void setTextFieldValueById(String id, String value);
	
	/**
	 * Each search window returns its presenter, so the caller can close that window once a row is
	 * picked.
	 */
	ServiceCodeSearchPresenter showServiceCodeSearchView(VMNnstomar serviceCodeFilterData);
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData);
	
}
