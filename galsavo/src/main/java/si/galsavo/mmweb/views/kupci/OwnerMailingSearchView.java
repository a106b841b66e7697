/*
 * Contract the search presenter drives: init binds the filter bean and data sources, and
 * addOwnerExtendedTable returns the table's presenter. The remaining calls toggle fields, columns
 * and results, and set or remove the search button's Enter shortcut.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerMailingSearchView extends BaseView {

	void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap);	
	OwnerTableExtendedPresenter addOwnerExtendedTable(ProxyData proxy, VKupci kupciFilterData);
	void hideTableColumns(List<String> tablePropertyIds);
	void setManagerFieldVisible(boolean visible);
	void setVrstaFieldVisible(boolean visible);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
}
