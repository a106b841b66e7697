/*
 * Handles one incoming Vaadin request for the portal UI in a fixed order. It first applies the
 * language parameter to the locale, then shows a view chosen from the ACTION parameter, then
 * processes at most one payment-result callback, and finally consumes any POST parameters stored
 * in the session. Each view is built as a view plus presenter pair on its own new local EventBus,
 * and is placed into the shared content panel. The firstPresenter and mainPresenter fields keep
 * the latest presenters so that payment results can reopen a contract signature form or refresh
 * the owner balance. Every payment callback ends in a shared success or failure path, which shows
 * either template HTML or a translated message.
 */
package si.galsavo.mmportal.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.apcopay.data.APTransactionResponse;
import si.galsavo.apcopay.main.ApcopayUtils;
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
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mm.enums.URLParamType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmportal.views.main.FirstPresenter;
import si.galsavo.mmportal.views.main.FirstViewImpl;
import si.galsavo.mmportal.views.main.MainPresenter;
import si.galsavo.mmportal.views.main.MainViewImpl;
import si.galsavo.mmportal.views.main.RegistrationAndForgotPasswordPresenter;
import si.galsavo.mmportal.views.main.RegistrationAndForgotPasswordViewImpl;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.rcb.data.RcbPostResponseData;
import si.galsavo.rcb.main.RcbUtils;
import si.galsavo.vistamoney.data.VMResponseData;
import si.galsavo.vistamoney.main.VistaMoneyUtils;

/**
 * Collaborators are passed in once through the constructor and reused by every handler. After
 * construction, only firstPresenter and mainPresenter are reassigned.
 */
public class MMPortalUIRequestHandler {

	private VaadinSession vaadinSession;
	private UI ui;
	/**
	 * Application-wide bus handed to every presenter and to window-manager dialogs. Each view
	 * additionally gets its own fresh local bus.
	 */
	private EventBus eventBus;
	/**
	 * Backend access point: EJB services, marina context, translations and locale.
	 */
	private ProxyData proxy;
	/**
	 * UI helper access point: window manager, web utility manager, view shower and cookie manager.
	 */
	private ProxyViewData viewProxy;

	/**
	 * Panel whose content each show method replaces, so only the most recently built view is
	 * displayed.
	 */
	private Panel mainContent;

	/**
	 * Overwritten on every showFirstView call and null until the first one. It is read after a
	 * successful payment to open the contract signature form.
	 */
	private FirstPresenter firstPresenter;
	/**
	 * Set only by showMainView. The success path null-checks it before refreshing the owner
	 * balance.
	 */
	private MainPresenter mainPresenter;

	/**
	 * Stores references only; nothing runs until handleRequest is called.
	 */
	public MMPortalUIRequestHandler(VaadinSession vaadinSession, UI ui, EventBus eventBus, ProxyData proxy, ProxyViewData viewProxy, Panel mainContent) {
		this.vaadinSession = vaadinSession;
		this.ui = ui;
		this.eventBus = eventBus;
		this.proxy = proxy;
		this.viewProxy = viewProxy;
		this.mainContent = mainContent;
	}

	/**
	 * Showing the view comes before payment handling so that any presenter it creates already
	 * exists when a payment result is displayed. The callback branches are exclusive and tested in
	 * the order written. A request carrying both TRANSID and TRACKID goes only to the TRANSID
	 * handler. TRANSID triggers on any non-null value, even an empty one, while the other four
	 * need a non-blank value. POST parameter handling runs after every branch, including when none
	 * matched.
	 */
	public void handleRequest(VaadinRequest request) {
		setGlobalLocale(request.getParameter(URLParam.LANGUAGE.getName()));
		showViewBasedOnRequest(request);
		if (Objects.nonNull(request.getParameter(URLParam.TRANSID.getName()))) {
			handleFreewayTransactionFromRequest(request);
		} else if (StringUtils.isNotBlank(request.getParameter(URLParam.CUSTOM_1.getName()))) {
			handleMerchantWarriorTransactionFromRequest(request);
		} else if (StringUtils.isNotBlank(request.getParameter(URLParam.TRACKID.getName()))) {
			handleVistaMoneyTransactionFromRequest(request);
		} else if (StringUtils.isNotBlank(request.getParameter(URLParam.PARAMS.getName()))) {
			handleApcopayTransactionFromRequest(request);
		} else if (StringUtils.isNotBlank(request.getParameter(URLParam.EVENT_ID.getName()))) {
			handleVivaWalletTransactionFromRequest(request);
		}
		checkAndHandlePostParameters(request);
	}

