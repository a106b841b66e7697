/*
 * Contract the weather form presenter drives: init binds a Weather and its lookup lists, the field
 * setters then mark, enable or hide single fields, and the rest show messages or close.
 */
package si.galsavo.mmweb.views.weather;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.views.base.BaseView;

public interface WeatherFormView extends BaseView{

	void init(Weather weather, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setOnDateFieldInputRequired();

	void setWeatherTypeFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);
	
}
