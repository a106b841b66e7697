/*
 * The search view plus the insert and edit buttons and the note form opener that the manager
 * presenter uses.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.Privezibelezke;

public interface BerthNoteManagerView extends BerthNoteSearchView {

	void initView();
	
	void closeView();
	
	void setInsertBerthNoteButtonEnabled(boolean enabled);
	
	void setEditBerthNoteButtonEnabled(boolean enabled);
	
	void showBerthNoteFormView(Privezibelezke priveziBelezke);
}
