/*
 * Vaadin window for the warehouse document search. It holds a bordered row of filter fields bound
 * to the VSDokument filter bean, search buttons below it, and the result table under those.
 * Components are stacked in call order, so init has to run before addWarehouseDocumentTable, the
 * order the search presenter uses. The fields, buttons and table presenter all share the presenter
 * bus, and the table view also gets a local bus of its own.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseDocumentSearchViewImpl extends BaseViewWindowImpl implements WarehouseDocumentSearchView {

	/**
	 * Bound to the filter bean. clearAllFormFields and setIdLokacijaFieldEnabled look up fields
	 * here by property ID, so those IDs must match the fields created in initLayout.
	 */
	private BeanFieldGroup<VSDokument> warehouseDocumentFilterForm;
	private FieldCreator<VSDokument> warehouseDocumentFilterFieldCreator;
	/**
	 * Null until addWarehouseDocumentTable runs.
	 */
	private WarehouseDocumentTableViewImpl warehouseDocumentTableViewImpl;

	public WarehouseDocumentSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(VSDokument warehouseDocumentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator has to exist first, because initLayout uses it to create every field.
		initFormsAndFieldCreators(warehouseDocumentFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSDokument warehouseDocumentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		warehouseDocumentFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSDokument.class, warehouseDocumentFilterData);
		// Gets the data source map, so fields whose property ID is a map key can offer choice
		// lists, and gets the presenter bus as well.
		warehouseDocumentFilterFieldCreator = new FieldCreator<>(VSDokument.class, warehouseDocumentFilterForm, dataSourceMap, getPresenterEventBus(),
				warehouseDocumentFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Filters go in a bordered box that is added to the window layout first.
		getLayout().addComponent(content);

		Component idLokacijaField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("idLokacija");

		Component dateFromField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("dateFrom");
		// Date, number and status fields are fixed at 100 points wide; location and the reversed
		// flag keep their default widths.
		dateFromField.setWidth(100, Sizeable.Unit.POINTS);

		Component dateToField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("dateTo");
		dateToField.setWidth(100, Sizeable.Unit.POINTS);

		Component stevilkaField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("stevilka");
		stevilkaField.setWidth(100, Sizeable.Unit.POINTS);

		Component statusField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("status");
		statusField.setWidth(100, Sizeable.Unit.POINTS);

		Component filterReversedField = warehouseDocumentFilterFieldCreator.createComponentByPropertyID("filterReversed");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idLokacijaField, dateFromField, dateToField, stevilkaField, statusField, filterReversedField);
		// Bottom alignment lines the reversed flag up with the bottom edge of the other fields in
		// the row.
		filtersLayout.setComponentAlignment(filterReversedField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		// Search and clear buttons are built on the presenter bus and placed below the filters.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseDocumentTablePresenter addWarehouseDocumentTable(ProxyData proxyData, VSDokument warehouseDocumentFilterData) {
		// The table view gets a new bus of its own. The table presenter receives that bus as its
		// presenter bus and this window's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		warehouseDocumentTableViewImpl = new WarehouseDocumentTableViewImpl(localEventBus, getProxy());
		WarehouseDocumentTablePresenter warehouseDocumentTablePresenter = new WarehouseDocumentTablePresenter(getPresenterEventBus(), localEventBus, proxyData, warehouseDocumentTableViewImpl, warehouseDocumentFilterData);
		// Only the lazy table component is placed in the window, after the search buttons.
		getLayout().addComponent(warehouseDocumentTableViewImpl.getLazyCustomTable());
		return warehouseDocumentTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Dates, number and status are emptied, while location and the reversed flag keep their
		// values. Defaults are filled in only by the presenter's constructor, so cleared dates
		// stay empty.
		warehouseDocumentFilterForm.getField("dateFrom").setValue(null);
		warehouseDocumentFilterForm.getField("dateTo").setValue(null);
		warehouseDocumentFilterForm.getField("stevilka").setValue(null);
		warehouseDocumentFilterForm.getField("status").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	public WarehouseDocumentTableViewImpl getWarehouseDocumentTableView() {
		return warehouseDocumentTableViewImpl;
	}

	@Override
	public void setIdLokacijaFieldEnabled(boolean enable) {
		// Looked up in the form, so init must have run first.
		warehouseDocumentFilterForm.getField("idLokacija").setEnabled(enable);
	}

}
