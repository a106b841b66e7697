/*
 * View side of the tax-rate manager: the search view plus insert/edit button toggles and opening
 * the SDavek form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.SDavek;

public interface TaxRateManagerView extends TaxRateSearchView {

	void initView();
	void closeView();
	
	void setInsertTaxRateButtonEnabled(boolean enabled);
	void setEditTaxRateButtonEnabled(boolean enabled);
	
	void showTaxRateFormView(SDavek sDavek);
	
}
