/*
 * Marker type that binds the generic lazy table view to exchange rows.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoicePaymentDataTableView extends LazyView<VExchange> {

}
