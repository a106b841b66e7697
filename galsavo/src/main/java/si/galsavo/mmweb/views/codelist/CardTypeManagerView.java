/*
 * Adds insert and edit controls and form opening to the card type search view.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NcardType;

public interface CardTypeManagerView extends CardTypeSearchView{

	void initView();
	
	void closeView();
	
	void setInsertCardTypeButtonEnabled(boolean enabled);
	
	void setEditCardTypeButtonEnabled(boolean enabled);
	
	void showCardTypeFormView(NcardType ncardType);
	
}
