/*
 * View contract that adds insert and edit controls, plus opening the contact form, to the contact
 * search view.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.ContractContact;

public interface ContractContactManagerView extends ContractContactSearchView {

	void initView();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void setInsertContractContactButtonEnabled(boolean enabled);
	
	void setEditContractContactButtonEnabled(boolean enabled);
	
	void showContractContactFormView(ContractContact contractContact);
}
