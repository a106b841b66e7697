/*
 * Lazy table view for car park calculation rows that can also apply a cell style generator.
 */
package si.galsavo.mmweb.views.carpark;

import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mmweb.views.search.LazyView;

public interface CarParkCalcTableView extends LazyView<VCarparkCalc> {
	
	void addCellStyleGenerator();
	
}
