/*
 * View contract for the dock search window. It covers building filters, adding the results table,
 * switching between filter and results display, and an optional location field that callers test
 * with isLocationFieldInitialized before using.
 */
package si.galsavo.mmweb.views.dock;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DockSearchView extends BaseView {
	
	public void init(Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table presenter that owns paging and searching. The search presenter keeps it to
	 * rerun searches.
	 */
	public DockTablePresenter addDockTable(ProxyData proxy, Nnpomol nnpomolFilterData, String tablePropertySetId);

	public void showFiltersOnViewOpen();

	public void showResultsOnViewOpen();

	public void showResultsOnSearch();
	
	public void setNazivFieldValue(String naziv);

	public void setLocationFieldValue(Long nnlocationId);
	
	public void addLocationField();
	
	public boolean isLocationFieldInitialized();
	
	public void setLocationFieldEnabled(boolean enabled);
}
