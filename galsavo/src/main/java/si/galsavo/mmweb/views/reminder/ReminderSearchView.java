/*
 * Contract between the reminder search presenter and its window. init builds the filter form and
 * must run first; optional customer filters are added afterwards, and addReminderTable returns the
 * presenter that drives the results table.
 */
package si.galsavo.mmweb.views.reminder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReminderSearchView extends BaseView {

	void init(VOpomini opominiFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void addKupciIdMemberFilter();
	void addKupciPriimekFilter();
	void addKupciImeFilter();
	ReminderTablePresenter addReminderTable(ProxyData proxyData, VOpomini opominiFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
	
}
