/*
 * Declares what the attachment template presenter asks of its window: binding a template to the
 * fields, marking fields required, enabling or showing fields and tag buttons, raising messages,
 * closing, and opening the file and query pickers whose choices return as events.
 */
package si.galsavo.mmweb.views.email;

import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailAttachmentTemplateFormView extends BaseView {

	public void init(EmailAttachmentTemplate emailAttachmentTemplateDatasource);

	void showError(String message);

	void showWarning(String message);

	void showNotification(String message);
	
	void closeView();

	/**
	 * Rebinds the form to the given template so that values set in code appear in the fields.
	 */
	void setEmailAttachmentTemplateDatasource(EmailAttachmentTemplate emailAttachmentTemplateCopy);

	void setNameFieldInputRequired();

	void setContentFieldInputRequired();

	void setNameFieldEnabled(boolean enabled);

	void setContentFieldEnabled(boolean enabled);

	void setFileReferenceFieldEnabled(boolean enabled);

	void setInsertNameTagButtonEnabled(boolean enabled);

	void setInsertContentTagButtonEnabled(boolean enabled);

	void setInsertFileReferenceTagButtonEnabled(boolean enabled);

	void setFileReferenceFieldVisible(boolean visible);

	void setSelectFileButtonVisible(boolean visible);

	void setInsertNameTagButtonVisible(boolean visible);

	void setInsertContentTagButtonVisible(boolean visible);

	void setInsertFileReferenceTagButtonVisible(boolean visible);
	
	/**
	 * The flag asks the opened manager to offer selection, and the entity passed serves as its
	 * filter data.
	 */
	void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData);
	
	void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData);

}
