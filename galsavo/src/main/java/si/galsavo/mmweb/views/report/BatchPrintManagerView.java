/*
 * Operations the manager presenter calls on its view: setting up the show-report button, viewing
 * or downloading a file, and opening owner info.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.common.data.FileByteData;

public interface BatchPrintManagerView extends BatchPrintSearchView {

	void initView();
	
	void closeView();
	
	void setShowReportButtonEnabled(boolean isEnabled);

	void showFileShowView(FileByteData fileByteData);
	
	void showFileDownloadView(FileByteData fileByteData);
	
	void showOwnerInfoView(Long idLastnika);
}
