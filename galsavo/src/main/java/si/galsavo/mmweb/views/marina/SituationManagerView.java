/*
 * Extends the search view with insert and edit buttons, their enabled states and opening the
 * situation form for a given entity.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mm.entities.Nnsituation;

public interface SituationManagerView extends SituationSearchView {

	void initView();
	
	void closeView();
	
	void setInsertSituationButtonEnabled(boolean enabled);

	void setEditSituationButtonEnabled(boolean enabled);

	void showSituationFormView(Nnsituation nnsituation);
}
