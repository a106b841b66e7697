/*
 * Declares what the order manager presenter calls on its screen: building it, messages, insert and
 * edit button state, and opening the shortcut, quick options and order forms; showFbOrderFormView
 * returns the form's presenter so the caller can drive it further.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;

public interface FbOrderManagerView extends FbOrderSearchView {
	
	void initView();
	void showNotification(String message);
	void showWarning(String warning);
	void setInsertFbOrderButtonEnabled(boolean enabled);
	void setEditFbOrderButtonEnabled(boolean enabled);
	void setEditFbOrderButtonVisible(boolean visible);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showFbOrderQuickOptionsView(VFbOrder fbOrder);
	FbOrderFormPresenter showFbOrderFormView(FbOrder fbOrder);
}
