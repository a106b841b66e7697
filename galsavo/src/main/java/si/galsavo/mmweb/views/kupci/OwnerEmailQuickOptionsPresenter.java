/*
 * Drives a small options window opened for one row of the owner e-mail list. It sets the window
 * caption, decides which buttons show, and turns each button event into opening another window or
 * into a global event. The owner id and the e-mail row are fixed at construction and read by every
 * handler.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerEmailQuickOptionsPresenter extends BasePresenter {

	private OwnerEmailQuickOptionsView view;
	private Long idKupca;
	private VKupciEmail kupciEmail;
	
	public OwnerEmailQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerEmailQuickOptionsView view, Long idKupca, VKupciEmail kupciEmail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idKupca = idKupca;
		this.kupciEmail = kupciEmail;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("EMAIL_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// Insert owner is offered only when the e-mail's status code maps to RECEIVED_OK, and
		// owner info only when an owner id was given.
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(kupciEmail.getEmailStatus());
		view.setShowEmailFormButtonVisible(true);
		view.setShowOwnerInfoButtonVisible(idKupca != null);
		view.setInsertOwnerButtonVisible(emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK);
	}

	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		view.showEmailFormView(kupciEmail.getEmailIdEmail());
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(kupciEmail.getKupciId());
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		// Closes the window first, then reposts the same event on the global bus so handlers
		// outside this presenter's bus can add the owner.
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
