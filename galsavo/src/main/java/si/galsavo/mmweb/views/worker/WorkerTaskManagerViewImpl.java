/*
 * Extends the worker-task search view with a toolbar of insert, edit and approve buttons placed
 * before the results table's page navigation. It also adds hooks the presenter uses to add a
 * checkbox column, rename headers and toggle those buttons. Each button is built with the
 * presenter event bus and a WorkerEvents event, so clicks reach the presenter as events rather
 * than as direct calls. The show methods hand the same bus to the proxy's view shower, so the
 * windows they open post to the same bus as this view's buttons.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WorkerTaskManagerViewImpl extends WorkerTaskSearchViewImpl implements WorkerTaskManagerView {

	private InsertButton insertWorkerTaskButton;
	private EditButton editWorkerTaskButton;
	private ConfirmButton approveWorkerTasksButton;
	
	public WorkerTaskManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Insert and edit take their captions from the locale, while approve uses the APPROVE_V
		// translation key.
		insertWorkerTaskButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.InsertWorkerTaskEvent());
		editWorkerTaskButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkerEvents.EditWorkerTaskEvent());
		approveWorkerTasksButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("APPROVE_V"), new WorkerEvents.ApproveWorkerTasksEvent());
		buttonsLayout.addComponents(insertWorkerTaskButton, editWorkerTaskButton, approveWorkerTasksButton);
		// The layout goes into the paging bar of the lazy table, so getWorkerTaskTableView must
		// already return a built table when initView runs.
		getWorkerTaskTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDelavci> selectedObjectList) {
		CheckBoxColumnGenerator<VDelavci> checkBoxColumnGenerator =
				new CheckBoxColumnGenerator<VDelavci>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getWorkerTaskTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getWorkerTaskTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);		
	}

	/**
	 * These enable and visibility setters dereference buttons that are created only in initView,
	 * so calling any of them before initView throws a NullPointerException.
	 */
	@Override
	public void setInsertWorkerTaskButtonEnabled(boolean enabled) {
		insertWorkerTaskButton.setEnabled(enabled);		
	}

	@Override
	public void setEditWorkerTaskButtonEnabled(boolean enabled) {
		editWorkerTaskButton.setEnabled(enabled);		
	}

	@Override
	public void setApproveWorkerTasksButtonEnabled(boolean enabled) {
		approveWorkerTasksButton.setEnabled(enabled);		
	}

	@Override
	public void setInsertWorkerTaskButtonVisible(boolean visible) {
		insertWorkerTaskButton.setVisible(visible);		
	}

	@Override
	public void setEditWorkerTaskButtonVisible(boolean visible) {
		editWorkerTaskButton.setVisible(visible);		
	}

	@Override
	public void setApproveWorkerTasksButtonVisible(boolean visible) {
		approveWorkerTasksButton.setVisible(visible);		
	}

	@Override
	public void showContextClickOptionsView() {
		// Each show method forwards to the proxy's view shower with the presenter bus, so the
		// opened window posts its events to the same bus as this view's buttons.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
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

	@Override
	public void showWorkerTaskOptionsView(VDelavci workerTask) {
	}

	@Override
	public void showWorkerTasksOptionsView(List<VDelavci> workerTasks) {
		getProxy().getViewShower().showWorkerTasksOptionsView(getPresenterEventBus(), workerTasks);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}

}
