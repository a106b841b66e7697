/*
 * Adds the operations FolderManagerPresenter drives to the folder search view: creating the three
 * action buttons, toggling each one's visibility, closing, and opening the insert, move and remove
 * forms for a Mape.
 */
package si.galsavo.mmweb.views.folder;

import si.galsavo.mm.entities.Mape;

public interface FolderManagerView extends FolderSearchView {

	void addControlButtons();
	
	void setInsertNewFolderButtonVisible(boolean visible);
	
	void setMoveCurrentFolderButtonVisible(boolean visible);
	
	void setRemoveCurrentFolderButtonVisible(boolean visible);
	
	void closeView();
	
	void showFolderInsertFormView(Mape mape);
	
	void showFolderMoveFormView(Mape mape);
	
	void showFolderRemoveFormView(Mape mape);
}
