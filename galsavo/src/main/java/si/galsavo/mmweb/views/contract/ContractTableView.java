/*
 * Lazy contract table view, plus a hook that installs per-cell styling.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.views.search.LazyView;

public interface ContractTableView extends LazyView<VPogodbe> {

	void addCellStyleGenerator();
}
