/*
 * View contract for a lazy table of ScRTProp rows; it adds nothing of its own.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.views.search.LazyView;

public interface RTPropsTableView extends LazyView<ScRTProp> {

}
