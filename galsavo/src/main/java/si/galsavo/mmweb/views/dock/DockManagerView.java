/*
 * View contract the dock manager presenter uses to build its buttons, switch them on or off, close
 * itself and open the dock form.
 */
package si.galsavo.mmweb.views.dock;

import si.galsavo.mm.entities.Nnpomol;

public interface DockManagerView extends DockSearchView {
	
	public void initView();
	
	public void closeView();
	
	public void setConfirmSelectionButtonVisible(boolean visible);
	
	public void setConfirmSelectionButtonEnabled(boolean enabled);
	
	public void setInsertDockButtonEnabled(boolean enabled);
	
	public void setEditDockButtonEnabled(boolean enabled);
	
	public void showDockFormView(Nnpomol nnpomol);
}
