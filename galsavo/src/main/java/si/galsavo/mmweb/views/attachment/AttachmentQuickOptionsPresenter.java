/*
 * Loads one Nnpriklj entity by id when the presenter is built and uses it to set up the
 * quick-options window. The caption joins two translations, the on and off buttons are enabled
 * only when the attachments service reports the entity as an on/off system, and the detach button
 * is enabled only when the attachment is not free. Button events received by the handlers either
 * switch the entity on or off through the service, or open the follow-up form for its id.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class AttachmentQuickOptionsPresenter extends BasePresenter {

	private AttachmentQuickOptionsView view;
	private Nnpriklj nnpriklj;

	public AttachmentQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentQuickOptionsView view, Long nnprikljId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The entity must be loaded before init() runs, because every enable, visibility and
		// handler step reads this field.
		this.nnpriklj = getEjbProxy().getUtils().findEntity(Nnpriklj.class, nnprikljId);
				
		init();
	}

	private void init() {
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("ATTACHMENT_NS")).toString());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		// Both the on and the off button depend on the same isOnOffSystem check, so they are
		// always enabled or disabled together.
		view.setOnButtonEnabled(getEjbProxy().getAttachments().isOnOffSystem(nnpriklj));
		view.setOffButtonEnabled(getEjbProxy().getAttachments().isOnOffSystem(nnpriklj));
		view.setDetachBoatButtonEnabled(!getEjbProxy().getAttachments().isAttachmentFree(nnpriklj.getNnprikljId()));
	}

	private void setFieldsVisibility() {
		// Visibility is set independently of enablement: an entity that is already on hides the on
		// button but keeps the off button.
		view.setOnButtonVisible(!nnpriklj.isOn());
		view.setOffButtonVisible(!nnpriklj.isOff());
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.TurnOnAttachmentEvent event) {
		try {
			getEjbProxy().getAttachments().setAttachmentOn(getMarinaProxy(), nnpriklj);
			// These steps run only if the service call returns normally; on an InternalNRException
			// the window stays open and only the warning is shown.
			view.closeView();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			// The success event carries the same entity instance held by this presenter.
			getGlobalEventBus().post(new AttachmentEvents.AttachmentWriteToDBSuccessEvent().setEntity(nnpriklj));
		} catch (InternalNRException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.TurnOffAttachmentEvent event) {
		try {
			getEjbProxy().getAttachments().setAttachmentOff(getMarinaProxy(), nnpriklj);
			view.closeView();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new AttachmentEvents.AttachmentWriteToDBSuccessEvent().setEntity(nnpriklj));
		} catch (InternalNRException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.DetachBoatEvent event) {
		// Detaching does not touch the service here; it only passes the id to the view.
		view.showCounterInventoryStateFormView(nnpriklj.getNnprikljId());
	}

}
