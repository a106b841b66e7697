/*
 * Operations the detail manager presenter calls on its window: building the assign button,
 * closing, notifying, and opening the counter-state, quick-options, attachment-picker and
 * assignment windows.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.VNnpriklj;

public interface AttachmentDetailManagerView extends AttachmentDetailSearchView {
	
	void initView();
	
	void closeView();
	
	void showNotification(String message);
	
	void setAssignAttachmentButtonVisible(boolean isVisible);
	
	void showCounterInventoryStateFormView(Long nnprikljId);
	
	void showAttachmentDetailQuickOptionsView(Long idPriklj);

	void showAttachmentManagerView(VNnpriklj nprikljFilterData);
	
	void showAttachmentAssignmentFormView(Nnpriklj nnpriklj);
	
}
