/*
 * A window that stacks a bordered filter panel, a row of search buttons and a lazy table. The
 * filter panel holds the code and description fields bound to VSArtikliWarehouse. Components are
 * added to the base layout in call order. The presenter calls init before
 * addWarehouseArticleRecipeTable, so the table always lands below the buttons.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseArticleRecipeSearchViewImpl extends BaseViewWindowImpl  implements
		WarehouseArticleRecipeSearchView {

	/**
	 * Bound to the filter bean passed to init; clearAllFormFields reaches its fields by property
	 * id.
	 */
	private BeanFieldGroup<VSArtikliWarehouse> artikliWarehouseFilterForm;
	private FieldCreator<VSArtikliWarehouse> artikliWarehouseFilterFieldCreator;
	/**
	 * Null until addWarehouseArticleRecipeTable runs; subclasses reach it through
	 * getWarehouseArticleRecipeTableView.
	 */
	private WarehouseArticleRecipeTableViewImpl warehouseArticleRecipeTableViewImpl;
	
	public WarehouseArticleRecipeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSArtikliWarehouse artikliWarehouseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(artikliWarehouseFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSArtikliWarehouse artikliWarehouseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		artikliWarehouseFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikliWarehouse.class, artikliWarehouseFilterData);
		artikliWarehouseFilterFieldCreator = new FieldCreator<VSArtikliWarehouse>(VSArtikliWarehouse.class, artikliWarehouseFilterForm, 
				dataSourceMap, getPresenterEventBus(), artikliWarehouseFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = new GridLayout(2,1);
		contentGrid.setSpacing(true);
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The panel is added first and filled afterwards, so it keeps its place above the search
		// buttons.
		getLayout().addComponent(content);
		
		Component artikelDetailCode = artikliWarehouseFilterFieldCreator.createComponentByPropertyID("artikelDetailCode");
		Component artikelDetailDescription = artikliWarehouseFilterFieldCreator.createComponentByPropertyID("artikelDetailDescription");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(artikelDetailCode, artikelDetailDescription);
		content.addComponent(filtersLayout);
				
		// The search buttons get the presenter event bus for their clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WarehouseArticleRecipeTablePresenter addWarehouseArticleRecipeTable(ProxyData proxyData, 
			VSArtikliWarehouse artikliWarehouseFilterData) {
		// Each table gets its own bus: the table view posts to it and the table presenter listens.
		// The window's presenter bus is passed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		warehouseArticleRecipeTableViewImpl = new WarehouseArticleRecipeTableViewImpl(localEventBus, getProxy());
		WarehouseArticleRecipeTablePresenter tablePresenter = new WarehouseArticleRecipeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, warehouseArticleRecipeTableViewImpl, artikliWarehouseFilterData);
		// Appended last, beneath the filter panel and search buttons.
		getLayout().addComponent(warehouseArticleRecipeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public WarehouseArticleRecipeTableViewImpl getWarehouseArticleRecipeTableView() {
		return warehouseArticleRecipeTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Setting null empties both filter fields; only these two properties are reset.
		artikliWarehouseFilterForm.getField("artikelDetailCode").setValue(null);;
		artikliWarehouseFilterForm.getField("artikelDetailDescription").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}
}
