/*
 * Lists the calls the search presenter makes on its window: build the filter form, add the lift
 * table, clear filters and control the location field.
 */
package si.galsavo.mmweb.views.najave;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface LiftSearchView extends BaseView {

	public void init(Nndvigal nndvigalFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public LiftTablePresenter addLiftTable(ProxyData proxy, Nndvigal nndvigalFilterData);
	public void clearAllFormFields();
	public void showResultsOnSearch();
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setNnlocationIdFieldVisible(boolean visible);
}
