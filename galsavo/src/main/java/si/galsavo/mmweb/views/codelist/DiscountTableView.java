/*
 * Lazy table view for VNnpopust rows that can also install cell styling.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.views.search.LazyView;

public interface DiscountTableView extends LazyView<VNnpopust> {

	void addCellStyleGenerator();
	
}
