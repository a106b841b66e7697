/*
 * Runs the insert-or-edit form for a BerthMaintenance record. An entity with a null id is treated
 * as an insert, which fixes the caption and default status and hides the delete button. Confirm
 * sends the entity and the collected UserDecisions to the backend. On success the window closes
 * and a write event goes out on the global bus. A UserInputRequiredException opens a yes/no dialog
 * whose key comes back in a DialogButtonClickedEvent. Answering YES to the reservation question
 * records that decision and retries the save. Delete marks the record deleted and posts a delete
 * event.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class BerthMaintenanceFormPresenter extends BasePresenter {

	private BerthMaintenanceFormView view;
	
	private BerthMaintenance berthMaintenance;
	private boolean insertOperation;
	private UserDecisions userDecisions;
	
	public BerthMaintenanceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, BerthMaintenanceFormView view, BerthMaintenance berthMaintenance) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthMaintenance = berthMaintenance;
		// Insert versus edit is decided once, here; later changes to the id do not switch the
		// mode.
		this.insertOperation = berthMaintenance.getId() == null;
		// Decisions persist for the presenter's lifetime, so after a YES every later save attempt
		// carries it.
		this.userDecisions = new UserDecisions();
		
		view.setViewCaption(getViewCaption());
		
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("MAINTENANCE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Defaults are applied before view.init so the bound form shows them. Required marks and
	 * button visibility come after it because those fields and buttons exist only once init has
	 * built them.
	 */
	private void init() {
		setDefaultValues();
		view.init(berthMaintenance, null);
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// A status already present on a new entity is kept; only a missing one becomes ACTIVE.
		if(berthMaintenance.getStatus() == null) {
			berthMaintenance.setStatus(BerthMaintenance.Status.ACTIVE.getCode());
		}
	}
	
	private void setRequiredFields() {
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		// Hidden on insert, since there is no stored record to delete yet.
		view.setDeleteBerthMaintenanceButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The delete event is posted on the global bus after the window closes, so listeners
		// elsewhere can drop the entity from their lists.
		getEjbProxy().getBerthMaintenance().markBerthMaintenanceAsDeleted(getMarinaProxy(), berthMaintenance.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthMaintenanceDeleteFromDBSuccessEvent().setEntity(berthMaintenance));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// In insert mode every attempt, including a retry from the dialog handler, is sent
				// with a null id.
				berthMaintenance.setId(null);
			}
			getEjbProxy().getBerthMaintenance().checkAndInsertOrUpdateBerthMaintenance(
					getProxy().getMarinaProxy(), berthMaintenance, userDecisions);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new BerthEvents.BerthMaintenanceWriteToDBSuccessEvent().setEntity(berthMaintenance));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			// The exception key becomes the dialog's sender id, which is how the dialog handler
			// tells which question was answered.
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch (InternalException ie) {
			view.showError(ie.getMessage());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES to the reservation-overlap question is acted on. Any other answer or sender
		// id leaves the entity unsaved. After a YES, the retry sends userDecisions with that key
		// marked yes, for example after the backend first reported reservations in the chosen date
		// range.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "RESERVATIONS_EXIST_ON_THIS_BERTH_AND_DATE_RANGE")
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			userDecisions.makeYesDecision("RESERVATIONS_EXIST_ON_THIS_BERTH_AND_DATE_RANGE");
			doActionOnButtonConfirmClick();
		}
	}
	
}
