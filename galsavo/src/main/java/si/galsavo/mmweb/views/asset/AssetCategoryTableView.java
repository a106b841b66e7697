/*
 * View contract for the asset category table; on top of LazyView it adds a hook for installing a
 * cell style generator.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.views.search.LazyView;

public interface AssetCategoryTableView extends LazyView<AssetCategory> {

	public void addCellStyleGenerator();
}
