/*
 * Narrows the lazy table view contract to ScEvSub rows and adds no members.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mmweb.views.search.LazyView;

public interface EvSubTableView extends LazyView<ScEvSub> {

}
