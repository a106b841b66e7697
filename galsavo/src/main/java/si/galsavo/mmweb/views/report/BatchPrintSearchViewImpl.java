/*
 * A window with a date-range filter form bound to VBatchPrint, search and clear buttons, and the
 * lazy result table below them. init binds the filter bean and places the from and to fields in
 * one row inside a full-width wrapper, followed by SearchButtonsLayout, which posts its events on
 * the presenter bus. addBatchPrintTable is called later and appends the table, so it ends up below
 * the buttons. Subclasses build on showResultsOnSearch and getBatchPrintTableView.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BatchPrintSearchViewImpl extends BaseViewWindowImpl implements BatchPrintSearchView {

	/**
	 * Bound to the presenter's filter bean, so values entered here are read by the table
	 * presenter's queries.
	 */
	private BeanFieldGroup<VBatchPrint> batchPrintFilterForm;
	private FieldCreator<VBatchPrint> batchPrintFilterFieldCreator;

	/**
	 * Null until addBatchPrintTable runs.
	 */
	private BatchPrintTableViewImpl batchPrintTableViewImpl;
	
	public BatchPrintSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VBatchPrint batchPrintFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(batchPrintFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBatchPrint batchPrintFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		batchPrintFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBatchPrint.class, batchPrintFilterData);
		batchPrintFilterFieldCreator = new FieldCreator<>(VBatchPrint.class, batchPrintFilterForm, dataSourceMap, getPresenterEventBus(), batchPrintFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One row with two columns holds the from and to dates side by side.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component createTimeFromField = batchPrintFilterFieldCreator.createComponentByPropertyID("createTimeFrom");
		Component createTimeToField = batchPrintFilterFieldCreator.createComponentByPropertyID("createTimeTo");
		
		int row = 0;
		contentGrid.addComponent(createTimeFromField, 0, row);
		contentGrid.addComponent(createTimeToField, 1, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public BatchPrintTablePresenter addBatchPrintTable(ProxyData proxyData,	VBatchPrint batchPrintFilterData) {
		// The table view gets a separate bus, and its presenter also receives the window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		batchPrintTableViewImpl = new BatchPrintTableViewImpl(localEventBus, getProxy());
		BatchPrintTablePresenter batchPrintTablePresenter = new BatchPrintTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, batchPrintTableViewImpl, batchPrintFilterData);
		// Appended after the filters and buttons that init added.
		getLayout().addComponent(batchPrintTableViewImpl.getLazyCustomTable());
		return batchPrintTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two date filters are cleared; the user and report filters keep their values.
		batchPrintFilterForm.getField("createTimeFrom").setValue(null);
		batchPrintFilterForm.getField("createTimeTo").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//overriden if necessary
	}
	
	/**
	 * Used by BatchPrintManagerViewImpl to reach the table's page navigation, and null before
	 * addBatchPrintTable.
	 */
	public BatchPrintTableViewImpl getBatchPrintTableView() {
		return batchPrintTableViewImpl;
	}
}
