/*
 * Invoice manager view for mobile. It reuses the invoice search layout and adds a click-options
 * view, which gets both the current filter and the selected invoice so that view can act on the
 * selection.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerView;

public class InvoiceManagerViewImplMobile extends InvoiceSearchViewImplMobile implements InvoiceManagerView {

	public InvoiceManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		// Both the filter data and the selected row go to the view shower, together with the
		// presenter bus.
		getProxy().getViewShowerMobile().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		//not on mobile
	}	

}
