/*
 * Declares what the service template search presenter calls on its window: form setup from a
 * filter bean, adding the lazy result table (which returns that table's presenter), clearing the
 * form, search feedback and closing.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateSearchView extends BaseView {

	void init(VServiceTemplate serviceTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ServiceTemplateTablePresenter addServiceTemplateTable(ProxyData proxy, VServiceTemplate serviceTemplateFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void closeView();
	
}
