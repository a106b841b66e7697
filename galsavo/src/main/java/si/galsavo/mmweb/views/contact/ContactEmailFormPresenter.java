/*
 * Runs a dialog that edits one contact email on a copy, so the caller's object stays unchanged
 * until confirm. Cancel just closes the window. Confirm checks that the copy's address is present
 * and well formed, then copies it back into the original and posts a success event carrying that
 * original on the global bus. A failed check shows a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContactEmailEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ContactEmailFormPresenter extends BasePresenter {

	private ContactEmailFormView view;
	
	private ContactEmail contactEmail; 
	private ContactEmail contactEmailCopy;
	
	public ContactEmailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactEmailFormView view, ContactEmail contactEmail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contactEmail = contactEmail;
		// The form is bound to this copy; the original changes only on a successful confirm.
		this.contactEmailCopy = new ContactEmail(contactEmail);
		view.setViewCaption(proxy.getTranslation("EMAIL_NS"));
		init();
	}

	private void init() {
		view.init(contactEmailCopy, null);
		setRequiredFields();
	}
	
	private void setRequiredFields() {
		view.setEmailFieldInputRequired();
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
			checkInput();
			// Closing, copying back and posting run only if checkInput threw nothing.
			view.closeView();
			contactEmail.copy(contactEmailCopy);
			getGlobalEventBus().post(new ContactEmailEvents.ContactEmailInsertOrEditSuccessEvent(contactEmail));
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}
	}
	
	private void checkInput() throws CheckException{
		// Blank is tested first, so an empty address gets the must-insert message rather than the
		// invalid-address one.
		if(StringUtils.isBlank(contactEmailCopy.getEmail())){
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("EMAIL_NS")));
		}else if(!CommonUtils.isEmailValid(contactEmailCopy.getEmail())){
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_VALID_EMAIL_ADDRESS", getProxy().getTranslation("EMAIL_NS")));
		}
	}

}
