/*
 * Declares the screen operations that the manager presenter calls: messages and a yes/no question,
 * table refresh, field and button states, and the views opened by clicks, column headers,
 * shortcuts and spreadsheet import.
 */
package si.galsavo.mmweb.views.attachment;

import java.math.BigDecimal;

import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.UserShortcut;

public interface WorkAttachmentManagerView extends WorkAttachmentSearchView {

	public void initView();

	public void showWarning(String message);

	public void showNotification(String message);
	
	public void showInfo(String message);
	
	/**
	 * The presenter compares the sender id of later dialog answers with the id it passes here.
	 */
	public void showQuestion(String senderId, String message);
	
	public void closeView();
	
	public void refreshTable();
	
	public void setSelectedFieldsReadOnly(boolean isReadOnly);
	
	public void setReadDateFieldsReadOnly(boolean isReadOnly);

	public void setInvoiceFieldsReadOnly(boolean isReadOnly);
	
	public void setOccupyFieldsReadOnly(boolean isReadOnly);
	
	public void setConfirmButtonEnabled(boolean isEnabled);
	
	public void setRefreshStatesOnlineButtonVisible(boolean isVisible);
	
	public void showContextClickOptionsView();
	
	public void showUserShortcutFormView(UserShortcut userShortcut);

	public void showTableColumnOptionsView(String propertyId, FieldType fieldType);
	
	public void showSpreadsheetDataImportFormView(NndataImport.DataImportType dataImportType);

	/**
	 * The presenter uses id to recognize the number entered in this form, and number is the value
	 * the form starts with.
	 */
	public void showSimpleNumberFormView(String id, String caption, String inputPrompt, BigDecimal number);

	public void showVesselOwnerInfoView(Long vesselId);

	public void showOwnerInfoView(Long ownerId);	

}
