/*
 * Adds to the search view the insert and edit buttons and the opening of the form, vessel and
 * owner info windows.
 */
package si.galsavo.mmweb.views.folder;

import si.galsavo.mm.entities.Nmape;

public interface FolderCodeManagerView extends FolderCodeSearchView {
	void initView();
	void closeView();
	void setInsertFolderCodeButtonEnabled(boolean enabled);
	void setEditFolderCodeButtonEnabled(boolean enabled);
	void showFolderCodeFormView(Nmape nmape);
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long idLastnika);
}
