/*
 * Contract for the folder search window: the filter form is set up with init, and a paged result
 * table is attached that returns its presenter.
 */
package si.galsavo.mmweb.views.folder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderSearchView extends BaseView {

	public void init(VMape mapeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Returns the table's presenter so the caller can trigger searches on it.
	 */
	public FolderTablePresenter addFolderTable(ProxyData proxyData, VMape mapeFilterData);

	public void clearAllFormFields();
	public void showResultsOnSearch();

}
