/*
 * Presenter for the owner-and-boat options popup. At construction it sets the translated caption
 * and shows the insert, email and SMS buttons. Each of its event handlers closes the popup first
 * and then reposts the same event unchanged on the global event bus, where the manager presenter's
 * handlers for these event types can act on it.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselOwnerOptionsPresenter extends BasePresenter {

	private VesselOwnerOptionsView view;
	
	public VesselOwnerOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, VesselOwnerOptionsView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		// String.valueOf keeps a null translation from breaking the caption and renders it as the
		// text "null".
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("OWNER_AND_BOAT")).toString());
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setInsertOwnerBoatButtonVisible(true);
		view.setSendEmailButtonVisible(true);
		view.setSendSmsButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertEvent event) {
		view.closeView();
		// The original event object is forwarded, so flags such as showing the info view after an
		// insert reach the manager unchanged.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.InsertSmsEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
