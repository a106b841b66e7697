/*
 * Vaadin window implementing the search view. init binds a bean field group to the filter bean and
 * lays out four filter fields in one grid row above the search buttons, and addPeopleCounterTable
 * then appends a lazy table below them. Components are appended to the window layout in call
 * order, so init must run before addPeopleCounterTable for the filters to appear above the table.
 * The table gets a fresh local EventBus as its presenter bus, while this window's presenter bus
 * becomes the table presenter's global bus.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PeopleCounterSearchViewImpl extends BaseViewWindowImpl implements PeopleCounterSearchView {

	private BeanFieldGroup<VPeopleCounter> peopleCounterFilterForm;
	private FieldCreator<VPeopleCounter> peopleCounterFilterFieldCreator;
	
	private PeopleCounterTableViewImpl peopleCounterTableViewImpl;
	
	public PeopleCounterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPeopleCounter peopleCounterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(peopleCounterFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPeopleCounter peopleCounterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Fields are later looked up by property ID strings, which must match VPeopleCounter
		// property names.
		peopleCounterFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPeopleCounter.class, peopleCounterFilterData);
		// The field creator shares the form, the filter bean and the presenter bus; the map may be
		// null, as the search presenter passes it.
		peopleCounterFilterFieldCreator = new FieldCreator<>(VPeopleCounter.class, peopleCounterFilterForm, dataSourceMap, getPresenterEventBus(),
				peopleCounterFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row, one cell per filter field; adding a field requires changing
		// the grid size.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component dateFromFilterField = peopleCounterFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = peopleCounterFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component plovilaImeField = peopleCounterFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component activeField = peopleCounterFilterFieldCreator.createComponentByPropertyID("active");

		
		int row = 0;
		contentGrid.addComponent(dateFromFilterField, 0, row);
		contentGrid.addComponent(dateToFilterField, 1, row);
		contentGrid.addComponent(plovilaImeField, 2, row);
		contentGrid.addComponent(activeField, 3, row);
		
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The grid is wrapped in a full-size layout and aligned middle-left before the search
		// buttons go below it.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT,
				true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public PeopleCounterTablePresenter addPeopleCounterTable(ProxyData proxyData, VPeopleCounter peopleCounterFilterData) {
		// Each call builds a new local bus and table view, replacing the stored table view
		// reference.
		EventBus localEventBus = new EventBus();
		peopleCounterTableViewImpl = new PeopleCounterTableViewImpl(localEventBus, getProxy());
		
		PeopleCounterTablePresenter peopleCounterTablePresenter = new PeopleCounterTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, peopleCounterTableViewImpl, peopleCounterFilterData);
		
		// Only the table component is added here; its page navigation is where the manager
		// subclass puts its buttons.
		getLayout().addComponent(peopleCounterTableViewImpl.getLazyCustomTable());
		return peopleCounterTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the date range and name fields are cleared; the active filter keeps its value, such
		// as the YES default.
		peopleCounterFilterForm.getField("dateFromFilter").setValue(null);
		peopleCounterFilterForm.getField("dateToFilter").setValue(null);
		peopleCounterFilterForm.getField("plovilaIme").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}
	
	/**
	 * Null until addPeopleCounterTable has run.
	 */
	public PeopleCounterTableViewImpl getPeopleCounterTableView() {
		return peopleCounterTableViewImpl;
	}
	
	

}
