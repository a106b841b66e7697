/*
 * Search view extended with insert and edit buttons and a way to open the weather form.
 */
package si.galsavo.mmweb.views.weather;

import si.galsavo.mm.entities.Weather;

public interface WeatherManagerView extends WeatherSearchView{

	void initView();

	void closeView();

	void setInsertWeatherButtonEnabled(boolean enabled);

	void setEditWeatherButtonEnabled(boolean enabled);

	void showWeatherFormView(Weather weather);

	
}
