/*
 * Extends the checklist type search view with control of the insert and edit buttons and a way to
 * open the type form for a given entity.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.ChecklistType;

public interface ChecklistTypeManagerView extends ChecklistTypeSearchView {

	void initView();
	void closeView();
	void setInsertChecklistTypeButtonEnabled(boolean enabled);
	void setEditChecklistTypeButtonEnabled(boolean enabled);
	void showChecklistTypeFormView(ChecklistType checklistType);
}
