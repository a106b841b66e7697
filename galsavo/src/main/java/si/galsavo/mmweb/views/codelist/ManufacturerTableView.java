/*
 * Manufacturer-typed lazy table view; it adds nothing to the generic contract.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.views.search.LazyView;

public interface ManufacturerTableView extends LazyView<Nnproizvajalec> {
	
	

}
