/*
 * Commands the CRM manager presenter issues to its screen. They add the owner checkbox column and
 * set its header, enable the options button, and open the info, form, shortcut and options views.
 * showOwnerFormView returns the form's presenter so that the caller can select a tab.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupci;

public interface OwnerCRMManagerView extends OwnerCRMSearchView {

	void initView();
	void closeView();
	void showNotification(String notification);
	void addTableCheckBoxExtraColumnForOwner(String propertyId, List<VKupci> selectedOwnerList);
	void setTableHeaderCaption(String propertyId, String caption);
	void setShowOwnerCRMOptionsButtonEnabled(boolean enabled);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long idLastnika);
	OwnerFormPresenter showOwnerFormView(Kupci owner);
	void showOwnerCRMOptionsView(List<VKupci> selectedOwners);
	
}
