/*
 * View contract the spreadsheet presenter drives: binding the form in init, showing messages,
 * enabling the upload and download controls, toggling date filters and attaching a download.
 */
package si.galsavo.mmweb.views.statistics;

import java.io.File;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SpreadsheetView extends BaseView {
	
	void init(SpreadsheetData spreadsheetData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void showError(String error);
	
	void setSpreadSheetFileUploadComponentEnabled(boolean enabled);
	
	void setDownloadSpreadsheetFileButtonEnabled(boolean enabled);
	
	void setDateFromFilterFieldVisible(boolean visible);
	
	void setDateToFilterFieldVisible(boolean visible);
	
	/**
	 * Called after a successful write with the file the download button should serve.
	 */
	void extendDownloadSpreadsheetFileButtonWithFileDownloader(File file);
	
}
