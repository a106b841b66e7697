/*
 * Adds to the assistance search view the calls for opening and closing the window, toggling the
 * insert and edit buttons and showing the assistance form.
 */
package si.galsavo.mmweb.views.assistance;

import si.galsavo.mm.entities.Assistance;

public interface AssistanceManagerView extends AssistanceSearchView {

	void initView();
	void closeView();

	void setInsertAssistanceButtonEnabled(boolean enabled);
	void setEditAssistanceButtonEnabled(boolean enabled);
	void setInsertAssistanceButtonVisible(boolean visible);
	void showAssistanceFormView(Assistance assistance);

}
