/*
 * Operations the owner manager presenter calls on its view: closing and visibility, insert button,
 * question dialog, URI fragment, context menu, shortcut form, and owner windows.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;

public interface OwnerManagerView extends OwnerSearchView {
	
	void closeView();
	
	boolean isViewVisible();

	void addInsertButton();

	void showQuestion(String dialogMessage, String senderId);
	
	void setUriFragment(String uriFragment);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showOwnerInsertFormView(Kupci kupci);

	/**
	 * Returns the opened form's presenter, so the caller can then pick a tab.
	 */
	OwnerFormPresenter showOwnerFormView(Kupci kupci);

	void showOwnerInfoView(Long idOwner);

}
