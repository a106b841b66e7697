/*
 * Methods the search presenter uses to build the shortcut search window, attach its results table
 * and react to the clear and search buttons.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserShortcutSearchView extends BaseView {
	
	public void init(UserShortcut userShortcutFilterData, Map<String, ListDataSource<?>> dataSourcesMap);
	public UserShortcutTablePresenter addUserShortcutTable(ProxyData proxyData, UserShortcut userShortcutFilterData);
	public void clearAllFormFields();
	public void showResultsOnSearch();
	
}
