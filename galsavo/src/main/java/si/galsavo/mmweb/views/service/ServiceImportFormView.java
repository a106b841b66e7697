/*
 * Lists what the import presenter needs from its window: building the form, showing messages,
 * closing and toggling field visibility.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceImportFormView extends BaseView {
	
	void init(ServiceImportData serviceImportData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setFieldVisibleById(String id, boolean visible);
	
}
