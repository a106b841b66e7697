/*
 * Declares what the maintenance type form presenter needs from its dialog: setup with the entity
 * and choice lists, messages, closing, and marking the type, description and time unit fields
 * required, which the presenter calls after init.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenanceTypeFormView extends BaseView {

	void init(MaintenanceType maintenanceType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setTypeFieldInputRequired();

	void setDescriptionFieldInputRequired();

	void setTimeUnitFieldInputRequired();

}
