/*
 * Builds the mobile dock search screen as two tabs: a result table and a filter form bound to an
 * Nnpomol filter bean. The constructor builds no layout, so the presenter must call init before
 * any other method. init creates the form and field creator first, because the form layout takes
 * its name field from that creator. Search results go into the table tab through addDockTable. The
 * location filter is optional and is added on demand above the name field.
 */
package si.galsavo.mmwebmobile.views.dock;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.dock.DockSearchView;
import si.galsavo.mmweb.views.dock.DockTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class DockSearchViewImplMobile extends BaseViewNavigationImplMobile implements DockSearchView{

	private BeanFieldGroup<Nnpomol> dockFilterForm;
	private FieldCreatorMobile<Nnpomol> dockFilterFieldCreator;
	
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;
	
	/**
	 * Kept as a field so that addLocationField can insert into the group after the layout is
	 * built.
	 */
	private VerticalComponentGroup filterContentGroup;
	
	private DockTableViewImplMobile dockTableViewImplMobile;
	
	public DockSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpomolFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		dockFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpomol.class, nnpomolFilterData);
		dockFilterFieldCreator = new FieldCreatorMobile<Nnpomol>(Nnpomol.class, dockFilterForm, dataSourceMap, getPresenterEventBus(), 
				nnpomolFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		formLayout = createFormLayout();
		
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The filter form is shown first; the show methods below switch tabs later.
		tabBarView.setSelectedTab(formLayout);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContentGroup = new VerticalComponentGroup();
		filterContentGroup.setWidth(100f, Unit.PERCENTAGE);
		
		Component nazivField = dockFilterFieldCreator.createComponentByPropertyID("naziv", true);
		
		// The search buttons get the presenter bus, so their clicks reach the search presenter
		// rather than this view.
		filterContentGroup.addComponents(nazivField,
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		layout.addComponent(filterContentGroup);
		
		return layout;
	}

	@Override
	public DockTablePresenter addDockTable(ProxyData proxyData, Nnpomol nnpomolFilterData, String propertySetId) {
		// Needs init first, because searchResultTableContent is created there. The table view and
		// its presenter share this private bus. Each call replaces dockTableViewImplMobile, so
		// getDockTableView returns the table added most recently.
		EventBus localEventBus = new EventBus();
		dockTableViewImplMobile = new DockTableViewImplMobile(localEventBus, getProxy());
		DockTablePresenter dockTablePresenter = new DockTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, dockTableViewImplMobile, nnpomolFilterData, 15, propertySetId);
		
		searchResultTableContent.addComponent(dockTableViewImplMobile.getLazyCustomTable());
		return dockTablePresenter;
	}
	
	@Override
	public void showFiltersOnViewOpen() {
		tabBarView.setSelectedTab(formLayout);		
	}
	
	@Override
	public void showResultsOnViewOpen() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public DockTableViewImplMobile getDockTableView() {
		return dockTableViewImplMobile;
	}

	@Override
	public void setNazivFieldValue(String value) {
		// Works only while the field creator builds the "naziv" property as a TextField; any other
		// field type fails this cast.
		TextField nazivTF = (TextField) dockFilterForm.getField("naziv");
		nazivTF.setValue(value);
	}

	@Override
	public void setLocationFieldValue(Long value) {
		// Needs the location field to exist, as reported by isLocationFieldInitialized. Otherwise
		// the form has no field for "nnlocationId" and this call fails.
		BasicNativeSelect locationNS = (BasicNativeSelect) dockFilterForm.getField("nnlocationId");
		locationNS.selectValueById(value);
	}
	
	@Override
	public void addLocationField() {
		Component locationField = dockFilterFieldCreator.createComponentByPropertyID("nnlocationId", true);
		// Index 0 places the location selector above the name field and the search buttons.
		filterContentGroup.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// The form holds a field for "nnlocationId" only after addLocationField has created it, so
		// this reports whether that call has happened.
		if(dockFilterForm.getField("nnlocationId") != null){
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Like setLocationFieldValue, this needs addLocationField to have run.
		dockFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
}
