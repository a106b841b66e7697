/*
 * Names the lazy table view for resource types, adding nothing to it.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.views.search.LazyView;

public interface ResTypesTableView extends LazyView<ScResType> {}
