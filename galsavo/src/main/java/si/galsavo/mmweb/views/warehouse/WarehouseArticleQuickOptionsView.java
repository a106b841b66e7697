/*
 * Declares what an article quick-options window offers: notifications, closing, hiding the
 * attribute button, and opening the owner type attribute manager while returning that manager's
 * presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;

public interface WarehouseArticleQuickOptionsView extends BaseView {

	void showNotification(String notification);
	void closeView();
	
	void setManageOwnerTypeAttributesButtonVisible(boolean visible);
	
	OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData);
}
