/*
 * Price list search view with insert and edit buttons, enabling control and opening of the edit
 * form.
 */
package si.galsavo.mmweb.views.price;

import si.galsavo.mm.entities.MPriceList;

public interface MPriceListManagerView extends MPriceListSearchView {
	
	@Override
	void showNotification(String notification);
	void initView();
	void closeView();
	void setInsertMPriceListButtonEnabled(boolean enabled);
	void setEditMPriceListButtonEnabled(boolean enabled);
	void showMPriceListFormView(MPriceList mPriceList);
}
