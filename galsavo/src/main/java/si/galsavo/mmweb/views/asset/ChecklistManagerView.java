/*
 * Adds to the checklist search view the control of the insert and edit buttons and the opening of
 * the checklist form.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.Checklist;

public interface ChecklistManagerView extends ChecklistSearchView {

	void initView();

	void closeView();

	void setInsertChecklistButtonEnabled(boolean enabled);

	void setEditChecklistButtonEnabled(boolean enabled);

	void setInsertChecklistButtonVisible(boolean visible);

	void showChecklistFormView(Checklist checklist);

}
