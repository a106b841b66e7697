/*
 * Insurance type search view plus insert and edit buttons whose enabled state the presenter
 * controls, and a way to open the type form.
 */
package si.galsavo.mmweb.views.insurance;

import si.galsavo.mm.entities.InsuranceType;

public interface InsuranceTypeManagerView extends InsuranceTypeSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertInsuranceTypeButtonEnabled(boolean enabled);
	
	void setEditInsuranceTypeButtonEnabled(boolean enabled);
	
	void showInsuranceTypeFormView(InsuranceType insuranceType);

}
