/*
 * Lazy PaymentData table view that also takes a proxy for adding cell styling.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoiceServiceTableView extends LazyView<PaymentData> {

	void addCellStyleGenerator(ProxyData proxy);
}
