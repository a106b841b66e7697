/*
 * Contract for the shortcut list: init first, then one addUserShortcut per entry, and a method to
 * open the clicked one.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserShortcutMainView extends BaseView {

	void init();

	void addUserShortcut(UserShortcut userShortcut);

	void showUserShortcutProxyView(Class<?> callerClass, UserShortcut userShortcut);

}
