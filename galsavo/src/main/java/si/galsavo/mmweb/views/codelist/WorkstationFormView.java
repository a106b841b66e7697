/*
 * Contract through which the workstation form presenter drives its window: binding the entity,
 * showing messages, closing, filling and toggling the device table and buttons, and opening a
 * device form.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Device;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkstationFormView extends BaseView {

	/**
	 * The shown presenter passes null for dataSourceMap.
	 */
	void init(Workstation workstation, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String notification);
	
	void closeView();

	void updateDeviceTable(List<Device> devices);

	void setDescriptionFieldInputRequired();

	void setEditDeviceButtonEnabled(boolean enabled);

	void setDeviceTableVisible(boolean visible);

	void setInsertDeviceButtonVisible(boolean visible);

	void setEditDeviceButtonVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	void showDeviceFormView(Device device);
}
