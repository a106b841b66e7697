/*
 * Contract for the price-list search window: the presenter supplies the filter bean and data
 * sources through init, attaches the results table, and reports messages back through the error,
 * info and notification methods.
 */
package si.galsavo.mmweb.views.price;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MPriceListSearchView extends BaseView {

	public void init(MPriceList mPriceListFilterData, Map<String, ListDataSource<?>> entityDataSourceMap);

	public MPriceListTablePresenter addMPriceListTable(ProxyData proxyData, MPriceList filterData);

	public void clearAllFormFields();

	public void showResultsOnSearch();

	public void showError(String error);

	public void showInfo(String message);
	
	public void showNotification(String message);

}
