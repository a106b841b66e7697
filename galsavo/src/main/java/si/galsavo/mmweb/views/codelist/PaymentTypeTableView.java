/*
 * Lazy table view for VNncard rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.views.search.LazyView;

public interface PaymentTypeTableView extends LazyView<VNncard> {

	void addCellStyleGenerator();
	
}
