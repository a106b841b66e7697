/*
 * A lazy Sifkont table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.views.search.LazyView;

public interface AccountPlanTableView extends LazyView<Sifkont> {

	void addCellStyleGenerator();

}
