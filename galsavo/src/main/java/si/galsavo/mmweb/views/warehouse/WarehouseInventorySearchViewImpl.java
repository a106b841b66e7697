/*
 * Builds a window for filtering inventories by location and status. init binds a VSInventura
 * filter bean to a form and lays out the two filter fields and the search buttons.
 * addWarehouseInventoryTable then appends a lazily loaded result table with its own presenter.
 * Button clicks go out on the presenter event bus, and the presenter calls back into
 * clearAllFormFields, showResultsOnSearch or setIdLokacijaFieldEnabled, which read the form that
 * init creates.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseInventorySearchViewImpl extends BaseViewWindowImpl implements WarehouseInventorySearchView {

	/**
	 * Created in init and null until then, so the field accessors below throw NullPointerException
	 * if called earlier.
	 */
	private BeanFieldGroup<VSInventura> inventuraFilterForm;
	private FieldCreator<VSInventura> inventuraFilterFieldCreator;
	
	/**
	 * Set by addWarehouseInventoryTable and null before that call.
	 */
	private WarehouseInventoryTableViewImpl warehouseInventoryTableViewImpl;
	
	public WarehouseInventorySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSInventura inventuraFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout, which asks the field creator
		// for components by property id.
		initFormsAndFieldCreators(inventuraFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSInventura inventuraFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		inventuraFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSInventura.class, inventuraFilterData);
		inventuraFilterFieldCreator = new FieldCreator<>(VSInventura.class, inventuraFilterForm, dataSourceMap, getPresenterEventBus(), inventuraFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids are also used with the form's getField in clearAllFormFields and
		// setIdLokacijaFieldEnabled, so they must stay in step.
		Component idLokacijaField = inventuraFilterFieldCreator.createComponentByPropertyID("idLokacija");
		Component statusField = inventuraFilterFieldCreator.createComponentByPropertyID("status");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idLokacijaField, statusField);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseInventoryTablePresenter addWarehouseInventoryTable(ProxyData proxyData, VSInventura inventuraFilterData) {
		// This new bus is shared only by the table view and its presenter, which keeps table-level
		// events off the window's bus. The window's presenter bus is passed in as the table
		// presenter's global bus.
		EventBus localEventBus = new EventBus();
		warehouseInventoryTableViewImpl = new WarehouseInventoryTableViewImpl(localEventBus, getProxy());
		WarehouseInventoryTablePresenter tablePresenter = new WarehouseInventoryTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, warehouseInventoryTableViewImpl, inventuraFilterData);
		// This is added after init's content, so the table sits below the filter box and the
		// search buttons.
		getLayout().addComponent(warehouseInventoryTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}	

	public WarehouseInventoryTableViewImpl getWarehouseInventoryTableView() {
		return warehouseInventoryTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only status is reset; idLokacija keeps its value.
		inventuraFilterForm.getField("status").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// do nothing 
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setIdLokacijaFieldEnabled(boolean enabled) {
		inventuraFilterForm.getField("idLokacija").setEnabled(enabled);
	}

}
