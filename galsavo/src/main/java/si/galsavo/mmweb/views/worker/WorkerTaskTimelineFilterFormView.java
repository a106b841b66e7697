/*
 * Contract for the worker task timeline filter form. init comes first and builds the form over the
 * filter bean. After that, the caller drives single fields by their VDelavci property id, toggles
 * the search and list buttons, and refreshes the work type and service lists. It also opens
 * related search, list and legend windows. The two search methods hand back the presenter of the
 * window they open.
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
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;

public interface WorkerTaskTimelineFilterFormView extends BaseView {

	/**
	 * Must be called before any id-based method, because those look fields up in the form built
	 * here.
	 */
	void init(VDelavci delavciFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String text);
	void showNotification(String text);
	void showError(String text);
	void closeView();
	void setFieldCaptionById(String id, String caption);
	/**
	 * Relabels one entry of the service selection list, matched by the service's id.
	 */
	void setServiceSelectionCaption(VStoritve value, String caption);
	void setFieldEnabledById(String id, boolean enabled);
	/**
	 * Reports the field's own enabled flag for the given property id.
	 */
	boolean isFieldEnabledByid(String id);
	void setFieldVisibleById(String id, boolean visible);
	void setWorkOrderSearchButtonVisible(boolean visible);
	void setMaintenanceTaskSearchButtonVisible(boolean visible);
	void setListViewButtonVisible(boolean visible);
	/**
	 * The Converted setters take the value in the bean property's type, not the text the field
	 * displays.
	 */
	void setDateFieldConvertedValueById(String id, Object value);
	void setTextFieldValueById(String id, String value);
	void setTextFieldConvertedValueById(String id, Object value);
	void selectComboBoxFieldValueById(String id, Object value);
	void setCheckboxConvertedFieldValueById(String id, Object value);
	void updateWorkTypesSelection(List<Tipservis> tipServisList);
	void updateServicesSelection(List<VStoritve> storitveList);
	WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa mDeNaFilterData);
	MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(VMaintenanceTask maintenanceTaskFilterData);
	void showWorkerTaskManagerView(VDelavci workerTaskFilterData);
	void showWorkerTaskTimelineLegendView();
}
