/*
 * Table view contract for payment transactions that adds a cell-style hook to the lazy view.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.views.search.LazyView;

public interface PaymentTransactionTableView extends LazyView<VPaymentTransaction>{

	public void addCellStyleGenerator();
	
}
