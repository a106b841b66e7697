/*
 * Window contract for picking an email template from a table, with message, question and close
 * operations; init must run before updateEmailTemplateTable.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateSelectionView extends BaseView {

	void init();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void closeView();

	void updateEmailTemplateTable(List<EmailTemplate> emailTemplates);

}
