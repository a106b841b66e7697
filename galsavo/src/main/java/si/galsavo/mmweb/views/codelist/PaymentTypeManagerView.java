/*
 * List view contract for payment types: adds control of the insert and edit buttons, opening the
 * form for an Nncard, and opening the quick-options view for a table row.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;

public interface PaymentTypeManagerView extends PaymentTypeSearchView {

	void initView();
	
	void closeView();

	void setInsertPaymentTypeButtonEnabled(boolean enabled);

	void setEditPaymentTypeButtonEnabled(boolean enabled);

	void showPaymentTypeFormView(Nncard nncard);

	void showPaymentTypeClickOptionsView(VNncard nncard);
	
}
