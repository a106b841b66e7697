/*
 * Contract the search presenter drives: bind the filter and status choices, create the email table
 * and return its presenter, clear fields, show results and pick a tab by id.
 */
package si.galsavo.mmweb.views.email;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailSearchView extends BaseView {

	void init(VEmail emailFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	EmailTablePresenter addEmailTable(ProxyData proxy, VEmail emailFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void selectTabById(String id);

}
