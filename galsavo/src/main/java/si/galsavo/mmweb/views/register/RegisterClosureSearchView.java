/*
 * Contract between the closure search presenter and its window: init builds the filter form,
 * addRegisterClosureTable creates and attaches the results table with its own presenter, and the
 * other calls clear the filter or react after a search.
 */
package si.galsavo.mmweb.views.register;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegisterClosureSearchView extends BaseView {

	void init(VZakljucekBlagajne closureFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	RegisterClosureTablePresenter addRegisterClosureTable(ProxyData proxyData, VZakljucekBlagajne closureFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

}
