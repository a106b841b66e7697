/*
 * Lazy table view for VDogodki rows that can add cell styling.
 */
package si.galsavo.mmweb.views.dogodki;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventTableView extends LazyView<VDogodki> {

	void addCellStyleGenerator();

}
