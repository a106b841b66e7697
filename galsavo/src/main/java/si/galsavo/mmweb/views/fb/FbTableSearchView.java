/*
 * Declares what the table-search presenter needs from its window: building the filter form, adding
 * the results table, and enabling, showing, clearing or refilling form fields by their property
 * id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbTableSearchView extends BaseView {

	void init(VFbTable fbTableFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Creates the results table and its presenter inside the window and returns that presenter to
	 * the caller.
	 */
	FbTableTablePresenter addFbTableTable(ProxyData proxy, VFbTable fbTableFilterData);
	
	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void updateFbLocations(List<FbLocation> fbLocations);

}
