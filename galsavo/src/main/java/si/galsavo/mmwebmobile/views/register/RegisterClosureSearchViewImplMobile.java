/*
 * Mobile search view for register closures, built as a two-tab bar. The first tab holds the
 * results table and the second holds a filter form with date-from and date-to fields. The form and
 * its field creator are built first in init, and then the layout is built from them. The table and
 * its presenter are attached later through addRegisterClosureTable. That table has its own event
 * bus, and the presenter is given both that bus and this view's presenter bus.
 */
package si.galsavo.mmwebmobile.views.register;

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
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.register.RegisterClosureSearchView;
import si.galsavo.mmweb.views.register.RegisterClosureTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class RegisterClosureSearchViewImplMobile extends BaseViewNavigationImplMobile implements RegisterClosureSearchView {

	/**
	 * Form bound to the closure filter bean; clearAllFormFields resets its date fields by property
	 * id.
	 */
	private BeanFieldGroup<VZakljucekBlagajne> closureFilterForm; 
	private FieldCreatorMobile<VZakljucekBlagajne> closureFilterFieldCreator;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Container for the results table; it is empty until addRegisterClosureTable adds the table to
	 * it.
	 */
	private CssLayout searchResultTableContent;
	
	public RegisterClosureSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VZakljucekBlagajne closureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: createFormLayout, called from initLayout, reads
		// closureFilterFieldCreator, so the form and field creator must exist before the layout is
		// built.
		initFormsAndFieldCreators(closureFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VZakljucekBlagajne closureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		closureFilterForm = getProxy().getWebUtilityManager().createFormForBean(VZakljucekBlagajne.class, closureFilterData);
		closureFilterFieldCreator = new FieldCreatorMobile<>(VZakljucekBlagajne.class, closureFilterForm, dataSourceMap, getPresenterEventBus(),
				closureFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Both tabs get a null caption, so only the theme icons tell the results tab and the
		// search tab apart.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// The view opens on the results tab, not on the filter form.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// These property ids must match the bean properties that clearAllFormFields resets by the
		// same names.
		Component dateFromField = closureFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = closureFilterFieldCreator.createComponentByPropertyID("dateTo");
		
		filterContent.addComponents(dateFromField, dateToField);
		
		// The search buttons get the presenter event bus and the proxy's locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		
		return layout;
	}
	
	/**
	 * Only call this after init, because searchResultTableContent is null before then. Each call
	 * creates a new table view and presenter with a new local bus, and adds another table to the
	 * results tab.
	 */
	@Override
	public RegisterClosureTablePresenter addRegisterClosureTable(ProxyData proxyData, VZakljucekBlagajne closureFilterData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureTableViewImplMobile closureTableViewImpl = new RegisterClosureTableViewImplMobile(localEventBus, getProxy());
		RegisterClosureTablePresenter closureTablePresenter = new RegisterClosureTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				closureTableViewImpl, closureFilterData);
		searchResultTableContent.addComponent(closureTableViewImpl.getLazyCustomTable());
		return closureTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		closureFilterForm.getField("dateFrom").setValue(null);
		closureFilterForm.getField("dateTo").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after a search started from the filter
		// tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
}
