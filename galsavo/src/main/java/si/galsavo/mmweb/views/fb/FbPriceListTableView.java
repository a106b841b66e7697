/*
 * Lazy table view for fb price list rows that can also take a cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbPriceListTableView extends LazyView<VFbPriceList> {
	void addCellStyleGenerator(ProxyData proxyData);
}
