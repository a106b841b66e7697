/*
 * States what the camera search presenter needs from its window: building the filter form,
 * attaching the results table and returning its presenter, clearing filters, and reaching the
 * table view.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface NcardCameraSearchView extends BaseView {

	void init(VNcardCamera filterData, Map<String, ListDataSource<?>> dsMap);
	
	NcardCameraTablePresenter addNcardCameraTable(ProxyData proxyData, VNcardCamera filterData);

	void clearAllFormFields();

	void showResultsOnSearch();	

	NcardCameraTableViewImpl getNcardCameraTableView();
	
}
