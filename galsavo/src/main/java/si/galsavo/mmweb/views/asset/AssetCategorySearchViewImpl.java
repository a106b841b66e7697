/*
 * Vaadin window that implements the asset category search view. It builds a bean-bound filter form
 * with description and active fields, a search buttons bar, and on request a lazily loaded results
 * table. The buttons are wired to the presenter event bus. The table gets its own new EventBus, so
 * its view events reach only its own presenter. Because init creates the form, it must run before
 * clearFieldValueById is called.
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
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AssetCategorySearchViewImpl extends BaseViewWindowImpl implements AssetCategorySearchView {
	
	private BeanFieldGroup<AssetCategory> assetCategoryFilterForm;
	private FieldCreator<AssetCategory> assetCategoryFilterFieldCreator;
	
	private AssetCategoryTableViewImpl assetCategoryTableViewImpl;
	
	public AssetCategorySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(AssetCategory assetCategoryFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assetCategoryFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(AssetCategory assetCategoryFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the filter object, and FieldCreator then builds each component by
		// property id from that form.
		assetCategoryFilterForm = getProxy().getWebUtilityManager().createFormForBean(AssetCategory.class, assetCategoryFilterData);
		assetCategoryFilterFieldCreator = new FieldCreator<>(AssetCategory.class, assetCategoryFilterForm, dataSourceMap, getPresenterEventBus(),
				assetCategoryFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component descriptionField = assetCategoryFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = assetCategoryFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		//Buttons Layout
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons bar is added to the window layout after the bordered filter box, so it sits
		// below the filters.
		getLayout().addComponent(searchButtonsLayout);		
	}
	
	
	
	@Override
	public AssetCategoryTablePresenter addAssetCategoryTable(ProxyData proxyData,
			AssetCategory assetCategoryFilterData) {
		// A fresh bus is created for each table, which keeps table view events apart from the
		// window's presenter bus.
		EventBus localEventBus = new EventBus();
		assetCategoryTableViewImpl = new AssetCategoryTableViewImpl(localEventBus, getProxy());
		
		AssetCategoryTablePresenter assetCategoryTablePresenter = new AssetCategoryTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, assetCategoryTableViewImpl, assetCategoryFilterData);
		// This runs after init, so the table is appended below the buttons bar.
		getLayout().addComponent(assetCategoryTableViewImpl.getLazyCustomTable());
		return assetCategoryTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field bound in the form, because the result of getField is used
		// directly; setting the value to null clears it.
		assetCategoryFilterForm.getField(id).setValue(null);
	}
	
	
	/**
	 * Returns null until addAssetCategoryTable has been called.
	 */
	public AssetCategoryTableViewImpl getAssetCategoryTableView() {
		return assetCategoryTableViewImpl;
	}
}
