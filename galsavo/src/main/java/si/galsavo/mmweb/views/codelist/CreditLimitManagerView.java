/*
 * Adds to the search view the insert and edit buttons that the manager presenter toggles, and a
 * way to open the credit limit form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.CreditLimit;

public interface CreditLimitManagerView extends CreditLimitSearchView {
	
	void initView();
	
	@Override
	void closeView();
	
	void setInsertCreditLimitButtonEnabled(boolean enabled);
	
	void setEditCreditLimitButtonEnabled(boolean enabled);
	
	void setInsertCreditLimitButtonVisible(boolean visible);
	
	void showCreditLimitFormView(CreditLimit creditLimit);
	
}
