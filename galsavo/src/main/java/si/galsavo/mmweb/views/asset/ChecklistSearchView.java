/*
 * Defines what the checklist search presenter needs from its window: binding the filter bean with
 * lookup lists, adding the results table and returning its presenter, clearing fields by property
 * id, and controlling the location field.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ChecklistSearchView extends BaseView {

	void init(VChecklist checklistFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	ChecklistTablePresenter addChecklistTable(ProxyData proxy, VChecklist checklistFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String id);
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
}
