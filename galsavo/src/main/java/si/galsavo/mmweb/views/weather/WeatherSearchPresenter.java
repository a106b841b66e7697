/*
 * Drives a filter form over VWeather with a results table beneath it. The filter entity is given
 * defaults, bound to the view with location and weather type lists, and passed to the table
 * presenter the view creates. That table presenter runs an initial search during construction.
 * Search reruns the table from the first page with the same filter object that was bound to the
 * form and given to the table. Subclasses reach the table presenter and the filter data through
 * the getters.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnweatherType;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WeatherSearchPresenter extends BasePresenter{

	private WeatherSearchView view;
	
	private WeatherTablePresenter weatherTablePresenter;
	
	private VWeather weatherFilterData;
	
	public WeatherSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WeatherSearchView view, VWeather weatherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.weatherFilterData = weatherFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("WEATHER_NS"));
		
		setDefaultFilterValues(weatherFilterData);
		view.init(weatherFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addWeatherTableAndPerformSearch();
	}

	/**
	 * Defaults only fill empty values: the user's location when the marina locations module is on,
	 * locationCanBeEmpty as true, and active as YES when blank. A filter preset by the caller
	 * keeps its own values.
	 */
	private void setDefaultFilterValues(VWeather weatherFilterData) {
		if(Objects.isNull(weatherFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			weatherFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(weatherFilterData.getLocationCanBeEmpty())) {
			weatherFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(weatherFilterData.getActive())) {
			weatherFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Unlike the form's map, this one has no wind direction list; locations are limited to those
	 * active for the current user.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("weatherType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(NnweatherType.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnweatherType.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	/**
	 * The table presenter is stored here because the search handler and the getter use it
	 * directly, so the search handler depends on this having run first.
	 */
	private void addWeatherTableAndPerformSearch() {
		weatherTablePresenter = view.addWeatherTable(getProxy(), weatherFilterData);
		weatherTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		weatherTablePresenter.goToFirstPageAndSearch();
		// Search always restarts from the first page of results before the view shows them.
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WeatherTablePresenter getWeatherTablePresenter() {
		return weatherTablePresenter;
	}

	public VWeather getWeatherFilterData() {
		return weatherFilterData;
	}
	
}
