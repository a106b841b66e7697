/*
 * Declares the view operations the berth file manager presenter drives: the checkbox column and
 * its header, button enabled and visible states, the single-file download resource, and opening
 * the form, the file viewer and the insert quick-options views.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.VDatotekePrivezov;

public interface BerthFileManagerView extends BerthFileSearchView {

	public void initView();

	public void closeView();

	public void showNotification(String notification);

	/**
	 * Receives the presenter's list of checked rows, which the presenter keeps changing after this
	 * call.
	 */
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekePrivezov> selectedObjectList);

	/**
	 * The caption passed in is an HTML character entity for a checked or unchecked box.
	 */
	public void setTableHeaderCaption(String propertyId, String caption);

	/**
	 * Takes the raw bytes and the filename of the one checked file.
	 */
	public void setBerthFileToDownloadResource(byte[] fileData, String filename);

	public void setEditBerthFileButtonEnabled(boolean enabled);

	public void setEditBerthFileButtonVisible(boolean visible);

	public void setDeleteBerthFileButtonEnabled(boolean enabled);

	public void setDeleteBerthFileButtonVisible(boolean visible);

	public void setDownloadBerthFileButtonEnabled(boolean enabled);

	public void setDownloadBerthFileButtonVisible(boolean visible);

	public void showBerthFileFormView(DatotekePrivezov datotekePrivezov);

	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);

	public void showFileShowView(FileByteData fileByteData);

	void showBerthFileInsertQuickOptionsView(DatotekePrivezov datotekePrivezov);
}
