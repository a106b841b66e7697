/*
 * Operations the quick options presenter uses to show its two buttons, close itself and open the
 * file form with a chosen source.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFileInsertQuickOptionsView extends BaseView {

	void closeView();

	void setTakePhotoButtonVisible(boolean visible);

	void setUploadFileButtonVisible(boolean visible);

	void showVesselFilesFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean disableUpload);
	
}
