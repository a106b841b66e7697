/*
 * Runs the portal's first screen: it sets up the login form, handles the login, remember-me and
 * logout steps, and opens the questionnaire, contact, reservation, signature, direct-debit,
 * marina-state and quote views that other events ask for. View events arrive through @Subscribe
 * handlers, and each handler reads the session proxy and the EJB services, then tells the
 * FirstView what to show. Login state lives in the shared proxy: setKupci on success, getKupci
 * when making or deleting the remember-me token, and a non-null owner on ViewBecomingVisibleEvent,
 * which starts a logout. The field loginData is shared with the view from construction on, and
 * originalCallerEvent holds the reservation request while the user picks a location.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.URLParamCommand;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.data.LoginData;
import si.galsavo.webcommon.events.base.ButtonFlagClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForgotPassClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.events.login.CheckLoginEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;

public class FirstPresenter extends BasePresenter {

	/**
	 * Kept as the FirstView type, though it is also passed to the base class, so that the calls
	 * specific to this screen can be made.
	 */
	private FirstView view;
	/**
	 * Handed to view.init, so the user and password the view writes into it are what checkLogin
	 * and the forgot-password handler read later.
	 */
	private LoginData loginData;
	/**
	 * Set only by the reservation handler and never cleared in this class; once it is set, every
	 * later location selection leads back into the reservation flow.
	 */
	private Object originalCallerEvent;

	/**
	 * Calls init from the constructor, after view and loginData are assigned, because init passes
	 * loginData to the view and reads cookies through it.
	 */
	public FirstPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FirstView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.loginData = new LoginData();
		init();
	}

	/**
	 * Order matters: view.init must run before the cookie values, questionnaire options and
	 * visibility flags are applied to the components it builds.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LOGIN_NS"));
		view.init(getProxy().getEjbProxy().getSettings().getShownLanguages(false), loginData, getMobileLogo(), getMobileSlogan(), getMobileFooter(), getLinkColor());
		setValuesFromCookies();
		addOrReplaceComponents();
		setFieldsVisibility();
	}

	/**
	 * On the PC version this returns null, so only mobile layouts get a logo; otherwise it is
	 * loaded for the current marina proxy. The slogan and footer getters below follow the same
	 * rule.
	 */
	private FileByteData getMobileLogo() {
		return getProxy().isPcVersion() ? null : getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
	}

	private FileByteData getMobileSlogan() {
		return getProxy().isPcVersion() ? null : getEjbProxy().getFileData().getSloganDataByProxy(getMarinaProxy());
	}

	private FileByteData getMobileFooter() {
		return getProxy().isPcVersion() ? null : getEjbProxy().getFileData().getFooterDataByProxy(getMarinaProxy());
	}

	/**
	 * Only the mobile version reads PORTAL_MOBILE_CAPTION_COLOR. A non-blank value is turned from
	 * its CSV form into an RGB string by Utils, and a blank setting or a non-mobile version falls
	 * back to the fixed default colour.
	 */
	private String getLinkColor() {
		if (getProxy().isMobileVersion()) {
			String captionColor = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_MOBILE_CAPTION_COLOR);
			if (StringUtils.isNotBlank(captionColor)) {
				return Utils.getStringRGBFromCSVString(captionColor);
			}
		}
		return "rgb(0, 163, 232)";
	}

	/**
	 * emptyIfNull lets a missing cookie compare as "not YES". The username is filled in, with
	 * focus on the password, only when remember-me is YES and a username is stored; in every other
	 * case focus goes to the user field. The checkbox mirrors the remember-me cookie on its own,
	 * whatever the username.
	 */
	private void setValuesFromCookies() {
		String rememberMe = view.getValueFromCookie("REMEMBER_ME_PORTAL");
		String username = view.getValueFromCookie("USERNAME_PORTAL");

		if (StringUtils.emptyIfNull(rememberMe).equals(YesNoKey.YES.engVal()) && !StringUtils.isBlank(username)) {
			view.setUsername(username);
			view.requestFocusOnPasswordField();
		} else {
			view.requestFocusOnUserField();
		}

		boolean rememberMeBool = StringUtils.emptyIfNull(rememberMe).equals(YesNoKey.YES.engVal());
		view.setRememberMeCheckBoxChecked(rememberMeBool);
	}

	/**
	 * Auto-login from cookies: both the username and the token must be non-blank, and the server
	 * must return a Kupci for that pair. A null result leaves the login form as it is. On success
	 * it follows the same path as a typed login, so the token is regenerated or deleted according
	 * to the checkbox that init set from the cookie.
	 */
	public void checkRememberMe() {
		String username = view.getValueFromCookie("USERNAME_PORTAL");
		String loginToken = view.getValueFromCookie("LOGIN_TOKEN_PORTAL");

		if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(loginToken)) {
			Kupci kupci = getEjbProxy().getOwnerCredential().checkLoginTokenValidityForUsername(username, loginToken);
			if (Objects.nonNull(kupci)) {
				doActionAfterSuccessfulLoginChecks(kupci);
			}
		}
	}

	private void addOrReplaceComponents() {
		refreshQuestionnaireOptions();
	}

	/**
	 * The option list is cleared and built again rather than added to, so calling it after a
	 * locale change does not duplicate options.
	 */
	private void refreshQuestionnaireOptions() {
		List<Questionnaire> questionnaires = getQuestionnairesForLoginScreen();
		view.removeAllQuestionnaireOptions();

		for (Questionnaire questionnaire : questionnaires) {
			view.addQuestionnaireOption(questionnaire);
		}
	}

	/**
	 * The filter asks for active questionnaires that are marked for the login screen. When a
	 * locale is set it also narrows them to that locale's language code, while still letting in
	 * questionnaires that have no language code.
	 */
	private List<Questionnaire> getQuestionnairesForLoginScreen() {
		Questionnaire questionnaireFilterData = new Questionnaire();
		questionnaireFilterData.setPortalLoginScreen(YesNoKey.YES.engVal());
		questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		if (Objects.nonNull(getProxy().getLocale())) {
			questionnaireFilterData.setLanguageCode(BaseLocaleID.getBaseLocaleIDFromLocale(getProxy().getLocale()).getOldLanguageCode());
			questionnaireFilterData.setLanguageCodeCanBeEmpty(true);
		}
		return getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultList(getMarinaProxy(), -1, -1, questionnaireFilterData, null);
	}

	/**
	 * The sub-login layout is shown if either signup or reservation is enabled, and hidden only
	 * when both are off.
	 */
	private void setFieldsVisibility() {
		boolean signup = getEjbProxy().getSettings().isPortalFirstViewShowSignup(false);
		boolean makeReservation = getEjbProxy().getSettings().isPortalFirstViewShowReservation(false);
		view.setSubloginLayoutVisible((signup || makeReservation));
		view.setSignupContentVisible(signup);
		view.setMakeReservationOptionVisible(makeReservation);
	}

	/**
	 * Stores the chosen locale in a cookie and applies it to the proxy, the session and the view
	 * proxy before the labels are refreshed. The questionnaire options are rebuilt because their
	 * filter depends on the locale. The same event is then posted on the global bus so that other
	 * listeners can react to it.
	 */
	@Subscribe
	public void handleEvent(LocaleSelectEvent event) {
		view.setValueToCookie("BASE_LOCALE_ID_PORTAL", event.getBaseLocaleIDStr());
		Locale locale = BaseLocaleID.getLocaleFromCode(event.getBaseLocaleIDStr());
		getProxy().setLocale(locale);
		view.setSessionLocale(locale);
		view.setViewProxyLocale(locale);
		view.refreshLabels();
		refreshQuestionnaireOptions();
		getGlobalEventBus().post(event);
	}

	/**
	 * A verification step runs first only when all three hold: not the PC version, a known native
	 * interface, and a non-blank marina verification code. The login itself then waits for
	 * MarinaCodeVerificationSuccessEvent. In every other case the credentials are checked at once.
	 */
	@Subscribe
	public void handleEvent(CheckLoginEvent event) {
		if ((!getProxy().isPcVersion() && !getProxy().getNativeInterface().isUnknown()) && !StringUtils.isBlank(getEjbProxy().getSettings().getMarinaVerificationCode(true))) {
			view.showMarinaCodeVerifierView();
		} else {
			checkLogin();
		}
	}

	@Subscribe
	public void handleEvent(MarinaEvents.MarinaCodeVerificationSuccessEvent event) {
		checkLogin();
	}

	/**
	 * A LoginException clears the password and shows its message as a warning. The proxy keeps no
	 * owner, so no login side effects happen.
	 */
	private void checkLogin() {
		try {
			Kupci kupci = getProxy().getEjbProxy().getOwnerCredential().login(getProxy().getMarinaProxy(), loginData.getUser(), loginData.getPass());
			doActionAfterSuccessfulLoginChecks(kupci);
		} catch (LoginException e) {
			view.clearPasswordField();
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * setKupci must come before setRememberMeCookie, because the token is generated for, or
	 * deleted from, the owner that getProxy().getKupci() returns. The password field is cleared
	 * before LoginSucessEvent is posted to the global bus.
	 */
	private void doActionAfterSuccessfulLoginChecks(Kupci kupci) {
		getProxy().setKupci(kupci);
		setRememberMeCookie(kupci.getId(), kupci.getUporabniskoIme());
		getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGIN, ActSfapp.MARINA_MASTER_PORTAL, kupci.getPriimek());
		view.clearPasswordField();
		getGlobalEventBus().post(new LoginSucessEvent());
	}

	/**
	 * With the box checked, it writes remember-me YES, the username and a newly generated token.
	 * With it unchecked, it writes NO, deletes both cookies and removes the owner's server-side
	 * token, so a later checkRememberMe cannot log in. The idKupca argument is not read here.
	 */
	private void setRememberMeCookie(Long idKupca, String username) {
		if (view.isRememberMeCheckBoxChecked()) {
			view.setValueToCookie("REMEMBER_ME_PORTAL", YesNoKey.YES.engVal());
			view.setValueToCookie("USERNAME_PORTAL", username);
			String newLoginToken = getEjbProxy().getOwnerCredential().generateNewLoginTokenForOwner(getProxy().getKupci());
			view.setValueToCookie("LOGIN_TOKEN_PORTAL", newLoginToken);
		} else {
			view.setValueToCookie("REMEMBER_ME_PORTAL", YesNoKey.NO.engVal());
			view.deleteCookie("USERNAME_PORTAL");
			view.deleteCookie("LOGIN_TOKEN_PORTAL");
			getEjbProxy().getOwnerCredential().deleteLoginTokenForOwner(getProxy().getKupci());
		}
	}

	/**
	 * Only a PC-version call that comes from a URL may be replaced by a contact-us questionnaire;
	 * every other call opens a blank contact form.
	 */
	@Subscribe
	public void handleEvent(ContactEvents.ShowContactFormViewEvent event) {
		if (getProxy().isPcVersion() && event.isCallFromUrl()) {
			showQuestionnaireAnswerFormViewOrContactFormView();
		} else {
			view.showContactFormView(new ContactData());
		}
	}

	/**
	 * Looks up the first active CONTACT_US questionnaire for the current location. When none
	 * exists it falls back to the plain contact form.
	 */
	private void showQuestionnaireAnswerFormViewOrContactFormView() {
		Questionnaire contactUsQuestionnaire = getEjbProxy().getQuestionnaire().getFirstActiveQuestionnaireByTypeAndLocation(QuestionnaireType.Type.CONTACT_US, getProxy().getLocationId());
		if (Objects.nonNull(contactUsQuestionnaire)) {
			showQuestionnaireAnswerFormView(contactUsQuestionnaire, null);
		} else {
			view.showContactFormView(new ContactData());
		}
	}

	/**
	 * The questionnaire is looked up by its id, and an unknown id is ignored without any message.
	 */
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		Questionnaire questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, event.getIdQuestionnaire());
		if (Objects.nonNull(questionnaire)) {
			showQuestionnaireAnswerFormView(questionnaire, null);
		}
	}

	/**
	 * An unknown owner hash still opens the questionnaire, but with no owner id. An unknown code
	 * does nothing.
	 */
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireFormViewEvent event) {
		Questionnaire questionnaire = getEjbProxy().getQuestionnaire().getActiveQuestionnaireByCode(event.getCode());
		Kupci owner = getEjbProxy().getKupci().getByIdHash(event.getOwnerHash());
		if (Objects.nonNull(questionnaire)) {
			showQuestionnaireAnswerFormView(questionnaire, Objects.nonNull(owner) ? owner.getId() : null);
		}
	}

	/**
	 * The checks run in order, null, then closed and then already signed, and each one stops the
	 * method. A contract that is neither open nor a quote is reported as expired even if it is
	 * also signed. The signature view saves, rebuilds the report and sends notifications.
	 */
	public void showSignatureFormForContract(MPogodbe contract) {
		if (Objects.isNull(contract)) {
			return;
		}

		if (!contract.isOpen() && !contract.isQuote()) {
			showContractExpiredInformation(contract);
			return;
		}

		if (Objects.nonNull(contract.getIdOwnerSignature())) {
			showContractAlreadySignedInformation(contract);
			return;
		}

		CommonParam commonParam = new CommonParam.Builder().
				setIdKupca(contract.getIdLastnika()).
				setIdPogodbe(contract.getIdPogodbe()).
				setReferenceNumber(contract.getNPogodbe()).
				setSave(true).
				setRebuildReport(true).
				setSendNotifications(true).
				build();
		view.showSignatureFormView(commonParam);
	}

	/**
	 * Page template content for the contract replaces the page when it is not blank; otherwise a
	 * translated warning is shown instead. The already-signed method below uses the same fallback.
	 */
	private void showContractExpiredInformation(MPogodbe contract) {
		String pageContent = getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateByTypeAndQueryParameter(getMarinaProxy(), NnwebPageTemplateType.WebPageTemplateType.CONTRACT_EXPIRED_INFO, contract.getIdPogodbe());
		if (StringUtils.isNotBlank(pageContent)) {
			view.replaceCurrentPageWithNewHtmlContent(pageContent);
		} else {
			view.showWarning(getProxy().getTranslation("CONTRACT_IS_EXPIRED_OR_CANCELLED"));
		}
	}

	private void showContractAlreadySignedInformation(MPogodbe contract) {
		String pageContent = getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateByTypeAndQueryParameter(getMarinaProxy(), NnwebPageTemplateType.WebPageTemplateType.CONTRACT_ALREADY_SIGNED_INFO, contract.getIdPogodbe());
		if (StringUtils.isNotBlank(pageContent)) {
			view.replaceCurrentPageWithNewHtmlContent(pageContent);
		} else {
			view.showWarning(getProxy().getTranslation("CONTRACT_WAS_ALREADY_SIGNED"));
		}
	}

	/**
	 * Unlike contracts, a work order has no open or expired check: only an existing owner
	 * signature blocks it. The reference number comes from the work order's number.
	 */
	public void showSignatureFormForWorkOrder(MDeNa workOrder) {
		if (Objects.isNull(workOrder)) {
			return;
		}

		if (Objects.nonNull(workOrder.getIdOwnerSignature())) {
			view.showWarning(getProxy().getTranslation("DOCUMENT_WAS_ALREADY_SIGNED"));
			return;
		}

		CommonParam commonParam = new CommonParam.Builder().
				setIdKupca(workOrder.getIdLastnika()).
				setIdDn(workOrder.getIdDn()).
				setReferenceNumber(workOrder.getStevilka()).
				setSave(true).
				setRebuildReport(true).
				setSendNotifications(true).
				build();
		view.showSignatureFormView(commonParam);
	}

	/**
	 * The reference number is the service's start date as a string, since the service gives no
	 * number for it.
	 */
	public void showSignatureFormForService(MStoritve service) {
		if (Objects.isNull(service)) {
			return;
		}

		if (Objects.nonNull(service.getIdOwnerSignature())) {
			view.showWarning(getProxy().getTranslation("DOCUMENT_WAS_ALREADY_SIGNED"));
			return;
		}

		CommonParam commonParam = new CommonParam.Builder().
				setIdKupca(service.getIdLastnika()).
				setIdStoritve(service.getIdStoritve()).
				setReferenceNumber(service.getDatumOd().toString()).
				setSave(true).
				setRebuildReport(true).
				setSendNotifications(true).
				build();
		view.showSignatureFormView(commonParam);
	}

	/**
	 * A template page replaces the current page when one is configured for the signed document
	 * type; otherwise a translated success notification is shown.
	 */
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		if (Objects.isNull(event.getCommonParam())) {
			return;
		}

		String signatureSuccessTemplateContent = getWebPageTemplateContentForSignatureSuccessFromParam(event.getCommonParam());
		if (StringUtils.isNotBlank(signatureSuccessTemplateContent)) {
			view.replaceCurrentPageWithNewHtmlContent(signatureSuccessTemplateContent);
		} else {
			view.showNotification(getProxy().getTranslation("DOCUMENT_HAS_BEEN_SUCCESSFULLY_SIGNED"));
		}
	}

	/**
	 * The document type is chosen in a fixed order: contract first, then work order, then service.
	 * For example, a param with both idPogodbe and idDn set uses the contract template with
	 * idPogodbe. When none of the three is set it returns null, and the caller shows the
	 * notification.
	 */
	private String getWebPageTemplateContentForSignatureSuccessFromParam(CommonParam param) {
		NnwebPageTemplateType.WebPageTemplateType templateType = null;
		Long id = null;
		if (Objects.nonNull(param.getIdPogodbe())) {
			templateType = NnwebPageTemplateType.WebPageTemplateType.CONTRACT_SIGNATURE_SUCCESS;
			id = param.getIdPogodbe();
		} else if (Objects.nonNull(param.getIdDn())) {
			templateType = NnwebPageTemplateType.WebPageTemplateType.WORK_ORDER_DOCUMENT_SIGNATURE_SUCCESS;
			id = param.getIdDn();
		} else if (Objects.nonNull(param.getIdStoritve())) {
			templateType = NnwebPageTemplateType.WebPageTemplateType.SERVICE_DOCUMENT_SIGNATURE_SUCCESS;
			id = param.getIdStoritve();
		}
		return Objects.nonNull(templateType) ? getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateByTypeAndQueryParameter(getMarinaProxy(), templateType, id) : null;
	}

	/**
	 * Passes the user name already typed into loginData, so the forgot-password view can start
	 * from it.
	 */
	@Subscribe
	public void handleButtonForgotPassClickedEvent(ButtonForgotPassClickedEvent event) {
		view.showOwnerForgotPasswordView(loginData.getUser());
	}

	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		view.showInfoView(getProxy());
	}

	@Subscribe
	public void handleEvent(ButtonFlagClickedEvent event) {
		view.showLanguageSelectView(getProxy().getEjbProxy().getSettings().getShownLanguages(false));
	}

	private void showLocationSelectionFormView() {
		showLocationSelectionFormView(getNnlocationFilterData());
	}

	/**
	 * Exactly one matching location skips the selection view and is handled at once as if the user
	 * had picked it. Zero or several locations open the selection view with the same filter.
	 */
	private void showLocationSelectionFormView(Nnlocation nnlocationFilterData) {
		List<Nnlocation> locations = getEjbProxy().getLocation().getLocationFilterResultList(getMarinaProxy(), -1, -1, nnlocationFilterData, null);
		if (locations.size() == 1) {
			handleEvent(new LocationEvents.SelectedLocationEvent(locations.get(0)));
		} else {
			view.showLocationSelectionFormView(nnlocationFilterData);
		}
	}

	/**
	 * Sets up a quick-selection table over active locations, with the search filters hidden.
	 */
	private Nnlocation getNnlocationFilterData() {
		Nnlocation nnlocationFilterData = new Nnlocation();
		nnlocationFilterData.setTablePropertySetId("tablePropertyQuickSelection");
		nnlocationFilterData.setShowSearchFilters(false);
		nnlocationFilterData.setAkt(YesNoKey.YES.engVal());
		return nnlocationFilterData;
	}

	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationEvent event) {
		doActionOnSelectedLocation(event.getLocation());
	}

	/**
	 * Does nothing unless a reservation request is waiting. Otherwise it stores the location id on
	 * the marina proxy first, so that the questionnaire or reservation lookup that follows uses
	 * it. The form opens only when the stored event's class is ShowReservationFormViewEvent or a
	 * supertype of it.
	 */
	private void doActionOnSelectedLocation(Nnlocation nnlocation) {
		if (Objects.isNull(originalCallerEvent)) {
			return;
		}

		getMarinaProxy().setLocationId(nnlocation.getId());
		if (originalCallerEvent.getClass().isAssignableFrom(ReservationEvents.ShowReservationFormViewEvent.class)) {
			showQuestionnaireAnswerFormViewOrReservationFormView();
		}
	}

	/**
	 * The event is stored before branching, because the location-selection path returns here only
	 * through the selected-location handler. A location must be picked only when the locations
	 * module is on and the URL did not already set one.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationFormViewEvent event) {
		originalCallerEvent = event;
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false) && !getProxy().isLocationSetFromUrl()) {
			showLocationSelectionFormView();
		} else {
			showQuestionnaireAnswerFormViewOrReservationFormView();
		}
	}

	/**
	 * A RESERVATION questionnaire for the current location takes precedence over the plain
	 * reservation form.
	 */
	private void showQuestionnaireAnswerFormViewOrReservationFormView() {
		Questionnaire reservationQuestionnaire = getEjbProxy().getQuestionnaire().getFirstActiveQuestionnaireByTypeAndLocation(QuestionnaireType.Type.RESERVATION, getProxy().getLocationId());
		if (Objects.nonNull(reservationQuestionnaire)) {
			showQuestionnaireAnswerFormView(reservationQuestionnaire, null);
		} else {
			showReservationFormView();
		}
	}

	/**
	 * The answer master links the questionnaire and the optional owner and asks for a template
	 * page after insert. A questionnaire with a web page template opens the custom layout view;
	 * one without it opens the standard form view.
	 */
	private void showQuestionnaireAnswerFormView(Questionnaire questionnaire, Long idLastnika) {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(questionnaire.getId());
		questionnaireAnswerMaster.setIdLastnika(idLastnika);
		questionnaireAnswerMaster.setShowWebPageTemplateAfterInsert(true);
		if (Objects.nonNull(questionnaire.getIdWebPageTemplate())) {
			view.showQuestionnaireAnswerCustomFormLayoutView(getProxy(), questionnaireAnswerMaster);
		} else {
			view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
		}
	}

	/**
	 * The starting range is the database's current date without time, plus two days; for example,
	 * a DB date of the 10th gives the 10th to the 12th. The reservation service may adjust it, and
	 * the form takes its dates from the returned RangeData, not from the raw pair.
	 */
	private void showReservationFormView() {
		Date dateFrom = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(dateFrom, 2);
		RangeData rezervacDateRange = getEjbProxy().getRezervac().getDateRangeDataForReservation(null, dateFrom, dateTo);

		Rezervac rezervac = new Rezervac();
		rezervac.setIdLocation(getProxy().getLocationId());
		rezervac.setDatumRezervacije(rezervacDateRange.getDateFrom());
		rezervac.setDatumDo(rezervacDateRange.getDateTo());
		view.showReservationFormView(rezervac);
	}

	/**
	 * When this view becomes visible again while an owner is still in the proxy, it is treated as
	 * a logout. The owner's login token is deleted so remember-me cannot log back in, a LOGOUT
	 * event is written, the session is closed and the browser is sent to the base URL.
	 */
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		if (getProxy().getKupci() != null) {
			getEjbProxy().getOwnerCredential().deleteLoginTokenForOwner(getProxy().getKupci());
			getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGOUT, getProxy().getMarinaProxy().getSfApp(), getProxy().getUser());
			view.closeSession();
			view.redirectToBaseURL();
		}
	}

	/* Kupec - registracija novega */
	@Subscribe
	public void handleEvent(OwnerEvents.SignUpEvent event) {
		view.showSignUpFormView();
	}

	/**
	 * The owner is looked up by hash and checked on the server; any CheckException is shown as a
	 * warning, and the account form does not open.
	 */
	@Subscribe
	public void handleEvent(OwnerAccountEvents.DirectDebitSetupEvent event) {
		try {
			Kupci owner = getEjbProxy().getKupci().getByIdHash(event.getOwnerIdHash());
			getEjbProxy().getOwnerAccount().performChecksBeforeDirectDebitSetupForOwner(getMarinaProxy(), owner);
			showOwnerAccountFormViewForOwner(owner);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The new account is prefilled for direct debit: it is linked to the owner, direct debit is
	 * set to YES and in setup mode, and it carries the marina's default owner-account payment
	 * type.
	 */
	private void showOwnerAccountFormViewForOwner(Kupci owner) {
		RacuniKupcev racuniKupcev = new RacuniKupcev();
		racuniKupcev.setIdLastnika(owner.getId());
		racuniKupcev.setIdCards(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.DEFAULT_OWNER_ACCOUNT_PAYMENT_TYPE, false));
		racuniKupcev.setDirectDebit(YesNoKey.YES.engVal());
		racuniKupcev.setDirectDebitSetup(true);
		view.showOwnerAccountFormView(racuniKupcev);
	}

	/**
	 * Only the FIND_BERTH command is handled; any other command does nothing. An unknown berth
	 * hash still opens the marina state, but with no berth filter, and the view cannot be closed.
	 */
	@Subscribe
	public void handleEvent(MarinaEvents.ShowMarinaStateEvent event) {
		if (URLParamCommand.fromCode(event.getCommand()) == URLParamCommand.FIND_BERTH) {
			Nnprivez berth = getProxy().getEjbProxy().getNnprivez().getBerthByIdHash(event.getIdHash());
			MarinaStateFilterBindData marinaStateFilterData = new MarinaStateFilterBindData();
			marinaStateFilterData.setIdPrivez(Objects.nonNull(berth) ? berth.getIdPrivez() : null);
			marinaStateFilterData.setViewClosable(false);
			view.showMarinaStateView(getProxy().getLocationId(), marinaStateFilterData);
		}
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ShowOnlineBookingViewEvent event) {
		view.showOnlineBookingView(getProxy());
	}

	/**
	 * An unknown contract hash shows a not-found warning. Otherwise the template id string is
	 * converted to a Long and passed to the view together with the contract.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.ShowContractQuoteAcceptanceViewEvent event) {
		MPogodbe contract = getEjbProxy().getContract().getContractByIdHash(event.getIdHash());
		if (Objects.isNull(contract)) {
			view.showWarning(getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("CONTRACT_NS")));
		} else {
			view.showContractQuoteAcceptanceView(getProxy(), StringUtils.getLongFromStr(event.getTemplateId()), contract);
		}
	}
}
