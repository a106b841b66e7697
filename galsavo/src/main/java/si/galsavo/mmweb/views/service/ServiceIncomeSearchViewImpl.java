/*
 * Builds the income search window from a filter bean that the search presenter passes in. The
 * presenter calls init first, which creates a bean-bound form and a field creator, then lays out
 * five filter fields in one row with the search buttons below. It then calls
 * addStoritveIncomeTable, which appends the lazy table and its presenter, wired to a private event
 * bus. The form and the field creator are shared state: initLayout and clearAllFormFields both
 * depend on init having run.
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
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window view for the income search, with a fixed size of 850. The layout order is filters, then
 * buttons, then table.
 */
public class ServiceIncomeSearchViewImpl extends BaseViewWindowImpl implements ServiceIncomeSearchView {

	/**
	 * Created in init. clearAllFormFields looks fields up through it by property ID, so that
	 * method fails if called before init.
	 */
	private BeanFieldGroup<VStoritveIncome> storitveIncomeFilterForm;
	/**
	 * Builds each filter component from a property ID. List fields take their options from the
	 * data source map, whose "incomeType" and "serviceType" keys come from the presenter's
	 * getDataSourceMap.
	 */
	private FieldCreator<VStoritveIncome> storitveIncomeFilterFieldCreator;
	private SearchButtonsLayout searchButtonsLayout;
	private ServiceIncomeTableViewImpl serviceIncomeTableViewImpl;
	
	public ServiceIncomeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 850);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout asks the field creator for every component, so the
		// creator must exist first.
		initFormsAndFieldCreators(storitveIncomeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the same filter bean that the presenter later hands to the table
		// presenter.
		storitveIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, storitveIncomeFilterData);
		storitveIncomeFilterFieldCreator = new FieldCreator<>(VStoritveIncome.class, storitveIncomeFilterForm, 
				dataSourceMap, getPresenterEventBus(), storitveIncomeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Five columns in a single row, one for each filter field.
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);
		
		Component dateFromFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		// Both date fields get the same fixed width of 80 points. The other three fields keep
		// their default width.
		dateFromFilterField.setWidth(80, Sizeable.Unit.POINTS);

		Component dateToFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(80, Sizeable.Unit.POINTS);
		
		Component serviceTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("serviceType");
		Component incomeTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("incomeType");
		// The caption is removed and the field is aligned to the bottom, so it lines up with the
		// captioned fields next to it.
		incomeTypeField.setCaption(null);
		Component onlyIncomeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("onlyIncome");
		
		// The grid has a single row, so every field goes into row 0, in columns 0 to 4.
		int row = 0;
		contentGrid.addComponent(dateFromFilterField, 0, row);
		contentGrid.addComponent(dateToFilterField, 1, row);
		contentGrid.addComponent(serviceTypeField, 2, row);
		contentGrid.addComponent(incomeTypeField, 3, row);
		contentGrid.addComponent(onlyIncomeField, 4, row);
		
		contentGrid.setComponentAlignment(incomeTypeField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(onlyIncomeField, Alignment.BOTTOM_LEFT);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// The buttons receive the presenter event bus, where the search presenter's subscribed
		// handlers react to search and clear clicks.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Components appear in the order they are added, so the buttons sit under the filters. The
		// table, added later, goes below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public ServiceIncomeTablePresenter addStoritveIncomeTable(ProxyData proxyData, VStoritveIncome storitveIncomeFilterData) {
		// A private bus keeps table events away from this window's presenter bus. The table
		// presenter still receives the presenter bus for outward events.
		EventBus localEventBus = new EventBus();
		serviceIncomeTableViewImpl = new ServiceIncomeTableViewImpl(localEventBus, getProxy());
		ServiceIncomeTablePresenter serviceIncomeTablePresenter = new ServiceIncomeTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				serviceIncomeTableViewImpl, storitveIncomeFilterData);
		// The table goes at the end of the window layout, which places it after the filters only
		// when init has already run.
		getLayout().addComponent(serviceIncomeTableViewImpl.getLazyCustomTable());
		return serviceIncomeTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the date and service type fields are cleared; income type and onlyIncome keep their
		// values.
		storitveIncomeFilterForm.getField("dateFromFilter").setValue(null);
		storitveIncomeFilterForm.getField("dateToFilter").setValue(null);
		storitveIncomeFilterForm.getField("serviceType").setValue(null);
	}
	
	/**
	 * The search presenter calls this after each search. Here it has no body.
	 */
	@Override
	public void showResultsOnSearch() {
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

	/**
	 * Returns null until addStoritveIncomeTable has run.
	 */
	public ServiceIncomeTableViewImpl getServiceIncomeTableView() {
		return serviceIncomeTableViewImpl;
	}
	
}
