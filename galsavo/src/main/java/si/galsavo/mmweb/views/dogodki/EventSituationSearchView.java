/*
 * Describes what the search presenter needs from its view. init must run before
 * clearAllFormFields, and addEventSituationTable returns a presenter that the caller owns.
 */
package si.galsavo.mmweb.views.dogodki;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventSituationSearchView extends BaseView {

	void init(VEventSituation eventSituationFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	EventSituationTablePresenter addEventSituationTable(ProxyData proxyData, VEventSituation eventSituationFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}
