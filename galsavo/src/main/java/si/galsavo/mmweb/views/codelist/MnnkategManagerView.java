package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.MNnkateg;

/**
 * Search view for categories with insert and edit buttons and a way to open the category form.
 */
public interface MnnkategManagerView extends MnnkategSearchView {
	
	public void initView();

	public void closeView();

	public void setInsertMNnkategButtonEnabled(boolean enabled);

	public void setEditMNnkategButtonEnabled(boolean enabled);

	/**
	 * Opens the category form for the given record.
	 */
	public void showMNnkategFormView(MNnkateg mnnkateg);

}
