/*
 * Search view extended with the controls the notes manager presenter toggles: insert and edit
 * buttons, plus windows for the full note form or the quick options.
 */
package si.galsavo.mmweb.views.notes;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.VNotes;

public interface GeneralNotesManagerView extends GeneralNotesSearchView {
	
	void initView();

	void closeView();
	
	void setInsertGeneralNoteButtonEnabled(boolean enabled);

	void setEditGeneralNoteButtonEnabled(boolean enabled);
	
	void setInsertGeneralNoteButtonVisible(boolean visible);
	
	void showGeneralNotesFormView(Notes notes);
	
	void showGeneralNotesQuickOptionsView(VNotes notes);

}
