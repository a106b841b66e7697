/*
 * Lazy NnprivezType table view contract that adds a hook for a cell style generator.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthTypeTableView extends LazyView<NnprivezType> {

	void addCellStyleGenerator();

}
