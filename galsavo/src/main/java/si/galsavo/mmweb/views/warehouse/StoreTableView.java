/*
 * View contract for the PaymentData table, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.search.LazyView;

public interface StoreTableView extends LazyView<PaymentData> {


}
