/*
 * Lazy table view for voucher payment rule rows; all of its behaviour comes from LazyViewImpl, and
 * the search window reads its table component to place it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VoucherPaymentRuleTableViewImpl extends LazyViewImpl<VVoucherPaymentRule> implements VoucherPaymentRuleTableView {
	
	public VoucherPaymentRuleTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}
}
