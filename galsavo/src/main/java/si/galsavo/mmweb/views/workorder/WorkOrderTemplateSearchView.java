/*
 * Contract for the search screen: init gets the filter and named choice lists, the table is
 * created on request, and form clearing, result display and the location field switches are
 * exposed.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderTemplateSearchView extends BaseView {

	void init(VWorkOrderTemplate workOrderTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WorkOrderTemplateTablePresenter addWorkOrderTemplateTable(ProxyData proxyData, VWorkOrderTemplate workOrderTemplateFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

}
