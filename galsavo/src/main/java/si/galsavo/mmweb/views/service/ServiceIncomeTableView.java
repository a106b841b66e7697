/*
 * Lazy view contract for service income rows, plus one cell-styling hook.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceIncomeTableView extends LazyView<VStoritveIncome> {

	void addCellStyleGenerator();

}
