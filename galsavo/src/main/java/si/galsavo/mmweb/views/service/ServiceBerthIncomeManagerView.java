/*
 * View contract for the manager window: the search view plus the refresh button hooks and
 * messages.
 */
package si.galsavo.mmweb.views.service;

public interface ServiceBerthIncomeManagerView extends ServiceBerthIncomeSearchView {

	void initView();

	void closeView();

	void showWarning(String warning);

	void showNotification(String notification);

	void setRefreshFullBerthIncomeButtonVisible(boolean visible);

}
