/*
 * Adds to the search view what the manager presenter calls: building buttons, toggling insert and
 * edit, and opening the form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnpopust;

public interface DiscountManagerView extends DiscountSearchView {
	
	public void initView();
	public void closeView();
	public void setInsertDiscountButtonEnabled(boolean enabled);
	public void setEditDiscountButtonEnabled(boolean enabled);
	public void showDiscountFormView(Nnpopust nnpopust);
}
