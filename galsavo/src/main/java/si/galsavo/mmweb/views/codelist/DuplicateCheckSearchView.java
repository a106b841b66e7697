/*
 * Contract the search presenter uses: init builds the filter form from the bean and the data
 * sources, addDuplicateCheckTable returns the table's presenter, and clear, close and a
 * post-search hook complete it.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DuplicateCheckSearchView extends BaseView {

	void init(DuplicateCheck duplicateCheckFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	DuplicateCheckTablePresenter addDuplicateCheckTable(ProxyData proxyData, DuplicateCheck duplicateCheckFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
}
