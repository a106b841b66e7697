/*
 * Marker view type for the lazy table of VPlsMeter rows; it adds no methods.
 */
package si.galsavo.mmweb.views.puls;

import si.galsavo.mm.entities.VPlsMeter;
import si.galsavo.mmweb.views.search.LazyView;

public interface MeterTableView extends LazyView<VPlsMeter>{

}
