/*
 * Sets out the calls the manager presenter makes to build its buttons and checkbox column, switch
 * button states, and show warnings, errors, notifications, a question with an attached file, and
 * the template, tester and query parameter forms.
 */
package si.galsavo.mmweb.views.sms;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.utils.data.SmsTemplateData;

public interface SmsTemplateManagerView extends SmsTemplateSearchView {

	void initView();
	
	void closeView();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question, FileByteData fileByteData);

	/**
	 * Receives the presenter's own selection list, not a copy; propertyId names the column for
	 * later header caption calls.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VSmsTemplate> selectedSmsTemplates);

	void setTableHeaderCaption(String propertyId, String caption);

	void setInsertSmsTemplateButtonEnabled(boolean enabled);

	void setEditSmsTemplateButtonEnabled(boolean enabled);

	void setTestSmsTemplateButtonEnabled(boolean enabled);

	void setExportSmsTemplatesButtonEnabled(boolean enabled);

	void showSmsTemplateFormView(SmsTemplate smsTemplate);

	void showSmsTemplateTesterProxyView(SmsTemplateData smsTemplateData);

	void showQueryParameterInsertFormView(Long idQuery);

}
