/*
 * Contract for the berth type search window: bind a filter bean and optional data sources, add the
 * table and return its presenter, clear the form, reveal results, and show errors, info and
 * notifications.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthTypeSearchView extends BaseView {

	void init(NnprivezType nnprivezType, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Creates the table inside the view and returns its presenter, which the search presenter
	 * keeps for later searches.
	 */
	BerthTypeTablePresenter addNnprivezTypeTable(ProxyData proxy, NnprivezType nnprivezType);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void showError(String error);
	
	void showInfo(String info);

	void showNotification(String notification);
}
