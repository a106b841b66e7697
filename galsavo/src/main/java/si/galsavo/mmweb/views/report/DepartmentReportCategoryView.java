/*
 * Contract the department category presenter uses to build the window, fill its two category
 * tables and show messages; init must run before either update method, since the tables are
 * created there.
 */
package si.galsavo.mmweb.views.report;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentReportCategoryView extends BaseView {

	void init(NdepartmentKategorija ndepartmentKategorija, Kategorije kategorijeFilterData,
			Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String string);
	
	void showNotification(String string);

	void updateCategoriesInDepartmentTableData(List<Kategorije> categoryList);
	
	void updateCategoriesFilteredTableData(List<Kategorije> categoryList);
	
	
}
