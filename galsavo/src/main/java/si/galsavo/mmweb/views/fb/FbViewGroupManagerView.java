/*
 * Adds what the group manager presenter needs to the search view: building the insert and edit
 * buttons, enabling them, closing, and opening the group form.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbViewGroup;

public interface FbViewGroupManagerView extends FbViewGroupSearchView {

	void initView();
	
	void closeView();
	
	void setInsertFbViewGroupButtonEnabled(boolean enabled);
	
	void setEditFbViewGroupButtonEnabled(boolean enabled);
	
	void showFbViewGroupFormView(FbViewGroup fbViewGroup);
}
