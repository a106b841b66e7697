/*
 * Builds the berth income search window. Two date filter fields sit side by side, a search buttons
 * row follows, and the lazy table is added under them. init must run first: it creates the filter
 * form and field creator that initLayout, clearAllFormFields and getSearchButtonsLayout depend on.
 * addServiceBerthIncomeTable wires the table with two buses. A fresh local bus serves the table's
 * own view and presenter, and this window's presenter bus is passed as the table presenter's
 * global bus. Events stay local to the table unless posted outward.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceBerthIncomeSearchViewImpl extends BaseViewWindowImpl implements ServiceBerthIncomeSearchView {
	
	private BeanFieldGroup<MStorBerthIncome> serviceBerthIncomeFilterForm;
	private FieldCreator<MStorBerthIncome> serviceBerthIncomeFilterFieldCreator;
	/**
	 * Null until init runs. The manager subclass adds its button to this layout's right part.
	 */
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Set only by addServiceBerthIncomeTable, and null before it.
	 */
	private ServiceBerthIncomeTableViewImpl serviceBerthIncomeTableViewImpl;
	
	public ServiceBerthIncomeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MStorBerthIncome serviceBerthIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceBerthIncomeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MStorBerthIncome serviceBerthIncomeFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		this.serviceBerthIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(MStorBerthIncome.class, serviceBerthIncomeFilterData);
		this.serviceBerthIncomeFilterFieldCreator = new FieldCreator<MStorBerthIncome>(MStorBerthIncome.class, serviceBerthIncomeFilterForm, dataSourceMap,
				getPresenterEventBus(), serviceBerthIncomeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and one row: dateFrom goes in column 0 and dateTo in column 1, each 80
		// points wide.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component dateFromFilterField = serviceBerthIncomeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(80, Sizeable.Unit.POINTS);
		Component dateToFilterField = serviceBerthIncomeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(80, Sizeable.Unit.POINTS);
		
		int row=0;
		contentGrid.addComponent(dateFromFilterField, 0, row);
		contentGrid.addComponent(dateToFilterField, 1, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Filters are added before the buttons. The table, added later by
		// addServiceBerthIncomeTable, lands below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public ServiceBerthIncomeTablePresenter addServiceBerthIncomeTable(ProxyData proxyData,
			MStorBerthIncome serviceBerthIncomeFilterData) {
		// A new bus on each call. Calling the method twice would add a second table with its own
		// bus.
		EventBus localEventBus = new EventBus();
		serviceBerthIncomeTableViewImpl = new ServiceBerthIncomeTableViewImpl(localEventBus, getProxy());
		ServiceBerthIncomeTablePresenter tablePresenter = new ServiceBerthIncomeTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				serviceBerthIncomeTableViewImpl, serviceBerthIncomeFilterData);
		getLayout().addComponent(serviceBerthIncomeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Clears only the two date fields. The presenter runs no search after this.
		serviceBerthIncomeFilterForm.getField("dateFromFilter").setValue(null);
		serviceBerthIncomeFilterForm.getField("dateToFilter").setValue(null);
	}

	/**
	 * Hook called by the presenter right after each search; subclasses may override it.
	 */
	@Override
	public void showResultsOnSearch() {
		//do nothing by default
	}
	
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	public ServiceBerthIncomeTableViewImpl getServiceBerthIncomeTableView() {
		return serviceBerthIncomeTableViewImpl;
	}

}
