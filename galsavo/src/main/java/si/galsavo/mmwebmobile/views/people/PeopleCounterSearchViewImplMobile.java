/*
 * Provides the mobile search screen for people counter records, with a tab bar holding a results
 * tab and a filter form tab. init binds a filter field group to the VPeopleCounter filter bean and
 * builds the tabs, with the results tab selected. addPeopleCounterTable creates the table view on
 * its own local EventBus, wires it to a new PeopleCounterTablePresenter and places the table in
 * the results tab, so it must follow init. clearAllFormFields resets the filter fields, and
 * showResultsOnSearch switches back to the results tab.
 */
package si.galsavo.mmwebmobile.views.people;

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
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.people.PeopleCounterSearchView;
import si.galsavo.mmweb.views.people.PeopleCounterTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class PeopleCounterSearchViewImplMobile extends BaseViewNavigationImplMobile implements PeopleCounterSearchView {
	
	/**
	 * Bound to the filter bean passed to init; clearAllFormFields reads its fields by property ID.
	 */
	private BeanFieldGroup<VPeopleCounter> peopleCounterFilterForm;
	private FieldCreatorMobile<VPeopleCounter> peopleCounterFilterFieldCreator;
	private PeopleCounterTableViewImplMobile peopleCounterTableViewImpl;
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Created empty in initLayout and filled only by addPeopleCounterTable.
	 */
	private CssLayout searchResultTableContent;
	
	public PeopleCounterSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPeopleCounter peopleCounterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(peopleCounterFilterData, dataSourceMap);
		// initLayout needs the field creator that initFormsAndFieldCreators assigns, so this order
		// is required.
		initLayout();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initFormsAndFieldCreators(VPeopleCounter peopleCounterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		peopleCounterFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPeopleCounter.class, peopleCounterFilterData);
		peopleCounterFilterFieldCreator = new FieldCreatorMobile(VPeopleCounter.class, peopleCounterFilterForm,
				dataSourceMap, getPresenterEventBus(), peopleCounterFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Tabs get a null caption and only a theme icon; the results tab is added first, then the
		// filter form.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab is shown initially, so the filter form is only seen when the user picks
		// its tab.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		Component dateFromFilterField = peopleCounterFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = peopleCounterFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component plovilaImeField = peopleCounterFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component activeField = peopleCounterFilterFieldCreator.createComponentByPropertyID("active");
		filterContent.addComponents(dateFromFilterField, dateToFilterField, plovilaImeField, activeField);
		// The search buttons are placed inside the filter group, below the four filter fields.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public PeopleCounterTablePresenter addPeopleCounterTable(ProxyData proxyData, VPeopleCounter peopleCounterFilterData) {
		// A fresh bus per table keeps the table view's events off the presenter bus; only the
		// table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		peopleCounterTableViewImpl = new PeopleCounterTableViewImplMobile(localEventBus, getProxy());
		PeopleCounterTablePresenter peopleCounterTablePresenter = new PeopleCounterTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, peopleCounterTableViewImpl, peopleCounterFilterData);
		// Each call adds another table to the container and overwrites peopleCounterTableViewImpl.
		searchResultTableContent.addComponent(peopleCounterTableViewImpl.getLazyCustomTable());
		return peopleCounterTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the date range and vessel name filters are reset; the "active" filter keeps its
		// value.
		peopleCounterFilterForm.getField("dateFromFilter").setValue(null);
		peopleCounterFilterForm.getField("dateToFilter").setValue(null);
		peopleCounterFilterForm.getField("plovilaIme").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public PeopleCounterTableViewImplMobile getPeopleCounterTableView() {
		// Null until addPeopleCounterTable has been called.
		return peopleCounterTableViewImpl;
	}
	
}
