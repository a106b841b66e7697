/*
 * Mobile search view for service income built as two tabs: a results tab that holds the lazy table
 * and a filter tab that holds the filter fields and search buttons. init binds the filter bean to
 * a field group, builds both tabs and selects the results tab. addStoritveIncomeTable later
 * creates the table view and its presenter. init must come before addStoritveIncomeTable,
 * clearAllFormFields and showResultsOnSearch, because the fields they use are null until then.
 * Subclasses can extend the filter tab through getFilterFormLayout.
 */
package si.galsavo.mmwebmobile.views.service;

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
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.ServiceIncomeSearchView;
import si.galsavo.mmweb.views.service.ServiceIncomeTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ServiceIncomeSearchViewImplMobile extends BaseViewNavigationImplMobile implements ServiceIncomeSearchView {

	private BeanFieldGroup<VStoritveIncome> storitveIncomeFilterForm;
	private FieldCreatorMobile<VStoritveIncome> storitveIncomeFilterFieldCreator;
	/**
	 * Holds only the table view created by the latest addStoritveIncomeTable call; it is null
	 * before that call.
	 */
	private ServiceIncomeTableViewImplMobile serviceIncomeTableViewImpl;
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private CssLayout searchResultTableContent;
	/**
	 * Exposed so the manager subclass can append its summary group under the filters.
	 */
	private CssLayout filterFormLayout;
	
	public ServiceIncomeSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VStoritveIncome filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritveIncome filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.storitveIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, filterData);
		this.storitveIncomeFilterFieldCreator = new FieldCreatorMobile<>(VStoritveIncome.class, storitveIncomeFilterForm,
				dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		// Each tab is added with a null caption and is shown by its theme icon.
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab is selected at start, so the view opens on the table and not on the
		// filters.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		filterFormLayout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Each field is created through the field creator, which binds it into
		// storitveIncomeFilterForm by property id; clearAllFormFields relies on that binding.
		Component dateFromFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component serviceTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("serviceType");
		Component incomeTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("incomeType");
		Component onlyIncomeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("onlyIncome");
		filterContent.addComponents(dateFromFilterField, dateToFilterField, serviceTypeField, incomeTypeField, onlyIncomeField);
		
		// The search buttons use the presenter bus and the proxy's locale.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		filterFormLayout.addComponents(filterContent);
		return filterFormLayout;
	}

	/**
	 * Clears only the two date fields and the service type; incomeType and onlyIncome keep their
	 * values.
	 */
	@Override
	public void clearAllFormFields() {
		storitveIncomeFilterForm.getField("dateFromFilter").setValue(null);
		storitveIncomeFilterForm.getField("dateToFilter").setValue(null);
		storitveIncomeFilterForm.getField("serviceType").setValue(null);
	}

	/**
	 * Switches back to the results tab, so after a search the user sees the table instead of the
	 * filter form.
	 */
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public ServiceIncomeTablePresenter addStoritveIncomeTable(ProxyData proxyData, VStoritveIncome filterData) {
		// A fresh bus per table keeps the table view's events off the parent presenter bus; the
		// table presenter receives both buses, along with the proxy data and the filter bean.
		EventBus localEventBus = new EventBus();
		serviceIncomeTableViewImpl = new ServiceIncomeTableViewImplMobile(localEventBus, getProxy());
		ServiceIncomeTablePresenter tablePresenter = new ServiceIncomeTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, serviceIncomeTableViewImpl, filterData);
		// Each call adds another table to the results tab, and nothing here removes an earlier
		// one.
		searchResultTableContent.addComponent(serviceIncomeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public CssLayout getFilterFormLayout() {
		return filterFormLayout;
	}

	public ServiceIncomeTableViewImplMobile getServiceIncomeTableView() {
		return serviceIncomeTableViewImpl;
	}
}
