/*
 * Extends the lazy table view for worker task rows with hooks to register CSS styles from colors
 * and to install a cell style generator.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkerTaskTableView extends LazyView<VDelavci> {

	void addCssStyleFromColorRGBData(ColorRGBData colorData);

	void addCellStyleGenerator(ProxyData proxyData);

}