	/**
	 * A null or blank code leaves every locale unchanged. Otherwise the resolved base locale is
	 * applied to proxy, viewProxy and the session, and its code is stored in the
	 * BASE_LOCALE_ID_PORTAL cookie.
	 */
	private void setGlobalLocale(String oldLanguageCode) {
		if (!StringUtils.isBlank(oldLanguageCode)) {
			BaseLocaleID baseLocaleId = BaseLocaleID.getBaseLocaleFromOldLanguageCode(oldLanguageCode);
			proxy.setLocale(baseLocaleId.getLocale());
			viewProxy.setLocale(baseLocaleId.getLocale());
			vaadinSession.setLocale(baseLocaleId.getLocale());
			viewProxy.getCookieManager().setValueToCookie("BASE_LOCALE_ID_PORTAL", baseLocaleId.getCode());
		}
	}

	/**
	 * Any ACTION value the branches do not match, including a missing one, ends in the plain first
	 * view. Most branches build the first view and then send an event to the returned presenter.
	 * The registration, reset-password, payment and signature branches do not build it here.
	 */
	private void showViewBasedOnRequest(VaadinRequest request) {
		String actionParam = request.getParameter(URLParam.ACTION.getName());
		URLParamActionType urlParamAction = URLParamActionType.fromCode(actionParam);
		if (urlParamAction == URLParamActionType.REGISTRATION || urlParamAction == URLParamActionType.RESET_PASSWORD) {
			boolean registrationProcess = urlParamAction == URLParamActionType.REGISTRATION;
			// The token is passed on unchecked; the presenter receives it together with the
			// registration-or-reset flag.
			showRegistrationOrForgotPasswordView(registrationProcess, request.getParameter(URLParam.TOKEN.getName()));
		} else if (urlParamAction == URLParamActionType.EMAIL_CONFIRMATION_PORTAL) {
			showFirstView();
			String token = request.getParameter(URLParam.TOKEN.getName());
			// The confirmation runs after the first view is in place, so its notification or
			// warning appears over that view.
			doActionOnEmailConfirmation(token);
		} else if (urlParamAction == URLParamActionType.RESERVATION) {
			showFirstView().handleEvent(new ReservationEvents.ShowReservationFormViewEvent());
		} else if (urlParamAction == URLParamActionType.CONTACT) {
			showFirstView().handleEvent(new ContactEvents.ShowContactFormViewEvent(true));
		} else if (urlParamAction == URLParamActionType.DIRECT_DEBIT_SETUP) {
			showFirstView().handleEvent(new OwnerAccountEvents.DirectDebitSetupEvent(request.getParameter(URLParam.HASH.getName())));
		} else if (urlParamAction == URLParamActionType.CREDIT_CARD_PAYMENT || urlParamAction == URLParamActionType.DIRECT_DEBIT_AUTHORIZATION) {
			// No view is built for this action. The handler hides the UI content and then leaves
			// the page through a redirect or an HTML replacement.
			doActionOnCreditCardPaymentOrDirectDebitAuthRequest(actionParam, request);
		} else if (urlParamAction == URLParamActionType.QUESTIONNAIRE) {
			showFirstView().handleEvent(new QuestionnaireEvents.ShowQuestionnaireFormViewEvent(
					request.getParameter(URLParam.CODE.getName()), request.getParameter(URLParam.OWNER_HASH.getName())));
		} else if (urlParamAction == URLParamActionType.SIGNATURE) {
			doActionOnSignatureRequest(request);
		} else if (urlParamAction == URLParamActionType.EVENT_REGISTRATION) {
			showFirstView();
			doActionOnEventRegistration(request.getParameter(URLParam.TYPE.getName()), request.getParameter(URLParam.CODE.getName()), request.getParameter(URLParam.HASH.getName()));
		} else if (urlParamAction == URLParamActionType.MARINA_MAP) {
			showFirstView().handleEvent(new MarinaEvents.ShowMarinaStateEvent(request.getParameter(URLParam.COMMAND.getName()), request.getParameter(URLParam.HASH.getName())));

		} else if (urlParamAction == URLParamActionType.ONLINE_BOOKING) {
			showFirstView().handleEvent(new ReservationEvents.ShowOnlineBookingViewEvent());
		} else if (urlParamAction == URLParamActionType.CONTRACT_QUOTE_ACCEPTANCE) {
			showFirstView().handleEvent(new ContractEvents.ShowContractQuoteAcceptanceViewEvent(request.getParameter(URLParam.TEMPLATE_ID.getName()), request.getParameter(URLParam.HASH.getName())));
		} else {
			showFirstView();
		}
	}

