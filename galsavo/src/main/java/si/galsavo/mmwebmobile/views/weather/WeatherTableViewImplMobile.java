/*
 * Mobile lazy-loading table for VWeather rows whose only addition is styling its cells with
 * WeatherCellStyleGenerator.
 */
package si.galsavo.mmwebmobile.views.weather;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WeatherCellStyleGenerator;
import si.galsavo.mmweb.views.weather.WeatherTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WeatherTableViewImplMobile extends LazyViewImplMobile<VWeather> implements WeatherTableView {

	public WeatherTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The generator goes on the inner custom table wrapped by the lazy table, replacing any
		// generator set there before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WeatherCellStyleGenerator());
	}

}
