/*
 * Search window for material categories, built on a filter form bound to an SCategory bean. It
 * shows a bordered row with the opis and act fields and the search buttons below it. Once the
 * presenter adds it, the lazy results table sits at the bottom. The table view and table presenter
 * get a new EventBus of their own, while the table presenter also receives this window's presenter
 * bus. The table view is kept so subclasses can add controls to its navigation bar.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseMaterialCategorySearchViewImpl extends BaseViewWindowImpl implements WarehouseMaterialCategorySearchView {
	
	/**
	 * Bound to the presenter's filter bean; clearAllFormFields reaches its fields through it by
	 * property id.
	 */
	private BeanFieldGroup<SCategory> sCategoryFilterForm;
    private FieldCreator<SCategory> sCategoryFilterFieldCreator;
	
	private WarehouseMaterialCategoryTableViewImpl warehouseMaterialCategoryTableViewImpl;

	public WarehouseMaterialCategorySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SCategory sCategoryFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for the opis
		// and act components.
		initFormsAndFieldCreators(sCategoryFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SCategory sCategoryFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sCategoryFilterForm = getProxy().getWebUtilityManager().createFormForBean(SCategory.class, sCategoryFilterData);
		sCategoryFilterFieldCreator = new FieldCreator<>(SCategory.class, sCategoryFilterForm, dataSourceMap, getPresenterEventBus(),
				sCategoryFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component opisField = sCategoryFilterFieldCreator.createComponentByPropertyID("opis");
		Component actField = sCategoryFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, actField);
		// Aligns the act field to the bottom of the row instead of the top.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WarehouseMaterialCategoryTablePresenter addWarehouseMaterialCategoryTable(ProxyData proxyData, SCategory sCategoryFilterData) {
		// Each call creates a new local bus and a new table; the presenter calls this once.
		EventBus localEventBus = new EventBus();
		warehouseMaterialCategoryTableViewImpl = new WarehouseMaterialCategoryTableViewImpl(localEventBus, getProxy());
		WarehouseMaterialCategoryTablePresenter warehouseCategoryTablePresenter = new WarehouseMaterialCategoryTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, warehouseMaterialCategoryTableViewImpl, sCategoryFilterData);
		// Added to the window after the filter content and search buttons, so the table appears
		// below them.
		getLayout().addComponent(warehouseMaterialCategoryTableViewImpl.getLazyCustomTable());
		return warehouseCategoryTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the opis field is reset; act keeps its value, which starts as the yes default.
		sCategoryFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Null until addWarehouseMaterialCategoryTable has run.
	 */
	public WarehouseMaterialCategoryTableViewImpl getWarehouseMaterialCategoryTableView() {
		return warehouseMaterialCategoryTableViewImpl;
	}

}
