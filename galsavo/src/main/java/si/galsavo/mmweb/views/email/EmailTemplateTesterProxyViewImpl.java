/*
 * Acts as a hidden window that forwards each presenter decision to the shared view shower or
 * window manager, passing its presenter event bus along with the data. It builds no components of
 * its own and leaves the caption unused.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class EmailTemplateTesterProxyViewImpl extends BaseViewWindowImpl implements EmailTemplateTesterProxyView {
	
	public EmailTemplateTesterProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Kept invisible, since it only hosts the presenter and hands off to other views.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		//not needed
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showEmailTemplateTesterView(EmailTemplateData emailTemplateData,
			List<EmailAttachmentsData> emailAttachmentsDataList, Long idWebCall, int numberOfAllEmails) {
		getProxy().getViewShower().showEmailTemplateTesterView(getPresenterEventBus(), emailTemplateData, 
				emailAttachmentsDataList, idWebCall, numberOfAllEmails);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments,
			boolean createdByTemplate, List<Long> idKupciList, Long idWebCall) {
		// Inserts a fixed true argument between createdByTemplate and idKupciList, and forwards
		// the web call ID unchanged, which may be null.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments,
				createdByTemplate, true, idKupciList, idWebCall);
	}

	@Override
	public void showEmailTemplateSelectionView(List<EmailTemplate> emailTemplates) {
		getProxy().getViewShower().showEmailTemplateSelectionView(getPresenterEventBus(), emailTemplates);				
	}

}
