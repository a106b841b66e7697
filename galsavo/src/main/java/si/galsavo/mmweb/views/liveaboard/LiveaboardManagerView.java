/*
 * Liveaboard search view extended with insert and edit buttons, closing, and opening the form
 * dialog for a record.
 */
package si.galsavo.mmweb.views.liveaboard;

import si.galsavo.mm.entities.Liveaboard;

public interface LiveaboardManagerView extends LiveaboardSearchView {

	void initView();
	
	void closeView();
	
	void setInsertLiveaboardButtonEnabled(boolean enabled);
	void setEditLiveaboardButtonEnabled(boolean enabled);
	
	void showLiveaboardFormView(Liveaboard liveaboard);
}
