/*
 * The window contract OwnerAccountManagerPresenter drives: it adds the account table, which
 * returns that table's presenter, then the buttons, then toggles those buttons, shows messages and
 * questions, and opens the form or quick-options windows.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerAccountManagerView extends BaseView {

	/**
	 * Must be called before addButtons, since the buttons are placed in this table's navigation
	 * bar.
	 */
	OwnerAccountTablePresenter addOwnerAccountTable(ProxyData proxy, VRacuniKupcev racuniKupcevFilterData);
	void addButtons();
	void showWarning(String message);
	void showError(String error);
	
	void closeView();

	void showQuestion(String senderId, String message, FileByteData fileByteData);
	void setInsertOwnerAccountButtonEnabled(boolean enabled);
	void setEditOwnerAccountButtonEnabled(boolean enabled);
	void setDirectDebitAuthButtonEnabled(boolean enabled);
	
	void setDirectDebitAuthButtonVisible(boolean visible);

	void showOwnerAccountFormView(RacuniKupcev racuniKupcev);
	void showOwnerAccountQuickOptionsView(VRacuniKupcev racuniKupcev);
}
