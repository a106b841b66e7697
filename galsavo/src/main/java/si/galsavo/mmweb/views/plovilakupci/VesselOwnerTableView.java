/*
 * Adds a cell style hook to the generic lazy table view of vessel-owner rows.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselOwnerTableView extends LazyView<VKupciPlovila> {

	void addCellStyleGenerator();
}
