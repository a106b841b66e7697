/*
 * Defines what the manager presenter needs on top of the search view: toggles for the insert and
 * edit buttons, plus opening the form view.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.VrstaNajave;

public interface CranePlannerTypeManagerView extends CranePlannerTypeSearchView {

	void initView();
	
	@Override
	void closeView();

	void setInsertCranePlannerTypeButtonEnabled(boolean enabled);
	void setEditCranePlannerTypeButtonEnabled(boolean enabled);

	void showCranePlannerTypeFormView(VrstaNajave vrstaNajave);
}
