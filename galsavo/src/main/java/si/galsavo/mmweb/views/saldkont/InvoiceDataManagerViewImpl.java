/*
 * Window that shows warnings and errors through the window manager and hosts the invoice data
 * table built for its presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class InvoiceDataManagerViewImpl extends BaseViewWindowImpl implements InvoiceDataManagerView {

	public InvoiceDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public InvoiceDataTablePresenter addInvoiceDataTable(ProxyData proxyData, VRacunData racunDataFilterData) {
		// Each table gets a fresh event bus shared by its view and presenter, while this window's
		// presenter bus becomes the table presenter's global bus. The table component is added to
		// the layout, and the presenter is returned so the caller can start the search.
		EventBus localEventBus = new EventBus();
		InvoiceDataTableViewImpl invoiceDataTableViewImpl = new InvoiceDataTableViewImpl(localEventBus, getProxy());
		InvoiceDataTablePresenter tablePresenter = new InvoiceDataTablePresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceDataTableViewImpl, racunDataFilterData);
		getLayout().addComponent(invoiceDataTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

}
