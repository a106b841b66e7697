/*
 * Contract the filter presenter uses to build the filter fields, add the result table, clear
 * fields and control the location field.
 */
package si.galsavo.mmweb.views.dataexport;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DataExportCodelistSearchView extends BaseView {
	
	void init(VNndataExport dataExportFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter created for the new table.
	 */
	DataExportCodelistTablePresenter addDataExportCodelistTable(ProxyData proxy, VNndataExport dataExportFilterData);
	
	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);

}
