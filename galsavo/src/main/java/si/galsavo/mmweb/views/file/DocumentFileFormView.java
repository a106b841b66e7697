/*
 * Defines what the DocumentFile form presenter may ask of its window: build the fields, report
 * messages, close, and control the filename field.
 */
package si.galsavo.mmweb.views.file;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

public interface DocumentFileFormView extends BaseView{

	/**
	 * dataSourceMap may be null; the form presenter passes null.
	 */
	void init(DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void closeWindow();
	
	void showError(String error);
	
	void setFilenameFieldInputRequired();
	
	void setFilenameFieldValue(String value);
}
