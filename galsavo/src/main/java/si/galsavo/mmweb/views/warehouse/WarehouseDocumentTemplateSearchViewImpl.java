/*
 * Builds a search window for issue document templates: a filter form bound to a
 * VIssueDocumentTemplate bean with a single "name" field, a row of search buttons, and a lazily
 * loaded result table below them. init must run before anything else, because initLayout builds
 * its field through the field creator that initFormsAndFieldCreators sets.
 * addWarehouseDocumentTemplateTable gives the table its own event bus, while its presenter also
 * gets this window's presenter bus. The table presenter also receives the filter bean, so the
 * table query sees the form's filter values when the caller passes the same bean to both.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseDocumentTemplateSearchViewImpl extends BaseViewWindowImpl implements WarehouseDocumentTemplateSearchView {

	/**
	 * Field group bound to the filter bean; clearAllFormFields reaches the "name" field through
	 * it.
	 */
	private BeanFieldGroup<VIssueDocumentTemplate> warehouseDocumentTemplateFilterForm;
	/**
	 * Builds filter components by property ID from the filter form and data sources; it stays null
	 * until init runs.
	 */
	private FieldCreator<VIssueDocumentTemplate> warehouseDocumentTemplateFilterFieldCreator;
	/**
	 * Set only by addWarehouseDocumentTemplateTable, so the getter returns null before a table is
	 * added.
	 */
	private WarehouseDocumentTemplateTableViewImpl warehouseDocumentTemplateTableViewImpl;

	public WarehouseDocumentTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VIssueDocumentTemplate warehouseDocumentTemplateFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls createComponentByPropertyID on the field creator, which
		// is still null until the first step sets it.
		initFormsAndFieldCreators(warehouseDocumentTemplateFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VIssueDocumentTemplate warehouseDocumentTemplateFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		warehouseDocumentTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(
				VIssueDocumentTemplate.class, warehouseDocumentTemplateFilterData);
		warehouseDocumentTemplateFilterFieldCreator = new FieldCreator<>(VIssueDocumentTemplate.class,
				warehouseDocumentTemplateFilterForm, dataSourceMap, getPresenterEventBus(),
				warehouseDocumentTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is 1x1, so the row counter fills only row 0; a second filter at row 1 would
		// need the grid to have more rows first.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);

		int row = 0;
		Component nameField = warehouseDocumentTemplateFilterFieldCreator.createComponentByPropertyID("name");
		contentGrid.addComponent(nameField, 0, row++);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Filters go in first and the buttons second, so a table added later by
		// addWarehouseDocumentTemplateTable appears below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseDocumentTemplateTablePresenter addWarehouseDocumentTemplateTable(ProxyData proxyData,
			VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		// A fresh bus for each table keeps the table's own events between this table view and its
		// presenter, apart from the window's bus.
		EventBus localEventBus = new EventBus();
		warehouseDocumentTemplateTableViewImpl = new WarehouseDocumentTemplateTableViewImpl(localEventBus, getProxy());
		WarehouseDocumentTemplateTablePresenter warehouseDocumentTemplatePresenter = 
				new WarehouseDocumentTemplateTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
						warehouseDocumentTemplateTableViewImpl, warehouseDocumentTemplateFilterData);
		// Each call appends another table to the layout and replaces the stored table view
		// reference.
		getLayout().addComponent(warehouseDocumentTemplateTableViewImpl.getLazyCustomTable());
		return warehouseDocumentTemplatePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Clears only "name", because that is the single field initLayout creates.
		warehouseDocumentTemplateFilterForm.getField("name").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public WarehouseDocumentTemplateTableViewImpl getWarehouseDocumentTemplateTableView() {
		return warehouseDocumentTemplateTableViewImpl;
	}

}
