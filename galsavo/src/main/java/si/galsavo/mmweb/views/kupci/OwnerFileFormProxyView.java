/*
 * Window operations the upload presenter needs: user messages and opening the file-upload view
 * with a source and allowed extensions.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileFormProxyView extends BaseView {

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showFileUploadView(FileSourceType fileSourceType, String alowedExtensions);

}
