/*
 * A lazy VPattern table view that can also take a custom cell style generator.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.views.search.LazyView;

public interface PatternTableView extends LazyView<VPattern> {

	void addCellStyleGenerator();
	
}
