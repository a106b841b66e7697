/*
 * Contract the manager presenter drives: lifecycle, message dialogs, the checkbox column and its
 * header caption, enabling and visibility of the action buttons, and opening the form, timer,
 * tester and query parameter views. It extends the search view, so one implementation serves both
 * presenters.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.utils.data.EmailTemplateData;

public interface EmailTemplateManagerView extends EmailTemplateSearchView {

	void initView();
	void closeView();
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void showQuestion(String senderId, String question, FileByteData fileByteData);
	/**
	 * The list passed in is the presenter's own list of ticked rows.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VEmailTemplate> selectedObjectList);
	void setTableHeaderCaption(String propertyId, String caption);
	void setInsertEmailTemplateButtonEnabled(boolean enabled);
	void setEditEmailTemplateButtonEnabled(boolean enabled);
	void setEditEmailTemplateTimersButtonEnabled(boolean enabled);
	void setTestEmailTemplateButtonEnabled(boolean enabled);
	void setExportEmailTemplatesButtonEnabled(boolean enabled);
	void setEditEmailTemplateTimersButtonVisible(boolean visible);
	
	void showEmailTemplateFormView(EmailTemplate emailTemplate);
	void showEmailTemplateTimerView(Long idEmailTemplate);
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	void showQueryParameterInsertFormView(Long idQuery);
}
