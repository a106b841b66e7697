/*
 * Invoice extract manager view for mobile. It reuses the search layout and adds a click-options
 * popover for one extract, chosen by id, through the mobile view shower and the presenter bus.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerView;

public class InvoiceExtractManagerViewImplMobile extends InvoiceExtractSearchViewImplMobile implements InvoiceExtractManagerView {

	public InvoiceExtractManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showInvoiceExtractClickOptionsView(Long idSaldkontIzpisek) {
		getProxy().getViewShowerMobile().showInvoiceExtractClickOptionsView(getPresenterEventBus(), idSaldkontIzpisek);
	}	

}
