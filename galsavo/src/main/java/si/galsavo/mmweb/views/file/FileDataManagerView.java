/*
 * Adds the confirm-selection, insert and edit buttons and the opening of the file form to the
 * search view; initView must run before the button setters.
 */
package si.galsavo.mmweb.views.file;

import si.galsavo.mm.entities.FileData;

public interface FileDataManagerView extends FileDataSearchView{

	void initView();

	void closeView();

	void setConfirmSelectionButtonVisible(boolean visible);

	void setConfirmSelectionButtonEnabled(boolean b);

	void setInsertFileDataButtonEnabled(boolean b);

	void setEditFileDataButtonEnabled(boolean b);

	void showFileDataFormView(FileData fileData);

}
