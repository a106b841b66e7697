/*
 * Lists the calls the manager presenter uses to place the insert and edit buttons and to open the
 * lift form.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.Nndvigal;

public interface LiftManagerView extends LiftSearchView {

	public void initView();
	public void closeView();
	public void setInsertLiftButtonEnabled(boolean enabled);
	public void setEditLiftButtonEnabled(boolean enabled);
	public void showLiftFormView(Nndvigal nndvigal);
}
