/*
 * Search view plus the controls the manager presenter toggles: the confirm, insert and edit
 * buttons, closing the window, and opening the form for a given Nnobjekt.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.Nnobjekt;

public interface BerthLocationManagerView extends BerthLocationSearchView {

	void initView();

	void closeView();

	void setConfirmSelectionButtonVisible(boolean visible);
	
	void setConfirmSelectionButtonEnabled(boolean enabled);
	
	void setInsertBerthLocationButtonEnabled(boolean enabled);

	void setEditBerthLocationButtonEnabled(boolean enabled);
	
	void showBerthLocationFormView(Nnobjekt nnobjekt);
	
}
