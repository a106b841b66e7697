/*
 * Contract the math-formula presenter drives: bind the entity with its list data sources, mark
 * description and formula required, replace the formula text, show messages, and close.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.views.base.BaseView;

public interface MathFormulaFormView extends BaseView {

	void init(MathFormula mathFormula, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setDescriptionFieldInputRequired();
	
	void setFormulaFieldInputRequired();
	
	/**
	 * Replaces the whole formula field with the given text; the presenter builds the appended
	 * value before calling this.
	 */
	void setFormulaFieldValue(String formula);

}
