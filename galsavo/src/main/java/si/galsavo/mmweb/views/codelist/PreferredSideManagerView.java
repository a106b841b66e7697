/*
 * Adds to the search view the calls the manager presenter needs for its Insert and Edit buttons
 * and for opening the form window.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnpreferredSide;

public interface PreferredSideManagerView extends PreferredSideSearchView {
	
	void initView();
	
	void closeView();

	void setInsertPreferredSideButtonEnabled(boolean enabled);
	
	void setEditPreferredSideButtonEnabled(boolean enabled);

	void showPreferredSideFormView(NnpreferredSide preferredSide);

}
