/*
 * Adds the manager's operations to the search view: button setup, enable toggles for insert and
 * edit, and opening the form for a given formula.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.MathFormula;

public interface MathFormulaManagerView extends MathFormulaSearchView {

	void initView();
	void closeView();
	
	void setInsertMathFormulaButtonEnabled(boolean enabled);
	void setEditMathFormulaButtonEnabled(boolean enabled);
	
	void showMathFormulaFormView(MathFormula mathFormula);
	
}
