/*
 * Names the lazy table view for one resource class, adding nothing to it.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScResource;
import si.galsavo.mmweb.views.search.LazyView;

public interface ResourcesTableView<T extends ScResource> extends LazyView<T> {}
