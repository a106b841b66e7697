/*
 * Calls the quick-options presenter makes on its window: close it, notify, toggle the two info
 * buttons, and open an info view for an id.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mmweb.views.base.BaseView;

public interface CardQuickOptionsView extends BaseView {

	void closeView();
	
	void showNotification(String notification);
	
	void setShowBoatInfoButtonVisible(boolean visible);
	
	void setShowOwnerInfoButtonVisible(boolean visible);
	
	void showVesselOwnerInfoView(Long idPlovila);
	
	void showOwnerInfoView(Long idKupca);
}