	/**
	 * The local bus keeps view events between this view and its presenter, while the presenter
	 * also gets the global bus. The presenter is not stored in any field.
	 */
	private void showRegistrationOrForgotPasswordView(boolean showRegistrationView, String token) {
		EventBus localEventBus = new EventBus();
		RegistrationAndForgotPasswordViewImpl registrationAndForgotPasswordViewImpl = new RegistrationAndForgotPasswordViewImpl(localEventBus, viewProxy);
		new RegistrationAndForgotPasswordPresenter(eventBus, localEventBus, proxy, registrationAndForgotPasswordViewImpl, showRegistrationView, token);
		mainContent.setContent(registrationAndForgotPasswordViewImpl);
	}

	/**
	 * Each call builds a fresh view and presenter and replaces firstPresenter. checkRememberMe
	 * runs after the view is placed in the panel. The presenter is returned so callers can chain
	 * an event or open a signature form.
	 */
	private FirstPresenter showFirstView() {
		EventBus localEventBus = new EventBus();
		FirstViewImpl firstViewImpl = new FirstViewImpl(localEventBus, viewProxy);
		this.firstPresenter = new FirstPresenter(eventBus, localEventBus, proxy, firstViewImpl);
		mainContent.setContent(firstViewImpl);
		firstPresenter.checkRememberMe();
		return firstPresenter;
	}

	/**
	 * A blank token does nothing. A CheckException from activation is shown as a warning instead
	 * of the success notification.
	 */
	private void doActionOnEmailConfirmation(String token) {
		if (!StringUtils.isBlank(token)) {
			try {
				proxy.getEjbProxy().getOwnerCredential().activateOwnerFromToken(proxy.getMarinaProxy(), token);
				Notification.show(proxy.getTranslation("ACTIVATION_SUCCESSFULL"));
			} catch (CheckException e) {
				viewProxy.getWindowManager().showWarning(eventBus, e.getMessage());
			}
		}
	}

	/**
	 * The configured default payment system decides the route. If it uses a custom form, a filled
	 * HTML template replaces the page; otherwise the browser is redirected to the link URL. The UI
	 * content is hidden first, before either route runs.
	 */
	private void doActionOnCreditCardPaymentOrDirectDebitAuthRequest(String actionParam, VaadinRequest request) {
		String typeParam = request.getParameter(URLParam.TYPE.getName());
		String hashParam = request.getParameter(URLParam.HASH.getName());
		ui.getContent().setVisible(false);
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(proxy.getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		if (defaultPaymentSystem.isCustomForm()) {
			createPaymentLinkFromActionAndHashAndFillFormTemplateAndReplaceCurrentPage(actionParam, typeParam, hashParam);
		} else {
			createPaymentLinkFromActionAndHashAndRedirect(actionParam, typeParam, hashParam);
		}
	}

	/**
	 * When the backend returns a null link, nothing is shown. CheckException is shown as a warning
	 * and IrmException as an error.
	 */
	private void createPaymentLinkFromActionAndHashAndFillFormTemplateAndReplaceCurrentPage(String action, String type, String hash) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().createPaymentlinkFromActionAndHashAndFillFormTemplateAndReturnStringContent(proxy.getMarinaProxy(), action, type, hash);
			if (Objects.nonNull(paymentLink)) {
				viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(paymentLink.getPageContent());
			}
		} catch (CheckException e) {
			viewProxy.getWindowManager().showWarning(eventBus, e.getMessage());
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
	}

