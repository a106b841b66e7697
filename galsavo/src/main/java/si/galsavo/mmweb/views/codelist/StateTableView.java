/*
 * Lazy VNnstate table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mmweb.views.search.LazyView;

public interface StateTableView extends LazyView<VNnstate> {

	public void addCellStyleGenerator();

}
