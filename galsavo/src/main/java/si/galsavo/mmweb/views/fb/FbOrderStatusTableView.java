/*
 * Lazy order-status table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbOrderStatusTableView extends LazyView<FbOrderStatus> {

	void addCellStyleGenerator();
}
