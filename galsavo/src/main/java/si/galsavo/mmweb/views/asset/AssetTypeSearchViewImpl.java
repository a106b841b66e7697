/*
 * Window with a bordered filter row (description and active), search buttons, and a lazily paged
 * asset type table. `init` builds the form and layout. `addAssetTypeTable` then appends the table
 * and returns its presenter, so the table appears below the search buttons.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AssetTypeSearchViewImpl extends BaseViewWindowImpl implements AssetTypeSearchView {
	
	private BeanFieldGroup<AssetType> assetTypeFilterForm;
	private FieldCreator<AssetType> assetTypeFilterFieldCreator;
	private AssetTypeTableViewImpl assetTypeTableViewImpl;

	public AssetTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Uses the three-argument base constructor, unlike the form window, which also passes -1.
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(AssetType assetTypeFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		initFormsAndFieldCreators(assetTypeFilterData, dataSourcesMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AssetType assetTypeFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		assetTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(AssetType.class, assetTypeFilterData);
		assetTypeFilterFieldCreator = new FieldCreator<>(AssetType.class, assetTypeFilterForm, dataSourcesMap, 
				getPresenterEventBus(), assetTypeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component descriptionField = assetTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = assetTypeFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// The active field is aligned to the bottom of the row so it lines up with the description
		// field.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go into the window layout, outside the bordered content.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AssetTypeTablePresenter addAssetTypeTable(ProxyData proxyData, AssetType assetTypeFilterData) {
		// The table view and its presenter share a fresh bus of their own. This window's presenter
		// bus is given to the table presenter as its outer (global) bus.
		EventBus localEventBus = new EventBus();
		assetTypeTableViewImpl = new AssetTypeTableViewImpl(localEventBus, getProxy());
		AssetTypeTablePresenter assetTypeTablePresenter = new AssetTypeTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, assetTypeTableViewImpl, assetTypeFilterData);
		getLayout().addComponent(assetTypeTableViewImpl.getLazyCustomTable());
		
		return assetTypeTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void clearFieldValueById(String fieldId) {
		// `fieldId` must name a property bound in the filter form; setting it to null empties that
		// filter field.
		assetTypeFilterForm.getField(fieldId).setValue(null);
	}
	
	public AssetTypeTableViewImpl getAssetTypeTableView() {
		return assetTypeTableViewImpl;
	}

}
