/*
 * Lazy VPrevodData table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.translation;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.views.search.LazyView;

public interface PrevodDataTableView extends LazyView<VPrevodData> {
	
	void addCellStyleGenerator();
}
