/*
 * A lazy payment transaction table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.views.search.LazyView;

public interface PaymentTransactionExternalTableView extends LazyView<VPaymentTransaction> {

	void addCellStyleGenerator();

}
