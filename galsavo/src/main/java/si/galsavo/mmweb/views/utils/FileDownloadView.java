/*
 * Lists what the download presenter needs from its window: setup, messages by translation key,
 * closing, and setting the file resource.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface FileDownloadView extends BaseView {
	
	void init();
	void showWarning(String messageTransKey);
	void showError(String messageTransKey);
	void closeView();
	void setExportFileDownloadResource(byte[] fileData, String fileName);
}
