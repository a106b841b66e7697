/*
 * Contract between the communication menu presenter and its view: one visibility toggle per menu
 * option, and one show method per target view, each taking the filter or data object the presenter
 * prepared.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.views.base.BaseView;

public interface CommunicationMenuView extends BaseView{

	void setCrmOptionVisible(boolean visible);
	
	void setAlarmOptionVisible(boolean visible);
	
	void setCreateAlarmOptionVisible(boolean visible);
	
	void setReceivedEmailsOptionVisible(boolean visible);
	
	void setSentEmailsOptionVisible(boolean visible);
	
	void showOwnerCRMView(Kupci kupciFilterData);
	
	void showAlarmReceiveManagerView(VAlarmReceive alarmReceiveFilterData);
	
	void showAlarmDataFormView(AlarmData alarmData);
	
	void showEmailManagerView(VEmail emailFilterData);
}
