/*
 * Manager screen contract: the search view plus toggles for the insert and edit buttons, opening
 * the berth type form, closing, and a quick-options hook. showNotification is declared again from
 * the search view.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.NnprivezType;

public interface BerthTypeManagerView extends BerthTypeSearchView {
    
    @Override
    void showNotification(String notification); 
    
    void showActQuickOptionsView(NnprivezType nnprivezType);
	
	void initView();

	void closeView();

	void setInsertNnprivezTypeButtonEnabled(boolean enabled);
	
	void setEditNnprivezTypeButtonEnabled(boolean enabled);
	
	void showNnprivezTypeFormView(NnprivezType nnprivezType);
}
