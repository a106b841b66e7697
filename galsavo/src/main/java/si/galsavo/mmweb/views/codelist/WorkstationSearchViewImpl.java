/*
 * Builds a search window for workstations: a one-field filter form bound to a Workstation filter
 * bean, a row of search buttons, and a lazily loaded results table. init creates the form and lays
 * out the filter and buttons, so it must run before clearAllFormFields. addWorkstationTable
 * appends the table to the same layout, so calling it after init places the table under the
 * filter. The table view and its presenter get a private event bus of their own, while the search
 * buttons post to this window's presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkstationSearchViewImpl extends BaseViewWindowImpl implements WorkstationSearchView {
	
	/**
	 * Set only by init; clearAllFormFields reads it, so init must come first.
	 */
	private BeanFieldGroup<Workstation> workstationFilterForm;
	private FieldCreator<Workstation> workstationFilterFieldCreator;
	/**
	 * Holds the table built by the latest addWorkstationTable call; null until that call.
	 */
	private WorkstationTableViewImpl workstationTableViewImpl;

	public WorkstationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Workstation workstationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(workstationFilterData,dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Workstation workstationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		workstationFilterForm = getProxy().getWebUtilityManager().createFormForBean(Workstation.class, workstationFilterData);
		workstationFilterFieldCreator = new FieldCreator<Workstation>(Workstation.class, workstationFilterForm, dataSourceMap, 
				getPresenterEventBus(), workstationFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns by one row, though only the first cell is filled here.
		GridLayout contentGrid = new GridLayout(4 , 1);
		contentGrid.setSpacing(true);
		
		Component descriptionField = workstationFilterFieldCreator.createComponentByPropertyID("description");

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		
		// The grid is wrapped in a full-size horizontal layout aligned middle-left, and that
		// wrapper is what goes into the window.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// These buttons post on the window's presenter bus, not on the table's local bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(),getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WorkstationTablePresenter addWorkstationTable(ProxyData proxyData, Workstation workstationFilterData) {
		// A fresh bus keeps the table view's events apart from this window's bus; the presenter
		// receives both, with the window bus as its global one.
		EventBus localEventBus = new EventBus();
		workstationTableViewImpl = new WorkstationTableViewImpl(localEventBus, getProxy());
		WorkstationTablePresenter tablePresenter = new WorkstationTablePresenter(getPresenterEventBus(),localEventBus,
																			proxyData,workstationTableViewImpl,workstationFilterData);

		// Only the view's table component is added to the layout.
		getLayout().addComponent(workstationTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Description is the only filter field, so clearing it resets the whole filter form.
		workstationFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//No implementation needed
	}

	public WorkstationTableViewImpl getWorkstationTableView() {
		return workstationTableViewImpl;
	}

}
