/*
 * Operations the camera form presenter needs from its window: binding fields to a camera, showing
 * messages, closing, focusing or marking fields by property id, and posting an event back after a
 * delay.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.views.base.BaseView;

public interface HikCameraFormView extends BaseView{

	public void init(HikCamera camera,
			Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String caption);
	
	public void closeView();
	
	void sendEventWithDelay(Object event, int delay);

	public void focusByPropertyId(String propertyId);

	public void setFieldInputRequiredById(String id);
	
	public void setFieldEnabledById(String id, boolean enabled);

	public void showInfo(String message);
}
