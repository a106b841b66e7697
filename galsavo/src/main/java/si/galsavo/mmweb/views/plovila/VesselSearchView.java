/*
 * Operations VesselSearchPresenter needs from its window: bind the form, add the results table and
 * return its presenter, clear the fields and react after a search.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselSearchView extends BaseView {

	void init(VPlovila plovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	VesselTablePresenter addVesselTable(ProxyData proxyData, VPlovila plovilaFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
