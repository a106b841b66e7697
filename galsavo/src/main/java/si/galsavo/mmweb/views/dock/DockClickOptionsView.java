/*
 * Lets the dock options presenter close the window and show or hide each of its three action
 * buttons.
 */
package si.galsavo.mmweb.views.dock;

import si.galsavo.mmweb.views.base.BaseView;

public interface DockClickOptionsView extends BaseView {

	void closeView();
	
	void setDeleteDockButtonVisible(boolean visible);
	
	void setPositionTuneButtonVisible(boolean visible);

	void setNewBerthsButtonVisible(boolean visible);
}
