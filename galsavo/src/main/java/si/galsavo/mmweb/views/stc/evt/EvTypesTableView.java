/*
 * Marker view type for the event-type table, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.views.search.LazyView;

public interface EvTypesTableView extends LazyView<ScEvType>{

}
