/*
 * Lazy table view for car park calculation rows. On request it installs a cell style generator on
 * the underlying table.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CarParkCalcCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CarParkCalcTableViewImpl extends LazyViewImpl<VCarparkCalc> implements CarParkCalcTableView {

	public CarParkCalcTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already on the inner table with a new
		// CarParkCalcCellStyleGenerator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CarParkCalcCellStyleGenerator());
	}

}
