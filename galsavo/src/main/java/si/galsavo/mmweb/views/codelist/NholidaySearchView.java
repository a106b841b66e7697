/*
 * Lists what NholidaySearchPresenter needs from its window: a filter form built on a shared filter
 * entity, a results table, and messages.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface NholidaySearchView extends BaseView{
	
	void init(Nholiday nholidayFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * The implementation creates the table presenter and returns it, and the caller keeps it to
	 * drive searches.
	 */
	NholidayTablePresenter addNholidayTable(ProxyData proxy, Nholiday nholidayFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	public void showError(String error);
	
	public void showInfo(String message);
	
	public void showNotification(String notification);

}
