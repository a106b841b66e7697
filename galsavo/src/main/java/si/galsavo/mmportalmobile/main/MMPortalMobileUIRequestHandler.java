/*
 * Handles one incoming Vaadin request for the mobile portal. It applies a language from the URL,
 * picks and shows a view from the ACTION parameter, and then, if the request carries a
 * payment-system response, processes that response. Each view is built the same way: a fresh local
 * EventBus, a mobile view implementation, and a presenter wired to both the shared eventBus and
 * the local bus, followed by navigation to the view. showFirstView and showMainView keep the
 * presenters they create in fields, which the payment-result handling reads later. Some actions
 * end by replacing the whole page or redirecting the browser instead of showing a view.
 */
package si.galsavo.mmportalmobile.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;

import java.util.Objects;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.URLParam;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.merchantwarrior.data.response.MWResponseData;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mm.enums.URLParamType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmportal.views.main.FirstPresenter;
import si.galsavo.mmportal.views.main.MainPresenter;
import si.galsavo.mmportal.views.main.RegistrationAndForgotPasswordPresenter;
import si.galsavo.mmportalmobile.views.main.FirstViewImplMobile;
import si.galsavo.mmportalmobile.views.main.MainViewImplMobile;
import si.galsavo.mmportalmobile.views.main.RegistrationAndForgotPasswordViewImplMobile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.vistamoney.data.VMResponseData;
import si.galsavo.vistamoney.main.VistaMoneyUtils;
import si.galsavo.webcommon.events.login.LogoutAttemptEvent;

/**
 * Receives the session, the shared bus and both proxies from its creator and creates none of them
 * itself. It only creates the views and presenters it navigates to.
 */
public class MMPortalMobileUIRequestHandler {

	private VaadinSession vaadinSession;
	private EventBus eventBus;
	/**
	 * proxy supplies server-side services, translations and the locale used by presenters.
	 * viewProxy supplies mobile navigation, windows, cookies and page utilities.
	 */
	private ProxyData proxy;
	private ProxyMobileViewData viewProxy;
	
	/**
	 * Replaced on every showFirstView call, so it refers to the most recently shown first view. A
	 * payment response that returns to a contract signature uses it.
	 */
	private FirstPresenter firstPresenter;
	/**
	 * Set only by showMainView. Payment success handling refreshes the owner balance only while
	 * this is non-null.
	 */
	private MainPresenter mainPresenter;

	public MMPortalMobileUIRequestHandler(VaadinSession vaadinSession, EventBus eventBus, ProxyData proxy,
			ProxyMobileViewData viewProxy) {
		this.vaadinSession = vaadinSession;
		this.eventBus = eventBus;
		this.proxy = proxy;
		this.viewProxy = viewProxy;
	}

	/**
	 * Order matters here. The locale is set first so that views and translations built afterwards
	 * use it. A view is shown before the payment parameters are checked, so result messages and
	 * signature forms appear over it. At most one payment branch runs. TRANSID is tested only for
	 * presence, while the other two need non-blank values. Example: a request with both TRANSID
	 * and TRACKID is handled only as a TRANSID response.
	 */
	public void handleRequest(VaadinRequest request) {
		setGlobalLocale(request.getParameter(URLParam.LANGUAGE.getName()));
		
		showViewBasedOnRequest(request);
		
		if(Objects.nonNull(request.getParameter(URLParam.TRANSID.getName()))){
			handleFreewayTransactionFromRequest(request);
		}else if(StringUtils.isNotBlank(request.getParameter(URLParam.CUSTOM_1.getName()))){
			handleMerchantWarriorTransactionFromRequest(request);
		}else if(StringUtils.isNotBlank(request.getParameter(URLParam.TRACKID.getName()))){
			handleVistaMoneyTransactionFromRequest(request);
		}
	}

