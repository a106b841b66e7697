/*
 * Adds to the search view the manager's window operations: building the view, toggling the insert,
 * edit and test buttons, opening the camera form, and showing messages.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.HikCamera;

public interface HikCameraManagerView extends HikCameraSearchView{

	void initView();
	
	void closeView();
	
	void setInsertCameraButtonEnabled(boolean enabled);

	void setEditCameraButtonEnabled(boolean enabled);

	void setTestCameraButtonEnabled(boolean enabled);
	
	void showCameraFormView(HikCamera hikCamera);

	void showInfo(String message);

	void showError(String message);
}
