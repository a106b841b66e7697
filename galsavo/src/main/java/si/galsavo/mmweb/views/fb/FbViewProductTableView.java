/*
 * Table view for VFbViewProduct rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbViewProductTableView extends LazyView<VFbViewProduct> {
	
}
