/*
 * Contract the manager presenter drives: on top of the search view it adds insert and edit
 * buttons, switches for their state, and calls that open the shortcut, waitlist form, owner info
 * and quick-options windows.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.Waitlist;

public interface WaitlistManagerView extends WaitlistSearchView {
	
	void initView();
	void closeView();
	
	void setInsertWaitlistButtonEnabled(boolean enabled);
	void setEditWaitlistButtonEnabled(boolean enabled);
	void setInsertWaitlistButtonVisible(boolean visible);
	
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showWaitlistFormView(Waitlist waitlist);
	void showOwnerInfoView(Long idLastnika);
	void showVesselOwnerInfoView(Long idPlovila);
	void showWaitlistQuickOptionsView(VWaitlist waitlist);
	
}
