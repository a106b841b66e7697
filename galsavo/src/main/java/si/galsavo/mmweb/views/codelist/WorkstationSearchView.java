/*
 * View contract for a workstation search window: binding the filter form, creating the result
 * table, clearing the form and showing results.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkstationSearchView extends BaseView {

	void init(Workstation workstationFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter that owns the created table, and the caller keeps it for later
	 * searches.
	 */
	WorkstationTablePresenter addWorkstationTable(ProxyData proxy, Workstation workstationFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
}
