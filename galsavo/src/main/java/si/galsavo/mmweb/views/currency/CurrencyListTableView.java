/*
 * Extends the lazy Teclist table view contract with a cell style hook.
 */
package si.galsavo.mmweb.views.currency;

import si.galsavo.mm.entities.Teclist;
import si.galsavo.mmweb.views.search.LazyView;

public interface CurrencyListTableView extends LazyView<Teclist>{

	void addCellStyleGenerator();

}
