/*
 * Contract the form presenter uses to drive the status dialog: bind the entity, show messages,
 * close, and mark the description as required.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenanceStatusFormView extends BaseView{

	/**
	 * Binds the entity to the form; the presenter passes null for the data-source map.
	 */
	void init(MaintenanceStatus maintenanceStatus, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setDescriptionFieldInputRequired();

}
