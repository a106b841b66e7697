/*
 * Adds to the search view an edit button, toggling it, closing, and opening the edit form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nniskanje;

public interface QuickSearchManagerView extends QuickSearchSearchView {

	void initView();
	
	void closeView();
	
	void setEditQuickSearchButtonEnabled(boolean enabled);
	
	void showQuickSearchFormView(Nniskanje selectedQuickSearch);
	
}
