/*
 * What the search presenter needs from its window: binding the filter form, creating the results
 * table and its presenter around the shared filter, clearing the form, and showing results after a
 * search.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface HikCameraSearchView extends BaseView{
	
	void init(HikCamera filterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	HikCameraTablePresenter addCameraTable(ProxyData proxy, HikCamera filterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();
}
