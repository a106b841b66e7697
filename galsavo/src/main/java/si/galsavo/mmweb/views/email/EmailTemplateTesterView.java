/*
 * Lists the operations a presenter drives on the template tester window: refreshing the email
 * table and the two count labels, showing messages, opening a page or an email form, and closing.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateTesterView extends BaseView {

	void updateEmailTable(List<Email> emailList);

	void closeView();

	void showNotification(String notificationDesc);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showPageInNewTab(String absolutePath);
	
	void setNumberOfAllEmailsLabelValue(String value);
	
	void setNumberOfEmailsInPreviewLabelValue(String value);
	
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList);
}
