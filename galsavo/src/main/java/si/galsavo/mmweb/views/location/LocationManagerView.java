/*
 * Contract for a location search view that adds insert and edit buttons, an optional
 * confirm-selection button and a way to open the location form.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mm.entities.Nnlocation;

public interface LocationManagerView extends LocationSearchView {
	
	public void initView();
	
	public void setConfirmSelectionButtonVisible(boolean visible);
	
	void setConfirmSelectionButtonEnabled(boolean enabled);
	
	void setInsertLocationButtonEnabled(boolean enabled);
	
	void setEditLocationButtonEnabled(boolean enabled);

	void showLocationFormView(Nnlocation nnlocation);
}
