/*
 * Lazy VWeather table view whose only addition is installing WeatherCellStyleGenerator on its
 * table.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WeatherCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WeatherTableViewImpl extends LazyViewImpl<VWeather> implements WeatherTableView {

	public WeatherTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces any generator set before, so the table's cells are styled by this one.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WeatherCellStyleGenerator());
	}
}
