/*
 * Adds to the search view the manager's button controls and the calls that open the form window
 * for a video system and the camera manager for it.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.VVideoSystemCamera;

public interface VideoSystemManagerView extends VideoSystemSearchView {

	void initView();
	
	void closeView();

	void setInsertVideoSystemButtonEnabled(boolean enabled);

	void setEditVideoSystemButtonEnabled(boolean enabled);
	
	void setCamerasButtonEnabled(boolean enabled);
	
	void showVideoSystemFormView(NnvideoSystem videoSystem);
	
	void showVideoSystemCameraManagerView(VVideoSystemCamera videoSystemCameraFilterData);
}
