/*
 * The operations the quick-options presenter uses to drive its window: caption and notifications,
 * visibility and enablement of the buttons, closing, and opening the attribute and price list
 * managers.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;

public interface ServiceCodeQuickOptionsView extends BaseView {

	void showNotification(String notification);
	void closeView();
	void setManageOwnerTypeAttributesButtonVisible(boolean visible);
	/**
	 * Returns the presenter of the opened manager so the caller can configure it further, as with
	 * showOwnerTypeAttributeFormOnEmptyResults.
	 */
	OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData);
	void setAddToSurveysButtonVisible(boolean visible);
	void setRemoveFromSurveysButtonVisible(boolean visible);
	void setShowPriceListManagerButtonVisible(boolean visible);
	void setShowPriceListManagerButtonButtonEnabled(boolean enabled);
	void showPriceListManagerView(VMNncenmar priceListFilterData);
}
