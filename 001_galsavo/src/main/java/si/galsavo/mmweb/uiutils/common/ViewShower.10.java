package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.views.asset.AssetClickOptionsPresenter;
import si.galsavo.mmweb.views.asset.AssetClickOptionsViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistFormPresenter;
import si.galsavo.mmweb.views.asset.ChecklistFormViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistManagerPresenter;
import si.galsavo.mmweb.views.asset.ChecklistManagerViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistTypeFormPresenter;
import si.galsavo.mmweb.views.asset.ChecklistTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.ChecklistTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.ChecklistTypeManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenancePlanningPresenter;
import si.galsavo.mmweb.views.asset.MaintenancePlanningViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceStatusFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceStatusFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceStatusManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceStatusManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTypeFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.MaintenanceTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTypeManagerViewImpl;
import si.galsavo.mmweb.views.charter.CharterStatusFormPresenter;
import si.galsavo.mmweb.views.charter.CharterStatusFormViewImpl;
import si.galsavo.mmweb.views.charter.CharterStatusManagerPresenter;
import si.galsavo.mmweb.views.charter.CharterStatusManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractCancelFormPresenter;
import si.galsavo.mmweb.views.contract.ContractCancelFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractUpgradeFormPresenter;
import si.galsavo.mmweb.views.contract.ContractUpgradeFormViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistFormPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistFormViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistManagerPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportCodelistManagerViewImpl;
import si.galsavo.mmweb.views.dataexport.DataExportFormPresenter;
import si.galsavo.mmweb.views.dataexport.DataExportFormViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerStatusFormPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerStatusFormViewImpl;
import si.galsavo.mmweb.views.najave.CranePlannerStatusManagerPresenter;
import si.galsavo.mmweb.views.najave.CranePlannerStatusManagerViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesFormPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesFormViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesManagerPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesManagerViewImpl;
import si.galsavo.mmweb.views.notes.GeneralNotesQuickOptionsPresenter;
import si.galsavo.mmweb.views.notes.GeneralNotesQuickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionMainPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionMainViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeSearchPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSearchViewImpl;
import si.galsavo.mmweb.views.warehouse.DepartmentMaterialGroupPresenter;
import si.galsavo.mmweb.views.warehouse.DepartmentMaterialGroupViewImpl;
import si.galsavo.mmweb.views.worker.WorkTypeFormPresenter;
import si.galsavo.mmweb.views.worker.WorkTypeFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkTypeManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkTypeManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Opens the various views and managers, each one creating its
 * own local event bus, building the view and presenter, and showing the
 * window through the window manager.
 */
