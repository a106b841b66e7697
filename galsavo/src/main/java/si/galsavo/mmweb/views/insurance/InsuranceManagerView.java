/*
 * Adds to the search view the insert and edit buttons and the opening of the insurance form that
 * InsuranceManagerPresenter needs.
 */
package si.galsavo.mmweb.views.insurance;

import si.galsavo.mm.entities.Insurance;

public interface InsuranceManagerView extends InsuranceSearchView {

	public void initView();

	public void closeView();
	
	void setInsertInsuranceButtonEnabled(boolean enabled);
	
	void setEditInsuranceButtonEnabled(boolean enabled);

	void setInsertInsuranceButtonVisible(boolean visible);

	public void showInsuranceFormView(Insurance insurance);

}
