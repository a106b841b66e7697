/*
 * Drives the SMS preview window. On creation it fills the view's caption, labels and table from
 * the prepared message list. Selecting a row opens that message in the SMS form. The send-all
 * event makes the backend create and insert the template's messages, then closes the window and
 * forwards the event to the global bus.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SmsTemplateTesterPresenter extends BasePresenter {

	private SmsTemplateTesterView view;
	private SmsTemplateData smsTemplateData;
	private List<Sms> smsList;
	private Sms selectedSms;
	
	public SmsTemplateTesterPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SmsTemplateTesterView view, SmsTemplateData smsTemplateData, List<Sms> smsList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.smsTemplateData = smsTemplateData;
		this.smsList = smsList;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SMS"));
		view.setNumberOfAllSmsLabelValue("");
		// For example, a list of 37 messages shows the translated label followed by ": 37".
		view.setNumberOfSmsInPreviewLabelValue(getProxy().getTranslation("NUMBER_OF_MESSAGES_IN_PREVIEW") + ": " + smsList.size());
		view.updateSmsTable(smsList);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection or a row of another class resets the selection, so no form opens.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Sms.class)) {
			selectedSms = (Sms) event.getSelectedBean();
		} else {
			selectedSms = null;
		}
		if(Objects.nonNull(selectedSms)) {
			// The temporary table id is removed so the form treats the message as new, as for a
			// single message. The form is given a one-element list with the message's kupciId.
			selectedSms.setId(null);
			view.showSmsFormView(selectedSms, Arrays.asList(selectedSms.getKupciId()));
		}
	}

	@Subscribe
	public void handleEvent(SmsEvents.SendAllSmsEvent event) {
		getEjbProxy().getSmsTemplate().createAndInsertSmsMessagesOnUserExecution(getMarinaProxy(), smsTemplateData);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Re-posted only after the backend call has returned and the window is closed.
		getGlobalEventBus().post(event);
	}
}
