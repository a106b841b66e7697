/*
 * Contract the manager presenter drives: lifecycle, the enabled and visible state of the four
 * action buttons, opening of sublease, owner, email and SMS forms, and passing a serialized
 * request to a mobile client, on top of the search view's operations.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;

public interface BerthSubleaseManagerView extends BerthSubleaseSearchView {

	void initView();
	void closeView();
	void sendMobileRequestData(String requestData);
	void setInsertBerthSubleaseButtonEnabled(boolean enabled);
	void setEditBerthSubleaseButtonEnabled(boolean enabled);
	void setInsertBerthSubleaseButtonVisible(boolean visible);
	void setEditBerthSubleaseButtonVisible(boolean visible);
	void setSendEmailButtonVisible(boolean visible);
	void setSendSmsButtonVisible(boolean visible);
	void showBerthSubleaseFormView(BerthSublease berthSublease);
	void showOwnerInfoView(Long idLastnika);
	/**
	 * idKupciList receives the distinct owner ids the presenter collects from the current results.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);
	void showSmsFormView(Sms sms, List<Long> idKupciList);
	
}
