/*
 * Supplies the voucher table's row count and pages of rows for a lazy table, both queried with the
 * same filter bean, so each query sees the bean's current values. The constructor configures the
 * view, keying rows by idVoucher with the default row count and the "default" property set, and
 * then installs the voucher cell styles.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VoucherTablePresenter extends LazyPresenter<VVoucher> {
	
	private VVoucher voucherFilterData;

	public VoucherTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherTableView view, VVoucher voucherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VVoucher.class);
		this.voucherFilterData = voucherFilterData;
		// initView must come before addCellStyleGenerator, since the style generator is set on the
		// table that initView sets up.
		view.initView(VVoucher.class, "idVoucher", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getVoucher().getVoucherFilterResultsCount(getMarinaProxy(), voucherFilterData);
	}
	
	@Override
	public List<VVoucher> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVoucher().getVoucherFilterResultList(getMarinaProxy(), startIndex, count, voucherFilterData, userPropSortStates);
	}


}
