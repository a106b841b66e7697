/*
 * Extends the search view with the buttons, form launchers and mobile bridge that
 * BerthOwnerManagerPresenter drives. The presenter calls initView once before any of the button
 * setters.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VBerthSublease;

public interface BerthOwnerManagerView extends BerthOwnerSearchView{
	
	void initView();
	void closeView();

	/**
	 * Receives a JSON-encoded MobileRequestData built by the presenter.
	 */
	void sendMobileRequestData(String requestData);
	
	void setInsertBerthOwnerButtonEnabled(boolean enabled);
	void setEditBerthOwnerButtonEnabled(boolean enabled);
	void setInsertBerthOwnerButtonVisible(boolean visible);
	void setEditBerthOwnerButtonVisible(boolean visible);
	void setBerthSubleasesButtonVisible(boolean visible);
	void setSendEmailButtonVisible(boolean visible);
	void setSendSmsButtonVisible(boolean visible);
	void showBerthOwnerFormView(BerthOwner berthOwner);
	void showOwnerInfoView(Long idLastnika);
	void showBerthSubleaseManagerView(VBerthSublease berthSubleaseData);
	/**
	 * idKupciList carries the distinct owner ids taken from the search results.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);
	void showSmsFormView(Sms sms, List<Long> idKupciList);
	
}
