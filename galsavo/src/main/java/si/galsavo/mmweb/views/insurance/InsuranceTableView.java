/*
 * A lazy VInsurance table view that also lets its presenter install a cell style generator.
 */
package si.galsavo.mmweb.views.insurance;

import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.views.search.LazyView;

public interface InsuranceTableView extends LazyView<VInsurance> {
	
	void addCellStyleGenerator();

}
