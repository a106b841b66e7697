/*
 * Implements the data-manager window on the shared window base. Warnings and errors go through the
 * proxy's window manager with this window's presenter event bus. The table builder wires a new
 * table view and presenter together before placing the table in the layout.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

@SuppressWarnings("serial")
public class InvoicePaymentDataManagerViewImpl extends BaseViewWindowImpl implements InvoicePaymentDataManagerView {

	public InvoicePaymentDataManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
	}

	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public InvoicePaymentDataTablePresenter addInvoicePaymentDataTable(ProxyData proxy, VExchange exchangeFilterData) {
		// Each table gets its own event bus, so its view events reach only the presenter created
		// below, while the window's presenter bus is passed as the outer bus.
		EventBus paymentDataEventBus = new EventBus();
		InvoicePaymentDataTableViewImpl invoicePaymentDataTableViewImpl = new InvoicePaymentDataTableViewImpl(paymentDataEventBus, getProxy());
		InvoicePaymentDataTablePresenter invoicePaymentDataTablePresenter =
				new InvoicePaymentDataTablePresenter(getPresenterEventBus(), paymentDataEventBus, proxy, invoicePaymentDataTableViewImpl, exchangeFilterData);
		getLayout().addComponent(invoicePaymentDataTableViewImpl.getLazyCustomTable());
		return invoicePaymentDataTablePresenter;
	}
}
