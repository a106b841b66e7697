/*
 * Contract for the search window: binding the filter bean, creating the results table with its
 * presenter, clearing fields, showing results after a search, and displaying generated resource
 * HTML. init may receive a null option map.
 */
package si.galsavo.mmweb.views.resource;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WebResourceSearchView  extends BaseView {

	void init(VWebResource webResourceFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WebResourceTablePresenter addWebResourceTable(ProxyData proxy, VWebResource webResourceFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

	void setResourceHtml(String html);
}
