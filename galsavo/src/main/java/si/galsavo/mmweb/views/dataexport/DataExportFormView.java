/*
 * Contract the export form presenter uses to show messages, close the window and provide the
 * exported file for download.
 */
package si.galsavo.mmweb.views.dataexport;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mmweb.views.base.BaseView;

public interface DataExportFormView extends BaseView {
	
	void init(NndataExport dataExport, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	/**
	 * Replaces the bytes and file name that the download button serves.
	 */
	void setExportFileDownloadResource(byte[] fileData, String filename);

	void setDownloadExportFileButtonVisible(boolean visible);

}
