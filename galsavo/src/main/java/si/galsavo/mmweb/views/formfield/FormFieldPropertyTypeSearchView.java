/*
 * View contract for the filter window: build the filter form, attach a paged table and clear the
 * filters.
 */
package si.galsavo.mmweb.views.formfield;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FormFieldPropertyTypeSearchView extends BaseView {

	/**
	 * dataSourceMap may be null, which is what the search presenter passes.
	 */
	void init(FormFieldPropertyType formFieldPropertyTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FormFieldPropertyTypeTablePresenter addFormFieldPropertyTypeTable(ProxyData proxyData, FormFieldPropertyType filterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();
	
}
