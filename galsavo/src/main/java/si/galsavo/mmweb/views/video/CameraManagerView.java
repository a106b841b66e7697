/*
 * Adds to the camera search view the controls that the manager presenter switches on and off, plus
 * calls that open the camera form or the coverage manager for a given filter.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.VCameraCoverage;

public interface CameraManagerView extends CameraSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertCameraButtonEnabled(boolean enabled);
	
	void setEditCameraButtonEnabled(boolean enabled);
	
	void setCameraCoverageButtonEnabled(boolean enabled);
	
	void showCameraFormView(Nncamera camera);
	
	void showCameraCoverageManagerView(VCameraCoverage cameraCoverageFilterData);
}
