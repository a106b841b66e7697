/*
 * Lazy table view for insurance types with a cell-styling hook.
 */
package si.galsavo.mmweb.views.insurance;

import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.views.search.LazyView;

public interface InsuranceTypeTableView extends LazyView<InsuranceType> {

	void addCellStyleGenerator();

}
