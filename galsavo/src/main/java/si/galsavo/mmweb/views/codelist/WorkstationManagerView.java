/*
 * View contract for the workstation list window, adding insert and edit controls and a form
 * launcher.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Workstation;

public interface WorkstationManagerView extends WorkstationSearchView {

	void initView();
	
	void closeView();
	
	void setInsertWorkstationButtonEnabled(boolean enabled);
	
	void setEditWorkstationButtonEnabled(boolean enabled);
	
	void showWorkstationFormView(Workstation workstation);

}
