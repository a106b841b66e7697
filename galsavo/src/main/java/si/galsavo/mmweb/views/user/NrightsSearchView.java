/*
 * Declares the screen operations a Nrights search presenter drives: initialising with filter data,
 * adding the results table, clearing the form and showing results.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface NrightsSearchView extends BaseView {

	/**
	 * A null dataSourceMap is accepted; the search presenter passes null.
	 */
	void init(Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the new results table, which handles paging and searching.
	 */
	NrightsTablePresenter addNrightsTable(ProxyData proxyData, Nrights nrightsFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
