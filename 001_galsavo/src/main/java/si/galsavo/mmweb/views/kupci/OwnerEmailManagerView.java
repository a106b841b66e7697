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
	
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean isResponse, List<Long> idKupciList);

	void showEmailFormView(Long idEmail);
	
	void showOwnerEmailQuickOptionsView(Long idKupci, VKupciEmail kupciEmail);
	
	/**
	 * Returns the opened presenter so the caller can close that form later.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci selectedRow, Kupci formKupciData, boolean newRecord,
			Long passVrstaKupca, Long idPlovila);
	
	/**
	 * maxLength may be null; the caller passes null for no limit.
	 */
	void showSimpleTextFormView(String senderId, String emailFormViewTitle, String emailQuestionCaption, String currentEmailSenderOrReceiver, Integer maxLength, boolean hideExitBtn);
	
}
