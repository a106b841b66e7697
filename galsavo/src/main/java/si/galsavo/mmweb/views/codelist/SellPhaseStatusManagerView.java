/*
 * Adds to the search view what the manager presenter needs: building insert and edit buttons,
 * enabling them, and opening the form window.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnsellPhaseStatus;

public interface SellPhaseStatusManagerView extends SellPhaseStatusSearchView {

	void initView();

	@Override
	void closeView();

	void setInsertSellPhaseStatusButtonEnabled(boolean insertEnabled);

	void setEditSellPhaseStatusButtonEnabled(boolean editEnabled);

	void showSellPhaseStatusFormView(NnsellPhaseStatus sellPhaseStatus);
}
