/*
 * Vaadin window for searching material groups: a bordered filter area with the location and name
 * fields, the search and clear buttons, and below them a lazily paged table. The form and field
 * creator are bound to the filter object the presenter passes to init. The table is added later by
 * addWarehouseMaterialGroupTable, so it appears under the buttons. SearchButtonsLayout is given
 * the presenter bus, where the presenter listens for search and clear clicks.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseMaterialGroupSearchViewImpl extends BaseViewWindowImpl implements WarehouseMaterialGroupSearchView {

	private BeanFieldGroup<SGrupe> sGrupeFilterForm;
	private FieldCreator<SGrupe> sGrupeFilterFieldCreator;
	private WarehouseMaterialGroupTableViewImpl warehouseMaterialGroupTableViewImpl;
	
	public WarehouseMaterialGroupSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SGrupe sGrupeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sGrupeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SGrupe sGrupeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sGrupeFilterForm = getProxy().getWebUtilityManager().createFormForBean(SGrupe.class, sGrupeFilterData);
		// The data source map supplies the choices for fields such as nnlocationId; the fields
		// below are then created by property name.
		sGrupeFilterFieldCreator = new FieldCreator<>(SGrupe.class, sGrupeFilterForm, dataSourceMap, getPresenterEventBus(), sGrupeFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Property ids must match SGrupe property names, and the later getField calls on the form
		// use the same names.
		Component nnlocationIdField = sGrupeFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nazivField = sGrupeFilterFieldCreator.createComponentByPropertyID("naziv");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, nazivField);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WarehouseMaterialGroupTablePresenter addWarehouseMaterialGroupTable(ProxyData proxyData, SGrupe sGrupeFilterData) {
		// The table gets its own new bus as its presenter bus, while this window's presenter bus
		// becomes the table presenter's global bus, so the table's internal events stay local.
		EventBus localEventBus = new EventBus();
		warehouseMaterialGroupTableViewImpl = new WarehouseMaterialGroupTableViewImpl(localEventBus, getProxy());
		WarehouseMaterialGroupTablePresenter warehouseGroupTablePresenter = new WarehouseMaterialGroupTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, warehouseMaterialGroupTableViewImpl, sGrupeFilterData);
		getLayout().addComponent(warehouseMaterialGroupTableViewImpl.getLazyCustomTable());
		
		return warehouseGroupTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears only the name; the location field keeps its value.
		sGrupeFilterForm.getField("naziv").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		sGrupeFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		sGrupeFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	/**
	 * Gives access to the table view created by addWarehouseMaterialGroupTable; it is null before
	 * that call.
	 */
	public WarehouseMaterialGroupTableViewImpl getWarehouseMaterialGroupTableView() {
		return warehouseMaterialGroupTableViewImpl;
	}
	
}
