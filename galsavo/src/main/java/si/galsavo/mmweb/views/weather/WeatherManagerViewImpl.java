/*
 * Adds insert and edit buttons to the inherited weather search view and opens the weather form.
 * The buttons are built with the presenter bus and the insert and edit event objects that
 * WeatherManagerPresenter handles.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WeatherManagerViewImpl extends WeatherSearchViewImpl implements WeatherManagerView{

	private InsertButton insertWeatherButton;
	private EditButton editWeatherButton;
	
	public WeatherManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertWeatherButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WeatherEvents.InsertWeatherEvent());
		editWeatherButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WeatherEvents.EditWeatherEvent());
		buttonsLayout.addComponents(new Component[]{insertWeatherButton, editWeatherButton});
		
		// Places the buttons before the table's page navigation, so the weather table must already
		// exist when initView runs.
		getWeatherTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWeatherButtonEnabled(boolean enabled) {
		insertWeatherButton.setEnabled(enabled);
	}

	@Override
	public void setEditWeatherButtonEnabled(boolean enabled) {
		editWeatherButton.setEnabled(enabled);
	}

	@Override
	public void showWeatherFormView(Weather weather) {
		// Hands this view's presenter event bus, together with the entity, to the shared view
		// shower.
		getProxy().getViewShower().showWeatherFormView(getPresenterEventBus(), weather);
	}
}
