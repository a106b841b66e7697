/*
 * View contract for the mailing manager. On top of the search view it adds email and SMS buttons
 * whose visibility the presenter sets, and calls that open the owner info, email and SMS forms.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;

public interface OwnerMailingManagerView extends OwnerMailingSearchView {

	void initView();
	void closeView();
	void setSendEmailButtonVisible(boolean visible);
	void setSendSmsButtonVisible(boolean visible);
	void showOwnerInfoView(Long selectedKupciId);
	void showEmailFormView(Email email,	List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> selectedKupciIds);
	void showSmsFormView(Sms sms, List<Long> idKupci);
}
