/*
 * Screen operations for a single berth page of the quick dock walk. They cover message display,
 * one visibility toggle per action button, and openers for the forms and file views reached from
 * that page. The page's presenter decides which buttons appear and calls the matching opener when
 * an action is chosen.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.views.attachment.AttachmentSearchPresenter;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickDockWalkView extends BaseView {

	void addNavigationButtons();
	void showError(String message);
	void showWarning(String message);
	void showNotification(String messag);
	
	/**
	 * Each setter shows or hides exactly one action button, so any combination of actions can be
	 * offered for a berth.
	 */
	void setTakePhotoButtonVisible(boolean visible);
	void setShowBoatPhotoButtonVisible(boolean visible);
	void setShowOwnerPhotoButtonVisible(boolean visible);
	void setCheckOkButtonVisible(boolean visible);
	void setInsertBoatReviewButtonVisible(boolean visible);
	void setInsertBoatNoteButtonVisible(boolean visible);
	void setDailyExitReturnButtonVisible(boolean visible);
	void setCancelDailyExitReturnButtonVisible(boolean visible);
	void setInsertDailyMeterStateButtonVisible(boolean visible);
	void setInsertMeterStateButtonVisible(boolean visible);
	
	/**
	 * Opens the vessel file form with the given file source; saveValuesAfterFileUpload controls
	 * whether the form saves its values once the file is uploaded.
	 */
	void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
	/**
	 * Open the review and note forms with the given entity as their data.
	 */
	void showVesselReviewFormView(Pregledi vesselReview);
	void showVesselNoteFormView(Plovilabelezke vesselNoteData);
	/**
	 * Unlike the other openers, this one returns the presenter of the attachment search it opens.
	 */
	AttachmentSearchPresenter showAttachmentSearchView(VNnpriklj attachment);
	/**
	 * Opens the meter state form for the given attachment id.
	 */
	void showCounterInventoryStateFormView(Long nnprikljId);
	/**
	 * The file managers take the vessel or owner file rows; showFileShowView instead displays file
	 * bytes that are already loaded.
	 */
	void showVesselFilesManagerView(VDatotekePlovil vesselFile);
	void showOwnerFileManagerView(VDatotekeKupcev ownerFile);
	void showFileShowView(FileByteData fbd);
	
}
