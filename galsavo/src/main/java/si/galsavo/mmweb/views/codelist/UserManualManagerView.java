/*
 * Defines the manager screen: insert and edit buttons on top of the search view, plus opening the
 * form and file manager windows. showDocumentFileManagerView returns the presenter so the caller
 * can adjust the opened view. initView must precede the button setters.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;

public interface UserManualManagerView extends UserManualSearchView {

	void initView();

	void closeView();

	void setInsertUserManualButtonEnabled(boolean enabled);

	void setEditUserManualButtonEnabled(boolean enabled);

	void setInsertUserManualButtonVisible(boolean visible);

	void setEditUserManualButtonVisible(boolean visible);

	void showUserManualFormView(UserManual userManual);

	DocumentFileManagerPresenter showDocumentFileManagerView(DocumentFile documentFileFilterData);

}
