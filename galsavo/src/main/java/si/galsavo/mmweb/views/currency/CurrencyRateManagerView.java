/*
 * Contract the currency rate manager presenter drives: it sets up the filter form and table, adds
 * the insert and edit buttons, toggles them, and opens the rate form for a record.
 */
package si.galsavo.mmweb.views.currency;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CurrencyRateManagerView extends BaseView {
	
	public void init(VTecaj recordFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public CurrencyRateTablePresenter addTable(ProxyData proxy, VTecaj recordFilterData);
		
	public void addButtons();

	public void clearAllFormFields();

	public void showResultsOnSearch();
	
	public void setInsertButtonEnabled(boolean visible);

	public void setEditButtonEnabled(boolean visible);
	public void showCurrencyRateFormView(Tecaj tecaj);
}
