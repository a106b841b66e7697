/*
 * Handles a telephone verification code step. At construction the view is initialised with the
 * VerificationCode entity. Sending and checking a code go through the backend verification proxy,
 * and outside callers start them through the public methods. A resend request arrives as an event
 * on the presenter bus.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VerificationCodeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VerificationCodePresenter extends BasePresenter {

	private VerificationCodeView view;
	private VerificationCode verificationCode;
	
	public VerificationCodePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VerificationCodeView view, VerificationCode verificationCode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.verificationCode = verificationCode;
		init();
	}
	
	private void init() {
		view.init(verificationCode);
	}
	
	@Subscribe
	public void handleEvent(VerificationCodeEvents.ResendVerficationCodeEvent event) {
		// The old entry is cleared before a new code is sent.
		view.setTextFieldValueById("code", null);
		// false suppresses the info text; the notification below is shown instead, even when there
		// was no telephone number and nothing was sent.
		createAndSendVerificationCode(false);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	/**
	 * A code is sent only when a telephone number is present; with showInfo set, two translated
	 * lines joined by an HTML line break are shown regardless.
	 */
	public void createAndSendVerificationCode(boolean showInfo) {
		if(StringUtils.isNotBlank(verificationCode.getTelephoneNumber())) {
			getEjbProxy().getVerificationCode().createAndSendTelephoneVerificationCode(
					getMarinaProxy(), verificationCode.getTelephoneNumber());
		}
		if(showInfo) {
			String info = getProxy().getTranslation("WE_HAVE_SENT_YOU_A_VERIFICATION_CODE") + "<br />" + 
						  getProxy().getTranslation("PLEASE_TYPE_THE_CODE_IN_THE_FIELD_BELOW");
			view.showInfo(info);
		}
	}
	
	public boolean checkVerificationCodeAndReturnIfValid() {
		// A blank code fails without a backend call; any failed case shows the same warning and
		// returns false.
		if(StringUtils.isNotBlank(verificationCode.getCode())) {
			if(getEjbProxy().getVerificationCode().checkTelephoneVerificationCode(
					verificationCode.getTelephoneNumber(), verificationCode.getCode())) {
				return true;
			}
		}
		view.showWarning(getProxy().getTranslation("VERIFICATION_CODE_IS_NOT_VALID"));
		return false;
	}
	
	public VerificationCodeView getView() {
		return view;
	}
}
