/*
 * Drives a small options window for one email: on construction it sets the caption from two
 * translations and decides which of five action buttons to show from the email's status, status
 * message and getKupciId value. Each subscribed handler closes the window and then re-posts the
 * same event object on the global event bus, so the chosen action is handled elsewhere while this
 * window goes away.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class EmailQuickOptionsPresenter extends BasePresenter {
	
	private EmailQuickOptionsView view;
	private VEmail email;

	public EmailQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EmailQuickOptionsView view, VEmail email) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.email = email;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("EMAIL_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(email.getStatus());
		view.setShowEmailButtonVisible(Boolean.TRUE);
		view.setShowEmailStatusButtonVisible(StringUtils.isNotBlank(email.getStatusMessage()));
		view.setShowOwnerInfoButtonVisible(email.getKupciId() != null);
		// Adding an owner is offered only for RECEIVED_OK or SENT_OK; deletion is hidden whenever
		// the status reports isNotSent or isDeleted.
		view.setInsertOwnerButtonVisible(emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK || emailStatus == NnemailStatus.EmailStatus.SENT_OK);
		view.setDeleteEmailButtonVisible(!emailStatus.isNotSent() && !emailStatus.isDeleted());
	}
	
	/**
	 * Closing first means the options window is dismissed before global listeners receive the
	 * event; the other handlers below follow the same order.
	 */
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowStatusMessageEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(EmailEvents.DeleteEmailEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
