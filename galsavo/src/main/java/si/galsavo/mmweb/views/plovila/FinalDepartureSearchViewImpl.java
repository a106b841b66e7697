/*
 * Lays out the final-departure search window: four filter fields bound to a VFinalDeparture bean
 * in one row, search buttons below them, then the lazy result table once the presenter asks for
 * it. The filter bean is shared with the table presenter, and clearing sets the four bound fields
 * to null through the form. Search and clear clicks go out on the presenter bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FinalDepartureSearchViewImpl extends BaseViewWindowImpl implements FinalDepartureSearchView {

	private BeanFieldGroup<VFinalDeparture> finalDepartureFilterForm;
	private FieldCreator<VFinalDeparture> finalDepartureFilterFieldCreator;
	/**
	 * Null until addFinalDepartureTable has run.
	 */
	private FinalDepartureTableViewImpl finalDepartureTableViewImpl;

	public FinalDepartureSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VFinalDeparture finalDepartureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(finalDepartureFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VFinalDeparture finalDepartureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		finalDepartureFilterForm = getProxy().getWebUtilityManager().createFormForBean(VFinalDeparture.class, finalDepartureFilterData);
		finalDepartureFilterFieldCreator = new FieldCreator<>(VFinalDeparture.class, finalDepartureFilterForm, dataSourceMap, getPresenterEventBus(),
				finalDepartureFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row give one cell per filter field; a fifth field in row 0 needs
		// more columns, because GridLayout rejects positions outside its size.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);

		// Property ids must name properties of VFinalDeparture; status gets its options from the
		// data-source map entry with the same key.
		Component departureDateFromFilterField = finalDepartureFilterFieldCreator.createComponentByPropertyID("departureDateFromFilter");
		Component departureDateToFilterField = finalDepartureFilterFieldCreator.createComponentByPropertyID("departureDateToFilter");
		Component plovilaImeField = finalDepartureFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component statusField = finalDepartureFilterFieldCreator.createComponentByPropertyID("status");

		int row = 0;
		contentGrid.addComponent(departureDateFromFilterField, 0, row);
		contentGrid.addComponent(departureDateToFilterField, 1, row);
		contentGrid.addComponent(plovilaImeField, 2, row);
		contentGrid.addComponent(statusField, 3, row);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// Gets the presenter bus, on which FinalDepartureSearchPresenter handles search and clear
		// clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FinalDepartureTablePresenter addFinalDepartureTable(ProxyData proxyData, VFinalDeparture finalDepartureFilterData) {
		// A separate bus for the table keeps its internal events off this window's presenter bus;
		// the table presenter gets both buses.
		EventBus localEventBus = new EventBus();
		finalDepartureTableViewImpl = new FinalDepartureTableViewImpl(localEventBus, getProxy());
		FinalDepartureTablePresenter finalDepartureTablePresenter = new FinalDepartureTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				finalDepartureTableViewImpl, finalDepartureFilterData);
		// Added after the filters and buttons, so the table sits below them.
		getLayout().addComponent(finalDepartureTableViewImpl.getLazyCustomTable());
		return finalDepartureTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Relies on the four ids created in initLayout; an id missing from the form would make
		// getField return null here.
		finalDepartureFilterForm.getField("departureDateFromFilter").setValue(null);
		finalDepartureFilterForm.getField("departureDateToFilter").setValue(null);
		finalDepartureFilterForm.getField("plovilaIme").setValue(null);
		finalDepartureFilterForm.getField("status").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	public FinalDepartureTableViewImpl getFinalDepartureTableView() {
		return this.finalDepartureTableViewImpl;
	}
}
