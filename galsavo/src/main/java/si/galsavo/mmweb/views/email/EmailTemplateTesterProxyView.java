/*
 * Declares the views EmailTemplateTesterProxyPresenter chooses between: a warning, the tester
 * table with the full email count, a single email form, or template selection.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateTesterProxyView extends BaseView {
	
	void showWarning(String message);
	
	/**
	 * numberOfAllEmails is the unlimited count and may exceed the list size.
	 */
	void showEmailTemplateTesterView(EmailTemplateData emailTemplateData, List<EmailAttachmentsData> emailAttachmentsDataList,
			Long idWebCall, int numberOfAllEmails);
	
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList, Long idWebCall);

	void showEmailTemplateSelectionView(List<EmailTemplate> emailTemplates);
}
