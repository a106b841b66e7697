/*
 * Collects a new owner's data during the reservation process, checks it, verifies the phone number
 * with a code and saves the owner. The constructor makes one empty Kupci, fills its defaults,
 * hands it to the view and marks the required fields. Each confirm first copies the email into the
 * username and offers a login if that username exists. Otherwise it validates the input and moves
 * a small state machine kept in verificationCodePresenter, verificationCode and
 * codeTelephoneNumber. Across repeated confirms that state machine sends a code, resends it to a
 * changed number, or checks the code and inserts the owner.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class ReservationProcessNewOwnerFormPresenter extends BasePresenter{

	/**
	 * Tags the "user exists" question so the dialog handler reacts only to the answer to that
	 * question.
	 */
	private final String USER_EXISTS_LOGIN_SENDER_ID = "USER_EXISTS_LOGIN_SENDER_ID";

	private ReservationProcessNewOwnerFormView view;
	/**
	 * The one owner instance, passed to the view in init and read back on every confirm.
	 */
	private Kupci owner;
	/**
	 * Stays null until the first confirm that passes all checks, so null means no code has been
	 * sent yet.
	 */
	private VerificationCodePresenter verificationCodePresenter;
	private VerificationCode verificationCode;
	/**
	 * Phone number to which the current code was sent.
	 */
	private String codeTelephoneNumber;

	public ReservationProcessNewOwnerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
													ReservationProcessNewOwnerFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.owner = new Kupci();
		init();
	}

	/**
	 * Defaults are set before view.init so the form opens with them; required markers need the
	 * initialised form.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OWNER_DATA"));
		setDefaultFieldValues();
		view.init(owner, getDataSourceMap());
		setRequiredFields();
	}

	private void setDefaultFieldValues() {
		owner.setGenerateHashedPassword(true);
		// The telex (phone) field gets the home country's phone code only when it is still blank
		// and that country has a code.
		if(StringUtils.isBlank(owner.getTelex())) {
			Nndrzave homeCountry = getEjbProxy().getCountry().getHomeCountry();
			if(Objects.nonNull(homeCountry) && StringUtils.isNotBlank(homeCountry.getPhoneCode())) {
				owner.setTelex(homeCountry.getPhoneCode());
			}
		}
		getEjbProxy().getKupci().setDefaultOwnerValues(owner);
	}

	/**
	 * The form needs no list data sources, so an empty map is passed.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setRequiredFields(){
		view.setFieldInputRequiredById("ime");
		view.setFieldInputRequiredById("priimek");
		view.setFieldInputRequiredById("telex");
		view.setFieldInputRequiredById("email");
		view.setFieldInputRequiredById("password");
		view.setFieldInputRequiredById("passwordRepeated");
	}

	//Event Handlers
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		setCalculatedFieldValuesOnConfirm();
		// The username check comes before the field checks, so the login offer appears even when
		// other fields are invalid.
		if(doesOwnerAlreadyExistsByUsername()){
			String message = getProxy().getTranslation("USER_WITH_SPECIFIED_USERNAME_ALREADY_EXISTS")
					+ "<br />" + getProxy().getTranslation("WOULD_YOU_LIKE_TO_LOGIN");
			view.showQuestion(USER_EXISTS_LOGIN_SENDER_ID, message);
			return;
		}
		if(checkInputAndOwnerAndReturnIfOk()) {
			performActionsAfterSuccessfullOwnerCheck();
		}
	}

	private void setCalculatedFieldValuesOnConfirm(){
		// The email becomes the username. A blank email therefore skips the existence check and is
		// then stopped by checkInput.
		owner.setUporabniskoIme(owner.getEmail());
	}

	private boolean doesOwnerAlreadyExistsByUsername(){
		// The stored username is trimmed for the lookup; the result is true only when it is
		// non-blank and an owner is found.
		if(StringUtils.isNotBlank(owner.getUporabniskoIme()) && Objects.nonNull(getEjbProxy().getKupci().getByUporabniskoImeCS(owner.getUporabniskoIme().trim()))){
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a yes answer to this presenter's question acts; any other button leaves the form
		// open.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), USER_EXISTS_LOGIN_SENDER_ID) && event.getDialogButtonType().isYes()){
			doActionOnExistingUserLoginConfirmation();
		}
	}

	private void doActionOnExistingUserLoginConfirmation() {
		view.closeView();
		// A fresh Kupci carries only the trimmed username to the existing-owner view, so no other
		// entered data, such as the password, is passed on.
		Kupci ownerData = new Kupci();
		ownerData.setUporabniskoIme(owner.getUporabniskoIme().trim());
		view.showReservationProcessExistingOwnerView(ownerData);
	}

	/**
	 * An IrmException from either check becomes a warning and a false result, so nothing is sent
	 * or saved.
	 */
	private boolean checkInputAndOwnerAndReturnIfOk(){
		try{
			checkInput();
			getEjbProxy().getKupci().doCheckKupci(getMarinaProxy(), owner, null, null, true, null);
			return true;
		}catch(IrmException e){
			view.showWarning(e.getMessage());
			return false;
		}
	}

	/**
	 * Fields are checked in form order and the first blank one throws with its own name. The two
	 * passwords must then match exactly, with no trimming.
	 */
	private void checkInput() throws CheckException{
		if(StringUtils.isBlank(owner.getIme())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NAME_NS")));
		}
		if(StringUtils.isBlank(owner.getPriimek())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SURNAME_NS")));
		}
		if(StringUtils.isBlank(owner.getTelex())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("GSM")));
		}
		if(StringUtils.isBlank(owner.getEmail())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("EMAIL_NS")));
		}
		if(StringUtils.isBlank(owner.getPassword())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("PASSWORD_NS")));
		}
		if(StringUtils.isBlank(owner.getPasswordRepeated())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("REPEATED_PASSWORD")));
		}
		if(!owner.getPassword().equals(owner.getPasswordRepeated())) {
			throw new CheckException(getProxy().getTranslation("PASSWORDS_MUST_MATCH"));
		}
	}

	/**
	 * The first successful confirm sends the code; a later confirm with a changed phone number
	 * sends a new code to that number, otherwise it inserts the owner only if the entered code is valid.
	 */
	private void performActionsAfterSuccessfullOwnerCheck() {
		if(Objects.isNull(verificationCodePresenter)){
			// The same VerificationCode object is kept, so a later number change updates it in
			// place.
			verificationCode = new VerificationCode();
			verificationCode.setTelephoneNumber(owner.getTelex());
			codeTelephoneNumber = owner.getTelex();
			verificationCodePresenter = view.addVerfificationCodeView(getProxy(), verificationCode);
			verificationCodePresenter.createAndSendVerificationCode(true);
		}
		else if(!Objects.equals(codeTelephoneNumber, owner.getTelex())){
			verificationCode.setTelephoneNumber(owner.getTelex());
			codeTelephoneNumber = owner.getTelex();
			verificationCodePresenter.createAndSendVerificationCode(true);
		}
		else if(verificationCodePresenter.checkVerificationCodeAndReturnIfValid()){
			insertOwner();
		}
	}

	/**
	 * If insertKupci throws, none of the later steps run. On success the owner becomes the proxy's
	 * current owner, the form closes, and the saved owner is posted on the global bus.
	 */
	private void insertOwner() {
		getEjbProxy().getKupci().insertKupci(getMarinaProxy(), owner);
		getProxy().setKupci(owner);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new OwnerEvents.KupciWriteToDBSuccessEvent(owner));
	}

}
