/*
 * Lazy table view for access data rows that also accepts a cell style generator.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mmweb.views.search.LazyView;

public interface AccessDataTableView extends LazyView<VAccessData> {

	void addCellStyleGenerator();
}
