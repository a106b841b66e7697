/*
 * View contract for the car park search window: set up the filter form, add the result table and
 * return its presenter, clear the filters and show the results.
 */
package si.galsavo.mmweb.views.carpark;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CarParkCalcSearchView extends BaseView {

	void init(VCarparkCalc carParkFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	CarParkCalcTablePresenter addCarParkCalcTable(ProxyData proxy, VCarparkCalc carParkFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
}
