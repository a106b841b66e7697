/*
 * Table view for berth-file rows that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthFileTableView extends LazyView<VDatotekePrivezov> {

	void addCellStyleGenerator();

}
