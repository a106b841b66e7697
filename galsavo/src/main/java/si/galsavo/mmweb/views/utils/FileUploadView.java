/*
 * Lets the upload presenter show messages by translation key and pass on its JSON request string.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.mmweb.views.base.BaseView;

public interface FileUploadView extends BaseView {

	void showWarning(String messageTransKey);

	void showError(String messageTransKey);

	void sendMobileRequestData(String jsonToSend);

}
