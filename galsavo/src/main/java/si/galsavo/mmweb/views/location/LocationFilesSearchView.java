/*
 * Contract the search presenter uses to build and steer the location-files window. The presenter
 * calls init before addLocationFilesTable, which returns the presenter that drives the table.
 */
package si.galsavo.mmweb.views.location;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationFilesSearchView extends BaseView {

	void init(NnlocationFiles locationFilesFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	LocationFilesTablePresenter addLocationFilesTable(ProxyData proxy, NnlocationFiles locationFilesFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void closeView();

}
