/*
 * Lists the window operations the file-show presenter calls: messages by translation key, passing
 * a JSON request string, a file window and an image preview.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FileShowView extends BaseView {

	void showWarning(String messageTransKey);

	void showError(String messageTransKey);

	void sendMobileRequestData(String jsonToSend);

	void showFile(FileByteData fileByteData);

	void showImagePreviewView(byte[] fileData, String extension);

}
