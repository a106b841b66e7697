/*
 * Lazy asset type table view that can also install its cell style generator.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.views.search.LazyView;

public interface AssetTypeTableView extends LazyView<AssetType> {

	void addCellStyleGenerator();

}
