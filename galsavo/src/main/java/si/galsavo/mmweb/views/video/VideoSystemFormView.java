/*
 * Contract for the video system dialog. Like the camera form, it offers feedback and closing, but
 * only the name field can be marked required.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.views.base.BaseView;

public interface VideoSystemFormView extends BaseView {
	
	void init(NnvideoSystem videoSystem, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setNameFieldInputRequired();
}
