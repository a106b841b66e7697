/*
 * Contract for the window that edits one user shortcut. A presenter fills it once through init,
 * then sets which fields are required, enabled and visible, shows messages and closes it.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserShortcutFormView extends BaseView {

	void init(UserShortcut userShortcut, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setNameFieldInputRequired();

	void setViewIdFieldInputRequired();

	/**
	 * In the implementation, the id is the property name the field is bound to in the shortcut
	 * form.
	 */
	void setFieldEnabledById(String id, boolean enabled);

	void setSortFieldVisible(boolean visible);

	void setWebAppFieldVisible(boolean visible);

	void setMobileAppFieldVisible(boolean visible);

	void setDeleteUserShortcutButtonVisible(boolean visible);

}
