/*
 * Drives the insert and edit window for one NndelavcTemplate. The mode is fixed at construction
 * from whether the template has an id, and it picks the caption, the dateInstr default and whether
 * Delete is shown. Cancel, Delete and Confirm clicks arrive as presenter events. A successful
 * delete or save closes the window and posts a global event carrying the template, while a
 * CheckException keeps the window open with a warning.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class WorkerTaskTemplateFormPresenter extends BasePresenter {
	
	private WorkerTaskTemplateFormView view;
	private NndelavcTemplate nndelavcTemplate;
	
	private boolean insertOperation;
	
	public WorkerTaskTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkerTaskTemplateFormView view, NndelavcTemplate nndelavcTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.nndelavcTemplate = nndelavcTemplate;
		
		// A null id means a new template, and the flag is not recomputed after saving.
		insertOperation = Objects.isNull(nndelavcTemplate.getIdDelavcTemplate());
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// This runs before view.init so the bound form shows the default.
		setDefaultValues();
		view.init(nndelavcTemplate, getDataSourceMap());
		// These calls use fields and buttons that view.init creates, so they must come after it.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is the WORKER_NS translation, then " - ", then the insert or edit label.
		String caption = getProxy().getTranslation("WORKER_NS") + " - ";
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
		// On insert only a blank value is replaced, an existing dateInstr is kept, and edits never
		// get a default.
		if(StringUtils.isBlank(nndelavcTemplate.getDateInstr())) {
			nndelavcTemplate.setDateInstr("DAY.MONTH.YEAR");
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Supplies the choices for the workerCode field.
		dataSourceMap.put("workerCode", new ListDataSource<>(getWorkers(), Nndelavc.class));
		return dataSourceMap;
	}
	
	private List<Nndelavc> getWorkers() {
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
	}
	
	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		// Only active workers are listed, and with the locations module on the filter also gets
		// the current location and locationCanBeEmpty set to true.
		filterData.setAct(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	private void setRequiredFields() {
		view.setWorkerCodeFieldInputRequired();
		view.setDateInstrFieldInputRequired();
		view.setNrOfHoursFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Delete is always enabled, so only its visibility hides it during insert.
		view.setDeleteButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by id, which is reached only in edit mode because Delete is hidden on insert.
		getEjbProxy().getWorkerTaskTemplate().deleteNndelavcTemplate(getMarinaProxy(), nndelavcTemplate.getIdDelavcTemplate());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkerTaskTemplateDeleteFromDBSuccessEvent().setEntity(nndelavcTemplate));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			checkAndInsertOrUpdateNndelavcTemplate();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNndelavcTemplate() throws CheckException {
		if(insertOperation) {
			// Clears the id so the service treats the template as new.
			nndelavcTemplate.setIdDelavcTemplate(null);
		}
		getEjbProxy().getWorkerTaskTemplate().checkAndInsertOrUpdateNndelavcTemplate(getProxy().getMarinaProxy(), nndelavcTemplate);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after a successful save, and the manager presenter reloads its table on this
		// event.
		getGlobalEventBus().post(new WorkerEvents.WorkerTaskTemplateWriteToDBSuccessEvent().setEntity(nndelavcTemplate));
	}

}
