/*
 * Contract the berth type form presenter uses to drive its window: bind an entity, report
 * warnings, errors and notifications, close the window, and flag both description fields as
 * required.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthTypeFormView extends BaseView {

	void init(NnprivezType nnprivezType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setDescriptionFieldInputRequired();

	void setInternalDescriptionFieldInputRequired(); 
}
