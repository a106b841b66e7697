/*
 * Adds to the status search view the controls the manager presenter toggles, plus the call that
 * opens the edit form for an entry.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.Nnstatpon;

public interface OfferStatusManagerView extends OfferStatusSearchView {

	void initView();

	void closeView();
	
	void setInsertOfferStatusButtonEnabled(boolean enabled);

	void setEditOfferStatusButtonEnabled(boolean enabled);

	void setInsertOfferStatusButtonVisible(boolean visible);

	void showOfferStatusFormView(Nnstatpon nnstatpon);
}
