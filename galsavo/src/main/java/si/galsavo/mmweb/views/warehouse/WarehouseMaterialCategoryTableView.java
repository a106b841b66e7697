/*
 * Marker view type for the category table, adding nothing to LazyView<SCategory>.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseMaterialCategoryTableView extends LazyView<SCategory> {
	
}
