/*
 * Contract the form presenter uses to drive its window: bind an entity to fields, report messages,
 * close, and adjust the opis and autoCreateNumDays fields.
 */
package si.galsavo.mmweb.views.activity;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.views.base.BaseView;

public interface ActivityTypeFormView extends BaseView {

	void init(NnactivityType activityType, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
	void setOpisFieldInputRequired();
	void setAutoCreateNumDaysFieldVisible(boolean visible);
}
