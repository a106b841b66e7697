/*
 * Operations the camera search presenter calls on its window: build the filter form, attach the
 * result table and return its presenter, clear the filter fields and react to a search.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraSearchView extends BaseView {

	void init(Nncamera cameraFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	CameraTablePresenter addCameraTable(ProxyData proxyData, Nncamera cameraFilterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();

}
