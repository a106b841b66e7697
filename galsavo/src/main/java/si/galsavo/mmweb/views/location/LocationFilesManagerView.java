/*
 * Adds to the search view what the manager presenter needs: layout setup, button visibility and
 * enabled state, and opening the options window for a row.
 */
package si.galsavo.mmweb.views.location;

import si.galsavo.mm.entities.NnlocationFiles;

public interface LocationFilesManagerView extends LocationFilesSearchView {

	void initView();

	void setConfirmSelectionButtonVisible(boolean visible);

	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setInsertLocationButtonEnabled(boolean enabled);
	
	void setEditLocationButtonEnabled(boolean enabled);
	
	void showLocationFilesClickOptionsView(NnlocationFiles filterData, NnlocationFiles locationFiles);

}
