/*
 * Vessel note table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselNoteTableView extends LazyView<VPlovilabelezke>{

	void addCellStyleGenerator();
}
