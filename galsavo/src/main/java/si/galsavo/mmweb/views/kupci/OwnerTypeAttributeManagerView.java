/*
 * Adds insert and edit buttons and their enabled state to the search view, along with closing the
 * window and opening the form window for one bean.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.NnvrskupAtributi;

public interface OwnerTypeAttributeManagerView extends OwnerTypeAttributeSearchView {

	void initView();
	void closeView();
	void setInsertOwnerTypeAttributeButtonEnabled(boolean enabled);
	void setEditOwnerTypeAttributeButtonEnabled(boolean enabled);
	void showOwnerTypeAttributeFormView(NnvrskupAtributi nnvrskupAtributi);
}
