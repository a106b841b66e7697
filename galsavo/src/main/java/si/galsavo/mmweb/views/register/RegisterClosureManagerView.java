/*
 * Adds a notification call and the window-opening calls the manager presenter needs to the closure
 * search view: context options, shortcut form, event quick options and report selection.
 */
package si.galsavo.mmweb.views.register;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;

public interface RegisterClosureManagerView extends RegisterClosureSearchView {

	void showNotification(String notification);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showEventQuickOptionsView(Long idDogodka);

	void showReportSelectionView(Porocila porocilaFilterData);

}
