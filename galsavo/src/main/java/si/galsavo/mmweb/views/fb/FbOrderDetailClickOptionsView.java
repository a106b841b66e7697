/*
 * Lists what the order detail options presenter drives: closing, note button visibility and
 * opening the note selection view.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderDetailClickOptionsView extends BaseView {

	public void closeView();
	
	public void setNoteButtonVisible(boolean visible);
	
	public void showFbNoteSelectionView(FbNote fbNoteFilterData);
}
