/*
 * Asset search screen for mobile with two tabs, one holding the results table and one holding a
 * filter form bound to a VAsset bean plus search buttons. init builds the form and field creator,
 * then the tabs, opening on the results tab. The presenter then calls addAssetTable, which creates
 * a table view and its presenter on a fresh local EventBus and places the table in the results
 * tab. After a search, showResultsOnSearch switches back to that tab.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.asset.AssetSearchView;
import si.galsavo.mmweb.views.asset.AssetTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class AssetSearchViewImplMobile extends BaseViewNavigationImplMobile implements AssetSearchView {

	/**
	 * Bound to the filter bean given to init; clearFieldValueById and the location setters find
	 * fields in it by property name.
	 */
	private BeanFieldGroup<VAsset> assetFilterForm;
	private FieldCreatorMobile<VAsset> assetFilterFieldCreator;
	
	/**
	 * Stays null until addAssetTable runs, and is replaced if that is called again.
	 */
	private AssetTableViewImplMobile assetTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Created in initLayout; addAssetTable adds the table into it, so tables can only be added
	 * after init.
	 */
	private CssLayout searchResultTableContent;
	
	public AssetSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VAsset assetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assetFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAsset assetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.assetFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAsset.class, assetFilterData);
		this.assetFilterFieldCreator = new FieldCreatorMobile<>(VAsset.class, assetFilterForm, dataSourceMap,
				getPresenterEventBus(), assetFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs get a null caption and only a theme icon; the table tab is added first so it comes
		// first in the tab bar.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100F, Unit.PERCENTAGE);
		
		// Each id must be a property of VAsset bound in the form; the six fields are added to the
		// group in the order created.
		Component nnlocationIdField = assetFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = assetFilterFieldCreator.createComponentByPropertyID("idType");
		Component idCategoryField = assetFilterFieldCreator.createComponentByPropertyID("idCategory");
		Component nameField = assetFilterFieldCreator.createComponentByPropertyID("name");
		Component barcodeField = assetFilterFieldCreator.createComponentByPropertyID("barcode");
		Component activeField = assetFilterFieldCreator.createComponentByPropertyID("active");
		
		filterContent.addComponents(nnlocationIdField, idTypeField, idCategoryField, nameField,
														barcodeField, activeField);
		
		// Search buttons sit inside the filter group after the fields and are wired to the
		// presenter bus.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public AssetTablePresenter addAssetTable(ProxyData proxyData, VAsset assetFilterData) {
		// A new bus for each table keeps table events apart from the search presenter's bus; the
		// table presenter is given both. A second call adds another table to the results tab and
		// the field points only at the newest one.
		EventBus localEventBus = new EventBus();
		this.assetTableViewImpl = new AssetTableViewImplMobile(localEventBus, getProxy());
		AssetTablePresenter assetTablePresenter = new AssetTablePresenter(getPresenterEventBus(),
																		   localEventBus, proxyData, assetTableViewImpl, assetFilterData);
		searchResultTableContent.addComponent(assetTableViewImpl.getLazyCustomTable());
		return assetTablePresenter;
	}

	public AssetTableViewImplMobile getAssetTableView() {
		return assetTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void clearFieldValueById(String id) {
		// Setting null empties the filter field; the id must name a property bound in the form.
		assetFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		assetFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		assetFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
