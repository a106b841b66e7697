/*
 * Lazy, paged voucher type table presenter whose count and page queries both go to the voucher
 * service with the same filter object, so the page total matches the rows shown.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VoucherTypeTablePresenter extends LazyPresenter<VoucherType> {

	private VoucherType voucherTypeFilterData;

	public VoucherTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VoucherTypeTableView view, VoucherType voucherTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VoucherType.class);
		this.voucherTypeFilterData = voucherTypeFilterData;
		
		// Rows are keyed by the idVoucherType property; the table shows the configured default row
		// count and the "default" property set.
		view.initView(VoucherType.class, "idVoucherType", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVoucher().getVoucherTypeFilterResultsCount(getMarinaProxy(), voucherTypeFilterData);
	}

	@Override
	public List<VoucherType> getResultList(int startIndex, int maxResults, LinkedHashMap<String, Boolean> sortPropertyIdsSortStates) {
		// startIndex and maxResults select the page, and the sort map is passed through unchanged.
		return getEjbProxy().getVoucher().getVoucherTypeFilterResultList(getMarinaProxy(), startIndex, maxResults, voucherTypeFilterData, sortPropertyIdsSortStates);
	}
}
