/*
 * Lists the view operations PrintModuleSearchPresenter calls: build the filter form, add the
 * result table and return its presenter, clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintModuleSearchView extends BaseView {

	void init(VPrintModuli printModuliFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	PrintModuleTablePresenter addPrintModuleTable(ProxyData proxyData, VPrintModuli printModuliFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
