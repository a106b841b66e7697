/*
 * Lazy asset table view that can also install per-cell styling.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.views.search.LazyView;

public interface AssetTableView extends LazyView<VAsset> {

	void addCellStyleGenerator();
	
}
