/*
 * Abstracts the owner options window for its presenter: button visibility switches, a notification
 * and a yes/no question, and the opening of follow-up views that receive the selected owner ids.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCRMOptionsView extends BaseView {

	void closeView();
	
	/**
	 * senderId comes back in the answer event, which lets the presenter match the answer to this
	 * question.
	 */
	void showQuestion(String senderId, String question);
	
	void showNotification(String notification);
	
	void setManageDuplicatesButtonVisible(boolean isVisible);
	void setActivateOwnersButtonVisible(boolean isVisible);
	
	void setAddToCustomerContactsButtonVisible(boolean isVisible);
	void setSendEmailButtonVisible(boolean isVisible);
	void setSendSmsButtonVisible(boolean isVisible);
	
	void showOwnerDuplicatesView(List<Long> idKupciList);
	void showOwnerSearchView(Kupci kupciFilterData);
	void closeOwnerSearchView();
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);
	void showSmsFormView(Sms sms, List<Long> idKupciList);

}
