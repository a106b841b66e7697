/*
 * Adds view setup, closing, insert and edit button enabling and opening the type form to the
 * search view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.NkupcibelezkeType;

public interface OwnerNoteTypeManagerView extends OwnerNoteTypeSearchView {

	void initView();

	void closeView();

	void setInsertOwnerNoteTypeButtonEnabled(boolean enabled);

	void setEditOwnerNoteTypeButtonEnabled(boolean enabled);

	void showOwnerNoteTypeFormView(NkupcibelezkeType nkupcibelezkeType);

}
