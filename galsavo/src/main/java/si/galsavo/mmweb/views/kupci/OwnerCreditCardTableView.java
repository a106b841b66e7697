/*
 * Declares a lazy-loading table view of VKupciCreditCard rows that can install row styling.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerCreditCardTableView extends LazyView<VKupciCreditCard>{
	
	void addCellStyleGenerator();

}
