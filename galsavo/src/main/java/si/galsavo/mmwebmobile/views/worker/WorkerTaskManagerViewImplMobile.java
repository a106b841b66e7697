/*
 * Builds the manager version of the mobile worker-task search screen. It adds insert, edit and
 * approve buttons in the right slot and customizes the inherited task table. initView creates the
 * three buttons, each built with the presenter bus and one fixed WorkerEvents event. The enabled
 * and visible setters dereference those buttons, so they need initView to have run. The table
 * methods work on the table from getWorkerTaskTableView. The show methods that open other views
 * delegate to the mobile view shower and pass the presenter bus along. The context-click and
 * shortcut methods do nothing here.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WorkerTaskManagerViewImplMobile extends WorkerTaskSearchViewImplMobile implements WorkerTaskManagerView {

	/**
	 * These three buttons are null until initView runs.
	 */
	private InsertButton insertWorkerTaskButton;
	private EditButton editWorkerTaskButton;
	private ConfirmButton approveWorkerTasksButton;
	
	public WorkerTaskManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// The empty caption leaves the button with no text. The event instance passed here is the
		// one the presenter receives for this action.
		insertWorkerTaskButton = new InsertButton(getPresenterEventBus(), "", new WorkerEvents.InsertWorkerTaskEvent());
		editWorkerTaskButton = new EditButton(getPresenterEventBus(), "", new WorkerEvents.EditWorkerTaskEvent());
		approveWorkerTasksButton = new ConfirmButton(getPresenterEventBus(), "", new WorkerEvents.ApproveWorkerTasksEvent());
		
		buttonsLayout.addComponents(insertWorkerTaskButton, editWorkerTaskButton, approveWorkerTasksButton);
		
		// Sets the right component to the new button row, replacing whatever occupied it before.
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDelavci> selectedObjectList) {
		// The checkbox generator is built from the presenter bus and the caller's
		// selectedObjectList. It becomes the extra column keyed by propertyId.
		CheckBoxColumnGenerator<VDelavci> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Needs the inherited task table view to exist already, or this dereference fails.
		getWorkerTaskTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// propertyId can also be the key of an extra column, such as the checkbox column added
		// above.
		getWorkerTaskTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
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
	
	/**
	 * The body is empty, so calling this has no effect.
	 */
	@Override
	public void showContextClickOptionsView() {
		//not used in mobile
	}

	/**
	 * The body is empty, so no shortcut form opens from this view.
	 */
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}

	@Override
	public void showWorkerTaskFormView(Delavci workerTask) {
		// Each show method hands the presenter bus to the view it opens, along with the selected
		// entity or list.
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

	@Override
	public void showWorkerTaskOptionsView(VDelavci workerTask) {
		getProxy().getViewShowerMobile().showWorkerTaskOptionsView(getPresenterEventBus(), workerTask);
	}
	
	@Override
	public void showWorkerTasksOptionsView(List<VDelavci> workerTasks) {
		getProxy().getViewShowerMobile().showWorkerTasksOptionsView(getPresenterEventBus(), workerTasks);
	}
	
	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), service);
	}
}
