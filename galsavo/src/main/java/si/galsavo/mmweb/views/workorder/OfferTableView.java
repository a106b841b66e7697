/*
 * Lazy proforma invoice table view whose one extra step installs a cell style generator, with
 * optional read and unread colouring.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.views.search.LazyView;

public interface OfferTableView extends LazyView<ProformaInvoiceData> {

	void addTableCellStyleGenerator(boolean colorReadAndUnreadEntries);

}
