/*
 * Decides which email view to open for a template test, starting either from a stored web call or
 * from a supplied EmailTemplateData. Both constructors fill emailTemplateData and then call init,
 * which looks up matching templates. With no match it opens a blank form (web-call start only),
 * with an empty-template type a prefilled form, and with several templates the selection view. A
 * single template is run to build emails. The selection view answers through the subscribed event,
 * which re-enters the same email-building path.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class EmailTemplateTesterProxyPresenter extends BasePresenter {
	
	/**
	 * Caps only the IDs passed to the preview query; the full count is still taken over all IDs,
	 * so the tester view receives both totals.
	 */
	private static final int EMAIL_NUMBER_LIMIT_FOR_PREVIEW = 100;
	
	private EmailTemplateTesterProxyView view;
	
	/**
	 * Filled by the email-building path and read by index when exactly one email results.
	 */
	private List<EmailAttachmentsData> emailAttachmentsDataList;
	private EmailTemplateData emailTemplateData;
	
	/**
	 * Null when built from EmailTemplateData; init then opens nothing for an empty template list,
	 * and the ID-list helper falls back to the template parameters.
	 */
	private Long idWebCall;
	
	private List<EmailTemplate> emailTemplates;

	public EmailTemplateTesterProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EmailTemplateTesterProxyView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		this.emailTemplateData = new EmailTemplateData();
		setEmailTemplateValuesFromWebCall(idWebCall);
		init();
	}

	/**
	 * Parameters after the first all feed one query parameter named ID: one extra parameter sets a
	 * scalar value, two or more set a list. For example, [type, 5, 7] gives ID = [5, 7], while
	 * [type] alone sets only the template type and no parameters.
	 */
	private void setEmailTemplateValuesFromWebCall(Long idWebCall) {
		List<WebCallParam> webCallParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCall(idWebCall);
		if(Utils.isNullOrEmpty(webCallParams)) {
			return;
		}

		// first parameter holds the template type, the rest are IDs
		WebCallParam templateTypeParam = webCallParams.get(0);
		emailTemplateData.setTemplateType(templateTypeParam == null ? null : templateTypeParam.getStringValue());

		List<BigDecimal> numberParams = new ArrayList<>(webCallParams.size());
		for(int i = 1; i < webCallParams.size(); i++) {
			numberParams.add(webCallParams.get(i).getNumberValue());
		}
		
		if(!Utils.isNullOrEmpty(numberParams)) {
			QueryParameterData queryParamData = new QueryParameterData("ID");
			if(numberParams.size() == 1) {
				queryParamData.setValue(numberParams.get(0));
			}else {
				queryParamData.setValue(numberParams);
			}
			emailTemplateData.setParameters(Arrays.asList(queryParamData));
		}		
	}
	
	public EmailTemplateTesterProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EmailTemplateTesterProxyView view, EmailTemplateData emailTemplateData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.emailTemplateData = emailTemplateData;
		init();
	}
	
	private void init(){
		initEmailTemplatesFromEmailTemplateData();
		// With no matching template, a web-call start still opens a blank email form, but a start
		// from EmailTemplateData alone opens no view.
		if(Utils.isNullOrEmpty(emailTemplates)) {
			if(Objects.isNull(idWebCall)) {
				return;
			}
			doActionOnEmptyEmailTemplateListForWebCall();
			return;
		}
		if(emailTemplateData.getEmailTemplateType().isEmptyTemplate()) {
			doActionOnEmptyTemplate();
			return;
		}
		if(emailTemplates.size() == 1) {
			getEmailsFromEmailTemplateAndPeformActionsBasedOnResults(emailTemplates.get(0));
		}else {
			view.showEmailTemplateSelectionView(emailTemplates);
		}
	}
	
	private void initEmailTemplatesFromEmailTemplateData() {
		if(Objects.nonNull(emailTemplateData.getIdEmailTemplate())) {
			EmailTemplate emailTemplate = getEjbProxy().getUtils().findEntity(EmailTemplate.class, emailTemplateData.getIdEmailTemplate());
			// An explicit template ID yields a one-element list, or an empty list if the entity is
			// not found.
			emailTemplates = Objects.isNull(emailTemplate) ? new ArrayList<EmailTemplate>() : Arrays.asList(emailTemplate);
			emailTemplateData.setTemplateType(Objects.isNull(emailTemplate) ? null : emailTemplate.getType());
		}else {
			// Without an explicit ID, templates are matched on the whole EmailTemplateData, which
			// may return several and lead to the selection view.
			emailTemplates = getProxy().getEjbProxy().getEmailTemplate().getAllActiveEmailTemplatesByEmailTemplateData(getMarinaProxy(), emailTemplateData);
		}
	}
	
	private void doActionOnEmptyEmailTemplateListForWebCall() {
		Email email = new Email();
		email.setMailingCode(emailTemplateData.getMailingCode());
		view.showEmailFormView(email, null, false, getIdKupciListFromWebCall(), idWebCall);
	}
	
	private void doActionOnEmptyTemplate() {
		Email email = null;
		if(Utils.isNotNullOrEmpty(emailTemplates)) {
			EmailTemplate emailTemplate = emailTemplates.get(0);
			email = getEjbProxy().getEmailTemplate().getEmailFromEmptyTemplate(getMarinaProxy(), emailTemplate);
		}
		// Falls back to a new Email when the service returns null, so the mailing code can be set
		// in every case.
		email = (Objects.nonNull(email) ? email : new Email());
		email.setMailingCode(emailTemplateData.getMailingCode());
		view.showEmailFormView(email, null, false, getIdKupciListFromWebCallOrEmailTemplate(), idWebCall);
	}

	private void getEmailsFromEmailTemplateAndPeformActionsBasedOnResults(EmailTemplate emailTemplate) {
		// Only the first query parameter drives the query; its value may be a single ID or a list.
		Object topQueryParamValue = Utils.isNullOrEmpty(emailTemplateData.getParameters()) ? null : emailTemplateData.getParameters().get(0).getValue();
		// The template's own reference table is kept; the supplied one fills it only when the
		// template has none.
		if(StringUtils.isBlank(emailTemplate.getReferenceTable()) && StringUtils.isNotBlank(emailTemplateData.getReferenceTable())) {
			emailTemplate.setReferenceTable(emailTemplateData.getReferenceTable());
		}
		// The count uses the full parameter value while the list uses at most
		// EMAIL_NUMBER_LIMIT_FOR_PREVIEW IDs, so with 250 IDs the count is 250 and the preview is
		// built from the first 100.
		int allEmailAttachmentsDataCount = getEjbProxy().getEmailTemplate().countEmailAttachmentsDataFromEmailTemplates(getMarinaProxy(), Arrays.asList(emailTemplate), topQueryParamValue);
		emailAttachmentsDataList = getEjbProxy().getEmailTemplate().getEmailAttachmentsDataListFromEmailTemplatesNumbered(getMarinaProxy(), Arrays.asList(emailTemplate), limitTopQueryParamValueForPreview(topQueryParamValue));
		
		if(emailTemplateData.isOverwriteTemplateAttachments()) {
			getEjbProxy().getEmailTemplate().setFixedEmailAttachmentsToEmailAttachmentsDataList(
							emailAttachmentsDataList, emailTemplateData.getAttachments());
		}
		
		List<Email> emailList = getEmailListFromEmailAttachmentsDataList();
		// One resulting email skips the tester table and opens its form directly, using the
		// email's index to find its entry in emailAttachmentsDataList.
		if(Utils.isNotNullOrEmpty(emailList) && emailList.size() == 1) {
			EmailAttachmentsData emailAttachmentsData = emailAttachmentsDataList.get(emailList.get(0).getIndex().intValue());
			showEmailFormViewFromEmailAttachmentsData(emailAttachmentsData);
		}else {
			view.showEmailTemplateTesterView(emailTemplateData, emailAttachmentsDataList, idWebCall, allEmailAttachmentsDataCount);
		}
	}
	
	/**
	 * Scalars pass through unchanged; a list is copied up to its first 100 elements, so 3 IDs stay
	 * 3 and 150 become 100, leaving the caller's list untouched.
	 */
	private Object limitTopQueryParamValueForPreview(Object value) {
		if(value instanceof List) {
			List<?> list = (List<?>) value;
			List<Object> listCopy = new ArrayList<>(list.size() < EMAIL_NUMBER_LIMIT_FOR_PREVIEW ? list.size() : EMAIL_NUMBER_LIMIT_FOR_PREVIEW);
			for(int i = 0; i < list.size() && i < EMAIL_NUMBER_LIMIT_FOR_PREVIEW; i++) {
				listCopy.add(list.get(i));
			}
			return listCopy;
		}
		return value;
	}
	
	/**
	 * The web call takes precedence; otherwise the first template parameter is read as one Long or
	 * a list, and any other value, or no parameters, yields null.
	 */
	private List<Long> getIdKupciListFromWebCallOrEmailTemplate(){
		if(idWebCall != null) {
			return getIdKupciListFromWebCall();
		}
		if(Utils.isNullOrEmpty(emailTemplateData.getParameters())) {
			return null;
		}
		QueryParameterData paramData = emailTemplateData.getParameters().get(0);
		if(paramData.getValue() instanceof Long) {
			return Arrays.asList((Long)paramData.getValue());
		}else if(paramData.getValue() instanceof List) {
			return (List<Long>) paramData.getValue();
		}			
		return null;
	}

	/**
	 * Selects the web call's parameters by the string value K and lets the web-call service turn
	 * them into Long values.
	 */
	private List<Long> getIdKupciListFromWebCall() {
		List<WebCallParam> webCallOwnerParameters = getEjbProxy().getWebcall().
				getAllWebCallParametersForWebCallByStringValue(idWebCall, "K", false);
		return getEjbProxy().getWebcall().getLongWebCallValuesFromParameterList(webCallOwnerParameters);
	}
	
	private List<Email> getEmailListFromEmailAttachmentsDataList(){
		List<Email> emailList = new ArrayList<>();
		for(EmailAttachmentsData emailAttachmentsData : emailAttachmentsDataList) {
			emailList.add(emailAttachmentsData.getEmail());
		}
		return emailList;
	}

	
	/**
	 * Passes true as createdByTemplate and wraps the email's owner ID in a one-element list, or
	 * null when it has none.
	 */
	private void showEmailFormViewFromEmailAttachmentsData(EmailAttachmentsData emailAttachmentsData) {
		if(Objects.isNull(emailAttachmentsData)) {
			return;
		}
		view.showEmailFormView(emailAttachmentsData.getEmail(), emailAttachmentsData.getAttachments(), true,
				(emailAttachmentsData.getEmail().getKupciId() == null ? null : Arrays.asList(emailAttachmentsData.getEmail().getKupciId())), idWebCall);
	}

	/**
	 * Stores the chosen template's ID in emailTemplateData before building emails, so the views
	 * opened next receive it.
	 */
	@Subscribe
	public void handleEvent(EmailTemplateEvents.EmailTemplateSelectionSuccessEvent event) {
		emailTemplateData.setIdEmailTemplate(event.getEntity().getIdEmailTemplate());
		getEmailsFromEmailTemplateAndPeformActionsBasedOnResults(event.getEntity());
	}
	
}
