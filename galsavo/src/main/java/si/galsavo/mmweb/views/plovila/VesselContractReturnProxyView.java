/*
 * Operations the contract return proxy presenter calls to open and close the owner search and to
 * open either the contract return view or the receive view.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselContractReturnProxyView extends BaseView{
	
	void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData);
	void closeVesselOwnerSearchView();
	void showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList);
	void showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila);
	
}
