/*
 * Window operations InvoiceServiceProxyPresenter needs: open and close the vessel-owner search,
 * and open the invoice service view, returning its presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceServiceProxyView extends BaseView {

	void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData);
	void closeVesselOwnerSearchView();
	InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData);
}
