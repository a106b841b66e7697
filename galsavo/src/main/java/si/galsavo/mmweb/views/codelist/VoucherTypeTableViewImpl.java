/*
 * Lazy paged table of voucher types whose only addition is a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VoucherTypeTableViewImpl extends LazyViewImpl<VoucherType> implements VoucherTypeTableView {
    
	public VoucherTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData child) {
		super(presenterEventBus, child);
	}

	@Override
	public void addCellStyleGenerator() {
		// Set on the inner table; the table presenter calls this right after initView in its
		// constructor.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
