/*
 * Contract the camera form presenter uses to fill and close its dialog. In the implementation,
 * init must run before the required-field and delete-button methods, which use components it
 * creates.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mmweb.views.base.BaseView;

public interface VideoSystemCameraFormView extends BaseView {
	
	void init(VideoSystemCamera videoSystemCamera, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setCameraFieldInputRequired();
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setDeleteButtonVisible(boolean visible);
}
