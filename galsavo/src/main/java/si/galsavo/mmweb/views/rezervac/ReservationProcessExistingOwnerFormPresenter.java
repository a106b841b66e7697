/*
 * Logs in an existing owner during a reservation, either by password or by phone with an SMS-style
 * verification code. Form values live in ownerData, which the view is bound to and which later
 * checks read. A confirm click first checks the fields and then takes the branch for the chosen
 * login type. Both branches end by storing the owner in the proxy, closing the view and posting
 * LoginSucessEvent on the global bus. Phone login takes two confirm clicks: the first sends a code
 * and the second checks it.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForgotPassClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;

public class ReservationProcessExistingOwnerFormPresenter extends BasePresenter {

	private ReservationProcessExistingOwnerFormView view;
	
	/**
	 * Form bean handed to the view; the username, password, phone and login type are read from it
	 * after the user edits them.
	 */
	private Kupci ownerData;
	/**
	 * Owner found by username in phone mode; kept between the first confirm (send code) and the
	 * second (check code).
	 */
	private Kupci ownerFoundByUsername;
	/**
	 * Set only after init finishes, so any field change event handled while the form is being
	 * filled is ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Null until the first phone-mode confirm creates it; its presence marks that a code was
	 * already sent.
	 */
	private VerificationCodePresenter verificationCodePresenter;
	
	public ReservationProcessExistingOwnerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReservationProcessExistingOwnerFormView view, Kupci kupci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ownerData = kupci;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("LOGIN_NS"));
		setDefaultFieldValues();
		view.init(ownerData, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultFieldValues() {
		// Defaults a missing login type to password, so the visibility and validation checks
		// always have a type to test.
		if(Objects.isNull(ownerData.getLoginType())) {
			ownerData.setLoginType(Kupci.LoginType.PASSWORD.getCode());
		}
		// Pre-fills an empty phone field with the home country's dialling code when one is
		// configured, leaving any entered number untouched.
		if(StringUtils.isBlank(ownerData.getTelex())) {
			Nndrzave homeCountry = getEjbProxy().getCountry().getHomeCountry();
			if(Objects.nonNull(homeCountry) && StringUtils.isNotBlank(homeCountry.getPhoneCode())) {
				ownerData.setTelex(homeCountry.getPhoneCode());
			}
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Supplies the choices for the loginType combo box, localised with the proxy's locale.
		dataSourceMap.put("loginType", new ListDataSource<>(Kupci.LoginType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		// All three fields are marked required. checkInputAndReturnIfOk still checks password only
		// in password mode and phone only in phone mode.
		view.setFieldInputRequiredById("uporabniskoIme");
		view.setFieldInputRequiredById("password");
		view.setFieldInputRequiredById("telex");
	}
	
	private void setFieldsVisibility() {
		// Exactly one of password or phone is shown, depending on the current login type; this is
		// rerun whenever loginType changes.
		view.setFieldVisibleById("password", ownerData.getOwnerLoginType().isPassword());
		view.setFieldVisibleById("telex", ownerData.getOwnerLoginType().isPhone());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "loginType")) {
			doActionOnLoginTypeFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "uporabniskoIme")) {
			doActionOnUporabniskoImeFieldValueChange();
		}
	}
	private void doActionOnLoginTypeFieldValueChange() {
		setFieldsVisibility();
		tryToSetPhoneFromUsername();
	}
	
	/**
	 * In phone mode, the phone field keeps what the user entered; the phone stored for an owner is
	 * not shown before login.
	 */
	private void tryToSetPhoneFromUsername() {
	}
	
	private Kupci findOwnerByUsername() {
		return getEjbProxy().getKupci().getByUporabniskoImeCS(ownerData.getUporabniskoIme());
	}
	
	private void doActionOnUporabniskoImeFieldValueChange() {
		tryToSetPhoneFromUsername();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// An owner already held by the proxy skips the login checks and goes straight to the
		// success step.
		if(Objects.isNull(getProxy().getKupci())) {
			doActionsOnUnknownOwner();
		}else {
			doActionsOnKnownOwner();
		}
	}
	
	private void doActionsOnUnknownOwner() {
		if(!checkInputAndReturnIfOk()) {
			return;
		}
		if(ownerData.getOwnerLoginType().isPassword()) {
			Kupci owner = tryToLogin();
			if(Objects.nonNull(owner)) {
				getProxy().setKupci(owner);
				doActionsOnKnownOwner();
			}
		}else if(ownerData.getOwnerLoginType().isPhone()) {
			// Phone mode does not check a password; it only finds the owner by username (case
			// sensitive, going by getByUporabniskoImeCS) and then goes through code verification.
			ownerFoundByUsername = findOwnerByUsername();
			if(Objects.nonNull(ownerFoundByUsername)) {
				performActionsAfterKnownOwnerByUsername();
			}else {
				view.showWarning(getProxy().getTranslation("USER_NOT_FOUND"));
			}
		}
	}
	
	/**
	 * Returns false on the first missing value and shows one warning naming that field. For
	 * example, a blank username in phone mode warns about the username and does not check the
	 * phone.
	 */
	private boolean checkInputAndReturnIfOk() {
		if(StringUtils.isBlank(ownerData.getUporabniskoIme())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("USERNAME_NS")));
			return false;
		}
		if(ownerData.getOwnerLoginType().isPassword() && StringUtils.isBlank(ownerData.getPassword())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("PASSWORD_NS")));
			return false;
		}
		if(ownerData.getOwnerLoginType().isPhone() && StringUtils.isBlank(ownerData.getTelex())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("GSM")));
			return false;
		}
		return true;
	}
	
	/**
	 * Returns null when login throws IrmException, after showing its message, so the caller leaves
	 * the form open.
	 */
	private Kupci tryToLogin() {
		try {
			return getProxy().getEjbProxy().getOwnerCredential().login(getProxy().getMarinaProxy(), ownerData.getUporabniskoIme(),
					ownerData.getPassword());
		} catch (IrmException exc) {
			view.showWarning(exc.getMessage());
		}
		return null;
	}

	private void doActionsOnKnownOwner() {
		view.closeView();
		getGlobalEventBus().post(new LoginSucessEvent());
	}

	private void performActionsAfterKnownOwnerByUsername() {
		// On the first confirm the code goes to the stored phone of the owner if there is one, or
		// else to the number typed in the form.
		if(Objects.isNull(verificationCodePresenter)) {
			VerificationCode verificationCode = new VerificationCode();
			verificationCode.setTelephoneNumber(StringUtils.isNotBlank(ownerFoundByUsername.getTelex())
					? ownerFoundByUsername.getTelex() : ownerData.getTelex());
			verificationCodePresenter = view.addVerfificationCodeView(getProxy(), verificationCode);
			verificationCodePresenter.createAndSendVerificationCode(true);
		}else if(verificationCodePresenter.checkVerificationCodeAndReturnIfValid()) {
			// When the owner had no stored phone, the number the code was sent to is saved to the
			// owner record before login completes.
			if(StringUtils.isBlank(ownerFoundByUsername.getTelex()) && StringUtils.isNotBlank(ownerData.getTelex())) {
				ownerFoundByUsername.setTelex(ownerData.getTelex());
				getEjbProxy().getUtils().updateEntity(getMarinaProxy(), ownerFoundByUsername);
			}
			getProxy().setKupci(ownerFoundByUsername);
			doActionsOnKnownOwner();
		}
	}

	@Subscribe
	public void handleButtonForgotPassClickedEvent(ButtonForgotPassClickedEvent event) {
		// Opens the forgot-password view pre-filled with the username and captions its username
		// field as e-mail.
		view.showOwnerForgotPasswordView(ownerData.getUporabniskoIme())
			.getView().setUsernameFieldCaption(getProxy().getTranslation("EMAIL_NS"));
	}
}
