/*
 * Lazy table view of owner balance rows, with a hook to install cell styling.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerBalanceTableView extends LazyView<VKupciBalance> {

	void addCellStyleGenerator(ProxyData proxy);
	
}
