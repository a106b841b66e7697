/*
 * Drives the insert-or-edit dialog for a single maintenance status. At construction it decides
 * insert versus edit from isNewEntry, builds the caption, defaults active to YES for new entries,
 * binds the entity to the view and marks description as required. Confirm sends the entity to the
 * maintenance service. A CheckException is shown as a warning and the dialog stays open. On
 * success it notifies the user, closes the dialog and posts a write-success event carrying the
 * entity on the global bus. Cancel just closes.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class MaintenanceStatusFormPresenter extends BasePresenter {

	private MaintenanceStatusFormView view;
	private MaintenanceStatus maintenanceStatus;
	private boolean insertOperation;
	
	public MaintenanceStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceStatusFormView view, MaintenanceStatus maintenanceStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);	
		this.view = view;
		this.maintenanceStatus = maintenanceStatus;
		// Captured once, so later changes to the entity do not switch the dialog between insert
		// and edit mode.
		this.insertOperation = maintenanceStatus.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the bound fields show them from the start.
		setDefaultValues();
		view.init(maintenanceStatus, null);
		setRequiredFields();
	}	
	
	private String getViewCaption() {
		// The caption joins the status label, " - " and the translated INSERT_V or EDIT_V.
		String caption = getProxy().getTranslation("MAINTENANCE_STATUS_NS") + " - ";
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
		// Only a blank active value is replaced, so a new entry that already carries a value keeps
		// it.
		if(StringUtils.isBlank(maintenanceStatus.getActive())) {
			maintenanceStatus.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateMaintenanceStatus();
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateMaintenanceStatus() throws CheckException {
		if(insertOperation) {
			// On insert the id is cleared so the entity goes into the check-and-save call without
			// one.
			maintenanceStatus.setIdMaintenanceStatus(null);
		}
		// If this throws CheckException, none of the following steps run: no notification, the
		// window stays open and no event is posted.
		getEjbProxy().getMaintenance().checkAndInsertOrUpdateMaintenanceStatus(getMarinaProxy(), maintenanceStatus);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window closes, with the same entity instance that was saved.
		getGlobalEventBus().post(new MaintenanceEvents.MaintenanceStatusWriteToDBSuccessEvent().setEntity(maintenanceStatus));
	}
}
