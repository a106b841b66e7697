/*
 * Builds a window for filtering weather records and showing the matches in a lazily loaded table.
 * init binds the filter bean to a form, creates one field per filter property and places them in a
 * bordered row with the search buttons below it. addWeatherTable then creates the table view and
 * its presenter and appends the table beneath. The form exists only after init, so
 * clearAllFormFields and the nnlocationId setters must be called after it.
 */
package si.galsavo.mmweb.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WeatherSearchViewImpl extends BaseViewWindowImpl implements WeatherSearchView {
	
	/**
	 * Form bound to the filter bean; stays null until init runs, so field lookups made before then
	 * throw NullPointerException.
	 */
	private BeanFieldGroup<VWeather> weatherFilterForm;
	private FieldCreator<VWeather> weatherFilterFieldCreator;
	/**
	 * Assigned by addWeatherTable and null before it; a second call replaces it and adds another
	 * table.
	 */
	private WeatherTableViewImpl weatherTableViewImpl;
	
	public WeatherSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VWeather weatherFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks weatherFilterFieldCreator for components, so the form and
		// creator must be built first.
		initFormsAndFieldCreators(weatherFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VWeather weatherFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		weatherFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWeather.class, weatherFilterData);
		// The creator gets both the form and the filter bean, so each component it makes is tied
		// to a property of that same bean.
		weatherFilterFieldCreator = new FieldCreator<>(VWeather.class, weatherFilterForm, dataSourceMap, getPresenterEventBus(), 
				weatherFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The bordered box holds only the filter row; the search buttons go into the outer layout,
		// outside the border.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		//filters
		Component nnlocationIdField = weatherFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromFilterField = weatherFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = weatherFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component weatherTypeField = weatherFilterFieldCreator.createComponentByPropertyID("weatherType");
		Component activeField = weatherFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField, weatherTypeField, activeField);
		// Only the active field is pinned to the bottom of the row; the other fields keep the
		// layout's default alignment.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		//search buttons
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons receive the window's presenter event bus rather than a bus of their own.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WeatherTablePresenter addWeatherTable(ProxyData proxyData, VWeather weatherFilterData) {
		// A fresh bus links only this table view and its presenter; the presenter also gets the
		// window's bus as its global bus.
		EventBus localEventBus = new EventBus();
		weatherTableViewImpl = new WeatherTableViewImpl(localEventBus, getProxy());
		WeatherTablePresenter weatherTablePresenter = new WeatherTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, weatherTableViewImpl, weatherFilterData);
		// The table is appended after the search buttons, so it appears below them.
		getLayout().addComponent(weatherTableViewImpl.getLazyCustomTable());
		return weatherTablePresenter;
	}
	
	public WeatherTableViewImpl getWeatherTableView() {
		return weatherTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two dates and the weather type are reset; nnlocationId and active keep their
		// current values.
		weatherFilterForm.getField("dateFromFilter").setValue(null);
		weatherFilterForm.getField("dateToFilter").setValue(null);
		weatherFilterForm.getField("weatherType").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		weatherFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		weatherFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
