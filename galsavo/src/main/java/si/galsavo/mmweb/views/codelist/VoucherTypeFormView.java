/*
 * Operations the voucher type presenter needs from its form window: building it from the entity
 * and drop-down data, messages, closing, field rules and opening the payment rule manager. init
 * must run before the field setters, which use the form it creates.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.views.base.BaseView;

public interface VoucherTypeFormView extends BaseView {

	void init(VoucherType voucherType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String caption);

	void showError(String caption);
	
	void showNotification(String caption);
	
	void closeView();

	void setTypeFieldInputRequired();

	void setDescriptionFieldInputRequired();

	void setPaymentRulesButtonVisible(boolean visible);

	void setAccountHoldingEnabled(boolean enabled);

	void showVoucherPaymentRuleManagerView(VVoucherPaymentRule voucherPaymentRuleFilterData);
}
