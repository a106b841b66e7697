/*
 * Extends the weather search with insert and edit actions. The selected table row, a VWeather, is
 * kept so that the edit button is enabled only while a row is selected. On selection or edit, the
 * full Weather entity is loaded by the row's id and opened in the form, while insert opens the
 * form with a new Weather. A successful save reruns the search from the first page. Closing the
 * view completes the web call linked to the filter data, if there is one.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WeatherManagerPresenter extends WeatherSearchPresenter{

	private WeatherManagerView view;
	
	private VWeather selectedWeather;
	
	public WeatherManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy,WeatherManagerView view, VWeather weatherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, weatherFilterData);
		this.view = view;
		// Runs after the search presenter's constructor, which has already added the table and run
		// the first search.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWeatherButtonEnabled(true);
		view.setEditWeatherButtonEnabled(selectedWeather!=null);
	}
	
	@Subscribe
	public void handleEvent(WeatherEvents.InsertWeatherEvent event) {
		view.showWeatherFormView(new Weather());
	}

	@Subscribe
	public void handleEvent(WeatherEvents.EditWeatherEvent event) {
		showWeatherFormViewFromSelectedObject();
	}
	
	private void showWeatherFormViewFromSelectedObject() {
		Weather weather = getEjbProxy().getUtils().findEntity(Weather.class, selectedWeather.getId());
		view.showWeatherFormView(weather);
	}
	
	@Subscribe
	public void handleEvent(WeatherEvents.WeatherWriteToDBSuccessEvent event) {
		getWeatherTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other selection, or none, clears the stored row, which disables the edit button.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VWeather.class)) {
			selectedWeather = (VWeather) event.getSelectedBean();
		} else {
			selectedWeather = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedWeather != null) {
			showWeatherFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(WeatherEvents.WeatherManagerViewCloseEvent event) {
		if(getWeatherFilterData().getIdWebCall()!=null) {
			getEjbProxy().getWebcall().completeWebcall(getWeatherFilterData().getIdWebCall());
		}
	}
}
