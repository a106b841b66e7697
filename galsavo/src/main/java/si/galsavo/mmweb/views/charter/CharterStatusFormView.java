/*
 * View contract for the charter status form window: building the form, showing messages, closing,
 * and marking the description as required.
 */
package si.galsavo.mmweb.views.charter;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterStatusFormView extends BaseView {

	void init(CharterStatus charterStatus, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
	/**
	 * Must be called after init, since it works on the form's description field.
	 */
	void setDescriptionFieldInputRequired();
	
}
