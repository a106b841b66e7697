/*
 * Taxpayer search view plus insert and edit buttons, their enabled and visible states, closing,
 * and opening the form.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Taxpayer;

public interface TaxpayerManagerView extends TaxpayerSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertTaxpayerButtonEnabled(boolean enabled);
	
	void setEditTaxpayerButtonEnabled(boolean enabled);
	
	void setInsertTaxpayerButtonVisible(boolean visible);
	
	void setEditTaxpayerButtonVisible(boolean visible);
	
	void showTaxpayerFormView(Taxpayer taxpayer);
	
}
