/*
 * Contract the category presenter drives: build the form and layout, show messages, and replace
 * the rows of the assigned-categories and all-categories tables.
 */
package si.galsavo.mmweb.views.dataimport;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.NndataCategory;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.views.base.BaseView;

public interface DataImportCategoryView extends BaseView {

	/**
	 * Has to run before either update method, since it creates the tables they fill.
	 */
	void init(DataImportCategory dataImportCategory, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void updateDataImportCategoryTableData(List<VDataImportCategory> dataImportCategoryList);
	
	void updateDataCategorySelectionTableData(List<NndataCategory> dataCategoryList);
	
}
