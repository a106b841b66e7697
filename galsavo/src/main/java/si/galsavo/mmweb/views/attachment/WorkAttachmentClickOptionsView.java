/*
 * Operations the options presenter calls on its window: closing it, setting the files caption,
 * showing or hiding each button, and opening follow-up views by id or by file filter.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkAttachmentClickOptionsView extends BaseView {

	void closeView();

	void setShowAttachmentFilesButtonCaption(String caption);

	void setShowVesselOwnerInfoButtonVisible(boolean visible);

	void setShowAttachmentFilesButtonVisible(boolean visible);

	void showVesselOwnerInfoView(Long idPlovila);
	
	void showOwnerInfoView(Long idLastnika);

	void showDocumentFileManagerView(DocumentFile documentFileFilterData);

}
