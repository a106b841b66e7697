/*
 * Search window that can also open the click-options window, handing this window's presenter event
 * bus and the extract id to the proxy's view shower.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;

public class InvoiceExtractManagerViewImpl extends InvoiceExtractSearchViewImpl implements InvoiceExtractManagerView {

	public InvoiceExtractManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek) {
		getProxy().getViewShower().showInvoiceExtractClickOptionsView(getPresenterEventBus(), idSaldkontIzpisek);
	}
}
