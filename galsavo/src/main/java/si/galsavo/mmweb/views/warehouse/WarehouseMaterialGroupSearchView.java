/*
 * Contract for the material group search window. init must be called before the field setters and
 * clearAllFormFields, and addWarehouseMaterialGroupTable returns the presenter that runs the
 * searches.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseMaterialGroupSearchView extends BaseView {

	void init(SGrupe sGrupeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	WarehouseMaterialGroupTablePresenter addWarehouseMaterialGroupTable(ProxyData proxyData, SGrupe sGrupeFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
	
}
