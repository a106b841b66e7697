/*
 * Adds insert and edit note controls, closing, and opening of the note form to the search view.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbNote;

public interface FbNoteManagerView extends FbNoteSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertFbNoteButtonEnabled(boolean enabled);
	
	void setEditFbNoteButtonEnabled(boolean enabled);
	
	void showFbNoteFormView(FbNote fbNote);
}
