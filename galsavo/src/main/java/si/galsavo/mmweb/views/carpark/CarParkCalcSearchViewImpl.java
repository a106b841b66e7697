/*
 * Shows a search window for car park calculation records: a single row of filter fields with
 * search buttons, plus a lazily loaded result table. The presenter calls init first, which builds
 * a bean form over the filter object and then lays out the fields. It then calls
 * addCarParkCalcTable to create the table view and its presenter on a new local event bus. The
 * search buttons post their clicks to the presenter event bus.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CarParkCalcSearchViewImpl extends BaseViewWindowImpl implements CarParkCalcSearchView {

	/**
	 * Form bound to the filter bean passed to init. It stays null until init runs, so
	 * clearAllFormFields must not be called before init.
	 */
	private BeanFieldGroup<VCarparkCalc> carParkCalcFilterForm;
	/**
	 * Builds the filter components by property id from the same form and data sources. It is used
	 * only while the layout is built.
	 */
	private FieldCreator<VCarparkCalc> carParkCalcFilterFieldCreator;
	/**
	 * Set only by addCarParkCalcTable. Until then getCarParkCalcTableView returns null.
	 */
	private CarParkCalcTableViewImpl carParkCalcTableViewImpl;

	public CarParkCalcSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VCarparkCalc carParkFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(carParkFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VCarparkCalc carParkFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator is built, because the creator receives it
		// and binds its fields to it.
		carParkCalcFilterForm = getProxy().getWebUtilityManager().createFormForBean(VCarparkCalc.class, carParkFilterData);
		carParkCalcFilterFieldCreator = new FieldCreator<>(VCarparkCalc.class, carParkCalcFilterForm, dataSourceMap, getPresenterEventBus(), carParkFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row, one column per filter field.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);

		Component registrationNumberField = carParkCalcFilterFieldCreator.createComponentByPropertyID("registrationNumber");
		Component kupciImeField = carParkCalcFilterFieldCreator.createComponentByPropertyID("kupciIme");
		Component kupciPriimekField = carParkCalcFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		Component statusField = carParkCalcFilterFieldCreator.createComponentByPropertyID("status");

		// A single row, so row stays 0 for all four placements.
		int row = 0;
		contentGrid.addComponent(registrationNumberField, 0, row);
		contentGrid.addComponent(kupciImeField, 1, row);
		contentGrid.addComponent(kupciPriimekField, 2, row);
		contentGrid.addComponent(statusField, 3, row);

		// Wraps the grid in a full-sized horizontal layout with the grid aligned middle-left.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true,
				getProxy().getStyleGenerator());

		// Search and clear clicks are posted to the presenter event bus, where the presenter
		// handles them.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		// The window layout shows components in the order they are added, so the filters and
		// buttons come before any table added later.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public CarParkCalcTablePresenter addCarParkCalcTable(ProxyData proxyData, VCarparkCalc carParkFilterData) {
		// A separate bus keeps traffic between the table view and its presenter off the search
		// presenter's bus. The global bus passed to the table presenter is this view's presenter
		// bus.
		EventBus localEventBus = new EventBus();
		carParkCalcTableViewImpl = new CarParkCalcTableViewImpl(localEventBus, getProxy());
		CarParkCalcTablePresenter tablePresenter = new CarParkCalcTablePresenter(getPresenterEventBus(), localEventBus, proxyData, carParkCalcTableViewImpl, carParkFilterData);
		// The table is appended after the filters and buttons that init already added.
		getLayout().addComponent(carParkCalcTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Setting a bound field to null clears it. Only these three fields are reset here.
		carParkCalcFilterForm.getField("registrationNumber").setValue(null);
		carParkCalcFilterForm.getField("kupciIme").setValue(null);
		carParkCalcFilterForm.getField("kupciPriimek").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing (NOOP)
	}

	/**
	 * Gives subclasses or callers the table view created in addCarParkCalcTable.
	 */
	public CarParkCalcTableViewImpl getCarParkCalcTableView() {
		return carParkCalcTableViewImpl;
	}

}
