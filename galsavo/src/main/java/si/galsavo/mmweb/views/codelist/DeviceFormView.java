/*
 * Operations the device form presenter needs from its window: building the form from a Device,
 * showing messages, closing, toggling the delete button and marking the description required.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Device;
import si.galsavo.mmweb.views.base.BaseView;

public interface DeviceFormView extends BaseView {

	void init(Device device, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setDeleteButtonVisible(boolean visible);
	
	void setDescriptionFieldInputRequired();

}
