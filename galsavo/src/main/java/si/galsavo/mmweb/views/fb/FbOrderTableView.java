/*
 * Lazy order table view that can register a page CSS rule for each colour and install a cell style
 * generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbOrderTableView extends LazyView<VFbOrder> {

	void addCssStyleFromColorRGBData(ColorRGBData color);

	void addCellStyleGenerator(ProxyData proxy);

}
