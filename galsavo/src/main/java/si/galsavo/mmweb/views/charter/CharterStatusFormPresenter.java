/*
 * Drives the form window that inserts or edits one charter status. On construction it sets the
 * caption, fills defaults for a new entry, builds the form and marks the description as required.
 * A confirm click saves the entity through the backend and posts a success event carrying it on
 * the global bus. A cancel click just closes the window.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CharterStatusFormPresenter extends BasePresenter {

	private CharterStatusFormView view;
	private CharterStatus charterStatus;
	/**
	 * Fixed at construction from isNewEntry. It chooses the caption, whether defaults apply and
	 * whether the id is cleared before saving.
	 */
	private boolean insertOperation;

	public CharterStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CharterStatusFormView view, CharterStatus charterStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.charterStatus = charterStatus;
		this.insertOperation = charterStatus.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go into the bean before the form binds to it, so the fields show them.
		setDefaultValues();
		view.init(charterStatus, null);
		// Runs after view.init because the description field only exists once the form is built.
		setRequiredFields();
	}

	private String getViewCaption() {
		// For example the caption becomes the CHARTER_STATUS_NS translation, then " - ", then the
		// INSERT_V or EDIT_V translation.
		String caption = getProxy().getTranslation("CHARTER_STATUS_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		// Only a blank active flag is filled, so a value the caller already set is kept.
		if (StringUtils.isBlank(charterStatus.getActive())) {
			charterStatus.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateCharterStatus();
		} catch (CheckException e) {
			// A failed check shows its message as a warning and leaves the window open for
			// correction. Other exceptions are not caught here.
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateCharterStatus() throws CheckException {
		if (insertOperation) {
			// Clearing the id makes the save a new row even if the bean carried an id.
			charterStatus.setIdCharterStatus(null);
		}
		getEjbProxy().getReservationCharter().checkAndInsertOrUpdateCharterStatus(getMarinaProxy(), charterStatus);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// Closing and the success event happen only after the save returns without a
		// CheckException.
		view.closeView();
		getGlobalEventBus().post(new ReservationCharterEvents.CharterStatusWriteToDBSuccessEvent().setEntity(charterStatus));
	}
	
}
