/*
 * Declares what the camera-user search presenter needs from its view: building the filter layout,
 * attaching the paged result table and returning that table's presenter, clearing the filter, and
 * reacting to a search.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraNcardUserSearchView extends BaseView {
	
	public void init(NcardCameraUser filterData, Map<String, ListDataSource<?>> dataSourceMap);//Structure and layout

	public CameraNcardUserTablePresenter addCameraCardUserTable(ProxyData proxy, NcardCameraUser filterData); //Search results
	
	public void clearAllFormFields();
	
	public void showResultsOnSearch();

	public CameraNcardUserTableViewImpl getCameraCardTableView();
	
}
