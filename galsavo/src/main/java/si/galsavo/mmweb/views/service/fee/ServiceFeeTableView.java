/*
 * Lazy service fee table view with a hook for a cell style generator.
 */
package si.galsavo.mmweb.views.service.fee;

import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceFeeTableView extends LazyView<VServiceFee> {

	void addCellStyleGenerator();
}
