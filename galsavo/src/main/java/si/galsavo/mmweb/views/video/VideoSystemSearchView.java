/*
 * Contract of the video-system search window: bind the filter form, attach the result table and
 * return its presenter, clear the filter fields, and react after a search.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VideoSystemSearchView extends BaseView {
	
	void init(NnvideoSystem videoSystemFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	VideoSystemTablePresenter addVideoSystemTable(ProxyData proxy, NnvideoSystem videoSystemFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();
}
