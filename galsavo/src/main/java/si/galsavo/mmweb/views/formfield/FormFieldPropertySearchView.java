/*
 * Contract the search presenter drives: init fills the filter form, addFormFieldPropertyTable
 * builds the result table and returns its presenter, and the last two serve the clear and search
 * clicks.
 */
package si.galsavo.mmweb.views.formfield;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FormFieldPropertySearchView extends BaseView {
	
	void init(VFormFieldProperty formFieldPropertyFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FormFieldPropertyTablePresenter addFormFieldPropertyTable(ProxyData proxyData, VFormFieldProperty formFieldPropertyFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
}
