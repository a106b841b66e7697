/*
 * Lazy table view contract for Kategorije rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReportCategoryTableView extends LazyView<Kategorije> {

	
	
}
