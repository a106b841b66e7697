/*
 * Declares what the manager presenter needs from its screen on top of the search view: building
 * and toggling the insert and edit buttons, and opening the related forms and info views.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.UserShortcut;

public interface WorkOrderManagerWithoutTabsView extends WorkOrderSearchWithoutTabsView {
	
	void initView();
	
	@Override
	void closeView();

	/**
	 * Called from the presenter's init() right after initView(), and again on each left click for
	 * the edit button.
	 */
	void setInsertWorkOrderButtonEnabled(boolean enabled);

	void setEditWorkOrderButtonEnabled(boolean enabled);

	void setInsertWorkOrderButtonVisible(boolean visible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showWorkOrderFormView(MDeNa mDeNa);

	void showVesselOwnerInfoView(Long selectedBoatId);

	void showOwnerInfoView(Long selectedOwnerId);

	void showOfferQuickOptionsView(MDeNa offer);
	
}
