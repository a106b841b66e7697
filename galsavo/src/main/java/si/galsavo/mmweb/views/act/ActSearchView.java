/*
 * Contract between the action search presenter and its window, covering form setup, user messages,
 * field reads and calls that fill the results table.
 */
package si.galsavo.mmweb.views.act;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public interface ActSearchView extends BaseView {
	
	public void init(VAct actFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public void showInfo(String message);
	public void showNotification(String notification);
	public void showError(String message);
	public void showQuestion(String senderId, String message);
	public void clearAllFormFields();
	public void showResultsOnSearch();
	public Long getIdFieldValue();
	public Long getUsrFieldValue();
	public Long getTblFieldValue();
	
	/**
	 * Creates the results table. addItem, addProperty, removeAllItems and updateTableProperties
	 * all work on it, so this must run first.
	 */
	void addActMasterTable(ProxyData proxy, Map<String, TablePropertyParams> tablePropertyParamsMapForMonitor);
	void addItem(Object itemId);
	void addProperty(Object itemId, Object propertyId, Object value);
	void removeAllItems();
	void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParamsMapForMonitor);
}
