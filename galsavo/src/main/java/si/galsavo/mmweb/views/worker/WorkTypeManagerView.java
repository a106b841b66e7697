/*
 * Search view extended with insert and edit buttons, their enabled state, and opening the work
 * type form.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Tipservis;

public interface WorkTypeManagerView extends WorkTypeSearchView {

	public void initView();
	@Override
	public void closeView();
	public void setInsertWorkTypeButtonEnabled(boolean enabled);
	public void setEditWorkTypeButtonEnabled(boolean enabled);
	public void showWorkTypeFormView(Tipservis tipservis);
	
}
