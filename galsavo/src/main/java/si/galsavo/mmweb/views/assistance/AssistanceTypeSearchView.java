/*
 * Contract for the search window: building the filter form for a bean, attaching a table and
 * returning its presenter, and hooks for clearing fields and showing results.
 */
package si.galsavo.mmweb.views.assistance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssistanceTypeSearchView extends BaseView {
	
	void init(Nnassistance nnassistance, Map<String, ListDataSource<?>> listDataSourcesMap);

	AssistanceTypeTablePresenter addAssistanceTypeTable(ProxyData proxy, Nnassistance nnassistance);
	
	void clearAllFormFields();

	void showResultsOnSearch();
	
}
