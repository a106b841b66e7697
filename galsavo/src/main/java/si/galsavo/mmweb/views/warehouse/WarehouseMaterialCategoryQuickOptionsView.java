/*
 * Window contract for the category quick options: notifications, closing, showing or hiding the
 * attribute button, and opening the owner type attribute manager.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;

public interface WarehouseMaterialCategoryQuickOptionsView extends BaseView {
	
	void showNotification(String notification);
	void closeView();
	void setManageOwnerTypeAttributesButtonVisible(boolean visible);
	/**
	 * Returns the opened manager's presenter so the caller can drive it further.
	 */
	OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData);
	
}
