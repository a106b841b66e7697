/*
 * Lazy table view for payment types. Its only addition places a PaymentTypeCellStyleGenerator on
 * the inner table; the table presenter calls it right after initView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PaymentTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PaymentTypeTableViewImpl extends LazyViewImpl<VNncard> implements PaymentTypeTableView {

	public PaymentTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PaymentTypeCellStyleGenerator());
	}
}
