/*
 * Extends the weather search view with insert and edit buttons for a manager screen. initView
 * builds both buttons, each given its own WeatherEvents event and the presenter event bus, and
 * places them in the navigation bar's right slot. The enable setters assume initView has already
 * run, since both button fields are null before it.
 */
package si.galsavo.mmwebmobile.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.views.weather.WeatherManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WeatherManagerViewImplMobile extends WeatherSearchViewImplMobile implements WeatherManagerView{
	
	private InsertButton insertWeatherButton;
	private EditButton editWeatherButton;
	
	public WeatherManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Empty caption, so the button shows no text; the event object created here is the one
		// this button is given.
		insertWeatherButton = new InsertButton(getPresenterEventBus(), "", new WeatherEvents.InsertWeatherEvent());
		editWeatherButton = new EditButton(getPresenterEventBus(), "", new WeatherEvents.EditWeatherEvent());
		buttonsLayout.addComponents(new Component[]{insertWeatherButton, editWeatherButton});
		setRightComponent(buttonsLayout);
	}
	
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
	public void showWeatherFormView(Weather weatherFormData) {
		// Opening the form is handed to the view shower together with this view's presenter bus
		// and the record to edit.
		getProxy().getViewShowerMobile().showWeatherFormView(getPresenterEventBus(), weatherFormData);	
	}
}
