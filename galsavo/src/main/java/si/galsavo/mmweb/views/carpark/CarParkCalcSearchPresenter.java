/*
 * Drives a car park search window. It fills in a filter object and gives it, with a status option
 * list, to the view's filter form. It then adds a result table bound to the same filter and runs
 * the first search. Search clicks rerun the search from the first page, while clear clicks only
 * empty the form fields.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CarParkCalcSearchPresenter extends BasePresenter {
	
	private CarParkCalcSearchView view;
	private CarParkCalcTablePresenter carParkCalcTablePresenter;
	private VCarparkCalc carParkFilterData;
	
	public CarParkCalcSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CarParkCalcSearchView view, VCarparkCalc carParkFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.carParkFilterData = carParkFilterData;
		// init runs from the constructor, so a subclass finds the table ready when its own
		// constructor body runs.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CAR_PARK"));
		// Defaults must be set before view.init so the form shows status NEW when no status was
		// given.
		setDefaultFilterValues();
		view.init(carParkFilterData, getDataSourceMap());
		// The table presenter gets the same filter object that the form was built with.
		carParkCalcTablePresenter = view.addCarParkCalcTable(getProxy(), carParkFilterData);
		carParkCalcTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues() {
		if(Objects.isNull(carParkFilterData.getStatus())) {
			carParkFilterData.setStatus(CarparkCalc.CarParkStatus.NEW.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Options for the status field, built for the user's locale.
		dataSourceMap.put("status", new ListDataSource<NameValueData>(CarparkCalc.CarParkStatus.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		carParkCalcTablePresenter.goToFirstPageAndSearch();
		// showResultsOnSearch runs after the search has been started.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public CarParkCalcTablePresenter getCarParkCalcTablePresenter() {
		return carParkCalcTablePresenter;
	}

	public VCarparkCalc getCarParkFilterData() {
		return carParkFilterData;
	}
	
}
