/*
 * Vaadin window offering two options for a worker task: show the task itself or show its source.
 * Both buttons are created in the constructor, 200 points wide with icon and caption aligned left.
 * Each carries a WorkerEvents event and the presenter event bus, so the presenter handles the
 * click. The form-opening methods pass the same bus to the proxy's view shower. Because initLayout
 * runs in the constructor, the buttons exist before WorkerTaskOptionsPresenter's constructor calls
 * the visibility setters.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;

public class WorkerTaskOptionsViewImpl extends BaseViewWindowImpl implements WorkerTaskOptionsView {

	private ConfirmButton showWorkerTaskButtonVisible;
	private ConfirmButton showWorkerTaskSourceButtonVisible;
	
	public WorkerTaskOptionsViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Captions come from the SHOW_WORK and SHOW_SOURCE translation keys, and the fixed equal
		// widths keep the two buttons the same size.
		showWorkerTaskButtonVisible = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_WORK"),
				new WorkerEvents.ShowWorkerTaskFormViewEvent());
		showWorkerTaskButtonVisible.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showWorkerTaskButtonVisible, getProxy().getStyleGenerator());
		showWorkerTaskSourceButtonVisible = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SOURCE"),
				new WorkerEvents.ShowWorkerTaskSourceViewEvent());
		showWorkerTaskSourceButtonVisible.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showWorkerTaskSourceButtonVisible, getProxy().getStyleGenerator());
		
		// Both buttons are added in this order, so the show-work button comes before the source
		// button in the window layout.
		getLayout().addComponents(showWorkerTaskButtonVisible, showWorkerTaskSourceButtonVisible);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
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
		getProxy().getViewShower().showWorkerTaskFormView(getPresenterEventBus(), workerTask);
	}

	@Override
	public void showWorkOrderFormView(MDeNa workOrder) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), workOrder);
	}

	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		getProxy().getViewShower().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);
	}

}
