/*
 * The search view plus insert and edit controls and opening of the shortcut form.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.UserShortcut;

public interface UserShortcutManagerView extends UserShortcutSearchView {

	void initView();

	void closeView();

	void setEditUserShortcutButtonEnabled(boolean enabled);

	void showUserShortcutFormView(UserShortcut userShortcut);

}
