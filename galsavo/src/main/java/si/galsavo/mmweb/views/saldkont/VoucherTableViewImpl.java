/*
 * Lazy voucher table whose addCellStyleGenerator puts a VoucherCellStyleGenerator on the inner
 * custom table. The voucher table presenter calls it once, right after initView, so that generator
 * then supplies the table's cell styles.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VoucherCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VoucherTableViewImpl extends LazyViewImpl<VVoucher> implements VoucherTableView {

	public VoucherTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VoucherCellStyleGenerator());
	}

}
