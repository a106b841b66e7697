/*
 * Builds the mobile menu search screen as a two-tab bar: a results tab holding a lazily loaded
 * menu table, and a filter tab with fields bound to a VMenu filter bean plus search buttons. init
 * must run first, because it creates the filter form and field creator and then the tabs.
 * addMenuTable then fills the results tab and wires up the table's own presenter. Subclasses reach
 * the table through getMenuTableView.
 */
package si.galsavo.mmwebmobile.views.menu;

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
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.menu.MenuSearchView;
import si.galsavo.mmweb.views.menu.MenuTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class MenuSearchViewImplMobile extends BaseViewNavigationImplMobile implements MenuSearchView {

	private BeanFieldGroup<VMenu> menuFilterForm;
	private FieldCreatorMobile<VMenu> menuFilterFieldCreator;
	private MenuTableViewImplMobile menuTableViewImpl;
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;

	public MenuSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMenu menuFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(menuFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMenu menuFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		menuFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMenu.class, menuFilterData);
		menuFilterFieldCreator = new FieldCreatorMobile<VMenu>(VMenu.class, menuFilterForm, dataSourceMap,
				getPresenterEventBus(), menuFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(){
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Tabs get no caption, only a theme icon. The results tab is added first and selected, so
		// the table is what the user sees on opening.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		formLayout = createFormLayout();
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout(){
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// All four components are created, but act is added after the first three. The search
		// buttons layout is added last, below all the fields.
		Component nnlocationIdField = menuFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component menuDateField = menuFilterFieldCreator.createComponentByPropertyID("menuDate");
		Component menuNameField = menuFilterFieldCreator.createComponentByPropertyID("menuName");
		Component actField = menuFilterFieldCreator.createComponentByPropertyID("act");
		filterContent.addComponents(nnlocationIdField, menuDateField, menuNameField);
		filterContent.addComponent(actField);
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public MenuTablePresenter addMenuTable(ProxyData proxyData, VMenu selectedFilterObject) {
		// The table view gets a new EventBus of its own, shared only with the MenuTablePresenter.
		// Events posted on the table's bus therefore stay apart from this view's presenter bus,
		// while the table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		menuTableViewImpl = new MenuTableViewImplMobile(localEventBus, getProxy());
		MenuTablePresenter menuTablePresenter = new MenuTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				menuTableViewImpl, selectedFilterObject);
		// The lazy table is placed in the results tab. searchResultTableContent exists only after
		// init, so this method must be called after init.
		searchResultTableContent.addComponent(menuTableViewImpl.getLazyCustomTable());
		return menuTablePresenter;
	}

	@Override
	public void clearAllFormFields() {		
		// Only menuDate and menuName are reset; nnlocationId and act keep their values.
		menuFilterForm.getField("menuDate").setValue(null);
		menuFilterForm.getField("menuName").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setSearchLayoutVisible(boolean visible) {
		// Only hiding is acted on. With visible false and the form layout still visible, the
		// filter tab is removed from the tab bar; true leaves the tabs unchanged.
		if(!visible && formLayout.isVisible()) {
			tabBarView.removeTab(formLayout);
		}
	}

	/**
	 * Returns null until addMenuTable has been called.
	 */
	public MenuTableViewImplMobile getMenuTableView() {
		return menuTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		menuFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		menuFilterForm.getField("nnlocationId").setVisible(visible);
	}

}
