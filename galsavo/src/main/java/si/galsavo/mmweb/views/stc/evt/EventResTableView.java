/*
 * Table view contract for VScEventRes rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.views.search.LazyView;

public interface EventResTableView extends LazyView<VScEventRes>{

}
