/*
 * Drives the certificate form window for one ScEventCertificate, kept for the presenter's whole
 * life and bound to the view's form. The constructor builds the combo data sources, initialises
 * the view and sets the confirm button's state. Confirm runs the backend check and then the save.
 * Delete first asks a yes/no question and deletes only on YES. Both paths, on success, close the
 * window and post a write-success event on the global bus for listeners to react to.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class EventCertFormPresenter extends BasePresenter{
	
	/**
	 * Sender ID that tags the delete question, so the dialog handler can tell its answer apart
	 * from answers to other dialogs.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private EventCertFormView view;
	private ScEventCertificate eventCertificate;

	public EventCertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventCertFormView view, ScEventCertificate eventCertificate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.eventCertificate = eventCertificate;
		this.view.setViewCaption(proxy.getTranslation("STC_CERTIFICATE"));
		this.view.init(getDataSourceMap(), eventCertificate);
		// Must follow init, because the confirm button it toggles is created during init.
		updateCertificatesUI();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the property IDs the view creates combos for; the type list holds every
		// CertificateType constant.
		dataSourceMap.put("certificateType", 
				new ListDataSource<>(getCertificateTypes(), ScEventCertificate.CertificateType.class));
		dataSourceMap.put("certificate", 
				new ListDataSource<>(getCertificates(), Nncertificate.class));
		return dataSourceMap;
	}
	
	/**
	 * Only entries whose "akt" property equals YES's English value are offered.
	 */
	private List<Nncertificate> getCertificates() {
		return getEjbProxy().getSifranti().getAllActiveEntries(Nncertificate.class, 
				"akt", YesNoKey.YES.engVal(), false);
	}
	
	private List<ScEventCertificate.CertificateType> getCertificateTypes() {
		return Arrays.asList(ScEventCertificate.CertificateType.values());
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
			// The check runs before the save. If either throws, the rest is skipped, the window
			// stays open and the exception message is shown.
			getProxy().getEjbProxy().getSTCEvent().doCheckEventCertificate(getProxy().getMarinaProxy(), eventCertificate);
			getProxy().getEjbProxy().getSTCEvent().saveEventCertificate(getProxy().getMarinaProxy(), eventCertificate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after the save succeeded and the window closed, carrying the saved
			// certificate.
			getGlobalEventBus().post(new STCEvents.EventCertificateWriteToDBSuccessEvent().setValue(eventCertificate));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_CERTIFICATE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// The sender IDs are compared after trimming. Answers to other dialogs, and any answer but
		// YES, do nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			}
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEvent().deleteEventCertificate(getProxy().getMarinaProxy(), eventCertificate);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here keeps the window open and suppresses the success event when the
			// delete fails.
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EventCertificateWriteToDBSuccessEvent().setValue(eventCertificate));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only a change of certificate type can change whether confirm is allowed.
		if ("certificateType".equals(event.getPropertyID())) {
			updateCertificatesUI();
		}
	}
	
	private void updateCertificatesUI() {
		// Confirm is enabled exactly while a certificate type is set; clearing the type disables
		// it again.
		view.setConfirmButtonEnabled(eventCertificate.getCertificateType() != null);
	}

}
