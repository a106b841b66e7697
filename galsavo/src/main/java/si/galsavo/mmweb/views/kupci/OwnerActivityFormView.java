/*
 * Form contract that the activity presenter drives: binding the activity with named option lists,
 * messages, required-field marks, button state, closing, and opening the alarm and email forms.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerActivityFormView extends BaseView{

	/**
	 * dataSourceMap supplies option lists by name; the presenter passes the activity types under
	 * activityType.
	 */
	void init(Activity activity, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * The presenter uses this for CheckException messages and leaves the form open.
	 */
	void showWarning(String message);

	void showError(String notification);

	void showNotification(String notification);

	void closeView();
	
	void setDateFromFieldInputRequired();

	void setActivityTypeFieldInputRequired();
	
	void setDeleteOwnerActivityButtonEnabled(boolean enabled);

	void showAlarmDataFormView(AlarmData alarmData);

	/**
	 * selectedIdKupcaList lists the owners the email is addressed to; createdByTemplate tells
	 * whether the email is created from a template.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailsAttachList, boolean createdByTemplate, List<Long> selectedIdKupcaList);

	void setSendEmailButtonVisible(boolean visible);
}
