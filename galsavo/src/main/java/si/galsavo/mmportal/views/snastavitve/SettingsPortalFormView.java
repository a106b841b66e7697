/*
 * Declares the view side of a portal settings form: a caller first hands it settings data and
 * named list data sources through init, then drives it by checking input validity, showing
 * messages, filling text fields by id and closing the window.
 */
package si.galsavo.mmportal.views.snastavitve;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.utils.data.SettingsDataPortal;
import si.galsavo.mmweb.views.base.BaseView;

public interface SettingsPortalFormView extends BaseView {

	void init(SettingsDataPortal settingsData, Map<String, ListDataSource<?>> listDataSourceMap);
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	void showError(String message);
	
	void closeWindow();
	
	boolean isInputValid();
	
	void setGenerateUsernamesAndPasswordsButtonVisible(boolean visible);
	
	void setTextFieldValueById(String nastavitevIdName, String defaultValue);
	
	void showWebResourceManagerView(VWebResource webResourceFilterData);
	
}
