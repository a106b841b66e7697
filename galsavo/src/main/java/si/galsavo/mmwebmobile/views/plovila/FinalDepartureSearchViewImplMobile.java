/*
 * Builds a mobile search screen for final departures. A results tab and a filter tab hold
 * date-from, date-to, vessel name and status fields, all bound to one filter bean. init must come
 * first: it creates the form and field creator, then the tabs, with the results tab selected.
 * addFinalDepartureTable creates the table view and its presenter on a new local bus, puts the
 * table into the results tab and hands the presenter back. clearAllFormFields nulls the four
 * filter fields through the form, and showResultsOnSearch moves the user back to the results tab.
 */
package si.galsavo.mmwebmobile.views.plovila;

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
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.FinalDepartureSearchView;
import si.galsavo.mmweb.views.plovila.FinalDepartureTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Search view for final departures: a result tab, selected first, plus a filter tab with date
 * range, vessel name and status.
 */
public class FinalDepartureSearchViewImplMobile extends BaseViewNavigationImplMobile implements FinalDepartureSearchView {

	/**
	 * Bound to the filter bean from init; clearAllFormFields looks up its fields by property ID,
	 * so it is null before init.
	 */
	private BeanFieldGroup<VFinalDeparture> finalDepartureFilterForm;
	/**
	 * Turns property IDs of VFinalDeparture into components backed by the form, with the data
	 * source map passed to init.
	 */
	private FieldCreatorMobile<VFinalDeparture> finalDepartureFilterFieldCreator;
	
	/**
	 * Kept as a field because showResultsOnSearch selects a tab on it later.
	 */
	private TabBarView tabBarView;
	
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	/**
	 * Results tab; empty until addFinalDepartureTable adds the lazy table.
	 */
	private CssLayout searchResultTableContent;
	
	/**
	 * Set by addFinalDepartureTable; a second call replaces it and adds a second table next to the
	 * first.
	 */
	private FinalDepartureTableViewImplMobile finalDepartureTableViewImpl;
	
	/**
	 * Only stores the bus and proxy through the base; layout is deferred to init.
	 */
	public FinalDepartureSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on this view component directly.
		this.setCaption(caption);
	}
	
	@Override
	public void init(VFinalDeparture finalDepartureFilterData, Map<String, ListDataSource<?>>  dataSourceMap) {
		// Form and field creator must exist before the layout, because createFormLayout calls the
		// field creator for each filter field.
		initFormsAndFieldCreators(finalDepartureFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFinalDeparture finalDepartureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created by the proxy's utility manager for VFinalDeparture around the bean
		// passed in.
		finalDepartureFilterForm = getProxy().getWebUtilityManager().createFormForBean(VFinalDeparture.class, finalDepartureFilterData);
		// The field creator works on this form with the data sources, presenter bus and bean.
		finalDepartureFilterFieldCreator = new FieldCreatorMobile<>(VFinalDeparture.class, finalDepartureFilterForm, dataSourceMap, getPresenterEventBus(), finalDepartureFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The results tab is added before the filter tab and has only an icon, no caption.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// The view opens on the results tab.
		tabBarView.setSelectedTab(searchResultTableContent);

		// The tab bar fills the whole view.
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// Full width so the fields and buttons fill the tab.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property IDs must stay in step with those cleared in clearAllFormFields.
		Component departureDateFromFilterField = finalDepartureFilterFieldCreator.createComponentByPropertyID("departureDateFromFilter");
		Component departureDateToFilterField = finalDepartureFilterFieldCreator.createComponentByPropertyID("departureDateToFilter");
		Component plovilaImeField = finalDepartureFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component statusField = finalDepartureFilterFieldCreator.createComponentByPropertyID("status");
		
		// The buttons post on the presenter bus and get the proxy's locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		
		// Order here is the display order: from date, to date, vessel name, status, then the
		// buttons.
		contentGroup.addComponents(departureDateFromFilterField, departureDateToFilterField, plovilaImeField, statusField, searchButtonsLayout);
		layout.addComponent(contentGroup);
		
		return layout;
	}
	
	@Override
	public FinalDepartureTablePresenter addFinalDepartureTable(ProxyData proxyData, VFinalDeparture finalDepartureFilterData) {
		// A separate bus keeps the table's internal events apart from the presenter bus.
		EventBus localEventBus = new EventBus();
		// The table view runs on the local bus but shares this view's proxy.
		finalDepartureTableViewImpl = new FinalDepartureTableViewImplMobile(localEventBus, getProxy());
		// The presenter gets both buses, the given proxyData and filter bean, and the new table
		// view.
		FinalDepartureTablePresenter finalDepartureTablePresenter = new FinalDepartureTablePresenter(getPresenterEventBus(), localEventBus, proxyData, finalDepartureTableViewImpl, finalDepartureFilterData);
		// Needs init to have run first, because searchResultTableContent is created there.
		searchResultTableContent.addComponent(finalDepartureTableViewImpl.getLazyCustomTable());
		return finalDepartureTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Each listed field is set to null, which empties the filter. The form must already exist,
		// since init creates it.
		finalDepartureFilterForm.getField("departureDateFromFilter").setValue(null);
		// getField returns the field bound for that ID; an ID not bound on the form would make
		// this line throw on null.
		finalDepartureFilterForm.getField("departureDateToFilter").setValue(null);
		finalDepartureFilterForm.getField("plovilaIme").setValue(null);
		finalDepartureFilterForm.getField("status").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// After a search, this switches back to the results tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	/**
	 * Returns null until addFinalDepartureTable has been called.
	 */
	public FinalDepartureTableViewImplMobile getFinalDepartureTableView() {
		return finalDepartureTableViewImpl;
	}
}
