package si.galsavo.mmweb.views.file;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Contract for the small window that picks how a new file is added.
 */
public interface DocumentFileInsertQuickOptionsView extends BaseView {

	void closeView();
	
	void setTakePhotoButtonVisible(boolean visible);
	
	void setUploadFileButtonVisible(boolean visible);
	
	/**
	 * saveValuesAfterFileUpload makes the form save its values once the file is uploaded.
	 */
	void showDocumentFileFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
}
