/*
 * Contract for the final-departure search window, called by FinalDepartureSearchPresenter: init
 * runs before addFinalDepartureTable, which returns the presenter of the appended table.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FinalDepartureSearchView extends BaseView {

	void init(VFinalDeparture finalDepartureFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	FinalDepartureTablePresenter addFinalDepartureTable(ProxyData proxyData, VFinalDeparture finalDepartureFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
