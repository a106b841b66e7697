/*
 * Adds insert and edit buttons to the worker task status search window and opens the edit form.
 * initView creates both buttons with the events the manager presenter subscribes to and puts them
 * in the table's page navigation bar. The setters fail until initView has run, because the buttons
 * don't exist before then.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkerTaskStatusManagerViewImpl extends WorkerTaskStatusSearchViewImpl implements WorkerTaskStatusManagerView {

	private InsertButton insertWorkerTaskStatusButton;
	private EditButton editWorkerTaskStatusButton;
	
	public WorkerTaskStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus and the event object for its action, matching the
		// presenter's InsertWorkerTaskStatusEvent and EditWorkerTaskStatusEvent handlers.
		insertWorkerTaskStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.InsertWorkerTaskStatusEvent());
		editWorkerTaskStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkerTaskStatusEvent());
		buttonsLayout.addComponents(new Component[]{insertWorkerTaskStatusButton, editWorkerTaskStatusButton});
		
		// The table view comes from addWorkerTaskStatusTable, so this throws if it is called
		// before the table is added.
		getWorkerTaskStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWorkerTaskStatusButtonEnabled(boolean enabled) {
		insertWorkerTaskStatusButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkerTaskStatusButtonEnabled(boolean enabled) {
		editWorkerTaskStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWorkerTaskStatusButtonVisible(boolean visible) {
		insertWorkerTaskStatusButton.setVisible(visible);
	}
	
	@Override
	public void showWorkerTaskStatusFormView(WorkerTaskStatus workerTaskStatus) {
		// The presenter bus is passed to the form so that its events, such as a successful write,
		// can reach this screen's presenter.
		getProxy().getViewShower().showWorkerTaskStatusFormView(getPresenterEventBus(), workerTaskStatus);
	}
}
