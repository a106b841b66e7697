/*
 * Operations the SMS search presenter needs from its window: building the filter form over a VSms,
 * adding the owner filters, creating the table, clearing fields and the Enter shortcut.
 */
package si.galsavo.mmweb.views.sms;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsSearchView extends BaseView {

	void init(VSms smsFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void addKupciManagerFilter();
	
	void addKupciVrstaFilter();

	SmsTablePresenter addSmsTable(ProxyData proxyData, Class<?> callerClass, VSms smsFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();
}
