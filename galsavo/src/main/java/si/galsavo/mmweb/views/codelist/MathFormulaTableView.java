/*
 * Table view for formulas that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.views.search.LazyView;

public interface MathFormulaTableView extends LazyView<MathFormula> {

	void addCellStyleGenerator();

}
