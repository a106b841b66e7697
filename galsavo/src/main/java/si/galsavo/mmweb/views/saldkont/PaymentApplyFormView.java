/*
 * Window contract for applying payments: build the layout, add and fill the payment table, and
 * open owner or vessel details for a row.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentApplyFormView extends BaseView {

	void initView();
	
	void closeView();
	
	void addSaldkontTable(ProxyData proxyData, int numRows);
	
	void updateSaldkontTable(List<VSaldkont> paymentList);
	
	void showOwnerVesselInfoView(VSaldkont payment);
	
	void showOwnerInfoView(VSaldkont payment);
	
}
