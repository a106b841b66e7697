/*
 * Declares what the worker task presenter needs from its screen: binding the filter object with
 * option lists keyed by property id, and setting values, captions, enabled state and visibility of
 * fields by string id. It also covers replacing option lists, adding the result table and opening
 * the work order and checklist pickers. Field ids are the property names the presenter uses, such
 * as "sifra" or "workOrderNumber".
 */
package si.galsavo.mmweb.views.worker;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;

public interface WorkerTaskSearchView extends BaseView {
	

	/**
	 * The map keys name the filter properties whose selection fields take each list.
	 */
	void init(VDelavci workerTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table presenter so the caller can start and repeat searches with the same filter
	 * object.
	 */
	WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxyData, VDelavci workerTaskFilterData);
	
	void showResultsOnSearch();

	public void setFieldCaptionById(String fieldId, String caption);
	
	void setServiceSelectionCaption(VStoritve service, String caption);

	void setFieldEnabledById(String fieldId, boolean isEnabled);

	public void setFieldVisibleById(String fieldId, boolean isVisible);
	
	void setWorkOrderSearchButtonVisible(boolean isVisible);

	void setMaintenanceTaskSearchButtonVisible(boolean isVisible);

	void setDateFieldConvertedValueById(String fieldId, Object fieldValue);
	
	void setTextFieldValueById(String fieldId, String fieldValue);
	
	void setTextFieldConvertedValueById(String fieldId, Object fieldValue);

	void selectComboBoxFieldValueById(String fieldId, Object selectedValue);

	void setCheckboxConvertedFieldValueById(String fieldId, Object fieldValue);
	
	void updateWorkTypesSelection(List<Tipservis> workTypes);
	
	void updateServicesSelection(List<VStoritve> services);
	
	/**
	 * Both picker methods return the picker's presenter, which the caller uses to close its view
	 * after a selection.
	 */
	WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa workOrderFilterData);
	
	MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(VMaintenanceTask maintenanceTaskFilterData);

}
