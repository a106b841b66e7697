/*
 * Contract for the yacht club search window: it binds the filter form, then adds the result table
 * and returns that table's presenter.
 */
package si.galsavo.mmweb.views.membership;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface YachtClubSearchView extends BaseView {

	void init(VYachtClub yachtClubFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Each call builds a new table view and presenter for the given filter bean.
	 */
	YachtClubTablePresenter addYachtClubTable(ProxyData proxyData, VYachtClub yachtClubFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}
