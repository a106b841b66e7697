/*
 * Declares what a price list manager window must offer beyond searching: setup, notices and
 * warnings, enabling the insert and edit buttons, and opening the quick-options window or the edit
 * form for one price list.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceList;

/**
 * Manager window contract, extending the search view with insert/edit controls.
 */
public interface FbPriceListManagerView extends FbPriceListSearchView {
	
	void initView();
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void setInsertFbPriceListButtonEnabled(boolean isEnabled);
	
	void setEditFbPriceListButtonEnabled(boolean isEnabled);

	void showFbPriceListQuickOptionsView(VFbPriceList fbPriceList);

	void showFbPriceListFormView(FbPriceList fbPriceList);

}
