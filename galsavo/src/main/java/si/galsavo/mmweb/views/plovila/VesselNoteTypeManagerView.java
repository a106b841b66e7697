/*
 * View contract for the note-type manager: the search view plus control of the insert and edit
 * buttons and opening of the edit form.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.NplovilabelezkeType;

public interface VesselNoteTypeManagerView extends VesselNoteTypeSearchView {

	void initView();

	void closeView();

	void setInsertVesselNoteTypeButtonEnabled(boolean enabled);

	void setEditVesselNoteTypeButtonEnabled(boolean enabled);

	void showVesselNoteTypeFormView(NplovilabelezkeType plovilabelezkeType);

}
