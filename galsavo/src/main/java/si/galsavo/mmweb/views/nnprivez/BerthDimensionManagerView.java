/*
 * Extends the search view with hooks for the insert and edit buttons and for opening the
 * berth-dimension form.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.BerthDimension;

public interface BerthDimensionManagerView extends BerthDimensionSearchView {
	void initView();
	void closeView();
	void setInsertBerthDimensionButtonEnabled(boolean enabled);
	void setEditBerthDimensionButtonEnabled(boolean enabled);
	void showBerthDimensionFormView(BerthDimension berthDimension);
}
