/*
 * Feeds a lazily paged VWeather table from the weather service, filtered by the bean given at
 * construction. The constructor configures the view with "id" as key property, a configured row
 * count, the "default" property set and a cell style generator. Count and page queries reuse the
 * same filter bean.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WeatherTablePresenter extends LazyPresenter<VWeather> {
	
	private VWeather weatherFilterData;

	public WeatherTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WeatherTableView view, VWeather weatherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VWeather.class);
		this.weatherFilterData = weatherFilterData;
		view.initView(VWeather.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Count and page list use the same filter object, so the total matches the rows returned
		// page by page.
		return getEjbProxy().getWeather().getWeatherFilterResultsCount(getMarinaProxy(), weatherFilterData);
	}

	@Override
	public List<VWeather> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWeather().getWeatherFilterResultList(getMarinaProxy(), startIndex, count, weatherFilterData, userPropSortStates);
	}
}
