/*
 * Handles insert and edit of a single status entry in a form window. The new-entry flag is taken
 * from a blank code. New entries get service defaults before binding, code and description are
 * marked required, the code is locked for existing entries, and the active flag is locked for the
 * open status. On confirm the service checks and saves the entry. A CheckException shows a warning
 * and leaves the window open; success notifies, closes the window and posts a write-success event
 * on the global bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OfferStatusEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class OfferStatusFormPresenter extends BasePresenter {

	private OfferStatusFormView view;
	private Nnstatpon nnstatpon;

	public OfferStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OfferStatusFormView view, Nnstatpon nnstatpon) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstatpon = nnstatpon;
		// Computed before init because the caption, the defaults and the code field's enabled
		// state all depend on it.
		this.nnstatpon.setNewEntry(StringUtils.isBlank(nnstatpon.getCode()));
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init so the form binds the default values rather than empty fields.
		setDefaultValues();
		view.init(nnstatpon, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("STATUS_NS") + " - ";
		if (nnstatpon.isNewEntry()) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(nnstatpon.isNewEntry()) {
			getEjbProxy().getWorkOrderStatus().setDefaultNnstatponValues(nnstatpon);
		}
	}

	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setCodeFieldEnabled(nnstatpon.isNewEntry());
		
		// The active checkbox is disabled when the code maps to the open confirmed type, so that
		// status cannot be switched off here.
		view.setActiveFieldEnabled(!MDeNa.ConfirmedType.fromCode(nnstatpon.getCode()).isOpen());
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
		tryToCheckAndInsertOrUpdateNnstatpon();
	}

	private void tryToCheckAndInsertOrUpdateNnstatpon() {
		try {
			checkAndInsertOrUpdateNnstatpon();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * If the service throws, none of the following steps run. On success, the event is posted
	 * after the window closes so listeners such as the manager can refresh their table.
	 */
	private void checkAndInsertOrUpdateNnstatpon() throws CheckException {
		getEjbProxy().getWorkOrderStatus().checkAndInsertOrUpdateNnstatpon(getProxy().getMarinaProxy(), nnstatpon);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new OfferStatusEvents.OfferStatusWriteToDBSuccessEvent().setEntity(nnstatpon));
	}
}
