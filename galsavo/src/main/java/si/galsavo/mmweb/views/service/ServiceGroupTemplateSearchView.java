/*
 * Lists what the search presenter needs from its window: building the filter form, adding the
 * results table, clearing the filters and controlling the location field.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceGroupTemplateSearchView extends BaseView {

	void init(VServiceGroupTemplate serviceGroupTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table presenter it creates, so the caller can start searches on it.
	 */
	ServiceGroupTemplateTablePresenter addServiceGroupTemplateTable(ProxyData proxy, VServiceGroupTemplate serviceGroupTemplateFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);

}
