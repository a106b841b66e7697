/*
 * Contract the credit limit form presenter uses to drive its window. Fields are addressed by the
 * entity's property id strings, such as "idType" or "usedAmount", and in the shown implementation
 * the per-field methods only work after init.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.views.base.BaseView;

public interface CreditLimitFormView extends BaseView {

	void init(CreditLimit creditLimit, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFieldInputRequiredById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void setTextFieldConvertedValueById(String id, Object value);

	void showSaldkontManagerView(VSaldkont saldkontFilterData);
	
}
