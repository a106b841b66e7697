/*
 * Builds a mobile search screen for warehouse documents with two tabs: one holds the result table
 * and the other holds the filter form. init must run first, because it creates the form bound to
 * the filter bean and the tab layout. addWarehouseDocumentTable, clearAllFormFields,
 * showResultsOnSearch and setIdLokacijaFieldEnabled all rely on those objects. The result table is
 * added later by addWarehouseDocumentTable, which connects a table view and its presenter through
 * a private event bus. The filter fields and search buttons talk to the screen's presenter bus
 * instead.
 */
package si.galsavo.mmwebmobile.views.warehouse;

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
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentSearchView;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WarehouseDocumentSearchViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseDocumentSearchView {

	/**
	 * Form bound to the filter bean given to init; its fields are looked up by property name when
	 * they are cleared or enabled.
	 */
	private BeanFieldGroup<VSDokument> warehouseDocumentFilterForm;
	private FieldCreatorMobile<VSDokument> warehouseDocumentFilterFieldCreator;
	private WarehouseDocumentTableViewImplMobile warehouseDocumentTableViewImpl;
	
	private TabBarView tabBarView;
	/**
	 * Tab content that receives the result table; it stays empty until addWarehouseDocumentTable
	 * runs.
	 */
	private CssLayout searchResultTableContent;

	public WarehouseDocumentSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaptionI18Key) {
		setCaption(viewCaptionI18Key);
	}

	@Override
	public void init(VSDokument warehouseDocumentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form and field creator are built before the layout because createFormLayout, called from
		// initLayout, asks the field creator for its components.
		initFormsAndFieldCreators(warehouseDocumentFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSDokument warehouseDocumentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		warehouseDocumentFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSDokument.class, warehouseDocumentFilterData);
		warehouseDocumentFilterFieldCreator = new FieldCreatorMobile<>(VSDokument.class, warehouseDocumentFilterForm, dataSourceMap,
				getPresenterEventBus(), warehouseDocumentFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs carry no caption, only an icon; the table tab is added first and then selected, so
		// the screen opens on the results rather than the filter.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each field is created from a property name of the filter bean, so these names must match
		// properties of VSDokument known to the form.
		Component idLokacijaField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("idLokacija");
		Component dateFromField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component stevilkaField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("stevilka");
		Component statusField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("status");
		Component filterReversedField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("filterReversed");
		
		filterContent.addComponents(idLokacijaField, dateFromField, dateToField, stevilkaField, statusField, filterReversedField);
		
		// The search buttons post to the presenter event bus, which is how a search is started
		// from the filter tab.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		
		return layout;
	}
	
	@Override
	public WarehouseDocumentTablePresenter addWarehouseDocumentTable(ProxyData proxyData, VSDokument warehouseDocumentFilterData) {
		// A fresh event bus is given to the table view so its events reach only its own presenter,
		// while that presenter also gets the screen's bus to talk outward.
		EventBus localEventBus = new EventBus();
		warehouseDocumentTableViewImpl = new WarehouseDocumentTableViewImplMobile(localEventBus, getProxy());
		WarehouseDocumentTablePresenter warehouseDocumentTablePresenter = new WarehouseDocumentTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, warehouseDocumentTableViewImpl, warehouseDocumentFilterData);

		// Requires init to have run, otherwise searchResultTableContent is null; each call adds
		// another table to the tab and replaces the stored table view.
		searchResultTableContent.addComponent(warehouseDocumentTableViewImpl.getLazyCustomTable());

		return warehouseDocumentTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the date range, number and status are reset; idLokacija and filterReversed keep
		// their values.
		warehouseDocumentFilterForm.getField("dateFrom").setValue(null);
		warehouseDocumentFilterForm.getField("dateTo").setValue(null);
		warehouseDocumentFilterForm.getField("stevilka").setValue(null);
		warehouseDocumentFilterForm.getField("status").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Brings the user back from the filter tab to the result tab after a search.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public WarehouseDocumentTableViewImplMobile getWarehouseDocumentTableView() {
		return warehouseDocumentTableViewImpl;
	}
	
	@Override
	public void setIdLokacijaFieldEnabled(boolean enabled) {
		warehouseDocumentFilterForm.getField("idLokacija").setEnabled(enabled);
	}
}
