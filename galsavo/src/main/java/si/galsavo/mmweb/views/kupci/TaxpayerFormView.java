/*
 * The contract the taxpayer form presenter uses to build and control its window. It covers binding
 * the entity with choice lists, messages, closing, delete visibility and required-field marks.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxpayerFormView extends BaseView {
	
	void init(Taxpayer taxpayer, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setDeleteButtonVisible(boolean visible);
	
	void setTypeFieldInputRequired();
	
	void setDateFromFieldInputRequired();
	
	void setDateToFieldInputRequired();
	
}
