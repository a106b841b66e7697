/*
 * Quick options window contract for a material group: messages, closing, showing or hiding the
 * owner-type attributes button, and opening the owner-type attribute manager.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;

public interface WarehouseMaterialGroupQuickOptionsView extends BaseView {
	
	public void showNotification(String notification);
	public void closeView();
	
	public void setManageOwnerTypeAttributesButtonVisible(boolean visible);

	/**
	 * Returns the opened manager's presenter so the caller can make further calls on it.
	 */
	public OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi filterData);
}
