/*
 * Operations the camera form presenter needs from its dialog: building the form over a camera,
 * showing messages, closing, and marking the name field as required.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraFormView extends BaseView {

	void init(Nncamera camera, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setNameFieldInputRequired();
	
}
