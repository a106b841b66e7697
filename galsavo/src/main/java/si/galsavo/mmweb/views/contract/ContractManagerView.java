/*
 * View operations the contract manager presenter calls to add insert and edit buttons, set their
 * state and visibility, and open the quick-options and contract form views.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.MPogodbe;

public interface ContractManagerView extends ContractSearchView {

	/**
	 * Must be called before the button setters, which act on the buttons it creates.
	 */
	public void addButtons();
	
	public void setInsertContractButtonEnabled(boolean enabled);
	
	public void setEditContractButtonEnabled(boolean enabled);
	
	public void setInsertContractButtonVisible(boolean visible);
	
	public void setEditContractButtonVisible(boolean visible);

	public void showContractQuickOptionsView(Long idPogodbe); 
	
	public void showContractFormView(MPogodbe mPogodbe);
	
}
