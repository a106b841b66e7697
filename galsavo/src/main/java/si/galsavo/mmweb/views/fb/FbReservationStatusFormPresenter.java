/*
 * Drives the insert or edit window for one FbReservationStatus. It captions the window, fills
 * defaults for new entries, binds the entity to the form and marks the description field required.
 * Confirm sends the entity to the fb reservation service to be checked and saved. A CheckException
 * becomes a warning and the window stays open. On success it shows a notice, closes the window and
 * announces the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FbReservationStatusFormPresenter extends BasePresenter {

	private FbReservationStatusFormView view;
	private FbReservationStatus fbReservationStatus;
	private boolean insertOperation;
	
	public FbReservationStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbReservationStatusFormView view, 
			FbReservationStatus fbReservationStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbReservationStatus = fbReservationStatus;
		// Fixed at construction from isNewEntry; it decides the caption, the defaults and whether
		// the id is cleared before saving.
		this.insertOperation = fbReservationStatus.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the form binds the values that already carry
		// them.
		setDefaultValues();
		view.init(fbReservationStatus, null);
		// Runs after view.init because the description field exists only once the form is built.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// For example: the RESERVATION_STATUS_NS translation, then " - ", then the INSERT_V or
		// EDIT_V translation.
		String caption = new StringBuilder()
			.append(getProxy().getTranslation("RESERVATION_STATUS_NS"))
			.append(" - ").toString();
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
		// Only a blank active flag is set to YES; an explicit value on a new entry is kept.
		if (StringUtils.isBlank(fbReservationStatus.getActive())) {
			fbReservationStatus.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateFbReservationStatus();
		} catch (CheckException e) {
			// Only CheckException is caught; it is shown as a warning and the window stays open
			// for correction.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateFbReservationStatus() throws CheckException {
		if(insertOperation) {
			// For inserts the id is cleared, so no id carried by the bean reaches the save call.
			fbReservationStatus.setIdFbReservationStatus(null);
		}
		getEjbProxy().getFbReservation().checkAndInsertOrUpdateFbReservationStatus(getMarinaProxy(), fbReservationStatus);
		// These steps run only if the save call returned without an exception.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbReservationStatusWriteToDBSuccessEvent().setEntity(fbReservationStatus));
	}

}
