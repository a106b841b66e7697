/*
 * Search view contract extended with insert and edit buttons, their enabled state, and opening the
 * form dialog.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Nnvrskup;

public interface OwnerTypeManagerView extends OwnerTypeSearchView {

	void initView();

	void closeView();
	
	void setInsertOwnerTypeButtonEnabled(boolean enabled);
	
	void setEditOwnerTypeButtonEnabled(boolean enabled);
	
	void showOwnerTypeFormView(Nnvrskup nnvrskup);
}
