/*
 * Proxy view with no UI of its own: each show method forwards to the mobile view shower from the
 * proxy. It passes the presenter event bus along, so the opened view reports to the same
 * presenter. Some arguments are dropped on the way: idWebCall is never passed on, and the email
 * form is always opened with a fixed true flag.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class EmailTemplateTesterProxyViewImplMobile extends BaseViewNavigationImplMobile implements EmailTemplateTesterProxyView {

	public EmailTemplateTesterProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Left empty, so a caption set on this view shows nowhere.
	 */
	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showEmailTemplateTesterView(EmailTemplateData emailTemplateData, List<EmailAttachmentsData> emailAttachmentsDataList,
			Long idWebCall, int numberOfAllEmails) {
		// idWebCall is not passed on; only the template data, the attachments and the total email
		// count are.
		getProxy().getViewShowerMobile().showEmailTemplateTesterView(getPresenterEventBus(), emailTemplateData,
				emailAttachmentsDataList, numberOfAllEmails);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate,
			List<Long> idKupciList, Long idWebCall) {
		// The literal true fills a flag of the shower call that this interface method has no
		// parameter for, and idWebCall is dropped.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showEmailTemplateSelectionView(List<EmailTemplate> emailTemplates) {
		getProxy().getViewShowerMobile().showEmailTemplateSelectionView(getPresenterEventBus(), emailTemplates);
	}
}
