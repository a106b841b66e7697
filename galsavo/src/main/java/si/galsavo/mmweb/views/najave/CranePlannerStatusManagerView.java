/*
 * Adds to the search view the controls the manager presenter drives: initializing, closing, and
 * the insert and edit buttons with their enabled and visible states, as well as opening the status
 * form.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.NnajaveStatus;

public interface CranePlannerStatusManagerView extends CranePlannerStatusSearchView {
	
	void initView();

	void closeView();

	void setInsertCranePlannerStatusButtonEnabled(boolean enabled);

	void setEditCranePlannerStatusButtonEnabled(boolean enabled);
	
	void setInsertCranePlannerStatusButtonVisible(boolean setVisible);
	
	void showCranePlannerStatusFormView(NnajaveStatus nnajaveStatus);
	
}
