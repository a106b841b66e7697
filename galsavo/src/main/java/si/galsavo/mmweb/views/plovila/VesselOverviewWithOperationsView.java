/*
 * View contract for the overview with operations: an insert button plus three forms the presenter
 * can open.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;

public interface VesselOverviewWithOperationsView extends VesselOverviewView {

	void addInsertButton();
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showVesselInsertFormView(Plovila plovila);
	
}
