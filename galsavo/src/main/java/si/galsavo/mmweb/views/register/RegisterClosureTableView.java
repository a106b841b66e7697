/*
 * Lazy closure table view that can also install its cell style generator.
 */
package si.galsavo.mmweb.views.register;

import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.views.search.LazyView;

public interface RegisterClosureTableView extends LazyView<VZakljucekBlagajne> {

	void addCellStyleGenerator();

}
