/*
 * Lazy table contract for BerthIncomeInstr rows, with a cell-styling hook.
 */
package si.galsavo.mmweb.views.statistics;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.views.search.LazyView;

public interface BerthIncomeInstrTableView extends LazyView<BerthIncomeInstr> {

	public void addCellStyleGenerator();
	
}
