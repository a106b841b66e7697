/*
 * Search window contract: bind the filter form, attach a situation table and return its presenter,
 * and clear or show results on request.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SituationSearchView extends BaseView {

	/**
	 * dataSourceMap may be null. The search presenter passes null.
	 */
	void init(Nnsituation situationFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	SituationTablePresenter addSituationTable(ProxyData proxyData, Nnsituation situationFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
