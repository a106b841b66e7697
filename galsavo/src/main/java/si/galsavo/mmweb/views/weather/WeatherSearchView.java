/*
 * Contract for the weather filter form: init binds the filter and lookup lists, addWeatherTable
 * creates the results table and returns its presenter, and the rest clear, show results or adjust
 * the location field.
 */
package si.galsavo.mmweb.views.weather;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WeatherSearchView extends BaseView{

	void init(VWeather weatherFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WeatherTablePresenter addWeatherTable(ProxyData proxy, VWeather weatherFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);
	
}
