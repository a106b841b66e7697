/*
 * Operations of the search window: bind the filter entity to form fields, create the results table
 * and return its presenter, react after a search, and clear one filter field by property id.
 */
package si.galsavo.mmweb.views.service.template;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateBuildSearchView extends BaseView {
	
	void init(ServiceTemplateBuild serviceTemplateBuildFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ServiceTemplateBuildTablePresenter addServiceTemplateBuildTable(ProxyData proxyData, ServiceTemplateBuild serviceTemplateBuildFilterData);
	
	void showResultsOnSearch();

	void clearFieldValueById(String id);
	
}
