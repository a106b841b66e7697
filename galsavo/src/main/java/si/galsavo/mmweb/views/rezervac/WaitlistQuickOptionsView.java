/*
 * Operations the quick-options presenter needs from its window: closing it, toggling its two
 * buttons and opening the follow-up views.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.base.BaseView;

public interface WaitlistQuickOptionsView extends BaseView {
	
	void closeView();
	
	void setShowVesselOwnerInfoButtonVisible(boolean visible);
	void setShowLogButtonVisible(boolean visible);
	
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long idLastnika);
	void showActManagerView(VAct actFilterData);
	
}
