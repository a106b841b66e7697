/*
 * Builds the warehouse search window: a form bound to the filter bean, a bordered row of three
 * filter fields, the search buttons and, when asked, a paged results table with its own presenter.
 * Components go into the window layout in call order, so the table added by addWarehouseTable sits
 * below the buttons. Clearing the form and setting the location field's state both act on fields
 * looked up in the form by property id.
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
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseSearchViewImpl extends BaseViewWindowImpl implements WarehouseSearchView {

	/**
	 * Bound to the presenter's filter bean and created in init, so every method that uses it needs
	 * init to have run first.
	 */
	private BeanFieldGroup<VSLokacije> lokacijeFilterForm;
	private FieldCreator<VSLokacije> lokacijeFilterFieldCreator;
	/**
	 * Set only by addWarehouseTable; stays null until then.
	 */
	private WarehouseTableViewImpl warehouseTableViewImpl;

	public WarehouseSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VSLokacije lokacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(lokacijeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSLokacije lokacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created first because the field creator is handed it.
		lokacijeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSLokacije.class, lokacijeFilterData);
		lokacijeFilterFieldCreator = new FieldCreator<>(VSLokacije.class, lokacijeFilterForm, dataSourceMap, getPresenterEventBus(),
				lokacijeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);

		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		// The same property ids are used later to look these fields up in lokacijeFilterForm.
		Component nnlocationIdField = lokacijeFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nazivField = lokacijeFilterFieldCreator.createComponentByPropertyID("naziv");
		Component interniOpisField = lokacijeFilterFieldCreator.createComponentByPropertyID("interniOpis");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, nazivField, interniOpisField);

		content.addComponent(filtersLayout);

		// The buttons are handed the presenter event bus this window was built with.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseTablePresenter addWarehouseTable(ProxyData proxy, VSLokacije lokacijeFilterData) {
		// Each table gets its own bus for traffic between its view and presenter, while this
		// window's presenter bus is passed in as the table presenter's outer bus.
		EventBus localEventBus = new EventBus();
		warehouseTableViewImpl = new WarehouseTableViewImpl(localEventBus, getProxy());
		WarehouseTablePresenter warehouseTablePresenter = new WarehouseTablePresenter(getPresenterEventBus(), localEventBus, proxy,
				warehouseTableViewImpl, lokacijeFilterData);
		// Added after the search buttons, so the table shows below them.
		getLayout().addComponent(warehouseTableViewImpl.getLazyCustomTable());
		return warehouseTablePresenter;
	}

	public WarehouseTableViewImpl getWarehouseTableView() {
		return warehouseTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two text filters are cleared; the location selection keeps its value.
		lokacijeFilterForm.getField("naziv").setValue(null);
		lokacijeFilterForm.getField("interniOpis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// NO LAYOUTS TO SHOW OR HIDE
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Relies on the form holding an "nnlocationId" field, so init must have run first.
		lokacijeFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		lokacijeFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
}
