/*
 * Contract the Command search presenter uses to build, fill and reset its window and to attach the
 * results table.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CommandSearchView extends BaseView {
	 
	/**
	 * dataSourceMap may be null; the search presenter passes null.
	 */
	void init(Command commandFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();

	CommandTablePresenter addCommandTable(ProxyData proxyData, Command commandFilterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();
}
