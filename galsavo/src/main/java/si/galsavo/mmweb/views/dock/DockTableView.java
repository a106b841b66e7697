/*
 * Ties the generic lazy view to Nnpomol so the dock presenter and view share one typed contract.
 */
package si.galsavo.mmweb.views.dock;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.views.search.LazyView;

public interface DockTableView extends LazyView<Nnpomol>{

}
