/*
 * Starts an online booking page: the constructor reads the customer type from a marina setting,
 * loads the online booking page template and has the view show either a generic web page or the
 * booking layout. If no template exists, nothing is shown. It receives form submit events; for the
 * OceanHavens customer type, a posted questionnaire is stored, and a credit card token payment
 * link is then created and opened through a redirect. Service failures raised as IrmException are
 * shown through the view's error dialog.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WebPageEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.webpage.WebPagePresenter;

public class OnlineBookingPresenter extends BasePresenter {
	
	private OnlineBookingView view;
	
	private WebPageTemplate onlineBookingTemplate;

	private Rezervac.OnlineBookingCustomerType customerType;

	private WebPagePresenter webPagePresenter;

	public OnlineBookingPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OnlineBookingView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The customer type is fixed at construction; init and handleEvent both branch on it.
		this.customerType = Rezervac.OnlineBookingCustomerType.fromCode(getEjbProxy().getSettings()
				.getMarinaMarinaStringSetting(SNastavitveNaziv.ONLINE_BOOKING_CUSTOMER_TYPE));
		init();
	}

	private void init() {
		onlineBookingTemplate = getEjbProxy().getWebPageTemplate().getWebPageTemplateByType(getMarinaProxy(), 
				NnwebPageTemplateType.WebPageTemplateType.ONLINE_BOOKING);
		// Without a template, no view is shown and webPagePresenter stays unset.
		if(Objects.isNull(onlineBookingTemplate)) {
			return;
		}
		// Only the OceanHavens branch keeps a web page presenter; the layout branch creates its
		// presenter inside the view.
		if (customerType.isOceanHavens()) {
			webPagePresenter = view.showWebPageView(getProxy(), onlineBookingTemplate);
		} else {
			view.showOnlineBookingLayoutView(getProxy(), onlineBookingTemplate);
		}
	}
	
	@Subscribe
	public void handleEvent(WebPageEvents.FormSubmitEvent event) {
		if (customerType.isOceanHavens()) {
			handleFormSubmitForOceansHavens(event.getId(), event.getJsonData());
		}
		// Hides the loading indicator after submit handling, including when the action matched
		// nothing or an error was shown.
		webPagePresenter.getView().hideLoadingIndicator();		
	}

	private void handleFormSubmitForOceansHavens(String id, String jsonData) {
		// The submitted JSON object becomes a map keyed by field name; "action" selects the
		// handling and "code" picks the questionnaire.
		Map<String, String> dataMap = new Gson().fromJson(jsonData, Map.class);
		if (StringUtils.areTrimmedStrEql(dataMap.get("action"), "questionnaire_post")) {
			Questionnaire questionnaire = getEjbProxy().getQuestionnaire().getActiveQuestionnaireByCode(dataMap.get("code"));
			// An unknown or inactive code is ignored without any message.
			if(Objects.nonNull(questionnaire)) {
				insertQuestionnaireAnswersFromParameters(questionnaire, dataMap);
			}
		}
	}

	private void insertQuestionnaireAnswersFromParameters(Questionnaire questionnaire, Map<String, String> dataMap) {
		try {
			QuestionnaireAnswerMaster questionnaireAnswerMaster = getEjbProxy().getQuestionnaire()
					.checkAndInsertQuestionnaireAnswersFromPostParameters(getMarinaProxy(), questionnaire.getId(),
							dataMap, false);
			// The payment link is created only after the answers have been stored, because it
			// needs the stored master record.
			createPaymentLinkForCreditCardTokenAndRedirect(questionnaireAnswerMaster);
		} catch (IrmException ex) {
			view.showError(ex.getMessage());
		}
	}

	private void createPaymentLinkForCreditCardTokenAndRedirect(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		try {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentLinkForCreditCardToken(getMarinaProxy(),
						getPaymentDataForCreditCardToken(questionnaireAnswerMaster));
			// A null link produces no redirect and no message.
			if(Objects.nonNull(paymentLink)) {
				view.redirectToUrl(paymentLink.getLink());
			}
		} catch (IrmException ex) {
			view.showError(ex.getMessage());
		}
	}

	/**
	 * The payment data carries the token operation, the answer master id and owner data read from
	 * the stored answers.
	 */
	private PaymentData getPaymentDataForCreditCardToken(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		PaymentData paymentData = new PaymentData();
		paymentData.setPaymentSystemOperation(PaymentSystemOperation.CREATE_CREDIT_CARD_TOKEN_TRANSACTION);
		paymentData.setIdQuestionnaireAnswerMaster(questionnaireAnswerMaster.getId());
		paymentData.setKupci(getEjbProxy().getQuestionnaire().getOwnerDataFromQuestionnaireAnswerMaster(questionnaireAnswerMaster));
		return paymentData;
	}
			
}
