/*
 * Builds a mobile weather search screen with two tabs: one holding the result table and one
 * holding a filter form bound to a VWeather bean. init binds the filter bean to a field group,
 * creates a field creator over it, and then builds the tab bar, opening on the results tab. A
 * presenter calls addWeatherTable to create the table view and its WeatherTablePresenter, which
 * places the table inside the results tab. The field-level methods look fields up in the filter
 * group by property name and need init to have run first.
 */
package si.galsavo.mmwebmobile.views.weather;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.weather.WeatherSearchView;
import si.galsavo.mmweb.views.weather.WeatherTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WeatherSearchViewImplMobile extends BaseViewNavigationImplMobile implements WeatherSearchView {

	/**
	 * Filter field group; null until init, so clearAllFormFields and the nnlocationId setters
	 * depend on init having run.
	 */
	private BeanFieldGroup<VWeather> weatherFilterForm;
	private FieldCreatorMobile<VWeather> weatherFilterFieldCreator;
	private WeatherTableViewImplMobile weatherTableViewImpl;
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public WeatherSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VWeather weatherFilterData, Map<String, ListDataSource<?>> containerDataSources) {
		// initLayout uses the field creator through createFormLayout, so the forms must be set up
		// first.
		initFormsAndFieldCreators(weatherFilterData, containerDataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(VWeather weatherFilterData, Map<String, ListDataSource<?>> containerDataSources) {
		weatherFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWeather.class, weatherFilterData);
		weatherFilterFieldCreator = new FieldCreatorMobile<>(VWeather.class, weatherFilterForm,
				containerDataSources, getPresenterEventBus(), weatherFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Tabs have no caption, only an icon taken from the theme; the results tab is added first,
		// the filter tab second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		Component nnlocationIdField = weatherFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromFilterField = weatherFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = weatherFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component weatherTypeField = weatherFilterFieldCreator.createComponentByPropertyID("weatherType");
		Component activeField = weatherFilterFieldCreator.createComponentByPropertyID("active");
		
		filterContent.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField, weatherTypeField, activeField);
		
		// The search buttons sit at the bottom of the filter group and are given the presenter
		// event bus and locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public WeatherTablePresenter addWeatherTable(ProxyData proxyData, VWeather vWeather) {
		// The table gets its own event bus, separate from the search view's bus; the presenter is
		// given both buses.
		EventBus weatherTableEventBus = new EventBus();
		weatherTableViewImpl = new WeatherTableViewImplMobile(weatherTableEventBus, getProxy());
		WeatherTablePresenter weatherTablePresenter = new WeatherTablePresenter(getPresenterEventBus(), weatherTableEventBus,
				proxyData, weatherTableViewImpl, vWeather);
		// Requires initLayout to have created searchResultTableContent; each call makes a new
		// table view, appends its component, and replaces the one getWeatherTableView returns.
		searchResultTableContent.addComponent(weatherTableViewImpl.getLazyCustomTable());
		return weatherTablePresenter;
	}

	public WeatherTableViewImplMobile getWeatherTableView() {
		return weatherTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only the date range and weather type are cleared; nnlocationId and active keep their
		// current values.
		weatherFilterForm.getField("dateFromFilter").setValue(null);
		weatherFilterForm.getField("dateToFilter").setValue(null);
		weatherFilterForm.getField("weatherType").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after the user ran a search from the
		// filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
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
