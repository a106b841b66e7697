/*
 * Lazy table view typed to VSArtikliWarehouse rows, adding no methods.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseArticleRecipeTableView extends LazyView<VSArtikliWarehouse> {

}
