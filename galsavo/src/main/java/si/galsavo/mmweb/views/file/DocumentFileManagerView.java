/*
 * Extends the DocumentFile search view with what the manager presenter needs: a checkbox column
 * bound to its list of ticked files, header captions, a download resource, enable and visible
 * switches for the upload, edit, delete and download controls, and the windows it opens: the file
 * form, the preview, the form proxy and the insert options.
 */
package si.galsavo.mmweb.views.file;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;

public interface DocumentFileManagerView extends DocumentFileSearchView {

	void initView();
	
	void closeView();
	
	void showNotification(String notification);
	
	/**
	 * Receives the presenter's own ticked-file list object, not a snapshot of it.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<DocumentFile> selectedDocumentFiles);
	
	void setTableHeaderCaption(String propertyId, String caption);
	
	/**
	 * Takes the already unzipped bytes and the file name.
	 */
	void setDocumentFileToDownloadResource(byte[] fileData, String filename);
	
	void setFileUploadComponentVisible(boolean visible);
	
	void setEditDocumentFileButtonEnabled(boolean enabled);
	
	void setEditDocumentFileButtonVisible(boolean visible);
	
	void setDeleteDocumentFileButtonEnabled(boolean enabled);
	
	void setDeleteDocumentFileButtonVisible(boolean visible);
	
	void setDownloadDocumentFileButtonEnabled(boolean enabled);
	
	void setDownloadDocumentFileButtonVisible(boolean visible);
	
	void showDocumentFileFormView(DocumentFile documentFile);
	
	void showFileShowView(FileByteData fileData);
	
	void showDocumentFileFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
	
	void showDocumentFileInsertQuickOptionsView(DocumentFile documentFile);
}
