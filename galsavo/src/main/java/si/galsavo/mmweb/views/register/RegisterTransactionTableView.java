/*
 * Lazy VMoney table view that can also install per-cell styling.
 */
package si.galsavo.mmweb.views.register;

import si.galsavo.mm.entities.VMoney;
import si.galsavo.mmweb.views.search.LazyView;

public interface RegisterTransactionTableView extends LazyView<VMoney> {

	void addTableCellStyleGenerator();

}