	/**
	 * The redirect happens only when both the link and its URL are non-blank; otherwise the method
	 * returns silently unless an exception occurred.
	 */
	private void createPaymentLinkFromActionAndHashAndRedirect(String action, String type, String hash) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().createPaymentLinkFromActionAndHash(proxy.getMarinaProxy(), action, type, hash, null, false);
			if (Objects.nonNull(paymentLink) && StringUtils.isNotBlank(paymentLink.getLink())) {
				viewProxy.getWebUtilityManager().redirectToUrl(paymentLink.getLink());
			}
		} catch (CheckException e) {
			viewProxy.getWindowManager().showWarning(eventBus, e.getMessage());
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
	}

	/**
	 * TYPE is compared after trimming and upper-casing against the CONTRACT, WORK_ORDER and
	 * SERVICE codes. Any other value shows no view at all.
	 */
	private void doActionOnSignatureRequest(VaadinRequest request) {
		if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()), URLParamType.CONTRACT.getCode())) {
			doActionOnContractSignatureRequest(request);
		} else if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()), URLParamType.WORK_ORDER.getCode())) {
			doActionOnWorkOrderSignatureRequest(request);
		} else if (StringUtils.areTrimmedUpperStrEql(request.getParameter(URLParam.TYPE.getName()), URLParamType.SERVICE.getCode())) {
			doActionOnServiceSignatureRequest(request);
		}
	}

	/**
	 * pageReplacedWithNewPage becomes true only after the page was replaced or redirected for card
	 * entry. In that case the signature form is skipped. On failure, or when no card is required,
	 * the form opens on a fresh first view.
	 */
	private void doActionOnContractSignatureRequest(VaadinRequest request) {
		boolean pageReplacedWithNewPage = false;
		MPogodbe contract = proxy.getEjbProxy().getContract().getContractByIdHash(request.getParameter(URLParam.HASH.getName()));
		if (shouldCreditCardBeInsertedBeforeContractSignature(request, contract)) {
			// Only reached when contract is non-null. Both settings are checked together with the
			// contract, and this method dereferences contract.
			PaymentData paymentData = getPaymentDataForCreditCardTokenOnContractSignature(contract);
			pageReplacedWithNewPage = insertOwnerCreditCardViaOnlinePaymentSystem(paymentData);
		}
		if (!pageReplacedWithNewPage) {
			showFirstView().showSignatureFormForContract(contract);
		}
	}

	/**
	 * Rules are checked in order. A CC_TOKEN of exactly "false" after trimming opts out. Otherwise
	 * a non-null contract with ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE always requires a
	 * card. Failing that, CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE requires one only when the owner
	 * and boat have no preferred card: a count of 0 gives true, a count of 2 gives false. A null
	 * contract always gives false.
	 */
	private boolean shouldCreditCardBeInsertedBeforeContractSignature(VaadinRequest request, MPogodbe contract) {
		if (StringUtils.areTrimmedStrEql(request.getParameter(URLParam.CC_TOKEN.getName()), "false")) {
			return false;
		} else if (Objects.nonNull(contract) && proxy.getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE)) {
			return true;
		} else if (Objects.nonNull(contract) && proxy.getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE)) {
			Long creditCardCount = proxy.getEjbProxy().getOwnerCreditCard().countPreferredCreditCardsForOwnerAndBoat(proxy.getMarinaProxy(), contract.getIdLastnika(), contract.getIdPlovila());
			return creditCardCount < 1L;
		}
		return false;
	}

	/**
	 * Builds a token-creation request from the contract's getIdLastnika, getIdPlovila and
	 * getIdPogodbe values. The url action SIGNATURE matches the caller action that
	 * showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown checks before
	 * reopening the contract form.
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
	 * Uses the same custom-form test as the direct payment action. The returned boolean tells the
	 * caller whether the page was taken over.
	 */
	private boolean insertOwnerCreditCardViaOnlinePaymentSystem(PaymentData creditCardTokenData) {
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(proxy.getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		if (defaultPaymentSystem.isCustomForm()) {
			return createCreditCardFormViaTemplateAndShowItInCurrentTab(creditCardTokenData);
		} else {
			return createPaymentLinkForCreditCardTokenAndRedirect(creditCardTokenData);
		}
	}

	/**
	 * Returns true once the template HTML has replaced the page. Returns false after showing a
	 * warning for CheckException or an error for IrmException.
	 */
	private boolean createCreditCardFormViaTemplateAndShowItInCurrentTab(PaymentData creditCardTokenData) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().createPaymentlinkAndFillFormTemplateAndReturnStringContent(proxy.getMarinaProxy(), creditCardTokenData);
			viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(paymentLink.getPageContent());
			return true;
		} catch (CheckException e) {
			viewProxy.getWindowManager().showWarning(eventBus, e.getMessage());
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
		return false;
	}

	/**
	 * Only IrmException is caught here. The location is set on UI.getCurrent() rather than through
	 * the web utility manager, and true is returned after setting it.
	 */
	private boolean createPaymentLinkForCreditCardTokenAndRedirect(PaymentData creditCardTokenData) {
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().createPaymentLinkForCreditCardToken(proxy.getMarinaProxy(), creditCardTokenData);
			UI.getCurrent().getPage().setLocation(paymentLink.getLink());
			return true;
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
		return false;
	}

	/**
	 * The work order is looked up by the HASH parameter and passed as is to the signature form on
	 * a fresh first view.
	 */
	private void doActionOnWorkOrderSignatureRequest(VaadinRequest request) {
		MDeNa workOrder = proxy.getEjbProxy().getWorkOrder().getWorkOrderByIdHash(request.getParameter(URLParam.HASH.getName()));
		showFirstView().showSignatureFormForWorkOrder(workOrder);
	}

	/**
	 * The service is looked up by the HASH parameter and passed as is to the signature form on a
	 * fresh first view.
	 */
	private void doActionOnServiceSignatureRequest(VaadinRequest request) {
		MStoritve service = proxy.getEjbProxy().getServices().getServiceByIdHash(request.getParameter(URLParam.HASH.getName()));
		showFirstView().showSignatureFormForService(service);
	}

	/**
	 * Only type ENQUIRY_SUBJECT, compared trimmed and case-insensitively, attempts a registration.
	 * Any other type, or a failed registration, shows nothing. On success, an
	 * EVENT_REGISTRATION_SUCCESS template replaces the page if one exists; otherwise an info
	 * dialog is shown.
	 */
	private void doActionOnEventRegistration(String type, String code, String ownerIdHash) {
		boolean registrationSuccess = false;
		if (StringUtils.areTrimmedUpperStrEql(type, "ENQUIRY_SUBJECT")) {
			registrationSuccess = proxy.getEjbProxy().getKupci().addEnquirySubjectForOwnerByHash(proxy.getMarinaProxy(), ownerIdHash, code);
		}
		if (registrationSuccess) {
			WebPageTemplate registrationSuccessTemplate = proxy.getEjbProxy().getWebPageTemplate().getWebPageTemplateByType(proxy.getMarinaProxy(), NnwebPageTemplateType.WebPageTemplateType.EVENT_REGISTRATION_SUCCESS);
			if (Objects.nonNull(registrationSuccessTemplate)) {
				viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(registrationSuccessTemplate.getContent());
			} else {
				viewProxy.getWindowManager().showInfo(eventBus, proxy.getTranslation("REGISTRATION_SUCCESSFULL"));
			}
		}
	}

	/**
	 * The only public view builder besides handleRequest. It stores the presenter so that later
	 * successful payments can refresh the owner balance.
	 */
	public MainPresenter showMainView() {
		EventBus localEventBus = new EventBus();
		MainViewImpl mainView = new MainViewImpl(localEventBus, viewProxy);
		this.mainPresenter = new MainPresenter(eventBus, localEventBus, proxy, mainView);
		mainContent.setContent(mainView);
		return mainPresenter;
	}

	/**
	 * TRANSID branch: the transaction id and STATUS go to the backend, which returns the affected
	 * link. On IrmException the error is logged, and the link is looked up by transaction id so
	 * the failure path can choose its template.
	 */
	private void handleFreewayTransactionFromRequest(VaadinRequest request) {
		String transidParam = request.getParameter(URLParam.TRANSID.getName());
		String statusParam = request.getParameter(URLParam.STATUS.getName());
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnFreewayPaymentLinkResponse(proxy.getMarinaProxy(), transidParam, statusParam);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByTransactionId(transidParam);
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

	/**
	 * If an additional view was shown, the method returns at once, skipping the template, the
	 * balance refresh and the window close. Otherwise it shows the success template or message,
	 * refreshes the balance when a main view exists, and closes the window for token or
	 * direct-debit-authorization transactions.
	 */
	private void doActionAfterSuccessfulPaymentLinkTransaction(PaymentLink paymentLink) {
		if (showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown(paymentLink)) {
			return;
		}
		String webPageTemplateForSuccess = proxy.getEjbProxy().getPaymentLink().getWebPageTemplateContentForPaymentLinkOnSuccess(proxy.getMarinaProxy(), paymentLink);
		if (StringUtils.isNotBlank(webPageTemplateForSuccess)) {
			// getInternal is parsed as an English boolean string. True shows the template inside
			// an in-app HTML view; false replaces the whole page.
			showWebPageTemplateContentBasedOnCall(proxy.getTranslation("STATUS_NS"), webPageTemplateForSuccess, StringUtils.getBoolFromEngStr(paymentLink.getInternal()));
		} else {
			showMessageOnSuccessfulPaymentLinkTransaction(paymentLink);
		}
		if (Objects.nonNull(mainPresenter)) {
			mainPresenter.refreshOwnerBalance();
		}
		if (paymentLink.isTokenTransaction() || paymentLink.isDirectDebitAuthTransaction()) {
			viewProxy.getWebUtilityManager().closeWindow();
		}
	}

	/**
	 * Returns true only when the caller action resolves to SIGNATURE and the link carries a
	 * contract id. In that case the contract entity is loaded by id and its signature form opens
	 * on firstPresenter. A blank caller action gives false.
	 */
	private boolean showAdditionalViewsOnSuccessfulPaymentLinkTransactionAndReturnIfShown(PaymentLink paymentLink) {
		if (StringUtils.isBlank(paymentLink.getCallerUrlAction())) {
			return false;
		} else if (URLParamActionType.fromCode(paymentLink.getCallerUrlAction()) == URLParamActionType.SIGNATURE && Objects.nonNull(paymentLink.getIdPogodbe())) {
			firstPresenter.showSignatureFormForContract(proxy.getEjbProxy().getUtils().findEntity(MPogodbe.class, paymentLink.getIdPogodbe()));
			return true;
		}
		return false;
	}

	/**
	 * internalCall selects between an in-app HTML view titled with caption and a full page
	 * replacement with the raw content.
	 */
	private void showWebPageTemplateContentBasedOnCall(String caption, String content, boolean internalCall) {
		if (internalCall) {
			viewProxy.getViewShower().showHtmlShowerView(eventBus, caption, content);
		} else {
			viewProxy.getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
		}
	}

	/**
	 * The message is HTML. Work-order transactions get a second translated line after a <br />
	 * break.
	 */
	private void showMessageOnSuccessfulPaymentLinkTransaction(PaymentLink paymentLink) {
		String message = proxy.getTranslation("TRANSACTION_WAS_SUCCESSFUL");
		if (paymentLink.isWorkOrderTransaction()) {
			message += "<br />" + proxy.getTranslation("PLEASE_WAIT_FOR_YOUR_RESERVATION_CONFIRMATION");
		}
		viewProxy.getWindowManager().showInfo(eventBus, message);
	}

	/**
	 * Mirrors the success path without additional views or a balance refresh. A non-blank failure
	 * template wins over the plain message.
	 */
	private void doActionAfterUnsuccessfulPaymentLinkTransaction(PaymentLink paymentLink, String message) {
		String webPageTemplateForFailure = proxy.getEjbProxy().getPaymentLink().getWebPageTemplateContentForPaymentLinkOnFailure(proxy.getMarinaProxy(), paymentLink);
		if (StringUtils.isNotBlank(webPageTemplateForFailure)) {
			showWebPageTemplateContentBasedOnCall(proxy.getTranslation("STATUS_NS"), webPageTemplateForFailure, StringUtils.getBoolFromEngStr(paymentLink.getInternal()));
		} else {
			showMessageOnUnsuccessfulPaymentLinkTransaction(paymentLink, message);
		}
	}

	/**
	 * Shown with showInfo rather than showError: a translated heading, a <br /> break, then the
	 * exception message.
	 */
	private void showMessageOnUnsuccessfulPaymentLinkTransaction(PaymentLink paymentLink, String message) {
		String errorMessage = proxy.getTranslation("TRANSACTION_WAS_NOT_SUCCESSFUL") + "<br />" + message;
		viewProxy.getWindowManager().showInfo(eventBus, errorMessage);
	}

	/**
	 * CUSTOM_1 branch: the response is built from URL parameters. The synchronous call returns the
	 * link, and an asynchronous follow-up then receives that same link before the success path
	 * runs. On failure the link is looked up by the custom1 value as its unique code.
	 */
	private void handleMerchantWarriorTransactionFromRequest(VaadinRequest request) {
		MWResponseData responseData = getMerchantWarriorResponseDataFromVaadinRequest(request);
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaymentLinkResponse(proxy.getMarinaProxy(), responseData);
			proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaylinkResponseWithKnownPaylinkAsync(proxy.getMarinaProxy(), responseData, paymentLink);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(responseData.getCustom1());
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

	/**
	 * Copies nine URL parameters into the response object; any that are absent stay null.
	 */
	private MWResponseData getMerchantWarriorResponseDataFromVaadinRequest(VaadinRequest request) {
		MWResponseData responseData = new MWResponseData();
		responseData.setStatus(request.getParameter(URLParam.STATUS.getName()));
		responseData.setResponseMessage(request.getParameter(URLParam.RESPONSE_MESSAGE.getName()));
		responseData.setMessage(request.getParameter(URLParam.MESSAGE.getName()));
		responseData.setReference(request.getParameter(URLParam.REFERENCE.getName()));
		responseData.setCardID(request.getParameter(URLParam.CARD_ID.getName()));
		responseData.setCardType(request.getParameter(URLParam.CARD_TYPE.getName()));
		responseData.setPaymentCardNumber(request.getParameter(URLParam.PAYMENT_CARD_NUMBER.getName()));
		responseData.setCustom1(request.getParameter(URLParam.CUSTOM_1.getName()));
		responseData.setCustom2(request.getParameter(URLParam.CUSTOM_2.getName()));
		return responseData;
	}

	/**
	 * TRACKID branch: each multi-valued parameter array is flattened to a single string before the
	 * response is built. On failure the link is looked up by the response's track id.
	 */
	private void handleVistaMoneyTransactionFromRequest(VaadinRequest request) {
		VMResponseData responseData = VistaMoneyUtils.tryToCreateResponseFromParameterValueMap(Utils.convertStringToStringArrayMapToStringToStringMap(request.getParameterMap()));
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnVistaMoneyPaymentLinkResponse(proxy.getMarinaProxy(), responseData);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(responseData.getTrackId());
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

	/**
	 * PARAMS branch: the encoded PARAMS value is decoded into a transaction response. On failure
	 * the link is looked up by its order reference.
	 */
	private void handleApcopayTransactionFromRequest(VaadinRequest request) {
		APTransactionResponse responseData = ApcopayUtils.getTransactionResponseFromEncodedTransactionStringResponse(request.getParameter(URLParam.PARAMS.getName()));
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnApcopayPaymentLinkResponse(proxy.getMarinaProxy(), responseData);
			proxy.getEjbProxy().getPaymentLink().performActionOnApcopayPaymentLinkResponseWithKnownPaylinkAsync(proxy.getMarinaProxy(), paymentLink);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(responseData.getOrderReference());
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

	/**
	 * EVENT_ID branch: reads the literal parameters "t" and "s" next to EVENT_ID. The "s" value
	 * doubles as the unique code for the failure lookup.
	 */
	private void handleVivaWalletTransactionFromRequest(VaadinRequest request) {
		String transactionId = request.getParameter("t");
		String orderId = request.getParameter("s");
		String eventId = request.getParameter(URLParam.EVENT_ID.getName());
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnVivaWalletPaymentLinkResponse(proxy.getMarinaProxy(), transactionId, orderId, eventId);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(orderId);
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

	/**
	 * The parameters are read from the POST_PARAMETERS session attribute. The attribute is cleared
	 * right after handling, so a stored set is processed by only one request.
	 */
	private void checkAndHandlePostParameters(VaadinRequest request) {
		Object postParameters = ui.getSession().getAttribute("POST_PARAMETERS");
		if (Objects.nonNull(postParameters)) {
			handlePostParameters(request, (Map<String, String[]>) postParameters);
			ui.getSession().setAttribute("POST_PARAMETERS", null);
		}
	}

	/**
	 * The String[] values are flattened to single strings. Key-based handling runs only when the
	 * ACTION-based handling did not claim the parameters.
	 */
	private void handlePostParameters(VaadinRequest request, Map<String, String[]> postParametersExact) {
		Map<String, String> postParameters = Utils.convertStringToStringArrayMapToStringToStringMap(postParametersExact);
		boolean handledByRequest = handlePostParametersFromRequest(request, postParameters);
		if (handledByRequest) {
			return;
		}
		handlePostParametersByKeyValues(postParameters);
	}

	/**
	 * Claims the parameters only when ACTION equals the QUESTIONNAIRE code with "_post" appended,
	 * compared after trimming.
	 */
	private boolean handlePostParametersFromRequest(VaadinRequest request, Map<String, String> postParameters) {
		String actionParam = request.getParameter(URLParam.ACTION.getName());
		if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.QUESTIONNAIRE.getCode() + "_post")) {
			handlePostParametersForQuestionnairePost(request, postParameters);
			return true;
		}
		return false;
	}

	/**
	 * An unknown or inactive questionnaire code returns silently. Answers are inserted for the
	 * found questionnaire id, and any IrmException is shown as an error with no success follow-up.
	 */
	private void handlePostParametersForQuestionnairePost(VaadinRequest request, Map<String, String> postParameters) {
		try {
			Questionnaire questionnaire = proxy.getEjbProxy().getQuestionnaire().getActiveQuestionnaireByCode(request.getParameter(URLParam.CODE.getName()));
			if (Objects.isNull(questionnaire)) {
				return;
			}
			proxy.getEjbProxy().getQuestionnaire().checkAndInsertQuestionnaireAnswersFromPostParameters(proxy.getMarinaProxy(), questionnaire.getId(), postParameters, true);
			doActionOnQuestionnarePostSuccess(questionnaire);
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
	}

	/**
	 * Only the first BUTTON section question is consulted. A non-blank redirect URL on it sends
	 * the browser there; otherwise, including when no such question exists, a completion message
	 * is shown.
	 */
	private void doActionOnQuestionnarePostSuccess(Questionnaire questionnaire) {
		List<SectionQuestion> sectionQuestions = proxy.getEjbProxy().getSection().getAllSectionQuestionsByIdQuestionnaireAndQuestionType(questionnaire.getId(), Question.QuestionType.BUTTON);
		SectionQuestion firstSectionQuestion = Utils.isNullOrEmpty(sectionQuestions) ? null : sectionQuestions.get(0);
		if (Objects.nonNull(firstSectionQuestion) && StringUtils.isNotBlank(firstSectionQuestion.getRedirectUrl())) {
			viewProxy.getWebUtilityManager().redirectToUrl(firstSectionQuestion.getRedirectUrl());
		} else {
			viewProxy.getWindowManager().showInfo(eventBus, proxy.getTranslation("OPERATION_COMPLETED"));
		}
	}

	/**
	 * paymentAccountNumber is tested before xmlmsg, so a map holding both takes the direct-debit
	 * path. A map with neither key is ignored.
	 */
	private void handlePostParametersByKeyValues(Map<String, String> postParameters) {
		if (postParameters.containsKey("paymentAccountNumber")) {
			handleMerchantWarriorDirectDebitAuthorizationResponseFromPostParameters(postParameters);
		} else if (postParameters.containsKey("xmlmsg")) {
			handleRcbPaymentLinkResponseFromPostParameters(postParameters);
		}
	}

	/**
	 * Same sequence as the CUSTOM_1 branch, but a failure only shows an error dialog, without a
	 * link lookup or failure template.
	 */
	private void handleMerchantWarriorDirectDebitAuthorizationResponseFromPostParameters(Map<String, String> postParameters) {
		MWResponseData responseData = getMerchantWarriorResponseDataFromPostParameters(postParameters);
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaymentLinkResponse(proxy.getMarinaProxy(), responseData);
			proxy.getEjbProxy().getPaymentLink().performActionOnMerchantWarriorPaylinkResponseWithKnownPaylinkAsync(proxy.getMarinaProxy(), responseData, paymentLink);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			viewProxy.getWindowManager().showError(eventBus, e.getMessage());
		}
	}

	/**
	 * responseCode is parsed to an integer and mapped to a response-code enum; the remaining
	 * fields are copied by literal key.
	 */
	private MWResponseData getMerchantWarriorResponseDataFromPostParameters(Map<String, String> postParameters) {
		MWResponseData responseData = new MWResponseData();
		String responseCodeStr = postParameters.get("responseCode");
		responseData.setResponseCode(MWResponseData.MWResponseCode.fromCode(StringUtils.getIntegerFromStr(responseCodeStr)));
		responseData.setResponseMessage(postParameters.get("responseMessage"));
		responseData.setPaymentAccountName(postParameters.get("paymentAccountName"));
		responseData.setPaymentAccountNumber(postParameters.get("paymentAccountNumber"));
		responseData.setPaymentAccountBSB(postParameters.get("paymentAccountBSB"));
		responseData.setCustom1(postParameters.get("custom1"));
		responseData.setCustom2(postParameters.get("custom2"));
		return responseData;
	}

	/**
	 * The xmlmsg value is parsed into response data. On failure the link lookup runs only when
	 * parsing produced data; otherwise null goes to the failure path.
	 */
	private void handleRcbPaymentLinkResponseFromPostParameters(Map<String, String> postParameters) {
		RcbPostResponseData responseData = RcbUtils.createRcbPostResponseDataFromXmlString(postParameters.get("xmlmsg"));
		try {
			PaymentLink paymentLink = proxy.getEjbProxy().getPaymentLink().performActionOnRcbPaymentLinkResponse(proxy.getMarinaProxy(), responseData);
			doActionAfterSuccessfulPaymentLinkTransaction(paymentLink);
		} catch (IrmException e) {
			Logger.log(e);
			PaymentLink paymentLink = Objects.nonNull(responseData) ? proxy.getEjbProxy().getPaymentLink().getPaymentLinkByUniqueCode(responseData.getUniqueCode()) : null;
			doActionAfterUnsuccessfulPaymentLinkTransaction(paymentLink, e.getMessage());
		}
	}

}
