/*
 * Lists what the manager presenter needs from its view on top of the search view: setup, closing,
 * toggles for the insert and edit buttons, and opening the context menu, shortcut, quick-options
 * and form views. The presenter calls initView before any toggle.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMNnstomar;

public interface ServiceCodeManagerView extends ServiceCodeSearchView {

	public void initView();
	
	public void closeView();

	public void setInsertServiceCodeButtonEnabled(boolean enabled);
	
	public void setEditServiceCodeButtonEnabled(boolean enabled);

	public void setInsertServiceCodeButtonVisible(boolean visible);

	public void showContextClickOptionsView();

	public void showUserShortcutFormView(UserShortcut userShortcut);
	
	public void showServiceCodeQuickOptionsView(VMNnstomar vMNnstomar);

	public void showServiceCodeFormView(MNnstomar selectedServiceCode);
	
}
