/*
 * Contract for a filter form with a result table. The presenter calls init before
 * addCameraCoverageTable and then drives the table presenter that this method returns.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraCoverageSearchView extends BaseView {

	void init(VCameraCoverage cameraCoverageFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	CameraCoverageTablePresenter addCameraCoverageTable(ProxyData proxy, VCameraCoverage cameraCoverageFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
