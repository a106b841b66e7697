/*
 * Contract the user manager presenter drives: initView must run before the button setters, and the
 * show methods open dialogs for context options, shortcuts, the user form and quick options.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNuser;

public interface UserManagerView extends UserSearchView {

	void initView();

	void closeView();

	void showWarning(String warningCaption);
	
	void showNotification(String notificationCaption);

	/**
	 * selectedUsers is the presenter's live selection list for the checkbox column.
	 */
	void addTableCheckBoxExtraColumn(String columnId, List<VNuser> selectedUsers);

	void setTableHeaderCaption(String columnId, String captionText);

	void setInsertUserButtonEnabled(boolean enabled);

	void setEditUserButtonEnabled(boolean enabled);
	
	void setConfirmUserSelectionButtonVisible(boolean visible);

	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);

	void showUserFormView(Nuser nuser);

	void showUserQuickOptionsView(VNuser user);
}
