/*
 * Declares what the card manager presenter needs beyond the search view: set up and switch the
 * insert and edit buttons, and open the card form and owner windows.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.Ncard;

public interface CardManagerView extends CardSearchView {

	void initView();
	
	void closeView();

	void setInsertCardButtonEnabled(boolean enabled);
	
	void setEditCardButtonEnabled(boolean enabled);
	
	void setInsertCardButtonVisible(boolean visible);
	
	void setEditCardButtonVisible(boolean visible);
	
	void showCardFormView(Ncard ncard);
	
	void showOwnerInfoView(Long ownerId);
}
