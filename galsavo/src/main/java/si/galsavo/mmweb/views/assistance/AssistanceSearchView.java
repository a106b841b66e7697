/*
 * Contract between the assistance search presenter and its window: form setup from a filter bean
 * and lookup lists, table creation, clearing, field visibility and Enter-key control for the
 * search button.
 */
package si.galsavo.mmweb.views.assistance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssistanceSearchView extends BaseView {
	
	void init(VAssistance assistanceFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerClass, VAssistance assistanceFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
	void setFieldVisibleById(String id, boolean visible);

}
