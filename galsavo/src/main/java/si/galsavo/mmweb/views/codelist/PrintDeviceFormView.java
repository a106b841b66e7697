/*
 * Contract for the print device form window: bind the bean, show messages, close the window and
 * mark the name field as required.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintDeviceFormView extends BaseView {
	
	void init(PrintDevice printDevice, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);

	void closeView();	

	void setNameFieldInputRequired();

}
