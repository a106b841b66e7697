/*
 * Lists what the alarm insert presenter needs from its window: building the form from an AlarmData
 * bean and list data sources, showing messages, closing, embedding a department and user
 * selection, marking fields required, toggling visibility and opening an email form. init has to
 * come first, because the implementation creates the form, the fields and the selection container
 * there.
 */
package si.galsavo.mmweb.views.alarm;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionPresenter;

public interface AlarmDataFormView extends BaseView {
	
	public void init(AlarmData alarmData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String warning);
	
	public void showError(String error);
	
	public void showNotification(String notification);
	
	void closeView();
	
	DepartmentAndUserSelectionPresenter addDepartmentAndUserSelectionView(ProxyData proxy, VNuser nuserFilterData,
			List<Ndepartment> selectedDepartmentList, List<VNuser> selectedUserList);
	
	void setSftriggerFieldInputRequired();
	
	void setDatumZapadlostFieldInputRequired();
	
	void setUserMessageFieldInputRequired();
	
	void setDatumZapadlostFieldVisible(boolean visible);
	
	void setConfirmAndSendEmailButtonVisible(boolean visible);
	
	void setAlarmDataFormDataSource(AlarmData alarmData);
	
	void showEmailFormView(Email email);
	
}
