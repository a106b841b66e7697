/*
 * Lists the operations the email manager presenter uses to drive its screen: messages and
 * confirmation dialogs, the checkbox column and its header, enabling and showing the batch
 * buttons, and opening child views.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface EmailManagerView extends EmailSearchView {

	void initView();

	void closeView();

	void showError(String error);

	void showWarning(String warning);

	void showNotification(String notification);

	/**
	 * The sender id identifies the dialog so that the answer can be matched to the action that
	 * asked.
	 */
	void showYesNoCancelDialog(String senderId, String message);

	/**
	 * The given list is the presenter's selection list, used as the column's store of checked
	 * rows.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VEmail> selectedObjectList);

	void setTableHeaderCaption(String propertyId, String caption);

	void setResendEmailsButtonEnabled(boolean enabled);

	void setDeleteEmailsButtonEnabled(boolean enabled);

	void setReadEmailButtonVisible(boolean visible);

	void setResendEmailsButtonVisible(boolean visible);

	void setDeleteEmailsButtonVisible(boolean visible);
	
	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);

	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate);

	void showEmailFormView(Long idEmail);

	void showEmailQuickOptionsView(VEmail selectedEmail);

	void showOwnerInfoView(Long idKupca);
	
	/**
	 * Returns the presenter of the opened owner manager, so the caller can close that view later.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId);

	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled);
}
