/*
 * View operations for the owner-then-invoice flow: opening and closing the vessel-owner manager,
 * and opening the invoice service view while returning its presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public interface StoreProxyView extends BaseView {

	void showVesselOwnerManagerView(Class<?> callerClass, VKupciPlovila kupciPlovilaFilterData,
			boolean returnEventOnSelection);

	void closeVesselOwnerManagerView();

	InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paramData);

}
