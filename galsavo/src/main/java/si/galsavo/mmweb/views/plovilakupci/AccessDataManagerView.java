/*
 * View contract for the access data manager window: on top of the search view it adds insert and
 * edit buttons, the context menu, the shortcut form and the child windows the manager presenter
 * opens.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.UserShortcut;

public interface AccessDataManagerView extends AccessDataSearchView {

	public void initView();
	
	public void closeView();
	
	public void setInsertAccessDataButtonEnabled(boolean enabled);
	
	public void setEditAccessDataButtonEnabled(boolean enabled);
	
	public void setInsertAccessDataButtonVisible(boolean visible);
	
	public void setEditAccessDataButtonVisible(boolean visible);
	
	public void showContextClickOptionsView();
	
	public void showUserShortcutFormView(UserShortcut userShortcut);
	
	/**
	 * Returns the form's presenter so the caller can call showCardFormIfCardNotExist on it after
	 * construction.
	 */
	public AccessDataFormPresenter showAccessDataFormView(AccessData accessData);

	public void showVesselOwnerInfoView(Long vesselId);
	
	public void showOwnerInfoView(Long ownerId);
}
