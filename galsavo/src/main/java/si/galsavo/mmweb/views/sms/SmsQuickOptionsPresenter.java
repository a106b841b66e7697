/*
 * Presenter for a small options window opened for one SMS row. On construction it sets the caption
 * and shows only the buttons that apply to that row. Each button's event lands in one handler
 * here, which first closes the window and then opens a follow-up view or deletes the SMS.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class SmsQuickOptionsPresenter extends BasePresenter {

	private SmsQuickOptionsView view;
	private VSms sms;
	
	public SmsQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SmsQuickOptionsView view, VSms sms) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sms = sms;
		init();
	}
	
	private void init() {
		// String.valueOf turns a null translation into text instead of failing in the
		// StringBuilder constructor. The caption reads as the translated OPTION_NP, then " - ",
		// then the translated SMS.
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("SMS")).toString());
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowSmsButtonVisible(true);
		view.setShowSmsStatusButtonVisible(StringUtils.isNotBlank(sms.getStatusMessage()));
		view.setShowOwnerInfoButtonVisible(Objects.nonNull(sms.getKupciId()));
		// Delete is hidden once the status code maps to a deleted status, so an SMS already marked
		// deleted offers no delete.
		view.setDeleteSmsButtonVisible(!NnsmsStatus.SmsStatus.fromCode(sms.getStatus()).isDeleted());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.closeView();
		// The full Sms entity is loaded by id because the form takes an Sms, not the VSms row.
		view.showSmsFormView(getEjbProxy().getUtils().findEntity(Sms.class, sms.getId()));
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowStatusMessageEvent event) {
		view.closeView();
		view.showSimpleTextFormView(null, getProxy().getTranslation("SMS"), 
				getProxy().getTranslation("STATUS_MESSAGE"), sms.getStatusMessage(), 200, false);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		view.showOwnerInfoView(sms.getKupciId());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.DeleteSmsEvent event) {
		view.closeView();
		getEjbProxy().getSms().markSmsAsDeleted(getMarinaProxy(), sms.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// Posted on the global bus so listeners outside this window learn that the SMS changed.
		getGlobalEventBus().post(new SmsEvents.SmsWriteToDBSuccessEvent());
	}
}
