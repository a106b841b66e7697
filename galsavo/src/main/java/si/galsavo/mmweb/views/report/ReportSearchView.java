/*
 * Contract between the search presenter and its window: init builds the filter form from the
 * filter bean and option lists, addReportTable creates the results table and returns its
 * presenter, and the rest clear the form, show results and toggle the timer filter.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReportSearchView extends BaseView {

	void init(VPorocila porocilaFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ReportTablePresenter addReportTable(ProxyData proxy, VPorocila porocilaFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setIdTimerDataFieldVisible(boolean visible);
	
}
