/*
 * Contract the user search presenter uses to build the filter form, attach the results table and
 * clear filters.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserSearchView extends BaseView {

	void init(VNuser userFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter it creates so the caller can start searches on it.
	 */
	UserTablePresenter addUserTable(ProxyData proxyData, VNuser userFilterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();

}
