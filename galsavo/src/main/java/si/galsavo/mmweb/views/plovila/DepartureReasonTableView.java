/*
 * Lazy table view for departure reasons that can also install cell styling.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.views.search.LazyView;

public interface DepartureReasonTableView extends LazyView<NndepartureReason> {

	void addCellStyleGenerator();
}
