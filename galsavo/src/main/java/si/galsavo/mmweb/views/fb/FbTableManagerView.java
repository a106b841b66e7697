/*
 * Adds insert and edit buttons, closing, and opening the FbTable form to the FbTable search view.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbTable;

public interface FbTableManagerView extends FbTableSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertFbTableButtonEnabled(boolean enabled);
	void setEditFbTableButtonEnabled(boolean enabled);
	
	void showFbTableFormView(FbTable fbTable);
}
