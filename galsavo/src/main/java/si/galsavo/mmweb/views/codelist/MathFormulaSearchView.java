/*
 * Contract for the search window: build the filter form on the filter bean, add the table and
 * return its presenter, clear the form, and react to a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MathFormulaSearchView extends BaseView {
	
	void init(MathFormula mathFormulaFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	MathFormulaTablePresenter addMathFormulaTable(ProxyData proxyData, MathFormula mathFormulaFilterData);

	void clearAllFormFields();
	void showResultsOnSearch();
	
}
