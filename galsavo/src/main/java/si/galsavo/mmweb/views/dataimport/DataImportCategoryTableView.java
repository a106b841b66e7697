/*
 * Narrows the generic lazy table view to VDataImportCategory rows.
 */
package si.galsavo.mmweb.views.dataimport;

import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.views.search.LazyView;

public interface DataImportCategoryTableView extends LazyView<VDataImportCategory> {
	
}
