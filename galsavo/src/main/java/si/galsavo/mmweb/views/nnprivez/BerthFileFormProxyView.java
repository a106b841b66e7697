/*
 * Lists the calls the upload proxy presenter makes on its view: warning, error and notification
 * messages, and opening the upload dialog for a given source and extension list.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthFileFormProxyView extends BaseView {

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);

	void showFileUploadView(FileSourceType fileSourceType, String fileExtensions);
}
