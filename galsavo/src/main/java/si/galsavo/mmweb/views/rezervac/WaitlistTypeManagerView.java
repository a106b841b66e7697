/*
 * Waitlist type search view with insert and edit buttons that the presenter toggles, plus a way to
 * open the form.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.WaitlistType;

public interface WaitlistTypeManagerView extends WaitlistTypeSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertWaitlistTypeButtonEnabled(boolean isEnabled);
	
	void setEditWaitlistTypeButtonEnabled(boolean isEnabled);
	
	void showWaitlistTypeFormView(WaitlistType waitlistType);

}
