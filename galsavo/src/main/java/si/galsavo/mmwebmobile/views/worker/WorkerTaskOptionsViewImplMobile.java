/*
 * Mobile popover listing options for a worker task. Its constructor builds a full-width group of
 * two translated buttons whose clicks post events to the presenter bus. The presenter then drives
 * the view through the interface methods: it can hide either button, show a warning, close the
 * popover, or open a form for a worker task, work order or maintenance task. Each of these actions
 * is delegated to a helper from the proxy, always with the same presenter bus.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.worker.WorkerTaskOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover with two full-width buttons that post the show-work and show-source events to the
 * presenter bus.
 */
public class WorkerTaskOptionsViewImplMobile extends BaseViewPopoverImplMobile implements WorkerTaskOptionsView {

	/**
	 * Assigned only in initLayout, so it is non-null once the constructor returns.
	 */
	private NormalButton showWorkerTaskButtonVisible;
	private NormalButton showWorkerTaskSourceButtonVisible;

	public WorkerTaskOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// initLayout runs only after super(...), so getLayout(), getProxy() and
		// getPresenterEventBus() are ready when the buttons are built.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the navigation view from the popover base, not on this component.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// The group fills the popover, whose width is fixed by Const.POPOVER_WIDTH, so the 100
		// percent buttons stretch to that width.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The caption is looked up by key through the proxy's translation method.
		showWorkerTaskButtonVisible = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_WORK"), new WorkerEvents.ShowWorkerTaskFormViewEvent());
		showWorkerTaskButtonVisible.setWidth(100, Sizeable.Unit.PERCENTAGE);

		showWorkerTaskSourceButtonVisible = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_SOURCE"), new WorkerEvents.ShowWorkerTaskSourceViewEvent());
		showWorkerTaskSourceButtonVisible.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Both buttons are added once, here. The presenter only toggles their visibility
		// afterwards, so the visibility setters work any time after construction.
		contentGroup.addComponents(new Component[] { showWorkerTaskButtonVisible, showWorkerTaskSourceButtonVisible });
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		// The proxy's mobile window manager shows the warning, not this popover, and is given the
		// presenter bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowWorkerTaskButtonVisible(boolean visible) {
		showWorkerTaskButtonVisible.setVisible(visible);
	}

	@Override
	public void setShowWorkerTaskSourceButtonVisible(boolean visible) {
		showWorkerTaskSourceButtonVisible.setVisible(visible);
	}

	@Override
	public void showWorkerTaskFormView(Delavci workerTask) {
		// This method and the next two hand the entity and the presenter bus to the proxy's mobile
		// view shower, which opens the matching form.
		getProxy().getViewShowerMobile().showWorkerTaskFormView(getPresenterEventBus(), workerTask);
	}

	@Override
	public void showWorkOrderFormView(MDeNa workOrder) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), workOrder);
	}

	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		getProxy().getViewShowerMobile().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);
	}
}
