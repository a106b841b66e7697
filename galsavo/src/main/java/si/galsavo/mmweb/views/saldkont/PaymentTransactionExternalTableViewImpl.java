/*
 * Implements the payment transaction table on the shared lazy table view. Its only addition is the
 * cell style generator, which the table presenter installs in its constructor right after
 * initView.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PaymentTransactionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PaymentTransactionExternalTableViewImpl extends LazyViewImpl<VPaymentTransaction> implements PaymentTransactionExternalTableView {

	public PaymentTransactionExternalTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// A new generator instance is created on each call.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PaymentTransactionCellStyleGenerator());
	}

}
