/*
 * Lazy VWeather table that can also attach cell styling.
 */
package si.galsavo.mmweb.views.weather;

import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.views.search.LazyView;

public interface WeatherTableView extends LazyView<VWeather> {
	void addCellStyleGenerator();
}
