/*
 * Builds a mobile form for entering a verification code. It shows a field bound to the code
 * property of a VerificationCode bean and a full-width resend button, both in one vertical group.
 * The presenter must call init before setTextFieldValueById, because init is what creates
 * verificationCodeForm. The resend button posts a ResendVerficationCodeEvent on the presenter bus,
 * and the show methods route messages through the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VerificationCodeEvents;
import si.galsavo.mmweb.views.utils.VerificationCodeView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VerificationCodeViewImplMobile extends BaseViewCssLayoutImplMobile implements VerificationCodeView {

	private BeanFieldGroup<VerificationCode> verificationCodeForm;
	private FieldCreatorMobile<VerificationCode> verificationCodeFieldCreator;
	
	public VerificationCodeViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VerificationCode verificationCode) {
		initFormsAndFieldCreators(verificationCode);
		// The field creator must exist before initLayout asks it for the code component.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VerificationCode verificationCode) {
		verificationCodeForm = getProxy().getWebUtilityManager().createFormForBean(VerificationCode.class, verificationCode);
		verificationCodeFieldCreator = new FieldCreatorMobile<>(VerificationCode.class, verificationCodeForm, null, getPresenterEventBus(), verificationCode, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		addComponent(contentGroup);
		
		// The code field is added first, so it sits above the resend button.
		Component codeField = verificationCodeFieldCreator.createComponentByPropertyID("code");
		contentGroup.addComponent(codeField);
		
		NormalButton resendCodeButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("RESEND_V"), new VerificationCodeEvents.ResendVerficationCodeEvent());
		resendCodeButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(resendCodeButton);
		
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		// Unlike showInfo and showWarning, no event bus is passed for a plain notification.
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	/**
	 * Looks up the form field by property ID and casts it to TextField. The id must therefore name
	 * a bound property whose field is a TextField, such as code.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) verificationCodeForm.getField(id)).setValue(value);
	}
	
}
