/*
 * Declares the window operations the owner e-mail manager needs: the insert button, e-mail forms,
 * quick options, the owner form and a one-line text prompt.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciEmail;

public interface OwnerEmailManagerView extends OwnerEmailSearchView {
	
	void initView();
	
	void closeView();

	void setInsertOwnerEmailButtonEnabled(boolean isEnabled);
	
	void setInsertOwnerEmailButtonVisible(boolean isVisible);
	
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);

	void showEmailFormView(Long idEmail);
	
	void showOwnerEmailQuickOptionsView(Long idKupci, VKupciEmail kupciEmail);
	
	/**
	 * Returns the owner form's presenter so the caller can close that window later.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert,
			Long idWebCall, Long parentOwnerId);
	
	/**
	 * fieldHeight may be null; the caller passes null for the default height.
	 */
	void showSimpleTextFormView(String senderId, String viewCaption, String textCaption, String text, Integer fieldHeight, boolean enabled);
	
}
