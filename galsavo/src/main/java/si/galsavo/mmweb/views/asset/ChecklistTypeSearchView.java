/*
 * The presenter uses this contract to build the filter form from a filter bean, attach the results
 * table, and clear single filter fields by bean property id.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ChecklistTypeSearchView extends BaseView {

	void init(ChecklistType checklistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the new table, which the caller keeps in order to trigger searches.
	 */
	ChecklistTypeTablePresenter addChecklistTypeTable(ProxyData proxy, ChecklistType checklistTypeFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String propertyId);

}
