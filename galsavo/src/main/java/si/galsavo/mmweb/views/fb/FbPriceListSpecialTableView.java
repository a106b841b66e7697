/*
 * Lazy table view for special-pricing rows that can also take a cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbPriceListSpecialTableView extends LazyView<VFbPriceListSpecial> {
	void addCellStyleGenerator(ProxyData proxyData);
}
