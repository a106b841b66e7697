/*
 * Mobile search screen for crane planner types (VrstaNajave). init binds the filter bean to a form
 * and builds a tab bar with a results tab and a search tab. The presenter then calls
 * addCranePlannerTypeTable, which makes a table view and presenter on a private event bus and puts
 * the table in the results tab. init has to come first, because the tab, the results layout and
 * the form are created there.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TabSheet;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchView;
import si.galsavo.mmweb.views.najave.CranePlannerTypeTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class CranePlannerTypeSearchViewImplMobile extends BaseViewNavigationImplMobile implements CranePlannerTypeSearchView {
	
	private BeanFieldGroup<VrstaNajave> cranePlannerTypeFilterForm;
	private FieldCreatorMobile<VrstaNajave> cranePlannerTypeFilterFieldCreator;
	private CranePlannerTypeTableViewImplMobile cranePlannerTypeTableViewImpl;
	
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;
	private TabSheet.Tab searchLayoutTab;
	
	public CranePlannerTypeSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);		
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);	
	}

	@Override
	public void init(VrstaNajave vrstaNajaveFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The field creator has to exist before initLayout, because createFormLayout builds its
		// fields through it.
		initFormsAndFieldCreators(vrstaNajaveFilterData, listDataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VrstaNajave vrstaNajaveFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The filter bean supplied by the presenter is bound to the form, so edited fields write
		// into that bean.
		cranePlannerTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VrstaNajave.class, vrstaNajaveFilterData);
		cranePlannerTypeFilterFieldCreator = new FieldCreatorMobile<>(VrstaNajave.class, cranePlannerTypeFilterForm, listDataSourceMap,
				getPresenterEventBus(), vrstaNajaveFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs have no caption, only an icon from the theme.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		formLayout = createFormLayout();
		searchLayoutTab = tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab is selected first; the search form is one tab tap away.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// Fields are looked up by property ID, so these strings must match VrstaNajave property
		// names.
		Component opisField = cranePlannerTypeFilterFieldCreator.createComponentByPropertyID("opis");
		Component activeField = cranePlannerTypeFilterFieldCreator.createComponentByPropertyID("active");
		
		filterContent.addComponents(opisField, activeField);
		
		// The search buttons post their events to the presenter's bus.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		
		return layout;
	}
	
	@Override
	public CranePlannerTypeTablePresenter addCranePlannerTypeTable(ProxyData proxyData, VrstaNajave vrstaNajaveFilterData) {
		// The table gets its own bus so its events stay apart from this view's; the presenter
		// receives both buses and links them.
		EventBus localEventBus = new EventBus();
		cranePlannerTypeTableViewImpl = new CranePlannerTypeTableViewImplMobile(localEventBus, getProxy());
		CranePlannerTypeTablePresenter cranePlannerTypeTablePresenter = new CranePlannerTypeTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, cranePlannerTypeTableViewImpl, vrstaNajaveFilterData);
		// Only the lazy table component is added to the results tab, not the whole table view.
		searchResultTableContent.addComponent(cranePlannerTypeTableViewImpl.getLazyCustomTable());
		return cranePlannerTypeTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets only the opis field to null; the active field keeps its value.
		cranePlannerTypeFilterForm.getField("opis").setValue(null);		
	}

	@Override
	public void showResultsOnSearch() {		
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	public CranePlannerTypeTableViewImplMobile getCranePlannerTypeTableView() {
		return cranePlannerTypeTableViewImpl;
	}
	
	@Override
	public void setSearchLayoutVisible(boolean visible) {
		// Hides or shows the search tab itself, leaving the results tab in place.
		searchLayoutTab.setVisible(visible);
	}
}
