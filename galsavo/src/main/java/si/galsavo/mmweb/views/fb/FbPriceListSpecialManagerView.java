/*
 * Extends the search view with the insert and edit buttons the manager presenter toggles, message
 * display, and opening the special pricing form for a given entity.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbPriceListSpecial;

public interface FbPriceListSpecialManagerView extends FbPriceListSpecialSearchView {
	
	void initView();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void setInsertFbPriceListSpecialButtonEnabled(boolean enabled);
	
	void setEditFbPriceListSpecialButtonEnabled(boolean enabled);
	
	void showFbPriceListSpecialFormView(FbPriceListSpecial fbPriceListSpecial);
	
}
