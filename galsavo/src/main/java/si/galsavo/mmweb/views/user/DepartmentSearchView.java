/*
 * Calls the search presenter makes on its view: build the filter form, embed the department table
 * and return its presenter, and react to the clear and search buttons.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentSearchView extends BaseView {
	
	void init(Ndepartment departmentFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	DepartmentTablePresenter addDepartmentTable(ProxyData proxy, Ndepartment departmentFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
}
