/*
 * Operations the alarm-check form presenter performs on its window: building the bound form,
 * showing messages, and marking, enabling and filling fields.
 */
package si.galsavo.mmweb.views.alarm;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.views.base.BaseView;

public interface AlarmCheckFormView extends BaseView {

	void init(AlarmCheck alarmCheck, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String caption);
	
	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	/**
	 * Enables or disables the sifra field.
	 */
	void setSifraFieldEnabled(boolean b);
	
	void setMessageFieldValue(String stringValue);

}
