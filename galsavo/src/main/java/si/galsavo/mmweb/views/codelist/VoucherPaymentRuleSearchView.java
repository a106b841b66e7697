/*
 * Contract between the payment rule search presenter and its window: init must come before
 * addVoucherPaymentRuleTable, and the view creates and returns the table presenter it embeds.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VoucherPaymentRuleSearchView extends BaseView {

	void init(VVoucherPaymentRule voucherPaymentRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	VoucherPaymentRuleTablePresenter addVoucherPaymentRuleTable(ProxyData proxy,
			VVoucherPaymentRule voucherPaymentRuleFilterData);
	
	public void showResultsOnSearch();
	
	public void clearFieldValueById(String propertyId);

}
