/*
 * Lazy table view typed to VRacunData rows; adds no methods.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoiceDataTableView extends LazyView<VRacunData> {

}
