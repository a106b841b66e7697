/*
 * Drives the edit window for a single Nncertificate. It decides from the certificate's sifra
 * whether the record is new, has the view build its form, and reacts to cancel, confirm and delete
 * events on the presenter bus. Confirm saves through the STC certificate service, while delete
 * first asks a yes/no question and deletes only on YES. After either write succeeds, the window
 * closes and a CertificateWriteToDBSuccessEvent carrying the certificate is posted on the global
 * bus; CertificatesPresenter has a handler for that event.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class CertificateFormPresenter extends BasePresenter {
	
	/**
	 * Sender ID given to the yes/no dialog, so the answer handler can ignore answers to any other
	 * dialog.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private CertificateFormView view;
	private Nncertificate certificate;
	private boolean isNew = false;
	
	public CertificateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, CertificateFormView view, Nncertificate certificate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.certificate = certificate;
		// A null sifra marks a certificate not yet stored; this flag is passed to the service on
		// both save and delete.
		this.isNew = certificate.getSifra() == null;
		
		view.setViewCaption(proxy.getTranslation("STC_CERTIFICATE"));
		view.init(this.certificate);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			getProxy().getEjbProxy().getSTCCert().saveCertificate(getProxy().getMarinaProxy(), certificate, isNew);
			// Cleared after a successful save, so any later call on the same certificate is sent
			// as an existing one.
			isNew = false;
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();			
			getGlobalEventBus().post(new STCEvents.CertificateWriteToDBSuccessEvent().setValue(certificate));
		} catch (Exception e) {
			// Any exception leaves the window open showing its message, and no event is posted.
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_CERT_CERTIFICATE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Trimmed comparison, so a sender ID that differs only by surrounding spaces still
		// matches; NO and other buttons fall through silently.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			}
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCCert().deleteCertificate(getProxy().getMarinaProxy(), certificate, isNew);
			isNew = false;
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here keeps the window open and skips the event when the delete fails.
			return;
		}
		view.closeView();
		// The same event as a save is posted, so its listeners react to deletes too.
		getGlobalEventBus().post(new STCEvents.CertificateWriteToDBSuccessEvent().setValue(certificate));
		
	}	
}
