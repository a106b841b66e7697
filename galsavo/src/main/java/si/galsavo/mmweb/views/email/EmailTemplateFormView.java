/*
 * Defines the operations the presenter uses to drive the email template form. The presenter binds
 * the template and lookup lists once through init, then pushes data updates, required, enabled and
 * visible flags, and text area swaps. It also asks the view to open the query manager, attachment
 * form and web resource manager, whose results return as bus events.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateFormView extends BaseView {

	/**
	 * limitInBytes is the upload size limit the presenter reads from settings.
	 */
	void init(EmailTemplate emailTemplate, Map<String, ListDataSource<?>> dataSourceMap, Integer limitInBytes);
	void updateEmailAttachmentTemplateTable(List<EmailAttachmentTemplate> emailAttachmentTemplates);

	void showError(String message);
	void showWarning(String message);
	void showNotification(String message);
	void closeView();

	/**
	 * Rebinds the form after the presenter changes template fields outside it, for example by
	 * appending tags or image markup.
	 */
	void setEmailTemplateDatasource(EmailTemplate emailTemplate);
	/**
	 * Receives raw bytes and a file name; the presenter passes the rendered HTML preview named
	 * preview.html.
	 */
	void setContentResource(byte[] contentBytes, String fileName);
	void setNameFieldInputRequired();
	void setSenderFieldInputRequired();
	void setReceiverFieldInputRequired();
	void setSubjectFieldInputRequired();
	void setContentFieldInputRequired();

	void setNameFieldEnabled(boolean enabled);
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setSenderFieldEnabled(boolean enabled);
	void setReceiverFieldEnabled(boolean enabled);
	void setReceiverCcFieldEnabled(boolean enabled);
	void setReceiverBccFieldEnabled(boolean enabled);
	void setSubjectFieldEnabled(boolean enabled);
	void setContentFieldEnabled(boolean enabled);
	void setEditEmailAttachmentTemplateButtonEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);
	void setAddValueTagButtonVisible(boolean visible);
	void setAddSenderTagButtonVisible(boolean visible);
	void setAddReceiverTagButtonVisible(boolean visible);
	void setAddReceiverCcTagButtonVisible(boolean visible);
	void setAddReceiverBccTagButtonVisible(boolean visible);
	void setAddSubjectTagButtonVisible(boolean visible);
	void setAddContentTagButtonVisible(boolean visible);
	
	/**
	 * Called when the text show type changes: PLAIN switches to the plain area, any other type
	 * switches to the rich area.
	 */
	void replaceRichTextAreaWithPlainArea();
	void replacePlainTextAreaWithRichArea();
	
	/**
	 * With confirmSelection true, the manager is opened so the user can pick a query, which
	 * returns as QuerySelectionSuccessEvent.
	 */
	void showQueryManagerView(boolean confirmSelection, QueryDB queryFilterData);
	void showEmailAttachmentTemplateFormView(EmailAttachmentTemplate emailAttachmentTemplate);
	void showWebResourceManagerView(VWebResource webResourceFilterData);

}