public class ViewShower {
	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public void showPaymentTransactionMainView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		PaymentTransactionMainViewImpl view = new PaymentTransactionMainViewImpl(localEventBus, proxyViewData);
		new PaymentTransactionMainPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(localEventBus, view, new InvoiceEvents.PaymentTransactionMainViewCloseEvent());
	}

	public void showGeneralNotesFormView(EventBus globalEventBus, Notes notes) {
		EventBus localEventBus = new EventBus();
		GeneralNotesFormViewImpl generalNotesFormView = new GeneralNotesFormViewImpl(localEventBus, proxyViewData);
		new GeneralNotesFormPresenter(globalEventBus, localEventBus, proxyData, generalNotesFormView, notes);
		windowManager.showWindow(generalNotesFormView);
	}

	public void showGeneralNotesQuickOptionsView(EventBus globalEventBus, VNotes generalNotesData) {
		EventBus localEventBus = new EventBus();
		GeneralNotesQuickOptionsViewImpl generalNotesQuickOptionsView = new GeneralNotesQuickOptionsViewImpl(localEventBus, proxyViewData);
		new GeneralNotesQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, generalNotesQuickOptionsView, generalNotesData);
		windowManager.showWindow(generalNotesQuickOptionsView);
	}

	public void showGeneralNotesManagerView(EventBus globalEventBus, Class<?> callerPresenter, VNotes generalNotesFilterData) {
		EventBus localEventBus = new EventBus();
		GeneralNotesManagerViewImpl generalNotesManagerView = new GeneralNotesManagerViewImpl(localEventBus, proxyViewData);
		new GeneralNotesManagerPresenter(globalEventBus, localEventBus, proxyData, generalNotesManagerView, callerPresenter, generalNotesFilterData);
		windowManager.showWindow(generalNotesManagerView);
	}

	public void showAssetClickOptionsView(EventBus globalEventBus, VAsset vAsset) {
		EventBus localEventBus = new EventBus();
		AssetClickOptionsViewImpl view = new AssetClickOptionsViewImpl(localEventBus, proxyViewData);
		new AssetClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, vAsset);
		windowManager.showWindow(view);
	}

	public void showMaintenanceTypeFormView(EventBus globalEventBus, MaintenanceType maintenanceType) {
		EventBus localEventBus = new EventBus();
		MaintenanceTypeFormViewImpl maintenanceTypeFormView = new MaintenanceTypeFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceTypeFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceTypeFormView, maintenanceType);
		windowManager.showWindow(maintenanceTypeFormView);
	}

	public void showMaintenanceTypeManagerView(EventBus globalEventBus, MaintenanceType filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTypeManagerViewImpl maintenanceTypeManagerView = new MaintenanceTypeManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceTypeManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceTypeManagerView, filterData);
		windowManager.showWindow(maintenanceTypeManagerView);
	}

	public void showMaintenanceStatusFormView(EventBus globalEventBus, MaintenanceStatus maintenanceStatus) {
		EventBus localEventBus = new EventBus();
		MaintenanceStatusFormViewImpl maintenanceStatusFormView = new MaintenanceStatusFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceStatusFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceStatusFormView, maintenanceStatus);
		windowManager.showWindow(maintenanceStatusFormView);
	}

	public void showMaintenanceStatusManagerView(EventBus globalEventBus, MaintenanceStatus filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceStatusManagerViewImpl maintenanceStatusManagerView = new MaintenanceStatusManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceStatusManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceStatusManagerView, filterData);
		windowManager.showWindow(maintenanceStatusManagerView);
	}

	public void showMaintenancePlanningView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData, VMaintenanceTask maintenanceTaskData) {
		EventBus localEventBus = new EventBus();
		MaintenancePlanningViewImpl view = new MaintenancePlanningViewImpl(localEventBus, proxyViewData);
		new MaintenancePlanningPresenter(globalEventBus, localEventBus, proxyData, view, maintenanceTaskFilterData,
				maintenanceTaskData);
		windowManager.showWindow(localEventBus, view, new MaintenanceEvents.MaintenancePlanningViewCloseEvent());
	}

	public void showMaintenanceTaskFormView(EventBus globalEventBus, MaintenanceTask maintenanceTask) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskFormViewImpl view = new MaintenanceTaskFormViewImpl(localEventBus, proxyViewData);
		new MaintenanceTaskFormPresenter(globalEventBus, localEventBus, proxyData, view, maintenanceTask);
		windowManager.showWindow(localEventBus, view, new MaintenanceEvents.MaintenanceTaskFormViewCloseEvent());
	}

	public void showCranePlannerStatusFormView(EventBus globalEventBus, NnajaveStatus nnajaveStatus) {
		EventBus localEventBus = new EventBus();
		CranePlannerStatusFormViewImpl cranePlannerStatusFormView = new CranePlannerStatusFormViewImpl(localEventBus,
				proxyViewData);
		new CranePlannerStatusFormPresenter(globalEventBus, localEventBus, proxyData, cranePlannerStatusFormView,
				nnajaveStatus);
		windowManager.showWindow(cranePlannerStatusFormView);
	}

	public void showCranePlannerStatusManagerView(EventBus globalEventBus, NnajaveStatus filterData) {
		EventBus localEventBus = new EventBus();
		CranePlannerStatusManagerViewImpl cranePlannerStatusManagerView = new CranePlannerStatusManagerViewImpl(
				localEventBus, proxyViewData);
		new CranePlannerStatusManagerPresenter(globalEventBus, localEventBus, proxyData, cranePlannerStatusManagerView,
				filterData);
		windowManager.showWindow(cranePlannerStatusManagerView);
	}

	public void showContractUpgradeFormView(EventBus globalEventBus, ContractUpgradeData contractUpgradeData) {
		EventBus localEventBus = new EventBus();
		ContractUpgradeFormViewImpl view = new ContractUpgradeFormViewImpl(localEventBus, proxyViewData);
		new ContractUpgradeFormPresenter(globalEventBus, localEventBus, proxyData, view, contractUpgradeData);
		windowManager.showWindow(view);
	}

	public void showChecklistTypeFormView(EventBus globalEventBus, ChecklistType checklistType) {
		EventBus localEventBus = new EventBus();
		ChecklistTypeFormViewImpl checklistTypeFormView = new ChecklistTypeFormViewImpl(localEventBus, proxyViewData);
		new ChecklistTypeFormPresenter(globalEventBus, localEventBus, proxyData, checklistTypeFormView, checklistType);
		windowManager.showWindow(checklistTypeFormView);
	}

	public void showChecklistTypeManagerView(EventBus globalEventBus, ChecklistType filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistTypeManagerViewImpl checklistTypeManagerView = new ChecklistTypeManagerViewImpl(localEventBus, proxyViewData);
		new ChecklistTypeManagerPresenter(globalEventBus, localEventBus, proxyData, checklistTypeManagerView, filterData);
		windowManager.showWindow(checklistTypeManagerView);
	}

	public void showChecklistFormView(EventBus globalEventBus, Checklist checklist) {
		EventBus localEventBus = new EventBus();
		ChecklistFormViewImpl checklistFormView = new ChecklistFormViewImpl(localEventBus, proxyViewData);
		new ChecklistFormPresenter(globalEventBus, localEventBus, proxyData, checklistFormView, checklist);
		windowManager.showWindow(checklistFormView);
	}

	public void showChecklistManagerView(EventBus globalEventBus, VChecklist filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistManagerViewImpl checklistManagerView = new ChecklistManagerViewImpl(localEventBus, proxyViewData);
		new ChecklistManagerPresenter(globalEventBus, localEventBus, proxyData, checklistManagerView, filterData);
		windowManager.showWindow(checklistManagerView);
	}

	public ChecklistSearchPresenter showChecklistSearchView(EventBus globalEventBus, VChecklist filterData) {
		EventBus localEventBus = new EventBus();
		ChecklistSearchViewImpl checklistSearchView = new ChecklistSearchViewImpl(localEventBus, proxyViewData);
		ChecklistSearchPresenter checklistSearchPresenter = new ChecklistSearchPresenter(globalEventBus, localEventBus, proxyData, checklistSearchView, filterData);
		windowManager.showWindow(checklistSearchView);
		return checklistSearchPresenter;
	}

	public void showDataExportCodelistFormView(EventBus globalEventBus, NndataExport nndataExport) {
		EventBus localEventBus = new EventBus();
		DataExportCodelistFormViewImpl dataExportCodelistFormView = new DataExportCodelistFormViewImpl(localEventBus, proxyViewData);
		new DataExportCodelistFormPresenter(globalEventBus, localEventBus, proxyData, dataExportCodelistFormView, nndataExport);
		windowManager.showWindow(dataExportCodelistFormView);
	}

	public void showDataExportCodelistManagerView(EventBus globalEventBus, VNndataExport filterData) {
		EventBus localEventBus = new EventBus();
		DataExportCodelistManagerViewImpl dataExportCodelistManagerView = new DataExportCodelistManagerViewImpl(localEventBus, proxyViewData);
		new DataExportCodelistManagerPresenter(globalEventBus, localEventBus, proxyData, dataExportCodelistManagerView, filterData);
		windowManager.showWindow(dataExportCodelistManagerView);
	}

	public void showDataExportFormView(EventBus globalEventBus, NndataExport nndataExport) {
		EventBus localEventBus = new EventBus();
		DataExportFormViewImpl dataExportFormView = new DataExportFormViewImpl(localEventBus, proxyViewData);
		new DataExportFormPresenter(globalEventBus, localEventBus, proxyData, dataExportFormView, nndataExport);
		windowManager.showWindow(dataExportFormView);
	}

	public void showDepartmentMaterialGroupView(EventBus globalEventBus, DepartmentMaterialGroup departmentMaterialGroup) {
		EventBus localEventBus = new EventBus();
		DepartmentMaterialGroupViewImpl departmentMaterialGroupView = new DepartmentMaterialGroupViewImpl(localEventBus, proxyViewData);
		new DepartmentMaterialGroupPresenter(globalEventBus, localEventBus, proxyData, departmentMaterialGroupView, departmentMaterialGroup);
		windowManager.showWindow(departmentMaterialGroupView);
	}

	public void showCharterStatusFormView(EventBus globalEventBus, CharterStatus charterStatus) {
		EventBus localEventBus = new EventBus();
		CharterStatusFormViewImpl charterStatusFormView = new CharterStatusFormViewImpl(localEventBus, proxyViewData);
		new CharterStatusFormPresenter(globalEventBus, localEventBus, proxyData, charterStatusFormView, charterStatus);
		windowManager.showWindow(charterStatusFormView);
	}

	public void showCharterStatusManagerView(EventBus globalEventBus, CharterStatus filterData) {
		EventBus localEventBus = new EventBus();
		CharterStatusManagerViewImpl charterStatusManagerView = new CharterStatusManagerViewImpl(localEventBus, proxyViewData);
		new CharterStatusManagerPresenter(globalEventBus, localEventBus, proxyData, charterStatusManagerView, filterData);
		windowManager.showWindow(charterStatusManagerView);
	}

	public void showServiceCodeFormView(EventBus globalEventBus, MNnstomar serviceCode) {
		EventBus localEventBus = new EventBus();
		ServiceCodeFormViewImpl serviceCodeFormView = new ServiceCodeFormViewImpl(localEventBus, proxyViewData);
		new ServiceCodeFormPresenter(globalEventBus, localEventBus, proxyData, serviceCodeFormView, serviceCode);
		windowManager.showWindow(serviceCodeFormView);
	}

	public ServiceCodeSearchPresenter showServiceCodeSearchView(EventBus globalEventBus, VMNnstomar filterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSearchViewImpl serviceCodeSearchView = new ServiceCodeSearchViewImpl(localEventBus, proxyViewData);
		ServiceCodeSearchPresenter serviceCodeSearchPresenter = new ServiceCodeSearchPresenter(globalEventBus, localEventBus, proxyData, serviceCodeSearchView, filterData);
		windowManager.showWindow(serviceCodeSearchView);
		return serviceCodeSearchPresenter;
	}

	public void showServiceCodeManagerView(EventBus globalEventBus, VMNnstomar filterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeManagerViewImpl serviceCodeManagerView = new ServiceCodeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceCodeManagerPresenter(globalEventBus, localEventBus, proxyData, serviceCodeManagerView, filterData);
		windowManager.showWindow(serviceCodeManagerView);
	}

	public void showContractCancelFormView(EventBus globalEventBus, ContractCancelData contractCancelData) {
		EventBus localEventBus = new EventBus();
		ContractCancelFormViewImpl view = new ContractCancelFormViewImpl(localEventBus, proxyViewData);
		new ContractCancelFormPresenter(globalEventBus, localEventBus, proxyData, view, contractCancelData);
		windowManager.showWindow(view);
	}

	public void showWorkTypeManagerView(EventBus globalEventBus, Tipservis filterData) {
		EventBus localEventBus = new EventBus();
		WorkTypeManagerViewImpl view = new WorkTypeManagerViewImpl(localEventBus, proxyViewData);
		new WorkTypeManagerPresenter(globalEventBus, localEventBus, proxyData, view, filterData);
		windowManager.showWindow(view);
	}

	public void showWorkTypeFormView(EventBus globalEventBus, Tipservis tipservis) {
		EventBus localEventBus = new EventBus();
		WorkTypeFormViewImpl view = new WorkTypeFormViewImpl(localEventBus, proxyViewData);
		new WorkTypeFormPresenter(globalEventBus, localEventBus, proxyData, view, tipservis);
		windowManager.showWindow(view);
    }

	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(EventBus globalEventBus, VMaintenanceTask filterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskSearchViewImpl maintenanceTaskSearchView = new MaintenanceTaskSearchViewImpl(localEventBus, proxyViewData);
		MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter = new MaintenanceTaskSearchPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskSearchView, filterData);
		windowManager.showWindow(maintenanceTaskSearchView);
		return maintenanceTaskSearchPresenter;
	}

	public void showMaintenanceTaskManagerView(EventBus globalEventBus, VMaintenanceTask maintanceTaskfilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskManagerViewImpl maintenanceManagerTaskView = new MaintenanceTaskManagerViewImpl(localEventBus, proxyViewData);
		new MaintenanceTaskManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceManagerTaskView, maintanceTaskfilterData);
		windowManager.showWindow(localEventBus, maintenanceManagerTaskView, new MaintenanceEvents.MaintenanceTaskManagerCloseViewEvent());
	}

	
}
