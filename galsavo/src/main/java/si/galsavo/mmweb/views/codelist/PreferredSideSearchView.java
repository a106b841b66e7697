/*
 * Contract for the search window: bind the filter form, add the results table and clear filters.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PreferredSideSearchView extends BaseView {

	void init(NnpreferredSide preferredSideFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	/**
	 * Builds the table view and its presenter, places the table in the window and returns the
	 * presenter.
	 */
	PreferredSideTablePresenter addPreferredSideTable(ProxyData proxy, NnpreferredSide preferredSideFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
