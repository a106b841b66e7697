/*
 * Drives the edit window for a MembCertificate tied to a customer. The constructor rejects a
 * missing certificate or one without an IdKupca, then has the view build its form with a list of
 * Nncertificate entries to choose from. Confirm inserts or updates depending on whether the
 * certificate has an id, and delete asks a yes/no question first. After a successful write, the
 * window closes and an OwnerCertificateWriteToDBSuccessEvent carrying the certificate is posted on
 * the global bus; failures show only the exception message and leave the window open.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class OwnerCertificateFormPresenter extends BasePresenter {
	
	/**
	 * Sender ID for the delete question; only dialog answers carrying this ID are acted on.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private OwnerCertificateFormView view;
	private MembCertificate certificate;
	
	public OwnerCertificateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerCertificateFormView view, MembCertificate certificate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.certificate = certificate;
		
		// Both checks run before the view is initialised, so no form is built for a certificate
		// lacking a customer.
		if(this.certificate == null) {
			throw new IllegalArgumentException("Invalid certificate : " + this.certificate);
		}
		if(this.certificate.getIdKupca() == null) {
			throw new IllegalArgumentException("Invalid customer ID: " + this.certificate.getIdKupca());
		}
		
		view.setViewCaption(proxy.getTranslation("STC_CERTIFICATE"));
		view.init(this.certificate, getDataSourceMap());
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by property name; the map reaches the field creator through the view's init.
		dataSourceMap.put("sifraCertifikata", new ListDataSource<Nncertificate>(
				getCertificates(), Nncertificate.class));
		return dataSourceMap;
	}
	
	private List<Nncertificate> getCertificates() {
		// Called only from the constructor, so the choice list is read once, when the form opens,
		// and is not refreshed while it stays open.
		return getEjbProxy().getSifranti().getAllActiveEntries(Nncertificate.class, "akt", YesNoKey.YES.engVal(), false);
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
			// A null id marks a record not yet stored: such a certificate goes to
			// insertMembCertificate, and one loaded with its id set goes to updateMembCertificate.
			if(certificate.getId() == null) {
				getEjbProxy().getOwnerCertificate().insertMembCertificate(getMarinaProxy(), certificate);
			} else {
				getEjbProxy().getOwnerCertificate().updateMembCertificate(getMarinaProxy(), certificate);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();			
			// Reached only when the service call did not throw, and only after the view has been
			// closed.
			getGlobalEventBus().post(new STCEvents.OwnerCertificateWriteToDBSuccessEvent().setValue(certificate));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_CERT_CERTIFICATE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other dialogs, and any button besides YES, are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			}
		}
	}
	
	private void handleDeleteClick() {
		try {
			// On failure the method returns before closing, so the window stays open with the
			// error shown and no event is posted.
			getEjbProxy().getOwnerCertificate().deleteMembCertificate(getProxy().getMarinaProxy(), certificate);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		view.closeView();
		// A delete posts the same event as a save, so its listeners react to both.
		getGlobalEventBus().post(new STCEvents.OwnerCertificateWriteToDBSuccessEvent().setValue(certificate));
		
	}	
}
