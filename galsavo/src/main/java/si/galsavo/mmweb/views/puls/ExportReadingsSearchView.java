/*
 * Contract the export search presenter drives: build the filter form, add the readings table and
 * return its presenter, expose the table view, and reset all filters.
 */
package si.galsavo.mmweb.views.puls;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ExportReadingsSearchView extends BaseView {

	void init(VPlsReadingExp filterData, Map<String, ListDataSource<?>> dataSourceMap);

	ExportReadingsTablePresenter addReadingsTable(ProxyData proxyData, VPlsReadingExp filterData);
	
	ExportReadingsTableViewImpl getReadingsTableView();
	
	void clearAllFormFields();
}
