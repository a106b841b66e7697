/*
 * Supplies paged voucher payment rule rows to a lazy table. The LazyPresenter base asks for a
 * total count and for result pages, and the voucher service answers both using the filter bean
 * held here. The constructor configures the view with the entity class, the ID property, the page
 * size and the column set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VoucherPaymentRuleTablePresenter extends LazyPresenter<VVoucherPaymentRule> {
	
	private VVoucherPaymentRule voucherPaymentRuleFilterData;
	
	public VoucherPaymentRuleTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, VoucherPaymentRuleTableView view,
			VVoucherPaymentRule voucherPaymentRuleFilterData) {
		super(eventBus, viewEventBus, proxy, view, VVoucherPaymentRule.class);
		this.voucherPaymentRuleFilterData = voucherPaymentRuleFilterData;
		// "idVoucherPaymentRule" is the row identifier property, and "default" is the ID of the
		// column set.
		view.initView(VVoucherPaymentRule.class, "idVoucherPaymentRule", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVoucher().getVoucherPaymentRuleFilterResultsCount(getMarinaProxy(), voucherPaymentRuleFilterData);
	}

	@Override
	public List<VVoucherPaymentRule> getResultList(int firstResult, int maxResults, LinkedHashMap<String, Boolean> orderCriteria) {
		// firstResult and maxResults set the page window, e.g. 0 and the default row count for the
		// first page; orderCriteria, a LinkedHashMap, keeps the sort columns in insertion order.
		return getEjbProxy().getVoucher().getVoucherPaymentRuleFilterResultList(getMarinaProxy(), firstResult, maxResults, voucherPaymentRuleFilterData, orderCriteria);
	}
}
