/*
 * Drives a sign-up window over one new Kupci bean. The view's form is built over that bean, and
 * the checks below read the bean field by field. Each check stores its result in a shared
 * FieldInputErrors under the field's id. Field-change and live password events re-run only the
 * matching check, while confirm re-runs all ten and, with no errors, asks the owner-credential
 * service to insert the owner and send a confirmation email. After each pass the error label's
 * text and visibility are rebuilt from the whole error set.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.FieldInputErrors;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nntitle;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class SignUpFormPresenter extends BasePresenter {

	private SignUpFormView view;
	/**
	 * The single bean the whole form edits: the view's form and field creator are built over this
	 * instance in init, the checks read it, the password handler writes into it, and confirm
	 * submits it.
	 */
	private Kupci kupci;
	/**
	 * Errors keyed by the same property ids the view uses; each check removes its own key before
	 * re-testing, so a re-run replaces that field's earlier message instead of keeping it.
	 */
	private FieldInputErrors fieldInputErrors;
	
	public SignUpFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SignUpFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupci = new Kupci();
		fieldInputErrors = new FieldInputErrors();
		init();
	}

	/**
	 * Order matters: view.init creates the form and the error label, and setRequiredFields and
	 * setFieldsVisibility then address what it created.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SIGN_UP"));
		view.init(kupci, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("ntitle");
		view.setFieldInputRequiredById("priimek");
		view.setFieldInputRequiredById("ime");
		view.setFieldInputRequiredById("posta");
		view.setFieldInputRequiredById("telefon1");
		view.setFieldInputRequiredById("email");
		view.setFieldInputRequiredById("NDokumenta");
		view.setFieldInputRequiredById("ndrzava");
		view.setFieldInputRequiredById("uporabniskoIme");
		view.setFieldInputRequiredById("password");
	}

	private void setFieldsVisibility() {
		view.setInputErrorsLabelVisible(false);
	}

	/**
	 * Builds the option lists for the two choice fields, keyed by the property ids the field
	 * creator looks up; both lists are fetched again from the code-table service on each call.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dsMap = new HashMap<>();
		dsMap.put("ntitle", new ListDataSource<Nntitle>(getEjbProxy().getSifranti().getAllEntries(Nntitle.class, "sifra"), 
				Nntitle.class));
		dsMap.put("ndrzava", new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false), 
				Nndrzave.class));
		return dsMap;
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent buttonCancelClickedEvent) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent buttonConfirmClickedEvent) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Nothing is sent while any field still has an error; an IrmException from the insert leaves
	 * the window open and shows the exception message.
	 */
	private void doActionOnButtonConfirmClick() {
		checkAllInput();
		if(!fieldInputErrors.isEmpty()) {
			return;
		}
		try {
			insertAnonymousOwnerCreatePasswordAndSendEmailConfirmationEmail();
		} catch (IrmException e) {
			// Clears any id left on the shared bean by the failed attempt, so the next confirm
			// does not submit a stale id.
			kupci.setId(null);
			view.showError(e.getMessage());
		}
	}

	/**
	 * Clears the label first, runs every check including the password check, then shows the label
	 * only if some error remains.
	 */
	private void checkAllInput() {
		view.setInputErrorsLabelValue(null);
		checkInputForNtitle();
		checkInputForPriimek();
		checkInputForIme();
		checkInputForPosta();
		checkInputForTelefon1();
		checkInputForEmail();
		checkInputForNDokumenta();
		checkInputForNdrzava();
		checkInputForUporabniskoIme();
		checkInputForPassword();
		view.setInputErrorsLabelValue(fieldInputErrors.getAllErrorsInStringByLines());
		view.setInputErrorsLabelVisible(!fieldInputErrors.isEmpty());
	}

	/**
	 * If the service call throws, closeView and the message are skipped, so the form stays open
	 * for correction; the PC version shows a dialog, otherwise a tray notification.
	 */
	private void insertAnonymousOwnerCreatePasswordAndSendEmailConfirmationEmail() throws IrmException {
		getProxy().getEjbProxy().getOwnerCredential().insertAnonymousOwnerCreatePasswordAndSendEmailConfirmationEmail(getProxy().getMarinaProxy(), kupci);
		view.closeView();
		if(getProxy().isPcVersion()) {
			view.showInfo(getProxy().getTranslation("PLEASE_CHECK_YOUR_EMAIL_TO_CONFIRM_YOUR_EMAIL_ADDRESS"));
		} else {
			view.showNotification(getProxy().getTranslation("PLEASE_CHECK_YOUR_EMAIL_TO_CONFIRM_YOUR_EMAIL_ADDRESS"));
		}
	}

	/**
	 * Re-checks only the field whose property id changed, comparing ids after trimming, then
	 * refreshes the label from the whole error set, so errors on other fields stay shown. Password
	 * is not handled here; its live TextValueChangeEvent handler below covers it.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ntitle")) {
			checkInputForNtitle();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "priimek")) {
			checkInputForPriimek();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime")) {
			checkInputForIme();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "posta")) {
			checkInputForPosta();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "telefon1")) {
			checkInputForTelefon1();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "email")) {
			checkInputForEmail();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "NDokumenta")) {
			checkInputForNDokumenta();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndrzava")) {
			checkInputForNdrzava();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "uporabniskoIme")) {
			checkInputForUporabniskoIme();
		}
		view.setInputErrorsLabelValue(fieldInputErrors.getAllErrorsInStringByLines());
		view.setInputErrorsLabelVisible(!fieldInputErrors.isEmpty());
	}
	
	/**
	 * Copies every typed value into the bean, because the view posts the password text itself.
	 * Validation, the label refresh and refocusing run only for a value of length 1 or more, so
	 * clearing the field stores the empty value without re-checking.
	 */
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "password")) {
			kupci.setPassword(event.getValue());
			if(StringUtils.emptyIfNull(event.getValue()).length() >= 1) {
				checkInputForPassword();
				view.setInputErrorsLabelValue(fieldInputErrors.getAllErrorsInStringByLines());
				view.setInputErrorsLabelVisible(!fieldInputErrors.isEmpty());
				view.setFocusOnPasswordField();
			}
		}
	}
	
	/**
	 * Same pattern as the presence checks below: drop the old error, then add
	 * VALUE_MUST_BE_INSERTED with the translated field label when the bean value is blank.
	 */
	private void checkInputForNtitle() {
		fieldInputErrors.removeFieldInputError("ntitle");
		if(StringUtils.isBlank(kupci.getNtitle())) {
			fieldInputErrors.addFieldInputError("ntitle", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TITLE_NS")));
		}
	}
	
	private void checkInputForPriimek() {
		fieldInputErrors.removeFieldInputError("priimek");
		if(StringUtils.isBlank(kupci.getPriimek())) {
			fieldInputErrors.addFieldInputError("priimek",
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SURNAME_NS")));
		}
	}
	
	private void checkInputForIme() {
		fieldInputErrors.removeFieldInputError("ime");
		if(StringUtils.isBlank(kupci.getIme())) {
			fieldInputErrors.addFieldInputError("ime", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NAME_NS")));
		}
	}
	
	private void checkInputForPosta() {
		fieldInputErrors.removeFieldInputError("posta");
		if(StringUtils.isBlank(kupci.getPosta())) {
			fieldInputErrors.addFieldInputError("posta", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("POST_OFFICE")));
		}
	}
	
	private void checkInputForTelefon1() {
		fieldInputErrors.removeFieldInputError("telefon1");
		if(StringUtils.isBlank(kupci.getTelefon1())) {
			fieldInputErrors.addFieldInputError("telefon1", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TELEPHONE_NS")));
		}
	}
	
	/**
	 * The two messages are exclusive: a blank value gets the insert message, and a non-blank value
	 * that CommonUtils.isEmailValid rejects gets the valid-address message.
	 */
	private void checkInputForEmail() {
		fieldInputErrors.removeFieldInputError("email");
		if(StringUtils.isBlank(kupci.getEmail())) {
			fieldInputErrors.addFieldInputError("email", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("EMAIL_NS")));
		} else if(!CommonUtils.isEmailValid(kupci.getEmail())) {
			fieldInputErrors.addFieldInputError("email", 
					getProxy().getTranslation("VALUE_MUST_BE_VALID_EMAIL_ADDRESS", getProxy().getTranslation("EMAIL_NS")));
		}
	}
	
	private void checkInputForNDokumenta() {
		fieldInputErrors.removeFieldInputError("NDokumenta");
		if(StringUtils.isBlank(kupci.getNDokumenta())) {
			fieldInputErrors.addFieldInputError("NDokumenta", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("IDENTIFICATION_DOCUMENT_NUMBER")));
		}
	}
	
	private void checkInputForNdrzava() {
		fieldInputErrors.removeFieldInputError("ndrzava");
		if(StringUtils.isBlank(kupci.getNdrzava())) {
			fieldInputErrors.addFieldInputError("ndrzava", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COUNTRY_NS")));
		}
	}
	
	/**
	 * No local blank test here: the credential service alone judges the username, and the message
	 * of the CheckException it throws becomes this field's error text as is.
	 */
	private void checkInputForUporabniskoIme() {
		fieldInputErrors.removeFieldInputError("uporabniskoIme");
		try {
			getProxy().getEjbProxy().getOwnerCredential().checkUsername(getProxy().getMarinaProxy(), kupci.getUporabniskoIme());
		} catch (CheckException e) {
			fieldInputErrors.addFieldInputError("uporabniskoIme", e.getMessage());
		}
	}
		
	/**
	 * A blank password gets the local message without calling the service; any other value is
	 * judged by validatePasswordInputFromDB, whose CheckException message becomes the error.
	 */
	private void checkInputForPassword() {
		fieldInputErrors.removeFieldInputError("password");
		if(StringUtils.isBlank(kupci.getPassword())) {
			fieldInputErrors.addFieldInputError("password", 
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("PASSWORD_NS")));
		} else {
			try {
				getProxy().getEjbProxy().getOwnerCredential().validatePasswordInputFromDB(getProxy().getMarinaProxy(), kupci.getPassword());
			} catch (CheckException e) {
				fieldInputErrors.addFieldInputError("password", e.getMessage());
			}
		}
	}
}
