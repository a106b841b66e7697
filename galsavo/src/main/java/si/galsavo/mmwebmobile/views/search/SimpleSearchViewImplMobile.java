/*
 * Builds a mobile search screen with two icon-only tabs: one holding search results and one
 * holding a filter form. `init` must run first, because it creates the form, the field creator and
 * both tab layouts that every later method uses. The filter form is a bean field group built for
 * the filter bean. Its fields come from the field creator and sit above the search buttons.
 * `addSimpleLazyTable` creates a table view on its own private event bus, wires it to a presenter
 * that also gets the view's presenter bus, and places the table in the results tab.
 */
package si.galsavo.mmwebmobile.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.search.SimpleLazyTablePresenter;
import si.galsavo.mmweb.views.search.SimpleSearchView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class SimpleSearchViewImplMobile<T> extends BaseViewNavigationImplMobile implements SimpleSearchView<T> {

	private BeanFieldGroup<T> filterForm;
	private FieldCreatorMobile<T> filterFieldCreator;
	/**
	 * Keyed by field id, and set in `createFormLayout`. `clearAllFormFields` uses these keys to
	 * find the matching fields in `filterForm`.
	 */
	private Map<String, Component> filterComponentMap;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	private CssLayout formLayout;
	
	private SimpleLazyTableViewImplMobile<T> simpleLazyTableViewImplMobile;

	public SimpleSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Class<T> targetClass, T filterData) {
		// The form and field creator must exist before `initLayout`, because `createFormLayout`
		// reads all filter fields from `filterFieldCreator`.
		initFormsAndFieldCreators(targetClass, filterData);
		initLayout();
	}

	private void initFormsAndFieldCreators(Class<T> targetClass, T filterData) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(targetClass, filterData);
		filterFieldCreator = new FieldCreatorMobile<>(targetClass, filterForm, null, getPresenterEventBus(), 
				filterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		formLayout = createFormLayout();
		
		// The results tab is added first and the filter tab second, and both have a null caption,
		// so each is told apart only by its theme icon.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		filterComponentMap = filterFieldCreator.getAllFilterFields();
		// Fields are added in the map's iteration order, and the search buttons always come last
		// in the group.
		for(Component component : filterComponentMap.values()) {
			contentGroup.addComponent(component);	
		}
		contentGroup.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		 
		layout.addComponent(contentGroup);
		return layout;
	}

	@Override
	public SimpleLazyTablePresenter<T> addSimpleLazyTable(ProxyData proxyData, Class<T> targetClass, 
			String idFieldName, Class<?> idClass, int numberOfRecordsToShow, T filterData, LinkedHashMap<String, Boolean> propertiesSortStates) {
		// The fresh bus carries only this table's events. The presenter receives both it and the
		// view's presenter bus, so it can link table events to the rest of the view.
		EventBus localEventBus = new EventBus();
		simpleLazyTableViewImplMobile = new SimpleLazyTableViewImplMobile<>(localEventBus, getProxy());
		SimpleLazyTablePresenter<T> lazyPresenter = new SimpleLazyTablePresenter<>(getPresenterEventBus(), 
				localEventBus, proxyData, simpleLazyTableViewImplMobile, targetClass, filterData, idFieldName, idClass, propertiesSortStates, numberOfRecordsToShow);
		// This needs `init` to have run, or `searchResultTableContent` is still null. Each call
		// adds another table to the results tab and replaces the stored table view.
		searchResultTableContent.addComponent(simpleLazyTableViewImplMobile.getLazyCustomTable());
		return lazyPresenter;
	}
	
	public SimpleLazyTableViewImplMobile<T> getSimpleLazyTableView() {
		return simpleLazyTableViewImplMobile;
	}

	@Override
	public void clearAllFormFields() {
		for(String fieldId : filterComponentMap.keySet()) {
			// Every key in `filterComponentMap` is expected to name a field bound in `filterForm`.
			// Setting null clears each filter value.
			filterForm.getField(fieldId).setValue(null);
		}
	}
	
	@Override
	public void setShowResultsOnViewOpen(boolean showResults) {
		// `true` opens the view on the results tab, and `false` opens it on the filter form.
		if(showResults) {
			tabBarView.setSelectedTab(searchResultTableContent);
		} else {
			tabBarView.setSelectedTab(formLayout);
		}
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);		
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();		
	}
	
}
