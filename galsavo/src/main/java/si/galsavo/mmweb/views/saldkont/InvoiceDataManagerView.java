/*
 * Window operations the invoice data presenter needs: messages, closing, and creating the filtered
 * table together with its presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceDataManagerView extends BaseView {

	void showWarning(String warning);
	void showError(String error);
	void closeView();
	InvoiceDataTablePresenter addInvoiceDataTable(ProxyData proxyData, VRacunData racunDataFilterData);
	
}
