/*
 * Window with three 200-point confirm buttons for approving the planned, actual or all hours of
 * worker tasks. Each button is built with this window's presenter bus and an instance of the event
 * class that one of the WorkerTasksOptionsPresenter handlers subscribes to. The visibility setters
 * let the presenter show or hide each button. closeView and showWarning serve the presenter's
 * success and failure paths.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;

public class WorkerTasksOptionsViewImpl extends BaseViewWindowImpl implements WorkerTasksOptionsView {
	
	/**
	 * Assigned in initLayout during construction, so the presenter's visibility calls always act
	 * on buttons that already exist.
	 */
	private ConfirmButton approvePlannedHoursButton;
	private ConfirmButton approveActualHoursButton;
	private ConfirmButton approveAllHoursButton;

	public WorkerTasksOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Pairs the planned-hours caption with ApprovePlannedHoursEvent; the presenter's handler
		// for that event approves only planned hours.
		approvePlannedHoursButton = new ConfirmButton(getPresenterEventBus(), 
				getProxy().getTranslation("APPROVE_ONLY_PLANNED_HOURS"), new WorkerEvents.ApprovePlannedHoursEvent());
		approvePlannedHoursButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(approvePlannedHoursButton, getProxy().getStyleGenerator());
		approveActualHoursButton = new ConfirmButton(getPresenterEventBus(), 
				getProxy().getTranslation("APPROVE_ONLY_ACTUAL_HOURS"), new WorkerEvents.ApproveActualHoursEvent());
		approveActualHoursButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(approveActualHoursButton, getProxy().getStyleGenerator());
		approveAllHoursButton = new ConfirmButton(getPresenterEventBus(), 
				getProxy().getTranslation("APPROVE_ALL_HOURS"), new WorkerEvents.ApproveAllHoursEvent());
		approveAllHoursButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(approveAllHoursButton, getProxy().getStyleGenerator());
		
		// Added in this order, so the window lists planned, then actual, then all.
		getLayout().addComponents(approvePlannedHoursButton, approveActualHoursButton, approveAllHoursButton);
	}

	@Override
	public void showWarning(String warningMessage) {
		// The presenter bus goes with the warning to the window manager, the same way as in the
		// timeline window.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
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
