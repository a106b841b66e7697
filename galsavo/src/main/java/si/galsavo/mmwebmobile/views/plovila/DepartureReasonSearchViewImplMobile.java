/*
 * Builds a mobile search screen for departure reasons: a results tab and a filter tab. The filter
 * form is bound to a filter bean. init must run first, because it creates the form, the field
 * creator and the tab layout, in that order. addDepartureReasonTable then builds a table view and
 * its presenter on a fresh local bus. It places the table in the results tab, which init created
 * empty, and returns the presenter to the caller.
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
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.DepartureReasonSearchView;
import si.galsavo.mmweb.views.plovila.DepartureReasonTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Search view with two tabs: the result table, selected first, and a filter form with search
 * buttons.
 */
public class DepartureReasonSearchViewImplMobile extends BaseViewNavigationImplMobile implements DepartureReasonSearchView {

	/**
	 * Bound to the filter bean given to init; it stays null until init runs.
	 */
	private BeanFieldGroup<NndepartureReason> departureReasonFilterForm;
	/**
	 * Builds the filter components from the form's property IDs, using the String-keyed data
	 * source map passed to init.
	 */
	private FieldCreatorMobile<NndepartureReason> departureReasonFilterFieldCreator;
	
	private TabBarView tabBarView;
	
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	/**
	 * Results tab; it stays empty until addDepartureReasonTable puts the lazy table into it.
	 */
	private CssLayout searchResultTableContent;
	
	/**
	 * Replaced on each addDepartureReasonTable call, while every call adds one more table
	 * component to the results tab without removing the earlier one.
	 */
	private DepartureReasonTableViewImplMobile departureReasonTableViewImpl;
	
	/**
	 * Only hands the bus and proxy to the base; no component exists until init is called.
	 */
	public DepartureReasonSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption is set on this view component itself.
		this.setCaption(caption);
	}
	
	@Override
	public void init(NndepartureReason departureReasonFilterData, Map<String, ListDataSource<?>>  dataSourceMap) {
		// initLayout depends on the field creator, since createFormLayout asks it for the akt
		// component; running initLayout first would dereference a null field creator.
		initFormsAndFieldCreators(departureReasonFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NndepartureReason departureReasonFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The proxy's utility manager builds the form for NndepartureReason around the same bean
		// object that was passed in.
		departureReasonFilterForm = getProxy().getWebUtilityManager().createFormForBean(NndepartureReason.class, departureReasonFilterData);
		// The field creator receives the form, data sources, presenter bus and bean, so the
		// components it creates are tied to this form.
		departureReasonFilterFieldCreator = new FieldCreatorMobile<>(NndepartureReason.class, departureReasonFilterForm, dataSourceMap, getPresenterEventBus(), departureReasonFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs carry only an icon and no caption. The table tab is added first, so it comes first
		// in the tab bar.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// Without this call the view would open on whichever tab the TabBarView picks, rather than
		// on the results.
		tabBarView.setSelectedTab(searchResultTableContent);

		// The tab bar becomes the whole content of this navigation view.
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// The group and the components added to it span the full width of the form tab.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The only filter offered is "akt".
		Component aktField = departureReasonFilterFieldCreator.createComponentByPropertyID("akt");
		
		// Kept in a field; it posts on the presenter bus and is given the proxy's locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		
		// The akt field sits above the search buttons in one group.
		contentGroup.addComponents(aktField, searchButtonsLayout);
		layout.addComponent(contentGroup);
		
		return layout;
	}
	
	@Override
	public DepartureReasonTablePresenter addDepartureReasonTable(ProxyData proxyData, NndepartureReason departureReasonFilterData) {
		// The table gets its own EventBus, so its internal events stay apart from this view's bus.
		// The presenter receives both buses.
		EventBus localEventBus = new EventBus();
		// The table view listens on the local bus but shares this view's proxy.
		departureReasonTableViewImpl = new DepartureReasonTableViewImplMobile(localEventBus, getProxy());
		// The presenter is built with the given proxyData and filter bean and drives the table
		// view just created.
		DepartureReasonTablePresenter departureReasonTablePresenter = new DepartureReasonTablePresenter(getPresenterEventBus(), localEventBus, proxyData, departureReasonTableViewImpl, departureReasonFilterData);
		// addDepartureReasonTable must run after init, because init creates
		// searchResultTableContent.
		searchResultTableContent.addComponent(departureReasonTableViewImpl.getLazyCustomTable());
		return departureReasonTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {}
	
	@Override
	public void showResultsOnSearch() {}

	/**
	 * Returns null until addDepartureReasonTable has been called.
	 */
	public DepartureReasonTableViewImplMobile getDepartureReasonTableView() {
		return departureReasonTableViewImpl;
	}
}
