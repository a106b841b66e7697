/*
 * Contract for the upload step: the proxy presenter opens the upload view and then either reports
 * messages or hands the filled entity to the simple form view.
 */
package si.galsavo.mmweb.views.main;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

public interface DocumentFileSimpleFormProxyView extends BaseView {

	public void showWarning(String warningMsg);
	
	public void showError(String errorMsg);
	
	public void showNotification(String notificationMsg);

	public void showFileUploadView(FileSourceType fileSourceType, String allowedExtensions);

	public void showDocumentFileSimpleFormView(DocumentFile documentFile);
	
}
