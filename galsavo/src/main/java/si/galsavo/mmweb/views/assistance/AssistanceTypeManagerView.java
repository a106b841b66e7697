/*
 * Extends the search view contract with setup of the insert and edit controls, their enabled
 * state, and opening the edit form.
 */
package si.galsavo.mmweb.views.assistance;

import si.galsavo.mm.entities.Nnassistance;

public interface AssistanceTypeManagerView extends AssistanceTypeSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertAssistanceTypeButtonEnabled(boolean enabled);
	
	void setEditAssistanceTypeButtonEnabled(boolean enabled);
	
	void showAssistanceTypeFormView(Nnassistance nnassistance);
}
