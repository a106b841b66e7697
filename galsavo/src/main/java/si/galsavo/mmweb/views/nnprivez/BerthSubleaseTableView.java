/*
 * Lazy table view for sublease rows that also accepts a cell style generator.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthSubleaseTableView extends LazyView<VBerthSublease> {

	void addCellStyleGenerator();
	
}
