package si.galsavo.mmweb.views.alarm;

import java.util.List;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;

public interface AlarmReceiveManagerView extends AlarmReceiveSearchView {

	/**
	 * Creates the confirm and insert buttons; the presenter calls it once, right after the
	 * superclass has added the table.
	 */
	void initView();
	void closeView();
	void showNotification(String notification);
	/**
	 * Receives the presenter's own selection list object.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VAlarmReceive> selectedObjectList);
	void setTableHeaderCaption(String propertyId, String caption);
	void setConfirmAlarmsButtonEnabled(boolean enabled);
	void setInsertAlarmDataButtonEnabled(boolean enabled);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showAlarmDataFormView(AlarmData alarmData);
	void showAlarmShowFormView(VAlarmReceive alarmReceive);
	void showAlarmReceiveQuickOptionsView(VAlarmReceive alarmReceive);
}
