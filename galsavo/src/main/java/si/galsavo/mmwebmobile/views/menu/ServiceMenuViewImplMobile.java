/*
 * Mobile service menu that builds its four navigation buttons up front and posts an event on the
 * presenter bus when one is tapped. Both maintenance planning buttons post the same event type,
 * told apart by the MainType argument, ASSET or CHECKLIST. The visibility setters and the three
 * show methods are called from outside; each show method passes its filter and the same bus to the
 * proxy's mobile view shower.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class ServiceMenuViewImplMobile extends BaseViewNavigationImplMobile implements ServiceMenuView {
	
	/**
	 * These four fields are set in initLayout and dereferenced by the setters, so the setters are
	 * valid only after construction.
	 */
	private NavigationButton workOrdersButton;
	private NavigationButton cranesButton;
	private NavigationButton assetsPlanningButton;
	private NavigationButton checklistsPlanningButton;
	
	public ServiceMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The listener fields are instance initializers and are already assigned when this runs,
		// so initLayout never registers a null listener.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	/**
	 * The order of the addComponent calls sets the on-screen order: work orders, cranes, asset
	 * planning, then checklist planning.
	 */
	private void initLayout() {
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		getLayout().addComponent(menuButtons);
		
		workOrdersButton = new NavigationButton(getProxy().getTranslation("OPEN_WORK_ORDERS"));
		workOrdersButton.addClickListener(workOrdersButtonClickListener);
		menuButtons.addComponent(workOrdersButton);
		
		cranesButton = new NavigationButton(getProxy().getTranslation("CRANE_NP"));
		cranesButton.addClickListener(cranesButtonClickListener);
		menuButtons.addComponent(cranesButton);
		
		// The caption joins two translations with " - ", giving "<maintenance planning> -
		// <asset>"; the checklist button below follows the same pattern.
		assetsPlanningButton = new NavigationButton(getProxy().getTranslation("MAINTENANCE_PLANNING") + 
				" - " + getProxy().getTranslation("ASSET_NP"));
		assetsPlanningButton.addClickListener(assetsPlanningButtonClickListener);
		menuButtons.addComponent(assetsPlanningButton);
		
		checklistsPlanningButton = new NavigationButton(getProxy().getTranslation("MAINTENANCE_PLANNING") + 
				" - " + getProxy().getTranslation("CHECKLIST_NP"));
		checklistsPlanningButton.addClickListener(checklistsPlanningButtonClickListener);
		menuButtons.addComponent(checklistsPlanningButton);
	}
	
	private NavigationButton.NavigationButtonClickListener workOrdersButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			// Carries no filter; the subscriber builds the open work order filter itself.
			getPresenterEventBus().post(new WorkOrderEvents.ShowWorkOrderSearchViewEvent());
		}
	};
	
	private NavigationButton.NavigationButtonClickListener cranesButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new AnnouncementEvents.ShowCraneViewEvent());
		}
	};
	
	private NavigationButton.NavigationButtonClickListener assetsPlanningButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			// Passing ASSET here and CHECKLIST in the next listener is the only difference between
			// the two planning buttons.
			getPresenterEventBus().post(new MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent(MaintenanceType.MainType.ASSET));
		}
	};
	
	private NavigationButton.NavigationButtonClickListener checklistsPlanningButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent(MaintenanceType.MainType.CHECKLIST));
		}
	};
	
	/**
	 * Called once by the presenter after a rights check; hiding a button does not remove its
	 * listener.
	 */
	@Override
	public void setWorkOrdersButtonVisible(boolean visible) {
		workOrdersButton.setVisible(visible);
	}
	
	@Override
	public void setCranesButtonVisible(boolean visible) {
		cranesButton.setVisible(visible);
	}
	
	@Override
	public void setAssetsPlanningButtonVisible(boolean visible) {
		assetsPlanningButton.setVisible(visible);
	}
	
	@Override
	public void setChecklistsPlanningButtonVisible(boolean visible) {
		checklistsPlanningButton.setVisible(visible);
	}
	
	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa mDeNaFilterData) {
		// Uses the variant without tabs, passing on the filter already set up for open work
		// orders.
		getProxy().getViewShowerMobile().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public void showCraneManagerView(VNajave najaveLiftFilterData) {
		// The filter arrives with its date and show-completed flag already set.
		getProxy().getViewShowerMobile().showCraneManagerView(getPresenterEventBus(), najaveLiftFilterData);		
	}
	
	@Override
	public void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData) {
		// The filter carries only the main type code chosen by the tapped button.
		getProxy().getViewShowerMobile().showMaintenanceTaskManagerView(getPresenterEventBus(), maintenanceTaskFilterData);
	}

}
