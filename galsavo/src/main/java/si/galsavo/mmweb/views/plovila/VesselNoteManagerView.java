/*
 * Declares what the note manager presenter needs from its screen: button enabling and visibility,
 * the checkbox column and its header, and opening the note, email, SMS and quick-option windows.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VPlovilabelezke;

public interface VesselNoteManagerView extends VesselNoteSearchView {

	void initView();

	void closeView();

	/**
	 * The list is the presenter's live selection, which the presenter keeps editing after this
	 * call.
	 */
	void addTableCheckBoxExtraColumn(String boatNotesColumnId, List<VPlovilabelezke> selectedPlovilaBelezkeList);

	/**
	 * The second argument is the header caption text.
	 */
	void setTableHeaderCaption(String boatNotesColumnId, String string);

	void setInsertVesselNoteButtonEnabled(boolean enabled);

	void setEditVesselNoteButtonEnabled(boolean enabled);

	void setSendEmailButtonEnabled(boolean enabled);

	void setSendSmsButtonEnabled(boolean enabled);

	void setInsertVesselNoteButtonVisible(boolean visible);

	void setEditVesselNoteButtonVisible(boolean visible);

	void setSendEmailButtonVisible(boolean visible);

	void setSendSmsButtonVisible(boolean visible);

	void showVesselNoteFormView(Plovilabelezke plovilaBelezke);

	void showVesselNoteQuickOptionsView(VPlovilabelezke selectedPlovilabelezke);

	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);

	void showSmsFormView(Sms sms, List<Long> idKupciList);

}
