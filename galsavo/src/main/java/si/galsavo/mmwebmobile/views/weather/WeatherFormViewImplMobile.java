/*
 * Builds the mobile edit form for a single Weather record and exposes the calls a presenter uses
 * to drive it. The constructor places a shared button bar in the navigation bar's right slot. init
 * then binds the supplied Weather bean to a field group, makes a field creator over that group,
 * and lays the fields out in one vertical group. The field-level setters look fields up in the
 * field group by property name, so they only work after init has run. Warnings and errors go
 * through the window manager with the presenter event bus, while plain notifications appear as a
 * tray toast.
 */
package si.galsavo.mmwebmobile.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.weather.WeatherFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WeatherFormViewImplMobile extends BaseViewNavigationImplMobile implements WeatherFormView {

	private BeanFieldGroup<Weather> weatherForm;
	private FieldCreatorMobile<Weather> weatherFieldCreator;
	/**
	 * Field initializers run after the superclass constructor returns, so this relies on
	 * getPresenterEventBus and getProxy already returning usable values at that point; the button
	 * bar is given the presenter event bus.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

	public WeatherFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Weather weatherFormData, Map<String, ListDataSource<?>> containerDataSources) {
		// Order matters: initLayout reads weatherFieldCreator, which stays null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(weatherFormData, containerDataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(Weather weatherFormData, Map<String, ListDataSource<?>> containerDataSources) {
		weatherForm = getProxy().getWebUtilityManager().createFormForBean(Weather.class, weatherFormData);
		// The creator is handed the same field group that wraps weatherFormData, so the components
		// it returns are bound to that bean.
		weatherFieldCreator = new FieldCreatorMobile<>(Weather.class, weatherForm, containerDataSources, getPresenterEventBus(), weatherFormData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);

		Component nnlocationIdField = weatherFieldCreator.createComponentByPropertyID("nnlocationId");
		Component onDateField = weatherFieldCreator.createComponentByPropertyID("onDate");
		Component weatherTypeField = weatherFieldCreator.createComponentByPropertyID("weatherType");
		Component temperatureField = weatherFieldCreator.createComponentByPropertyID("temperature");
		Component windDirectionField = weatherFieldCreator.createComponentByPropertyID("windDirection");
		Component windSpeedDescField = weatherFieldCreator.createComponentByPropertyID("windSpeedDesc");
		Component precipitationField = weatherFieldCreator.createComponentByPropertyID("precipitation");
		Component userCommentField = weatherFieldCreator.createComponentByPropertyID("userComment");
		// The comment field spans the full group width and gets a fixed height of 50 points
		// instead of its default size.
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(50, Sizeable.Unit.POINTS);
		Component activeField = weatherFieldCreator.createComponentByPropertyID("active");

		// Components appear in the order listed, which is the on-screen order of the form.
		contentGroup.addComponents(nnlocationIdField, onDateField, weatherTypeField, temperatureField, 
												windDirectionField, windSpeedDescField, precipitationField, userCommentField, activeField);
		getLayout().addComponents(contentGroup);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();

	}

	@Override
	public void setOnDateFieldInputRequired() {
		// Looks the field up by property name in the field group; calling this before init would
		// fail because weatherForm is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(weatherForm.getField("onDate"));
	}

	@Override
	public void setWeatherTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(weatherForm.getField("weatherType"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Same property-name lookup as the input-required setters, so init must have created the
		// field group first.
		weatherForm.getField("nnlocationId").setEnabled(enabled);		
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		weatherForm.getField("nnlocationId").setVisible(visible);
	}
}
