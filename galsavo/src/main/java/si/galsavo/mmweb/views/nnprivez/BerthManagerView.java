/*
 * Window operations the berth manager presenter calls: build and close the window, show and enable
 * the confirm button, enable insert and edit, and open the options, form and info views for a
 * berth.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.Nnprivez;

public interface BerthManagerView extends BerthSearchView{

	public void initView();
	public void closeView();
	public void setConfirmSelectionButtonVisible(boolean confirmSelectionButtonVisible);
	public void setConfirmSelectionButtonEnabled(boolean confirmSelectionButtonEnabled);
	public void setInsertBerthButtonEnabled(boolean insertBerthButtonEnabled);
	public void setEditBerthButtonEnabled(boolean editBerthButtonEnabled);
	public void showBerthClickOptionsView(Class<?> callerPresenterClass, Nnprivez nnprivez);
	public void showBerthFormView(Nnprivez nnprivez);
	public void showBerthInfoView(Long idPrivez);
}
