/*
 * Contract for the location search view with insert and edit buttons, control of their enabled
 * state, and opening of the edit form.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbLocation;

public interface FbLocationManagerView extends FbLocationSearchView {

	void initView();
	
	@Override
	void closeView();
	
	void setInsertFbLocationButtonEnabled(boolean enabled);
	void setEditFbLocationButtonEnabled(boolean enabled);
	void showFbLocationFormView(FbLocation fbLocation);
}
