/*
 * A hidden window that implements the proxy view. Every method delegates to the shared view shower
 * and passes this window's presenter event bus, so the windows it opens post their events, such as
 * table clicks, back to the proxy presenter. It keeps the opened owner search window so that
 * window can be closed later.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class VesselContractReturnProxyViewImpl extends BaseViewWindowImpl implements VesselContractReturnProxyView{
	
	private Window vesselOwnerSearchView;

	public VesselContractReturnProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden because this window only launches other windows and adds no content of its own.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		//not used
	}

	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		// The returned window is kept so closeVesselOwnerSearchView can close it after a row is
		// picked.
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		// The null check covers a close request that arrives before any search window was shown.
		if(vesselOwnerSearchView != null) {
			vesselOwnerSearchView.close();
		}
	}

	@Override
	public void showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShower().showVesselContractReturnView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		getProxy().getViewShower().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, null, null);
		
	}

}
