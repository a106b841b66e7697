/*
 * A payment transaction table view that reuses the lazy table from its base class and, on request,
 * styles its cells with PaymentTransactionCellStyleGenerator.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PaymentTransactionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PaymentTransactionTableViewImpl extends LazyViewImpl<VPaymentTransaction> implements PaymentTransactionTableView {

	public PaymentTransactionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addCellStyleGenerator() {
		// Replaces any earlier generator on the inner table; the presenter calls this once, from
		// its constructor.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PaymentTransactionCellStyleGenerator());
	}

}
