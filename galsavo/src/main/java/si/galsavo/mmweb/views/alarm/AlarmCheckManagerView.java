/*
 * Search view extended with insert and edit buttons and a way to open the alarm-check form.
 */
package si.galsavo.mmweb.views.alarm;

import si.galsavo.mm.entities.AlarmCheck;

public interface AlarmCheckManagerView extends AlarmCheckSearchView {
	
	void initView();
	void closeView();

	void setInsertAlarmCheckButtonEnabled(boolean b);
	void setEditAlarmCheckButtonEnabled(boolean b);

	void showAlarmCheckFormView(AlarmCheck alarmCheck);

}
