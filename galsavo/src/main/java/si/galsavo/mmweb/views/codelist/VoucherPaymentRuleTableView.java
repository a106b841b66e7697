/*
 * Binds the lazy table view contract to voucher payment rule rows.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mmweb.views.search.LazyView;

public interface VoucherPaymentRuleTableView extends LazyView<VVoucherPaymentRule> {
	
}
