/*
 * Table view type for liveaboards, adding nothing to the generic lazy view.
 */
package si.galsavo.mmweb.views.liveaboard;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.views.search.LazyView;

public interface LiveaboardTableView extends LazyView<Liveaboard> {

}
