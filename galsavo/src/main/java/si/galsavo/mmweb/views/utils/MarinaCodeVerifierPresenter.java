/*
 * Checks a marina verification code with the native mobile app. At construction, non-PC clients
 * send the app a GET_SETTING request for the marina code through the view. An OK reply is compared
 * with the code held in settings. A match posts MarinaCodeVerificationSuccessEvent on the global
 * bus, and a mismatch opens a text input form. A typed code that matches is written back with
 * SET_SETTING, and the app's OK reply to that posts the same success event. The
 * originalMobileRequest field lets the one response handler tell which request it is answering.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.MobileResponseStatus;
import si.galsavo.common.enums.SettingType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MobileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class MarinaCodeVerifierPresenter extends BasePresenter{
	
	private MarinaCodeVerifierView view;
	/**
	 * Holds the last request sent to the app, replaced on each send. The response handler routes
	 * OK replies by its request type and ignores them while it is still null.
	 */
	private MobileRequestData originalMobileRequest;

	public MarinaCodeVerifierPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MarinaCodeVerifierView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		// PC clients send nothing here, so this presenter posts no success event on its own for
		// them.
		if(getProxy().isPcVersion()) {
			return;
		}
		sendMarinaVerificationCodeReadRequestForMobile();
	}
	
	private void sendMarinaVerificationCodeReadRequestForMobile() {
		// The field is assigned before sending, so the reply is matched against this read request
		// rather than an earlier write.
		originalMobileRequest = new MobileRequestData(MobileRequest.GET_SETTING);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("setting", SettingType.MARINA_CODE.getCode()));
		originalMobileRequest.setParameters(paramList);
		// The request object is serialized to JSON with a default Gson instance and passed to the
		// view, which forwards it to the app.
		view.sendMobileRequestData(new GsonBuilder().create().toJson(originalMobileRequest));
	}
	
	private void sendMarinaVerficationCodeWriteRequestForMobile(String verficationCode) {
		originalMobileRequest = new MobileRequestData(MobileRequest.SET_SETTING);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("setting", SettingType.MARINA_CODE.getCode()));
		// The write request carries the same setting id as the read, plus the code to store under
		// "settingValue".
		paramList.add(new MobileParamData("settingValue", verficationCode));
		originalMobileRequest.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(originalMobileRequest));
	}
	
	@Subscribe
	public void handleEvent(MobileEvents.MobileResponseEvent event) {
		// A null response or an ERROR status falls to the else branch. A non-error status other
		// than OK takes no action.
		if(event.getMobileResponseData() != null && (event.getMobileResponseData().getStatus() != MobileResponseStatus.ERROR)) {
			if(event.getMobileResponseData().getStatus() == MobileResponseStatus.OK && Objects.nonNull(originalMobileRequest)) {
				if(originalMobileRequest.getRequest() == MobileRequest.GET_SETTING) {
					doActionOnMarinaCodeReadSuccess(event);
				} else if(originalMobileRequest.getRequest() == MobileRequest.SET_SETTING) {
					getGlobalEventBus().post(new MarinaEvents.MarinaCodeVerificationSuccessEvent());
				}
			}
		} else {
			// Builds the message from the translated "unimplemented native functionality" text
			// with the translated code label as argument, followed by a translated request to
			// update the app.
			String error = getProxy().getTranslation("UNIMPLEMENTED_NATIVE_FUNCTIONALITY", 
					getProxy().getTranslation("VERIFICATION_CODE"));
			error += " - " + getProxy().getTranslation("PLEASE_UPDATE_YOUR_APPLICATION");
			view.showError(error);
		}
	}
	
	private void doActionOnMarinaCodeReadSuccess(MobileEvents.MobileResponseEvent event) {
		List<MobileParamData> parameters = event.getMobileResponseData().getParameters();
		MobileParamData settingParam = MobileParamData.getMobileParamDataFromListByName(parameters, "setting");
		MobileParamData settingValueParam = MobileParamData.getMobileParamDataFromListByName(parameters, "settingValue");

		// Both the setting id and its value must be present in the reply, otherwise only an error
		// is shown and nothing is posted.
		if(settingParam == null || settingValueParam == null) {
			view.showError(getProxy().getTranslation("NO_PARAMETERS_SPECIFIED"));
			return;
		}
		
		SettingType settingType = SettingType.fromCode((String)settingParam.getValue());
		// A reply for any other setting type is dropped without a message.
		if(settingType == SettingType.MARINA_CODE) {
			String verificationCode = (String)settingValueParam.getValue();
			checkMarinaVerificationCode(verificationCode);						
		}
	}
	
	private void checkMarinaVerificationCode(String verificationCode) {
		if(isMarinaVerificationCodeValid(verificationCode)) {
			getGlobalEventBus().post(new MarinaEvents.MarinaCodeVerificationSuccessEvent());
		} else {
			// The input form is prefilled with the code the app returned, which did not match, so
			// the user can correct it.
			view.showSimpleTextInsertFormView("MARINA_CODE", getProxy().getTranslation("INPUT_REQUIRED"), 
					getProxy().getTranslation("VERIFICATION_CODE"), verificationCode);
		}
	}
	
	private boolean isMarinaVerificationCodeValid(String verificationCode) {
		// The stored code is fetched from settings on every check and compared with
		// StringUtils.areTrimmedStrEql.
		String storedVerificationCode = getEjbProxy().getSettings().getMarinaVerificationCode(true);
		return StringUtils.areTrimmedStrEql(storedVerificationCode, verificationCode);
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		// A valid typed code is first saved to the app. Success is posted only when the app
		// answers the SET_SETTING request with OK.
		if(isMarinaVerificationCodeValid(event.getText())) {
			sendMarinaVerficationCodeWriteRequestForMobile(event.getText());
		} else {
			view.showWarning(getProxy().getTranslation("VERIFICATION_CODE_IS_NOT_VALID"));
		}
	}
}
