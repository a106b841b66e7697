/*
 * Lists the calls the quick options presenter makes on its view: setting the visibility of its two
 * buttons, closing, and opening the upload proxy view with a source and a save-on-upload flag.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthFileInsertQuickOptionsView extends BaseView {

	void closeView();
	
	void setTakePhotoButtonVisible(boolean visible);
	
	void setUploadFileButtonVisible(boolean visible);
	
	void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
	
}
