/*
 * Builds the traffic search window: a form bound to the VSPromet filter, a search area holding one
 * bordered naziv field and the search buttons, and, on request, a paged traffic table with its own
 * presenter. The search area is a separate VerticalLayout, so it can be hidden as a whole while
 * the table, added straight to the window layout, stays visible.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseTrafficSearchViewImpl extends BaseViewWindowImpl implements WarehouseTrafficSearchView {

	private BeanFieldGroup<VSPromet> prometFilterForm;
	private FieldCreator<VSPromet> prometFilterFieldCreator;
	/**
	 * Holds the filter box and the buttons; setSearchLayoutVisible works on this container, which
	 * exists only after init.
	 */
	private VerticalLayout searchLayout;
	private WarehouseTrafficTableViewImpl warehouseTrafficTableViewImpl;
	
	public WarehouseTrafficSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VSPromet prometFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(prometFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSPromet prometFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created before the field creator, which is handed it.
		prometFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSPromet.class, prometFilterData);
		prometFilterFieldCreator = new FieldCreator<>(VSPromet.class, prometFilterForm, dataSourceMap, getPresenterEventBus(), prometFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		// Added to the window first, so the table added later sits below it.
		getLayout().addComponent(searchLayout);
		
		Component nazivField = prometFilterFieldCreator.createComponentByPropertyID("naziv");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nazivField);
		
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		content.addComponent(filtersLayout);
		searchLayout.addComponent(content);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		searchLayout.addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseTrafficTablePresenter addWarehouseTrafficTable(ProxyData proxy, VSPromet prometFilterData) {
		// Each table gets its own bus for its view and presenter; this window's presenter bus
		// becomes the table presenter's outer bus.
		EventBus localEventBus = new EventBus();
		warehouseTrafficTableViewImpl = new WarehouseTrafficTableViewImpl(localEventBus, getProxy());
		WarehouseTrafficTablePresenter tablePresenter = new WarehouseTrafficTablePresenter(getPresenterEventBus(), localEventBus, proxy,
				warehouseTrafficTableViewImpl, prometFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		getLayout().addComponent(warehouseTrafficTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public WarehouseTrafficTableViewImpl getWarehouseTrafficTableView() {
		return warehouseTrafficTableViewImpl;
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setSearchLayoutVisible(boolean visible) {
		searchLayout.setVisible(visible);
	}

	@Override
	public void clearAllFormFields() {
		// Clears only naziv, the single filter that initLayout builds.
		prometFilterForm.getField("naziv").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// NO LAYOUTS TO SHOW OR HIDE
	}
	
}
