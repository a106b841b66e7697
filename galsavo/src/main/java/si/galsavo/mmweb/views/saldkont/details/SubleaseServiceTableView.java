/*
 * Binds the generic lazy table view to VRacunData rows.
 */
package si.galsavo.mmweb.views.saldkont.details;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.views.search.LazyView;

public interface SubleaseServiceTableView extends LazyView<VRacunData>{

}
