/*
 * Contract a presenter uses to drive the maintenance planning filter bar: it fills the form once
 * from a filter bean and lookup sources, then shows, hides, enables or disables single fields,
 * pushes filter values into them, and reports messages.
 */
package si.galsavo.mmweb.views.asset;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenancePlanningFilterFormView extends BaseView {

	/**
	 * In the implementation, the form and field creator are built here, so this must be called
	 * before any of the field setters below.
	 */
	void init(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showNotification(String notification);

	void showError(String error);

	void closeView();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setTimelineDateFilterFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setAssetNameFieldVisible(boolean visible);

	void setChecklistNameFieldVisible(boolean visible);

	void setWorkerCodeFieldVisible(boolean visible);
	
	void setIdTypeFieldValue(Long idType);
	
	void setTimelineDateFilterFieldValue(LocalDate timelineDateFilter);
	
	void setIdStatusFieldValue(Long idStatus);

	void setManagerFieldValue(String manager);

	void setAssetNameFieldValue(String assetName);

	void setChecklistNameFieldValue(String checklistName);
}
