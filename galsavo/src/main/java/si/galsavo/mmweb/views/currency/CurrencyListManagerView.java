/*
 * Declares what a presenter needs from the Teclist manager window: build the date filter, attach a
 * lazily loaded table with its own presenter, add action buttons, toggle them, and open the
 * Teclist form or the VTecaj rate window.
 */
package si.galsavo.mmweb.views.currency;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CurrencyListManagerView extends BaseView {

	void init(Teclist recordFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter created for the new table, which filters its queries by the given
	 * record.
	 */
	CurrencyListTablePresenter addTable(ProxyData proxyData, Teclist recordFilterData);

	void addButtons();

	void clearAllFormFields();

	void showResultsOnSearch();

	void setInsertButtonEnabled(boolean enabled);

	void setEditButtonEnabled(boolean enabled);

	void setDetailsButtonEnabled(boolean enabled);

	void showCurrencyListFormView(Teclist record);

	void showCurrencyRatesManagerView(VTecaj record);

}
