package si.galsavo.mmweb.views.report;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

/**
 * View for the report parameter form. Component ids are the parameter id plus an optional "_FROM"
 * or "_TO" suffix.
 */
public interface ReportGenerateFormView extends BaseView{

	void init(Porocila report, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String info);

	void closeView();

	void addEmptyRow();

	void addVerticalSpacing(int heightInPixels);

	/**
	 * When includeInLastRow is true, the component is placed on the same row as its range partner.
	 */
	void addTextField(String propertyId, FormPropertyParams formPropertyParams, Object propertyValue, boolean includeInLastRow);

	void addDateField(String propertyId, FormPropertyParams formPropertyParams, Object propertyValue, boolean includeInLastRow);

	<T> void addComboBox(String propertyId, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap, 
			Class<?> beanClass, T initialValue, boolean isNullSelectionAllowed, boolean includeInLastRow);

	/**
	 * useConvertedValue returns the field's model-typed value instead of the raw presentation
	 * value.
	 */
	Object getTextFieldValueById(String id, boolean useConvertedValue);
	
	Object getDateFieldValueById(String id, boolean useConvertedValue);
	
	Object getComboBoxValueById(String id, boolean useConvertedValue);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut currentRecord);

	void showFileShowView(FileByteData reportFileByteData);
	
	void showFileDownloadView(FileByteData reportFileByteData);

	/**
	 * A null idKupciList is passed when the email is not tied to any customer.
	 */
	void showEmailFormView(Email selectedEmail, List<EmailsAttach> emailAttachmentsToAdd, List<Long> idKupciList);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

}
