/*
 * Decides which window an SMS template test opens. init loads the template entity, builds preview
 * messages from it and numbers them with temporary ids. Exactly one message goes straight to the
 * SMS form with its id cleared and the customer id list taken from the first query parameter. Any
 * other count, including zero, opens the tester window with the whole list.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class SmsTemplateTesterProxyPresenter extends BasePresenter {
	
	/**
	 * Passed as the limit argument when the preview messages are built from the template.
	 */
	private static final int SMS_NUMBER_LIMIT_FOR_PREVIEW = 100;
	
	private SmsTemplateTesterProxyView view;	
	private List<Sms> smsList;
	private SmsTemplateData smsTemplateData;
		
	public SmsTemplateTesterProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SmsTemplateTesterProxyView view, SmsTemplateData smsTemplateData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.smsTemplateData = smsTemplateData;
		init();
	}
	
	private void init() {
		SmsTemplate smsTemplate = getEjbProxy().getUtils().findEntity(SmsTemplate.class, smsTemplateData.getIdSmsTemplate());
		getSmsMessagesFromSmsTemplateAndPeformActionsBasedOnResults(smsTemplate);
	}

	private void getSmsMessagesFromSmsTemplateAndPeformActionsBasedOnResults(SmsTemplate smsTemplate) {
		// Only the first parameter's value is used; when the parameters are null or empty the
		// value is null.
		Object topQueryParamValue = Utils.isNullOrEmpty(smsTemplateData.getParameters()) ? null : smsTemplateData.getParameters().get(0).getValue();
		smsList = getEjbProxy().getSmsTemplate().createSmsMessagesFromSmsTemplate(getMarinaProxy(), smsTemplate, topQueryParamValue,
				SMS_NUMBER_LIMIT_FOR_PREVIEW);
		assignManualIdsToSmsList(smsList);
		if(Utils.isNotNullOrEmpty(smsList) && smsList.size() == 1) {
			Sms firstSms = smsList.get(0);
			firstSms.setId(null);
			view.showSmsFormView(firstSms, getIdKupciListFromSmsTemplateData());
		} else {
			view.showSmsTemplateTesterView(smsTemplateData, smsList);
		}
	}
	
	private void assignManualIdsToSmsList(List<Sms> smsList) {
		Long idCounter = 0L;
		for (Sms sms : smsList) {
			sms.setId(idCounter++); //sequential temporary ids for the table rows
		}
	}
	
	@SuppressWarnings("unchecked")
	private List<Long> getIdKupciListFromSmsTemplateData() {
		// Returns null when there are no parameters or when the first value is neither a Long nor
		// a List; a single Long becomes a one-element list, so 42 gives [42].
		if(Utils.isNullOrEmpty(smsTemplateData.getParameters())) {
			return null;
		} else {
			QueryParameterData paramData = smsTemplateData.getParameters().get(0);
			if(paramData.getValue() instanceof Long) {
				return Arrays.asList((Long) paramData.getValue());
			} else if(paramData.getValue() instanceof List) {
				return (List<Long>) paramData.getValue();
			} else {
				return null;
			}
		}
	}
}
