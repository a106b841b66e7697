/*
 * Window operations the vessel routing presenter uses: messages, plus opening the overview,
 * temporary-exit and return views by vessel id, with the overview call returning its presenter.
 */
package si.galsavo.mmportal.views.plovila;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface VesselTempExitAndReturnForOwnerView extends BaseView {

	void showInfo(String msg);

	void showWarning(String message);
	
	void showNotification(String message);

	VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData);
	
	void showVesselTemporaryExitView(Long idPlovila);
	
	void showVesselContractReturnProxyView(Long idPlovila);
	
}
