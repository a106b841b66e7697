/*
 * Lists what the search presenter needs from its window. This includes building the filter form
 * from a filter bean and option lists, attaching the results table, clearing fields, and
 * controlling the location field.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WebPageTemplateSearchView extends BaseView {

	public void init(VWebPageTemplate webPageTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter of the table it attaches, so the caller can drive searches through it.
	 */
	public WebPageTemplateTablePresenter addWebPageTemplateTable(ProxyData proxy, VWebPageTemplate webPageTemplate);

	public void clearAllFormFields();
	
	public void showResultsOnSearch();

	public void setNnlocationIdFieldEnabled(boolean enabled);

	public void setNnlocationIdFieldVisible(boolean visible);

}
