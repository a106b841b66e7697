/*
 * Contract for the folder code search window: init binds the filter bean and drop-down sources to
 * the form, and addFolderCodeTable builds the result table.
 */
package si.galsavo.mmweb.views.folder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderCodeSearchView extends BaseView {
	void init(VNmape nmapeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Returns the table's presenter, which the search presenter keeps for later searches.
	 */
	FolderCodeTablePresenter addFolderCodeTable(ProxyData proxy, VNmape nmapeFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
}
