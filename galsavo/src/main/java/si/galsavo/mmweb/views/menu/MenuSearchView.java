/*
 * Contract that MenuSearchPresenter uses to drive the menu search window: it builds the filter
 * form, adds the table and changes field state.
 */
package si.galsavo.mmweb.views.menu;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MenuSearchView extends BaseView {

	void init(VMenu menuFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Creates the table view and its presenter and returns the presenter, which the caller uses to
	 * run searches.
	 */
	MenuTablePresenter addMenuTable(ProxyData proxyData, VMenu menuFilterData);

	void clearAllFormFields();
	void showResultsOnSearch();

	void setSearchLayoutVisible(boolean visible);
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);

}
