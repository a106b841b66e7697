/*
 * Window operations for the file-insert choice: closing the window, showing the photo and upload
 * buttons, and opening the upload proxy view with a source type and save flag.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileInsertQuickOptionsView extends BaseView {

	void closeView();

	void setTakePhotoButtonVisible(boolean visible);

	void setUploadFileButtonVisible(boolean visible);

	void showOwnerFileFormProxyView(DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
}
