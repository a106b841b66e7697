/*
 * Adds to the search view the insert and edit buttons and the form opening that the manager
 * presenter drives.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnsellPhase;

public interface SellPhaseManagerView extends SellPhaseSearchView {

	void initView();
	
	@Override
	void closeView();
	
	void setInsertSellPhaseButtonEnabled(boolean enabled);
	
	void setEditSellPhaseButtonEnabled(boolean enabled);
	
	void showSellPhaseFormView(NnsellPhase sellPhase);
	
}
