/*
 * Form window for adding or editing one worker-task status. Whether it inserts is fixed at
 * construction from the entity's new-entry flag, and that choice sets both the caption and the
 * save path. Confirm sends the entity to the worker-task service to be checked and saved. Only on
 * success is a notice shown, the window closed and a write-success event posted on the global bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WorkerTaskStatusFormPresenter extends BasePresenter {
	
	private WorkerTaskStatusFormView view;
	
	private WorkerTaskStatus workerTaskStatus;
	private boolean insertOperation;

	public WorkerTaskStatusFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			WorkerTaskStatusFormView view, WorkerTaskStatus workerTaskStatus) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.workerTaskStatus = workerTaskStatus;
		// Fixed here, so later edits to the entity do not change the caption or the save path.
		this.insertOperation = workerTaskStatus.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		
		// Defaults go in before view.init so the form shows them; for example, a new status with a
		// blank Active value appears as YES.
		setDefaultValues();
		// No additional data sources are passed to the form.
		view.init(workerTaskStatus, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WORK_STATUS_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(workerTaskStatus.getActive())) {
			workerTaskStatus.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A failed check shows its message as a warning and leaves the form open for correction.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateWorkerTaskStatus();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateWorkerTaskStatus() throws CheckException {
		if(insertOperation) {
			// For an insert, any id already on the entity is cleared before saving.
			workerTaskStatus.setIdWorkerTaskStatus(null);
		}
		getEjbProxy().getWorkerTask().checkAndInsertOrUpdateWorkerTaskStatus(getMarinaProxy(), workerTaskStatus);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkerTaskStatusWriteToDBSuccessEvent().setEntity(workerTaskStatus));
	}

}
