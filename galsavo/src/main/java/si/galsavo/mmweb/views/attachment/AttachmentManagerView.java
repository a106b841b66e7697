/*
 * View contract for the attachment manager, extending the search view with the three action
 * buttons and the form launcher. initView must run before the button setters.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Nnpriklj;

public interface AttachmentManagerView extends AttachmentSearchView{

	public void initView();
	public void closeView();
	public void setConfirmAttachmentSelectionButtonEnabled(boolean enabled);
	public void setInsertAttachmentButtonEnabled(boolean enabled);
	public void setEditAttachmentButtonEnabled(boolean enabled);
	public void setConfirmAttachmentSelectionButtonVisible(boolean visible);
	public void showAttachmentFormView(Nnpriklj selectednnpriklj);
}
