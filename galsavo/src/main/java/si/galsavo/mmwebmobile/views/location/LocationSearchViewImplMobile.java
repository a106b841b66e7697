/*
 * Mobile location search screen: init binds the filter bean to a form, builds "opis" and "akt"
 * filter fields plus the search buttons in one group, and sets up a tab bar with a results tab and
 * a search tab. addLocationTable creates a table view and a table presenter joined by their own
 * event bus and places the lazy table in the results tab. Unlike the taxpayer screen, it keeps the
 * search tab handle so the presenter can hide that tab, and it can close itself by navigating
 * back. init must run first, as it creates every container and form the other methods touch.
 */
package si.galsavo.mmwebmobile.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TabSheet;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.location.LocationSearchView;
import si.galsavo.mmweb.views.location.LocationTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class LocationSearchViewImplMobile extends BaseViewNavigationImplMobile implements LocationSearchView {

	private BeanFieldGroup<Nnlocation> locationFilterForm;
	private FieldCreatorMobile<Nnlocation> locationFilterFieldCreator;
	/**
	 * Set by addLocationTable and null until then, which getLocationTableView passes on to its
	 * callers.
	 */
	private LocationTableViewImplMobile locationTableViewImpl;
	
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;
	/**
	 * Handle returned by addTab, kept only so setSearchLayoutVisible can show or hide the search
	 * tab after layout.
	 */
	private TabSheet.Tab searchLayoutTab;

	public LocationSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnlocation locationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(locationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnlocation locationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		locationFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnlocation.class, locationFilterData);
		locationFilterFieldCreator = new FieldCreatorMobile<>(Nnlocation.class, locationFilterForm,
				dataSourceMap, getPresenterEventBus(), locationFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		// The form layout is built only after initFormsAndFieldCreators has set the field creator,
		// since createFormLayout reads it.
		formLayout = createFormLayout();
		searchLayoutTab = tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		final Component opisField = locationFilterFieldCreator.createComponentByPropertyID("opis");
		final Component aktField = locationFilterFieldCreator.createComponentByPropertyID("akt");
		// Fields are created by property name, and each one is bound through the filter form.
		filterContent.addComponents(opisField, aktField);

		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// The buttons share the filter group instead of having their own, and they post to the
		// presenter bus.
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public LocationTablePresenter addLocationTable(ProxyData proxyData, Nnlocation locationFilterData) {
		// A separate bus per table keeps table view events off the presenter bus; the table
		// presenter receives both buses.
		EventBus localEventBus = new EventBus();
		locationTableViewImpl = new LocationTableViewImplMobile(localEventBus, getProxy());
		LocationTablePresenter locationTablePresenter = new LocationTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				locationTableViewImpl, locationFilterData);
		// Each call appends another table to the results tab and replaces the stored view.
		searchResultTableContent.addComponent(locationTableViewImpl.getLazyCustomTable());
		return locationTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Sets "opis" to null; requires init to have built the form.
		locationFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	public LocationTableViewImplMobile getLocationTableView() {
		return locationTableViewImpl;
	}

	@Override
	public void setSearchLayoutVisible(boolean visible) {
		// Toggles the search tab; searchLayoutTab stays null until init runs.
		searchLayoutTab.setVisible(visible);
	}
}
