/*
 * Lets the options presenter close the window and toggle each of its two buttons.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface ContextClickOptionsView extends BaseView {

	void closeView();
	void setCreateShortcutButtonVisible(boolean createShortcutOption);
	void setShowLogButtonVisible(boolean showLogOption);

}
