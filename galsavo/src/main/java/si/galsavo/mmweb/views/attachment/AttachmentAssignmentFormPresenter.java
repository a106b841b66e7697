/*
 * Shows a form for confirming one Nnpriklj entry. The constructor first captions the window and
 * asks the attachments service to update the entry's online state. It then binds the entry into
 * the view and marks fields as required, enabled and visible. A confirm click passes the same
 * entity to assignAttachment: on success the window reports, closes and posts a write-success
 * event on the global bus, while a CheckException only shows a warning. Cancel just closes the
 * view.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AttachmentAssignmentFormPresenter extends BasePresenter {
	
	private AttachmentAssignmentFormView view;
	/**
	 * The entity that is bound into the form and later handed to assignAttachment and to the
	 * success event.
	 */
	private Nnpriklj nnpriklj;
	
	public AttachmentAssignmentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AttachmentAssignmentFormView view, Nnpriklj nnpriklj) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnpriklj = nnpriklj;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init, so the form is built from the entity after the online state
		// update. Null is passed as the data-source map.
		getEjbProxy().getAttachments().updateAttachmentStateOnline(getMarinaProxy(), nnpriklj);
		view.init(nnpriklj, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		return new StringBuilder(String.valueOf(getProxy().getTranslation("ASSIGN_ATTACHMENT")))
				.append(" - ")
				.append(StringUtils.emptyIfNull(nnpriklj.getOpis()))
				.toString();
	}
	
	private void setRequiredFields() {
		view.setExtDateFieldInputRequired();
		view.setKoncnoStanjeFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setKoncnoStanjeFieldEnabled(true);
		view.setMeterHwValueFieldEnabled(false);
	}
	
	private void setFieldsVisibility() {
		// Exactly one of the two fields is shown. With an online metering system the read-only
		// hardware value appears; otherwise the editable koncnoStanje appears.
		view.setKoncnoStanjeFieldVisible(!getEjbProxy().getAttachments().isOnlineMeteringSystem());
		view.setMeterHwValueFieldVisible(getEjbProxy().getAttachments().isOnlineMeteringSystem());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToAssignAttachment();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The notification, the close and the event are reached only when assignAttachment returns
	 * without a CheckException. Listeners are therefore told only of a completed save, and a
	 * failed check leaves the window open.
	 */
	private void tryToAssignAttachment() throws CheckException {
		getEjbProxy().getAttachments().assignAttachment(getProxy().getMarinaProxy(), nnpriklj);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AttachmentEvents.AttachmentWriteToDBSuccessEvent().setEntity(nnpriklj));	
	}

}
