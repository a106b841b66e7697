/*
 * Contract for the camera list window. addVideoSystemCameraTable must precede addButtons, because
 * the implementation puts the buttons into the table's navigation bar.
 */
package si.galsavo.mmweb.views.video;

import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VideoSystemCameraManagerView extends BaseView {

	VideoSystemCameraTablePresenter addVideoSystemCameraTable(ProxyData proxy,
			VVideoSystemCamera videoSystemCameraFilterData);
	
	void addButtons();
	
	void setInsertVideoSystemCameraButtonEnabled(boolean enabled);
	
	void setEditVideoSystemCameraButtonEnabled(boolean enabled);
	
	void showVideoSystemCameraFormView(VideoSystemCamera videoSystemCamera);
	
}
