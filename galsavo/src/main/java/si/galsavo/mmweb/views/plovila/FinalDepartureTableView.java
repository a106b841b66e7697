/*
 * Lazy final-departure table view that can also take a cell style generator.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.views.search.LazyView;

public interface FinalDepartureTableView extends LazyView<VFinalDeparture> {

	void addCellStyleGenerator();
}
