/*
 * Lazy table view of FbOrderDetail rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbOrderDetailTableView extends LazyView<FbOrderDetail> {

	void addCellStyleGenerator();

}
