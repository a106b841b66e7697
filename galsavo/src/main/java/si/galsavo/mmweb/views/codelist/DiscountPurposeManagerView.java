/*
 * Declares what a discount purpose manager presenter calls on its view: building buttons, toggling
 * insert and edit, and opening the purpose form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnamenpopust;

public interface DiscountPurposeManagerView extends DiscountPurposeSearchView {
	
	public void initView();
	public void closeView();
	public void setInsertDiscountPurposeButtonEnabled(boolean enabled);
	public void setEditDiscountPurposeButtonEnabled(boolean enabled);
	public void showDiscountPurposeFormView(Nnamenpopust nnamenpopust);
	
}
