/*
 * Supplies pages of car park calculation rows to a lazy table. It gets the total count and each
 * page slice from the car park backend service, filtered by the stored filter object. The
 * constructor configures the view with the id property, the default row count and the "default"
 * property set, and adds the row styling.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CarParkCalcTablePresenter extends LazyPresenter<VCarparkCalc> {

	/**
	 * Kept by reference: every count and list query reads this object's current values, so edits
	 * made to it after construction affect the next search.
	 */
	private VCarparkCalc carParkFilterData;

	public CarParkCalcTablePresenter(
			EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CarParkCalcTableView view, VCarparkCalc carParkFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VCarparkCalc.class);
		this.carParkFilterData = carParkFilterData;
		// The view is set up inside the constructor, right after super, so it is ready before any
		// search runs.
		view.initView(VCarparkCalc.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows(){
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Total number of matching rows, which the lazy table uses for paging.
		return getEjbProxy().getCarPark().getCarParkFilterResultsCount(getMarinaProxy(), carParkFilterData);
	}

	@Override
	public List<VCarparkCalc> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches count rows starting at startIndex, ordered by the user's column sort states in
		// map order.
		return getEjbProxy().getCarPark().getCarParkFilterResultList(getMarinaProxy(), startIndex, count, carParkFilterData, userPropSortStates);
	}
	
}
