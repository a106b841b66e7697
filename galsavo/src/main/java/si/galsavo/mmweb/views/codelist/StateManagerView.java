/*
 * Adds to the search view the insert and edit buttons, their enabling, and opening the state form
 * for a record.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnstate;

public interface StateManagerView extends StateSearchView {

	public void initView();
	
	public void closeView();
	
	public void setInsertStateButtonEnabled(final boolean enabled);
	
	public void setEditStateButtonEnabled(final boolean enabled);
	
	public void showStateFormView(Nnstate nnstate);
	
}
