/*
 * Contract the notes manager presenter uses to drive its view. It covers building the button bar,
 * adding a check-box column that reflects the presenter's list, switching buttons on and off, and
 * opening form, quick options, email and SMS windows.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupcibelezke;

public interface OwnerNotesManagerView extends OwnerNotesSearchView {

	void initView();
	void closeView();
	
	/**
	 * The given list is the presenter's own checked-notes list, which it keeps changing in place
	 * afterwards.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VKupcibelezke> selectedObjectList);

	void setTableHeaderCaption(String propertyId, String caption);
	
	void setInsertOwnerNoteButtonEnabled(boolean enabled);
	void setEditOwnerNoteButtonEnabled(boolean enabled);
	void setSendEmailButtonEnabled(boolean enabled);
	void setSendSmsButtonEnabled(boolean enabled);
	
	void setInsertOwnerNoteButtonVisible(boolean visible);
	void setSendEmailButtonVisible(boolean visible);
	void setSendSmsButtonVisible(boolean visible);
	
	void showOwnerNotesFormView(Kupcibelezke kupcibelezke);
	void showOwnerNotesQuickOptionsView(VKupcibelezke kupciBelezke);
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);
	void showSmsFormView(Sms sms, List<Long> idKupciList);
	
}
