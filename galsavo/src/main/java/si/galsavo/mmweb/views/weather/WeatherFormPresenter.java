/*
 * Drives a dialog for creating or editing one Weather record. The constructor decides between
 * insert and edit from whether the entity's id is null, then sets the caption. It fills defaults
 * and hands the entity and lookup lists to the view. Only after that does it set required, enabled
 * and visible states, because the view's fields exist only once its init has run. Confirm saves
 * through the EJB proxy, reports success, closes the dialog and posts a success event carrying the
 * entity. A CheckException is shown as a warning and leaves the dialog open, while cancel just
 * closes it.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnweatherType;
import si.galsavo.mm.entities.NnwindDirection;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WeatherFormPresenter extends BasePresenter{

	private WeatherFormView view;
	
	private Weather weather;
	
	/**
	 * Fixed at construction: a Weather whose id is null, such as a new Weather(), means insert.
	 */
	private boolean insertOperation;
	
	public WeatherFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy,WeatherFormView view, Weather weather) {
		super(globalEventBus, presenterEventBus, proxy,view);
		this.view = view;
		this.weather = weather;
		insertOperation = weather.getId()==null;
		view.setViewCaption(getViewCaption());
		init();
	}

	
	/**
	 * For a new record the caption is the WEATHER_NS translation, then " - ", then the INSERT_V
	 * translation; an existing record gets EDIT_V instead.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WEATHER_NS")+" - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	

	private void init() {
		setDefaultValues();
		view.init(weather, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	/**
	 * Defaults apply only to new records, and each one only while its field is still null, so
	 * values preset by the caller are kept. The location default is used only when the marina
	 * locations module is on, the same condition that makes the location field visible.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(weather.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			weather.setNnlocationId(getProxy().getLocationId());
		}
		if(weather.getOnDate()==null) {
			weather.setOnDate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if(weather.getActive()==null) {
			weather.setActive(YesNoKey.YES.engVal());
		}
	}


	/**
	 * The keys are the property IDs the view's field creator builds fields for, and locations are
	 * limited to those active for the current user.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("weatherType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(NnweatherType.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnweatherType.class));
		dataSourceMap.put("windDirection", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(NnwindDirection.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnwindDirection.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setOnDateFieldInputRequired();
		view.setWeatherTypeFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Users without the SWITCH_LOCATION right still see the location but cannot change it.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			// The id is set to null again before every save of a form opened for insert, so the
			// entity passed on carries no id in that case.
			if(insertOperation) {
				weather.setId(null);
			}
			getEjbProxy().getWeather().checkAndInsertOrUpdateWeather(getProxy().getMarinaProxy(), weather);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			
			// Posted after the view has closed; WeatherManagerPresenter handles this event type by
			// rerunning its table search from the first page.
			getGlobalEventBus().post(new WeatherEvents.WeatherWriteToDBSuccessEvent().setEntity(weather));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
