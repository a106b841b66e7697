/*
 * Contract the user manual form presenter uses to build, control and close the form window and to
 * open its document file manager.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserManualFormView extends BaseView {

	public void init(UserManual userManual, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String message);
	public void showError(String message);
	public void showNotification(String notification);
	public void closeView();
	public void setDescriptionFieldInputRequired();
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setNnlocationIdFieldVisible(boolean visible);
	/**
	 * The files, create and confirm buttons are toggled separately so the presenter can show
	 * different buttons for insert and edit.
	 */
	public void setUserManualFilesButtonVisible(boolean visible);
	public void setCreateUserManualButtonVisible(boolean visible);
	public void setConfirmButtonVisible(boolean visible);
	
	/**
	 * Receives a DocumentFile carrying the master table name and id that the file manager lists
	 * files for.
	 */
	public void showDocumentFileManagerView(DocumentFile documentFile);

}
