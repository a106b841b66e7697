/*
 * Declares what the balance manager presenter needs from its screen beyond the balance search
 * view: setup and closing, the debtor-sum form and its data, button visibility, and opening owner,
 * vessel, email and SMS views.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.BalanceData;

public interface OwnerBalanceManagerView extends OwnerBalanceSearchView {

	void initView();

	void closeView();
	
	/**
	 * Receives the JSON of a MobileRequestData built by the presenter.
	 */
	void sendMobileRequestData(String requestJson);

	void addBalanceDataForm();

	void setBalanceDataFormItemDataSource(BalanceData balanceData);

	void setSendEmailButtonVisible(boolean visible);

	void setSendSmsButtonVisible(boolean visible);

	void showVesselOwnerInfoView(Long plovilaId);

	void showOwnerInfoView(Long kupciId);

	void showEmailFormView(Email email, List<EmailsAttach> attachList, boolean createdByTemplate, List<Long> idKupciList);

	void showSmsFormView(Sms sms, List<Long> idKupciList);

}
