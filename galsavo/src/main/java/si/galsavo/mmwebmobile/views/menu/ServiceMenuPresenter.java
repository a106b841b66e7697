/*
 * Presenter for the service menu: at construction it sets the caption and decides, from the
 * current user's rights, which of four buttons the view shows. It then turns each button event
 * into a filter object for the matching manager screen and asks the view to open it. Visibility is
 * computed once per presenter from a single rights lookup, so later changes to rights are not seen
 * by this instance. Each handler builds a new filter on every event.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ServiceMenuPresenter extends BasePresenter {
	
	private ServiceMenuView view;
	
	public ServiceMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("SERVICE_NS"));
		setMenuButtonsVisiblity();
	}

	private void setMenuButtonsVisiblity() {
		// Fetched once and reused for every view-availability check below.
		Set<String> rightsSetForUser = getEjbProxy().getRights().getAllRightsForUserInSet(getProxy().getNuser());
		view.setWorkOrdersButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), 
				MarinaViewType.WORK_ORDER_MANAGER_VIEW, rightsSetForUser));
		view.setCranesButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), 
				MarinaViewType.CRANE_PLANNING_VIEW, rightsSetForUser));
		
		boolean maintenancePlanningViewRight = getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), 
				MarinaViewType.MAINTENANCE_PLANNING_VIEW, rightsSetForUser);
		
		// Active maintenance types are queried only when the user has the planning right;
		// otherwise an empty list stands in and no query runs.
		List<MaintenanceType> maintenanceTypes = maintenancePlanningViewRight ?
				getEjbProxy().getSifranti().getAllActiveEntries(MaintenanceType.class, "active", YesNoKey.YES.engVal()) : Collections.emptyList();
		// The asset button needs both the right and at least one active type that matches ASSET
		// after trimming and upper-casing. Example: with the right but only checklist-type
		// entries, the asset button stays hidden and the checklist button shows. Without the
		// right, && short-circuits and the stream is never consulted.
		view.setAssetsPlanningButtonVisible(maintenancePlanningViewRight && maintenanceTypes.stream()
				.anyMatch(mt -> StringUtils.areTrimmedUpperStrEql(mt.getType(), MaintenanceType.MainType.ASSET.getCode())));
		view.setChecklistsPlanningButtonVisible(maintenancePlanningViewRight && maintenanceTypes.stream()
				.anyMatch(mt -> StringUtils.areTrimmedUpperStrEql(mt.getType(), MaintenanceType.MainType.CHECKLIST.getCode())));
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderSearchViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		// Opens the manager on open work orders only, with a table property set id of its own for
		// that list.
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		mDeNaFilterData.setStatus(NnstatdnType.OPEN.getCode());
		mDeNaFilterData.setTablePropertySetId("tablePropertySetIdOpenWorkOrders");
		
		view.showWorkOrderManagerWithoutTabsView(mDeNaFilterData);
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCraneViewEvent event) {
		VNajave najaveLiftFilterData = new VNajave();
		// The crane plan starts at the current database date, not the client clock, and shows
		// completed plans according to a marina setting.
		najaveLiftFilterData.setDatum(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		najaveLiftFilterData.setShowCompleted(getProxy().getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS));
		
		view.showCraneManagerView(najaveLiftFilterData);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent event) {
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		// The main type comes from the event, so the asset and checklist buttons share this one
		// handler.
		maintenanceTaskFilterData.setMainTypeCode(event.getMainType().getCode());
		
		view.showMaintenanceTaskManagerView(maintenanceTaskFilterData);
	}

}
