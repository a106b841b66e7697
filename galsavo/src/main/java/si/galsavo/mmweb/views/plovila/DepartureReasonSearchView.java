/*
 * Operations the search presenter calls: binding the filter entity, adding the results table and
 * returning its presenter, clearing the form fields, and showing results after a search.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartureReasonSearchView extends BaseView {

	void init(NndepartureReason departureReasonFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	DepartureReasonTablePresenter addDepartureReasonTable(ProxyData proxy, NndepartureReason departureReasonFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
