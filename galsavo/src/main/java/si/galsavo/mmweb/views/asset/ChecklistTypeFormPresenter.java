/*
 * Runs the insert or edit window for one checklist type. Whether the window inserts is fixed at
 * construction from the entity's new-entry flag, which chooses the caption and whether defaults
 * are filled in. On confirm the entity goes to the checklist service to be checked and saved. A
 * CheckException is shown as a warning and leaves the window open. On success the window shows a
 * notification, closes, and posts a write-success event on the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ChecklistTypeFormPresenter extends BasePresenter {
	
	private ChecklistTypeFormView view;
	private ChecklistType checklistType;
	private boolean insertOperation;
	
	public ChecklistTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ChecklistTypeFormView view, ChecklistType checklistType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.checklistType = checklistType;
		// This is read once, so the mode does not change even after the entity is saved.
		this.insertOperation = checklistType.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// The form has no list fields, so no data source map is passed.
		view.init(checklistType, null);
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Defaults apply only to new entries; an edited type keeps its stored active flag even if
		// that flag is blank.
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(checklistType.getActive())) {			
			checklistType.setActive(YesNoKey.YES.engVal());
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

	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateChecklistType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateChecklistType() throws CheckException {
		if (insertOperation) {
			// For inserts the id is nulled before saving, so no id left on the bean is passed to
			// the service.
			checklistType.setIdChecklistType(null);
		}
		getEjbProxy().getChecklist().checkAndInsertOrUpdateChecklistType(getMarinaProxy(), checklistType);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// These steps run only if the service call returned without a CheckException; a failed
		// check skips the notification, the close and the event.
		getGlobalEventBus().post(new ChecklistEvents.ChecklistTypeWriteToDBSuccessEvent().setEntity(checklistType));
	}
}
