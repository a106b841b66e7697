/*
 * Lazy Nniskanje table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuickSearchTableView extends LazyView<Nniskanje> {
	
	void addCellStyleGenerator();
	
}
