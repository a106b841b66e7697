/*
 * Vaadin window that shows one Weather entity as a bound form. init first creates a BeanFieldGroup
 * and a FieldCreator over the same entity and lookup lists. It then lays out one component per
 * property in a bordered grid, with the common buttons below. The field setters look fields up by
 * property ID in the field group, so they only work after init and only for properties built in
 * the layout. Messages go through the window manager or a tray notification, and closeView closes
 * the window.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Weather;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WeatherFormViewImpl extends BaseViewWindowImpl implements WeatherFormView{

	private BeanFieldGroup<Weather> weatherForm;
	private FieldCreator<Weather> weatherFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public WeatherFormViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Weather weather, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(weather, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator shares this form, so every component it creates is bound to the same
	 * Weather, and it is given the lookup map keyed by property ID.
	 */
	private void initFormsAndFieldCreators(Weather weather, Map<String, ListDataSource<?>> dataSourceMap) {
		weatherForm = getProxy().getWebUtilityManager().createFormForBean(Weather.class, weather);
		weatherFieldCreator = new FieldCreator<>(Weather.class, weatherForm, dataSourceMap, getPresenterEventBus(), weather, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Sized for the two columns and seven rows filled below. Rows are added top to bottom
		// through the row counter, so inserting a field means adding a row step, and the grid size
		// has to grow with it.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = weatherFieldCreator.createComponentByPropertyID("nnlocationId");
		Component onDateField = weatherFieldCreator.createComponentByPropertyID("onDate");
		Component weatherTypeField = weatherFieldCreator.createComponentByPropertyID("weatherType");
		Component temperatureField = weatherFieldCreator.createComponentByPropertyID("temperature");
		Component windDirectionField = weatherFieldCreator.createComponentByPropertyID("windDirection");
		Component windSpeedDescField = weatherFieldCreator.createComponentByPropertyID("windSpeedDesc");
		Component precipitationField = weatherFieldCreator.createComponentByPropertyID("precipitation");
		Component userCommentField = weatherFieldCreator.createComponentByPropertyID("userComment");
		// The comment field fills the width of its cell and gets a fixed height of 50 points.
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(50, Sizeable.Unit.POINTS);
		Component activeField = weatherFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		
		row++;
		contentGrid.addComponent(onDateField, 0, row);
		
		row++;
		contentGrid.addComponent(weatherTypeField, 0, row);
		contentGrid.addComponent(temperatureField, 1, row);
		
		row++;
		contentGrid.addComponent(windDirectionField, 0, row);
		contentGrid.addComponent(windSpeedDescField, 1, row);
		
		row++;
		contentGrid.addComponent(precipitationField, 0, row);
		
		row++;
		// Spans from column 0 to column 1 in the same row, so the comment takes the full grid
		// width.
		contentGrid.addComponent(userCommentField, 0, row,1,row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		
		// The buttons get the presenter event bus, the same bus handed to the field creator, so
		// their events reach listeners on that bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);	
	}
	
	@Override
	public void showNotification(String notification) {
		// Unlike warnings and errors, which go through the window manager, success messages are a
		// tray notification.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOnDateFieldInputRequired() {
		// The field is looked up by property ID in the field group, so this must run after init
		// has created the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(weatherForm.getField("onDate"));
	}

	@Override
	public void setWeatherTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(weatherForm.getField("weatherType"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		weatherForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		weatherForm.getField("nnlocationId").setVisible(visible);
	}
}
