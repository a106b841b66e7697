/*
 * Adds to the rule search view the Insert and Edit button states, closing, and opening the form
 * for a rule.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VoucherPaymentRule;

public interface VoucherPaymentRuleManagerView extends VoucherPaymentRuleSearchView {

	void initView();
	void closeView();
	void setInsertVoucherPaymentRuleButtonEnabled(boolean enabled);
	void setEditVoucherPaymentRuleButtonEnabled(boolean enabled);
	
	void showVoucherPaymentRuleFormView(VoucherPaymentRule voucherPaymentRule);

}