	/**
	 * A blank or missing code leaves every locale unchanged. Otherwise the code is mapped to a
	 * BaseLocaleID, whose locale is applied to both proxies and to the Vaadin session. Its code is
	 * also written to the BASE_LOCALE_ID_PORTAL cookie so the choice outlasts this request.
	 */
	private void setGlobalLocale(String oldLanguageCode) {
		if(!StringUtils.isBlank(oldLanguageCode)){
			BaseLocaleID baseLocaleId = BaseLocaleID.getBaseLocaleFromOldLanguageCode(oldLanguageCode);
			proxy.setLocale(baseLocaleId.getLocale());
			viewProxy.setLocale(baseLocaleId.getLocale());
			vaadinSession.setLocale(baseLocaleId.getLocale());
			viewProxy.getCookieManager().setValueToCookie("BASE_LOCALE_ID_PORTAL", baseLocaleId.getCode());
		}
	}

	/**
	 * Each ACTION value is compared after trimming, and an unknown or missing value falls through
	 * to the plain first view. Several branches open the first view and then send it an event;
	 * they rely on showFirstView returning the presenter it has just created.
	 */
	private void showViewBasedOnRequest(VaadinRequest request) {
		String actionParam = request.getParameter(URLParam.ACTION.getName());
		if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.REGISTRATION.getCode())
				|| StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.RESET_PASSWORD.getCode())){
			// true selects the registration form and false the password reset form. Both forms
			// receive the TOKEN parameter.
			boolean registrationProcess = actionParam.equals(URLParamActionType.REGISTRATION.getCode());
			showRegistrationOrForgotPasswordView(registrationProcess, request.getParameter(URLParam.TOKEN.getName()));
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.EMAIL_CONFIRMATION_PORTAL.getCode())){
			doActionOnEmailConfirmationRequest(request);
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.RESERVATION.getCode())){
			showFirstView().handleEvent(new ReservationEvents.ShowReservationFormViewEvent());
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.CONTACT.getCode())){
			showFirstView().handleEvent(new ContactEvents.ShowContactFormViewEvent(true));
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.QUESTIONNAIRE.getCode())){
			showFirstView().handleEvent(new QuestionnaireEvents.ShowQuestionnaireFormViewEvent(
					request.getParameter(URLParam.CODE.getName()), request.getParameter(URLParam.OWNER_HASH.getName())));
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SIGNATURE.getCode())){
			doActionOnSignatureRequest(request);
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.MARINA_MAP.getCode())){
			showFirstView().handleEvent(new MarinaEvents.ShowMarinaStateEvent(
					request.getParameter(URLParam.COMMAND.getName()), request.getParameter(URLParam.HASH.getName())));
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.RESERVATION_PROCESS.getCode())){
			// Opens the reservation process with hourly duration, without creating a first view or
			// presenter.
			viewProxy.getViewShowerMobile().showReservationProcessFirstView(eventBus,
					Rezervac.ReservationDurationType.HOURLY);
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.RESERVATION_CHECKIN.getCode())) {
			doActionOnReservationCheckinRequest(request);
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.RESERVATION_CHECKOUT.getCode())) {
			doActionOnReservationCheckoutRequest(request);
		}else if(StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.ALARM_CONFIRMATION.getCode())) {
			doActionOnAlarmConfirmationRequest(request);
		}else{
			showFirstView();
		}
	}

	/**
	 * The presenter is created only to wire the view to the shared and local buses. Unlike the
	 * first and main presenters, it is not kept in a field.
	 */
	private void showRegistrationOrForgotPasswordView(boolean showRegistrationView, String token) {
		EventBus localEventBus = new EventBus();
		RegistrationAndForgotPasswordViewImplMobile registrationAndForgotPasswordViewImplMobile = new RegistrationAndForgotPasswordViewImplMobile(
				localEventBus, viewProxy);
		new RegistrationAndForgotPasswordPresenter(eventBus, localEventBus, proxy,
				registrationAndForgotPasswordViewImplMobile, showRegistrationView, token);
		viewProxy.getNavigationViewManager().navigateTo(registrationAndForgotPasswordViewImplMobile);
	}

	/**
	 * Builds a new view, bus and presenter on each call, so a second call replaces the earlier
	 * ones. checkRememberMe runs only after navigateTo.
	 */
	private FirstPresenter showFirstView() {
		EventBus localEventBus = new EventBus();
		FirstViewImplMobile viewImpl = new FirstViewImplMobile(localEventBus, viewProxy);
		firstPresenter = new FirstPresenter(eventBus, localEventBus, proxy, viewImpl);
		viewProxy.getNavigationViewManager().navigateTo(viewImpl);
		firstPresenter.checkRememberMe();
		return firstPresenter;
	}
	
	/**
	 * Unlike the other views, navigateTo receives the local bus and a LogoutAttemptEvent along
	 * with the view. The presenter is stored so that a later payment success can refresh the owner
	 * balance.
	 */
	public void showMainView() {
		EventBus localEventBus = new EventBus();
		MainViewImplMobile mainViewImplMobile = new MainViewImplMobile(localEventBus, viewProxy);
		mainPresenter = new MainPresenter(eventBus, localEventBus, proxy, mainViewImplMobile);
		viewProxy.getNavigationViewManager().navigateTo(mainViewImplMobile, localEventBus, new LogoutAttemptEvent(),
				null);
	}

	/**
	 * The first view is shown before activation so that the notification or warning appears over
	 * it. A blank token does nothing beyond showing the view. A CheckException from activation is
	 * shown as a warning with its message and does not propagate.
	 */
	private void doActionOnEmailConfirmationRequest(VaadinRequest request) {
		showFirstView();
		String token = request.getParameter(URLParam.TOKEN.getName());
		if (!StringUtils.isBlank(token)) {
			try {
				proxy.getEjbProxy().getOwnerCredential().activateOwnerFromToken(proxy.getMarinaProxy(), token);
				viewProxy.getWindowManagerMobile().showNotification(proxy.getTranslation("ACTIVATION_SUCCESSFULL"));
			} catch (CheckException e) {
				viewProxy.getWindowManagerMobile().showWarning(eventBus, e.getMessage());
			}
		}
	}
	
	/**
	 * TYPE is compared trimmed and upper-cased against CONTRACT, WORK_ORDER and SERVICE. Any other
	 * or missing TYPE shows no view for this request.
	 */
	private void doActionOnSignatureRequest(VaadinRequest request) {
		if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()),
				URLParamType.CONTRACT.getCode())) {
			doActionOnContractSignatureRequest(request);
		} else if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()),
				URLParamType.WORK_ORDER.getCode())) {
			doActionOnWorkOrderSignatureRequest(request);
		} else if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()),
				URLParamType.SERVICE.getCode())) {
			doActionOnServiceSignatureRequest(request);
		}
	}
	
	/**
	 * The contract is looked up by the HASH parameter. If the contract exists and a card is needed
	 * first, the card-token flow may replace the page or redirect, and then the signature form is
	 * skipped. If that flow returns false, the signature form is shown as usual.
	 */
	private void doActionOnContractSignatureRequest(VaadinRequest request) {
		boolean pageReplacedWithNewPage = false;
		MPogodbe contract = proxy.getEjbProxy().getContract().getContractByIdHash(request.getParameter(URLParam.HASH.getName()));
		if(Objects.nonNull(contract) && shouldCreditCardBeInsertedBeforeContractSignature(request, contract)) {
			pageReplacedWithNewPage = insertOwnerCreditCardViaOnlinePaymentSystem(
					getPaymentDataForCreditCardTokenOnContractSignature(contract));
		}
		if(!pageReplacedWithNewPage) {
			showFirstView().showSignatureFormForContract(contract);
		}
	}
	
	/**
	 * The checks run in this order. CC_TOKEN equal to false skips the card step outright.
	 * Otherwise the ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE setting forces it. Otherwise,
	 * when CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE is on, the step is required only when the owner
	 * and boat have no preferred card. Example: with the first setting off and the check on, a
	 * count of 0 gives true and a count of 2 gives false.
	 */
	private boolean shouldCreditCardBeInsertedBeforeContractSignature(VaadinRequest request, MPogodbe contract) {
		if(StringUtils.areTrimmedStrEql(request.getParameter(URLParam.CC_TOKEN.getName()), "false")) {
			return false;
		}else if(proxy.getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE)) {
			return true;
		}else if(Objects.nonNull(contract) && proxy.getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE)){
			Long creditCardCount = proxy.getEjbProxy().getOwnerCreditCard().countPreferredCreditCardsForOwnerAndBoat(
					proxy.getMarinaProxy(), contract.getIdLastnika(), contract.getIdPlovila());
			if(creditCardCount < 1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The SIGNATURE code is stored as the URL action alongside the contract id. On success,
	 * showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown looks for a SIGNATURE
	 * caller action and a contract id to reopen this contract's signature form.
	 */
	private PaymentData getPaymentDataForCreditCardTokenOnContractSignature(MPogodbe contract) {
		PaymentData paymentData = new PaymentData();
		paymentData.setPaymentSystemOperation(PaymentSystemOperation.CREATE_CREDIT_CARD_TOKEN_TRANSACTION);
		paymentData.setIdLastnika(contract.getIdLastnika());
		paymentData.setIdPlovila(contract.getIdPlovila());
		paymentData.setIdPogodbe(contract.getIdPogodbe());
		paymentData.setUrlAction(URLParamActionType.SIGNATURE.getCode());
		return paymentData;
	}
	
	/**
	 * The default payment system setting decides the mode. A custom-form system renders the card
	 * form into the current tab; any other system gets a payment link and a browser redirect. The
	 * result is true only when the page was actually replaced or redirected.
	 */
	private boolean insertOwnerCreditCardViaOnlinePaymentSystem(PaymentData creditCardTokenData) {
		if (NnpaymentSystem.PaymentSystem.fromCode(proxy.getEjbProxy().getSettings().getDefaultPaymentSystem(false)).isCustomForm()) {
			return createCreditCardFormViaTemplateAndShowItInCurrentTab(creditCardTokenData);
		} else {
			return createPaymentLinkForCreditCardTokenAndRedirect(creditCardTokenData);
		}
	}
	
	/**
	 * CheckException is shown as a warning and IrmException as an error. Both return false, so the
	 * caller falls back to the signature form.
	 */
	private boolean createCreditCardFormViaTemplateAndShowItInCurrentTab(PaymentData creditCardTokenData) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink()
					.createPaymentlinkAndFillFormTemplateAndReturnStringContent(proxy.getMarinaProxy(), creditCardTokenData);
			viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(paymentLink.getPageContent());
			return true;
		} catch (CheckException e) {
			viewProxy.getWindowManagerMobile().showWarning(eventBus, e.getMessage());
		} catch (IrmException e) {
			viewProxy.getWindowManagerMobile().showError(eventBus, e.getMessage());
		}
		return false;
	}
	
	/**
	 * Only IrmException is caught here. On success the browser is sent to the link's URL through
	 * the current UI's page.
	 */
	private boolean createPaymentLinkForCreditCardTokenAndRedirect(PaymentData creditCardTokenData) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink()
					.createPaymentLinkForCreditCardToken(proxy.getMarinaProxy(), creditCardTokenData);
			UI.getCurrent().getPage().setLocation(paymentLink.getLink());
			return true;
		} catch (IrmException e) {
			viewProxy.getWindowManagerMobile().showError(eventBus, e.getMessage());
		}
		return false;
	}
	
	/**
	 * Work orders and services have no card step. The record found by HASH goes straight to the
	 * first view's signature form.
	 */
	private void doActionOnWorkOrderSignatureRequest(VaadinRequest request) {
		MDeNa workOrder = proxy.getEjbProxy().getWorkOrder().getWorkOrderByIdHash(request.getParameter(URLParam.HASH.getName()));
		showFirstView().showSignatureFormForWorkOrder(workOrder);
	}
	
	private void doActionOnServiceSignatureRequest(VaadinRequest request) {
		MStoritve service = proxy.getEjbProxy().getServices().getServiceByIdHash(request.getParameter(URLParam.HASH.getName()));
		showFirstView().showSignatureFormForService(service);
	}
	
	/**
	 * Check-in is performed as soon as the link is opened. An IrmException shows an error, and no
	 * view is opened for this action.
	 */
	private void doActionOnReservationCheckinRequest(VaadinRequest request) {
		try {
			Rezervac rezervac = proxy.getEjbProxy().getRezervac().performReservationCheckinFromIdHash(
					proxy.getMarinaProxy(), request.getParameter(URLParam.HASH.getName()));
			doActionOnReservationCheckinCheckoutSuccess(NnwebPageTemplateType.WebPageTemplateType.PORTAL_RESERVATION_CHECKIN_SUCCESS, rezervac);
		} catch (IrmException e) {
			viewProxy.getWindowManagerMobile().showError(eventBus, e.getMessage());
		}
	}
	
	/**
	 * Shared by check-in and check-out. The template type selects the success page, which is
	 * filled using the reservation id. A non-blank result replaces the whole page; a blank one
	 * falls back to an OPERATION_COMPLETED notification.
	 */
	private void doActionOnReservationCheckinCheckoutSuccess(NnwebPageTemplateType.WebPageTemplateType webPageTemplateType, Rezervac rezervac) {
		String templateSuccessContent = proxy.getEjbProxy().getWebPageTemplate()
				.getWebPageContentFromTemplateByTypeAndQueryParameter(proxy.getMarinaProxy(), webPageTemplateType, rezervac.getId());
		if(StringUtils.isNotBlank(templateSuccessContent)) {
			viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(templateSuccessContent);
		}else {
			viewProxy.getWindowManagerMobile().showNotification(proxy.getTranslation("OPERATION_COMPLETED"));
		}
	}
	
	/**
	 * With a HASH the checkout is performed directly. Without one, the checkout process view is
	 * opened instead.
	 */
	private void doActionOnReservationCheckoutRequest(VaadinRequest request) {
		String reservationIdHash = request.getParameter(URLParam.HASH.getName());
		if(StringUtils.isNotBlank(reservationIdHash)) {
			doActionOnKnownReservationCheckoutRequest(reservationIdHash);
		}else {
			viewProxy.getViewShowerMobile().shoReservationProcessCheckoutView(eventBus);
		}
	}
	
	private void doActionOnKnownReservationCheckoutRequest(String idHash) {
		try {
			Rezervac rezervac = proxy.getEjbProxy().getRezervac().performReservationCheckoutFromIdHash(
					proxy.getMarinaProxy(), idHash);
			doActionOnReservationCheckinCheckoutSuccess(NnwebPageTemplateType.WebPageTemplateType.PORTAL_RESERVATION_CHECKOUT_SUCCESS, rezervac);
		} catch ( IrmException e) {
			viewProxy.getWindowManagerMobile().showError(eventBus, e.getMessage());
		}
	}
	
	/**
	 * The alarm is completed on behalf of an unknown user, through a MarinaProxy built with the
	 * fixed name UNKNOWN and the current getSfApp value. A false result is reported as a warning
	 * that the alarm was already confirmed, not as an error.
	 */
	private void doActionOnAlarmConfirmationRequest(VaadinRequest request) {
		String alarmDataIdHash = request.getParameter(URLParam.HASH.getName());
		boolean alarmConfirmed = proxy.getEjbProxy().getAlarm().completeAlarmForUnknownUserByIdHash(
				new MarinaProxy("UNKNOWN", proxy.getMarinaProxy().getSfApp()), alarmDataIdHash);
		if(alarmConfirmed) {
			viewProxy.getWindowManagerMobile().showInfo(eventBus, proxy.getTranslation("ALARM_WAS_SUCCESSFULLY_CONFIRMED"));
		}else {
			viewProxy.getWindowManagerMobile().showWarning(eventBus, proxy.getTranslation("ALARM_WAS_ALREADY_CONFIRMED"));
		}
	}

	/**
	 * TRANSID and STATUS are passed to the server, which returns the matching payment link. On
	 * IrmException, the translated RESERVATION_PAYMENT_ERROR text and the exception message are
	 * joined with an HTML line break and shown as an error. Unlike the TRACKID path, this failure
	 * shows no failure template.
	 */
	private void handleFreewayTransactionFromRequest(VaadinRequest request) {
		String transidParam = request.getParameter(URLParam.TRANSID.getName());
		String statusParam = request.getParameter(URLParam.STATUS.getName());
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnFreewayPaymentLinkResponse(
					proxy.getMarinaProxy(), transidParam, statusParam);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			String errorMessage = new StringBuilder(String.valueOf(proxy.getTranslation("RESERVATION_PAYMENT_ERROR")))
					.append("<br />").append(e.getMessage()).toString();
			viewProxy.getWindowManagerMobile().showError(eventBus, errorMessage);
		}
	}
	
	/**
	 * Returning to a signature form short-circuits everything else. Otherwise the success template
	 * is shown in an HTML view only when it is non-blank and the link's internal flag reads true;
	 * in every other case a message is shown. The balance refresh and the window close for token
	 * or direct-debit authorisation transactions follow in both cases.
	 */
	private void doActionAfterSuccessfulPaymentLinkTransaction(PaymentLink paymentLink) {
		if(showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown(paymentLink)) {
			return;
		}
		String webPageTemplateForSuccess = proxy.getEjbProxy().getPaymentLink().getWebPageTemplateContentForPaymentLinkOnSuccess(
				proxy.getMarinaProxy(), paymentLink);
		
		if (StringUtils.isNotBlank(webPageTemplateForSuccess) && StringUtils.getBoolFromEngStr(paymentLink.getInternal())) {
			viewProxy.getViewShowerMobile().showHtmlShowerView(eventBus, 
					proxy.getTranslation("STATUS_NS"), webPageTemplateForSuccess);
		} else {
			showMessageOnSuccessfulPaymentLinkTransaction(paymentLink);
		}
		if(Objects.nonNull(mainPresenter)) {
			mainPresenter.refreshOwnerBalance();
		}
		if (paymentLink.isTokenTransaction() || paymentLink.isDirectDebitAuthTransaction()) {
			viewProxy.getWebUtilityManager().closeWindow();
		}
	}
	
	/**
	 * A blank caller action returns false before any parsing. The result is true only when the
	 * caller action parses to SIGNATURE and the link carries a contract id. In that case the
	 * contract is reloaded by id and its form is shown on the stored first presenter.
	 */
	private boolean showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown(PaymentLink paymentLink) {
		if(StringUtils.isBlank(paymentLink.getCallerUrlAction())) {
			return false;
		}
		if(URLParamActionType.fromCode(paymentLink.getCallerUrlAction()) == URLParamActionType.SIGNATURE
				&& Objects.nonNull(paymentLink.getIdPogodbe())){
			firstPresenter.showSignatureFormForContract(proxy.getEjbProxy().getUtils().findEntity(
					MPogodbe.class, paymentLink.getIdPogodbe()));
			return true;
		}
		return false;
	}
	
	/**
	 * For work-order transactions, a second line asking the user to wait for reservation
	 * confirmation is appended after an HTML break.
	 */
	private void showMessageOnSuccessfulPaymentLinkTransaction(PaymentLink paymentLink) {
		String message = proxy.getTranslation("TRANSACTION_WAS_SUCCESSFUL");
		if (paymentLink.isWorkOrderTransaction()) {
			message += "<br />" + proxy.getTranslation("PLEASE_WAIT_FOR_YOUR_RESERVATION_CONFIRMATION");
		}
		viewProxy.getWindowManagerMobile().showInfo(eventBus, message);
	}
	
	/**
	 * Mirrors the success path. The failure template is shown in an HTML view when it is non-blank
	 * and the link is internal; otherwise a message is built from the given text. Only the TRACKID
	 * path reaches this method.
	 */
	private void doActionAfterUnsuccessfulPaymentLinkTransaction(PaymentLink paymentLink, String message) {
		String webPageTemplateForFailure = proxy.getEjbProxy().getPaymentLink().getWebPageTemplateContentForPaymentLinkOnFailure(
				proxy.getMarinaProxy(), paymentLink);
		
		if (StringUtils.isNotBlank(webPageTemplateForFailure) && StringUtils.getBoolFromEngStr(paymentLink.getInternal())) {
			viewProxy.getViewShowerMobile().showHtmlShowerView(eventBus, 
					proxy.getTranslation("STATUS_NS"), webPageTemplateForFailure);
		} else {
			showMessageOnUnsuccessfulPaymentLinkTransaction(paymentLink, message);
		}
	}
	
	/**
	 * The translated heading, an HTML break and the passed message are joined and shown through
	 * showInfo.
	 */
	private void showMessageOnUnsuccessfulPaymentLinkTransaction(PaymentLink paymentLink, String message) {
		String errorMessage = new StringBuilder(String.valueOf(proxy.getTranslation("TRANSACTION_WAS_NOT_SUCCESSFUL")))
				.append("<br />").append(message).toString();
		viewProxy.getWindowManagerMobile().showInfo(eventBus, errorMessage);
	}

	/**
	 * Two server calls run in sequence. The first resolves the payment link from the response
	 * data. The second receives the same data together with the resolved link, and success
	 * handling runs after it. An IrmException from either call shows its message as an error.
	 */
	private void handleMerchantWarriorTransactionFromRequest(VaadinRequest request) {
		MWResponseData responseData = getMerchantWarriorResponseDataFromVaadinRequest(request);
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaymentLinkResponse(
					proxy.getMarinaProxy(), responseData);
			proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaylinkResponseWithKnownPaylinkAsync(
					proxy.getMarinaProxy(), responseData, paymentLink);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			viewProxy.getWindowManagerMobile().showError(eventBus, e.getMessage());
		}
	}
	
	/**
	 * Copies eight named query parameters into the response object. Parameters missing from the
	 * request are set as null, following getParameter.
	 */
	private MWResponseData getMerchantWarriorResponseDataFromVaadinRequest(VaadinRequest request) {
		MWResponseData responseData = new MWResponseData();
		responseData.setStatus(request.getParameter(URLParam.STATUS.getName()));
		responseData.setResponseMessage(request.getParameter(URLParam.RESPONSE_MESSAGE.getName()));
		responseData.setMessage(request.getParameter(URLParam.MESSAGE.getName()));
		responseData.setReference(request.getParameter(URLParam.REFERENCE.getName()));
		responseData.setCardID(request.getParameter(URLParam.CARD_ID.getName()));
		responseData.setPaymentCardNumber(request.getParameter(URLParam.PAYMENT_CARD_NUMBER.getName()));
		responseData.setCustom1(request.getParameter(URLParam.CUSTOM_1.getName()));
		responseData.setCustom2(request.getParameter(URLParam.CUSTOM_2.getName()));
		return responseData;
	}
	
	/**
	 * The full parameter map, with each value array reduced to one string by the utility, is
	 * turned into a response object. On IrmException the error is logged, the link is looked up by
	 * the response's track id, and the failure flow runs with the exception message.
	 */
	private void handleVistaMoneyTransactionFromRequest(VaadinRequest request) {
		VMResponseData responseData = VistaMoneyUtils.tryToCreateResponseFromParameterValueMap(
				Utils.convertStringToStringArrayMapToStringToStringMap(request.getParameterMap()));
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnVistaMoneyPaymentLinkResponse(
					proxy.getMarinaProxy(), responseData);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(responseData.getTrackId());
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}
}
