/*
 * Lazy table view contract for event details, with no members of its own.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventDetailTableView extends LazyView<ScEventDetail>{

}
