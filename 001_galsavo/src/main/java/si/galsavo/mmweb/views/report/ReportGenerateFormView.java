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

	void addVerticalSpacing(int spacing);

	/**
	 * When inline is true, the component is placed on the same row as its range partner.
	 */
	void addTextField(String id, FormPropertyParams formFieldProperty, Object value, boolean inline);

	void addDateField(String id, FormPropertyParams formFieldProperty, Object value, boolean inline);

	<T> void addComboBox(String id, FormPropertyParams formFieldProperty, Map<String, ListDataSource<?>> dataSourceMap, 
			Class<?> beanClass, T value, boolean nullSelectionAllowed, boolean inline);

	/**
	 * useSpecialNullValue asks for the view's special null value, rather than plain null, when the
	 * field is empty.
	 */
	Object getTextFieldValueById(String id, boolean useSpecialNullValue);
	
	Object getDateFieldValueById(String id, boolean useSpecialNullValue);
	
	Object getComboBoxValueById(String id, boolean useSpecialNullValue);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showFileShowView(FileByteData reportFileByteData);
	
	void showFileDownloadView(FileByteData reportFileByteData);

	/**
	 * A null idsOfEmailsAttachToIgnore is passed when no attachment is to be skipped.
	 */
	void showEmailFormView(Email initialEmailEntity, List<EmailsAttach> emailAttachList, List<Long> idsOfEmailsAttachToIgnore);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

}
