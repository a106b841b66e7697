/*
 * Contract a sublease search window fulfils: binding the filter bean and list sources to a form,
 * adding the result table and returning its presenter, clearing filters and switching the location
 * field.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSubleaseSearchView extends BaseView {

	void init(VBerthSublease berthSubleaseFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	BerthSubleaseTablePresenter addBerthSubleaseTable(ProxyData proxy, VBerthSublease berthSubleaseFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
	
}
