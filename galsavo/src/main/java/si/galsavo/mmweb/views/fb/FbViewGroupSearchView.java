/*
 * Window contract for the group search. The presenter initializes the filter form, asks the view
 * to build and embed the results table, and clears, enables or hides filter fields by property id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbViewGroupSearchView extends BaseView{

	void init(FbViewGroup fbViewGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	FbViewGroupTablePresenter addFbViewGroupTable(ProxyData proxyData, FbViewGroup fbViewGroupFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String id);
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
}
