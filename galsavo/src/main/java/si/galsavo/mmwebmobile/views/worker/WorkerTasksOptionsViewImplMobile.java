/*
 * Builds a popover of three full-width buttons. Each button is constructed with the presenter
 * event bus and one worker approval event: planned hours only, actual hours only, or all hours.
 * The layout is built inside the constructor, so the buttons exist as soon as the object does, and
 * the presenter can toggle their visibility at any time after creation. Captions come from
 * translation keys through the proxy. Warnings go through the proxy's mobile window manager, and
 * closing uses the popover's own close.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class WorkerTasksOptionsViewImplMobile extends BaseViewPopoverImplMobile implements WorkerTasksOptionsView {

	private NormalButton approvePlannedHoursButton;
	private NormalButton approveActualHoursButton;
	private NormalButton approveAllHoursButton;
	
	public WorkerTasksOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover is sized with the shared mobile popover width constant.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption is set on the popover's navigation view rather than on the popover itself.
		getNavigationView().setCaption(caption);
	}

	
	
	private void initLayout() {
		// Full width lets the group, and the 100 percent buttons inside it, span the whole
		// popover.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		approvePlannedHoursButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("APPROVE_ONLY_PLANNED_HOURS"),
				new WorkerEvents.ApprovePlannedHoursEvent());
		approvePlannedHoursButton.setWidth(100, Unit.PERCENTAGE);
		
		approveActualHoursButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("APPROVE_ONLY_ACTUAL_HOURS"),
				new WorkerEvents.ApproveActualHoursEvent());
		approveActualHoursButton.setWidth(100, Unit.PERCENTAGE);
		
		approveAllHoursButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("APPROVE_ALL_HOURS"),
				new WorkerEvents.ApproveAllHoursEvent());
		approveAllHoursButton.setWidth(100, Unit.PERCENTAGE);
		
		contentGroup.addComponents(approvePlannedHoursButton, approveActualHoursButton, approveAllHoursButton);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setApprovePlannedHoursButtonVisible(boolean visible) {
		approvePlannedHoursButton.setVisible(visible);
	}
	
	@Override
	public void setApproveActualHoursButtonVisible(boolean visible) {
		approveActualHoursButton.setVisible(visible);
	}
	
	@Override
	public void setApproveAllHoursButtonVisible(boolean visible) {
		approveAllHoursButton.setVisible(visible);
	}
}
