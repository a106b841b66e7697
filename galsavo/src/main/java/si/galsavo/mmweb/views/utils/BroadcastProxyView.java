/*
 * Actions BroadcastProxyPresenter asks for when handling broadcasts: showing info, warning or
 * notification messages, sending a JSON request to a mobile client, and opening file, email, email
 * template, email manager and alarm windows.
 */
package si.galsavo.mmweb.views.utils;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BroadcastProxyView extends BaseView {

	void showInfo(String info);

	void showWarning(String warning);

	void showNotification(String notification);

	void sendMobileRequestData(String requestData);

	void showFileShowView(FileByteData fileByteData);

	/**
	 * idKupciList receives the owner ids the presenter collects from OWNER_ID parameters.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	void showEmailManagerView(VEmail emailFilterData);

	void showAlarmShowFormView(VAlarmReceive alarmReceive);

}
